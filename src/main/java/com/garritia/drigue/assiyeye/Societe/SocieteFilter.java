/*
 * Filters companies by name for SocieteAdapter. A non-empty query keeps every company whose
 * upper-cased name contains the upper-cased query, and an empty or null query restores the whole
 * list. The list given to the constructor is never changed; publishResults hands the chosen list
 * to the adapter and refreshes it.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.widget.Filter;

import java.util.ArrayList;

public class SocieteFilter extends Filter {
	ArrayList<Societe> arrayList=new ArrayList<Societe>();
	SocieteAdapter societeAdapter;
	public SocieteFilter(ArrayList<Societe> arrayListe, SocieteAdapter adpter){
		this.arrayList=arrayListe;
		this.societeAdapter=adpter;
	}
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults=new FilterResults();
		// Example: the query "ab" becomes "AB" and keeps "Labo", because "LABO" contains it.
		if(constraint!=null && constraint.length()>0){
			constraint=constraint.toString().toUpperCase();
			ArrayList<Societe> foundFilter=new ArrayList<Societe>();
			// If a step fails partway, for example on a null name, the error is printed and the
			// companies matched so far are still returned.
			try {
				for(int i=0; i<arrayList.size(); i++){
					Societe societe=arrayList.get(i);
					if(societe.getNomSociete().toUpperCase().contains(constraint)){
						foundFilter.add(societe);
					}
				}
			}catch (Exception e){e.printStackTrace();}
			filterResults.count=foundFilter.size();
			filterResults.values=foundFilter;
		}
		else{
			filterResults.count=arrayList.size();
			filterResults.values=arrayList;
		}
		return filterResults;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		societeAdapter.setArrayList((ArrayList<Societe>)results.values);
		societeAdapter.notifyDataSetChanged();
	}

}
