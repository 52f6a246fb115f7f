package com.garritia.drigue.assiyeye.Recycler;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garritia.drigue.assiyeye.R;

/**
 * A company's catalogue in two tabs: its products (fragment1) and its arrivals (fragment2), for the
 * company named by the "nomSociete" extra.
 */
public class Catalogue extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue_onglets);

        setTitle(getIntent().getStringExtra("nomSociete"));

        ViewPager pager = findViewById(R.id.pagerCatalogue);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new fragment1() : new fragment2();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Produits" : "Arrivages";
            }
        });
        TabLayout onglets = findViewById(R.id.ongletsCatalogue);
        onglets.setupWithViewPager(pager);
    }

    /**
     * Gives each tab its company, the ones built by getItem as well as those the system restores
     * (after the retry button's recreate). Each fragment reads it when its delayed request runs.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        String nomSociete = getIntent().getStringExtra("nomSociete");
        if (fragment instanceof fragment1) {
            ((fragment1) fragment).nomSoc = nomSociete;
        } else if (fragment instanceof fragment2) {
            ((fragment2) fragment).nomSoc2 = nomSociete;
        }
    }
}
