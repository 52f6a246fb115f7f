/*
 * Shows and edits the user's profile: a picture kept as bytes in a local database table, and a
 * pseudo that is registered with a server and then copied into the session and a local table.
 * onCreate looks up the views, makes sure both tables exist, shows any saved picture, and builds
 * two dialogs, one to create a pseudo with a phone number and one to rename it. The row count of
 * the shared cursor field decides which of the two dialogs a tap may open. Choosing a picture goes
 * through a system chooser, and onActivityResult saves the bytes, previews the image, then reloads
 * it from the database after three seconds. The cursor stays open for the activity's whole life
 * and is closed in onDestroy.
 */
package com.garritia.drigue.assiyeye.Profile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;
import com.garritia.drigue.assiyeye.UserRegister.SessionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class MonProfile extends AppCompatActivity{

    DatabaseOperation databaseOperation;
    private static final String TAG="MonProfile";
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult, so a
     * result carrying any other request code is ignored.
     */
    private static final int SELECT_PICTURE = 100;
    CoordinatorLayout coordinatorLayout;
    Toolbar toolbar;
    ImageView imageProfile;
    RelativeLayout layoutPhoto;
    RelativeLayout layoutModifierCompte;
    RelativeLayout layoutAjoutCompte;
    /**
     * Both dialog forms are inflated once with no parent and reused by dialogs that are also built
     * once, so text typed into a field is still there the next time that dialog is shown.
     */
    View vueAjouter;
    View vueModifier;
    private RequestQueue queue;
    private MyRequest request;
    private Handler handler;
    private SharedPreferences sharedPreferences;
    /**
     * Kept as a field so the asynchronous request callbacks can close the progress dialog that the
     * click handler opened.
     */
    private ProgressDialog boiteDialog;
    SessionManager sessionManager;
    /**
     * Shared by the click listeners and the success callback; its row count is the only state the
     * add and modify gates look at.
     */
    Cursor cursor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mon_profile);
        toolbar=findViewById(R.id.toolbarProfile);
        imageProfile=findViewById(R.id.imageCollapse);
        layoutPhoto=findViewById(R.id.photo);
        layoutModifierCompte=findViewById(R.id.modifiePseudo);
        layoutAjoutCompte=findViewById(R.id.ajoutCompte);
        TextView textPhoto=findViewById(R.id.photoUtilitisateur);
        TextView textModifier=findViewById(R.id.modifierPseudo);
        TextView textAjout=findViewById(R.id.ajouterCompte);
        coordinatorLayout=findViewById(R.id.collapseProfile);
        vueAjouter=getLayoutInflater().inflate(R.layout.ajoutercompte,null);
        vueModifier=getLayoutInflater().inflate(R.layout.modifierpseudo,null);
        sessionManager=new SessionManager(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        CollapsingToolbarLayout collapsing = findViewById(R.id.collpaseToolbarProfile);
        collapsing.setTitle(intent.getStringExtra("psdo"));
        queue=MySingleton.getInstance(this).getRequestQueue();
        request=new MyRequest(this,queue);
        handler=new Handler();
        databaseOperation=new DatabaseOperation(this);
        // The photo table is created before the two reads below so they always query an existing
        // table.
        databaseOperation.creerTablePhoto(databaseOperation);
        byte[] monByte=databaseOperation.recupererImageUtili(databaseOperation);
        // The bytes are fetched before this check, but they are decoded only when this query
        // returns at least one row, so a first launch keeps the layout's default image.
        Cursor imageExiste=databaseOperation.voirImageExiste(databaseOperation);
        if(imageExiste.getCount()!=0)
        {
            imageProfile.setImageBitmap(UtilsBytes.getImage(monByte));
        }
        imageExiste.close();
        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
        // The user table is created before recupererUtilisateur queries it.
        databaseOperation.creer(databaseOperation);
        // This cursor is fetched here and again once a pseudo is created. The add and modify gates
        // below use its count: zero rows allows adding, one or more allows modifying.
        cursor=databaseOperation.recupererUtilisateur(databaseOperation);

        // Boite de dialogue pour ajouter un pseudo
        final TextInputLayout pseudo=vueAjouter.findViewById(R.id.Modpseudo);
        final TextInputLayout numero=vueAjouter.findViewById(R.id.numeroTelephone);
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(MonProfile.this);
        alertDialog.setTitle("Mettre un pseudo");
        alertDialog.setCancelable(true);
        // The second setView call replaces the null view, so the dialog shows the inflated form.
        alertDialog.setView(null).setMessage(null);
        alertDialog.setView(vueAjouter);
        alertDialog.setPositiveButton("Valider", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            final String monPseudo=pseudo.getEditText().getText().toString().trim();
            final String monNumero=numero.getEditText().getText().toString().trim();
            // Both values are trimmed first, so a field holding only spaces counts as empty. If
            // either field is empty, a toast appears and no request is sent.
            if(monPseudo.length()>0 && monNumero.length()>0) {
                boiteDialog=new ProgressDialog(MonProfile.this);
                boiteDialog.setMessage("Patientez svp ...");
                boiteDialog.setCancelable(true);
                boiteDialog.show();
                // The session token is sent with the pseudo and the number so the server can tie
                // them to this session.
                final String token = sessionManager.getToken();
                request.register(token, monPseudo, monNumero, new MyRequest.RegisterCallback() {
                    @Override
                    public void onSuccess(String message) {
                        boiteDialog.cancel();
                        boiteDialog.dismiss();
                        // On success the pseudo goes to the session and the local table, and the
                        // cursor is reopened. Its count then becomes non-zero, so later taps open
                        // the modify dialog instead of the add dialog.
                        sessionManager.insertUser(monPseudo);
                        sessionManager.setNumero(monNumero);
                        databaseOperation.mettreUtilisateur(databaseOperation,monPseudo);
                        cursor.close();
                        cursor=databaseOperation.recupererUtilisateur(databaseOperation);
                        Toast.makeText(MonProfile.this,"Votre pseudo a été créer avec succès",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onInputErrors(Map<String, String> errors) {
                        boiteDialog.cancel();
                        boiteDialog.dismiss();
                        // Only an error under the "pseudo" key is shown on the form. For any other
                        // key the progress dialog closes and nothing else is displayed.
                        if (errors.get("pseudo") != null) {
                            pseudo.setError(errors.get("pseudo"));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        boiteDialog.cancel();
                        boiteDialog.dismiss();
                        // getApplicationContext is used here for the toast, while the success path
                        // uses the activity.
                        Toast.makeText(getApplicationContext(),"Une erreur s'est produite :"+message,Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else{
                Toast.makeText(getApplicationContext(),"Saisir votre pseudo s'il vous plait",Toast.LENGTH_SHORT).show();
            }
            }
        });
        final AlertDialog dialogAjout=alertDialog.create();

        // Boite de dialogue pour modifier le pseudo

        final TextInputLayout nouveauPseudo=vueModifier.findViewById(R.id.psdo);
        final AlertDialog.Builder alertDialogModifier=new AlertDialog.Builder(MonProfile.this);
        alertDialogModifier.setTitle("Modifier Pseudo");
        alertDialogModifier.setCancelable(true);
        alertDialogModifier.setView(null).setMessage(null);
        alertDialogModifier.setView(vueModifier);
        alertDialogModifier.setPositiveButton("Modifier", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
              // The field is read inside the runnable, so the value checked is whatever the field
              // holds when the one-second delay ends, not when the button was pressed.
              handler.postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      if(nouveauPseudo.getEditText().getText().toString().trim().length()>0)
                      {
                          final String nouveau=nouveauPseudo.getEditText().getText().toString().trim();
                          // The current pseudo is read from the session and sent with the new one.
                          // On success the session is updated, so the next rename sends the new
                          // name as the current one.
                          request.modifierPseudo(sessionManager.getPseudo(), nouveau, new MyRequest.ModifierPseudoCompteCallback() {
                              @Override
                              public void onSuccess(String message) {
                                  sessionManager.setPseudo(nouveau);
                                  Toast.makeText(MonProfile.this,"Pseudo modifier :"+nouveau,Toast.LENGTH_SHORT).show();
                                  alertDialogModifier.setView(null);
                              }

                              @Override
                              public void onInputErrors(Map<String, String> errors) {
                                      // An error under "pseudo" is shown on the field. Otherwise
                                      // any earlier error display on the field is turned off.
                                      if(errors.get("pseudo")!=null)
                                      {
                                          nouveauPseudo.setError(errors.get("pseudo"));
                                          alertDialogModifier.setView(null);
                                      }
                                      else
                                      {
                                          nouveauPseudo.setErrorEnabled(false);
                                      }
                              }

                              @Override
                              public void onError(String message) {
                                  // No progress dialog is shown for a rename, so a failure is
                                  // reported only through this toast.
                                  Toast.makeText(MonProfile.this,"Le pseudo n'a pas été modifié :"+message,Toast.LENGTH_SHORT).show();
                                  alertDialogModifier.setView(null);
                              }
                          });
                      }
                      else
                      {
                          Toast.makeText(MonProfile.this,"Veuillez remplir les champs ",Toast.LENGTH_SHORT).show();
                      }
                  }
              },1000);
            }
        });
        // Cancelling closes the dialog and sends no request; the typed text stays in the reused
        // form.
        alertDialogModifier.setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
                alertDialogModifier.setView(null);
            }
        });
        final AlertDialog dialogModif=alertDialogModifier.create();
        layoutPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageChooser();
            }
        });
        textPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });
        // The modify dialog opens only when the cursor has at least one row. The label below
        // repeats the same rule, so the gate stays the same whichever of the two views is tapped.
        layoutModifierCompte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(cursor.getCount()!=0) {
                   dialogModif.show();
               }
               else
               {
                   Toast.makeText(MonProfile.this,"Veuillez mettre un pseudo avant de pouvoir le modifier",Toast.LENGTH_LONG).show();
               }
            }
        });
        textModifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cursor.getCount()!=0) {
                    dialogModif.show();
                }
                else
                {
                    Toast.makeText(MonProfile.this,"Veuillez mettre un pseudo avant de pouvoir le modifier",Toast.LENGTH_LONG).show();
                }
            }
        });
        // This is the reverse of the modify gate: the add dialog opens only while the cursor is
        // empty. For example, after one successful registration the count is 1 and the toast
        // appears instead.
        layoutAjoutCompte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(cursor.getCount()==0) {
                   dialogAjout.show();
               }
               else
               {
                   Toast.makeText(MonProfile.this,"Vous avez déjà mis un pseudo. Vous pouvez le modifier",Toast.LENGTH_LONG).show();
               }
            }
        });
        textAjout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cursor.getCount()==0) {
                    dialogAjout.show();
                }
                else
                {
                    Toast.makeText(MonProfile.this,"Vous avez déjà mis un pseudo. Vous pouvez le modifier",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before super.onDestroy. It is either the one opened in onCreate or
        // the one reopened by the registration success callback.
        cursor.close();
        super.onDestroy();
    }

    /**
     * Shows a long Snackbar anchored to the collapsing profile layout.
     */
    void showMessage(String message)
    {
        Snackbar snackbar=Snackbar.make(coordinatorLayout,message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
    // this function is triggered when
    // the Select Image Button is clicked
    void openImageChooser()
    {
        Intent intent=new Intent();
        // Any image MIME type is accepted. The chooser's result comes back to onActivityResult
        // under SELECT_PICTURE.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"),SELECT_PICTURE);
    }
    // this helper function will save
    // the image to internal storage database
    Boolean saveImageInDB(Uri selectedImageUri)
    {
        try
        {
            // The whole stream is read into memory by UtilsBytes.getBytes and closed before the
            // database is touched.
            InputStream iStream=   getContentResolver().openInputStream(selectedImageUri);
            byte[] inputData = UtilsBytes.getBytes(iStream);
            iStream.close();
            Cursor verification=databaseOperation.voirImageExiste(databaseOperation);
            // The image is inserted when no row exists yet and updated otherwise, so only the
            // first save creates a row.
            if(verification.getCount()==0)
            {
                databaseOperation.insertImage(databaseOperation,inputData);
                // Close the db connection
                databaseOperation.close();
            }
            else
            {
                databaseOperation.updateImage(databaseOperation,inputData);
            }
            verification.close();
            return true;
        } catch (IOException ioe)
        {
            Log.e(TAG,"<saveImageInDB> Error : "+ioe.getLocalizedMessage());
            // Close the db connection
            databaseOperation.close();
            return false;
        }
    }
    // this helper function will load the image from
    // internal storage database and set the imageview
    Boolean loadImageFromDB()
    {
        try
        {
            // Any exception, including a failed decode, is caught and logged. The method then
            // returns false and the caller shows no toast.
            byte[] bytes= databaseOperation.recupererImageUtili(databaseOperation);

            // Close the db connection
            databaseOperation.close();
            imageProfile.setImageBitmap(UtilsBytes.getImage(bytes));
            return true;
        }
        catch(Exception e)
        {
            Log.e(TAG,"<loadImageFromDB> Error : "+e.getLocalizedMessage());
            // Close the db connection
            databaseOperation.close();
            return false;
        }
    }
    // this function is triggered when user
    // selects the image from the imageChooser
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. A cancelled chooser returns
        // without changing anything.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                // Get the url of the image from data
                Uri selectedImageUri = data.getData();
                if (null != selectedImageUri)
                {
                    // update the preview image in the layout
                                if(saveImageInDB(selectedImageUri))
                    {
                        imageProfile.setImageURI(selectedImageUri);
                    }
                                // The reload runs after 3000 ms whether or not the save succeeded.
                                // On success it replaces the preview with the bitmap decoded from
                                // the stored bytes and shows a toast.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(loadImageFromDB())
                                        {
                                            Toast.makeText(MonProfile.this, "Image chargée", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                },3000);

                }
            }
        }
    }
}
