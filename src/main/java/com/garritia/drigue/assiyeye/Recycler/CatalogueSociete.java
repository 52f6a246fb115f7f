/*
 * Screen for a company catalogue. onCreate sets the layout, finds its RecyclerView, takes the
 * shared Volley request queue from MySingleton and wraps it in a MyRequest. It also creates a
 * Handler and shows a cancelable waiting dialog. The options menu is the shared other_menu, whose
 * items open the map, offers, announcements, about and history screens or close this one.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogueSociete extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;
    RelativeLayout layout;
    private MyRequest request;
    private ProgressBar progress;
    ProgressDialog progressDialog;
    JSONObject jsonObject;
    JSONArray jsonArray;
    private RequestQueue queue;
    private Handler handler;

ArrayList<RecupererProduit> arrayList= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_societe);

        recyclerView=findViewById(R.id.recyclerCatalogueSociete);
        // The queue comes from one app-wide singleton, so requests from this screen share it with
        // every other caller of MySingleton.
        queue= MySingleton.getInstance(this).getRequestQueue();
        request= new MyRequest(this,queue);
        handler=new Handler();

        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage("Patientez svp ...");
        // Because the dialog is cancelable, the Back key dismisses it.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true below to mark the selection as consumed; ids this switch
        // does not list fall through to the superclass.
        int id=item.getItemId();
        switch (id){
            case R.id.home:

                // MapActivity starts on top of this screen without finishing it, so Back returns
                // here.
                Intent intent= new Intent(this, MapActivity.class);
                startActivity(intent);

                break;
            case R.id.menuOffres:

                Intent intent_offres= new Intent(this, OfresPromotion.class);
                startActivity(intent_offres);

                break;
            case R.id.menuAnnonce:

               Intent intent_annonce= new Intent(this, Annonces.class);
               startActivity(intent_annonce);

                break;
            case R.id.apropos:

                Intent intent_apropos= new Intent(this, About.class);
                startActivity(intent_apropos);

                break;
            case R.id.historique:

                Intent intent_historique= new Intent(this, MonHistorique.class);
                startActivity(intent_historique);

                break;
            case R.id.exit:
                // Only the exit item closes this activity; every other item leaves it on the back
                // stack.
                finish();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }


}
