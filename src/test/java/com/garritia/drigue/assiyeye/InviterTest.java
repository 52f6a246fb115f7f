package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garritia.drigue.assiyeye.MapBox.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite: four icons, each with its word, each starting a web search. */
@RunWith(RobolectricTestRunner.class)
public class InviterTest extends AvecServeur {

    @Test
    public void quatreIconesCherchentSurLeWeb() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.share);
        Activity inviter = suivre(accueil);

        int[] icones = {R.id.facebook, R.id.twitter, R.id.gmail, R.id.youtube};
        String[] mots = {"Facebook", "Twitter", "Gmail", "YouTube"};
        for (int i = 0; i < icones.length; i++) {
            assertTrue(montre(inviter.getWindow().getDecorView(), mots[i]));
            inviter.findViewById(icones[i]).performClick();
            assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(inviter).getNextStartedActivity().getAction());
        }
    }
}
