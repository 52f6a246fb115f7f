/*
 * Narrows a product list to the items whose designation contains the typed text, ignoring case,
 * and pushes the result into a RecyclerAdapter. newInstance stores the source list and adapter in
 * static fields, so every filter instance reads whichever pair was set last. Android's Filter runs
 * performFiltering off the main thread and then publishResults on it, which is where the adapter
 * gets the new list and redraws.
 */
package com.garritia.drigue.assiyeye.Filter;

import android.widget.Filter;

import com.garritia.drigue.assiyeye.Recycler.RecupererProduit;
import com.garritia.drigue.assiyeye.Recycler.RecyclerAdapter;
import com.garritia.drigue.assiyeye.Societe.Societe;

import java.util.ArrayList;

public class dataFilter extends Filter {

    /**
     * Full, unfiltered source list; shared by every instance and replaced on each newInstance
     * call.
     */
    static ArrayList<RecupererProduit> arrayList;
    static RecyclerAdapter myAdapter;
    static ArrayList<Societe> arraylistSociete;

    /**
     * Must be called before filtering, since performFiltering and publishResults read the static
     * fields it sets.
     */
    public static dataFilter newInstance(ArrayList<RecupererProduit> arrayList, RecyclerAdapter myAdapter) {

        dataFilter.arrayList = arrayList;
        dataFilter.myAdapter = myAdapter;

        return new dataFilter();
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A null or empty query skips matching and returns the whole source list itself, not a
        // copy.
        if (charSequence != null && charSequence.length() > 0) {
            // Upper-casing both the query and each designation makes the match case-insensitive:
            // "pain" becomes "PAIN" and matches "Pain complet" as "PAIN COMPLET".
            charSequence = charSequence.toString().toUpperCase();
            ArrayList<RecupererProduit> foundFilter = new ArrayList<>();
            // Any exception while scanning, such as a null designation, stops the loop; the items
            // matched so far are still returned.
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    RecupererProduit produit = arrayList.get(i);
                    if (produit.getDesignation().toUpperCase().contains(charSequence)) {
                        foundFilter.add(produit);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            filterResults.count = foundFilter.size();
            filterResults.values = foundFilter;

        } else {
            filterResults.count = arrayList.size();
            filterResults.values = arrayList;
        }

        return filterResults;
    }


    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast holds because performFiltering always stores an ArrayList of products in
        // values.
        myAdapter.setProduits((ArrayList<RecupererProduit>) filterResults.values);
        myAdapter.notifyDataSetChanged();
    }

}
