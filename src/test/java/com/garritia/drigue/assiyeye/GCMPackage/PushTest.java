/*
 * Feeds push messages to GCMPushReceiverService the way the host does, as an intent whose extras
 * are the message fields. Each message is checked on two sides: the notification posted through
 * NotificationManager and the rows written by DatabaseOperation. recevoir starts a fresh service
 * per message and is shared with HistoriqueTest. Some message kinds store their data through tasks
 * that download images from the test server, so those checks poll with attendre. The helpers read
 * notification id 0, so each message's notification is expected to replace the previous one.
 */
package com.garritia.drigue.assiyeye.GCMPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.garritia.drigue.assiyeye.AvecServeur;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Pub.Annonces;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages, delivered as the host does: the service started with the message as extras. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AvecServeur {

    private DatabaseOperation base;

    @Before
    public void ouvrirBase() {
        base = new DatabaseOperation(app);
    }

    /** Hands one message (keys and values in turn) to the push service. */
    public static void recevoir(String... clesValeurs) {
        // Fields are read in key/value pairs, so an odd count throws on the missing value; every
        // value is put as a String.
        Intent message = new Intent();
        for (int i = 0; i < clesValeurs.length; i += 2) {
            message.putExtra(clesValeurs[i], clesValeurs[i + 1]);
        }
        // create then startCommand with flags 0 and start id 1 run onCreate and onStartCommand
        // directly on the test thread.
        Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 1);
    }

    private Notification notification() {
        // Reads only notification id 0, the one each message is expected to post or replace.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private String texteNotifie() {
        return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private String ecranOuvert() {
        // The screen a tap would open is the component of the intent saved in the notification's
        // PendingIntent.
        return shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void annonceStockeeEtNotifiee() {
        // A zone where it is now 15:00 or later: the date is kept on the 24-hour clock.
        TimeZone zone = TimeZone.getDefault();
        // Picks an offset that makes the local hour 15. At 03 UTC, decalage is 12, giving GMT+12;
        // at 23 UTC it is -8. Only at 00 UTC does it reach 15, which the ternary wraps by 24 to
        // -9, the previous day's 15:00.
        int decalage = 15 - LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", decalage > 14 ? decalage - 24 : decalage)));
        try {
            recevoir("nature", "annonce", "nomSociete", "Parfumerie Lagune", "titre", "Soldes", "contenu", "-20 % sur tout");
        } finally {
            // Restored in finally, so later tests see the original zone even if the service
            // throws.
            TimeZone.setDefault(zone);
        }
        Cursor annonces = base.recupererAnnonce(base);
        assertTrue(annonces.moveToFirst());
        assertEquals("Soldes", annonces.getString(0));
        assertEquals("-20 % sur tout", annonces.getString(1));
        assertEquals("Parfumerie Lagune", annonces.getString(2));
        // Hour 15 or 16 allows for the clock passing the hour during the test; the pattern also
        // fixes the date and time format.
        assertTrue(annonces.getString(3), annonces.getString(3).matches("\\d{4}-\\d\\d-\\d\\d 1[56]:\\d\\d"));
        assertEquals("Parfumerie Lagune / Soldes", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("-20 % sur tout", texteNotifie());
        assertEquals(Annonces.class.getName(), ecranOuvert());
    }

    @Test
    public void imagesTelechargeesPuisStockees() {
        // The arrival task creates its table before it looks at the image, stored or not.
        recevoir("nature", "arrivageParticulier", "designation", "Inconnu", "prixPromotion", "1000", "nomSociete", "Bijouterie Soleil",
                "description", "sans image", "imageProduit", "absente.png");
        // absente.png is missing on the server, so the test waits for the table rather than a row,
        // then sees no row was stored.
        attendre(() -> tableExiste("arrivage"));
        assertEquals(0, base.recupererArrivage(base).getCount());

        recevoir("nature", "produitPromotion", "designation", "Bague argent", "prixPromotion", "9000", "description", "Bague en argent massif",
                "finPromotion", "2027-01-31", "nomSociete", "Bijouterie Soleil", "imageProduit", "bague.png");
        // The notification text is checked at once while the image download is still pending; the
        // double spaces are part of the expected text.
        assertEquals("Bague argent à prix promotionnel de  9000 FCFA TTC", texteNotifie());
        recevoir("nature", "arrivageParticulier", "designation", "Montre sport", "prixPromotion", "30000", "nomSociete", "Bijouterie Soleil",
                "description", "Montre étanche", "imageProduit", "montresport.png");
        assertEquals("Arrivage de Montre sport à un prix  de  30000 FCFA TTC", texteNotifie());
        recevoir("nature", "publication", "numero", "90123456", "nom", "Kossi", "contenu", "Vends vélo", "image", "photo.png");
        assertEquals("Kossi Viens de publier un article", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A publication's notification opens MapActivity, not the announcements screen.
        assertEquals(MapActivity.class.getName(), ecranOuvert());

        // All three stored rows wait on image downloads, so they are awaited together; the single
        // arrival row also shows that absente.png added nothing.
        attendre(() -> base.getInformation(base).getCount() == 1 && base.recupererArrivage(base).getCount() == 1
                && tableExiste("publication") && base.recupererPublication(base).getCount() == 1);
        Cursor promotion = base.getInformation(base);
        promotion.moveToFirst();
        assertEquals("Bijouterie Soleil", promotion.getString(0));
        assertEquals("9000", promotion.getString(2));
        assertEquals("2027-01-31", promotion.getString(5));
        // Column 4 holds the downloaded image bytes, which must not be empty.
        assertTrue(promotion.getBlob(4).length > 0);
        Cursor publication = base.recupererPublication(base);
        publication.moveToFirst();
        assertEquals("90123456", publication.getString(1));
        assertEquals("Kossi", publication.getString(2));
    }

    @Test
    public void partenairesEtPositions() {
        // The company is stored first so the position and removal messages have a row to act on.
        base.creerTableSociete(base);
        base.insererSociete(base, new byte[]{1}, "Chaussures Kara", "Lomé", "1", "2", "Mode", "http://kara.example", "6.1375", "1.2123", "Mode");

        recevoir("nature", "partenaire", "nomSociete", "Chaussures Kara");
        assertEquals("La société Chaussures Kara est devenue notre partenaire.", texteNotifie());
        recevoir("nature", "miseajour", "information", "Nouvelle version disponible");
        assertEquals("Nouvelle version disponible", texteNotifie());

        recevoir("nature", "position", "nomSociete", "Chaussures Kara", "latitude", "6.2", "longitude", "1.3", "message", "Nous avons déménagé");
        assertEquals("Nous avons déménagé", texteNotifie());
        Cursor kara = base.recupererSocieteSpecifique(base, "Chaussures Kara");
        kara.moveToFirst();
        // Columns 7 and 8 held 6.1375 and 1.2123 before the position message replaced them.
        assertEquals("6.2", kara.getString(7));
        assertEquals("1.3", kara.getString(8));

        recevoir("nature", "supprimerpartenaire", "societe", "Chaussures Kara", "message", "Kara nous quitte");
        assertEquals("Kara nous quitte", texteNotifie());
        // moveToFirst returns false once the removal, keyed by the societe field, has deleted the
        // row.
        assertFalse(base.recupererSocieteSpecifique(base, "Chaussures Kara").moveToFirst());
    }

    private boolean tableExiste(String table) {
        // Counts rows in sqlite_master with that exact table name; exactly 1 means the table
        // exists.
        return base.getReadableDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{table}).getCount() == 1;
    }
}
