/*
 * Opens four fixed web addresses from four image views and routes menu items to the app's other
 * screens. Each click handler builds an ACTION_VIEW intent for its address and hands it to ouvrir,
 * the one place where the launch is attempted.
 */
package com.garritia.drigue.assiyeye.UserRegister;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

/**
 * Shows four icons, each of which opens its site with an ACTION_VIEW intent, plus the shared
 * navigation menu.
 */
public class Inviter extends AppCompatActivity {

    /**
     * Assigned in onCreate from activity_inviter; each id must exist in that layout, because a
     * listener is attached to each view right after the lookup.
     */
    ImageView vueFacebook,vueTwitter,vueGmail,vueYoutube;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter);
        vueFacebook = findViewById(R.id.facebook);
        vueTwitter = findViewById(R.id.twitter);
        vueGmail = findViewById(R.id.gmail);
        vueYoutube = findViewById(R.id.youtube);

        vueFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ouvrirfacebook();
            }
        });
        vueTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ouvrirtwitter();
            }
        });
        vueGmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ouvrirgmail();
            }
        });
        vueYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ouvriryoutube();
            }
        });

    }

    public void ouvrirfacebook(){
        // An http address lets any installed app that handles web links accept the ACTION_VIEW
        // intent, with the system choosing one or asking the user.
        Uri facebook = Uri.parse("http://www.facebook.com");
        // With no installed app that opens web pages, ouvrir says so instead of crashing.
        Intent secondeActivite = new Intent(Intent.ACTION_VIEW,facebook);
        ouvrir(secondeActivite);
    }
    public void ouvrirtwitter(){
        Uri twitter = Uri.parse("http://www.twitter.com");
        Intent secondeActivite = new Intent(Intent.ACTION_VIEW,twitter);
        ouvrir(secondeActivite);
    }
    public void ouvrirgmail(){
        Uri gmail = Uri.parse("http://www.gmail.com");
        Intent secondeActivite = new Intent(Intent.ACTION_VIEW,gmail);
        ouvrir(secondeActivite);
    }
    public void ouvriryoutube(){
        Uri youtube = Uri.parse("http://www.youtube.com");
        Intent secondeActivite = new Intent(Intent.ACTION_VIEW,youtube);
        ouvrir(secondeActivite);
    }
    /**
     * startActivity throws ActivityNotFoundException when no installed activity accepts the
     * intent; only that exception is caught and shown as a short toast, and any other still
     * propagates.
     */
    private void ouvrir(Intent secondeActivite){
        try {
            startActivity(secondeActivite);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Aucune application pour ouvrir ce lien", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The switch below also handles a historique id that opens MonHistorique, a case that
     * MonHistorique's own menu handler does not have.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    /**
     * Handled ids start their screen and return true; exit calls finish, which closes only this
     * screen; any other id returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int resId = item.getItemId();
        switch (resId) {
            case R.id.menuOffres:
                Intent offres = new Intent(Inviter.this,OfresPromotion.class);
                startActivity(offres);
                break;
            case R.id.menuAnnonce:
                Intent annonce = new Intent(Inviter.this,Annonces.class);
                startActivity(annonce);
                break;
            case R.id.home:
                Intent home = new Intent(Inviter.this,MapActivity.class);
                startActivity(home);
                break;
            case R.id.historique:
                Intent history = new Intent(Inviter.this,MonHistorique.class);
                startActivity(history);

                break;

            case R.id.apropos:

                Intent apropos = new Intent(Inviter.this,About.class);
                startActivity(apropos);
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
