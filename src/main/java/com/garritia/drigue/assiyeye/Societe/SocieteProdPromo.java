/*
 * Lists the promotional products of the company named by the "nomSociete" extra. onCreate shows a
 * progress dialog and, one second later on the handler, asks MyRequest for that company's
 * promotions. A successful JSON reply becomes RecupererProduit items shown through
 * RecyclerAdapter. An error replaces the whole screen with a no-connection view whose button
 * restarts the activity. The options menu opens the app's other screens or closes this one.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.RecupererProduit;
import com.garritia.drigue.assiyeye.Recycler.RecyclerAdapter;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocieteProdPromo extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager manager;
    /**
     * Created only once a reply has been parsed; until then the recycler has no adapter.
     */
    private RecyclerView.Adapter adapter;
    ArrayList<RecupererProduit> arrayList=new ArrayList<>();
    ProgressDialog progressDialog;
	     JSONArray jsonArray;
	     JSONObject jsonObject;
	     private MyRequest request;
	     private Handler handler;
	     private RequestQueue queue;
	     private ProgressBar progress;
	     RelativeLayout layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_societe_prod_promo);



        recyclerView=findViewById(R.id.recyclerProdProm);
	    queue=MySingleton.getInstance(this).getRequestQueue();
	    request=new MyRequest(this, queue);
	    handler=new Handler();
	    progressDialog=new ProgressDialog(this);
	    progressDialog.setMessage("Patientez svp ...");
	    // Being cancelable, the dialog can be closed with back while the request still runs, and
	    // the later dismiss calls then have no visible effect.
	    progressDialog.setCancelable(true);
	    progressDialog.show();

	    // Final so the anonymous Runnable and callback can capture it; a missing extra sends null
	    // to the request.
	    final String nom=getIntent().getStringExtra("nomSociete");

	    // The request is sent only after a 1000 ms delay, with the dialog already visible.
	    handler.postDelayed(
			    new Runnable() {
				    @Override
				    public void run() {
					    request.recupererProduitProm(nom, new MyRequest.ProduitPromCallback() {
						    @Override
						    public void onSuccess(String response) {

							    // Each success builds a fresh list, so a repeated reply replaces
							    // the items instead of adding to them.
							    arrayList = new ArrayList<RecupererProduit>();
							    try {

								    jsonObject=new JSONObject(response);
								    // The response must be an object holding a "server_response"
								    // array. Every element needs all five keys, otherwise
								    // getString throws JSONException, no adapter is set and a
								    // message says so.
								    jsonArray=jsonObject.getJSONArray("server_response");
								    JSONObject jo;
								    for (int i=0; i<jsonArray.length(); i++){
									    jo=jsonArray.getJSONObject(i);
									    String image=jo.getString("nomimage_promotion");
									    String designation=jo.getString("libelle_produit_promotion");
									    String description=jo.getString("description_produit_promotion");
									    String prixPromo=jo.getString("nouveau_prix_produit_promotion");
									    String prixNormal=jo.getString("prix_produit_promotion");

									    // The constructor takes the normal price before the
									    // promotional one, the reverse of the read order above,
									    // and null as its last argument.
									    RecupererProduit produit=new RecupererProduit(image, designation, prixNormal, prixPromo, description, null);
									    arrayList.add(produit);
									    progressDialog.cancel();
									    progressDialog.dismiss();

								    }
								    // Dismissing again after the loop covers an empty array, whose
								    // loop body never runs; the recycler then gets an empty
								    // adapter.
								    progressDialog.dismiss();
								    adapter=new RecyclerAdapter(SocieteProdPromo.this, arrayList);
								    // setHasFixedSize tells the recycler that adapter content
								    // changes do not alter its own size.
								    recyclerView.setHasFixedSize(true);
								    manager=new LinearLayoutManager(SocieteProdPromo.this);
								    recyclerView.setItemAnimator(new DefaultItemAnimator());
								    recyclerView.setLayoutManager(manager);
								    recyclerView.setAdapter(adapter);
							    } catch (JSONException e) {
								    e.printStackTrace();
								    progressDialog.dismiss();
								    Toast.makeText(SocieteProdPromo.this, "Une erreur s'est produite", Toast.LENGTH_SHORT).show();
							    }
						    }

						    @Override
						    public void onError(String message) {
							    progressDialog.dismiss();
							    progressDialog.cancel();
							    // The no-connection view becomes the whole content, so the
							    // recycler and the rest of onCreate's layout leave the screen.
							    RelativeLayout layout = findViewById(R.id.layoutConnection);
							    LayoutInflater inflater = getLayoutInflater();
							    final View customView = inflater.inflate(R.layout.noconnection_layout, layout);

							    setContentView(customView);
							    Toast.makeText(SocieteProdPromo.this, "Vérifier votre connexion internet", Toast.LENGTH_LONG).show();
							    Button recreer=customView.findViewById(R.id.recrer);
							    recreer.setOnClickListener(new View.OnClickListener() {
								    @Override
								    public void onClick(View v) {
									    // recreate rebuilds the activity, so onCreate runs again,
									    // shows the dialog and re-sends the request after the same
									    // delay.
									    recreate();
								    }
							    });
						    }
					    });

				    }
			    }
			    , 1000);

	    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int resId = item.getItemId();
        switch (resId){
            // Each navigation item starts another screen on top of this one; only "exit" closes
            // anything, and only this activity.
            case R.id.home:
                Intent home=new Intent(this, MapActivity.class );
                startActivity(home);
                return true;
            case R.id.menuOffres:
                Intent offres=new Intent(this, OfresPromotion.class );
                startActivity(offres);
                return true;
            case R.id.menuAnnonce:
                Intent annonce=new Intent(this, Annonces.class );
                startActivity(annonce);
                return true;
            case R.id.apropos:
                Intent apropos=new Intent(this, About.class );
                startActivity(apropos);
                return true;
            case R.id.exit:
                finish();
                return true;
            case R.id.historique:
                Intent history=new Intent(this, MonHistorique.class );
                startActivity(history);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
