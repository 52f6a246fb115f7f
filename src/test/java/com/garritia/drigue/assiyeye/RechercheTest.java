/*
 * Walks the search flow from the home menu: the search list, a text filter, a product's detail,
 * then the page of the company that sells it. Both tests wait for three companies in the local
 * company table before searching. The first follows a product through to the route intent. The
 * second first removes one company through a push message, then checks that its page still opens,
 * with an empty phone field.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.GCMPackage.PushTest;
import com.garritia.drigue.assiyeye.MapBox.DetailProduit;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MapBox.RechercherProduit;
import com.garritia.drigue.assiyeye.Societe.SocieteCollapse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Product search from the home menu, down to a visit of the company kept in the local table. */
@RunWith(RobolectricTestRunner.class)
public class RechercheTest extends AvecServeur {

    @Test
    public void rechercheFiltreEtVisiteLaSociete() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        DatabaseOperation base = new DatabaseOperation(app);
        // Searching only after the three local rows exist keeps the later company page from
        // depending on timing.
        attendre(() -> base.recupererSociete(base).getCount() == 3);

        shadowOf(accueil).clickMenuItem(R.id.rechercher);
        Activity recherche = suivre(accueil);
        assertEquals(RechercherProduit.class, recherche.getClass());
        RecyclerView liste = recherche.findViewById(R.id.recyclerSearchProduit);
        // The unfiltered list holds seven products, and the filter below must bring it down to
        // two.
        attendre(() -> liste.getAdapter() != null && liste.getAdapter().getItemCount() == 7);

        ((SearchView) recherche.findViewById(R.id.searchProduit)).setQuery("montre", false);
        // Two counts are checked: the adapter count shows the filter ran, and the child count
        // shows both rows are laid out before getChildAt reads them.
        attendre(() -> liste.getAdapter().getItemCount() == 2 && liste.getChildCount() == 2);
        // Index 1 holds "Montre sport", so index 0 is the product whose detail is checked below.
        assertEquals("Montre sport", texte(liste.getChildAt(1), R.id.designationProduit));
        // Row images load while the looper runs, so the test waits for the downloaded bitmap
        // instead of asserting.
        attendre(() -> imageTelechargee(liste.getChildAt(0), R.id.imageProduit));

        liste.getChildAt(0).performClick();
        Activity detail = suivre(recherche);
        assertEquals(DetailProduit.class, detail.getClass());
        assertEquals("Montre classique", texte(detail, R.id.designationDetail));
        assertEquals("25000", texte(detail, R.id.prixDetail));
        attendre(() -> imageTelechargee(detail.getWindow().getDecorView(), R.id.imgDetail));

        detail.findViewById(R.id.clikSociete).performClick();
        Activity visite = suivre(detail);
        assertEquals(SocieteCollapse.class, visite.getClass());
        assertEquals("+22890111111", texte(visite, R.id.telephone));
        assertEquals("12 rue du Commerce, Lomé", texte(visite, R.id.adresse));
        visite.findViewById(R.id.itineraireSociete).performClick();
        Intent itineraire = shadowOf(visite).getNextStartedActivity();
        // The route intent carries the company's coordinates as string extras.
        assertEquals("6.1319", itineraire.getStringExtra("latitude"));
        assertEquals("1.2228", itineraire.getStringExtra("longitude"));
    }

    @Test
    public void visiteDUneSocieteQuiAQuitteLesPartenaires() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        DatabaseOperation base = new DatabaseOperation(app);
        attendre(() -> base.recupererSociete(base).getCount() == 3);
        // The push message removes the company locally, but the search is still expected to list
        // its product, so the detail still names the company.
        PushTest.recevoir("nature", "supprimerpartenaire", "societe", "Bijouterie Soleil", "message", "Soleil nous quitte");

        shadowOf(accueil).clickMenuItem(R.id.rechercher);
        Activity recherche = suivre(accueil);
        RecyclerView liste = recherche.findViewById(R.id.recyclerSearchProduit);
        ((SearchView) recherche.findViewById(R.id.searchProduit)).setQuery("montre", false);
        attendre(() -> liste.getAdapter() != null && liste.getChildCount() == 2);
        liste.getChildAt(0).performClick();
        Activity detail = suivre(recherche);
        assertEquals("Bijouterie Soleil", texte(detail, R.id.societeNom));

        detail.findViewById(R.id.clikSociete).performClick();
        Activity visite = suivre(detail);
        assertEquals(SocieteCollapse.class, visite.getClass());
        // With no local row for the company, the page must still open, with its phone field empty.
        assertEquals("", texte(visite, R.id.telephone));
    }
}
