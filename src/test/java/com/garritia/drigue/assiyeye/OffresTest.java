/*
 * Follows the offers path from the home menu. It starts at the list of companies with promotions,
 * narrows it with the search view, then opens one company's promoted products and one product's
 * detail. Each step waits with attendre for the server's answers and image downloads, then opens
 * the next screen from the intent the previous one started. The asserted figures come from the
 * server's data: three companies, and one product at 12000 struck through beside 9000.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Recycler.Detail;
import com.garritia.drigue.assiyeye.Societe.SocieteProdPromo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offers: the companies with promotions, then one company's promoted products and their detail. */
@RunWith(RobolectricTestRunner.class)
public class OffresTest extends AvecServeur {

    @Test
    public void societesEnPromotionPuisProduits() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.menuOffres);
        Activity offres = suivre(accueil);
        RecyclerView societes = offres.findViewById(R.id.recyclerViewOffre);
        // The first card must show a downloaded bitmap, not a placeholder or error resource.
        attendre(() -> societes.getChildCount() == 3 && imageTelechargee(societes.getChildAt(0), R.id.imageCardView));

        ((SearchView) offres.findViewById(R.id.searchViewOffre)).setQuery("soleil", false);
        // The test expects the lowercase query soleil to keep only Bijouterie Soleil, leaving one
        // card.
        attendre(() -> societes.getChildCount() == 1);
        societes.getChildAt(0).performClick();
        Activity promotions = suivre(offres);
        assertEquals(SocieteProdPromo.class, promotions.getClass());
        // The chosen company reaches the next screen as the nomSociete extra.
        assertEquals("Bijouterie Soleil", promotions.getIntent().getStringExtra("nomSociete"));

        RecyclerView produits = promotions.findViewById(R.id.recyclerProdProm);
        attendre(() -> produits.getChildCount() == 1);
        View ligne = produits.getChildAt(0);
        assertEquals("Bague argent", texte(ligne, R.id.designation));
        assertEquals("12000", texte(ligne, R.id.prix));
        // The original price stays visible but struck through by the paint flag, beside the
        // promoted price.
        assertTrue((((TextView) ligne.findViewById(R.id.prix)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("9000", texte(ligne, R.id.prixPromo));
        // The product image loads after the text, so it is awaited on its own.
        attendre(() -> imageTelechargee(ligne, R.id.image));

        ligne.performClick();
        Activity detail = suivre(promotions);
        assertEquals(Detail.class, detail.getClass());
        assertEquals("Bague argent", texte(detail, R.id.designationDetail));
        assertEquals("9000", texte(detail, R.id.prixDetail));
        // imageTelechargee takes a View, so the detail's image is looked up from the window's
        // decor view.
        attendre(() -> imageTelechargee(detail.getWindow().getDecorView(), R.id.imageDetail));
    }
}
