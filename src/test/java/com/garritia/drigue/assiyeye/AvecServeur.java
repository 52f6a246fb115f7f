package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import serveur.ServeurStandIn;

/** Starts the server stand-in on a free port of this machine and points the server setting at it. */
public abstract class AvecServeur {

    protected ServeurStandIn serveur;
    protected Application app;

    @Before
    public void demarrerServeur() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serveur = new ServeurStandIn(Paths.get("stubs/server"));
        pointerServeur("http://127.0.0.1:" + serveur.demarrer(0) + "/");
    }

    @After
    public void arreterServeur() {
        serveur.arreter();
    }

    protected void pointerServeur(String adresse) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("adresse_serveur", adresse).commit();
    }

    /** Runs the main looper (delayed requests, Volley and Picasso answers) until the condition holds. */
    protected static void attendre(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("la condition attendue n'est pas arrivée", condition.getAsBoolean());
    }
}
