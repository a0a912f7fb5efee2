/*
 * Performs integer addition, subtraction, multiplication and division on two operands, keeping
 * each result in one shared field that the next call overwrites.
 */
package com.example.nicolas.calcul;

public class Calculer {

    private Double[] opCreerDouble = new Double[3];
    private Integer[] opCreerInt = new Integer[3];
    private int resultat = 0;


    public Calculer() {
    }

    public double Addition(double nb1, double nb2)
    {
        return resultat;
    }

    public double Soustraction(double nb1, double nb2){
        return resultat;
    }

    public double Multiplier(double nb1, double nb2){
        return resultat;
    }

    public double Diviser(double nb1, double nb2){
        return resultat;
    }

    public int Addition(int nb1, int nb2)
    {
        resultat = nb1 + nb2;
        return resultat;
    }

    public int Soustraction(int nb1, int nb2){
        resultat = nb1 - nb2;
        return resultat;
    }

    public int Multiplier(int nb1, int nb2){
        // Products beyond the int range wrap around silently rather than failing.
        resultat = nb1 * nb2;
        return resultat;
    }

    /**
     * Integer division truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3; a zero divisor
     * throws ArithmeticException.
     */
    public int Diviser(int nb1, int nb2){
        resultat = nb1 / nb2;
        return resultat;
    }



    private Integer[] CreerOp(){
        return opCreerInt;
    }



}
