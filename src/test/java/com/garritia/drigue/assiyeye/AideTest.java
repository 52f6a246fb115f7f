/*
 * Opens the help screen from the home menu and checks its five slides in order. Each slide is
 * compared with the picture and background colour at the same index of the two arrays.
 */
package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help: five slides, each with its picture and colour. */
@RunWith(RobolectricTestRunner.class)
public class AideTest extends AvecServeur {

    @Test
    public void cinqDiapositives() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.aide);
        Aide aide = (Aide) suivre(accueil);

        // images and couleurs are parallel: index i gives slide i's drawable and colour.
        int[] images = {R.drawable.pos, R.drawable.cata, R.drawable.montre, R.drawable.nousloc, R.drawable.reserv};
        String[] couleurs = {"#FF03C6FC", "#FF33DE03", "#FFC8A5F5", "#FFFC9C01", "#FF03FC8C"};
        List<Fragment> diapositives = aide.getSlides();
        assertEquals(5, diapositives.size());
        for (int i = 0; i < 5; i++) {
            // A slide's view exists only once the pager has shown it, so each slide is brought up
            // before its view is read.
            aide.getPager().setCurrentItem(i);
            Fragment diapositive = diapositives.get(i);
            attendre(() -> diapositive.getView() != null);
            assertEquals(Color.parseColor(couleurs[i]), ((ISlideBackgroundColorHolder) diapositive).getDefaultBackgroundColor());
            ImageView image = diapositive.getView().findViewById(R.id.image);
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
