/*
 * Opens the invite screen from the home menu and checks its four icons, matched to their labels
 * and sites by index across the three arrays. For each icon, the label must be shown and a tap
 * must start an ACTION_VIEW intent for the site. It then lets only registered activities handle
 * intents and expects a tap to show a toast.
 */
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
import org.robolectric.shadows.ShadowToast;

/** Invite: four icons, each with its word, each opening its site. */
@RunWith(RobolectricTestRunner.class)
public class InviterTest extends AvecServeur {

    @Test
    public void quatreIconesOuvrentLeurSite() throws Exception {
        MapActivity accueil = ouvrir(MapActivity.class, new Intent());
        shadowOf(accueil).clickMenuItem(R.id.share);
        Activity inviter = suivre(accueil);

        int[] icones = {R.id.facebook, R.id.twitter, R.id.gmail, R.id.youtube};
        String[] mots = {"Facebook", "Twitter", "Gmail", "YouTube"};
        String[] sites = {"http://www.facebook.com", "http://www.twitter.com", "http://www.gmail.com", "http://www.youtube.com"};
        for (int i = 0; i < icones.length; i++) {
            assertTrue(montre(inviter.getWindow().getDecorView(), mots[i]));
            inviter.findViewById(icones[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass reads only its own tap's
            // intent.
            Intent site = shadowOf(inviter).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, site.getAction());
            assertEquals(sites[i], site.getDataString());
        }

        // With no browser on the device, the tap says so instead of crashing.
        shadowOf(app).checkActivities(true);
        // With checkActivities(true), starting an intent no activity handles fails, and the screen
        // is expected to catch that and show the toast.
        inviter.findViewById(R.id.gmail).performClick();
        assertEquals("Aucune application pour ouvrir ce lien", ShadowToast.getTextOfLatestToast());
    }
}
