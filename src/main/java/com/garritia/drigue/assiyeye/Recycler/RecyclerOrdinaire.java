/*
 * Shows products as cards and opens a detail screen when one is tapped. The adapter and every
 * holder share the list passed to the constructor. onBindViewHolder reads the row at a position to
 * fill the image and text views. A holder's click handler reads the row at its current adapter
 * position to build the extras. The image address is built the same way in both places, so the two
 * must stay in step.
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

public class RecyclerOrdinaire extends RecyclerView.Adapter<RecyclerOrdinaire.RecyclerViewHolder> {

    /**
     * The constructor replaces this with the caller's list without copying it, so the item count
     * and the rows shown follow that list.
     */
    ArrayList<RecupererProduit> arrayList = new ArrayList<>();
    Context context;
    List list = new ArrayList<>();


    public RecyclerOrdinaire(Context context, ArrayList<RecupererProduit> arrayListe){
        this.arrayList = arrayListe;
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        // Each holder gets the context and the same list, so its click handler can look up rows
        // without going through the adapter.
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view,context,arrayList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final RecupererProduit recupererProduit = arrayList.get(position);
        // For image name a.jpg, the URL is the server address followed by
        // uploads/produitordinaire/a.jpg. No slash is added here, so the server address is
        // expected to end with one.
        String imageUrl = MyRequest.adresseServeur(context)+"uploads/produitordinaire/"+recupererProduit.getImageProduit();

        // While loading, the noimage drawable is shown, and the system error icon appears if the
        // load fails. Loading into the holder's view replaces any earlier load for a recycled row.
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.noimage).error(android.R.drawable.stat_notify_error).into(holder.imageView);
        holder.designation.setText(recupererProduit.getDesignation());
        holder.prix.setText(recupererProduit.getPrix());
        holder.description.setText(recupererProduit.getDescription());
        holder.prixPromo.setText(recupererProduit.getPrixPromo());
        // The strike-through is set on every bind, so every row, recycled or new, draws prix
        // crossed out.
        holder.prix.getPaint().setStrikeThruText(true);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();    ///compter le nombre d'elements au niveau du arrayListe
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        Context context;
        ImageView img;
        ArrayList<RecupererProduit> arrayListe = new ArrayList<>();
        ImageView imageView;
        TextView designation, prix,prixPromo,description;


        public RecyclerViewHolder(View view, Context contexte, ArrayList<RecupererProduit> arrayList){

            super(view);

            context = contexte;
            arrayListe = arrayList;
            view.setOnClickListener(this);

            imageView = view.findViewById(R.id.image);
            designation = view.findViewById(R.id.designation);
            prix = view.findViewById(R.id.prix);
            description = view.findViewById(R.id.description);
            prixPromo = view.findViewById(R.id.prixPromo);
        }

        @Override
        public void onClick(View v) {


           // Read at click time rather than stored at bind time, so it follows inserts and
           // removals. For a row no longer bound it is NO_POSITION (-1), the get below throws, and
           // the catch ends the click.
           int position= getAdapterPosition();
            try {



                RecupererProduit data = arrayListe.get(position);

                String imageUrl = MyRequest.adresseServeur(context)+"uploads/produitordinaire/"+data.getImageProduit();



                // DetailArrivage gets the full image URL and gets the promotional price under the
                // key prix. The plain price is not passed.
                Intent intent = new Intent(context,DetailArrivage.class);
                intent.putExtra("img",imageUrl);
                intent.putExtra("desi",data.getDesignation());
                intent.putExtra("prix",data.getPrixPromo());
                intent.putExtra("desc",data.getDescription());
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
