/*
 * Holds one company's display data: a logo either as a server file name or as a bitmap, the name,
 * address, two phone numbers, coordinates and website, all kept as strings. Each constructor fills
 * one logo form and leaves the other null, and SocieteAdapter picks the form by testing the logo
 * for null. The getters and setters read and replace single fields with no checks.
 */
package com.garritia.drigue.assiyeye.Societe;

import android.graphics.Bitmap;

public class Societe {

    /**
     * Package-private, so classes in this package can also read these fields without the getters.
     */
    String logo,nomSociete,adresse,numTel1,numTel2,latitude,longitude,siteweb;
    Bitmap imageBitmap;

    /**
     * imageBitmap stays null. SocieteAdapter treats a non-null logo as a file name
     * appended to the logo upload URL.
     */
    public Societe(String logo, String nomSociete, String adresse, String numTel1, String numTel2, String latitude, String longitude, String siteweb) {
        this.logo = logo;
        this.nomSociete = nomSociete;
        this.adresse = adresse;
        this.numTel1 = numTel1;
        this.numTel2 = numTel2;
        this.latitude = latitude;
        this.longitude = longitude;
        this.siteweb = siteweb;
    }

    /**
     * logo stays null. SocieteAdapter then shows this bitmap and passes it in the "image"
     * extra.
     */
    public Societe(Bitmap imageBitmap, String nomSociete, String adresse, String numTel1, String numTel2, String latitude, String longitude, String siteweb) {
        this.imageBitmap = imageBitmap;
        this.nomSociete = nomSociete;
        this.adresse = adresse;
        this.numTel1 = numTel1;
        this.numTel2 = numTel2;
        this.latitude = latitude;
        this.longitude = longitude;
        this.siteweb = siteweb;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getNumTel1() {
        return numTel1;
    }

    public void setNumTel1(String numTel1) {
        this.numTel1 = numTel1;
    }

    public String getNumTel2() {
        return numTel2;
    }

    public void setNumTel2(String numTel2) {
        this.numTel2 = numTel2;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    /**
     * Kept as text, and SocieteAdapter passes latitude and longitude on as string extras without
     * converting them.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * SocieteAdapter forwards every other field as an intent extra, but not siteweb.
     */
    public String getSiteweb() {
        return siteweb;
    }

    public void setSiteweb(String siteweb) {
        this.siteweb = siteweb;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNomSociete() {
        return nomSociete;
    }

    public void setNomSociete(String nomSociete) {
        this.nomSociete = nomSociete;
    }
}
