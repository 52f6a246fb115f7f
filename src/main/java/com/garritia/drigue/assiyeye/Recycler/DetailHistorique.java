/*
 * Shows one saved notification in full, using the extras of the launching intent, and lets the
 * user delete it from the local database. onCreate reads the image URL, designation, description
 * and promotional price. It then uses the finPromo extra to choose the footer text: the literal
 * "zero" marks a new arrival, and any other value is parsed as a yyyy-MM-dd end date.
 * onOptionsItemSelected repeats the same "zero" test to choose which delete call runs, keying the
 * row by the shown designation and the societe extra.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DetailHistorique extends AppCompatActivity {
    TextView designation,description,prix,reste;
    ImageView imageView ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_historique);

        imageView = findViewById(R.id.imgDetail);
        designation = findViewById(R.id.designationDetail);
        description = findViewById(R.id.descriptionDetail);
        prix = findViewById(R.id.prixDetail);
        reste = findViewById(R.id.finPromo);
        String url = getIntent().getStringExtra("img");
        // Picasso shows the noimage drawable while it loads and the platform error icon if the URL
        // fails. The load is asynchronous, so the final image arrives after onCreate has returned.
        Picasso.with(this).load(url).placeholder(R.drawable.noimage).error(android.R.drawable.stat_notify_error).into(imageView);
        imageView.setImageBitmap((Bitmap)getIntent().getParcelableExtra("img"));


        designation.setText(getIntent().getStringExtra("desi"));
        description.setText(getIntent().getStringExtra("desc"));
        prix.setText(getIntent().getStringExtra("prixPromo"));
        String datefin = getIntent().getStringExtra("finPromo");
        // "zero" stands for an item with no end date. The delete branch tests the same value, so
        // both places must agree on it.
        if (datefin.equals("zero")){
            reste.setText(getIntent().getStringExtra("desi")+"  est un nouveau produit dans nos locaux.\n Passez  vite faire votre achat");
        }
        else
        {
            // Only the leading year-month-day part must match. DateFormat.parse(String) reads from
            // the start and ignores trailing text, so a value with a time part still parses.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dateFinPromo = null;
            try {
                // A ParseException is only logged. dateFinPromo then stays null when getTime() is
                // called below.
                dateFinPromo = format.parse(datefin);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long dateFinMillis = dateFinPromo.getTime();
            // The span is measured against the current time, so the same end date reads like "in 2
            // days" now and "2 days ago" later. The parsed date is midnight in the device time
            // zone.
            reste.setText("Fin de la promotion sur le :\n" + DateUtils.getRelativeTimeSpanString(dateFinMillis));
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historiquedetail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each navigation entry starts a new activity on top of this one and keeps this screen
            // on the back stack. Only exit and the delete entry call finish().
            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);

                return true;


            case R.id.exit:
                finish();
                return true;

            case R.id.home:
                Intent home = new Intent(this, MapActivity.class);
                startActivity(home);


                return true;

            case R.id.menuOffres:
                Intent offres = new Intent(this, OfresPromotion.class);
                startActivity(offres);

                return true;

            case R.id.menuAnnonce:
                Intent annonce = new Intent(this, Annonces.class);
                startActivity(annonce);
                return true;

            case R.id.apropos:
                Intent apropos = new Intent(this, About.class);
                startActivity(apropos);
                return true;

            case R.id.supprimerItem:
                // The row is matched on the displayed designation text, which came from the desi
                // extra, together with the societe extra. No row id is used.
                DatabaseOperation databaseOperation = new DatabaseOperation(getApplicationContext());

                // This is the same sentinel as in onCreate: "zero" selects
                // supprimerNotificationArrivage, and anything else selects
                // supprimerNotificationPromotion.
                if (getIntent().getStringExtra("finPromo").equals("zero")) {
                    databaseOperation.supprimerNotificationArrivage(databaseOperation, designation.getText().toString(), getIntent().getStringExtra("societe"));
                    // A new MonHistorique instance is started instead of returning to the previous
                    // one.
                    Intent histo = new Intent(getApplicationContext(), MonHistorique.class);
                    startActivity(histo);

                    Toast.makeText(getApplicationContext(), "Notification supprimer", Toast.LENGTH_SHORT).show();
                } else {

                    databaseOperation.supprimerNotificationPromotion(databaseOperation, designation.getText().toString(), getIntent().getStringExtra("societe"));
                    Intent histo = new Intent(getApplicationContext(), MonHistorique.class);
                    startActivity(histo);

                    Toast.makeText(getApplicationContext(), "Notification supprimer", Toast.LENGTH_SHORT).show();

                }
                // Runs after either delete branch, so Back does not return to the detail of a
                // removed item.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
