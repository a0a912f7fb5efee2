/*
 * Holds one row of the utilisateur table in memory: an id and six text fields that BDD fills from
 * cursors and reads back into ContentValues. The seven-argument constructor takes a full row as
 * read by BDD's lookups by id, nom or nom and prenom. The empty constructor with setters serves
 * the list methods, which fill only some fields. The six-argument constructor leaves the id at 0,
 * which suits addUtil because it does not store the id.
 */
package com.example.nicolas.calcul;

public class BDDUtilisateur {

        /**
         * _id stays 0 until set. getAllUtilNom builds objects with only _nom filled, so there
         * every other field is 0 or null.
         */
        int _id;
        String _nom;
        String _prenom;
        String _mdp;
        String _resultats;
        String _divers;
        String _config;

        // Empty constructor
        public BDDUtilisateur(){

        }
        // constructor
        public BDDUtilisateur(int id, String pNom, String pPrenom,String pMdp,String pResultats,String pDivers,String _config){
            this._id = id;
            this._nom = pNom;
            this._prenom = pPrenom;
            this._mdp = pMdp;
            this._resultats=pResultats;
            this._divers=pDivers;
            this._config=_config;
        }

        // constructor
        public BDDUtilisateur(String pNom, String pPrenom,String pMdp,String pResultats,String pDivers,String _config){
            this._nom = pNom;
            this._prenom = pPrenom;
            this._mdp = pMdp;
            this._resultats=pResultats;
            this._divers=pDivers;
            this._config=_config;
        }

        // getting ID
        public int getID(){
            return this._id;
        }

        // setting id
        public void setID(int id){
            this._id = id;
        }

        // getting name
        public String getnom(){
            // On objects from getAllUtilNom this returns the combined label starting with "Nom
            // prénom:", not a bare nom.
            return this._nom;
        }

        // setting name
        public void setnom(String pNom){
            this._nom = pNom;
        }

        // getting prenom
        public String getprenom(){
            return this._prenom;
        }

        // setting prenom
        public void setprenom(String prenom){
            this._prenom = prenom;
        }

        // setting mot de passe
        public void setmdp(String pMdp){
            this._mdp = pMdp;
        }

        // getting mot de passe
        public String getmdp(){
            return this._mdp;
        }

        public void setresultats(String pResultats){
            this._resultats = pResultats;
        }

        public String getresultats(){
            return this._resultats;
        }

        public void setdivers(String divers){
            this._divers = divers;
        }

        public String getdivers(){
            return this._divers;
        }

        public void setconfig(String config){
            this._config = config;
        }

        public String getconfig(){
            return this._config;
        }
    }
