/*
 * Collects the chosen game settings: per-instance flags for the four operation kinds and
 * power-of-ten entries per digit count, plus static operation counts and three static string
 * tables shared by every instance. setTypeEnCour maps an operation code to a Calculer call and
 * hands the result to the held Nombre. Static setters write the shared state and instance getters
 * read it back, so any instance sees values set through the class.
 */
package com.example.nicolas.calcul;

public class Configurer {

    /**
     * Each slot is 0 or, once its setter runs, 1; nothing in the class clears a slot back to 0.
     */
    private Integer[] type = {0,0,0,0};
    private int[] nbch = {0,0,0,0};
    private int NbCh = 0;
    private int nbch5 = 5;
    private int nbch10 = 10;
    private int nbch20 = 20;
    /**
     * Static, so one value is shared by all instances and persists while the class stays loaded.
     */
    private static int NbOp = 0;
    private static int nbrestant = 0;

    public static final String[] tabConfNbOp = {"0","0","0","0"} ;
    public static final String[] tabConfNbCh = {"0","0","0","0"} ;
    public static final String[] tabConfType = {"0","0","0","0"} ;

    Nombre nombre = new Nombre();
    Calculer calcul = new Calculer();

    public Configurer() {
    }

    /**
     * Codes 1 to 4 select addition, subtraction, multiplication and division; any other code
     * leaves the Nombre untouched. For example, enCour 2 with 9 and 4 passes 5 to setResultat,
     * while code 4 with a zero nb2 lets Calculer's ArithmeticException propagate.
     */
    public void setTypeEnCour(int enCour, int nb1, int nb2) {


        switch (enCour){


            case 1:
                nombre.setResultat(calcul.Addition(nb1, nb2));

                break;

            case 2:
                nombre.setResultat(calcul.Soustraction(nb1, nb2));

                break;

            case 3:
                nombre.setResultat(calcul.Multiplier(nb1, nb2));

                break;

            case 4:
                nombre.setResultat(calcul.Diviser(nb1, nb2));
                break;


        }

    }

    public void setTypeAdd(){
        type[0] = 1;

    }

    public void setTypeSou(){
        type[1] = 1;

    }

    public void setTypeMul(){
        type[2] = 1;

    }
    public void setTypeDiv(){
        type[3] = 1;
    }

    public void setNbCh1(){
        nbch[0] = 10;

    }

    public void setNbCh2(){
        nbch[1] = 100;

    }

    public void setNbCh3(){
        nbch[2] = 1000;

    }
    public void setNbCh4(){
        nbch[3] = 10000;
    }
    public int getNbCh1(){
        return nbch[0];
    }
    public int getNbCh2(){
        return nbch[1];
    }
    public int getNbCh3(){
        return nbch[2];
    }
    public int getNbCh4(){
        return nbch[3];
    }

    /**
     * Each slot becomes an operation name when its flag is 1 and "0" otherwise, e.g. after
     * setTypeAdd and setTypeDiv the result is {"add","0","0","div"}.
     */
    public String[] getType(){
        String[] lestypes = new String[4];

        if(type[0]==1){
            lestypes[0] = "add";
        }
        if(type[0]==0){
            lestypes[0] = "0";
        }
        if(type[1]==1){
            lestypes[1] = "sou";
        }
        if(type[1]==0){
            lestypes[1] = "0";
        }
        if(type[2]==1){
            lestypes[2] = "mul";
        }
        if(type[2]==0){
            lestypes[2] = "0";
        }

        if(type[3]==1){
            lestypes[3] = "div";
        }
        if(type[3]==0){
            lestypes[3] = "0";
        }

        return lestypes;// retourne le tableau de Strings
    }// fin de getType()

    /**
     * Only entries holding the power of ten their setter stores keep it, and every other value
     * gives 0. For example, after setNbCh1 and setNbCh3, {10,0,1000,0}.
     */
    public int[] getNbCh(){
        int[] lesnbch = {0,0,0,0};

        if(nbch[0]==10){
            lesnbch[0] = 10;
        }
        if(nbch[0]==0){
            lesnbch[0] = 0;
        }
        if(nbch[1]==100){
            lesnbch[1] = 100;
        }
        if(nbch[1]==0){
            lesnbch[1] = 0;
        }
        if(nbch[2]==1000){
            lesnbch[2] = 1000;
        }
        if(nbch[2]==0){
            lesnbch[2] = 0;
        }
        if(nbch[3]==10000){
            lesnbch[3] = 10000;
        }
        if(nbch[3]==0){
            lesnbch[3] = 0;
        }

        return lesnbch;

    }// fin de getNbCh

    public final static void setNbOp(int nbop){
        NbOp = nbop;
    }
    public int getNbOp(){
        return NbOp;
    }

    public final static void setNbRestant(int nb){
        nbrestant = nb;
    }

    public int getNbRestant(){
        return nbrestant;
    }

    /**
     * Copies the first four entries into the shared array; an input shorter than four throws
     * ArrayIndexOutOfBoundsException after the earlier slots were already overwritten.
     */
    public  final static void settabConfNbOp(String[] ConfNbOp){
        tabConfNbOp[0] = ConfNbOp[0];
        tabConfNbOp[1] = ConfNbOp[1];
        tabConfNbOp[2] = ConfNbOp[2];
        tabConfNbOp[3] = ConfNbOp[3];

    }

    public  final static void settabConfNbCh(String[] ConfNbCh){

        tabConfNbCh[0] = ConfNbCh[0];
        tabConfNbCh[1] = ConfNbCh[1];
        tabConfNbCh[2] = ConfNbCh[2];
        tabConfNbCh[3] = ConfNbCh[3];
    }

    public final static void settabConfType(String[] ConfType){
        tabConfType[0] = ConfType[0];
        tabConfType[1] = ConfType[1];
        tabConfType[2] = ConfType[2];
        tabConfType[3] = ConfType[3];
    }

    /**
     * Returns the shared static array itself, not a copy, so writes by a caller change what every
     * instance reads.
     */
    public String[] gettabConfNbOp(){


        return tabConfNbOp;
    }

    public String[] gettabConfNbCh(){


        return tabConfNbCh;
    }

    public String[] gettabConfType(){


        return tabConfType;
    }


}
