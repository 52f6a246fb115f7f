/*
 * Lists companies that have promotions and lets the user filter them by name. onCreate binds the
 * search box and list, opens a wait dialog and, one second later, asks MyRequest for the
 * companies; each row's logo and name become a Societe shown through SocietePromAdapter, and any
 * text already typed is then applied as a filter. A failed request replaces the whole screen with
 * the no-connection layout, whose button recreates the activity and so repeats the load. The
 * options menu opens the map, offers, announcements or about screens, or finishes this one.
 */
package com.garritia.drigue.assiyeye.Societe;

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
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfresPromotion extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Replaced by a new list on each successful reply; the adapter is built over that list.
     */
    ArrayList<Societe> arrayList = new ArrayList<>();
    private SocietePromAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private RequestQueue queue;
    private MyRequest request;
    private Handler handler;
    SearchView searchView;

    JSONObject jsonObject;
    JSONArray jsonArray;
    ProgressDialog progressDialog;
    DatabaseOperation databaseOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofres_promotion);

        searchView=findViewById(R.id.searchViewOffre);
        recyclerView=findViewById(R.id.recyclerViewOffre);
        databaseOperation=new DatabaseOperation(OfresPromotion.this);
        queue= MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Both the queue and the request are built with the application context rather than the
        // activity.
        request=new MyRequest(getApplicationContext(),queue);

        handler=new Handler();

        //Chargement de la boite de dialog patientez svp
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Patientez svp ...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        // The request starts one second after onCreate on the main thread's Handler, with the
        // dialog shown meanwhile.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.recupererSocietePromotion(new MyRequest.SocietePromotion() {
                    @Override
                    public void onSuccess(String response) {


                        arrayList = new ArrayList<>();
                        try {
                            jsonObject = new JSONObject(response);
                            jsonArray = jsonObject.getJSONArray("server_response");

                            // Each element must hold "logo" and "nom"; a missing key throws to the
                            // catch below, and the rows added before the failure stay in
                            // arrayList.
                            for (int count = 0; count < jsonArray.length(); count++) {
                                JSONObject jo = jsonArray.getJSONObject(count);
                                String logo = jo.getString("logo");
                                String nomSociete = jo.getString("nom");

                                Societe societe=new Societe(logo,nomSociete,null,null,null,null,null,null);
                                arrayList.add(societe);





                                // This block runs once per row: each pass sets a fresh layout
                                // manager and a fresh adapter over the same arrayList, so the
                                // adapter left after the loop sees every row. With three rows,
                                // three adapters are built and the third stays; with none, no
                                // adapter is built here.
                                recyclerView.setHasFixedSize(true);
                                manager = new LinearLayoutManager(OfresPromotion.this);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                adapter = new SocietePromAdapter(OfresPromotion.this,arrayList);
                                recyclerView.setAdapter(adapter);



                            }
                            // Closed once the rows are read, even when there are none.
                            progressDialog.cancel();
                            progressDialog.dismiss();
                            // Text typed while the list was loading applies to it now.
                            if (adapter != null) {
                                adapter.getFilter().filter(searchView.getQuery());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(),"Une erreur s'est produite",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        // When layoutConnection is found, inflate attaches the no-connection views
                        // to it and returns that container; when findViewById gives null, it
                        // returns the new layout's own root.
                        RelativeLayout layout=findViewById(R.id.layoutConnection);
                        View view=getLayoutInflater().inflate(R.layout.noconnection_layout,layout);
                        // The result becomes the whole content, so searchView and recyclerView are
                        // no longer on screen.
                        setContentView(view);
                        Toast.makeText(getApplicationContext(),"Vérifier votre connexion internet",Toast.LENGTH_LONG).show();
                        Button recreer=view.findViewById(R.id.recrer);
                        recreer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // recreate() reruns onCreate, which shows the dialog and sends the
                                // request again.
                                recreate();
                            }
                        });

                    }
                });
            }
        },1000);

        // Filtering runs on each text change, not on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // false leaves the submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String recherche) {
                // adapter stays null until a row has been parsed. Typing before that throws a
                // NullPointerException, which the catch absorbs; the load applies the text later.
                try {
                    adapter.getFilter().filter(recherche);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // false lets the SearchView also do its default action for the change.
                return false;
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historique, menu);
        // true makes the inflated menu shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        switch (id)
        {
            // R.id.home is this app's own id, distinct from android.R.id.home.
            case R.id.home:
                Intent home=new Intent(OfresPromotion.this, MapActivity.class);
                startActivity(home);
                break;
            case R.id.menuOffres:
                // Launches this same activity again, which loads the list anew.
                Intent offres=new Intent(OfresPromotion.this, OfresPromotion.class);
                startActivity(offres);
                break;
            case R.id.menuAnnonce:
                Intent annonce=new Intent(OfresPromotion.this, Annonces.class);
                startActivity(annonce);
                break;
            case R.id.apropos:
                Intent apropos=new Intent(OfresPromotion.this, About.class);
                startActivity(apropos);
                break;
            case R.id.exit:
                // Finishes only this activity; screens below it in the back stack remain.
                finish();
                break;
            default :
                return super.onOptionsItemSelected(item);
        }
        // Every handled item ends here with true; unknown ids went to the superclass above.
        return true;
    }
}
