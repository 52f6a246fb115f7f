/*
 * Plain holder for one announcement's four text values: company name, title, content and received
 * date. AnnonceAdapter reads them to fill a row and to build the detail intent.
 */
package com.garritia.drigue.assiyeye.Recycler;

public class AnnonceClasse {
    String   nomSociete, titreAnnonce, contenuAnnonce, dateRecu;


    /**
     * The arguments are stored exactly as given, so null values reach the row's text views
     * unchanged.
     */
    public AnnonceClasse(String nomSociete, String titreAnnonce, String contenuAnnonce, String dateRecu) {
        this.nomSociete = nomSociete;
        this.titreAnnonce = titreAnnonce;
        this.contenuAnnonce = contenuAnnonce;
        this.dateRecu = dateRecu;
    }

    public String getNomSociete() {
        return nomSociete;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }

    public String getTitreAnnonce() {
        return titreAnnonce;
    }

    public void setTitreAnnonce(String titreAnnonce) {
        this.titreAnnonce = titreAnnonce;
    }

    public String getContenuAnnonce() {
        return contenuAnnonce;
    }

    public void setContenuAnnonce(String contenuAnnonce) {
        this.contenuAnnonce = contenuAnnonce;
    }

    public String getDateRecu() {
        return dateRecu;
    }

    public void setDateRecu(String dateRecu) {
        this.dateRecu = dateRecu;
    }
}
