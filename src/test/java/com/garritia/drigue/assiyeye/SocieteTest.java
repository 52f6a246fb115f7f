/*
 * Exercises a company's page reached from the home list: dial intents for two numbers, the web
 * links, the route through Direction to a geo URI, and the catalogue's two tabs with an arrival's
 * detail. It also covers a company whose catalogue is empty, and closing the catalogue before its
 * delayed request is answered. pageDe waits for the home list's three rows before clicking, so
 * rows are picked by index in the order the server gives them.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garritia.drigue.assiyeye.MapBox.Direction;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Recycler.Catalogue;
import com.garritia.drigue.assiyeye.Recycler.DetailArrivage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A company's page: dialer, web pages, route, and its catalogue in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class SocieteTest extends AvecServeur {

    /** Opens the page of the home list's row, in the stand-in's order. */
    private Activity pageDe(int rang) throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        RecyclerView liste = accueil.findViewById(R.id.recyclerSociete);
        // Clicking before the rows are laid out would find no child at rang.
        attendre(() -> liste.getChildCount() == 3);
        liste.getChildAt(rang).performClick();
        return suivre(accueil);
    }

    private static Intent apresClic(Activity activite, int id) {
        activite.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call gives the intent this
        // click started, provided nothing else was started in between.
        return shadowOf(activite).getNextStartedActivity();
    }

    @Test
    public void appelsPagesWebEtItineraire() throws Exception {
        Activity page = pageDe(0);

        Intent appel = apresClic(page, R.id.telephone);
        assertEquals(Intent.ACTION_DIAL, appel.getAction());
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        assertEquals("tel:+22890111111", appel.getDataString());
        assertEquals("tel:+22890111112", apresClic(page, R.id.nmroSociete).getDataString());

        assertEquals("https://www.facebook.com", apresClic(page, R.id.floatingFacebook).getDataString());
        assertEquals("https://twitter.com", apresClic(page, R.id.floatingTwitter).getDataString());
        assertEquals("https://www.youtube.com", apresClic(page, R.id.floatingYoutube).getDataString());

        page.findViewById(R.id.itineraireSociete).performClick();
        // Direction shows the name and coordinates that the company page passes as extras.
        Activity direction = suivre(page);
        assertEquals(Direction.class, direction.getClass());
        assertEquals("Bijouterie Soleil", texte(direction, R.id.nomDirection));
        Intent carte = apresClic(direction, R.id.itineraire);
        assertEquals(Intent.ACTION_VIEW, carte.getAction());
        // Worked URI: Uri.encode turns the space in the name into %20. The coordinates appear
        // twice, once as the geo point and once in the query, with the name in parentheses, as
        // Direction's click listener builds it.
        assertEquals("geo:6.1319,1.2228?q=6.1319,1.2228(Bijouterie%20Soleil)", carte.getDataString());
    }

    @Test
    public void catalogueProduitsEtArrivages() throws Exception {
        Activity page = pageDe(0);
        page.findViewById(R.id.catalogueLayout).performClick();
        Activity catalogue = suivre(page);
        assertEquals(Catalogue.class, catalogue.getClass());

        RecyclerView produits = catalogue.findViewById(R.id.recyclerview);
        RecyclerView arrivages = catalogue.findViewById(R.id.recyclerArrivage);
        // The pager keeps the neighbouring page alive, so both tab lists are in the view at once
        // and the test can wait on both counts.
        attendre(() -> produits.getChildCount() == 2 && arrivages.getChildCount() == 1);
        assertEquals("Montre classique", texte(produits.getChildAt(0), R.id.designation));
        assertEquals("25000", texte(produits.getChildAt(0), R.id.prixPromo));
        // Row images arrive through Picasso while the looper runs, hence the wait.
        attendre(() -> imageTelechargee(produits.getChildAt(0), R.id.image) && imageTelechargee(arrivages.getChildAt(0), R.id.image));

        arrivages.getChildAt(0).performClick();
        Activity detail = suivre(catalogue);
        assertEquals(DetailArrivage.class, detail.getClass());
        assertEquals("Montre sport", texte(detail, R.id.designationArrivage));
        assertEquals("Montre étanche à 100 m", texte(detail, R.id.descriptionArrivage));
        assertEquals("30000", texte(detail, R.id.prixArrivage));
        attendre(() -> imageTelechargee(detail.getWindow().getDecorView(), R.id.imageArrivage));

        // Parfumerie Lagune has neither products nor arrivals.
        Activity lagune = pageDe(2);
        lagune.findViewById(R.id.catalogueLayout).performClick();
        Activity vide = suivre(lagune);
        // An empty catalogue must show the message both as a toast and inside the screen, with
        // both tab lists removed.
        attendre(() -> "Aucun produit trouver ici".equals(ShadowToast.getTextOfLatestToast()));
        attendre(() -> vide.findViewById(R.id.recyclerview) == null && vide.findViewById(R.id.recyclerArrivage) == null);
        assertTrue(montre(vide.getWindow().getDecorView(), "Aucun produit trouver ici"));
    }

    @Test
    public void quitterLeCatalogueAvantLaReponse() {
        Intent intent = new Intent(app, Catalogue.class).putExtra("nomSociete", "Parfumerie Lagune");
        ActivityController<Catalogue> catalogue = Robolectric.buildActivity(Catalogue.class, intent).setup();
        // The activity is destroyed right after setup, before the delayed request, and every
        // dialog shown so far must already be closed.
        catalogue.pause().stop().destroy();
        for (Dialog attente : ShadowDialog.getShownDialogs()) {
            assertFalse(attente.isShowing());
        }
        // Long enough for a request sent after the one-second delay to be answered.
        long fin = System.currentTimeMillis() + 1500;
        // attendre keeps running the looper until the time has passed, so any delayed work and its
        // answer run against the destroyed activity. The test passes if nothing throws.
        attendre(() -> System.currentTimeMillis() > fin);
    }
}
