/*
 * Drives the profile screen through its dialogs and checks what each action leaves in three
 * places: the server's user map, the session and the local database. One test reaches the profile
 * from the home menu and creates a pseudo, after a blank one and a taken one are refused, then
 * renames it. Another starts from the state a creation leaves and renames. A third hands back a
 * picked image as an activity result and checks its bytes in the local table. Answers arrive while
 * attendre runs the main looper, so each check after a button press waits instead of asserting at
 * once.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Profile.MonProfile;
import com.garritia.drigue.assiyeye.UserRegister.SessionManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile: a pseudo created and renamed with the server, and a photo kept on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfilTest extends AvecServeur {

    /** Opens the dialog behind the row, fills its fields in order and presses its first button. */
    private static TextInputLayout[] remplirEtValider(Activity profil, int ligne, int[] champs, String... valeurs) {
        // The click opens the dialog, and getLatestDialog returns it only because nothing else
        // shows a dialog between the click and this call.
        profil.findViewById(ligne).performClick();
        Dialog dialogue = ShadowDialog.getLatestDialog();
        TextInputLayout[] saisies = new TextInputLayout[champs.length];
        for (int i = 0; i < champs.length; i++) {
            saisies[i] = dialogue.findViewById(champs[i]);
            // valeurs is matched to champs by index and must hold at least as many strings, or
            // this line throws ArrayIndexOutOfBoundsException.
            saisies[i].getEditText().setText(valeurs[i]);
        }
        ((AlertDialog) dialogue).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Returned so a caller can read an error that is set on a field once the answer comes
        // back.
        return saisies;
    }

    @Test
    public void creerUnPseudo() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.profil);
        Activity profil = suivre(accueil);
        assertEquals(MonProfile.class, profil.getClass());
        int[] champs = {R.id.Modpseudo, R.id.numeroTelephone};

        // A pseudo of a single space must be refused with a toast, and the user map must still be
        // empty afterwards.
        remplirEtValider(profil, R.id.ajoutCompte, champs, " ", "90000000");
        attendre(() -> "Saisir votre pseudo s'il vous plait".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serveur.utilisateurs.isEmpty());

        // Putting the pseudo straight into the server's map makes the next attempt a duplicate,
        // and its error is expected on the pseudo field rather than in a toast.
        serveur.utilisateurs.put("ama", "91000000");
        TextInputLayout pseudo = remplirEtValider(profil, R.id.ajoutCompte, champs, "ama", "90000000")[0];
        attendre(() -> "Ce pseudo est déjà utilisé".equals(String.valueOf(pseudo.getError())));

        remplirEtValider(profil, R.id.ajoutCompte, champs, "kofi", "90000000");
        SessionManager session = new SessionManager(app);
        // Success is awaited through the session's pseudo. The checks that follow confirm the
        // number in the session and in the server map, and the pseudo in the first column of the
        // local user table.
        attendre(() -> "kofi".equals(session.getPseudo()));
        assertEquals("90000000", session.getNumero());
        assertEquals("90000000", serveur.utilisateurs.get("kofi"));
        DatabaseOperation base = new DatabaseOperation(app);
        Cursor utilisateurs = base.recupererUtilisateur(base);
        assertTrue(utilisateurs.moveToFirst());
        assertEquals("kofi", utilisateurs.getString(0));

        // On the same screen, the new pseudo can no longer be added, only renamed.
        profil.findViewById(R.id.ajoutCompte).performClick();
        // Checked without waiting, because this toast is expected at once with no request in
        // between.
        assertEquals("Vous avez déjà mis un pseudo. Vous pouvez le modifier", ShadowToast.getTextOfLatestToast());
        remplirEtValider(profil, R.id.modifiePseudo, new int[]{R.id.psdo}, "yao");
        attendre(() -> "yao".equals(session.getPseudo()));
        // Renaming keeps the number: the new key carries the old number, and the old key is gone
        // from the map.
        assertEquals("90000000", serveur.utilisateurs.get("yao"));
        assertNull(serveur.utilisateurs.get("kofi"));
    }

    @Test
    public void modifierLePseudo() throws Exception {
        // What creating "kofi" left behind.
        serveur.utilisateurs.put("kofi", "90000000");
        serveur.utilisateurs.put("ama", "91000000");
        // The session and the local table are filled by hand so the screen opens as if the pseudo
        // already exists, and the psdo extra carries the current pseudo.
        new SessionManager(app).insertUser("kofi");
        DatabaseOperation base = new DatabaseOperation(app);
        base.mettreUtilisateur(base, "kofi");

        Activity profil = ouvrir(MonProfile.class, new Intent().putExtra("psdo", "kofi"));
        int[] champ = {R.id.psdo};
        // Renaming to a pseudo already in the server map must be refused with an error on the
        // dialog's field.
        TextInputLayout nouveau = remplirEtValider(profil, R.id.modifiePseudo, champ, "ama")[0];
        attendre(() -> "Ce pseudo est déjà utilisé".equals(String.valueOf(nouveau.getError())));

        remplirEtValider(profil, R.id.modifiePseudo, champ, "yao");
        attendre(() -> "yao".equals(new SessionManager(app).getPseudo()));
        assertEquals("90000000", serveur.utilisateurs.get("yao"));
        assertNull(serveur.utilisateurs.get("kofi"));
    }

    /**
     * Native graphics mode lets Robolectric decode the PNG with real Android graphics code, which
     * the stored-bytes and drawable checks rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoGardeeEtAffichee() throws Exception {
        Activity profil = ouvrir(MonProfile.class, new Intent());
        profil.findViewById(R.id.photo).performClick();
        Intent choix = shadowOf(profil).getNextStartedActivity();
        // The photo row is expected to open a chooser, and its intent is kept so the result can be
        // handed back to it.
        assertEquals(Intent.ACTION_CHOOSER, choix.getAction());

        byte[] image = Files.readAllBytes(Paths.get("stubs/server/uploads/imagepublication/photo.png"));
        File fichier = new File(app.getCacheDir(), "photo.png");
        Files.write(fichier.toPath(), image);
        // The image is first written to the cache directory so the returned file Uri points to
        // readable bytes, as a picker's answer would.
        shadowOf(profil).receiveResult(choix, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(fichier)));
        attendre(() -> "Image chargée".equals(ShadowToast.getTextOfLatestToast()));

        DatabaseOperation base = new DatabaseOperation(app);
        // The stored bytes must equal the file exactly, so the picture has to be kept as it was
        // read, not re-encoded. The count check expects exactly one image row.
        assertArrayEquals(image, base.recupererImageUtili(base));
        assertEquals(1, base.voirImageExiste(base).getCount());
        assertNotNull(((ImageView) profil.findViewById(R.id.imageCollapse)).getDrawable());
    }
}
