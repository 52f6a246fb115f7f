/*
 * Shows companies as RecyclerView rows and opens SocieteCollapse with a company's details when its
 * row is tapped. onBindViewHolder loads the logo from the server's logo folder with Picasso, or
 * shows the stored bitmap when there is no logo name. The rows read arrayList, while getFilter
 * builds a single SocieteFilter over filterList, the list given at construction; setArrayList
 * swaps the list the rows show. Each holder forwards its clicks to the listener set at bind time.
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

public class SocieteAdapter extends RecyclerView.Adapter<SocieteAdapter.RecyclerViewHolder> implements Filterable {
    ArrayList<Societe> arrayList;
    Context context;
    SocieteFilter filter;
    ArrayList<Societe> filterList;

    public SocieteAdapter(Context context, ArrayList<Societe> arrayList) {
        this.arrayList=arrayList;
        this.context = context;
        // Both start as the same list; setArrayList later replaces only arrayList, so filterList
        // keeps the full set handed to the filter.
        this.filterList=arrayList;
    }
    public ArrayList<Societe> getFilterList()
    {
        return filterList;
    }

    public void setArrayList(ArrayList<Societe> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<Societe> getArrayList() {
        return arrayList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.societe_layout,parent,false);
        RecyclerViewHolder viewHolder=new RecyclerViewHolder(view,context,arrayList);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final Societe societe=arrayList.get(position);
        // Built even when the logo is null, but only used when it is not; a logo "a.png" gives the
        // server address followed by "uploads/societelogo/a.png".
        final String chemin= MyRequest.adresseServeur(context)+"uploads/societelogo/"+societe.getLogo();
        if(societe.getLogo()!=null)
        {
            // The placeholder shows while loading, and the system error icon replaces it if the
            // load fails.
            Picasso.with(context).load(chemin).placeholder(R.drawable.noimage)
                    .error(android.R.drawable.stat_notify_error).into(holder.imageCard);
        }
        else
        {
            holder.imageCard.setImageBitmap(societe.getImageBitmap());
        }
        holder.nomSociete.setText(societe.getNomSociete());


        // Set on every bind, so a recycled holder drops the listener of its previous row.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v,int position) {

                try {
                    // The row is looked up in arrayList at click time; a position out of range,
                    // such as -1 from getLayoutPosition, throws and is caught below.
                    Societe societes = arrayList.get(position);
                    Toast.makeText(context, societes.getNomSociete(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(holder.context, SocieteCollapse.class);
                    intent.putExtra("nomSociete", societes.getNomSociete());
                    if(societe.getLogo()!=null)
                    {
                        intent.putExtra("imageSociete",chemin);
                    }
                    else
                    {
                        // Bitmap is Parcelable, so it travels in the intent itself under the
                        // "image" key.
                        intent.putExtra("image",societe.getImageBitmap());
                    }
                    intent.putExtra("nmroTel1", societes.getNumTel1());
                    intent.putExtra("nmroTel2", societes.getNumTel2());
                    intent.putExtra("adresse", societes.getAdresse());
                    intent.putExtra("latitude", societes.getLatitude());
                    intent.putExtra("longitude", societes.getLongitude());
                    context.startActivity(intent);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }




            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    @Override
    public Filter getFilter() {
        // Created once and reused, so every filter call shares the same SocieteFilter.
        if(filter==null)
        {
            filter=new SocieteFilter(filterList,this);
        }
        return filter;
    }

    /**
     * Holds the image and name views of one societe_layout row; the whole row view is the click
     * target.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ItemClickListener itemClickListener;
        ImageView imageCard;
        TextView nomSociete;
        Context context;
        ArrayList<Societe> arrayListe=new ArrayList<>();

        public RecyclerViewHolder(View view,Context context,ArrayList<Societe> arrayList) {
            super(view);
            this.context = context;
            this.arrayListe=arrayList;
            view.setOnClickListener(this);
            imageCard = view.findViewById(R.id.imageCardView);
            nomSociete = view.findViewById(R.id.nomSociete);
        }

        @Override
        public void onClick(View v) {
            // Forwards the click with the holder's current layout position.
            itemClickListener.onItemClick(v,getLayoutPosition());
        }
        public void setItemClickListener(ItemClickListener itemClickListener)
        {
            this.itemClickListener=itemClickListener;
        }

    }
}
