package com.garritia.drigue.assiyeye.Pub;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.Annonce;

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
}
