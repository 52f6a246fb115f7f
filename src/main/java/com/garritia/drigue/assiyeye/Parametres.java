/*
 * Settings screen that builds its preference list from an XML resource and offers an options menu
 * for moving to other screens. onCreate applies a theme and then loads the preferences. The menu
 * handler starts the chosen activity, or finishes this screen for the exit item.
 */
package com.garritia.drigue.assiyeye;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

public class Parametres extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the preference items are inflated from R.xml.preferences.
        setTheme(R.style.Base_AppTheme1);

        addPreferencesFromResource(R.xml.preferences);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same other_menu as Aide, but the handler below reacts to the offers and
        // announcements items instead of reservations and sharing.
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true after acting, and unlisted ids fall through to the parent's
        // handling.
        switch (id){
            case R.id.home:
                Intent home = new Intent(this, MapActivity.class);
                startActivity(home);
                break;
            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);
                break;
            case R.id.apropos:
                Intent apropos = new Intent(this, About.class);
                startActivity(apropos);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.menuOffres:
                Intent offres = new Intent(this, OfresPromotion.class);
                startActivity(offres);
                break;
            case R.id.menuAnnonce:
                Intent annonce = new Intent(this, Annonces.class);
                startActivity(annonce);
                break;

            default: return super.onOptionsItemSelected(item);
        }
        return true;

    }


}
