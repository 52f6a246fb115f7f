/*
 * Shows a list of Produit records in a RecyclerView, one produit_layout row each, and opens
 * DetailProduit when a row is tapped. The adapter keeps two list references. arrayList is what
 * rows are drawn from, and setArrayList replaces it. filterList is the list given at construction,
 * and it is what the ProduitFilter built by getFilter receives. Each row's image URL is the server
 * address from MyRequest plus a folder chosen by the product's nature. RecyclerViewHolder forwards
 * a row click, with its layout position, to the ItemClickListener that onBindViewHolder installs.
 */
package com.garritia.drigue.assiyeye.MapBox;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.garritia.drigue.assiyeye.Societe.ItemClickListener;
import com.garritia.drigue.assiyeye.Societe.ProduitFilter;

import java.util.ArrayList;

public class RechercherAdapter extends RecyclerView.Adapter<RechercherAdapter.RecyclerViewHolder>implements Filterable{

    /**
     * Rows currently displayed; counting, binding and clicks all read this list, so replacing it
     * through setArrayList changes what each of them sees.
     */
    ArrayList<Produit>arrayList;
    Context context;
    ProduitFilter filter;
    /**
     * Starts as the same list object as arrayList, but setArrayList never touches it, so it keeps
     * the constructor's list for the filter.
     */
    ArrayList<Produit> filterList;

    public RechercherAdapter(Context context, ArrayList<Produit> arrayListe) {
        this.arrayList = arrayListe;
        this.context = context;
        this.filterList = arrayListe;
    }

    /**
     * Replaces only the displayed list; nothing here refreshes the view, so the RecyclerView must
     * still be notified of the change.
     */
    public void setArrayList(ArrayList<Produit> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<Produit> getArrayList() {
        return arrayList;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.produit_layout,parent,false);
       // The holder gets the adapter's context, which the click handler uses to build and start
       // the Intent.
       RechercherAdapter.RecyclerViewHolder viewHolder = new RechercherAdapter.RecyclerViewHolder(view,context,arrayList);
       return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {

       final Produit produit = arrayList.get(position);

       String cheminImage=null;
        String nature = produit.getNature();

        // The nature picks the upload folder: for nature "promotion" and image "a.jpg", the path
        // is the server address followed by uploads/produitpromotion/a.jpg. Any other nature
        // leaves cheminImage null.
        if (nature.equals("ordinaire")){
            cheminImage=MyRequest.adresseServeur(context)+"uploads/produitordinaire/"+produit.getImage();
        }else if (nature.equals("arrivage")){
            cheminImage=MyRequest.adresseServeur(context)+"uploads/produitarrivage/"+produit.getImage();
        }else if (nature.equals("promotion")){
            cheminImage=MyRequest.adresseServeur(context)+"uploads/produitpromotion/"+produit.getImage();
        }

        // The noimage drawable shows while the image loads, and the system error icon shows if the
        // load fails.
        Picasso.with(context)
                .load(cheminImage)
                .placeholder(R.drawable.noimage)
                .error(android.R.drawable.stat_notify_error)
                .into(holder.imageProduit);

        holder.designationProduit.setText(produit.getDesignation());
        holder.prixProduit.setText(produit.getPrix());

        // A new listener is set on every bind, so a recycled holder acts on the position it is
        // clicked at rather than the one it was first built for.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try{
                    // Reads the adapter's current arrayList at the clicked position, so the click
                    // follows any list set through setArrayList.
                    Produit produit = arrayList.get(position);
                    Toast.makeText(context,produit.getNomSociete(),Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(holder.context,DetailProduit.class);
                    // Same folder rule as the bind step; for an unmatched nature, no image extra
                    // is added to the Intent.
                    if (produit.getNature().equals("ordinaire")){
                        intent.putExtra("image",MyRequest.adresseServeur(context)+"uploads/produitordinaire/"+produit.getImage());
                    }else if (produit.getNature().equals("arrivage")){
                        intent.putExtra("image",MyRequest.adresseServeur(context)+"uploads/produitarrivage/"+produit.getImage());
                    }else if (produit.getNature().equals("promotion")){
                        intent.putExtra("image",MyRequest.adresseServeur(context)+"uploads/produitpromotion/"+produit.getImage());
                    }
                    intent.putExtra("nomSociete",produit.getNomSociete());
                    intent.putExtra("designation",produit.getDesignation());
                    intent.putExtra("description",produit.getDescription());
                    intent.putExtra("prix",produit.getPrix());

                    context.startActivity(intent);
                }catch (Exception e){
                    // Any failure, such as an index outside the current list, is only logged, and
                    // the click then does nothing.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Built on the first call and reused afterwards; it gets filterList and this adapter, so
     * filtering starts from the constructor's list rather than from whatever arrayList holds.
     */
    public Filter getFilter() {
        if (filter==null){
            filter = new ProduitFilter(filterList,this);
        }
        return filter;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        Context context;
        ArrayList<Produit> arrayListe = new ArrayList<>();
        ItemClickListener itemClickListener;

        ImageView imageProduit;
        TextView prixProduit;
        TextView designationProduit;

        public RecyclerViewHolder(View view,Context contexte,ArrayList<Produit> arrayList){
            super(view);

            this.context = contexte;
            this.arrayListe = arrayList;

            view.setOnClickListener(this);

            imageProduit =view.findViewById(R.id.imageProduit);
            prixProduit =view.findViewById(R.id.prixProduit);
            designationProduit =view.findViewById(R.id.designationProduit);
        }


        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position in the current layout; the listener it
            // calls is the one set during binding.
            this.itemClickListener.onItemClick(v,getLayoutPosition());
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }
}
