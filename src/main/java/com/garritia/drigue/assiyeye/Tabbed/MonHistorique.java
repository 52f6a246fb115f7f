/*
 * Shows four tabs of locally stored history (promotions, arrivals, announcements and
 * publications), each filled from its own database query into a scrolling list. onCreate connects
 * a SectionsPagerAdapter to the ViewPager and the TabLayout, so tab titles come from getPageTitle
 * and each page is a PlaceholderFragment whose section number is one higher than its position. The
 * fragment reads that number back from its arguments in onCreateView, runs the matching table call
 * and query, and turns every cursor row into a model object. It then closes the cursor and
 * database before returning the view. The floating button and the options menu move to other
 * screens.
 */
package com.garritia.drigue.assiyeye.Tabbed;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.About;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.Pub.Publier;
import com.garritia.drigue.assiyeye.Pub.PublierAdapter;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Recycler.AnnonceAdapter;
import com.garritia.drigue.assiyeye.Recycler.AnnonceClasse;
import com.garritia.drigue.assiyeye.Recycler.RecupererStockage;
import com.garritia.drigue.assiyeye.Recycler.RecyclerStockage;
import com.garritia.drigue.assiyeye.Societe.OfresPromotion;

import java.util.ArrayList;

/**
 * Holds only the pager and its adapter; every database read happens in
 * PlaceholderFragment.onCreateView, once each time a page's view is created.
 */
