/*
 * Holds one product as received for display, all as strings: image file name, designation, regular
 * price, promotional price, description and promotion end date. It is Serializable and has no
 * logic beyond getters and setters.
 */
package com.garritia.drigue.assiyeye.Recycler;

import java.io.Serializable;

public class RecupererProduit implements Serializable{

   String imageProduit;

     String designation;
       String prix;
     String description;
    String prixPromo;
     String finpromo;


    /**
     * The parameter order differs from the field order: prixPromo comes before description, so
     * positional callers must keep that order. image is the file name that RecyclerAdapter and
     * RecyclerArrivage append to the server's uploads path.
     */
    public RecupererProduit(String image,String designation, String prix,String prixPromo, String description,String dateFin) {
        this.imageProduit = image;
        this.designation = designation;
        this.prix = prix;
        this.description = description;
        this.prixPromo = prixPromo;
        this.finpromo = dateFin;
    }

    public String getPrixPromo() {
        return prixPromo;
    }

    public void setPrixPromo(String prixPromo) {
        this.prixPromo = prixPromo;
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

    public String getPrix() {
        return prix;
    }

    public void setPrix(String prix) {
        this.prix = prix;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFinpromo() {
        return finpromo;
    }

    public void setFinpromo(String finpromo) {
        this.finpromo = finpromo;
    }
}
