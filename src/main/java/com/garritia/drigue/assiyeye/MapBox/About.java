/*
 * Shows an about screen with two actions: a suggestion form in a dialog and a shortcut to the
 * phone dialer. onCreate builds one AlertDialog around the inflated suggestion layout, and each
 * tap on aiderNous shows that same dialog. Pressing the send button waits one second on a Handler,
 * shows a progress dialog, and, if the field holds text, posts it with the session pseudo through
 * MyRequest. Each MyRequest callback then closes the progress dialog. The options menu opens the
 * app's other screens or finishes this one.
 */
package com.garritia.drigue.assiyeye.MapBox;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;
import com.garritia.drigue.assiyeye.UserRegister.SessionManager;

import java.util.Map;

public class About extends AppCompatActivity {

    // Déclaration d'objets d'interfacaes
    TextView aiderNous, contact;
    View vue;
    SessionManager sessionManager;
    /**
     * Read once in onCreate, so a pseudo changed in the session later is only picked up when the
     * activity is created again.
     */
    String pseudo;
    /**
     * A new ProgressDialog is created on each send and stored here; the callbacks dismiss
     * whichever dialog this field refers to when they run.
     */
    ProgressDialog progressDialog;
    private RequestQueue queue;
    private MyRequest request;
    /**
     * Created in onCreate on the main thread, so the delayed runnable also runs there, where it
     * can show dialogs and toasts.
     */
    private Handler handler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        /*  Instanciation des éléments de mon interfaces */

        aiderNous = findViewById(R.id.aiderNous);
        contact = findViewById(R.id.contact);

        LinearLayout layout = findViewById(R.id.layoutSuggestiono);
        // Not attached to layoutSuggestiono: vue is the suggestion layout itself, without a parent,
        // so the dialog below can show it.
        vue = getLayoutInflater().inflate(R.layout.suggestion, layout, false);

        // The queue comes from MySingleton and is passed to MyRequest together with this activity;
        // MyRequest uses it to post the suggestion.
        queue = MySingleton.getInstance(this).getRequestQueue();
        request=new MyRequest(About.this, queue);

        handler = new Handler();

        sessionManager = new SessionManager(About.this);
        pseudo = sessionManager.getPseudo();

        // Suggestion : Partie gérée pour aidez nous à améliorer
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(About.this);
        alertDialog.setTitle("Aidez nous à améliorer");
        alertDialog.setView(null);
        alertDialog.setView(vue);
        alertDialog.setCancelable(true);
        // Looked up in vue, not in the activity: the suggestion layout is never attached to
        // activity_about, so the activity's findViewById would not reach this field.
        final TextInputLayout message = vue.findViewById(R.id.suggestion);
        alertDialog.setPositiveButton("Envoyer", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The AlertDialog closes as soon as its button is pressed, so the progress dialog
                // appears about 1000 ms after the form has gone.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog = new ProgressDialog(About.this);
                        progressDialog.setMessage("En cours ...");
                        progressDialog.setCancelable(true);
                        progressDialog.show();
                        progressDialog.setMax(1000);

                        // Traitement d'envoi de mon Message
                        if (message.getEditText().getText().toString().length() > 0){
                            // Inside these callbacks, the String parameter named message hides the
                            // TextInputLayout of the same name, so message there means the text
                            // returned for the request.
                            request.posterSuggestion(pseudo, message.getEditText().getText().toString(), new MyRequest.SuggestionCallback() {
                                @Override
                                public void onSuccess(String message) {
                                    progressDialog.dismiss();
                                    progressDialog.cancel();
                                    Toast.makeText(About.this, message, Toast.LENGTH_LONG).show();
                                    alertDialog.setView(null);
                                }
                                @Override
                                public void onInputErrors(Map<String, String> errors) {
                                    progressDialog.dismiss();
                                    alertDialog.setView(null);
                                }
                                @Override
                                public void onError(String message) {
                                    progressDialog.dismiss();
                                    Toast.makeText(About.this, "Message non envoyé. Veuillez réessayer", Toast.LENGTH_SHORT).show();
                                    alertDialog.setView(null);
                                }
                            });
                        }
                        else {
                            // With an empty field, the progress dialog is closed right after being
                            // shown and no request is made.
                            progressDialog.dismiss();
                            Toast.makeText(About.this, "Veuillez remplir les champs", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, 1000);

            }
        });
        alertDialog.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
                alertDialog.setView(null);
            }
        });
        // Built once, so every tap shows the same instance, and vue stays the view of this single
        // dialog.
        final AlertDialog monDialog = alertDialog.create();
            // Au click sur "Aidez nous à améliorer"
            aiderNous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    monDialog.show();

                }
            });

        // Au click de contact
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri telephone = Uri.parse("tel: 0022890000000");
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL, telephone);
                startActivity(i);
            }
        });
    }

    // Création du menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.other_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id opens a screen or finishes this one and then returns true; any other id
        // goes to the superclass.
        int id = item.getItemId(); //selection

        switch (id) {

            case R.id.home:
                Intent home = new Intent(About.this, MapActivity.class); // Choix de la page d'accueil
                startActivity(home);
                break;

            case R.id.apropos:
                // This starts a new About on top of the current one instead of staying on it.
                Intent apropos = new Intent(About.this, About.class);
                startActivity(apropos);
                break;

            case R.id.menuOffres:
                Intent offres = new Intent(About.this, OfresPromotion.class);
                startActivity(offres);
                break;

            case R.id.menuAnnonce:
                Intent annonce = new Intent(About.this, Annonces.class);
                startActivity(annonce);
                break;

            case R.id.exit:
               // Only this activity is finished; the screens below it in the back stack stay.
               finish();
                break;

            case R.id.historique:
                Intent history = new Intent(About.this, MonHistorique.class);
                startActivity(history);
                break;

            default:
                return super.onOptionsItemSelected(item);

        }

        return true;
    }
}
