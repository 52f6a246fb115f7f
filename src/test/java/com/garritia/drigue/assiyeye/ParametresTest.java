/*
 * Checks that the server address typed in the settings screen takes effect on a later screen. The
 * setting starts on an address where nothing listens. The test opens the settings from the home
 * menu, types the running server's address into the preference dialog and confirms it. It then
 * expects the product search to fill its list from that server.
 */
package com.garritia.drigue.assiyeye;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MapBox.RechercherProduit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the server address typed there is where the next request goes. */
@RunWith(RobolectricTestRunner.class)
public class ParametresTest extends AvecServeur {

    @Test
    public void adresseDuServeurChangee() throws Exception {
        pointerServeur("http://127.0.0.1:1/");
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.parametres);
        Parametres parametres = (Parametres) suivre(accueil);

        ListView reglages = parametres.findViewById(android.R.id.list);
        // The click at position 0 needs the single preference row to be laid out, so the test
        // waits for it instead of clicking an empty list.
        attendre(() -> reglages.getChildCount() == 1);
        shadowOf(reglages).performItemClick(0);
        Dialog dialogue = ShadowDialog.getLatestDialog();
        ((EditText) dialogue.findViewById(android.R.id.edit)).setText(adresse);
        ((AlertDialog) dialogue).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RechercherProduit recherche = ouvrir(RechercherProduit.class, new Intent());
        RecyclerView liste = recherche.findViewById(R.id.recyclerSearchProduit);
        // Seven rows can come only from the address typed in the dialog, since nothing answers at
        // the one set at the start.
        attendre(() -> liste.getAdapter() != null && liste.getAdapter().getItemCount() == 7);
    }
}
