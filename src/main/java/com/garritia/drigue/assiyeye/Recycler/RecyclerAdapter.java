/*
 * Shows a list of RecupererProduit items as promotion cards and opens Detail when one is tapped.
 * Each card's image is loaded with Picasso from the server address plus uploads/produitpromotion/
 * and the item's image name. The regular price is drawn struck through next to the promotional
 * one. Each view holder receives the adapter's list at creation and resolves taps against that
 * list. getFilter hands both the list and the adapter to dataFilter.
 */
package com.garritia.drigue.assiyeye.Recycler;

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

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.Filter.dataFilter;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder>    implements Filterable{

    ArrayList<RecupererProduit> arrayList = new ArrayList<>();

    /**
     * The constructor sets this to the same list object as arrayList, not a copy.
     */
    ArrayList<RecupererProduit> currentList = new ArrayList<>();

    Context context;

    public RecyclerAdapter(Context context, ArrayList<RecupererProduit> arrayListe) {
        arrayList = arrayListe;
        this.context = context;
        currentList = arrayListe;
    }

    /**
     * Replaces only the list used for binding, counting, filtering and any holders created from
     * now on. Holders already created keep the list they were given.
     */
    public void setProduits(ArrayList<RecupererProduit> produits) {
        this.arrayList = produits;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        // The holder keeps its own reference to the current list, so onClick can look up the
        // tapped item.
        return new RecyclerViewHolder(view, context, arrayList);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

     RecupererProduit recupererProduit = arrayList.get(position);
       // With a server address S and an image name a.jpg, this gives S followed by
       // uploads/produitpromotion/a.jpg.
       String url = MyRequest.adresseServeur(context)+"uploads/produitpromotion/"+ recupererProduit.getImageProduit();
       Picasso.with(context).load(url).placeholder(R.drawable.noimage).error(android.R.drawable.stat_notify_error).into(holder.imageView);
        holder.designation.setText(recupererProduit.getDesignation());
        holder.prix.setText(recupererProduit.getPrix());
        holder.description.setText(recupererProduit.getDescription());
        holder.prixPromo.setText(recupererProduit.getPrixPromo());
        // Set on every bind because holders are recycled and the strike-through flag lives on the
        // TextView's paint.
        holder.prix.getPaint().setStrikeThruText(true);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    @Override
    public Filter getFilter() {
        return dataFilter.newInstance(arrayList, this);
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ArrayList<RecupererProduit> arrayListe = new ArrayList<>();
        Context context;
        ImageView imageView;
        ImageView img;
        TextView designation;
        TextView prix,description,prixPromo;



        public RecyclerViewHolder(View view, Context contexte, ArrayList<RecupererProduit> arrayList) {
            super(view);
            this.context = contexte;
            this.arrayListe = arrayList;
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.image);
            designation = view.findViewById(R.id.designation);
            prix= view.findViewById(R.id.prix);
            description = view.findViewById(R.id.description);
            prixPromo= view.findViewById(R.id.prixPromo);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) during removal or before layout. get(-1)
            // then throws, the catch below only logs it, and the tap does nothing.
            int position = getAdapterPosition();
            try {
                RecupererProduit data = arrayListe.get(position);
                String url = MyRequest.adresseServeur(context)+"uploads/produitpromotion/"+ data.getImageProduit();
                // The extras carry the full image URL, built the same way as in onBindViewHolder,
                // rather than the bare file name.
                Intent intent = new Intent(context, Detail.class);
                intent.putExtra("img", url);
                intent.putExtra("desi", data.getDesignation());
                intent.putExtra("prix", data.getPrix());
                intent.putExtra("desc", data.getDescription());
                intent.putExtra("prixPromo", data.getPrixPromo());
                intent.putExtra("finPromo", data.getFinpromo());
                context.startActivity(intent);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
