/*
 * Lists the stored promotion notifications read from the local database, one RecupererStockage per
 * cursor row, in a vertical RecyclerView backed by RecyclerStockage. Each row's image blob is
 * decoded to a Bitmap before the cursor is closed, so the adapter holds only in-memory objects.
 * When the query returns no rows, the fragment returns a separate nohistorique layout instead of
 * the list.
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
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class Promotion extends Fragment {
    /**
     * Filled in onCreateView and handed to the adapter by reference.
     */
    ArrayList<RecupererStockage> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    ArrayList<RecupererStockage> selectList = new ArrayList<>();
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

        databaseOperation.creerTablePromotion(databaseOperation);
        Cursor cursor = databaseOperation.getInformation(databaseOperation);
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            Bitmap imageBitmap;
            do {
                // Column mapping: 0 company, 1 designation, 2 promo price, 3 description, 4 image
                // blob, 5 end date, 6 received date.
                byte[] byte_imgb = cursor.getBlob(4);
                imageBitmap = UtilsBytes.getImage(byte_imgb);

                // Arguments follow the constructor's order, not the column order. The description
                // (column 3) goes before the promo price (column 2), and the received date (column
                // 6) comes after the end date (column 5).
                RecupererStockage recupererProduit = new RecupererStockage(cursor.getString(0), imageBitmap, cursor.getString(1), cursor.getString(3), cursor.getString(2), cursor.getString(5),cursor.getString(6));




                arrayList.add(recupererProduit);
            } while (cursor.moveToNext());

            adapter = new RecyclerStockage(getActivity(), arrayList);
            // LinearLayoutManager's default vertical orientation lays out rows from top to bottom.
            recyclerView.setHasFixedSize(true);
            manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }else  {
           // Replaces the returned view. It is inflated without a parent, so the root's XML layout
           // parameters are not applied.
           vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique,null);
        }
        // Closed in both branches. The list no longer needs the cursor, because every image has
        // already been decoded.
        cursor.close();
        databaseOperation.close();

        return vue;
    }


}
