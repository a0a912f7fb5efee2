/*
 * Checks the app's number rules without going through the menus. It covers the generator's ranges
 * and the operations that Controleur draws, reading their operands back from a CalculDepart
 * screen. It also checks user lookups in BDD and the sizes that Configurer sets. The database test
 * relies on the users it adds itself.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReglesTest extends Ecrans {

    @Test
    public void generateurDonneLaTailleDemandee() {
        // Each row is {argument to GenereNbInt, smallest allowed, largest allowed}. For example,
        // 100 must give a two-digit number from 10 to 99, and 10 may give 0.
        int[][] tailles = {{10, 0, 9}, {100, 10, 99}, {1000, 100, 999}, {10000, 1000, 9999}};
        for (int[] taille : tailles) {
            Generateur gen = new Generateur();
            // With 500 draws per size, a value outside the range is very likely to show up.
            for (int i = 0; i < 500; i++) {
                int n = gen.GenereNbInt(taille[0]);
                assertTrue(taille[0] + " : " + n, n >= taille[1] && n <= taille[2]);
            }
        }
    }

    @Test
    public void controleurTireDesOperationsJustes() {
        menu();
        CalculDepart calcul = Robolectric.buildActivity(CalculDepart.class, depart("5", "zero", "quatre", "huit")).setup().get();
        Controleur controle = new Controleur();
        for (String type : new String[]{"add", "sou", "mul", "div"}) {
            for (String taille : new String[]{"10", "100"}) {
                for (int i = 0; i < 300; i++) {
                    // Prepare2 takes the size before the operation type. The operands it draws
                    // appear on the CalculDepart screen built above, so that activity must exist
                    // before the loop.
                    controle.Prepare2(taille, type);
                    int n1 = nombre(calcul, R.id.txtopnb1);
                    int n2 = nombre(calcul, R.id.txtopnb2);
                    // The test expects a freshly built Nombre to report the result of the latest
                    // draw.
                    int resultat = new Nombre().getResultat();
                    String calculTire = n1 + " " + type + " " + n2;
                    assertTrue(calculTire, n1 > 0 && n2 > 0);
                    // Both operands must be above 1, except in division, where an operand of 1 is
                    // allowed.
                    assertTrue(calculTire, type.equals("div") || (n1 > 1 && n2 > 1));
                    switch (type) {
                        case "add": assertEquals(calculTire, n1 + n2, resultat); break;
                        // Subtraction must draw n1 >= n2, so the result is never negative.
                        case "sou": assertEquals(calculTire, n1 - n2, resultat); assertTrue(calculTire, resultat >= 0); break;
                        case "mul": assertEquals(calculTire, n1 * n2, resultat); break;
                        // Division must be exact: n1 % n2 == 0, so n1 / n2 loses nothing.
                        default: assertEquals(calculTire, 0, n1 % n2); assertEquals(calculTire, n1 / n2, resultat);
                    }
                }
            }
        }
        // prepareConf is expected to give the operation in slot 0 and the size in slot 1.
        String[] conf = controle.prepareConf(new String[]{"mul"}, new String[]{"1000"});
        assertEquals("mul", conf[0]);
        assertEquals("1000", conf[1]);
    }

    @Test
    public void bddChercheParNomEtMotDePasseOuParNomEtPrenom() {
        Depart2 menu = menu();
        ajouteUtil(menu, "Martin", "Lea", "lea", "0", "0");
        ajouteUtil(menu, "Martin", "Hugo", "hugo", "0", "0");
        BDD bdd = new BDD(menu);
        assertTrue(bdd.verifUtil("Martin", "hugo"));
        assertFalse(bdd.verifUtil("Martin", "zoe"));
        // The password matches, but the name does not, so name lookups are case-sensitive.
        assertFalse(bdd.verifUtil("martin", "lea"));
        assertTrue(bdd.verifUtilExiste("Martin", "Hugo", 1));
        assertFalse(bdd.verifUtilExiste("Martin", "Zoe", 1));
        // The two users added here get IDs 3 and 4, so the table already holds rows before them.
        assertEquals(4, bdd.chercheUtilisateur("Martin", "Hugo").getID());
        assertEquals("hugo", bdd.chercheUtilisateur("Martin", "Hugo").getmdp());
        // Two users are named Martin, and the lookup by name alone returns Lea (ID 3), the first
        // one added.
        assertEquals(3, bdd.getVerifUtil("Martin").getID());
        // nothing found gives null
        assertNull(bdd.chercheUtilisateur("Martin", "Zoe"));
        assertNull(bdd.getVerifUtil("Petit"));
        // ID 3 exists (Lea), yet getConfig gives null for her.
        assertNull(bdd.getConfig(3));
    }

    @Test
    public void configurerDonneLesTaillesChoisies() {
        Configurer conf = new Configurer();
        conf.setNbCh1();
        conf.setNbCh3();
        // setNbCh1 fills slot 0 with 10 and setNbCh3 fills slot 2 with 1000. Slots that no setter
        // touched stay 0.
        assertArrayEquals(new int[]{10, 0, 1000, 0}, conf.getNbCh());
    }
}
