/*
 * Shows one company's details in a collapsing-toolbar screen and turns its rows and buttons into
 * launchers for other screens. onCreate fills in the name, image, address, two phone numbers and
 * coordinates. When the intent carries "visite" it reads them from the local database; otherwise
 * it reads them from intent extras. The name and coordinates are kept in fields that the click
 * listeners registered afterwards read, so they see whatever the chosen branch left there.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.Direction;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.Catalogue;

public class SocieteCollapse extends AppCompatActivity {
    Toolbar toolbar;
	FloatingActionButton boutonFacebook;
	FloatingActionButton boutonTwitter;
	FloatingActionButton boutonYoutube;
	FloatingActionMenu materialDesign;
	CollapsingToolbarLayout collapsing;
	RelativeLayout catalogueLayout;
	RelativeLayout itineraireSociete;
	RelativeLayout nmroSociete;
	TextView telephone;
	TextView adresse;
	/**
	 * Coordinates stay as the strings received and are only forwarded to the directions screen,
	 * never parsed here.
	 */
	String latitude;
	String longitude;
	/**
	 * Forwarded to the directions and catalogue screens; it stays null when the database branch
	 * finds no row.
	 */
	String nomDeLaSociete;
	TextView nmroTelephone1;
	Bundle savedInstanceState;
	DatabaseOperation databaseOperation;
	ImageView imageView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_societe_collapse);

	    // Created before the views so the database branch below can query it.
	    databaseOperation=new DatabaseOperation(this);

        toolbar=findViewById(R.id.toolbarCollapse);
        imageView=findViewById(R.id.imageCollapse);
	    boutonFacebook=findViewById(R.id.floatingFacebook);
	    boutonTwitter=findViewById(R.id.floatingTwitter);
	    boutonYoutube=findViewById(R.id.floatingYoutube);
	    materialDesign=findViewById(R.id.androidFloating);
	    catalogueLayout=findViewById(R.id.catalogueLayout);
	    itineraireSociete=findViewById(R.id.itineraireSociete);
	    telephone=findViewById(R.id.telephone);
	    adresse=findViewById(R.id.adresse);
	    nmroSociete=findViewById(R.id.nmroSociete);
	    nmroTelephone1=findViewById(R.id.telephone1);

	    setSupportActionBar(toolbar);
	    // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
	    // so these two calls must stay in this order.
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	    Intent intent=getIntent();

	    // A visited company is read from the local database, otherwise from the intent extras
	    if(intent.hasExtra("visite")){
			String nomSociete=intent.getStringExtra("nomSociete");
		    // Only the first row is read. Column 0 holds the image blob, 2 the address, 3 and 4
		    // the phone numbers, 6 the web site, and 7 and 8 the latitude and longitude.
		    Cursor curseur=databaseOperation.recupererSocieteSpecifique(databaseOperation, nomSociete);
		    // The collapsing layout is looked up in both branches, which keeps it non-null for the
		    // scrim color set after the branches.
		    collapsing=findViewById(R.id.collpaseToolbar);
		    // With no matching row, the image, texts, name and coordinates stay unset, so the
		    // directions screen later receives null extras.
		    if (curseur.getCount()!=0){
			    curseur.moveToFirst();
			    byte[] blob = curseur.getBlob(0);
			    Bitmap imageBitmap = UtilsBytes.getImage(blob);
			    imageView.setImageBitmap(imageBitmap);

			    latitude=curseur.getString(7);
			    longitude=curseur.getString(8);
			    collapsing.setTitle(intent.getStringExtra("nomSociete"));
			    nomDeLaSociete=intent.getStringExtra("nomSociete");
			    telephone.setText(curseur.getString(3));
			    nmroTelephone1.setText(curseur.getString(4));
			    adresse.setText(curseur.getString(2));
		    }
		    // Closed whether or not a row was found, so the cursor is released in both cases.
		    curseur.close();
	    }
	    else {
		    latitude=intent.getStringExtra("latitude");
		    longitude=intent.getStringExtra("longitude");
		    collapsing=findViewById(R.id.collpaseToolbar);
		    collapsing.setTitle(intent.getStringExtra("nomSociete"));
		    nomDeLaSociete=intent.getStringExtra("nomSociete");
		    // A non-null "imageSociete" string is loaded by Picasso, which shows the system error
		    // icon if loading fails; otherwise a bitmap passed as the parcelable "image" extra is
		    // shown directly.
		    if (intent.getStringExtra("imageSociete")!=null){
			    Picasso.with(this)
					    .load(intent.getStringExtra("imageSociete"))
					    .error(android.R.drawable.stat_notify_error)
					    .into(imageView);
		    }
		    else {
			    imageView.setImageBitmap((Bitmap)getIntent().getParcelableExtra("image"));
		    }

		    telephone.setText(intent.getStringExtra("nmroTel1"));
		    nmroTelephone1.setText(intent.getStringExtra("nmroTel2"));
		    adresse.setText(intent.getStringExtra("adresse"));
	    }


	    itineraireSociete.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // The fields are read at click time, so whichever branch ran in onCreate decides
			    // the name and coordinates sent.
			    Intent itineraire=new Intent(SocieteCollapse.this, Direction.class);
			    itineraire.putExtra("nomSoc", nomDeLaSociete );
			    itineraire.putExtra("latitude",latitude );
			    itineraire.putExtra("longitude",longitude );
			    startActivity(itineraire);

		    }
	    });

	    catalogueLayout.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Intent catalogue=new Intent(SocieteCollapse.this, Catalogue.class);
			    catalogue.putExtra("nomSociete",nomDeLaSociete);
			    startActivity(catalogue);
		    }
	    });

	    nmroSociete.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    try{
				    // Dials the text of nmroTelephone1, not the one in telephone, so it matches
				    // tapping that view. ACTION_DIAL only opens the dialer with the number filled
				    // in and places no call. Any exception is printed and the tap does nothing
				    // else.
				    Uri telephone=Uri.parse("tel:"+nmroTelephone1.getText());
				    Intent i=new Intent(Intent.ACTION_DIAL, telephone);
				    startActivity(i);
			    }
			    catch (Exception e){
				    e.printStackTrace();
			    }

		    }
	    });

	    nmroTelephone1.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Uri telephone=Uri.parse("tel:"+nmroTelephone1.getText());
			    Intent i=new Intent(Intent.ACTION_DIAL, telephone);
			    startActivity(i);
		    }
	    });

	    telephone.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    // Uses whatever text the view currently shows, so an empty field opens the dialer
			    // with just "tel:" and no number.
			    Uri tele=Uri.parse("tel:"+telephone.getText());
			    Intent i=new Intent(Intent.ACTION_DIAL, tele);
			    startActivity(i);
		    }
	    });

	    // This color covers the header image once the toolbar is collapsed.
	    collapsing.setContentScrimColor(ContextCompat.getColor(this,R.color.colorAccent));



	    boutonFacebook.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Intent faceBookIntent = getOpenFacebookIntent(SocieteCollapse.this);
			    startActivity(faceBookIntent);
		    }
	    });

	    boutonTwitter.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Intent twitterIntent = getOpenTwitterIntent(SocieteCollapse.this);
			    startActivity(twitterIntent);
		    }
	    });
	    boutonYoutube.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			    Intent youtubeIntent = getOpenYoutubeIntent(SocieteCollapse.this);
			    startActivity(youtubeIntent);
		    }
	    });

    }
	/**
	 * Looks up the Twitter package, but the found and not-found paths build the same view intent
	 * for the https address, so the result does not depend on what is installed.
	 */
	public static Intent getOpenTwitterIntent(Context context) {

		Intent intent;
		try {
			context.getPackageManager().getPackageInfo("com.twitter.android", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com"));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com"));
		}
		return intent;
	}

	// Opens the page in the Facebook app when installed, otherwise in the browser
	public static Intent getOpenFacebookIntent(Context context) {
		Intent intent;
		// getPackageInfo throws when the package is absent, and that exception is what selects the
		// browser address. The installed case uses an fb scheme URI for the app.
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page//100000000000001"));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com"));
		}
		return intent;
	}
	/**
	 * As with the Twitter builder, both outcomes of the package lookup return a view intent for
	 * the same https address.
	 */
	public static Intent getOpenYoutubeIntent(Context context) {
		Intent intent;
		try {
			context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"));
		}
		return intent;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
