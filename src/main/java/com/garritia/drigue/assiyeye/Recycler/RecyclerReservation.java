/*
 * Lists reserved products in the reservation_item layout, one row per ReservationProduit. The
 * adapter keeps the caller's list and reads a row by position on each bind to fill an image and
 * four text fields. Each holder also receives the context and the list, and registers itself as
 * its row's click listener.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerReservation extends RecyclerView.Adapter<RecyclerReservation.RecyclerViewHolder>  {

    ArrayList<ReservationProduit> arrayList = new ArrayList<>();
    Context context;
    List list = new ArrayList<>();

    public RecyclerReservation(Context contexte, ArrayList<ReservationProduit> arrayListe) {
        this.arrayList = arrayListe;
        this.context = contexte;
    }

    @Override
    public RecyclerReservation.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reservation_item, parent, false);

        // The holder is handed the adapter's own list and context, the same objects the adapter
        // binds from.
        RecyclerReservation.RecyclerViewHolder viewHolder = new RecyclerReservation.RecyclerViewHolder(view,context,arrayList);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerReservation.RecyclerViewHolder holder, int position) {
        ReservationProduit recupererProduit = arrayList.get(position);

        // getImage is passed to Picasso unchanged, so it must already be an address or path
        // Picasso can load. Unlike RecyclerOrdinaire, no server prefix and no placeholder are
        // added. A failed load shows the system error icon.
        Picasso.with(context).load(recupererProduit.getImage()).error(android.R.drawable.stat_notify_error).into(holder.imageView);
        holder.designation.setText(recupererProduit.getDesignation());
        holder.prix.setText(recupererProduit.getPrix());
        holder.quantite.setText(recupererProduit.getQuantite());
        holder.prixTotal.setText(recupererProduit.getPrixTotal());



    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        ArrayList<ReservationProduit> arrayListe = new ArrayList<>();
        Context context;
        ImageView imageView;
        TextView designation, prix,quantite,prixTotal;



        public RecyclerViewHolder(View view, Context contexte, ArrayList<ReservationProduit> arrayList){

            super(view);

            context = contexte;
            arrayListe = arrayList;
            view.setOnClickListener(this);

            // These ids must exist in reservation_item. Otherwise findViewById returns null and
            // the first setText in onBindViewHolder throws.
            imageView = view.findViewById(R.id.imageRes);
            designation = view.findViewById(R.id.designationRes);
            // The prix field is bound to the prixPromoRes view, so getPrix is what appears there.
            prix = view.findViewById(R.id.prixPromoRes);
            prixTotal = view.findViewById(R.id.prixTotalRes);
            quantite = view.findViewById(R.id.quantite);
        }

        @Override
        public void onClick(View view) {


        }
    }
}
