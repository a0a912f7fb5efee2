/*
 * Keeps two tables in the SQLite file calcul.db through SQLiteOpenHelper: temp holds
 * configurations exchanged as BDDTemp objects, and utilisateur holds users exchanged as
 * BDDUtilisateur objects. Each method opens the helper's database, builds ContentValues or a
 * query, and maps cursor columns to object fields by position, so the column order declared in
 * onCreate must match the indices used in every read. onCreate builds both tables when the file is
 * first made, and onUpgrade drops and rebuilds them. Methods that call db.close() close the
 * connection the helper shares, and the next getReadableDatabase or getWritableDatabase call
 * reopens it.
 */
package com.example.nicolas.calcul;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class BDD extends SQLiteOpenHelper {

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which here
         * erases both tables.
         */
        private static final int DATABASE_VERSION = 1;

        private static final String DATABASE_NAME = "calcul.db";
        private static final String TABLE_TEMP = "temp";
        private static final String TABLE_UTIL = "utilisateur";

        private static final String KEY_ID = "id";
        private static final String KEY_TYPE = "type";
        private static final String KEY_NBCH = "nbch";
        private static final String KEY_NBOP = "nbop";
        private static final String KEY_DEPART = "depart";

        /**
         * Both tables name their key column id, which lets verifExiste query either table with the
         * same WHERE id=? clause.
         */
        private static final String KEY_IDU = "id";
        private static final String KEY_NOM = "nom";
        private static final String KEY_PRENOM = "prenom";
        private static final String KEY_MDP = "mdp";
        private static final String KEY_RESULTAT = "resultats";
        private static final String KEY_DIVERS = "divers";
        private static final String KEY_CONFIG = "config";
        Context context;


    public BDD(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indices used elsewhere: id 0, type 1, nbch 2, nbop 3,
        // depart 4. INTEGER PRIMARY KEY makes id the rowid alias, so SQLite assigns it when an
        // insert leaves it out.
        String CREATE_BDD_TABLE = "CREATE TABLE " + TABLE_TEMP + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TYPE + " TEXT,"
                + KEY_NBCH + " TEXT,"+ KEY_NBOP + " TEXT,"+ KEY_DEPART + " TEXT" + ")";

        // Indices for SELECT * on this table are id 0, nom 1, prenom 2, mdp 3, resultats 4, divers
        // 5, config 6.
        String CREATE_BDD_TABLE2 = "CREATE TABLE " + TABLE_UTIL + "("
                + KEY_IDU + " INTEGER PRIMARY KEY," + KEY_NOM + " TEXT,"
                + KEY_PRENOM + " TEXT,"+ KEY_MDP + " TEXT,"+ KEY_RESULTAT + " TEXT,"
                + KEY_DIVERS + " TEXT,"+ KEY_CONFIG + " TEXT" +")";

        // Runs only when the database file does not exist yet. Changing these statements has no
        // effect on an existing file unless DATABASE_VERSION is raised.
        db.execSQL(CREATE_BDD_TABLE);
        db.execSQL(CREATE_BDD_TABLE2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Every stored configuration and user is lost, because both tables are dropped before
        // onCreate rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UTIL);

        onCreate(db);
    }

    // Ajout d'une config dans la table temp
    void addConfig(BDDTemp bddTemp) {
        // The BDDTemp id is not put, so the new row gets a rowid chosen by SQLite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_DEPART, bddTemp.getDepart());

        // insert returns the new rowid, or -1 on failure, instead of throwing.
        db.insert(TABLE_TEMP, null, values);
        db.close(); // Closing database connection
    }

    // Ajout d'une config avec départ dans la table temp
    void addConfigDep(BDDTemp bddTemp) {
        // Stores the same four columns as addConfig, one value per column, and again leaves the id
        // to SQLite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_DEPART, bddTemp.getDepart());
        db.insert(TABLE_TEMP, null, values);
        db.close(); // Closing database connection
    }


    // Obtention d'une configuration selon son id dans la table temp
    public BDDTemp getConfig(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects the row whose id equals the argument. The id goes in as a bound argument, not
        // spliced into the SQL text.
        Cursor cursor = db.query(TABLE_TEMP, new String[] { KEY_ID,KEY_TYPE, KEY_NBCH, KEY_NBOP,KEY_DEPART }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // null when no config has this id
        if (cursor.getCount() == 0) { cursor.close(); return null; }

        // Column 0 holds the integer id, read as text and parsed back to int.
        BDDTemp bddTemp = new BDDTemp(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
        cursor.close();
        return bddTemp;
    }

    /**
     * Returns every row of temp in the order SQLite yields them. An empty table gives an empty
     * list, because moveToFirst is false and the loop never runs.
     */
    public List<BDDTemp> getAllbddTemp() {
        List<BDDTemp> bddTempList = new ArrayList<BDDTemp>();
        String selectQuery = "SELECT  * FROM " + TABLE_TEMP;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The do/while reads the row that moveToFirst landed on before advancing, so the first row
        // is not skipped.
        if (cursor.moveToFirst()) {
            do {
                BDDTemp bddTemp = new BDDTemp();
                bddTemp.setID(Integer.parseInt(cursor.getString(0)));
                bddTemp.setType(cursor.getString(1));
                bddTemp.setNbch(cursor.getString(2));
                bddTemp.setNbop(cursor.getString(3));
                bddTemp.setDepart(cursor.getString(4));
                bddTempList.add(bddTemp);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bddTempList;
    }

    // Mise à jour d'une config dans la table temp
    public int updateConfig(BDDTemp bddTemp) {
        // Rewrites the four data columns of the row whose id matches bddTemp.getID(). It returns
        // the number of rows changed: 0 when no row has that id, otherwise 1, since id is the key.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, bddTemp.getType());
        values.put(KEY_NBCH, bddTemp.getNbch());
        values.put(KEY_NBOP, bddTemp.getNbop());
        values.put(KEY_DEPART, bddTemp.getDepart());
        return db.update(TABLE_TEMP, values, KEY_ID + " = ?",
                new String[] { String.valueOf(bddTemp.getID()) });
    }

    //Suppression d'une config dans la table temp

    public void deleteConfig(BDDTemp bddTemp) {
        // Only the argument's id is used; its other fields need not match the stored row.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TEMP, KEY_ID + " = ?",
                new String[] { String.valueOf(bddTemp.getID()) });
        db.close();
    }

    // Obtention du nombre de configurations
    public int getBddtempCount() {
        // The count comes from loading every row and reading the cursor size; with 3 stored
        // configurations it returns 3.
        String countQuery = "SELECT  * FROM " + TABLE_TEMP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Vidage de la table temp
    public void viderTableConfig() {
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes every row but keeps the table. Without AUTOINCREMENT, SQLite
        // picks the next id as the largest rowid plus one, so after emptying, ids start again at
        // 1.
        db.delete(TABLE_TEMP, null, null);
        db.close();
    }

    // Ajout d'un utilisateur dans la table utilisateur
    void addUtil(BDDUtilisateur bddutilisateur) {
        // The id is left out, so SQLite assigns it. Nothing here checks nom for uniqueness, so two
        // users can share a nom.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NOM, bddutilisateur.getnom());
        values.put(KEY_PRENOM, bddutilisateur.getprenom());
        values.put(KEY_MDP, bddutilisateur.getmdp());
        values.put(KEY_RESULTAT, bddutilisateur.getresultats());
        values.put(KEY_DIVERS, bddutilisateur.getdivers());
        values.put(KEY_CONFIG, bddutilisateur.getconfig());

        db.insert(TABLE_UTIL, null, values);

        db.close(); // Closing database connection
    }

    // Ajout d'un utilisateur forcé avec son id dans la table utilisateur
    void addUtilDep(BDDUtilisateur bddutilisateur) {
        // Puts the caller's id explicitly. If a row already holds that id, the primary key
        // conflict makes insert return -1 and no row is added.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IDU, bddutilisateur.getID());
        values.put(KEY_NOM, bddutilisateur.getnom());
        values.put(KEY_PRENOM, bddutilisateur.getprenom());
        values.put(KEY_MDP, bddutilisateur.getmdp());
        values.put(KEY_DIVERS, bddutilisateur.getdivers());
        values.put(KEY_RESULTAT, bddutilisateur.getresultats());
        values.put(KEY_CONFIG, bddutilisateur.getconfig());
        db.insert(TABLE_UTIL, null, values);
        db.close(); // Closing database connection
    }

    // Obtention d'un utilisateur selon son id dans la table utilisateur
    public BDDUtilisateur getUtil(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Reads the row whose id matches, listing the seven columns in the order the constructor
        // below expects.
        Cursor cursor = db.query(TABLE_UTIL, new String[] { KEY_IDU,
                KEY_NOM, KEY_PRENOM,KEY_MDP,KEY_RESULTAT,KEY_DIVERS,KEY_CONFIG}, KEY_IDU + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        BDDUtilisateur bddutilisateur = new BDDUtilisateur(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2),cursor.getString(3),
                cursor.getString(4),cursor.getString(5),cursor.getString(6));
        cursor.close();
        return bddutilisateur;
    }

    // Obtention d'un utilisateur selon son nom dans la table utilisateur
    public BDDUtilisateur getVerifUtil(String nom) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Matches nom exactly, with case counted under SQLite's default comparison. When several
        // rows share a nom, only the first one the cursor returns is built.
        Cursor cursor = db.query(TABLE_UTIL, new String[] { KEY_IDU,
                KEY_NOM, KEY_PRENOM,KEY_MDP,KEY_RESULTAT,KEY_DIVERS,KEY_CONFIG}, KEY_NOM + "=?",
                new String[] { nom }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();
        // null when nobody has this nom
        if (cursor.getCount() == 0) { cursor.close(); return null; }

        BDDUtilisateur bddutilisateur = new BDDUtilisateur(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2),cursor.getString(3),
                cursor.getString(4),cursor.getString(5),cursor.getString(6));
        cursor.close();
        return bddutilisateur;
    }

    // Obtention de tous les utilisateurs sauf admin dans la table utilisateur
    public List<BDDUtilisateur> getAllUtil() {
        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();
        // Leaves out rows whose nom is exactly admin. A row with a null nom is left out too,
        // because in SQL null != 'admin' is not true.
        String selectQuery = "SELECT  * FROM " + TABLE_UTIL + " where " + KEY_NOM + " !='admin'";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                BDDUtilisateur bddutilisateur = new BDDUtilisateur();
                bddutilisateur.setID(Integer.parseInt(cursor.getString(0)));
                bddutilisateur.setnom(cursor.getString(1));
                bddutilisateur.setprenom(cursor.getString(2));
                bddutilisateur.setmdp(cursor.getString(3));
                bddutilisateur.setresultats(cursor.getString(4));
                bddutilisateur.setdivers(cursor.getString(5));
                bddutilisateur.setconfig(cursor.getString(6));
                // Ajoute un utilisateur à la liste
                bddutilisateurList.add(bddutilisateur);
            } while (cursor.moveToNext());
        }



        cursor.close();
        db.close();
        return bddutilisateurList;

    }

    // Obtention du nom, prénom, config et id de tous les utilisateurs sauf admin et les id 1 et 2
    public List<BDDUtilisateur> getAllUtilRapid() {
        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();

        // Only four columns are selected, so the indices differ from SELECT *: nom 0, prenom 1,
        // config 2, id 3. mdp, resultats and divers stay null on the returned objects. Rows with
        // nom admin or with id 1 or 2 are excluded.
        String selectQuery = "SELECT  " + KEY_NOM + ", " + KEY_PRENOM + ", " + KEY_CONFIG + ", " + KEY_ID + " FROM " + TABLE_UTIL + " where " + KEY_NOM + " !='admin' and id !=1 and id!=2";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                BDDUtilisateur bddutilisateur = new BDDUtilisateur();
                bddutilisateur.setnom(cursor.getString(0));
                bddutilisateur.setprenom(cursor.getString(1));
                bddutilisateur.setconfig(cursor.getString(2));
                bddutilisateur.setID(Integer.parseInt(cursor.getString(3)));
                // Ajoute un utilisateur à la liste
                bddutilisateurList.add(bddutilisateur);
            } while (cursor.moveToNext());
        }


        cursor.close();
        db.close();
        return bddutilisateurList;

    }

    // Liste de tous les utilisateurs, avec nom et prénom réunis dans le champ nom
    public List<BDDUtilisateur> getAllUtilNom() {
        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();
        String selectQuery = "SELECT  * FROM " + TABLE_UTIL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                BDDUtilisateur bddutilisateur = new BDDUtilisateur();
                // Only nom is filled, joining both columns: nom X and prenom Y become "Nom prénom:
                // X Y", and a null column shows as the text null. Unlike getAllUtil, admin is
                // included, and id and the other fields keep their defaults.
                bddutilisateur.setnom("Nom prénom: " + cursor.getString(1) + " " + cursor.getString(2));
                // Ajoute un utilisateur à la liste
                bddutilisateurList.add(bddutilisateur);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return bddutilisateurList;

    }

    // Mise à jour d'un utilisateur dans la table utilisateur
    public int updateUtil(BDDUtilisateur bddutilisateur) {
        // Rewrites every column except id on the row matching getID(), and returns 0 when no row
        // has that id. Null fields are written as SQL NULL.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NOM, bddutilisateur.getnom());
        values.put(KEY_PRENOM, bddutilisateur.getprenom());
        values.put(KEY_MDP, bddutilisateur.getmdp());
        values.put(KEY_RESULTAT, bddutilisateur.getresultats());
        values.put(KEY_DIVERS, bddutilisateur.getdivers());
        values.put(KEY_CONFIG, bddutilisateur.getconfig());
        return db.update(TABLE_UTIL, values, KEY_IDU + " = ?",
                new String[] { String.valueOf(bddutilisateur.getID()) });
    }

    //Suppression d'un utilisateur dans la table utilisateur
    public void deleteUtil(BDDUtilisateur bddutilisateur) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_UTIL, KEY_IDU + " = ?",
                new String[] { String.valueOf(bddutilisateur.getID()) });
        db.close();
    }

    // Obtention du nombre d'utilisateurs dans la table utilisateur
    public int getUtilCount() {
        // Counts every user, admin included, unlike the lists built by getAllUtil and
        // getAllUtilRapid.
        String countQuery = "SELECT  * FROM " + TABLE_UTIL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // Vidage de la table utilisateur
    public void viderTableUtil() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_UTIL, null, null);
        db.close();
    }

    // Vérifie si une ligne existe selon son id dans la table donnée
    public boolean verifExiste(String id, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The table name is concatenated into the SQL, so it must be one of this helper's table
        // names; the id goes in as a bound argument. Returns true when at least one row matches.
        Cursor c = db.rawQuery("SELECT * FROM " + table + " WHERE id=?", new String[] { String.valueOf(id) });
        boolean hasObject = false;
        if (c.moveToFirst()) {
            hasObject = true;
        }
        c.close();
        db.close();
        return hasObject;
    }

    // Verifie si un utilisateur existe avec ce nom et ce mot de passe dans la table utilisateur
    public boolean verifUtil(String nom, String mdp) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Compares nom and mdp with the stored text exactly, and returns true as soon as one row
        // matches both.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_UTIL + " WHERE nom=? AND mdp=?",
                new String[] { String.valueOf(nom), String.valueOf(mdp) });
        boolean hasObject = false;
        if (c.moveToFirst()) {
            hasObject = true;
        }
        c.close();
        db.close();
        return hasObject;
    }

    // Verifie si un utilisateur existe avec ce nom et ce prénom dans la table utilisateur
    public boolean verifUtilExiste(String nom,String prenom, int quoi) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns true when at least one row has both this nom and this prenom, compared exactly.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_UTIL + " WHERE nom=? AND prenom=?",
                new String[] { String.valueOf(nom), String.valueOf(prenom) });
        boolean hasObject = false;
        if (c.moveToFirst()) {
            hasObject = true;
        }
        c.close();
        db.close();
        return hasObject;
    }

    // Cherche un utilisateur dans la table utilisateur selon son nom et prenom
    public BDDUtilisateur chercheUtilisateur(String nom,String prenom) {
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns the columns in declared order, which the seven-argument constructor
        // below relies on.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_UTIL + " WHERE nom=? AND prenom=?",
                new String[] { String.valueOf(nom), String.valueOf(prenom) });

        if (cursor != null)
            cursor.moveToFirst();
        // null when nobody has this nom and prenom
        if (cursor.getCount() == 0) { cursor.close(); return null; }

        BDDUtilisateur bddutilisateur2 = new BDDUtilisateur(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),
                cursor.getString(5),cursor.getString(6));
        cursor.close();
        return bddutilisateur2;

    }
}
