package com.garritia.drigue.assiyeye;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import serveur.ServeurStandIn;

/** Starts the server stand-in on a free port of this machine and points the server setting at it. */
public abstract class AvecServeur {

    static {
        // On Android, URLConnection.getContent() is the body's stream, whatever its type (the push
        // service's image downloads rely on it); the JDK would turn image/* into an AWT image source.
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connexion) throws IOException {
                    return connexion.getInputStream();
                }
            });
        } catch (Error dejaDefinie) {
            // an earlier test class of this JVM has set it
        }
    }

    protected ServeurStandIn serveur;
    protected Application app;
    /** The stand-in's address, which the server setting holds unless a test changes it. */
    protected String adresse;

    @Before
    public void demarrerServeur() throws Exception {
        app = RuntimeEnvironment.getApplication();
        serveur = new ServeurStandIn(Paths.get("stubs/server"));
        adresse = "http://127.0.0.1:" + serveur.demarrer(0) + "/";
        pointerServeur(adresse);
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
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("la condition attendue n'est pas arrivée", condition.getAsBoolean());
    }

    protected static <T extends Activity> T ouvrir(Class<T> classe, Intent intent) {
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** Opens the activity that the given one has just started, with the intent it was given. */
    protected static Activity suivre(Activity depuis) throws ClassNotFoundException {
        Intent intent = shadowOf(depuis).getNextStartedActivity();
        return ouvrir(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static String texte(Activity activite, int id) {
        return texte(activite.getWindow().getDecorView(), id);
    }

    protected static String texte(View vue, int id) {
        return ((TextView) vue.findViewById(id)).getText().toString();
    }

    /** Whether the image view shows a downloaded bitmap, not a resource such as the placeholder or the error icon. */
    protected static boolean imageTelechargee(View vue, int id) {
        Drawable image = ((ImageView) vue.findViewById(id)).getDrawable();
        return image instanceof BitmapDrawable && shadowOf(image).getCreatedFromResId() == -1;
    }

    /** Whether a text view under vue shows exactly this text. */
    protected static boolean montre(View vue, String texte) {
        if (vue instanceof TextView && ((TextView) vue).getText().toString().equals(texte)) {
            return true;
        }
        for (int i = 0; vue instanceof ViewGroup && i < ((ViewGroup) vue).getChildCount(); i++) {
            if (montre(((ViewGroup) vue).getChildAt(i), texte)) {
                return true;
            }
        }
        return false;
    }
}