public class MonHistorique extends AppCompatActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link android.support.v4.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mon_historique);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // Create the adapter that will return a fragment for each of the four
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        // The adapter is set before the TabLayout is linked, so the tabs can be built from the
        // adapter's four page titles.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page and keeps selection in sync both ways:
        // tapping a tab moves the pager, and swiping the pager selects the tab.
        tabLayout.setupWithViewPager(mViewPager);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setImageResource(R.drawable.ic_home_white_24dp);
        // A tap starts MapActivity right away and also shows an "Accueil" snackbar on this screen;
        // tapping the snackbar's action starts MapActivity a second time.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Accueil", Snackbar.LENGTH_SHORT)
                        .setAction("Action", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent home = new Intent(MonHistorique.this, MapActivity.class);
                                startActivity(home);

                            }
                        }).show();
                Intent home = new Intent(MonHistorique.this, MapActivity.class);
                startActivity(home);
            }
        });
    }


    /**
     * Returning true is what lets the inflated menu_historique items be displayed; their clicks
     * arrive in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_historique, menu);
        return true;

    }

    /**
     * Each known id starts its screen, or for exit finishes only this activity, and these cases
     * return true to mark the selection consumed; unknown ids return the superclass result
     * instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int resId = item.getItemId();
        switch (resId) {
            case R.id.menuOffres:
                Intent offres = new Intent(MonHistorique.this, OfresPromotion.class);
                startActivity(offres);
                break;
            case R.id.menuAnnonce:
                Intent annonce = new Intent(MonHistorique.this, Annonces.class);
                startActivity(annonce);
                break;
            case R.id.apropos:

                Intent apropos = new Intent(MonHistorique.this, About.class);
                startActivity(apropos);
                break;
            case R.id.home:
                Intent home = new Intent(MonHistorique.this, MapActivity.class);
                startActivity(home);
                break;

            case R.id.exit:

                finish();

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions are zero-based and section numbers one-based: position 0 gives section 1, the
         * promotions list, and position 3 gives section 4, publications.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Must stay in step with the four titles in getPageTitle and the four section branches in
         * onCreateView; a fifth page would get a null title and a null view.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Promotions";
                case 1:
                    return "Arrivages";
                case 2:
                    return "Annonces";
                case 3:
                    return "Publications";
            }
            return null;
        }
    }


    /**
     * Static so the framework can recreate it without an outer activity instance; its only state
     * is the section number kept in the arguments bundle.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework calls this empty public constructor when it restores the fragment and then
         * restores the saved arguments, so per-page data must go through newInstance rather than
         * constructor parameters.
         */
        public PlaceholderFragment() {

        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Chooses one of four branches by section number; a number outside 1 to 4 leaves vue null.
         * In every branch the list layout is inflated first and is replaced by the nohistorique
         * layout when the query returns no rows.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                Bundle savedInstanceState) {

            View vue = null;

            // Section 1, promotions: every row becomes a RecupererStockage before the cursor is
            // closed, so the adapter receives only the built list and never the cursor.
            if(getArguments().getInt(ARG_SECTION_NUMBER) == 1){
                ArrayList<RecupererStockage> listeElement = new ArrayList<>();
                RecupererStockage element;
                vue =inflater.inflate(R.layout.activity_historique, container, false);
                    RecyclerView recyclerView = vue.findViewById(R.id.recyclerview);

                    DatabaseOperation dataBase = new DatabaseOperation(getActivity());
                    // The table call runs before the query on the same DatabaseOperation, which is
                    // passed to its own methods as their argument.
                    dataBase.creerTablePromotion(dataBase);
                    Cursor reponse = dataBase.getInformation(dataBase);

                    // An empty cursor takes the else branch, and the recycler view looked up above
                    // is then discarded along with its layout.
                    if (reponse.getCount() != 0) {

                        // The reads are positional: the image blob is column 4, and
                        // RecupererStockage gets columns 0, 1, 3 (description), 2 (price), 5, 6
                        // in that order. Reordering the query's columns breaks this mapping.
                        for (reponse.moveToFirst(); !reponse.isAfterLast(); reponse.moveToNext()) {
                            Bitmap image = UtilsBytes.getImage(reponse.getBlob(4));
                            element = new RecupererStockage(
                                    reponse.getString(0),
                                    image,
                                    reponse.getString(1),
                                    reponse.getString(3),
                                    reponse.getString(2),
                                    reponse.getString(5),
                                    reponse.getString(6));
                            listeElement.add(element);
                        }
                        RecyclerStockage recyclerStockage = new RecyclerStockage(getActivity(), listeElement);
                        // setHasFixedSize tells the RecyclerView that adapter changes will not
                        // alter its own size; the list here is set once and not changed
                        // afterwards.
                        recyclerView.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setAdapter(recyclerStockage);
                }
                else {
                    // With a null parent, the root element's layout attributes from XML are not
                    // applied to this empty-history view.
                    vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique, null);
                }
                // Both close calls run on the empty and the non-empty path, and only after all
                // rows have been read.
                reponse.close();
                dataBase.close();

            }
            else if(getArguments().getInt(ARG_SECTION_NUMBER) == 2){
                ArrayList<RecupererStockage> elements = new ArrayList<>();
                RecupererStockage element;
                vue =inflater.inflate(R.layout.activity_historique, container, false);
                RecyclerView recyclerView = vue.findViewById(R.id.recyclerview);
                DatabaseOperation dataBase = new DatabaseOperation(getActivity());
                dataBase.creerTableArrivage(dataBase);
                Cursor reponse = dataBase.recupererArrivage(dataBase);

                if (reponse.getCount() != 0) {
                    for (reponse.moveToFirst(); !reponse.isAfterLast(); reponse.moveToNext()) {
                        // In arrival rows the image is column 0. Columns 3 (description) and 2
                        // (price) fill the same slots as in promotions, and the sixth argument is
                        // null.
                        Bitmap image = UtilsBytes.getImage(reponse.getBlob(0));

                        // Unlike promotions, the first argument here comes from column 4 and the
                        // last from column 5, so the two cursors differ in more than the image
                        // column.
                        element = new RecupererStockage(
                                reponse.getString(4),
                                image,
                                reponse.getString(1),
                                reponse.getString(3),
                                reponse.getString(2),
                                null,
                                reponse.getString(5));
                        elements.add(element);
                    }
                    RecyclerStockage adapter = new RecyclerStockage(getActivity(), elements);
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
                else{

                    vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique, null);
                }
                reponse.close();
                dataBase.close();

            }
            else if(getArguments().getInt(ARG_SECTION_NUMBER) == 3){
                ArrayList<AnnonceClasse> anns = new ArrayList<>();
                AnnonceClasse ann;
                vue =inflater.inflate(R.layout.activity_historique, container, false);
                RecyclerView recyclerView = vue.findViewById(R.id.recyclerview);
                DatabaseOperation dataBase = new DatabaseOperation(getActivity());
                dataBase.creerTableAnnonce(dataBase);
                Cursor reponse = dataBase.recupererAnnonce(dataBase);


                if (reponse.getCount() != 0) {
                    for (reponse.moveToFirst(); !reponse.isAfterLast(); reponse.moveToNext()) {

                        ann = new AnnonceClasse(
                                reponse.getString(2),
                                reponse.getString(0),
                                reponse.getString(1),
                                reponse.getString(3));
                        anns.add(ann);
                    }
                    AnnonceAdapter adapter = new AnnonceAdapter(getActivity(), anns);
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
                else{

                    vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique, null);
                }
                reponse.close();
                dataBase.close();
            }

            else if(getArguments().getInt(ARG_SECTION_NUMBER) == 4){
                ArrayList<Publier> publications = new ArrayList<>();
                Publier publication;
                vue =inflater.inflate(R.layout.activity_historique, container, false);
                RecyclerView recyclerView = vue.findViewById(R.id.recyclerview);
                DatabaseOperation dataBase = new DatabaseOperation(getActivity());
                dataBase.creerTablePublication(dataBase);
                Cursor reponse = dataBase.recupererPublication(dataBase);


                if (reponse.getCount() != 0) {
                    for (reponse.moveToFirst(); !reponse.isAfterLast(); reponse.moveToNext()) {

                        Bitmap image = UtilsBytes.getImage(reponse.getBlob(0));
                        publication = new Publier(
                                image,
                                reponse.getString(2),
                                reponse.getString(1),
                                reponse.getString(3),
                                reponse.getString(4));
                        publications.add(publication);
                    }
                    PublierAdapter adapter = new PublierAdapter(getActivity(), publications);
                    recyclerView.setHasFixedSize(true);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(adapter);
                }
                else{

                    vue = LayoutInflater.from(getContext()).inflate(R.layout.nohistorique, null);
                }
                reponse.close();
                dataBase.close();
            }
            // Null only when the section number matched no branch; otherwise this is either the
            // filled list layout or the nohistorique layout.
            return vue;
        }
    }
}
