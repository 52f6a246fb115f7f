/*
 * Loads every product from the server into a searchable list. onCreate shows a cancelable progress
 * dialog and, one second later, asks MyRequest for all products. On success, the server_response
 * JSON array is turned into Produit objects, handed to a new RechercherAdapter and filtered with
 * the current query. On failure, the screen is swapped for a no-connection layout whose button
 * recreates the activity. Each change typed in the SearchView goes to the adapter's filter, and
 * the options menu opens other screens or closes this one.
 */
package com.garritia.drigue.assiyeye.MapBox;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechercherProduit extends AppCompatActivity {

    SearchView searchProduit;
    RecyclerView recyclerProduit;
    private RecyclerView.LayoutManager manager;
    /**
     * Replaced rather than cleared on each successful load, so the adapter holds exactly the list
     * built by that load.
     */
    ArrayList<Produit>arrayList = new ArrayList<>();
    private RechercherAdapter adapter ;
    ProgressDialog progressDialog;

    private MyRequest request;
    private Handler handler;
    JSONArray jsonArray;
    JSONObject jsonObject;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechercher_produit);

        searchProduit = findViewById(R.id.searchProduit);
        recyclerProduit = findViewById(R.id.recyclerSearchProduit);

        // The request queue comes from the shared MySingleton instance instead of a new queue for
        // each activity.
        queue= MySingleton.getInstance(this).getRequestQueue();
        request = new MyRequest(this,queue);
        handler = new Handler();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Patientez svp ...");
        // Cancelable lets the user dismiss the dialog with the back key while the request is still
        // pending.
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Handler() binds to the looper of the thread running onCreate, so the request starts on
        // the main thread 1000 ms after the dialog appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.recupererToutProduit(new MyRequest.ToutProduitCallback() {
                    @Override
                    public void onSuccess(String response) {
                        arrayList = new ArrayList<>();

                        try {
                            jsonObject=new JSONObject(response);
                            // Expects a top-level object holding a server_response array; a
                            // missing key or field throws JSONException and jumps to the catch
                            // below.
                            jsonArray=jsonObject.getJSONArray("server_response");
                            for (int i=0;i<jsonArray.length();i++) {
                                // Server keys map to Produit fields: nomimage is the image file
                                // name, nom the company name and libelle the designation; the
                                // constructor takes them in the order image, company, designation,
                                // description, price, nature.
                                JSONObject jo = jsonArray.getJSONObject(i);
                                String nature= jo.getString("nature");
                                String image= jo.getString("nomimage");
                                String nomSociete=jo.getString("nom");
                                String designation=jo.getString("libelle");
                                String description = jo.getString("description");
                                String prix = jo.getString("prix");

                                Produit produit = new Produit(image,nomSociete,designation,description,prix,nature);
                                arrayList.add(produit);
                            }
                            // The dialog closes once the list is read, even when it is empty.
                            progressDialog.cancel();
                            progressDialog.dismiss();

                            // A new adapter is built from the complete list. A JSONException
                            // thrown partway skips this, so nothing is displayed but a message.
                            adapter=new RechercherAdapter(RechercherProduit.this,arrayList);
                            recyclerProduit.setHasFixedSize(true);
                            manager = new LinearLayoutManager(RechercherProduit.this);
                            recyclerProduit.setItemAnimator(new DefaultItemAnimator());
                            recyclerProduit.setLayoutManager(manager);
                            recyclerProduit.setAdapter(adapter);
                            // Text typed while the list was loading applies to it now.
                            adapter.getFilter().filter(searchProduit.getQuery());

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only the dialog is closed here; the screen stays empty with no retry
                            // button, unlike the onError path.
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Une erreur s'est produite",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        // The no-connection layout is inflated into layoutConnection and set as
                        // the whole content view, replacing the search screen.
                        RelativeLayout layout=findViewById(R.id.layoutConnection);
                        View view=getLayoutInflater().inflate(R.layout.noconnection_layout,layout);
                        setContentView(view);
                        Toast.makeText(getApplicationContext(),"Vérifier votre connexion internet",Toast.LENGTH_LONG).show();
                        Button recreer = view.findViewById(R.id.recrer);
                        recreer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // recreate rebuilds the activity, so onCreate runs again and
                                // repeats the delayed load with a fresh dialog.
                                recreate();
                            }
                        });

                    }
                });
            }
        },1000);

        searchProduit.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before the first successful load hits a null adapter. That exception
                // is caught here, and the load filters the list with the text once it arrives.
                try {
                    adapter.getFilter().filter(newText);
                }catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true after the switch; any other id goes to the superclass.
        switch (id){
            case R.id.home:
                Intent home = new Intent(this,MapActivity.class);
                startActivity(home);
                break;
            case R.id.menuOffres:
                Intent offres = new Intent(this,OfresPromotion.class);
                startActivity(offres);
                break;
            case R.id.menuAnnonce:
                Intent annonce = new Intent(this,Annonces.class);
                startActivity(annonce);
                break;
            case R.id.apropos:
                Intent apropos = new Intent(this,About.class);
                startActivity(apropos);
                break;
            case R.id.exit:
                // Finishes only this activity, returning to whatever activity is below it.
                finish();
                break;
            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
