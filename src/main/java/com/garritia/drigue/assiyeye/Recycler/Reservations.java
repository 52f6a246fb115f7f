/*
 * Activity that lists the reservations stored in the local database and offers a menu of
 * navigation entries plus a total. onCreate copies every row from getInformationRes into
 * ReservationProduit objects and hands the list to RecyclerReservation. With no rows, it swaps the
 * whole content to noreservation_layout instead. The menu opens other activities, finishes this
 * one, or queries recupererTotalReservation and shows that single value in a dialog. Each query
 * opens its own DatabaseOperation and closes its cursor once the values are copied out.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

import java.util.ArrayList;

public class Reservations extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager manager;
    ArrayList<ReservationProduit> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations);

        recyclerView = findViewById(R.id.recyclerviews);

        DatabaseOperation databaseOperation = new DatabaseOperation(this);
        Cursor cursor = databaseOperation.getInformationRes(databaseOperation);

        // Rows are read only when the cursor has some. On an empty cursor, moveToFirst returns
        // false and the do-while would still read columns from no row.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            do {

                // Columns 0 to 4 are taken by index, so the column order of getInformationRes must
                // match the parameter order of the ReservationProduit constructor.
                ReservationProduit recupererProduit = new ReservationProduit(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
                arrayList.add(recupererProduit);
            } while (cursor.moveToNext());

            adapter = new RecyclerReservation(this, arrayList);

            recyclerView.setHasFixedSize(true);
            manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
        else {
            // Replacing the content view hides the recycler list. In this branch no adapter or
            // layout manager is set.
            setContentView(R.layout.noreservation_layout);
        }
        // Closed on both branches, after the rows have been copied into arrayList.
        cursor.close();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int resId = item.getItemId();
        switch (resId) {


            case R.id.home:
                Intent home = new Intent(this, MapActivity.class);
                startActivity(home);
                break;

            case R.id.apropos:
                Intent apropos = new Intent(this, About.class);
                startActivity(apropos);
                break;

            case R.id.exit:
                finish();
                break;

            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);
                break;

            case R.id.Reservation:
                // Starts a new Reservations on top of this one, which reads the database again and
                // so shows the current rows.
                Intent rese = new Intent(this, Reservations.class);
                startActivity(rese);
                break;

            case R.id.total:
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Reservations.this);
                DatabaseOperation databaseOperation = new DatabaseOperation(this);
                Cursor curseur = databaseOperation.recupererTotalReservation(databaseOperation);

                // Only the first column of the first row is used. A null value there is printed as
                // the word null before F CFA.
                curseur.moveToFirst();


                alertBuilder.setTitle("Total des réservations ");
                TextView afficherPrix = new TextView(this);
                afficherPrix.setGravity(Gravity.CENTER);
                afficherPrix.setText(curseur.getString(0)+" F CFA");
                curseur.close();

                alertBuilder.setView(afficherPrix);

                alertBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick (DialogInterface dialog,int which){

                        // Either call closes the dialog; the OK button does nothing else.
                        dialog.cancel();
                        dialog.dismiss();
                    }

                });

                alertBuilder.show();
                break;
            default:
                // Ids not handled here go to the default handling. Handled ones break out to
                // return true, which marks the selection as consumed.
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
