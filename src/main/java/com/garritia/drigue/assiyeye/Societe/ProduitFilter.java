/*
 * Filters products for a RechercherAdapter by their designation, ignoring case. performFiltering
 * keeps the products whose upper-cased designation contains the upper-cased query, or returns the
 * whole list for a null or empty query. publishResults hands the chosen list to the adapter and
 * refreshes it.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.widget.Filter;

import com.garritia.drigue.assiyeye.MapBox.Produit;
import com.garritia.drigue.assiyeye.MapBox.RechercherAdapter;

import java.util.ArrayList;

public class ProduitFilter extends Filter {
    ArrayList<Produit> arrayList=new ArrayList<>();
    RechercherAdapter rechercherAdapter;

    public ProduitFilter(ArrayList<Produit> arrayList, RechercherAdapter rechercherAdapter) {
        this.arrayList = arrayList;
        this.rechercherAdapter = rechercherAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults=new FilterResults();

        if(charSequence != null && charSequence.length()>0)
        {
            charSequence=charSequence.toString().toUpperCase();
            ArrayList<Produit> foundFilter=new ArrayList<>();

            try {
                for(int i = 0; i< arrayList.size(); i++)
                {
                    Produit produit=arrayList.get(i);

                    // Query "sac" becomes "SAC" and matches a designation "Sac de voyage". A
                    // product with a null designation throws, and the catch ends the loop, keeping
                    // the matches found before it.
                    if(produit.getDesignation().toUpperCase().contains(charSequence))
                    {
                        foundFilter.add(produit);
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            filterResults.count=foundFilter.size();
            filterResults.values=foundFilter;
        }
        else
        {
            filterResults.count=arrayList.size();
            // The same list object given at construction is returned, not a copy.
            filterResults.values=arrayList;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        rechercherAdapter.setArrayList((ArrayList<Produit>) filterResults.values);
        rechercherAdapter.notifyDataSetChanged();
    }
}
