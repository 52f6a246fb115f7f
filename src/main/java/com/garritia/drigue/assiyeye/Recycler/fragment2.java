/*
 * Shows the arrival products of the company named in nomSoc2 as a list. onCreateView inflates the
 * list layout plus a no-product and a no-connection layout, opens a wait dialog and posts the
 * request to run one second later. On success the JSON reply either marks that nothing exists, and
 * the no-product layout replaces the fragment's content, or lists products that become
 * RecupererProduit rows in a RecyclerArrivage adapter. On error the no-connection layout replaces
 * it, and its button recreates the host activity, which reloads everything. onDestroyView cancels
 * the delayed request if it has not yet been sent.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.R;
import com.garritia.drigue.assiyeye.UserRegister.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragment2 extends Fragment {
    private RecyclerView recyclerView;
    ArrayList<RecupererProduit> arrayList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager manager;
    private RequestQueue queue;
    private MyRequest request;
    /**
     * Never assigned in this class; it is read only when the delayed task runs, so a value set up
     * to one second after onCreateView is still the one sent.
     */
    public String nomSoc2;
    JSONObject jsonObject;
    JSONArray jsonArray;
    ProgressDialog progressDialog;
    RelativeLayout layout;
    /**
     * Non-null only when the first reply element carries a "reponse" key, which selects the
     * no-product branch.
     */
    String siExiste;
    View vue,noproduit,noconnection;
    private ProgressBar progress;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        vue = inflater.inflate(R.layout.fragment2_layout, container, false);
        // Inflated with no parent, so the layout params on its root are ignored; it is attached to
        // the fragment's root later, on the no-product path.
        noproduit=LayoutInflater.from(getContext()).inflate(R.layout.noproduit,null);
        noconnection=inflater.inflate(R.layout.noconnection_layout, container, false);
        recyclerView=vue.findViewById(R.id.recyclerArrivage);
        // The queue comes from the app-wide MySingleton rather than being created per fragment.
        queue = MySingleton.getInstance(getActivity()).getRequestQueue();
        request = new MyRequest(getActivity(), queue);

        handler=new Handler();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Patientez svp ...");
        // Cancelable, so the back key can close the dialog, but the posted request still goes out.
        progressDialog.setCancelable(true);
        progressDialog.show();

        // The handler belongs to the main thread, so the request starts there one second later;
        // onDestroyView removes it if the view goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.recupererArrivage(nomSoc2, new MyRequest.ArrivageCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view is gone when the user has left the screen meanwhile.
                        if (getView() == null) return;
                        // Reset before each parse. getString throws when element 0 has no
                        // "reponse" key, and getJSONObject(0) throws when the array is empty; the
                        // broad catch then leaves siExiste null, which means the reply lists
                        // products. A first element holding "reponse" picks the no-product branch
                        // instead.
                        siExiste=null;
                        try {
                            jsonObject=new JSONObject(response);
                            jsonArray=jsonObject.getJSONArray("server_response");
                            JSONObject jo=jsonArray.getJSONObject(0);
                            siExiste=jo.getString("reponse");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        arrayList=new ArrayList<>();
                        try {
                            jsonObject=new JSONObject(response);
                            jsonArray=jsonObject.getJSONArray("server_response");
                            if(siExiste!=null)
                            {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                Toast.makeText(getContext(),"Aucun produit trouver ici",Toast.LENGTH_SHORT).show();
                                // onCreateView has returned by now: its view gives way to the no-product layout.
                                ViewGroup racine = (ViewGroup) getView();
                                racine.removeAllViews();
                                racine.addView(noproduit);
                            }
                            else
                            {
                                // Every element needs all four keys; a missing one throws to the
                                // catch below before the adapter is set, so the rows read so far
                                // are never shown.
                                for(int count=0;count<jsonArray.length();count++)
                                {
                                    JSONObject jo=jsonArray.getJSONObject(count);
                                    String image=jo.getString("nomimage_arrivage");
                                    String designation=jo.getString("libelle_produit_arrivage");
                                    String prix=jo.getString("prix_produit_arrivage");
                                    String description=jo.getString("description_produit_arrivage");

                                    RecupererProduit produit=new RecupererProduit(image,designation,null,prix,description,null);
                                    arrayList.add(produit);
                                }
                                // Closed once the rows are read, even when there are none.
                                progressDialog.cancel();
                                progressDialog.dismiss();
                                adapter=new RecyclerArrivage(getActivity(),arrayList);
                                recyclerView.setHasFixedSize(true);
                                manager=new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                        vue=noproduit;
                    }

                    @Override
                    public void onError(final String message) {
                        if (getView() == null) return;
                        progressDialog.cancel();
                        progressDialog.dismiss();
                        // onCreateView has returned by now: its view gives way to the no-connection layout.
                        ViewGroup racine = (ViewGroup) getView();
                        racine.removeAllViews();
                        racine.addView(noconnection);
                        TextView textView=new TextView(getActivity());
                        textView.setText("Vérifier votre connextion internet");
                        // The retry button lives in the no-connection layout; recreating the
                        // activity rebuilds this fragment and sends the request again.
                        Button button=noconnection.findViewById(R.id.recrer);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivity().recreate();
                            }
                        });
                    }
                });
            }
        },1000);
        return vue;
    }

    /** Leaving the screen drops the request not yet sent and closes the dialog. */
    @Override
    public void onDestroyView() {
        // The null token removes every Runnable posted on this handler. A request already sent is
        // not stopped; its callbacks return early through the getView() check.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
