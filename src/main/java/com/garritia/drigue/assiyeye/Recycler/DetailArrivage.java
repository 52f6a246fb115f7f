/*
 * Read-only detail screen for an arrival. onCreate fills an image view through Picasso from the
 * URL in the "img" extra, and three text views from the "desi", "desc" and "prix" extras. Unlike
 * Detail, it reads the plain "prix" extra and has no reservation button. Its options menu repeats
 * the package's shared navigation.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

public class DetailArrivage extends AppCompatActivity {
    ImageView imageView;
    TextView designation,description,prix,afficherPrix;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_arrivage);

        // These view ids belong to activity_detail_arrivage and are separate from the ones Detail
        // uses.
        imageView=findViewById(R.id.imageArrivage);
        designation=findViewById(R.id.designationArrivage);
        description= findViewById(R.id.descriptionArrivage);
        prix=findViewById(R.id.prixArrivage);




        // The URL is loaded asynchronously; if the load fails, the platform error drawable is
        // displayed.
        url=getIntent().getStringExtra("img");
        Picasso.with(this)
                .load(url)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);
        designation.setText(getIntent().getStringExtra("desi"));
        description.setText(getIntent().getStringExtra("desc"));
        // The price key here is "prix", so a caller that only sets "prixPromo" leaves this view
        // empty.
        prix.setText(getIntent().getStringExtra("prix"));
        afficherPrix= new TextView(this);
        afficherPrix.setGravity(Gravity.CENTER);
        afficherPrix.setText("0");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised id launches its screen and reports the item as handled; exit ends this
        // activity; other ids are passed to the superclass.
        int id=item.getItemId();
        switch (id){
            case R.id.home:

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
                finish();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
