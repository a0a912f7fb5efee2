/*
 * Supplies random operands: GenereNbInt draws a whole number with a set number of digits, and
 * GenereNbDouble draws a whole-valued Double up to a power of ten. The four Genere operation
 * methods have empty bodies, and the counter can only be decremented. flagzero links successive
 * GenereNbInt calls: once a call returns 0, later draws of 0 are redrawn.
 */
package com.example.nicolas.calcul;

import android.app.Activity;

public class Generateur extends Activity {

    private int cpt = 0;
    private Double nbDouble;
    /**
     * Set to true the first time GenereNbInt returns 0, and never reset in this class.
     */
    private Boolean flagzero = false;


    private void GenereAdd() {

    }

    private void GenereSou() {

    }

    private void GenereMul() {

    }

    private void GenereDiv() {

    }

    /**
     * Math.round(Math.random()*nbch) gives 0 to nbch inclusive; the outer loop redraws until the
     * value fits the digit range, e.g. nbch=100 keeps 10 to 99. Any nbch other than 10, 100, 1000
     * or 10000 returns 0.
     */
    public int GenereNbInt(int nbch) {
    //nbch=10 donc 0-9, nbch=100 donc 10-99, nbch=1000 donc 100-999, nbch=10000 donc 1000-9999

        Double mon_nombre=0.0;

        switch(nbch){
            case 10:do{
                        // After a 0 has been returned, this inner loop rejects 0, so case 10 then
                        // yields only 1 to 9.
                        if(flagzero) {
                            do {
                                mon_nombre = new Double(Math.round(Math.random() * nbch));
                            } while (mon_nombre == 0);
                        }
                        else{
                            mon_nombre = new Double(Math.round(Math.random() * nbch));
                        }

                    }while ( mon_nombre>=10);

                    break;

            case 100:do{
                        if(flagzero) {
                            do {
                                mon_nombre = new Double(Math.round(Math.random() * nbch));
                            } while (mon_nombre == 0);
                        }
                        else{
                            mon_nombre = new Double(Math.round(Math.random() * nbch));
                        }


                    }while ( mon_nombre>=100 || mon_nombre < 10);

                    break;

            case 1000:do{
                if(flagzero) {
                    do {
                        mon_nombre = new Double(Math.round(Math.random() * nbch));
                    } while (mon_nombre == 0);
                }
                else{
                    mon_nombre = new Double(Math.round(Math.random() * nbch));
                }


            }while ( mon_nombre>=1000 || mon_nombre < 100);

                break;

            case 10000:do{
                if(flagzero) {
                    do {
                        mon_nombre = new Double(Math.round(Math.random() * nbch));
                    } while (mon_nombre == 0);
                }
                else{
                    mon_nombre = new Double(Math.round(Math.random() * nbch));
                }


            }while ( mon_nombre>=10000 || mon_nombre < 1000);

                break;
        }


        if(mon_nombre.intValue()==0){
            flagzero=true;
        }
        return mon_nombre.intValue();
    }

    /**
     * Maps 1 to 4 digits to 10, 100, 1000 or 10000 and returns a rounded draw from 0 to that bound
     * inclusive, e.g. 2 gives 0 to 100; other values give 0.0. The value is also kept in nbDouble.
     */
    public Double GenereNbDouble(int nbche) {
        int niv = 0;
        switch (nbche) {
            case 1:
                niv = 10;
                break;
            case 2:
                niv = 100;
                break;
            case 3:
                niv = 1000;
                break;
            case 4:
                niv = 10000;
                break;
        }

        nbDouble = new Double(Math.round(Math.random() * niv));

        return (nbDouble);
    }

    /**
     * Lowers cpt by one; since cpt starts at 0, it goes negative.
     */
    public void setCpt() {
        cpt--;
    }

    public int getCpt() {
        return cpt;
    }
}
