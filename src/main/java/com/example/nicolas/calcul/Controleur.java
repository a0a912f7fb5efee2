/*
 * Picks a random exercise setup and builds one arithmetic question on the shared CalculDepart
 * views. prepareConf reduces the chosen operation codes and digit-count strings to one random pair
 * through untype and unnbch, where entries of "0" or 0 mark options that were not chosen. Prepare2
 * then draws two operands through Generateur and stores them with their Calculer result in a
 * Nombre. It writes the operands and operation image to CalculDepart's static widgets, so those
 * widgets must exist before it runs.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Context;

import java.util.Random;

public class Controleur extends Activity {

    public static int lenbch;
    public static String testty="";
    private String Config[][] = new String[3][4];
    private int cpt=0;
    private String depart= "";
    private int id = 0;
    private Boolean flagun = false;
    private Boolean flagzero = false;

    Configurer config = new Configurer();
    Random random = new Random();
    Context context;
    BDD dbc;

    public Controleur() {
        context = getBaseContext();
        dbc = new BDD(context);
    }



    /**
     * Returns {type, digit count as text}. nbch is parsed into a fixed array of five ints, so more
     * than five entries overflow it and a non-numeric entry makes parseInt throw. Fewer entries
     * leave trailing zeros, which unnbch skips: {"0","2"} becomes {0,2,0,0,0} and the count is
     * always 2.
     */
    public String[] prepareConf(String[] type, String[] nbch){
        String[] confok = new String[2];
        int[] nbchInt = new int[5];

        int x = 0;
        for(String i : nbch){

            nbchInt[x] = Integer.parseInt(i);
            x++;
        }

        confok[0] = untype(type);
        confok[1] = String.valueOf(unnbch(nbchInt));

        return confok;
    }

    public void Prepare2(String ch, String type) {

        Generateur gen = new Generateur();
        Calculer calcul = new Calculer();
        Nombre nombre = new Nombre();
        int n1;
        int n2;

        // Both operands are redrawn until neither is 0 nor 1.
        do {
            n1 = gen.GenereNbInt(Integer.parseInt(ch));
            n2 = gen.GenereNbInt(Integer.parseInt(ch));
        } while (n2 == 0 || n1 == 0 || n2 == 1 || n1 == 1);

        nombre.setNbInt(n1, n2);

        if (type.compareTo("add") == 0) {
            CalculDepart.imgtype.setImageResource(R.mipmap.additiong);
            nombre.setResultat(calcul.Addition(nombre.getNb1int(), nombre.getNb2int()));
        }

        if (type.compareTo("sou") == 0) {
            CalculDepart.imgtype.setImageResource(R.mipmap.soustractiong);
            // Subtraction redraws n2 until n2 <= n1, so the result is never negative, and, like the
            // first draw, never 0 or 1. For example, with n1 = 3, a drawn n2 = 7 is rejected.
            if (n2 > n1) {
                do {
                    n2 = gen.GenereNbInt(Integer.parseInt(ch));
                } while (n2 > n1 || n2 == 0 || n2 == 1);
                nombre.setNbInt(n1, n2);
            }
            nombre.setResultat(calcul.Soustraction(nombre.getNb1int(), nombre.getNb2int()));
        }

        if (type.compareTo("mul") == 0) {
            CalculDepart.imgtype.setImageResource(R.mipmap.multiplicationg);
            nombre.setResultat(calcul.Multiplier(nombre.getNb1int(), nombre.getNb2int()));
        }

        // Division throws away the first draw and redraws until n1 is a multiple of n2, so the
        // quotient is whole: 6 and 4 are rejected, 6 and 3 accepted. The inner loop keeps n2
        // nonzero before the modulo is taken. Unlike the other cases, 1 is allowed here.
        if (type.compareTo("div") == 0) {

            do {
                n1 = gen.GenereNbInt(Integer.parseInt(ch));
                n2 = gen.GenereNbInt(Integer.parseInt(ch));
                if (n2 == 0 || n1 == 0) {
                    do {
                        n1 = gen.GenereNbInt(Integer.parseInt(ch));
                        n2 = gen.GenereNbInt(Integer.parseInt(ch));
                    } while (n2 == 0 || n1 == 0);
                }
            } while ((n1 % n2 != 0));
            nombre.setNbInt(n1, n2);
            CalculDepart.imgtype.setImageResource(R.mipmap.division3g);
            nombre.setResultat(calcul.Diviser(nombre.getNb1int(), nombre.getNb2int()));
        }
        // These lines run for any type, so an unknown code still shows the first draw but sets no
        // image and no result.
        CalculDepart.txtnb1.setText(String.valueOf(nombre.getNb1int()));
        CalculDepart.txtnb2.setText(String.valueOf(nombre.getNb2int()));
        CalculDepart.txtnb1.setTextSize(36);
        CalculDepart.txtnb2.setTextSize(36);
    }

    /**
     * Draws indices at random until one points to an entry other than "0". The array needs at
     * least one such entry for the loop to end.
     */
    public String untype(String[] type) {
        int indiceAuHasard;
        do {
            indiceAuHasard = random.nextInt(type.length);
        } while (type[indiceAuHasard].compareTo("0") == 0);
        return type[indiceAuHasard];
    }

    /**
     * Same rejection draw over ints, skipping zeros; it returns the chosen value itself, not its
     * index.
     */
    private Integer unnbch(int[] nbch) {
        Integer nbchint = 0;
        int indiceAuHasard;
        do {
            indiceAuHasard = random.nextInt(nbch.length);
        } while (nbch[indiceAuHasard] == 0);
        return nbch[indiceAuHasard];
    }
}
