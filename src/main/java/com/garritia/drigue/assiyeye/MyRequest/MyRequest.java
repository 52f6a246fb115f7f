/*
 * Builds every server call as a form POST on one Volley queue, sent to the server setting followed
 * by a path such as "partenaires". Read requests hand the raw answer text to a ReponseCallback.
 * Requests that send user input go through envoyerSaisie, which reads the answer's first element
 * and turns it into a message, a map of field errors or an error. Every network failure reaches
 * the callbacks as the same fixed message.
 */
package com.garritia.drigue.assiyeye.MyRequest;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garritia.drigue.assiyeye.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every request the app sends to its server. The server's address is the setting shown by
 * Parametres; each answer is a JSON object holding a "server_response" array.
 */
public class MyRequest {

    /**
     * Used to read the server setting each time a request is built, so a changed setting applies
     * from the next request on.
     */
    private Context context;
    private RequestQueue queue;

    public MyRequest(Context context, RequestQueue queue) {
        this.context = context;
        this.queue = queue;
    }

    /**
     * The server setting, for instance "http://app-backend.example/". Requests and image paths are
     * appended to it.
     */
    public static String adresseServeur(Context context) {
        // When the setting has never been saved, the default string resource is returned.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.cle_adresse_serveur), context.getString(R.string.adresse_serveur_defaut));
    }

    /**
     * Callbacks that get the server's raw JSON answer.
     */
    public interface ReponseCallback {
        void onSuccess(String response);
        void onError(String message);
    }

    /**
     * These sub-interfaces add nothing; the request methods accept any ReponseCallback.
     */
    public interface ToutProduitCallback extends ReponseCallback {}
    public interface ProduitCallback extends ReponseCallback {}
    public interface ArrivageCallback extends ReponseCallback {}
    public interface SocietePromotion extends ReponseCallback {}
    public interface ProduitPromCallback extends ReponseCallback {}
    public interface SocieteCallback extends ReponseCallback {}

    /**
     * Callbacks of the requests that send user input: the server's message, or its errors keyed
     * by field name (for instance "pseudo").
     */
    public interface MessageCallback {
        void onSuccess(String message);
        void onInputErrors(Map<String, String> errors);
        void onError(String message);
    }

    /**
     * Likewise empty; the input methods accept any MessageCallback.
     */
    public interface SuggestionCallback extends MessageCallback {}
    public interface RegisterCallback extends MessageCallback {}
    public interface ModifierPseudoCompteCallback extends MessageCallback {}

    public void posterSuggestion(String pseudo, String message, MessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pseudo", pseudo);
        params.put("message", message);
        envoyerSaisie("suggestion", params, callback);
    }

    public void register(String token, String pseudo, String numero, MessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("pseudo", pseudo);
        params.put("numero", numero);
        envoyerSaisie("register", params, callback);
    }

    public void modifierPseudo(String ancien, String nouveau, MessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ancien", ancien);
        params.put("nouveau", nouveau);
        envoyerSaisie("modifierPseudo", params, callback);
    }

    public void recupererToutProduit(ReponseCallback callback) {
        // An empty map sends an empty form.
        envoyer("produits", new HashMap<String, String>(), callback);
    }

    public void recupererProduit(String nomSociete, ReponseCallback callback) {
        // parSociete sends the company name as the single field nomSociete.
        envoyer("produitsSociete", parSociete(nomSociete), callback);
    }

    public void recupererArrivage(String nomSociete, ReponseCallback callback) {
        envoyer("arrivages", parSociete(nomSociete), callback);
    }

    public void recupererSocietePromotion(ReponseCallback callback) {
        envoyer("societesPromotion", new HashMap<String, String>(), callback);
    }

    public void recupererProduitProm(String nomSociete, ReponseCallback callback) {
        envoyer("produitsPromotion", parSociete(nomSociete), callback);
    }

    /**
     * The partner companies, listed by the home screen.
     */
    public void recupererSociete(ReponseCallback callback) {
        envoyer("partenaires", new HashMap<String, String>(), callback);
    }

    private Map<String, String> parSociete(String nomSociete) {
        Map<String, String> params = new HashMap<>();
        params.put("nomSociete", nomSociete);
        return params;
    }

    /**
     * The first element of the answer holds either "message" or "erreurs", an object of field
     * errors.
     */
    private void envoyerSaisie(String chemin, Map<String, String> params, final MessageCallback callback) {
        envoyer(chemin, params, new ReponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Example: {"server_response":[{"erreurs":{"pseudo":"pris"}}]} calls
                    // onInputErrors with pseudo mapped to "pris". An empty array, or a first
                    // element with neither key, throws and ends in onError.
                    JSONObject reponse = new JSONObject(response).getJSONArray("server_response").getJSONObject(0);
                    // When "erreurs" is present, "message" is not read.
                    if (reponse.has("erreurs")) {
                        JSONObject erreurs = reponse.getJSONObject("erreurs");
                        Map<String, String> errors = new HashMap<>();
                        Iterator<String> cles = erreurs.keys();
                        while (cles.hasNext()) {
                            String cle = cles.next();
                            errors.put(cle, erreurs.getString(cle));
                        }
                        callback.onInputErrors(errors);
                    } else {
                        callback.onSuccess(reponse.getString("message"));
                    }
                } catch (JSONException e) {
                    // Any parse failure, including a reply that is not JSON, is reported as this
                    // fixed message rather than as the raw text.
                    callback.onError("Réponse du serveur illisible");
                }
            }

            @Override
            public void onError(String message) {
                // Network errors pass through unchanged.
                callback.onError(message);
            }
        });
    }

    /**
     * Posts the parameters as a form. Volley cannot encode a null value, so a null parameter (the
     * push token before any registration) is left out.
     */
    private void envoyer(String chemin, final Map<String, String> params, final ReponseCallback callback) {
        StringRequest request = new StringRequest(Request.Method.POST, adresseServeur(context) + chemin,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is dropped, so a timeout, an HTTP error and a missing
                        // connection all give this message.
                        callback.onError("Impossible de joindre le serveur");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // getParams runs when Volley builds the body and returns a new map, so params
                // itself is never changed.
                Map<String, String> remplis = new HashMap<>();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        remplis.put(param.getKey(), param.getValue());
                    }
                }
                return remplis;
            }
        };
        // The request is only queued here; both listeners run later.
        queue.add(request);
    }
}
