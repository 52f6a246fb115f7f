/*
 * Displays one saved announcement, with its title, content and company name taken from the
 * launching intent's extras. It offers the same options menu as the history detail screen. The
 * delete entry removes the stored announcement matched by the displayed title and content, then
 * closes the screen. The other entries start the matching activities.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

public class NewDetailAnnonce extends AppCompatActivity {
    TextView  titre,contenu,societe;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_annonce);

       titre = findViewById(R.id.titreAnnonceDetail);
       contenu = findViewById(R.id.contenuAnnonceDetail);
        societe = findViewById(R.id.societeAnnonceDetail);
        Intent intent = getIntent();


       // A missing extra comes back as null, and setText(null) shows an empty field.
       titre.setText(intent.getStringExtra("titreAnnonce"));
       contenu.setText(intent.getStringExtra("contenuAnnonce"));
        societe.setText(intent.getStringExtra("nomSocieteAnnonce"));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historiquedetail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Navigation entries stack new activities on top of this one. Only exit and delete
            // call finish().
            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);

                return true;


            case R.id.exit:
                finish();
                return true;

            case R.id.home:
                Intent home = new Intent(this, MapActivity.class);
                startActivity(home);


                return true;

            case R.id.menuOffres:
                Intent offres = new Intent(this, OfresPromotion.class);
                startActivity(offres);

                return true;

            case R.id.menuAnnonce:
                Intent annonce = new Intent(this, Annonces.class);
                startActivity(annonce);
                return true;

            case R.id.apropos:
                Intent apropos = new Intent(this, About.class);
                startActivity(apropos);
                return true;

            case R.id.supprimerItem:
                DatabaseOperation databaseOperation = new DatabaseOperation(getApplicationContext());
                // The row is identified by the title and content texts as displayed, which equal
                // the titreAnnonce and contenuAnnonce extras.
                databaseOperation.supprimerNotificationAnnonce(databaseOperation,titre.getText().toString(),contenu.getText().toString());

                // The announcement is gone, so its screen closes.
                finish();
                // The toast uses the application context, so it still shows after finish() has
                // been called.
                Toast.makeText(getApplicationContext(), "Notification supprimer", Toast.LENGTH_SHORT).show();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
