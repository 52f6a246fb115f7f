/*
 * Lists stored promotions from stocker_layout and opens DetailHistorique for a tapped row. The
 * adapter and its holders share the caller's list. Binding reads a row by position, and the click
 * handler reads the row at the holder's current adapter position. A row's image comes from one of
 * two sources: an address that Picasso loads when getImageProduit is set, or a bitmap held in the
 * row otherwise. The detail screen receives the bitmap, the texts and an end date that falls back
 * to the string zero.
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
import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerStockage extends RecyclerView.Adapter<RecyclerStockage.RecyclerViewHolder> {

    ArrayList<RecupererStockage> arrayList = new ArrayList<>();
    Context context;
    List list = new ArrayList<>();


    public RecyclerStockage(Context context, ArrayList<RecupererStockage> arrayListe) {
        this.arrayList = arrayListe;
        this.context = context;
    }

    @Override
    public RecyclerStockage.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stocker_layout, parent, false);

        RecyclerStockage.RecyclerViewHolder viewHolder = new RecyclerStockage.RecyclerViewHolder(view,context,arrayList);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerStockage.RecyclerViewHolder holder, int position) {


        RecupererStockage recupererProduit = arrayList.get(position);
        // A non-null getImageProduit takes priority even if a bitmap is also held. Otherwise the
        // bitmap is set directly; a null bitmap clears the view, so a recycled row does not keep
        // its old picture.
        if (recupererProduit.getImageProduit()!= null) {
            Picasso.with(context).load(recupererProduit.getImageProduit()).error(android.R.drawable.stat_notify_error).placeholder(R.drawable.noimage).into(holder.imageView);
        }
        else {
            holder.imageView.setImageBitmap(recupererProduit.getImage());
        }
        holder.designation.setText(recupererProduit.getDesignation());
        holder.description.setText(recupererProduit.getDescription());
        holder.prixPromo.setText(recupererProduit.getPrixPromo());
        // The row shows getDateRecu. The end date from getDateFin is only passed on click.
        holder.dateDuJour.setText(recupererProduit.getDateRecu());
        holder.nomSocietPromo.setText(recupererProduit.getNomSociete());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        ArrayList<RecupererStockage> arrayListe = new ArrayList<>();
        Context context;
        ImageView imageView;
        TextView designation, dateDuJour,nomSocietPromo,description,prixPromo;
        RecyclerView recycler;

        public RecyclerViewHolder(View view, Context contexte, ArrayList<RecupererStockage> arrayList){

            super(view);

            context = contexte;
            arrayListe = arrayList;
            view.setOnClickListener(this);

            imageView = view.findViewById(R.id.imageStocker);
            designation = view.findViewById(R.id.designationStocker);
            description = view.findViewById(R.id.descriptionStocker);
            prixPromo = view.findViewById(R.id.prixPromoStocker);
            dateDuJour = view.findViewById(R.id.dateJour);
            nomSocietPromo = view.findViewById(R.id.nomSocietePromo);
        }

        @Override
        public void onClick(View view) {

            try {

                // Read inside the try, so NO_POSITION (-1) from an unbound row makes get throw
                // into the catch instead of ending the app.
                int position = getAdapterPosition();



                RecupererStockage data = arrayListe.get(position);



                Intent intent = new Intent(context,DetailHistorique.class);

                // The bitmap is sent even for rows whose image was loaded from an address in
                // onBindViewHolder, so DetailHistorique gets whatever getImage holds, null
                // included.
                intent.putExtra("img",data.getImage());
                intent.putExtra("desi",data.getDesignation());

                intent.putExtra("desc",data.getDescription());
                intent.putExtra("prixPromo",data.getPrixPromo());
                intent.putExtra("societe",data.getNomSociete());
                // A missing end date is sent as the literal string zero. DetailHistorique
                // therefore always finds a finPromo extra and must compare it with zero to tell
                // the two cases apart.
                if (data.getDateFin() != null)  {
                    intent.putExtra("finPromo",data.getDateFin());
                }
                else {
                    intent.putExtra("finPromo","zero");
                }
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
