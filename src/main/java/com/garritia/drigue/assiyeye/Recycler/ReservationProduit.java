/*
 * Holds one reservation's five values as text. They are set once by the constructor and read
 * through getters, with no parsing or arithmetic.
 */
package com.garritia.drigue.assiyeye.Recycler;

/**
 * One reservation row, read from the reservation table's columns 0 to 4.
 */
public class ReservationProduit {

    /**
     * prixTotal is stored as given, not computed from prix and quantite.
     */
    String designation, prix, quantite, prixTotal, image;

    public ReservationProduit(String designation, String prix, String quantite, String prixTotal, String image) {
        this.designation = designation;
        this.prix = prix;
        this.quantite = quantite;
        this.prixTotal = prixTotal;
        this.image = image;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPrix() {
        return prix;
    }

    public String getQuantite() {
        return quantite;
    }

    public String getPrixTotal() {
        return prixTotal;
    }

    public String getImage() {
        return image;
    }
}
