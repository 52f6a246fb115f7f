/*
 * Builds the arrivals list from the local database. onCreateView ensures the arrival table exists
 * and reads each row into a RecupererStockage, decoding the image blob into a Bitmap. The rows are
 * shown through a RecyclerStockage adapter in a vertical RecyclerView. An empty result returns the
 * empty-history layout instead. The flow mirrors Annonce, with an image column added.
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

public class Arrivage extends Fragment {
    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;

    private RecyclerView recyclerView;
    ArrayList<RecupererStockage> arrayList= new ArrayList<>();
    ArrayList<RecupererStockage> selectList= new ArrayList<>();
    View vue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vue=inflater.inflate(R.layout.activity_historique,container,false);

          recyclerView=vue.findViewById(R.id.recyclerview);

        DatabaseOperation operation=new DatabaseOperation(getActivity());
        // A view created again reads the table again, into an emptied list.
        arrayList.clear();
        // Called before the read so the query finds the table even on a first launch.
        operation.creerTableArrivage(operation);
        Cursor cursor=operation.recupererArrivage(operation);
        if(cursor.getCount()!=0){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                // Column 0 holds the image bytes, and UtilsBytes.getImage turns them into the
                // Bitmap stored with the row.
                byte[] bytes=cursor.getBlob(0);
                Bitmap bmap= UtilsBytes.getImage(bytes);
                // Text columns 4, 1, 3, 2 and 5 fill the constructor in that order around the
                // bitmap, and the sixth argument is left null.
                RecupererStockage recupererProduit = new RecupererStockage(
                        cursor.getString(4),
                        bmap,
                         cursor.getString(1),
                         cursor.getString(3),
                         cursor.getString(2),
                        null,
                        cursor.getString(5)
                );
                arrayList.add(recupererProduit);
                cursor.moveToNext();
            }
            adapter=new RecyclerStockage(getActivity(),arrayList);
            recyclerView.setHasFixedSize(true);
            manager=new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

        }else{
            // This layout replaces the inflated list layout, so the RecyclerView found above is
            // not shown in this case.
            vue= LayoutInflater.from(getContext()).inflate(R.layout.nohistorique,null);
        }
        // Both the cursor and the database helper are released whichever branch ran.
        cursor.close();
        operation.close();



        return vue;
    }



}
