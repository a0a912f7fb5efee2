/*
 * Carries one row of the temp table: its id plus the text fields type, nbch, nbop and depart,
 * which BDD writes through ContentValues and rebuilds from cursors. The five-argument constructor
 * takes a full stored row, while the four-argument one and the empty one with setters leave the id
 * at 0.
 */
package com.example.nicolas.calcul;

public class BDDTemp {

    int _id;
    String _type;
    String _nbch;
    String _nbop;
    String _depart;
    // Empty constructor
    public BDDTemp(){

    }
    // constructor
    public BDDTemp(int id, String _type, String _nbch,String _nbop,String _depart){
        this._id = id;
        this._type = _type;
        this._nbch = _nbch;
        this._nbop=_nbop;
        this._depart=_depart;
    }

    // constructor
    public BDDTemp(String type,String nbch,String nbop,String debut){
        // Leaves _id at 0. addConfig does not store the id, so this 0 never reaches the table.
        this._type = type;
        this._nbch = nbch;
        this._nbop=nbop;
        this._depart=debut;

    }

    // getting ID
    public int getID(){
        return this._id;
    }

    // setting id
    public void setID(int id){
        this._id = id;
    }

    public String getType(){
        return this._type;
    }

    public void setType(String type){
        this._type = type;
    }

    public String getNbch(){
        return this._nbch;
    }

    public void setNbch(String nbch){
        this._nbch = nbch;
    }

    public void setNbop(String nbop){
        this._nbop = nbop;
    }

    public String getNbop(){
        return this._nbop;
    }

    public void setDepart(String debut){
        this._depart = debut;
    }

    public String getDepart(){
        return this._depart;
    }
}
