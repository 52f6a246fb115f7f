/*
 * Shows each Publier of the list it was given as one row of publier_layout, with picture, sender
 * name, number, message and arrival date. The list is kept by reference, so the rows follow its
 * current contents once the adapter is notified.
 */
package com.garritia.drigue.assiyeye.Pub;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garritia.drigue.assiyeye.R;

import java.util.ArrayList;

/**
 * Binds stored publications to publier_layout.
 */
public class PublierAdapter extends RecyclerView.Adapter<PublierAdapter.RecyclerViewHolder> {

    Context context;
    ArrayList<Publier> arrayList;

    public PublierAdapter(Context context, ArrayList<Publier> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publier_layout, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position ranges from 0 to getItemCount() - 1, which is the list's size.
        Publier publier = arrayList.get(position);
        holder.image.setImageBitmap(publier.getImage());
        holder.nom.setText(publier.getNom());
        holder.numero.setText(publier.getNumero());
        holder.message.setText(publier.getMessage());
        holder.dateRecu.setText(publier.getDateRecu());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nom, numero, message, dateRecu;

        /**
         * The five views are looked up once per row view and reused on every bind.
         */
        public RecyclerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imagePublier);
            nom = view.findViewById(R.id.nomPublier);
            numero = view.findViewById(R.id.numeroPublier);
            message = view.findViewById(R.id.messagePublier);
            dateRecu = view.findViewById(R.id.datePublier);
        }
    }
}
