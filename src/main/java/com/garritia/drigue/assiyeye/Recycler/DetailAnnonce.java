/*
 * Shows one announcement: onCreate reads the title, content and company name from the launching
 * intent's extras into three text views. The keys match the ones AnnonceAdapter puts on its
 * intent. The options menu offers the same navigation as the other screens in this package.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

public class DetailAnnonce extends AppCompatActivity {
TextView titre,contenu,societe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_annonce);

        titre=findViewById(R.id.titreAnnonceDetail);
        contenu=findViewById(R.id.contenuAnnonceDetail);
        societe=findViewById(R.id.societeAnnonceDetail);

        // A missing extra comes back as null and leaves its text view empty.
        Intent intent=getIntent();
        titre.setText(intent.getStringExtra("titreAnnonce"));
        contenu.setText(intent.getStringExtra("contenuAnnonce"));
        societe.setText(intent.getStringExtra("nomSocieteAnnonce"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared other_menu; returning true lets it be displayed.
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Known items start their target activity while this one stays on the back stack; the exit
        // item finishes it; anything else goes to super.onOptionsItemSelected.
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
                // Finishing returns to whichever activity opened this one.
                finish();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
