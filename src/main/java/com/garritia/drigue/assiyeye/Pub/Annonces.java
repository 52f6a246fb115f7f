package com.garritia.drigue.assiyeye.Pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.Annonce;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

/**
 * Lists the announcements received by push, through the Annonce fragment.
 */
public class Annonces extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annonces);
        // On a re-creation the fragment manager has already put the fragment back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.conteneurAnnonces, new Annonce()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home:
                startActivity(new Intent(this, MapActivity.class));
                break;
            case R.id.menuOffres:
                startActivity(new Intent(this, OfresPromotion.class));
                break;
            case R.id.apropos:
                startActivity(new Intent(this, About.class));
                break;
            case R.id.historique:
                startActivity(new Intent(this, MonHistorique.class));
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
