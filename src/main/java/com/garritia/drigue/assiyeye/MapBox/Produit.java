package com.garritia.drigue.assiyeye.MapBox;

/**
 * One product of the search list. image is a file name; nature ("ordinaire", "arrivage" or
 * "promotion") tells RechercherAdapter which upload folder holds it.
 */
public class Produit {

    String image, nomSociete, designation, description, prix, nature;

    public Produit(String image, String nomSociete, String designation, String description, String prix, String nature) {
        this.image = image;
        this.nomSociete = nomSociete;
        this.designation = designation;
        this.description = description;
        this.prix = prix;
        this.nature = nature;
    }

    public String getImage() {
        return image;
    }

    public String getNomSociete() {
        return nomSociete;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDescription() {
        return description;
    }

    public String getPrix() {
        return prix;
    }

    public String getNature() {
        return nature;
    }
}
