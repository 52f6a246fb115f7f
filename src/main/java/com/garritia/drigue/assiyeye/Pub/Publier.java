package com.garritia.drigue.assiyeye.Pub;

import android.graphics.Bitmap;

/**
 * One publication received by push: the sender's picture, name and number, the message and the
 * date it arrived.
 */
public class Publier {

    Bitmap image;
    String nom, numero, message, dateRecu;

    public Publier(Bitmap image, String nom, String numero, String message, String dateRecu) {
        this.image = image;
        this.nom = nom;
        this.numero = numero;
        this.message = message;
        this.dateRecu = dateRecu;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getNom() {
        return nom;
    }

    public String getNumero() {
        return numero;
    }

    public String getMessage() {
        return message;
    }

    public String getDateRecu() {
        return dateRecu;
    }
}
