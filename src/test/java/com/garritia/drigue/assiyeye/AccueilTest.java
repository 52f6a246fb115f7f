/*
 * Checks the home screen against the test server's three partners. They must be listed, stored
 * locally with a logo that decodes, narrowed by a search, and opened on their company page with
 * the right phones, address and coordinates.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.Societe.SocieteCollapse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home: the partners are listed, kept with their logo, searched by name, and open their page. */
@RunWith(RobolectricTestRunner.class)
public class AccueilTest extends AvecServeur {

    @Test
    public void partenairesGardesFiltresEtOuverts() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        RecyclerView liste = accueil.findViewById(R.id.recyclerSociete);
        attendre(() -> liste.getChildCount() == 3);

        DatabaseOperation base = new DatabaseOperation(app);
        // The table fills after the list, because each company is stored only once its logo has
        // downloaded.
        attendre(() -> base.recupererSociete(base).getCount() == 3);
        Cursor kara = base.recupererSocieteSpecifique(base, "Chaussures Kara");
        kara.moveToFirst();
        // Column 0 holds the logo bytes, which must decode back to an image.
        assertNotNull(UtilsBytes.getImage(kara.getBlob(0)));
        // Column 4 is expected to hold the second phone number, the one the page shows under
        // telephone1.
        assertEquals("+22890222222", kara.getString(4));

        ((SearchView) accueil.findViewById(R.id.searchSociete)).setQuery("KAR", false);
        // The upper-case fragment "KAR" is expected to match "Chaussures Kara", so the search must
        // ignore case and match inside the name.
        attendre(() -> liste.getChildCount() == 1);
        assertEquals("Chaussures Kara", ((TextView) liste.getChildAt(0).findViewById(R.id.nomSociete)).getText().toString());

        liste.getChildAt(0).performClick();
        Activity page = suivre(accueil);
        assertEquals(SocieteCollapse.class, page.getClass());
        assertEquals("+22890222221", texte(page, R.id.telephone));
        assertEquals("+22890222222", texte(page, R.id.telephone1));
        assertEquals("45 boulevard du Mono, Lomé", texte(page, R.id.adresse));
        // The coordinates reach the page as string extras.
        assertEquals("6.1375", page.getIntent().getStringExtra("latitude"));
        assertEquals("1.2123", page.getIntent().getStringExtra("longitude"));
    }
}
