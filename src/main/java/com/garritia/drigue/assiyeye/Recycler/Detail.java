/*
 * Product detail screen that also takes reservations. onCreate loads the image from the URL in the
 * "img" extra with Picasso and fills designation, description and price from the "desi", "desc"
 * and "prixPromo" extras. It also wires a reserve button that writes a reservation through
 * DatabaseOperation. The options menu, shared with the other detail screens, opens the map,
 * offers, announcements, about and history screens or closes this one.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.SessionManager;

import java.util.Date;

public class Detail extends AppCompatActivity {
     ImageView imageView;
     TextView designation,description,prix,afficherPrix;
        String url;
    MyRequest request;
    private RequestQueue queue;
    private Handler handler;
    Date dateJour;
    SessionManager sessionManager;
    float prixT;
    Date finpromo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        imageView=findViewById(R.id.imageDetail);
        designation=findViewById(R.id.designationDetail);
        description= findViewById(R.id.descriptionDetail);
        prix=findViewById(R.id.prixDetail);

        // The URL is kept in a field because the reserve handler stores the same URL with the
        // reservation.
        url=getIntent().getStringExtra("img");

        // Picasso loads the image asynchronously; if the load fails, the platform error icon is
        // shown in its place.
        Picasso.with(this)
                .load(url)
                .error(android.R.drawable.stat_notify_error)
                .into(imageView);

        // getStringExtra gives null for a missing key, and a null text leaves the view empty.
        designation.setText(getIntent().getStringExtra("desi"));
        description.setText(getIntent().getStringExtra("desc"));
        prix.setText(getIntent().getStringExtra("prixPromo"));

        // Each tap reserves one more unit at the promotion price shown; mettreInformationRes keeps
        // a reservation at 5 units at most.
        Button reserver = findViewById(R.id.reserver);
        reserver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseOperation databaseOperation = new DatabaseOperation(Detail.this);
                // The price is read from the view at tap time, so it is the "prixPromo" extra set
                // above. It is passed twice, together with the string "1" and the image URL.
                String prixPromo = prix.getText().toString();
                databaseOperation.mettreInformationRes(databaseOperation, designation.getText().toString(), prixPromo, prixPromo, "1", url);
                // The toast is shown once the database call has returned.
                Toast.makeText(Detail.this, "Produit réservé", Toast.LENGTH_SHORT).show();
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
        int id=item.getItemId();
        // Each known item starts its activity on top of this one and returns true. The exit item
        // finishes this screen, and unknown ids fall through to the superclass.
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
