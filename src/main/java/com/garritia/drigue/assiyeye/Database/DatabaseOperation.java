/*
 * Keeps the app's local data in one SQLite database through Android's SQLiteOpenHelper. It holds
 * promotions, reservations, a user pseudonym, companies, product arrivals, announcements, user
 * photos and user publications, with every table and column name taken from TableData.TableInfo.
 * onCreate builds only the reservation, promotion and user tables. The company, arrival,
 * announcement, photo and publication tables exist only after their creer... method has run, so
 * that call has to come before any insert, read or delete on them. Each method opens the database
 * through the DatabaseOperation passed in rather than this, and read methods hand back open
 * Cursors for the caller to close.
 */
package com.garritia.drigue.assiyeye.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOperation extends SQLiteOpenHelper {

    /**
     * Schema version given to SQLiteOpenHelper, which calls onUpgrade when an installed database
     * carries a lower number.
     */
    private static final  int database_version=1;
    /**
     * Reservation table: designation, unit price, quantity, total and image path. Its declared
     * types give TEXT affinity, so numbers put here are kept as text and the varchar lengths are
     * not enforced by SQLite.
     */
    String TABLE = " create  table IF NOT EXISTS  "+  TableData.TableInfo.tableNameRes +  " (" +TableData.TableInfo.designation_res +
            " varchar(50)"+","+TableData.TableInfo.prixPromotion_res +" varchar(50)"+","+
            TableData.TableInfo.quantite +" varchar(5)"+","+TableData.TableInfo.prixTotal + " varchar(10)"+","+TableData.TableInfo.img_res+" varchar(255)"+")";
    /**
     * Promotion table keyed in practice by designation plus company. There is no primary key, so
     * one row per pair holds only because mettreInformation looks the pair up before inserting.
     */
    String CREATE_TABLE="create  table  if not exists "+TableData.TableInfo.tableName+"("+TableData.TableInfo.societepromo + " varchar(50)"+","+
    TableData.TableInfo.designation+" varchar(50)"+","+TableData.TableInfo.prixPromotion + " varchar(50)"+","+TableData.TableInfo.description+" varchar(255)"+","
    + TableData.TableInfo.img+" blob"+","+TableData.TableInfo.dateFinPromo+" varchar(255)"+","+ TableData.TableInfo.dateRecu+" varchar(255)" + ")";

    /**
     * Single-column table of pseudonyms; creer runs the same statement.
     */
    String utilisateur="create table  if not exists  utilisateur (pseudo varchar(50))";

    /**
     * Passes a null cursor factory, so the default cursors are used; the database file itself is
     * opened only on the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseOperation(Context context) {
        super(context, TableData.TableInfo.dataBaseName, null, database_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE);
        db.execSQL(CREATE_TABLE);
        db.execSQL(utilisateur);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
/**
 * Upserts a promotion on (designation, nomSociete). When the pair exists only dateRecu is
 * replaced, and price, description, image and end date keep their first values; otherwise all
 * seven fields are inserted. Example: two calls for the pair with dates d1 then d2 leave one row
 * with dateRecu d2. Any exception is printed and swallowed, so the caller gets no failure signal.
 */
public void mettreInformation(DatabaseOperation dp,String nomSociete ,String designation ,String prixPromotion,String description,byte[] image,String dateFinPromo,String dateArrive){
    try {
        SQLiteDatabase sqLiteDatabases = dp.getReadableDatabase();

        // Values are bound through ? placeholders, so quotes in a designation or company name do
        // not change the SQL.
        Cursor curseur = sqLiteDatabases.rawQuery("select "+ TableData.TableInfo.designation+" from "+TableData.TableInfo.tableName
                + " where "+ TableData.TableInfo.designation +" = ? " +" "+" and " +" "+TableData.TableInfo.societepromo + " = ? ",new String[]{designation,nomSociete});
        // A non-zero count means the pair is already stored, so the row is updated instead of
        // inserted.
        if(curseur.getCount()!=0) {
            Cursor cursorQuantite = sqLiteDatabases.rawQuery("select " + TableData.TableInfo.dateRecu +
                    " from " + TableData.TableInfo.tableName + " where " + TableData.TableInfo.designation +
                    " = ? "+ "and " +TableData.TableInfo.societepromo+ " = ? ", new String[]{designation,nomSociete});
            cursorQuantite.moveToFirst();
            cursorQuantite.close();
            ContentValues valeur =new ContentValues();
            valeur.put(TableData.TableInfo.dateRecu,dateArrive);
            // The update matches every row with this designation and company, not just the first
            // one.
            sqLiteDatabases.update(TableData.TableInfo.tableName,valeur, TableData.TableInfo.designation + " = ? and " + TableData.TableInfo.societepromo + " = ? ",new String[]{designation,nomSociete});
            sqLiteDatabases.close();
        }else{
            // New pair: the complete row is written, including the image blob.
            SQLiteDatabase sqLiteDatabase = dp.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(TableData.TableInfo.societepromo,nomSociete);
            contentValues.put(TableData.TableInfo.designation, designation);
            contentValues.put(TableData.TableInfo.prixPromotion,prixPromotion);
            contentValues.put(TableData.TableInfo.description,description);
            contentValues.put(TableData.TableInfo.img,image);
            contentValues.put(TableData.TableInfo.dateFinPromo,dateFinPromo);
            contentValues.put(TableData.TableInfo.dateRecu,dateArrive);
            sqLiteDatabase.insert(TableData.TableInfo.tableName,null ,contentValues);
        }
        curseur.close();

    }catch(Exception e){
        e.printStackTrace();
    }
}
/**
 * Returns every promotion ordered by dateRecu. The dates are stored as strings, so the sort is a
 * text comparison and follows the written form of the date, not its calendar value.
 */
public Cursor getInformation(DatabaseOperation dp){
    SQLiteDatabase sqLiteDatabase = dp.getReadableDatabase();
    String  [] colonnes = {TableData.TableInfo.societepromo,TableData.TableInfo.designation,TableData.TableInfo.prixPromotion,
            TableData.TableInfo.description,TableData.TableInfo.img,TableData.TableInfo.dateFinPromo,TableData.TableInfo.dateRecu};
    Cursor cursor =sqLiteDatabase.query(TableData.TableInfo.tableName,colonnes,null,null,null,null,TableData.TableInfo.dateRecu);
    return cursor;
}
/**
 * IF NOT EXISTS makes repeat calls harmless; this is the same table onCreate already builds.
 */
public void creer(DatabaseOperation dp){
    SQLiteDatabase sqLiteDatabase = dp.getReadableDatabase();
    String requete="create table if not exists  utilisateur(pseudo varchar(50))";
    sqLiteDatabase.execSQL(requete);
}
/**
 * Adds a reservation keyed on designation alone. For an existing designation, the stored and
 * requested quantities are added and then truncated to an int. The row changes only if that sum is
 * at most 5, and above 5 nothing is written. Example: stored "2", request "2.5", price "300" gives
 * 4.5, truncated to 4, and a total of 1200.0. A new designation is inserted with quantite and
 * prixTotal exactly as passed, with neither the cap nor any recomputation. Parse failures are
 * caught and printed, and they leave the table unchanged.
 */
public void mettreInformationRes(DatabaseOperation dp, String designation ,String prixPromotion,String prixTotal,final String quantite,String img){
    try {
        SQLiteDatabase sqLiteDatabases = dp.getReadableDatabase();
        Cursor curseur = sqLiteDatabases.rawQuery("select "+ TableData.TableInfo.designation_res+" from "+TableData.TableInfo.tableNameRes
                + " where "+ TableData.TableInfo.designation_res +" = ? "+"",new String[]{designation});
        if(curseur.getCount()!=0) {
            Cursor cursorQuantite = sqLiteDatabases.rawQuery("select " + TableData.TableInfo.quantite +
                    " from " + TableData.TableInfo.tableNameRes + " where " + TableData.TableInfo.designation_res +
                    " = ?", new String[]{designation});
            cursorQuantite.moveToFirst();
            // Column 0 is the only selected column, quantite, read from the first matching row.
            String  qut=cursorQuantite.getString(0);
            cursorQuantite.close();
            // Quantities are parsed as floats, so "2" and "2.0" are both accepted; text that is
            // not numeric throws and lands in the catch block.
            float qte=Float.parseFloat(qut);
            float qtd=Float.parseFloat(quantite);
            int otherQte=(int)qtd;
            // The unit price must be a plain integer string; "12.5" throws NumberFormatException
            // here and no update happens.
            int  prixRec = Integer.parseInt(prixPromotion);
           // Truncation comes after the addition, so 1.6 + 1.6 gives 3.
           int sommeqte=(int)(qte+qtd);
            // une réservation ne dépasse pas 5 unités
            if(sommeqte <= 5) {
                // The total is recomputed from the caller's unit price times the new quantity. The
                // stored prix column is not rewritten, so it can differ from the price used here.
                float nvoPrixTot = sommeqte * prixRec;
                ContentValues valeur = new ContentValues();
                valeur.put(TableData.TableInfo.quantite, sommeqte);
                valeur.put(TableData.TableInfo.prixTotal, nvoPrixTot);
                // The new quantity and total are applied to every row with this designation.
                sqLiteDatabases.update(TableData.TableInfo.tableNameRes, valeur, TableData.TableInfo.designation_res + " = ? ", new String[]{designation});
            }
        }else{
            // First reservation for this designation: all five columns are stored as given.
            SQLiteDatabase sqLiteDatabase = dp.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(TableData.TableInfo.designation_res, designation);
            contentValues.put(TableData.TableInfo.prixPromotion_res,prixPromotion);
            contentValues.put(TableData.TableInfo.quantite,quantite);
            contentValues.put(TableData.TableInfo.prixTotal,prixTotal);
            contentValues.put(TableData.TableInfo.img_res,img);
            sqLiteDatabase.insert(TableData.TableInfo.tableNameRes,null ,contentValues);
        }
        curseur.close();

    }catch(Exception e){
        e.printStackTrace();
    }
}
/**
 * Returns every reservation ordered by designation text.
 */
public Cursor getInformationRes(DatabaseOperation dp){
    SQLiteDatabase sqLiteDatabase = dp.getReadableDatabase();
    String  [] colonnes = {TableData.TableInfo.designation_res,TableData.TableInfo.prixPromotion_res,TableData.TableInfo.quantite,TableData.TableInfo.prixTotal,TableData.TableInfo.img_res};
    Cursor cursor =sqLiteDatabase.query(TableData.TableInfo.tableNameRes,colonnes,null,null,null,null,TableData.TableInfo.designation_res);
    return cursor;
}
/**
 * Adds the pseudonym only when no identical one exists. Different pseudonyms accumulate as
 * separate rows, and exceptions are not caught here.
 */
public void mettreUtilisateur(DatabaseOperation dp,String pseudo){
    SQLiteDatabase sqLiteDatabases = dp.getReadableDatabase();
    Cursor curseur = sqLiteDatabases.rawQuery("select pseudo from utilisateur where pseudo = ? ",new String[]{pseudo});
    if(curseur.getCount()==0) {
        SQLiteDatabase sqLiteDatabase = dp.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("pseudo", pseudo);
        sqLiteDatabase.insert("utilisateur", null, contentValues);
    }
    curseur.close();
}
/**
 * Renames every row equal to ancienPseudo. If nouveauPseudo is already present, two equal rows
 * result, and if nothing matches, nothing changes.
 */
public void modifierUtilisateur(DatabaseOperation db,String ancienPseudo,String nouveauPseudo){
    SQLiteDatabase sqLiteDatabases=db.getWritableDatabase();
    ContentValues contentValues=new ContentValues();
    contentValues.put("pseudo",nouveauPseudo);
    sqLiteDatabases.update("utilisateur",contentValues,"pseudo = ? ",new String[]{ancienPseudo});

}
/**
 * Returns all pseudonyms; no ordering is requested, so the row order is whatever SQLite returns.
 */
public Cursor recupererUtilisateur(DatabaseOperation dp){
    SQLiteDatabase sqLiteDatabase =dp.getReadableDatabase();
    String[] colonnes={"pseudo"};
    Cursor cursor=sqLiteDatabase.query("utilisateur", colonnes,null,null,null,null,null);
    return cursor;
}
   /**
    * One-row cursor holding the sum of prixTotal over all reservations. SQLite's sum reads text
    * that looks numeric as a number, and on an empty table the value is NULL.
    */
   public Cursor recupererTotalReservation(DatabaseOperation db){
       SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
       Cursor cursor=sqLiteDatabase.rawQuery("select sum( "+ TableData.TableInfo.prixTotal+" ) from "+TableData.TableInfo.tableNameRes,null);
       return cursor;
   }
   /**
    * Deletes every promotion matching both designation and company, with both values bound as
    * arguments.
    */
   public void supprimerNotificationPromotion(DatabaseOperation db,String designationProd,String SocieteProd){
       SQLiteDatabase  sqLiteDatabase=db.getReadableDatabase();
       sqLiteDatabase.execSQL("delete from "+TableData.TableInfo.tableName +" where "+ TableData.TableInfo.designation
               +" = ?"+" and "+ TableData.TableInfo.societepromo
               +" = ?", new Object[]{designationProd, SocieteProd});

   }
    /**
     * Needs the arrivage table from creerTableArrivage; without it execSQL throws, and nothing
     * here catches it.
     */
    public void supprimerNotificationArrivage(DatabaseOperation db,String designationProd,String SocieteProd){
        SQLiteDatabase  sqLiteDatabase=db.getReadableDatabase();
        sqLiteDatabase.execSQL("delete from arrivage where "+ TableData.TableInfo.designationProd
                +" = ?"+" and "+ TableData.TableInfo.nomSocieteProd
                +" = ?", new Object[]{designationProd, SocieteProd});

    }
    /**
     * Removes publications matching both the sender number and the sender name.
     */
    public void supprimerNotificationPublication(DatabaseOperation db,String num,String nom){
        SQLiteDatabase  sqLiteDatabase=db.getReadableDatabase();
        sqLiteDatabase.execSQL("delete from publication where "+ TableData.TableInfo.numeroUtilisateur
                +" = ?"+" and "+ TableData.TableInfo.nomUtlisateurPublication
                +" = ?", new Object[]{num, nom});

    }
   /**
    * Company table with ten columns. latitude and longitude are declared float, which gives REAL
    * affinity, so numeric strings from insererSociete and updateSociete are stored as numbers.
    */
   public void creerTableSociete(DatabaseOperation db){
String tableSociete = "create  table if not exists societe (" + TableData.TableInfo.imageSociete
       + " blob"+","+TableData.TableInfo.nomSociete +" varchar(50)"+","+
       TableData.TableInfo.adresseSociete +" varchar(255)"+","+
       TableData.TableInfo.numTelOne + " varchar(15)"+","+
       TableData.TableInfo.numTelTwo+" varchar(15)"+","+TableData.TableInfo.descriptionActivite+
        " varchar(255)"+","+TableData.TableInfo.siteWeb+" varchar(55)"+","+
       TableData.TableInfo.latitude+" float"+","+
       TableData.TableInfo.longitude+" float"+","+TableData.TableInfo.secteurActivite+" varchar(30)"+")";
SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
sqLiteDatabase.execSQL(tableSociete);
   }
    /**
     * Inserts only when nomSociete is absent. An existing company is never updated here; use
     * updateSociete for coordinates.
     */
    public void insererSociete(DatabaseOperation dp, byte[] image, String nomSociete, String addresseSociete,
                               String numTelOne, String numTelTwo , String description,String siteWeb,String latitude,String longitude,String secteur){

        // The lookup compares nomSociete with =, which SQLite treats as case-sensitive by default,
        // so names differing only in case count as different companies.
        SQLiteDatabase sqLiteDatabases = dp.getReadableDatabase();

        Cursor curseur = sqLiteDatabases.rawQuery("select "+ TableData.TableInfo.nomSociete +" from societe "
                + " where "+ TableData.TableInfo.nomSociete +" = ? ",new String[]{nomSociete});
        if(curseur.getCount()==0) {
            SQLiteDatabase sqLiteDatabase = dp.getWritableDatabase();
            ContentValues contenu = new ContentValues();
            contenu.put(TableData.TableInfo.imageSociete, image);
            contenu.put(TableData.TableInfo.nomSociete, nomSociete);
            contenu.put(TableData.TableInfo.adresseSociete, addresseSociete);
            contenu.put(TableData.TableInfo.numTelOne, numTelOne);
            contenu.put(TableData.TableInfo.numTelTwo, numTelTwo);
            contenu.put(TableData.TableInfo.descriptionActivite,description);
            contenu.put(TableData.TableInfo.siteWeb,siteWeb);
            contenu.put(TableData.TableInfo.latitude,latitude);
            contenu.put(TableData.TableInfo.longitude,longitude);
            contenu .put(TableData.TableInfo.secteurActivite,secteur);
            sqLiteDatabase.insert("societe", null, contenu);

        }
        curseur.close();

    }
    /**
     * Returns six columns for every company, ordered by name. Description, coordinates and sector
     * are left out; recupererSocieteSpecifique returns them.
     */
    public Cursor recupererSociete(DatabaseOperation db){
        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        String[] colonnes={
                TableData.TableInfo.imageSociete,
                TableData.TableInfo.nomSociete,
                TableData.TableInfo.adresseSociete,
                TableData.TableInfo.numTelOne,
                TableData.TableInfo.numTelTwo,
                TableData.TableInfo.siteWeb
        };
        Cursor cursor=sqLiteDatabase.query("societe",colonnes,null,null,null,null,TableData.TableInfo.nomSociete);
        return cursor;
    }
/**
 * select * returns the columns in the order creerTableSociete declares them, with imageSociete
 * first.
 */
public Cursor recupererSocieteSpecifique(DatabaseOperation database,String nomSocieteSpecifique){
    SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
    Cursor cursor = sqLiteDatabase.rawQuery("select * from societe "
            + " where " + TableData.TableInfo.nomSociete + " = ? ", new String[]{nomSocieteSpecifique});
    return cursor;
}
/**
 * Returns the image blob of the first company with this name. It returns null when no row matches
 * or when the stored image is null.
 */
public byte[] recupererImageSociete(DatabaseOperation database,String nomSociete){
    SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
    Cursor  curseur = sqLiteDatabase.rawQuery("select " + TableData.TableInfo.imageSociete + " from societe "
            + " where " + TableData.TableInfo.nomSociete + " = ? ", new String[]{nomSociete});
    byte[] img=null;
    if (curseur.moveToFirst()) {
        img = curseur.getBlob(curseur.getColumnIndex(TableData.TableInfo.imageSociete));
           curseur.close();

    }else{
       curseur.close();
        return img;

    }
    return img;

}
/**
 * Rebuilds the promotion table, for example after SupprimerTablePromotion has dropped it.
 */
public void creerTablePromotion(DatabaseOperation database){

       SQLiteDatabase  sqLiteDatabase =database.getReadableDatabase();
       sqLiteDatabase .execSQL(CREATE_TABLE);

   }
   /**
    * Arrival table; its image column reuses the imageSociete name.
    */
   public void creerTableArrivage(DatabaseOperation db){
       String tableArrivage="create  table if not exists arrivage ("
               +TableData.TableInfo.imageSociete+" blob"+","+TableData.TableInfo.designationProd + " varchar(50)"+","
               + TableData.TableInfo.prixProd + " varchar(10)"+","+TableData.TableInfo.descriptionProd + " varchar(255)"
               +","+TableData.TableInfo.nomSocieteProd+ " varchar(50)"+","+TableData.TableInfo.dateRecu+" varchar(20)"+")";
       SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
       sqLiteDatabase.execSQL(tableArrivage);
   }
   /**
    * Same upsert pattern as mettreInformation, keyed on (designationProd, societeProd). A repeated
    * arrival only gets its dateRecu replaced, and a new one is inserted with all six fields.
    * Exceptions are printed and swallowed.
    */
   public void insererArrivage(DatabaseOperation dp,String societeProd, String designationProduit , String prixProduit,String descriptionProduit,byte[] image,String dateRecu){
       try {
           SQLiteDatabase sqLiteDatabases = dp.getReadableDatabase();

           Cursor curseur = sqLiteDatabases.rawQuery("select "+ TableData.TableInfo.designationProd+" from  arrivage"
                   + " where "+ TableData.TableInfo.designationProd +" = ? " +" "+" and "+TableData.TableInfo.nomSocieteProd + " = ? ",new String[]{designationProduit,societeProd});
           if(curseur.getCount()!=0) {
               Cursor cursorQuantite = sqLiteDatabases.rawQuery("select " + TableData.TableInfo.dateRecu +
                       " from arrivage " + " where " + TableData.TableInfo.designationProd +
                       " = ? "+ "and " +TableData.TableInfo.nomSocieteProd+ " = ? ", new String[]{designationProduit,societeProd});
               cursorQuantite.moveToFirst();
               cursorQuantite.close();
               ContentValues valeur =new ContentValues();
               valeur.put(TableData.TableInfo.dateRecu,dateRecu);
               sqLiteDatabases.update("arrivage",valeur, TableData.TableInfo.designationProd + " = ? "+" and " +TableData.TableInfo.nomSocieteProd + " = ? ",new String[]{designationProduit,societeProd});
               sqLiteDatabases.close();
           }else{
               SQLiteDatabase sqLiteDatabase = dp.getWritableDatabase();
               ContentValues contentValues = new ContentValues();
               contentValues.put(TableData.TableInfo.imageSociete,image);
               contentValues.put(TableData.TableInfo.designationProd, designationProduit);
               contentValues.put( TableData.TableInfo.prixProd,prixProduit);
               contentValues.put(TableData.TableInfo.descriptionProd,descriptionProduit);
                contentValues .put(TableData.TableInfo.nomSocieteProd,societeProd);
                contentValues.put(TableData.TableInfo.dateRecu,dateRecu);
               sqLiteDatabase.insert("arrivage",null ,contentValues);
           }
           curseur.close();

       }catch(Exception e){
           e.printStackTrace();
       }
   }
   /**
    * Returns all arrivals with no ordering requested.
    */
   public Cursor recupererArrivage(DatabaseOperation database){
       SQLiteDatabase  sqLiteDatabase =database.getReadableDatabase();
       String[] colonnes={TableData.TableInfo.imageSociete,TableData.TableInfo.designationProd
               ,TableData.TableInfo.prixProd,TableData.TableInfo.descriptionProd,TableData.TableInfo.nomSocieteProd,TableData.TableInfo.dateRecu};
       Cursor cursor=sqLiteDatabase.query("arrivage",colonnes,null,null,null,null,null);
       return cursor;

   }
    /**
     * Announcement table. Its column names come from constants whose strings are "image",
     * "designationProd", "prixProd" and "dateRecu", and InsererAnnonce stores the title under the
     * first of these.
     */
    public void creerTableAnnonce(DatabaseOperation db) {
        String tableAnnonce = "create  table if not exists annonce (" + TableData.TableInfo.imageAnnonce
                + " varchar(50)" + "," + TableData.TableInfo.contenuAnnonce + " varchar(1000)" + "," + TableData.TableInfo.societeAnnonceur +
                " varchar(50)" + "," + TableData.TableInfo.dateRecu + " varchar(20)" + ")";
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        sqLiteDatabase.execSQL(tableAnnonce);

    }
    /**
     * Always appends a new row, so identical announcements are stored again; the title goes into
     * the imageAnnonce column.
     */
    public void InsererAnnonce(DatabaseOperation database,String titreAnnonce,String contenuAnnonce,String societeAnnonceur,String dateRecu){
        try {
                SQLiteDatabase sqLiteDatabase = database.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues .put(TableData.TableInfo.imageAnnonce,titreAnnonce);
                contentValues.put(TableData.TableInfo.contenuAnnonce,contenuAnnonce);
                contentValues.put(TableData.TableInfo.societeAnnonceur,societeAnnonceur);
                contentValues.put(TableData.TableInfo.dateRecu,dateRecu);
                sqLiteDatabase.insert("annonce",null ,contentValues);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes announcements matching both title and content, then closes the helper's database. A
     * later getReadableDatabase or getWritableDatabase call opens it again.
     */
    public void supprimerNotificationAnnonce(DatabaseOperation db,String imageAnnonce,String contenuAnnonce){
        SQLiteDatabase  sqLiteDatabase=db.getReadableDatabase();
        sqLiteDatabase.execSQL("delete from annonce where "+ TableData.TableInfo.imageAnnonce
                +" = ?"+" and "+ TableData.TableInfo.contenuAnnonce
                +" = ?", new Object[]{imageAnnonce, contenuAnnonce});
        sqLiteDatabase.close();
    }

    /**
     * Returns announcements ordered by dateRecu as text.
     */
    public Cursor recupererAnnonce(DatabaseOperation database){

        SQLiteDatabase  sqLiteDatabase =database.getReadableDatabase();
        String[] colonnes={TableData.TableInfo.imageAnnonce,TableData.TableInfo.contenuAnnonce,TableData.TableInfo.societeAnnonceur,TableData.TableInfo.dateRecu};
        Cursor cursor=sqLiteDatabase.query("annonce",colonnes,null,null,null,null,TableData.TableInfo.dateRecu );
        return cursor;
    }
 /**
  * Photo table with an autoincrement id. The image column is NOT NULL, so a null image is not
  * inserted.
  */
 public void creerTablePhoto(DatabaseOperation db){
     String tableImages="create  table if not exists " + TableData.TableInfo.tableImage+"("+TableData.TableInfo.imageID+" INTEGER PRIMARY KEY AUTOINCREMENT"+","+ TableData.TableInfo.imageUtili +" BLOB NOT NULL"+" )";
     SQLiteDatabase  sqLiteDatabase =db.getReadableDatabase();
     sqLiteDatabase.execSQL(tableImages);
 }
    /**
     * Adds a new row on every call. recupererImageUtili reads only the first row, and updateImage
     * rewrites all of them.
     */
    public void insertImage(DatabaseOperation db,byte[] image) {
        SQLiteDatabase  sqLiteDatabase =db.getWritableDatabase();
        db.onOpen(sqLiteDatabase);
        ContentValues cv =new ContentValues();
            cv.put(TableData.TableInfo.imageUtili,image);
            sqLiteDatabase.insert(TableData.TableInfo.tableImage, null,cv );

    }
    /**
     * Returns the blob of the first row SQLite yields, since no ordering is requested, or null
     * when the table is empty.
     */
    public byte[] recupererImageUtili(DatabaseOperation db){
        SQLiteDatabase  sqLiteDatabase=db.getReadableDatabase();
        byte[] blob=null;
        String[] colonnes={TableData.TableInfo.imageUtili};
        Cursor  cur=sqLiteDatabase.query(TableData.TableInfo.tableImage,colonnes,null,null,null,null,null);
        if (cur.moveToFirst()) {
            blob = cur.getBlob(cur.getColumnIndex(TableData.TableInfo.imageUtili));
            cur.close();
        }else{
            cur.close();
            return blob;
        }
        return blob;
    }

    /**
     * Returns every photo row with its id, ordered by id; a count of zero means no photo has been
     * stored.
     */
    public Cursor voirImageExiste(DatabaseOperation db){

        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        String [] colonnes={TableData.TableInfo.imageID,TableData.TableInfo.imageUtili };
        Cursor  cursor=sqLiteDatabase.query(TableData.TableInfo.tableImage,colonnes,null,null,null,null,TableData.TableInfo.imageID);
        return cursor;
    }
/**
 * With no where clause every stored photo is replaced. On an empty table nothing is written, so
 * insertImage has to run first.
 */
public void updateImage(DatabaseOperation db,byte[] image){
        SQLiteDatabase sqLiteDatabase=db.getWritableDatabase();
    ContentValues cv =new ContentValues();
    cv.put(TableData.TableInfo.imageUtili,image);
    sqLiteDatabase.update(TableData.TableInfo.tableImage,cv,null,null);
}
/**
 * Publication table: image, sender number, sender name, message and received date.
 */
public void creerTablePublication(DatabaseOperation db){
        String tablePublication="create  table if not exists publication ( "+TableData.TableInfo.imagePublication+" blob"+","+
                TableData.TableInfo.numeroUtilisateur+" varchar(15)"+","+TableData.TableInfo.nomUtlisateurPublication+" varchar(50)"+","+
                TableData.TableInfo.messageEnvoyer+" varchar(2000)"+","+TableData.TableInfo.dateRecu+  " varchar(15)"+")";

        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        sqLiteDatabase.execSQL(tablePublication);
}
 /**
  * Always appends; duplicate publications are not detected. Exceptions are printed and swallowed.
  */
 public void InsererPublication(DatabaseOperation db,byte[] image,String num,String nomUtlisateurPublication,String messageEnvoyer,String dateRecu){
     try {
         SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
         ContentValues contentValues = new ContentValues();
         contentValues.put(TableData.TableInfo.imagePublication,image);
         contentValues.put(TableData.TableInfo.numeroUtilisateur,num);
         contentValues.put(TableData.TableInfo.nomUtlisateurPublication,nomUtlisateurPublication);
         contentValues.put(TableData.TableInfo.messageEnvoyer,messageEnvoyer);
         contentValues.put(TableData.TableInfo.dateRecu,dateRecu);
         sqLiteDatabase.insert("publication",null ,contentValues);

     }catch(Exception e){
         e.printStackTrace();
     }
    }
    /**
     * Returns all publications with no ordering requested.
     */
    public Cursor recupererPublication(DatabaseOperation db){
        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        String[] colonnes={TableData.TableInfo.imagePublication,TableData.TableInfo.numeroUtilisateur,
                TableData.TableInfo.nomUtlisateurPublication,TableData.TableInfo.messageEnvoyer,TableData.TableInfo.dateRecu};
        Cursor cursor=sqLiteDatabase.query("publication",colonnes,null,null,null,null,null);
        return cursor;


}
/**
 * Drops the whole promotion table without IF EXISTS, so a second call throws; creerTablePromotion
 * recreates it.
 */
public void SupprimerTablePromotion(DatabaseOperation db){
        SQLiteDatabase  sqLiteDatabase =db.getReadableDatabase();
        sqLiteDatabase.execSQL("drop table "+TableData.TableInfo.tableName);
}
    /**
     * Drops the arrival table; creerTableArrivage has to run again before the next use.
     */
    public void SupprimerTableArrivage(DatabaseOperation db){
        SQLiteDatabase  sqLiteDatabase =db.getReadableDatabase();
        sqLiteDatabase.execSQL("drop table arrivage ");
    }
    /**
     * Drops the publication table; creerTablePublication has to run again before the next use.
     */
    public void SupprimerTablePublication(DatabaseOperation db){
        SQLiteDatabase  sqLiteDatabase =db.getReadableDatabase();
        sqLiteDatabase.execSQL("drop table  publication ");
    }
    /**
     * Changes only the coordinates of the company with this exact name; when no name matches,
     * nothing is updated.
     */
    public void updateSociete(DatabaseOperation db,String nomSociete,String latitude,String longitude){
        SQLiteDatabase sqLiteDatabase =db.getWritableDatabase();
               ContentValues cv =new ContentValues();
               cv.put(TableData.TableInfo.latitude,latitude);
                cv.put(TableData.TableInfo.longitude,longitude);
                sqLiteDatabase.update("societe",cv,TableData.TableInfo.nomSociete +" = ? ",new String[]{nomSociete});

    }
/**
 * Deletes every company row with this exact name.
 */
public void SupprimerSociete(DatabaseOperation db,String nomSociete){
        SQLiteDatabase sqLiteDatabase=db.getReadableDatabase();
        sqLiteDatabase.execSQL("delete from societe where "+ TableData.TableInfo.nomSociete
                +" = ?", new Object[]{nomSociete});
}

}
