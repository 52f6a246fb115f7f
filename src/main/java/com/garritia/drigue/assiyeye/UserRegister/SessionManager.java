/*
 * Keeps the user's session in the private preference file app_prefs: a logged-in boolean plus
 * string entries for pseudo, email, number and token, and two flags that default to "non". Each
 * setter writes one key through the shared editor and commits it at once, insertUser sets the
 * login flag and the pseudo together, and logOut erases every key.
 */
package com.garritia.drigue.assiyeye.UserRegister;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    /**
     * Only this app can read the file.
     */
    private static final int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREFS_NAME = "app_prefs";
    private static final String ISLOGGED = "islogged";
    private static final String pseudo = "pseudo";
    private static final String id = "id";    
    private static final String passer = "passer";
    private static final String myLog = "log";
    private static final String email = "email";
    private static final String numero = "numero";
    private static final String TOKEN = "token";


    private SharedPreferences preference;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private Context context;

    public SessionManager(Context context){
        this.context = context;
        // One editor is created here and reused by every setter; each commit writes the pending
        // changes synchronously before it returns.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();
    }

    public boolean isLogged(){
        return sharedPreferences.getBoolean(ISLOGGED,false);
    }
    public String getSplashPasser(){
        return sharedPreferences.getString(passer,"non");
    }
    public String getPseudo(){
        return sharedPreferences.getString(pseudo,null);
    }
    public String getId(){
        return sharedPreferences.getString(id,null);
    }
    public String getEmail(){
        return sharedPreferences.getString(email,null);
    }
    public String getNumero(){
        return sharedPreferences.getString(numero,null);
    }

    public String getEstLogged(){
        return sharedPreferences.getString(myLog,"non");
    }
    public String getToken(){
        return sharedPreferences.getString(TOKEN,null);
    }
    public void setPseudo(String psdo){
        editor.putString(pseudo,psdo);
        editor.commit();
    }
    public void setEstLogged(String valeur){
        editor.putString(myLog,valeur);
        editor.commit();
    }
    public void setSplashPasser(String estPasser){
        editor.putString(passer,estPasser);
        editor.commit();
    }
    public void setEmail(String mail){
        editor.putString(email,mail);
        editor.commit();
    }
    public void setNumero(String num){
        editor.putString(numero,num);
        editor.commit();
    }
    /**
     * Both keys go into a single commit, so isLogged and getPseudo change together.
     */
    public void insertUser(String PSEUDO){

        editor.putBoolean(ISLOGGED,true);

        editor.putString(pseudo,PSEUDO);

        editor.commit();

    }

    public void setToken(String token){

        editor.putString(TOKEN,token);

        editor.commit();

    }

    /**
     * clear removes every key, not only the login ones: afterwards isLogged is false, getToken
     * returns null, and getSplashPasser and getEstLogged fall back to "non".
     */
    public void logOut(){
        editor.clear().commit();
    }
}
