package com.garritia.drigue.assiyeye.MapBox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.R;

/**
 * Shows where a company stands and hands the route to the phone's map app. The extras nomSoc,
 * latitude and longitude come from SocieteCollapse.
 */
public class Direction extends AppCompatActivity {

    TextView nomSociete, coordonnees;
    Button itineraire;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction);

        nomSociete = findViewById(R.id.nomDirection);
        coordonnees = findViewById(R.id.coordonnees);
        itineraire = findViewById(R.id.itineraire);

        final String nom = getIntent().getStringExtra("nomSoc");
        final String latitude = getIntent().getStringExtra("latitude");
        final String longitude = getIntent().getStringExtra("longitude");
        nomSociete.setText(nom);
        coordonnees.setText("Latitude : " + latitude + "\nLongitude : " + longitude);

        itineraire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map app draws the route to the pin named after the company.
                Uri destination = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(nom) + ")");
                startActivity(new Intent(Intent.ACTION_VIEW, destination));
            }
        });
    }
}
