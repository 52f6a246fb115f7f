/*
 * Drives the About screen, reached from the home screen's menu, through three checks. A blank
 * suggestion must bring up the fill-in toast. A filled one must land in the test server's
 * suggestion list. The contact button must start a dial intent. suggerer is the shared step that
 * opens the dialog, types the text and confirms, and it needs the About activity already on
 * screen.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About: a suggestion sent to the server, and the contact number. */
@RunWith(RobolectricTestRunner.class)
public class AproposTest extends AvecServeur {

    private static void suggerer(Activity apropos, String texte) {
        apropos.findViewById(R.id.aiderNous).performClick();
        // The dialog is read back as the latest one shown, so the click on aiderNous must have
        // opened it before this line.
        AlertDialog dialogue = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialogue.findViewById(R.id.suggestion)).getEditText().setText(texte);
        dialogue.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void suggestionEtContact() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.apropos);
        Activity apropos = suivre(accueil);

        suggerer(apropos, "");
        // Toasts only appear once the main looper runs, so attendre polls rather than asserting at
        // once.
        attendre(() -> "Veuillez remplir les champs".equals(ShadowToast.getTextOfLatestToast()));

        suggerer(apropos, "Plus de parfums, svp");
        attendre(() -> "Merci pour votre suggestion".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one entry proves the blank suggestion never reached the server; index 1 of the
        // stored array is the text.
        assertEquals(1, serveur.suggestions.size());
        assertEquals("Plus de parfums, svp", serveur.suggestions.get(0)[1]);

        apropos.findViewById(R.id.contact).performClick();
        // getNextStartedActivity consumes the recorded intent, so only this click's intent is
        // read.
        Intent appel = shadowOf(apropos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, appel.getAction());
        assertTrue(appel.getDataString().startsWith("tel:"));
    }
}
