/*
 * Shows new-arrival products as cards using the same item layout as RecyclerAdapter, with images
 * loaded from the server's uploads/produitarrivage/ folder. Tapping a card opens DetailArrivage
 * with the image URL, designation, description and the item's promotional price. Each holder keeps
 * the list passed at creation and looks up the tapped item by adapter position.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerArrivage extends RecyclerView.Adapter<RecyclerArrivage.RecyclerViewHolder> {
    ArrayList<RecupererProduit> arrayList = new ArrayList<>();
    List list = new ArrayList();
    Context context;

    /**
     * Stores the caller's list by reference, not as a copy.
     */
    public RecyclerArrivage(Context context, ArrayList<RecupererProduit> arrayListe) {
        this.arrayList = arrayListe;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new RecyclerViewHolder(view, context, arrayList);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        RecupererProduit recupererProduit = arrayList.get(position);
        // An image name of p.png gives the server address followed by
        // uploads/produitarrivage/p.png. The folder differs from the produitpromotion folder used
        // by RecyclerAdapter.
        String url = MyRequest.adresseServeur(context)+"uploads/produitarrivage/" + recupererProduit.getImageProduit();
        Picasso.with(context).load(url).placeholder(R.drawable.noimage).error(android.R.drawable.stat_notify_error).into(holder.imageView);
        holder.designation.setText(recupererProduit.getDesignation());
        holder.prix.setText(recupererProduit.getPrix());
        holder.description.setText(recupererProduit.getDescription());
        holder.prixPromo.setText(recupererProduit.getPrixPromo());
        // Set on each bind because recycled holders keep their paint state. The regular price is
        // always shown struck through.
        holder.prix.getPaint().setStrikeThruText(true);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ArrayList<RecupererProduit> arrayListe = new ArrayList<>();
        Context context;
        ImageView imageView;
        ImageView img;
        TextView designation;
        TextView prix, description, prixPromo;


        public RecyclerViewHolder(View view, Context contexte, ArrayList<RecupererProduit> arrayList) {
            super(view);
            this.context = contexte;
            this.arrayListe = arrayList;
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.image);
            designation = view.findViewById(R.id.designation);
            prix = view.findViewById(R.id.prix);
            description = view.findViewById(R.id.description);
            prixPromo = view.findViewById(R.id.prixPromo);
        }

        @Override
        public void onClick(View v) {
            // A position of NO_POSITION (-1), for example during a removal animation, makes get()
            // throw. The catch logs it and the tap is ignored.
            int position = getAdapterPosition();
            try {
                RecupererProduit data = arrayListe.get(position);
                String url = MyRequest.adresseServeur(context)+"uploads/produitarrivage/" + data.getImageProduit();
                Intent intent = new Intent(context, DetailArrivage.class);
                intent.putExtra("img", url);
                intent.putExtra("desi", data.getDesignation());
                // The prix extra is filled from getPrixPromo, so the detail screen receives the
                // promotional price under that key. No finPromo extra is sent.
                intent.putExtra("prix", data.getPrixPromo());
                intent.putExtra("desc", data.getDescription());
                context.startActivity(intent);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
