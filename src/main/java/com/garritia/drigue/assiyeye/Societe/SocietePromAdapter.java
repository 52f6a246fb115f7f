/*
 * Adapts a list of companies to cards showing a logo and a name, and supports name search through
 * SocieteFilterBis. filterList and arrayList start as the same list. filterList is the full list
 * the filter always searches, and arrayList is the list drawn, which the filter replaces via
 * setArrayList. Tapping a card shows the company name and opens SocieteProdPromo for that company.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class SocietePromAdapter extends RecyclerView.Adapter<SocietePromAdapter.RecyclerViewHolder> implements Filterable {
	ArrayList<Societe> arrayList;
	ArrayList<Societe> filterList;
	SocieteFilterBis filter;
	private Context context;
	public SocietePromAdapter(Context context, ArrayList<Societe> arrayListe){
		this.arrayList=arrayListe;
		this.context=context;
		this.filterList=arrayListe;
	}
	public ArrayList<Societe> getFilterList() {
		return filterList;
	}
	public void setArrayList(ArrayList<Societe> arrayList) {
		this.arrayList = arrayList;
	}

	@Override
	public SocietePromAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.societe_layout, parent, false);
		RecyclerViewHolder viewHolder=new RecyclerViewHolder(view, context, arrayList);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final SocietePromAdapter.RecyclerViewHolder holder, int position) {
		final Societe societe=arrayList.get(position);
		// The logo address joins the server base from MyRequest, "uploads/societelogo/" and the
		// stored logo file name. Picasso shows a placeholder while loading and the system error
		// icon on failure.
		String chemin=MyRequest.adresseServeur(context)+"uploads/societelogo/"+ societe.getLogo();
		Picasso.with(context)
				.load(chemin)
				.placeholder(R.drawable.noimage)
				.error(android.R.drawable.stat_notify_error)
				.into(holder.imageCard);

		holder.nomSociete.setText(societe.getNomSociete());

		// The listener is replaced on every bind, so a recycled holder opens the company last
		// bound to it. The toast uses the tapped position in the current list, while the intent
		// uses the company captured at bind time.
		holder.setItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				try {
					Societe societes=arrayList.get(position);
					Toast.makeText(context, societes.getNomSociete(), Toast.LENGTH_LONG).show();

					Intent intent=new Intent(holder.context, SocieteProdPromo.class);
					intent.putExtra("nomSociete", societe.getNomSociete());
					context.startActivity(intent);

				}catch (Exception e){e.printStackTrace();}

			}
		});



	}

	@Override
	public int getItemCount() {
		return arrayList.size();
	}

	@Override
	public Filter getFilter() {
		if(filter==null){
			// Built once, over filterList, so every later search runs against the full list
			// whatever is currently shown.
			filter=new SocieteFilterBis(filterList, this);
		}
		return filter;
	}
	public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		ItemClickListener itemClickListener;
		Context context;
		ArrayList<Societe> arrayListe=new ArrayList<>();
		ImageView imageCard;
		TextView nomSociete;


		public RecyclerViewHolder(View view, Context contexte, ArrayList<Societe> arrayList) {
			super(view);
			this.context=contexte;
			this.arrayListe=arrayList;
			view.setOnClickListener(this);
			imageCard=view.findViewById(R.id.imageCardView);
			nomSociete=view.findViewById(R.id.nomSociete);

		}

		@Override
		public void onClick(View v) {
			// Calls the listener that onBindViewHolder installs before the view is shown, passing
			// the holder's current layout position.
			itemClickListener.onItemClick(v, getLayoutPosition());

		}
		public void setItemClickListener(ItemClickListener itemClickListener){
			this.itemClickListener=itemClickListener;
		}
	}
}
