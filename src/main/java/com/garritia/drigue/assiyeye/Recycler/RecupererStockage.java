/*
 * Holds one locally stored notification for display: company name, designation, description,
 * promotional price, end date and received date. The image is kept either as a decoded Bitmap or
 * as a string. Each constructor fills only one of those two image fields and leaves the other
 * null, so readers must use the one that matches how the object was built.
 */
package com.garritia.drigue.assiyeye.Recycler;

import android.graphics.Bitmap;

public class RecupererStockage {
    /**
     * Set only by the String constructor. It stays null for objects built from a Bitmap, as
     * Promotion builds them.
     */
    String imageProduit;
    String designation;
    String description;
    String prixPromo;

    /**
     * Used when the image is already decoded, as in Promotion. imageProduit stays null.
     */
    public RecupererStockage(String nomSociete,Bitmap imageBitmap,String designation, String description, String prixPromo, String dateFin, String dateRecu) {
       this.image = imageBitmap;
        this.designation = designation;
        this.description = description;
        this.prixPromo = prixPromo;
        this.dateRecu = dateRecu;
        this.dateFin = dateFin;
        this.nomSociete = nomSociete;
    }

    String dateRecu;
    String dateFin;
    /**
     * Set only by the Bitmap constructor, and null for objects built with the String constructor.
     */
    Bitmap image;

    String nomSociete;

    public String getNomSociete() {
        return nomSociete;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getDateFin() {
        return dateFin;
    }

    public void setDateFin(String dateFin) {
        this.dateFin = dateFin;
    }

    /**
     * Takes the same argument order as the Bitmap constructor but keeps the image as a string, so
     * image stays null.
     */
    public RecupererStockage(String nomSociete, String imageProduit, String designation, String description, String prixPromo, String dateFin, String dateRecu) {
        this.imageProduit = imageProduit;
        this.designation = designation;
        this.description = description;
        this.prixPromo = prixPromo;
        this.dateRecu = dateRecu;
        this.dateFin = dateFin;
        this.nomSociete = nomSociete;
    }

    public String getImageProduit() {
        return imageProduit;
    }

    public void setImageProduit(String imageProduit) {
        this.imageProduit = imageProduit;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrixPromo() {
        return prixPromo;
    }

    public void setPrixPromo(String prixPromo) {
        this.prixPromo = prixPromo;
    }

    public String getDateRecu() {
        return dateRecu;
    }

    public void setDateRecu(String dateRecu) {
        this.dateRecu = dateRecu;
    }
}
