/*
 * Shows one product using string extras from the launching Intent (image, nomSociete, designation,
 * description, prix), and links to a page for the product's company. The company name shown on
 * screen is reused both for the link label and for the extras sent to SocieteCollapse. The options
 * menu opens the app's other screens or finishes this one.
 */
package com.garritia.drigue.assiyeye.MapBox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Societe.SocieteCollapse;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

public class DetailProduit extends AppCompatActivity {

    // Déclaration d'objets d'intefaces
    ImageView imageProduit;
    TextView designation, description, prix, nomSociete, clikSociete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_produit);

        imageProduit = findViewById(R.id.imgDetail);
        nomSociete = findViewById(R.id.societeNom);
        designation = findViewById(R.id.designationDetail);
        description = findViewById(R.id.descriptionDetail);
        prix = findViewById(R.id.prixDetail);
        clikSociete = findViewById(R.id.clikSociete);

        // Ici sont chargées grâce à Intent les valeurs des différentes données
        Intent intent = getIntent();
        // Picasso loads the image URL from the "image" extra in the background; if loading fails,
        // it shows the platform's stock error icon instead.
        Picasso.with(DetailProduit.this).load(intent.getStringExtra("image")).error(android.R.drawable.stat_notify_error).into(imageProduit);
        // A missing extra gives null, and TextView shows null as empty text.
        nomSociete.setText(intent.getStringExtra("nomSociete"));
        designation.setText(intent.getStringExtra("designation"));
        description.setText(intent.getStringExtra("description"));
        prix.setText(intent.getStringExtra("prix"));

        // Au click de ce lien, je lance la page de la société
        clikSociete.setText("Cliquez ici pour visiter \"" +nomSociete.getText()+ "\"");
        clikSociete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intento = new Intent(DetailProduit.this, SocieteCollapse.class);
                // getText() returns a CharSequence, so the extra is stored as a CharSequence and
                // the same company name goes under both keys.
                intento.putExtra("nomSociete", nomSociete.getText());
                intento.putExtra("visite", nomSociete.getText());
                startActivity(intento);
            }
        });
    }

    // Création du menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id opens a screen or finishes this one and then returns true; any other id
        // goes to the superclass.
        int id = item.getItemId(); //selection

        switch (id) {

            case R.id.home:
                Intent home = new Intent(DetailProduit.this, MapActivity.class); // Choix de la page d'accueil
                startActivity(home);
                break;

            case R.id.apropos:
                Intent apropos = new Intent(DetailProduit.this, About.class);
                startActivity(apropos);
                break;

            case R.id.menuOffres:
                Intent offres = new Intent(DetailProduit.this, OfresPromotion.class);
                startActivity(offres);
                break;

            case R.id.menuAnnonce:
                Intent annonce = new Intent(DetailProduit.this, Annonces.class);
                startActivity(annonce);
                break;

            case R.id.exit:
                // Only this activity is finished; whatever was below it in the back stack is shown
                // again.
                finish();
                break;

            case R.id.historique:
                Intent history = new Intent(DetailProduit.this, MonHistorique.class);
                startActivity(history);
                break;

            default:
                return super.onOptionsItemSelected(item);

        }

        return true;
    }
}
