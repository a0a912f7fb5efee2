/*
 * Plain data holder with public fields nomprenom, mdp and id. The three-argument constructor sets
 * them, and the empty one leaves null, null and 0.
 */
package com.example.nicolas.calcul;

public class Util {

    public String nomprenom;
    public String mdp;
    public int id;

    // Empty constructor
    public Util(){

    }
    // constructor
    public Util(String nomprenom, String mdp, int id){
        this.nomprenom = nomprenom;
        this.mdp = mdp;
        this.id = id;
    }

}
