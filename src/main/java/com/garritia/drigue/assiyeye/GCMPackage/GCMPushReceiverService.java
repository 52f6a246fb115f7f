/*
 * Handles incoming GCM push messages, stores their content in the local database and shows a
 * system notification for each. onMessageReceived reads the "nature" key and dispatches to one
 * branch: announcements, company position updates and partner removals are written to the database
 * right away. New arrivals, promotions and publications first download an image in an AsyncTask
 * and store the row only once the bitmap is back. Every branch that handles a message also posts a
 * notification through one of the private helpers. That notification is posted immediately after
 * the task is started, so it can appear before the data is saved or even if the image download
 * fails.
 */
package com.garritia.drigue.assiyeye.GCMPackage;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.garritia.drigue.assiyeye.Database.DatabaseOperation;
import com.garritia.drigue.assiyeye.MapBox.MapActivity;
import com.garritia.drigue.assiyeye.MyRequest.MyRequest;
import com.garritia.drigue.assiyeye.Profile.UtilsBytes;
import com.garritia.drigue.assiyeye.Pub.Annonces;
import com.garritia.drigue.assiyeye.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GCMPushReceiverService extends GcmListenerService {

    /**
     * Recreated on every incoming message and used only by the synchronous branches; the
     * AsyncTasks open their own instance.
     */
    DatabaseOperation databaseOperation;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Selects the branch below; a value that matches none of them leaves the database
        // untouched and shows no notification.
        String nature = data.getString("nature");
        databaseOperation = new DatabaseOperation(this);
        // Each message is dated when it arrives, on the 24-hour clock so that dates sort in order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Becomes the reception timestamp stored with announcements, arrivals, promotions and
        // publications, for example "2020-03-07 14:05".
        String dateRecu = format.format(new Date());
        if (nature.equals("annonce")) {
            String nomSociete = data.getString("nomSociete");
            String contenu = data.getString("contenu");
            String titre = data.getString("titre");
            // The table is created before the insert so the first announcement can be stored on a
            // fresh database.
            databaseOperation.creerTableAnnonce(databaseOperation);
            databaseOperation.InsererAnnonce(databaseOperation,titre,contenu,nomSociete,dateRecu);
            notificationAnnonce(nomSociete,titre,contenu);
        } else if (nature.equals("arrivageParticulier")){
            String designation = data.getString("designation");
            String prix = data.getString("prixPromotion");
            String nomSociete = data.getString("nomSociete");
            String description = data.getString("description");
            // The payload carries only a file name; the full URL is the configured server address
            // plus the arrivals upload folder plus that name, for example address +
            // "uploads/produitarrivage/" + "x.jpg".
            String image = MyRequest.adresseServeur(this)+"uploads/produitarrivage/"+data.getString("imageProduit");
            StockerArrivage stockerArrivage = new StockerArrivage(nomSociete,designation,prix,description,image,dateRecu);
            // execute returns at once; the download and the insert happen later, so the
            // notification below does not wait for them.
            stockerArrivage.execute();
            receiveNotification(nomSociete,designation,prix);
        } else if (nature.equals("produitPromotion")) {
                String designation = data.getString("designation");
                String prix = data.getString("prixPromotion");
                String description = data.getString("description");
                String dateFin = data.getString("finPromotion");
                String societe = data.getString("nomSociete");
                // Same URL scheme as arrivals but in the promotions folder; the end-of-promotion
                // date is passed through to the stored row.
                String image = MyRequest.adresseServeur(this)+"uploads/produitpromotion/"+data.getString("imageProduit");
                StockerPromotion stockerPromotion = new StockerPromotion(societe,designation,prix,description,image,dateFin,dateRecu);
                stockerPromotion.execute();
                sendNotification(societe,designation,prix);
        } else if (nature.equals("partenaire")){
            String partenaire = data.getString("nomSociete");
            notificationNouveauPartenaire(partenaire);
        } else if (nature.equals("miseajour")){
            String information = data.getString("information");
            miseAJour(information);
        } else if (nature.equals("publication")) {
                String numero = data.getString("numero");
                String nom = data.getString("nom");
                String message = data.getString("contenu");
                // Publications use their own folder and the "image" key instead of "imageProduit".
                String image = MyRequest.adresseServeur(this)+"uploads/imagepublication/"+data.getString("image");
                StockerPublication stockerPublication = new StockerPublication(image,numero,nom,message,dateRecu);
                stockerPublication.execute();
                publicationArticle(nom, message);
        } else if (nature.equals("position")){
            String latitude = data.getString("latitude");
            String longitude = data.getString("longitude");
            String information = data.getString("message");
            String societe = data.getString("nomSociete");
            // Overwrites the stored coordinates of the named company with the pushed latitude and
            // longitude, kept as strings.
            databaseOperation.updateSociete(databaseOperation,societe,latitude,longitude);
            mettreAJourPosition(information);
        } else if (nature.equals("supprimerpartenaire")){
            // This branch reads the company name from "societe", unlike the other branches, which
            // use "nomSociete".
            String societe = data.getString("societe");
            String message = data.getString("message");
            // Removes the company from the local store before telling the user; the text shown
            // comes from the server's "message" field.
            databaseOperation.SupprimerSociete(databaseOperation,societe);
            supprimerPartenaire(message);
        }

    }


    /**
     * Promotion notification; the helpers below follow the same pattern and differ only in target
     * activity, title and text.
     */
    private void sendNotification(String societe, String designation, String prix) {
        Intent intent = new Intent(this, MapActivity.class);
        // If the map activity is already running, the activities above it are cleared so the tap
        // returns to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; request code 0 is shared by
        // every helper.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle(societe)
                .setContentText(designation+" à prix promotionnel de  "+prix+" FCFA TTC")
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Every helper posts with id 0, so each new notification replaces the one currently shown
        // instead of stacking.
        notificationManager.notify(0,noBuilder.build());
    }


    /**
     * Arrival notification: company as title, product and price in FCFA as text.
     */
    private void receiveNotification(String nomSociete, String produit, String prix){
        Intent intent = new Intent(this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle(nomSociete)
                .setContentText("Arrivage de "+produit+" à un prix  de  "+prix+" FCFA TTC")
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * The only helper that opens the announcements screen; its title joins company and
     * announcement title with " / ".
     */
    private void notificationAnnonce(String nomSociete,String titre,String contenu){
        Intent intent = new Intent(this,Annonces.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle(nomSociete+" / "+titre)
                .setContentText(contenu)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * Fixed app title with a sentence naming the new partner company.
     */
    private void notificationNouveauPartenaire(String nom){
        Intent intent = new Intent(this,MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle("ASSIYEYE")
                .setContentText("La société "+nom+" est devenue notre partenaire.")
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * Title names the author of the publication; the body is the publication text.
     */
    private void publicationArticle(String nom,String contenu){
        Intent intent = new Intent(this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle(nom+" Viens de publier un article")
                .setContentText(contenu)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * Shows the server-supplied update text under a fixed title.
     */
    private void miseAJour(String information){
        Intent intent = new Intent(this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle("Message de ASSIYEYE")
                .setContentText(information)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * Shows the message that came with a position change; the coordinates were already saved by
     * the caller.
     */
    private void mettreAJourPosition(String information){
        Intent intent = new Intent(this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle("Message de ASSIYEYE")
                .setContentText(information)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }
    /**
     * Shows the server message after a partner has been removed from the local store.
     */
    private void supprimerPartenaire(String information){
        Intent intent = new Intent(this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(sound).setContentTitle("Message de ASSIYEYE")
                .setContentText(information)
                .setAutoCancel(true).setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0,noBuilder.build());
    }

    /**
     * Downloads a promotion image, then saves the promotion with the image bytes; the constructor
     * captures all row values because execute receives no arguments.
     */
    public class StockerPromotion extends AsyncTask<String, String, Bitmap> {

        String nomSociete;
        String designation;
        String description;
        String prix;
        String image;
        String dateFin;
        String dateRecu;

        public StockerPromotion(String nomSociete,String designation,String prix,String description,String image,String dateFin,String dateRecu){
            this.nomSociete = nomSociete;
            this.description=description;
            this.designation=designation;
            this.prix=prix;
            this.image=image;
            this.dateFin=dateFin;
            this.dateRecu = dateRecu;
        }
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs on a background thread; returns null when the URL is malformed, the connection
            // fails or the data cannot be decoded.
            URL imageUrl = null;
            Bitmap bitmap = null;
            try {
                imageUrl = new URL(image);
                URLConnection urlConnection = imageUrl.openConnection();
                // Both timeouts are 30000 ms, so a stalled server gives up after 30 seconds per
                // phase.
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                // The connection content is read as a raw stream and handed straight to
                // BitmapFactory.
                InputStream flux = (InputStream)urlConnection.getContent();
                bitmap = BitmapFactory.decodeStream(flux, null, null);
                flux.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread once the download finishes; the outer service instance
            // serves as the context.
            DatabaseOperation databaseOperation = new DatabaseOperation(GCMPushReceiverService.this);
            // Without an image nothing is stored, so a failed download drops the promotion while
            // its notification has already been shown.
            if (bitmap!=null) {
                // The bitmap is turned into a byte array so it can be written to the database with
                // the other fields.
                byte[] inputData = UtilsBytes.getImageBytes(bitmap);
                // Table creation happens only on this success path, right before the insert that
                // needs it.
                databaseOperation.creerTablePromotion(databaseOperation);
                databaseOperation.mettreInformation(databaseOperation,nomSociete,designation,prix,description,inputData,dateFin,dateRecu);
            }
        }
    }

    /**
     * Same download-then-store flow as promotions, for arrivals, without an end date.
     */
    public class StockerArrivage extends AsyncTask<String, String, Bitmap> {

        String societe;
        String designation;
        String description;
        String prix;
        String image;
        String dateRecu;


        public StockerArrivage(String societe,String designation,String prix,String description,String image,String dateRecu){
            this.societe = societe;
            this.description=description;
            this.designation=designation;
            this.prix=prix;
            this.image=image;
            this.dateRecu = dateRecu;
        }
        @Override
        protected Bitmap doInBackground(String... strings) {
            URL imageUrl = null;
            Bitmap bitmap = null;
            try {
                imageUrl = new URL(image);
                URLConnection urlConnection = imageUrl.openConnection();
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                InputStream flux = (InputStream)urlConnection.getContent();
                bitmap = BitmapFactory.decodeStream(flux, null, null);
                flux.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            DatabaseOperation databaseOperation = new DatabaseOperation(GCMPushReceiverService.this);
            // Unlike the other two tasks, the arrivals table is created even when the image
            // download failed.
            databaseOperation.creerTableArrivage(databaseOperation);
            // A null bitmap means no arrival row is written.
            if (bitmap!=null) {
                byte[] inputData = UtilsBytes.getImageBytes(bitmap);
                databaseOperation.insererArrivage(databaseOperation,societe,designation,prix,description,inputData,dateRecu);
            }
        }
    }

    /**
     * Same download-then-store flow for publications, keyed by the author's number and name.
     */
    public class StockerPublication extends AsyncTask<String, String, Bitmap> {

        String image;
        String numero;
        String nom;
        String message;
        String dateRecu;


        public StockerPublication(String image,String numero,String nom,String message,String dateRecu){
            this.image = image;
            this.numero=numero;
            this.nom=nom;
            this.message=message;
            this.dateRecu=dateRecu;
        }
        @Override
        protected Bitmap doInBackground(String... strings) {
            URL imageUrl = null;
            Bitmap bitmap = null;
            try {
                imageUrl = new URL(image);
                URLConnection urlConnection = imageUrl.openConnection();
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(30000);
                InputStream flux = (InputStream)urlConnection.getContent();
                bitmap = BitmapFactory.decodeStream(flux, null, null);
                flux.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            DatabaseOperation databaseOperation = new DatabaseOperation(GCMPushReceiverService.this);
            // Both table creation and insert are skipped when no image was obtained, so the
            // publication is not kept.
            if (bitmap!=null) {
                byte[] inputData = UtilsBytes.getImageBytes(bitmap);
                databaseOperation.creerTablePublication(databaseOperation);
                databaseOperation.InsererPublication(databaseOperation,inputData,numero,nom,message,dateRecu);
            }
        }

    }


}
