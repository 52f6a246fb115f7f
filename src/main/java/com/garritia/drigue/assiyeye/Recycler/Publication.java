/*
 * Lists stored publications. It reads every row from the local publication query, decodes column 0
 * as an image, wraps each row in a Publier and shows them through a PublierAdapter in a vertical
 * RecyclerView. An empty result swaps in the nohistorique layout as the returned view. In either
 * case the cursor and the database helper are closed before returning.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.Pub.Publier;
import com.garritia.drigue.assiyeye.Pub.PublierAdapter;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class Publication extends Fragment {
    ArrayList<Publier> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;


    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager manager;
    View vue;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        vue = inflater.inflate(R.layout.activity_historique, container, false);

        recyclerView = vue.findViewById(R.id.recyclerview);

        DatabaseOperation databaseOperation = new DatabaseOperation(getActivity());
        // A view created again reads the table again, into an emptied list.
        arrayList.clear();

        databaseOperation.creerTablePublication(databaseOperation);
        Cursor cursor = databaseOperation.recupererPublication(databaseOperation);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                byte[] byte_imgb = cursor.getBlob(0);
                Bitmap imageBitmap = UtilsBytes.getImage(byte_imgb);

                // After the bitmap, columns 2, 1, 3 and 4 are passed in that order. Any change to
                // the query's column order or to Publier's constructor has to be matched here.
                Publier publier = new Publier(imageBitmap, cursor.getString(2), cursor.getString(1),cursor.getString(3),cursor.getString(4));

                arrayList.add(publier);
            } while (cursor.moveToNext());


            adapter = new PublierAdapter(getActivity(), arrayList);
            recyclerView.setHasFixedSize(true);
            manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
        else {
            // Inflated with a null parent, so the root's XML layout parameters are not applied.
            vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique, null);
        }
        // The adapter holds only the Publier objects built above, so closing the cursor here
        // leaves the list intact.
        cursor.close();
        databaseOperation.close();

        return vue;
    }
}
