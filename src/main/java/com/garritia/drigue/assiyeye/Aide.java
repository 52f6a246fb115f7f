/*
 * Shows a five-slide AppIntro walkthrough, each slide explaining how to reach a feature from the
 * app menu, and offers an options menu for jumping to other screens. onCreate builds the slides
 * and turns off the skip and progress buttons, so the user moves between slides by swiping. The
 * menu handler either starts the chosen activity or closes this one. The slide and color callbacks
 * pass straight to AppIntro or return fixed values.
 */
package com.garritia.drigue.assiyeye;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Recycler.Reservations;
import com.garritia.drigue.assiyeye.Tabbed.MonHistorique;
import com.garritia.drigue.assiyeye.UserRegister.Inviter;

public class Aide extends AppIntro implements ISlideBackgroundColorHolder {
    Button afficher ;
    TextView valeur ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppIntro's own setup in super.onCreate has to run before any addSlide call.
        super.onCreate(savedInstanceState);

        // Note here that we DO NOT use setContentView();

        // Just set a title, description, background and image. AppIntro will do the rest.
        addSlide(AppIntroFragment.newInstance("Voulez-vous vous géolocalisez ?", "C'est très facile et pratique. Allez juste dans le menu et appuyer sur l'option \"Ma position\"", R.drawable.pos, Color.parseColor("#FF03C6FC")));
        // Each slide takes a title, a description, a drawable and a background color, and the user
        // pages through them in the order these calls are made.
        addSlide(AppIntroFragment.newInstance("Envie de consulter notre catalogue de produits ?", "Vous n'avez juste qu'à aller dans le menu puis choisir l'option \"Catalogue\"", R.drawable.cata, Color.parseColor("#FF33DE03")));
        addSlide(AppIntroFragment.newInstance("Savez-vous comment faire une réservation ?", "Choisir un produit sur le catalogue des produits et sur l'interface qui présente le détail cliquer  sur \"Réserver ce produit\"", R.drawable.montre, Color.parseColor("#FFC8A5F5")));
        addSlide(AppIntroFragment.newInstance("Vous voulez nous retrouver ?", "C'est simple. Dans le menu de votre application cliquez juste sur \"Nous localiser\"", R.drawable.nousloc, Color.parseColor("#FFFC9C01")));
        addSlide(AppIntroFragment.newInstance("Consulter vos réservations en cours ?", "Aller juste dans le menu de votre application et choisir \"Mes réservations\"", R.drawable.reserv, Color.parseColor("#FF03FC8C")));


        // OPTIONAL METHODS

        // Hide Skip/Done button.
        showSkipButton(false);
        // With the skip button also hidden, no Skip or Done button is on screen.
        setProgressButtonEnabled(false);

        // Turn vibration on and set intensity.
        setVibrate(true);
        // The intensity only matters because vibration is switched on in the line above.
        setVibrateIntensity(30);

        // Replaces the default page transition with a slide-over animation.
        setSlideOverAnimation();

    }

    /**
     * Required by ISlideBackgroundColorHolder. Incoming colors are ignored, so this call never
     * changes anything.
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {

    }

    @Override
    public int getDefaultBackgroundColor() {
        // Reports opaque black as the default color for ISlideBackgroundColorHolder.
        return Color.parseColor("#000000");
    }

    /**
     * The Skip, Done and slide-change callbacks hand their events to AppIntro unchanged.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same other_menu resource as Parametres, though each activity handles a
        // different set of its item ids.
        getMenuInflater().inflate(R.menu.other_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each matched item starts its activity on top of this one, and true then marks the item
        // as consumed.
        switch (id){
            case R.id.home:
                Intent home = new Intent(this, MapActivity.class);
                startActivity(home);
                break;
            case R.id.historique:
                Intent history = new Intent(this, MonHistorique.class);
                startActivity(history);
                break;
            case R.id.Reservation:
                Intent rese = new Intent(this, Reservations.class);
                startActivity(rese);
                break;
            case R.id.apropos:
                Intent apropos = new Intent(this, About.class);
                startActivity(apropos);
                break;

            case R.id.share:
                Intent share = new Intent(this, Inviter.class);
                startActivity(share);
                break;
            // finish closes only this walkthrough and returns to the previous activity in the
            // task.
            case R.id.exit:
                finish();
                break;
            // Ids not handled here return the parent's result instead of true.
            default: return super.onOptionsItemSelected(item);
        }
        return true;

    }
}
