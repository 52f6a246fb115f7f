/*
 * Loads the partner companies from the server one second after the screen opens, lists them in a
 * RecyclerView through SocieteAdapter, and filters that list as the search text changes. Each
 * company in the answer goes into the list at once with no logo. garderSociete then downloads its
 * logo, sets it on that same Societe object, stores the company in the local table and refreshes
 * the adapter. A failed request replaces the screen with a no-connection layout whose button
 * recreates the activity, which runs the whole sequence again. The options menu opens the app's
 * other screens.
 */
package com.garritia.drigue.assiyeye.MapBox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.garritia.drigue.assiyeye.Aide;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Parametres;
import com.garritia.drigue.assiyeye.Profile.MonProfile;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.Reservations;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Societe.Societe;
import com.garritia.drigue.assiyeye.Societe.SocieteAdapter;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.Inviter;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;
import com.garritia.drigue.assiyeye.UserRegister.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: the partner companies loaded from the server, searchable by name. Each company is
 * kept in the local societe table with its logo, which SocieteCollapse reads for a visit.
 */
public class MapActivity extends AppCompatActivity {

    SearchView searchSociete;
    RecyclerView recyclerSociete;
    /**
     * Replaced by a fresh list on each successful answer and handed to a new adapter, so one
     * answer's companies are never added to an earlier answer's.
     */
    ArrayList<Societe> arrayList = new ArrayList<>();
    /**
     * Null until the first successful answer; the search listener and the logo callbacks both use
     * it.
     */
    private SocieteAdapter adapter;
    ProgressDialog progressDialog;
    DatabaseOperation databaseOperation;
    SessionManager sessionManager;
    private MyRequest request;
    private RequestQueue queue;
    /**
     * Created on the main thread in onCreate, so the delayed request is started on the main
     * thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        searchSociete = findViewById(R.id.searchSociete);
        recyclerSociete = findViewById(R.id.recyclerSociete);

        queue = MySingleton.getInstance(this).getRequestQueue();
        request = new MyRequest(this, queue);
        handler = new Handler();
        sessionManager = new SessionManager(this);
        databaseOperation = new DatabaseOperation(this);
        // The table must exist before any logo callback stores a company in it.
        databaseOperation.creerTableSociete(databaseOperation);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Patientez svp ...");
        progressDialog.setCancelable(true);
        // Cancelable, so back can dismiss the dialog; the request is not cancelled by that and the
        // list still appears.
        progressDialog.show();

        // The request starts 1000 ms after the dialog is shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.recupererSociete(new MyRequest.SocieteCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Dismissed first, so the dialog goes away even when the answer cannot be
                        // parsed.
                        progressDialog.dismiss();
                        arrayList = new ArrayList<>();
                        try {
                            // Expected shape: {"server_response":[{"nom":..., "logo":..., ...},
                            // ...]}; a missing key makes getString throw JSONException.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("server_response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                // The logo is shown and stored once it has been downloaded.
                                Societe societe = new Societe((Bitmap) null, jo.getString("nom"), jo.getString("adresse"),
                                        jo.getString("telephone1"), jo.getString("telephone2"),
                                        jo.getString("latitude"), jo.getString("longitude"), jo.getString("siteweb"));
                                arrayList.add(societe);
                                // Called after the add, so if "logo", "description" or "secteur"
                                // is missing, the company is still listed but its logo is never
                                // fetched and it is not stored.
                                garderSociete(societe, jo.getString("logo"), jo.getString("description"), jo.getString("secteur"));
                            }
                        } catch (JSONException e) {
                            // One bad element ends the loop, but the companies read before it are
                            // still shown, because the adapter is built after the catch.
                            e.printStackTrace();
                        }
                        // A new adapter is built on every successful answer, over the list just
                        // filled.
                        adapter = new SocieteAdapter(MapActivity.this, arrayList);
                        recyclerSociete.setHasFixedSize(true);
                        recyclerSociete.setLayoutManager(new LinearLayoutManager(MapActivity.this));
                        recyclerSociete.setItemAnimator(new DefaultItemAnimator());
                        recyclerSociete.setAdapter(adapter);
                    }

                    @Override
                    public void onError(String message) {
                        progressDialog.dismiss();
                        RelativeLayout layout = findViewById(R.id.layoutConnection);
                        View view = getLayoutInflater().inflate(R.layout.noconnection_layout, layout);
                        // From here the search box and the list are no longer on screen.
                        setContentView(view);
                        Toast.makeText(getApplicationContext(), "Vérifier votre connexion internet", Toast.LENGTH_LONG).show();
                        Button recreer = view.findViewById(R.id.recrer);
                        recreer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // recreate runs onCreate again, which shows the dialog and repeats
                                // the delayed request.
                                recreate();
                            }
                        });
                    }
                });
            }
        }, 1000);

        searchSociete.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submitted text to the SearchView's default handling;
                // the list is already filtered on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the list has loaded there is no adapter to filter.
                try {
                    // Each keystroke refilters with the whole current text.
                    adapter.getFilter().filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Downloads the company's logo from the server's upload folder, then shows it and keeps the
     * company with the logo's bytes. A company already stored is left as it is.
     */
    private void garderSociete(final Societe societe, String logo, final String description, final String secteur) {
        // For instance, a logo "kara.png" gives the server address followed by
        // uploads/societelogo/kara.png; the logo value is appended exactly as given.
        String url = MyRequest.adresseServeur(this) + "uploads/societelogo/" + logo;
        // Responses are delivered on the main thread after onSuccess has returned, so adapter is
        // already set when onResponse runs. Max width and height of 0 keep the full decoded size.
        // With a null error listener, a logo that fails leaves the company unstored and with its
        // null bitmap.
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The bitmap is set on the same Societe held in arrayList, so the refresh below
                // shows it.
                societe.setImageBitmap(bitmap);
                // The logo is stored as the PNG bytes made by UtilsBytes.
                databaseOperation.insererSociete(databaseOperation, UtilsBytes.getImageBytes(bitmap), societe.getNomSociete(),
                        societe.getAdresse(), societe.getNumTel1(), societe.getNumTel2(), description, societe.getSiteweb(),
                        societe.getLatitude(), societe.getLongitude(), secteur);
                adapter.notifyDataSetChanged();
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus fill the same Menu, so the items of other_menu and menu_accueil appear
        // together; returning true shows it.
        getMenuInflater().inflate(R.menu.other_menu, menu);
        getMenuInflater().inflate(R.menu.menu_accueil, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item leads to the true returned after the switch; an unknown id goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.rechercher:
                startActivity(new Intent(this, RechercherProduit.class));
                break;
            case R.id.profil:
                Intent profil = new Intent(this, MonProfile.class);
                // MonProfile receives the session's pseudo under the key "psdo".
                profil.putExtra("psdo", sessionManager.getPseudo());
                startActivity(profil);
                break;
            case R.id.parametres:
                startActivity(new Intent(this, Parametres.class));
                break;
            case R.id.aide:
                startActivity(new Intent(this, Aide.class));
                break;
            case R.id.historique:
                startActivity(new Intent(this, MonHistorique.class));
                break;
            case R.id.Reservation:
                startActivity(new Intent(this, Reservations.class));
                break;
            case R.id.menuOffres:
                startActivity(new Intent(this, OfresPromotion.class));
                break;
            case R.id.menuAnnonce:
                startActivity(new Intent(this, Annonces.class));
                break;
            case R.id.apropos:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.share:
                startActivity(new Intent(this, Inviter.class));
                break;
            case R.id.exit:
                // Closes only this screen.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
