/*
 * Holds the two operands of one calculation, as ints and as Doubles, and a result. The result is
 * static, so setResultat on any instance changes what getResultat returns on all of them.
 */
package com.example.nicolas.calcul;

public class Nombre {
    private int nb1int=0;
    private int nb2int=0;
    private Double nb1double=0.0;
    private Double nb2double=0.0;

    /**
     * Shared by every instance and starts at 0.
     */
    public static int resultatFinal = 0;

    public void setNbInt(int nb1, int nb2){
        nb1int=nb1;
        nb2int=nb2;
    }
    public void setNbDouble(double nb1, double nb2){
        nb1double=nb1;
        nb2double=nb2;
    }

    public int getNb1int(){
        return nb1int;
    }
    public Double getNb1Double(){
        return nb1double;
    }
    public int getNb2int(){
        return nb2int;
    }
    public Double getNb2Double(){
        return nb2double;
    }

    public void setResultat(int resultat){
        resultatFinal=resultat;
    }

    public int getResultat(){
        return(resultatFinal);
    }
}
