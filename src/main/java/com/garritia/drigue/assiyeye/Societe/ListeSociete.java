/*
 * Activity that calls the superclass onCreate and then sets activity_liste_societe as its content
 * view; onCreate sets up no list or adapter.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class ListeSociete extends AppCompatActivity {

    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;

    private RecyclerView recyclerView;
    ArrayList<Societe> arrayList = new ArrayList<>();

    String []nomSociete;
    /**
     * Seven drawable ids, with parfum listed twice.
     */
    int[] lesImages = {R.drawable.montre,R.drawable.chaussure,R.drawable.parfum,R.drawable.saccourse,R.drawable.sacvoyage,R.drawable.chaine,R.drawable.parfum};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste_societe);
    }

}
