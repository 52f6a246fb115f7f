/*
 * Fragment that fetches products from the server and lists them with RecyclerOrdinaire.
 * onCreateView inflates the catalogue layout and two spare layouts, shows a progress dialog, and
 * posts the request on a Handler one second later. On success, the server_response array either
 * starts with a reponse field, and the root view's children give way to the noproduit layout, or
 * it holds product rows that fill arrayList and a new adapter. On error, the root shows the
 * no-connection layout, whose button recreates the activity. onDestroyView cancels a pending post
 * and closes the dialog, and getProduits copies out the rows last loaded.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment1 extends Fragment {

    /**
     * Inflated once without a parent and kept, so the callbacks can later add one of them into the
     * root view.
     */
    View noproduit,noconnection;
    private RecyclerView recyclerView;
    public RecyclerOrdinaire adapter;
    private RecyclerView.LayoutManager manager;
    private RequestQueue queue;
    private MyRequest request;
    /**
     * Replaced by a fresh list on each successful response, so getProduits reads whichever list is
     * current.
     */
    ArrayList<RecupererProduit> arrayList = new ArrayList<>();
    ArrayList<RecupererProduit> listeProduits= new ArrayList<>();
    JSONObject jsonObject;
    JSONArray jsonArray;
    String siExiste;
    /**
     * Read when the delayed request runs, not when the view is created, so a value set within that
     * second is still the one sent.
     */
    public String nomSoc;
    private ProgressBar progress;
    View vue;
    ProgressDialog progressDialog;
    LinearLayout layout;
    RelativeLayout layoutProduit;
    private Handler handler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        vue = inflater.inflate(R.layout.activity_catalogue,container,false);
        // With a null parent, the layout_ attributes of the XML root are dropped, and the view
        // gets default params when added to the root.
        noproduit = LayoutInflater.from(getContext()).inflate(R.layout.noproduit,null);
        noconnection = LayoutInflater.from(getContext()).inflate(R.layout.noconnection_layout,null);

        layout = vue.findViewById(R.id.monLayout);

        recyclerView = vue.findViewById(R.id.recyclerview);



        queue = MySingleton.getInstance(getActivity()).getRequestQueue();


        request = new MyRequest(getActivity(), queue);


        handler = new Handler();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Patientez svp ...");
        // The user can cancel the dialog while the request is pending. The request still runs, and
        // the callbacks dismiss the already closed dialog again without effect.
        progressDialog.setCancelable(true);
        progressDialog.show();

        // The Handler was created on the main thread, so the request is sent from there after 1000
        // ms. onDestroyView removes this post if the view goes first, so a screen already left
        // sends nothing.
        handler.postDelayed(new Runnable() {


            @Override
            public void run() {

                request.recupererProduit(nomSoc, new MyRequest.ProduitCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view is gone when the user has left the screen meanwhile.
                        if (getView() == null) return;

                        // Reset so that a value from an earlier response cannot be taken for this
                        // one.
                        siExiste = null;

                        try {
                            jsonObject = new JSONObject(response);
                            jsonArray = jsonObject.getJSONArray("server_response");


                            // A first element without a reponse key, or an empty array, makes this
                            // throw. The catch then leaves siExiste null, which is read below as a
                            // product list.
                            siExiste = jsonArray.getJSONObject(0).getString("reponse");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        arrayList = new ArrayList<>();


                        try {

                            // Parsed again in a separate try, so the outcome of the first parse
                            // only shows through siExiste.
                            jsonObject = new JSONObject(response);

                            jsonArray = jsonObject.getJSONArray("server_response");

                            // Only the presence of reponse is tested, so any value, whatever its
                            // text, leads to the no-product screen.
                            if (siExiste != null) {

                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Toast.makeText(getContext(), "Aucun produit trouver ici", Toast.LENGTH_SHORT).show();

                                // onCreateView has returned by now: its view gives way to the no-product layout.
                                ViewGroup racine = (ViewGroup) getView();
                                // getView returns the vue given back by onCreateView. The cast
                                // needs the root of activity_catalogue to be a ViewGroup.
                                racine.removeAllViews();
                                racine.addView(noproduit);

                            } else {

                                // Every element must carry all four keys. A missing one throws
                                // JSONException and leaves the loop, and the rows read so far are
                                // never shown because no adapter is set.
                                for (int count = 0; count < jsonArray.length(); count++) {

                                    JSONObject jo = jsonArray.getJSONObject(count);
                                    String image = jo.getString("nomimage");
                                    String designation = jo.getString("libelle_produit_ordinaire");
                                    String description = jo.getString("description_produit_ordinaire");
                                    String prixPromo = jo.getString("prix_produit_ordinaire");


                                    RecupererProduit produit = new RecupererProduit(image, designation, null, prixPromo, description, null);
                                    arrayList.add(produit);
                                }
                                // Closed once the rows are read, even when there are none.
                                progressDialog.cancel();
                                progressDialog.dismiss();

                                // Each success builds a new adapter over the fresh arrayList, so
                                // the public adapter field refers to the list now shown.
                                adapter = new RecyclerOrdinaire(getActivity(), arrayList);
                                // Tells RecyclerView that item changes do not change its own size,
                                // so it can skip relaying itself out.
                                recyclerView.setHasFixedSize(true);
                                manager = new LinearLayoutManager(getActivity());

                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(adapter);

                            }


                        }catch (JSONException e){
                            e.printStackTrace();
                            // After a parse failure, the dialog closes and the catalogue layout
                            // stays as it was.
                            progressDialog.dismiss();
                        }
                        // Runs after either branch. vue was already returned to the system, so
                        // this changes only the field, not what is on screen.
                        vue = noproduit;

                    }

                    @Override
                    public void onError(String message) {
                        if (getView() == null) return;
                        progressDialog.dismiss();
                        // onCreateView has returned by now: its view gives way to the no-connection layout.
                        ViewGroup racine = (ViewGroup) getView();
                        racine.removeAllViews();
                        racine.addView(noconnection);



                        Toast.makeText(getActivity(), "Vérifier votre connexion internet", Toast.LENGTH_LONG).show();

                        Button recreer = noconnection.findViewById(R.id.recrer);
                        recreer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // recreate rebuilds the activity and this fragment with it, so
                                // onCreateView runs again and posts a new request.
                                getActivity().recreate();
                            }
                        });


                    }
                });

            }
        }, 1000);

        return vue;
    }

    /** Leaving the screen drops the request not yet sent and closes the dialog. */
    @Override
    public void onDestroyView() {
        // A null token removes every pending callback on this Handler, including the delayed
        // request if it has not run yet. A request already sent still answers, and the getView
        // checks in the callbacks ignore it.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Appends the current products to listeProduits without clearing it first, so calling this twice
     * returns each product twice.
     */
    public ArrayList<RecupererProduit> getProduits() {
        for (RecupererProduit s : arrayList) {
            listeProduits.add(s);
        }
        return listeProduits;
    }





}
