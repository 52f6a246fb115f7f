/*
 * Resolves the launcher activity through the package manager rather than naming a class, as a
 * device does when its icon is tapped. It starts that activity with the launcher intent and waits
 * for the partner list to show three companies in order. It then draws the screen into a bitmap
 * and writes it as a PNG. Native graphics mode and a fixed 360×640dp xhdpi screen give real pixels
 * at a known size.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the activity the manifest names MAIN/LAUNCHER lists the partners of the stand-in's
 * data file. The screen is written to target/accueil.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DemarrageTest extends AvecServeur {

    @Test
    public void lanceurListeLesPartenaires() throws Exception {
        Intent lanceur = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(lanceur, 0);
        // The resolved activity name is loaded by reflection, and the same launcher intent is
        // handed to the new activity.
        Class<? extends Activity> classe = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity accueil = Robolectric.buildActivity(classe, lanceur).setup().get();

        RecyclerView liste = accueil.findViewById(R.id.recyclerSociete);
        // The adapter is set and filled only after the server's answer comes back through the main
        // looper; 3 matches the names checked below.
        attendre(() -> liste.getAdapter() != null && liste.getChildCount() == 3);
        String[] noms = {"Bijouterie Soleil", "Chaussures Kara", "Parfumerie Lagune"};
        for (int i = 0; i < noms.length; i++) {
            assertEquals(noms[i], ((TextView) liste.getChildAt(i).findViewById(R.id.nomSociete)).getText().toString());
        }

        View ecran = accueil.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which layout during setup has already given it.
        Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
        ecran.draw(new Canvas(image));
        // FileOutputStream needs the target directory to exist under the working directory; the
        // stream is closed by try-with-resources.
        try (FileOutputStream sortie = new FileOutputStream("target/accueil.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
        }
    }
}
