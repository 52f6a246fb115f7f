/*
 * Builds the announcements screen from the local database. onCreateView makes sure the
 * announcement table exists, reads each row through a cursor into AnnonceClasse objects and shows
 * them with AnnonceAdapter in a vertical RecyclerView. When the query returns no rows, the
 * fragment returns a separate empty-history layout instead of the list.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class Annonce extends Fragment {

    private RecyclerView.LayoutManager manager;
    private RecyclerView.Adapter adapter;

    private RecyclerView recyclerView;

    ArrayList<AnnonceClasse> arrayList= new ArrayList<>();
    View vue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vue=inflater.inflate(R.layout.activity_historique,container,false);

        recyclerView=vue.findViewById(R.id.recyclerview);

        DatabaseOperation operation=new DatabaseOperation(getActivity());
        // A view created again reads the table again, into an emptied list.
        arrayList.clear();
        // Runs before the query so that the table being read exists on a first launch too.
        operation.creerTableAnnonce(operation);
        Cursor cursor=operation.recupererAnnonce(operation);
        if(cursor.getCount()!=0){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                // Columns are mapped by index: column 2 becomes the company name, 0 the title, 1
                // the content and 3 the received date, in the AnnonceClasse constructor order.
                AnnonceClasse annonceClasse=new AnnonceClasse(
                        cursor.getString(2),
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(3)
                );
                arrayList.add(annonceClasse);
                cursor.moveToNext();
            }
            adapter=new AnnonceAdapter(getActivity(),arrayList);
            recyclerView.setHasFixedSize(true);
            manager=new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);

        }else{
            // With no rows, the first layout and its RecyclerView are dropped, and this layout,
            // inflated with no parent, is returned.
            vue= LayoutInflater.from(getContext()).inflate(R.layout.nohistorique,null);
        }
        // The cursor is closed on both branches, after every row has been copied into the list.
        cursor.close();
        operation.close();

        return vue;
    }
}
