/*
 * Covers reservations. The first test opens Detail with the extras a promoted product's row
 * supplies and reserves twice. It then expects one grouped row whose quantity and total follow
 * from the price, and the same total in the dialog opened from the menu. The second test opens the
 * reservations screen with nothing reserved.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Recycler.Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserving from a promoted product's detail, then the reservations screen and its total. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest extends AvecServeur {

    @Test
    public void reserverPuisVoirLesReservations() throws Exception {
        // The extras SocietePromAdapter's rows hand to Detail.
        Intent produit = new Intent().putExtra("img", adresse + "uploads/produitpromotion/bague.png")
                .putExtra("desi", "Bague argent").putExtra("desc", "Bague en argent massif").putExtra("prixPromo", "9000");
        Detail detail = ouvrir(Detail.class, produit);
        View reserver = detail.findViewById(R.id.reserver);
        reserver.performClick();
        assertEquals("Produit réservé", ShadowToast.getTextOfLatestToast());
        // The second press reserves the same product again, and the list below shows one row with
        // quantity 2, so a repeat adds to the quantity instead of making a new row.
        reserver.performClick();

        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.Reservation);
        Activity reservations = suivre(accueil);
        RecyclerView liste = reservations.findViewById(R.id.recyclerviews);
        attendre(() -> liste.getChildCount() == 1);
        assertEquals("Bague argent", texte(liste.getChildAt(0), R.id.designationRes));
        assertEquals("2", texte(liste.getChildAt(0), R.id.quantite));
        // Worked total: 9000 × 2 = 18000, shown in the row as "18000.0", the way a double prints,
        // and in the dialog as "18000 F CFA".
        assertEquals("18000.0", texte(liste.getChildAt(0), R.id.prixTotalRes));

        shadowOf(reservations).clickMenuItem(R.id.total);
        Dialog total = ShadowDialog.getLatestDialog();
        // montre searches the dialog's whole view tree for the exact text, so no view id is
        // needed.
        assertTrue(montre(total.getWindow().getDecorView(), "18000 F CFA"));
    }

    @Test
    public void aucuneReservation() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.Reservation);
        Activity reservations = suivre(accueil);
        // Asserted without waiting, because the empty message is expected right after setup.
        assertTrue(montre(reservations.getWindow().getDecorView(), "Vous n'avez aucune réservation"));
    }
}
