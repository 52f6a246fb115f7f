/*
 * Holds the string constants that DatabaseOperation splices into its SQL for the database file,
 * table and column names, so the text here is exactly what is stored on disk. Several constants
 * share one string: "image" names columns in four tables, while "designation", "prix" and
 * "description" are also shared. The announcement columns reuse the "designationProd" and
 * "prixProd" text. Editing a value renames the column for every table that uses it, and installed
 * databases keep their old columns because onUpgrade changes nothing.
 */
package com.garritia.drigue.assiyeye.Database;

import android.provider.BaseColumns;

public class TableData {
    /**
     * Abstract and used only for its static constants. BaseColumns adds _ID and _COUNT, but none
     * of the tables declare those columns.
     */
    public static abstract class TableInfo implements BaseColumns {
        public static final String dataBaseName="HitoriqueProduit";
        public static final String tableName="produits";
        public static final String societepromo="societepromo";
        public static final String nomSocieteProd="societeProd";
        public static final String designationProd="designationProd";
        public static final String description="description";
        public static final String prixProd="prixProd";
        public static final String imageSociete="imageSociete";
        public static final String dateFinPromo="dateFinPromo";
        public static final String dateRecu="dateRecu";

        public static final String imageUtili="image";
        /**
         * This exact string is the sender-number column in publication; the table creation,
         * insert, query and delete all refer to it.
         */
        public static final String numeroUtilisateur="nueroUtlisateur";

        public static final String tableNameRes="reservation";
        public static final String designation_res="designation";
        public static final String description_res="description";
        public static final String prixPromotion_res="prix";
        public static final String quantite="quantite";
        public static final String prixTotal="prixTotal";
        public static final String img_res="image";
        public static final String designation="designation";
        public static final String prixPromotion="prix";
        public static final String img="image";



        ///Table d'info des sociétés

        public static final String nomSociete="nomSociete";
        public static final String adresseSociete="adresseSociete";
        public static final String descriptionActivite="descriptionActivite";
        public static final String numTelOne="numTelOne";
        public static final String numTelTwo="numTelTwo";
        public static final String siteWeb="siteWeb";
        public static final String latitude="latitude";
        public static final String longitude="longitude";
        public static final String secteurActivite="secteurActivite";


        ////Table d'info sur les Arrivage de produits
        public static final String descriptionProd="descriptionProd";


        //Table d'information sur les annonces faites par les sociétés

        public static final String imageAnnonce="image";
        /**
         * Same string as imageAnnonce, so both constants name the announcement title column.
         */
        public static final String titreAnnonce="image";
        public static final String contenuAnnonce="designationProd";
        public static final String societeAnnonceur="prixProd";


        ///Table des images de l'utilisateur
        public static final String tableImage="tableImage";
        /**
         * Autoincrement primary key of the photo table; voirImageExiste sorts by it.
         */
        public static final String imageID="id";

        ///Table d'information sur les publications faites par les utilisateurs
       public static final String imagePublication="imagePublication";
       public static final String nomUtlisateurPublication="utilisateur";
       public static final String messageEnvoyer="message";


}
}
