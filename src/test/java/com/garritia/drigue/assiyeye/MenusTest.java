/*
 * Checks each screen's options menu against pairs of a menu item id and the activity class that
 * item must start. It then clicks exit and checks that only that screen finishes. verifier reads
 * its arguments in alternating id/class pairs, so an odd count or a swapped pair breaks its casts.
 * A home activity is opened first so the test can show that exit leaves it running.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.Recycler.Reservations;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.Inviter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared options menu leads to each screen it names; "exit" closes only the screen it is on. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends AvecServeur {

    /** Each item (an id, then the screen it opens) of the screen's menu, then its exit. */
    private static void verifier(Class<? extends Activity> ecran, Object... itemsEtEcrans) {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        Activity activite = ouvrir(ecran, new Intent());
        for (int i = 0; i < itemsEtEcrans.length; i += 2) {
            // The click runs the item's handler; the intent it starts is only recorded, then read
            // back on the next line.
            shadowOf(activite).clickMenuItem((Integer) itemsEtEcrans[i]);
            Intent ouvert = shadowOf(activite).getNextStartedActivity();
            // The screen's simple name is the failure message, so a mismatch names the menu at
            // fault; both values compared are fully qualified class names.
            assertEquals(ecran.getSimpleName(), ((Class<?>) itemsEtEcrans[i + 1]).getName(), ouvert.getComponent().getClassName());
        }
        shadowOf(activite).clickMenuItem(R.id.exit);
        // The screen is finishing but accueil is not, so exit closes only the activity whose menu
        // it was clicked in.
        assertTrue(activite.isFinishing());
        assertFalse(accueil.isFinishing());
    }

    @Test
    public void chaqueMenuMeneASesEcrans() {
        // Each screen lists only the items its own menu is expected to have: Aide's includes
        // Reservation and share, Parametres's the offers and announcements.
        verifier(Aide.class, R.id.home, MapActivity.class, R.id.historique, MonHistorique.class,
                R.id.Reservation, Reservations.class, R.id.apropos, About.class, R.id.share, Inviter.class);
        verifier(Parametres.class, R.id.home, MapActivity.class, R.id.historique, MonHistorique.class,
                R.id.apropos, About.class, R.id.menuOffres, OfresPromotion.class, R.id.menuAnnonce, Annonces.class);
        verifier(Reservations.class, R.id.home, MapActivity.class, R.id.historique, MonHistorique.class,
                R.id.Reservation, Reservations.class, R.id.apropos, About.class);
        verifier(MonHistorique.class, R.id.home, MapActivity.class, R.id.menuOffres, OfresPromotion.class,
                R.id.menuAnnonce, Annonces.class, R.id.apropos, About.class);
        // Here MapActivity is both the home opened by verifier and the screen under test, as two
        // separate instances.
        verifier(MapActivity.class, R.id.Reservation, Reservations.class, R.id.menuOffres, OfresPromotion.class,
                R.id.menuAnnonce, Annonces.class, R.id.historique, MonHistorique.class);
    }
}
