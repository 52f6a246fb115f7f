/*
 * Turns a list of AnnonceClasse into RecyclerView rows. onCreateViewHolder inflates each row and
 * gives the holder the same list, and onBindViewHolder fills four text views and installs a click
 * listener. The holder forwards each tap with the row's position. The listener then opens the
 * announcement detail activity with the title, content and company name as extras.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.Societe.ItemClickListener;
import com.garritia.drigue.assiyeye.Societe.SocieteFilter;

import java.util.ArrayList;

public class AnnonceAdapter extends RecyclerView.Adapter<AnnonceAdapter.RecyclerViewHolder>{

    Context context;
    ArrayList<AnnonceClasse> arrayList;
    ArrayList<AnnonceClasse> filterList;
    SocieteFilter filter;



    /**
     * The adapter keeps the caller's list by reference, so the fragment and the adapter share one
     * list.
     */
    public AnnonceAdapter(Context context, ArrayList<AnnonceClasse> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        filterList=arrayList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_annonce_stocker,parent,false);
        RecyclerViewHolder viewHolder= new RecyclerViewHolder(view,context,arrayList);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The position indexes arrayList directly, and getItemCount reports that same list's size,
        // which keeps it in range.
        AnnonceClasse annonceClasse= arrayList.get(position);
         holder.nomSociete.setText(annonceClasse.getNomSociete());
         holder.titreAnnonce.setText(annonceClasse.getTitreAnnonce());
         holder.contenuAnnonce.setText(annonceClasse.getContenuAnnonce());
         holder.dateRecu.setText(annonceClasse.getDateRecu());



        // A recycled holder gets a new listener on every bind, replacing the old one. The listener
        // uses the position passed at click time, not the bind-time one, so the item looked up
        // matches the tapped row.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                try {
                    AnnonceClasse annonceClasse= arrayList.get(position);
                    Intent intent= new Intent(context, NewDetailAnnonce.class);
                    // These three keys are the ones DetailAnnonce reads back from its intent.
                    intent.putExtra("titreAnnonce",annonceClasse.getTitreAnnonce());
                    intent.putExtra("contenuAnnonce",annonceClasse.getContenuAnnonce());
                    intent.putExtra("nomSocieteAnnonce",annonceClasse.getNomSociete());

                    Toast.makeText(context,annonceClasse.getNomSociete(),Toast.LENGTH_SHORT).show();
                    context.startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView  nomSociete,titreAnnonce,contenuAnnonce, dateRecu;
        Context  context;
        ItemClickListener itemClickListener ;
        ArrayList<AnnonceClasse> arrayListe= new ArrayList<>();


        public RecyclerViewHolder(View itemView,Context context,ArrayList<AnnonceClasse> arrayList) {
            super(itemView);
            this.context=context;
            this.arrayListe=arrayList;
            itemView.setOnClickListener(this);
            nomSociete=itemView.findViewById(R.id.societeAnn);
            titreAnnonce= itemView.findViewById(R.id.titreAnn);
            contenuAnnonce= itemView.findViewById(R.id.contenu);
            dateRecu = itemView.findViewById(R.id.dateRecu);

        }


        //IMPLEMENTATION DU ON CLICK

        @Override
        public void onClick(View view) {
            // setItemClickListener must have run before a tap; onBindViewHolder does this for
            // every holder it binds. getLayoutPosition gives the row's current place in the
            // laid-out list.
            this.itemClickListener.onItemClick(view,getLayoutPosition());
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

}
