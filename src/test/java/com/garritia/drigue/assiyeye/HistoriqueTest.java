/*
 * Fills the local history through PushTest's recevoir, then opens it from the home menu and walks
 * its four pager tabs in order. The tabs hold promotions, arrivals, announcements and
 * publications. Each of the first three rows opens a detail screen, and that screen's delete item
 * must remove the row from the database. The publication tab is checked only for its text. A
 * second test covers the empty history message and the announcements screen opened from the home
 * menu.
 */
package com.garritia.drigue.assiyeye;

import static com.garritia.drigue.assiyeye.GCMPackage.PushTest.recevoir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Recycler.DetailHistorique;
import com.garritia.drigue.assiyeye.Recycler.NewDetailAnnonce;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history of push messages in four tabs, their details and deletion, and the announcements screen. */
@RunWith(RobolectricTestRunner.class)
public class HistoriqueTest extends AvecServeur {

    /** The list of the history's tab, once the pager has shown it. */
    private static RecyclerView onglet(AppCompatActivity historique, int position) {
        ViewPager pager = historique.findViewById(R.id.container);
        pager.setCurrentItem(position);
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, and
        // the fragment is attached only after the looper runs, so the tag is awaited before
        // getView is read.
        attendre(() -> historique.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position) != null);
        View vue = historique.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
        RecyclerView liste = vue.findViewById(R.id.recyclerview);
        // One child, because every tab in this test holds exactly one row and its list fills
        // asynchronously.
        attendre(() -> liste.getChildCount() == 1);
        return liste;
    }

    private Activity ouvrirHistorique() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        // Robolectric only records the intent the menu starts; suivre builds the history activity
        // from it.
        shadowOf(accueil).clickMenuItem(R.id.historique);
        return suivre(accueil);
    }

    @Test
    public void ongletsDetailsEtSuppressions() throws Exception {
        recevoir("nature", "produitPromotion", "designation", "Bague argent", "prixPromotion", "9000", "description", "Bague en argent massif",
                "finPromotion", "2027-01-31", "nomSociete", "Bijouterie Soleil", "imageProduit", "bague.png");
        recevoir("nature", "arrivageParticulier", "designation", "Montre sport", "prixPromotion", "30000", "nomSociete", "Bijouterie Soleil",
                "description", "Montre étanche", "imageProduit", "montresport.png");
        recevoir("nature", "annonce", "nomSociete", "Parfumerie Lagune", "titre", "Soldes", "contenu", "-20 % sur tout");
        recevoir("nature", "publication", "numero", "90123456", "nom", "Kossi", "contenu", "Vends vélo", "image", "photo.png");
        DatabaseOperation base = new DatabaseOperation(app);
        // As the history does before reading, whether or not the service's tasks have run yet.
        base.creerTableArrivage(base);
        base.creerTablePublication(base);
        // Promotion and arrival rows depend on image downloads, so they are awaited; the
        // announcement is stored at once, and the publication is awaited later, just before its
        // tab.
        attendre(() -> base.getInformation(base).getCount() == 1 && base.recupererArrivage(base).getCount() == 1);

        AppCompatActivity historique = (AppCompatActivity) ouvrirHistorique();
        assertEquals(MonHistorique.class, historique.getClass());

        View promotion = onglet(historique, 0).getChildAt(0);
        assertEquals("Bague en argent massif", texte(promotion, R.id.descriptionStocker));
        assertEquals("9000", texte(promotion, R.id.prixPromoStocker));
        // The tap records an intent for DetailHistorique, which suivre then opens from that
        // intent.
        promotion.performClick();
        Activity detail = suivre(historique);
        assertEquals(DetailHistorique.class, detail.getClass());
        assertEquals("9000", texte(detail, R.id.prixDetail));
        assertTrue(texte(detail, R.id.finPromo).startsWith("Fin de la promotion sur le :\n"));
        // Deletion is checked without waiting, so the delete item must remove the row before the
        // click returns.
        shadowOf(detail).clickMenuItem(R.id.supprimerItem);
        assertEquals(0, base.getInformation(base).getCount());

        View arrivage = onglet(historique, 1).getChildAt(0);
        assertEquals("Montre étanche", texte(arrivage, R.id.descriptionStocker));
        assertEquals("30000", texte(arrivage, R.id.prixPromoStocker));
        arrivage.performClick();
        detail = suivre(historique);
        // An arrival has no end date, so the finPromo view holds the new-product sentence instead,
        // double space included.
        assertTrue(texte(detail, R.id.finPromo).startsWith("Montre sport  est un nouveau produit"));
        shadowOf(detail).clickMenuItem(R.id.supprimerItem);
        assertEquals(0, base.recupererArrivage(base).getCount());

        // The announcements tab opens NewDetailAnnonce rather than DetailHistorique.
        onglet(historique, 2).getChildAt(0).performClick();
        Activity annonce = suivre(historique);
        assertEquals(NewDetailAnnonce.class, annonce.getClass());
        assertEquals("Soldes", texte(annonce, R.id.titreAnnonceDetail));
        shadowOf(annonce).clickMenuItem(R.id.supprimerItem);
        assertEquals(0, base.recupererAnnonce(base).getCount());

        // The publication row is awaited before opening tab 3, because onglet expects its list to
        // show exactly one row.
        attendre(() -> base.recupererPublication(base).getCount() == 1);
        View publication = onglet(historique, 3).getChildAt(0);
        assertEquals("Kossi", texte(publication, R.id.nomPublier));
        assertEquals("Vends vélo", texte(publication, R.id.messagePublier));
    }

    @Test
    public void historiqueVideEtAnnonces() throws Exception {
        Activity historique = ouvrirHistorique();
        // montre walks the whole view tree for a text view showing exactly this message.
        attendre(() -> montre(historique.getWindow().getDecorView(), "Aucun historique pour le moment"));

        // An announcement needs no download, so its row exists once recevoir returns and the
        // screen opened next can list it.
        recevoir("nature", "annonce", "nomSociete", "Parfumerie Lagune", "titre", "Soldes", "contenu", "-20 % sur tout");
        // A fresh home screen is opened because menuAnnonce is clicked from MapActivity, not from
        // the history.
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.menuAnnonce);
        Activity annonces = suivre(accueil);
        RecyclerView liste = annonces.findViewById(R.id.recyclerview);
        attendre(() -> liste.getChildCount() == 1);
        assertEquals("Soldes", texte(liste.getChildAt(0), R.id.titreAnn));
        assertEquals("Parfumerie Lagune", texte(liste.getChildAt(0), R.id.societeAnn));
    }
}
