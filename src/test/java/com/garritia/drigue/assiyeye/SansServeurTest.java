/*
 * Checks the no-connection path. With the server setting on an address where nothing listens, each
 * screen that loads from the server must swap in the panne view with its recrer button. Once the
 * setting points at the running server again, a retry must rebuild the home screen with its list.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MapBox.RechercherProduit;
import com.garritia.drigue.assiyeye.Recycler.Catalogue;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Societe.SocieteProdPromo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Server down: each screen that loads from it shows noconnection_layout, whose button retries. */
@RunWith(RobolectricTestRunner.class)
public class SansServeurTest extends AvecServeur {

    /** Opens the screen with nothing listening at the server's address, and waits for the panne view. */
    private Activity enPanne(Class<? extends Activity> ecran, Intent intent) {
        Activity activite = Robolectric.buildActivity(ecran, intent).setup().get();
        // The recrer button is the mark of the panne view that every screen tested shares, so it
        // is what the wait looks for.
        attendre(() -> activite.findViewById(R.id.recrer) != null);
        return activite;
    }

    @Test
    public void chaqueEcranMontreLaPanne() {
        pointerServeur("http://127.0.0.1:1/");
        enPanne(RechercherProduit.class, new Intent());
        // Only the search screen's toast is checked, and right after that screen, because a later
        // screen's toast would replace it.
        assertEquals("Vérifier votre connexion internet", ShadowToast.getTextOfLatestToast());
        enPanne(OfresPromotion.class, new Intent());
        enPanne(SocieteProdPromo.class, new Intent().putExtra("nomSociete", "Bijouterie Soleil"));
        Activity catalogue = enPanne(Catalogue.class, new Intent().putExtra("nomSociete", "Bijouterie Soleil"));
        // The catalogue's two tabs load separately, so the test waits until both lists are gone,
        // not just the first one to fail.
        attendre(() -> catalogue.findViewById(R.id.recyclerview) == null && catalogue.findViewById(R.id.recyclerArrivage) == null);
    }

    @Test
    public void reessayerRecreeLEcran() {
        pointerServeur("http://127.0.0.1:1/");
        ActivityController<MapActivity> accueil = Robolectric.buildActivity(MapActivity.class, new Intent()).setup();
        MapActivity premiere = accueil.get();
        attendre(() -> premiere.findViewById(R.id.recrer) != null);

        // The setting points back at the running server before the retry, so the recreated screen
        // can load.
        pointerServeur(adresse);
        premiere.findViewById(R.id.recrer).performClick();
        // Recreating gives the controller a new activity instance, so the test waits until get()
        // returns a different object.
        attendre(() -> accueil.get() != premiere);
        RecyclerView liste = accueil.get().findViewById(R.id.recyclerSociete);
        attendre(() -> liste.getChildCount() == 3);
        // After a successful load, the new screen must no longer hold the panne view.
        assertNull(accueil.get().findViewById(R.id.recrer));
    }
}
