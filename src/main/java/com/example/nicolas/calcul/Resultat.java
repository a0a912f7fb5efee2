/*
 * Plain data holder with an int icon and two strings, set by the three-argument constructor.
 */
package com.example.nicolas.calcul;

public class Resultat {

    public int icon;
    public String title;
    public String title2;

    public Resultat(){
        super();
    }

    public Resultat(int icon, String title, String title2) {
        super();
        this.icon = icon;
        this.title = title;
        this.title2 = title2;
    }

}
