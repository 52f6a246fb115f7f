/*
 * Checks DatabaseOperation's storage rules on the Robolectric SQLite database. Promotions and
 * arrivals keep one row per designation and company. Repeated reservations of one item merge into
 * a capped row. The user and photo tables keep a single row. Each call passes the helper itself as
 * its first argument. ligne finds a row by designation and company in a fresh cursor, so the
 * assertions don't depend on row order.
 */
package com.garritia.drigue.assiyeye.Database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local rules the history, reservations and profile rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOperationTest {

    /**
     * Built with the test application's context when each test instance is created, so every test
     * method gets its own helper.
     */
    private final DatabaseOperation base = new DatabaseOperation(RuntimeEnvironment.getApplication());
    private final byte[] image = {1, 2, 3};

    /** The first row matching designation and company, in getInformation's or recupererArrivage's columns. */
    private static Cursor ligne(Cursor lignes, int colonneDesignation, int colonneSociete, String designation, String societe) {
        // Moves the cursor forward, so each lookup needs a new cursor from its query rather than
        // reusing one already scanned.
        while (lignes.moveToNext()) {
            if (designation.equals(lignes.getString(colonneDesignation)) && societe.equals(lignes.getString(colonneSociete))) {
                return lignes;
            }
        }
        // Fails with the designation and company named instead of returning null, so a missing row
        // is reported where it happens.
        throw new AssertionError(designation + " de " + societe + " absent");
    }

    @Test
    public void promotionsEtArrivagesCleesSurDesignationEtSociete() {
        base.mettreInformation(base, "Soleil", "Bague", "9000", "argent", image, "2027-01-31", "2026-12-01 10:00");
        base.mettreInformation(base, "Kara", "Bague", "5000", "acier", image, "2027-01-15", "2026-12-01 10:00");
        // Same designation and company as the first row: the test expects only the time (column 6)
        // to change while the price stays 9000, leaving 2 rows.
        base.mettreInformation(base, "Soleil", "Bague", "1", "autre", image, "2027-03-01", "2026-12-02 09:00");
        assertEquals(2, base.getInformation(base).getCount());
        Cursor soleil = ligne(base.getInformation(base), 1, 0, "Bague", "Soleil");
        assertEquals("9000", soleil.getString(2));
        assertEquals("2026-12-02 09:00", soleil.getString(6));
        assertEquals("2026-12-01 10:00", ligne(base.getInformation(base), 1, 0, "Bague", "Kara").getString(6));

        // The arrival table is created before inserting; its company sits in column 4 and its time
        // in column 5, unlike getInformation's columns 0 and 6.
        base.creerTableArrivage(base);
        base.insererArrivage(base, "Soleil", "Montre", "30000", "sport", image, "2026-12-01 10:00");
        base.insererArrivage(base, "Kara", "Montre", "20000", "ville", image, "2026-12-01 10:00");
        base.insererArrivage(base, "Soleil", "Montre", "1", "autre", image, "2026-12-02 09:00");
        assertEquals(2, base.recupererArrivage(base).getCount());
        Cursor arrivage = ligne(base.recupererArrivage(base), 1, 4, "Montre", "Soleil");
        assertEquals("30000", arrivage.getString(2));
        assertEquals("2026-12-02 09:00", arrivage.getString(5));
        assertEquals("2026-12-01 10:00", ligne(base.recupererArrivage(base), 1, 4, "Montre", "Kara").getString(5));
    }

    @Test
    public void reservationsPlafonneesACinqEtTotal() {
        // Six identical Bague reservations at 9000: the test expects one row with quantity capped
        // at 5 and a total of 5 × 9000 = 45000.
        for (int i = 0; i < 6; i++) {
            base.mettreInformationRes(base, "Bague", "9000", "9000", "1", "bague.png");
        }
        base.mettreInformationRes(base, "Baskets", "15000", "15000", "1", "baskets.png");
        Cursor reservations = base.getInformationRes(base);
        assertEquals(2, reservations.getCount());
        reservations.moveToFirst();
        assertEquals("Bague", reservations.getString(0));
        assertEquals(5, reservations.getInt(2));
        assertEquals(45000.0, reservations.getDouble(3), 0);

        // The grand total adds every row: 45000 for the capped Bague plus 15000 for Baskets gives
        // 60000.
        Cursor total = base.recupererTotalReservation(base);
        total.moveToFirst();
        assertEquals(60000.0, total.getDouble(0), 0);
    }

    @Test
    public void utilisateurEtImage() {
        base.mettreUtilisateur(base, "kofi");
        // The second insert of the same name must not add a row; the rename then turns the single
        // kofi row into yao.
        base.mettreUtilisateur(base, "kofi");
        base.modifierUtilisateur(base, "kofi", "yao");
        Cursor utilisateurs = base.recupererUtilisateur(base);
        assertEquals(1, utilisateurs.getCount());
        utilisateurs.moveToFirst();
        assertEquals("yao", utilisateurs.getString(0));

        base.creerTablePhoto(base);
        base.insertImage(base, image);
        // The update must replace the stored blob rather than add a row, leaving one row holding
        // {9}.
        base.updateImage(base, new byte[]{9});
        assertEquals(1, base.voirImageExiste(base).getCount());
        assertArrayEquals(new byte[]{9}, base.recupererImageUtili(base));
    }
}
