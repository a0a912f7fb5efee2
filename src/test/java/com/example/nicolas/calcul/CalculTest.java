package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric tests of a mental-calculation series: the option rules of CalculMental, the intent
 * it sends to CalculDepart, a series of additions typed on the keypad, and the score and saved
 * results that FinCalculDepart shows. A series is played by reading the two operands, typing their
 * sum or the sum plus one, and advancing the main looper by one second after each answer.
 */
public class CalculTest extends Ecrans {

    @Test
    public void uneSerieJusquAuScoreEnregistre() {
        Depart2 menu = menu();
        // Lea starts with empty results and config. Menu group 0, child 0 opens CalculMental.
        connecteLea(menu, "0", "0");
        choisit(menu, 0, 0);
        CalculMental mental = suivant(menu, CalculMental.class);
        // Ticks addition, one-digit operands and five operations, then starts.
        tape(mental, R.id.chkAddition, R.id.chk1ch, R.id.chk5op, R.id.btncommence);
        CalculDepart calcul = suivant(mental, CalculDepart.class);

        // Validating with nothing typed only shows a toast. Typing 12 and one back step leaves 1,
        // and clear-all empties the field.
        tape(calcul, R.id.btnvaliderep);
        assertEquals("Le résultat n'a pas été saisi", ShadowToast.getTextOfLatestToast());
        saisit(calcul, 12);
        tape(calcul, R.id.btnretour);
        assertEquals("1", texte(calcul, R.id.txtsaisi));
        tape(calcul, R.id.btntouteffacer);
        assertEquals("", texte(calcul, R.id.txtsaisi));

        for (int i = 1; i <= 5; i++) {
            assertEquals("Opération : " + i + " sur 5", texte(calcul, R.id.txtnbcoup));
            int juste = nombre(calcul, R.id.txtopnb1) + nombre(calcul, R.id.txtopnb2);
            // The first three answers are right and the last two are the sum plus one, which gives
            // the "3 sur 5" checked below.
            saisit(calcul, i <= 3 ? juste : juste + 1);
            if (i == 5) {
                saisit(calcul, 1111111111); // eleven digits and more: wrong, like any other answer
            }
            tape(calcul, R.id.btnvaliderep);
            // A wrong answer shows the message followed by the right sum, for example " F A U X 7"
            // for 3 + 4.
            assertEquals(i <= 3 ? " B R A V O " : " F A U X " + juste, texte(calcul, R.id.txttest));
            // The next operation appears only after one second of looper time.
            attend(1000);
        }
        FinCalculDepart fin = suivant(calcul, FinCalculDepart.class);
        assertEquals("3 sur 5", texte(fin, R.id.txtnote));
        ListView liste = fin.findViewById(R.id.listView);
        assertEquals(5, liste.getAdapter().getCount());
        assertEquals("Tu as trouvé le bon résultat !", ligne(liste, 0, R.id.txtTitle2).trim());
        assertEquals("Tu n'as pas trouvé le bon résultat...", ligne(liste, 4, R.id.txtTitle2).trim());
        assertTrue(ligne(liste, 0, R.id.txtTitle).startsWith("Calcul n°1 : "));

        String resultats = connecte(fin).getresultats();
        // Each saved entry is add, the two operands, the right result, the typed answer and 1 or 0
        // for right, for example "add,3,4,7,7,1;". The entries are followed by digits and slashes
        // and a closing dash.
        assertTrue(resultats, resultats.matches("(add,\\d,\\d,\\d+,\\d+,1;){3}(add,\\d,\\d,\\d+,\\d+,0;){2}[0-9/]+-"));
    }

    @Test
    public void lesReglesDeDepartDuCalculMental() {
        // The value "0" under extra "0" selects the normal, untimed mode.
        CalculMental mental = configuration("0");
        tape(mental, R.id.btncommence);
        // With nothing ticked, only the no-option message appears.
        assertEquals("Aucune option n'a été séléctionnée'.\n", texte(mental, R.id.txttest));

        tape(mental, R.id.chkAddition, R.id.btncommence);
        String erreurs = texte(mental, R.id.txttest);
        assertTrue(erreurs.contains("Tu dois choisir le nombre d'opération"));
        assertTrue(erreurs.contains("Tu n'as pas séléctionné la ou les tailles"));
        // With addition ticked, the operator error is gone, but the count and size errors remain
        // and no activity starts.
        assertFalse(erreurs.contains("types d'opérateur"));
        assertNull(shadowOf(mental).getNextStartedActivity());

        // button11 opens a number-picker dialog. Confirming 7 sets a custom count and unticks the
        // ten-operation box.
        tape(mental, R.id.chk2ch, R.id.chk10op, R.id.button11);
        Dialog choix = ShadowDialog.getLatestDialog();
        ((NumberPicker) choix.findViewById(R.id.numberPicker1)).setValue(7);
        choix.findViewById(R.id.button1).performClick();
        assertEquals("Nombre d'opération personnalisé: 7", texte(mental, R.id.tv));
        assertFalse(mental.<android.widget.CheckBox>findViewById(R.id.chk10op).isChecked());
        tape(mental, R.id.btncommence);
        Intent depart = shadowOf(mental).getNextStartedActivity();
        // The custom count travels under perso and each box as 1 or 0. neuf is 0 because picking 7
        // unticked chk10op.
        assertEquals("7", depart.getStringExtra("perso"));
        assertEquals("0", depart.getStringExtra("neuf"));
        assertEquals("1", depart.getStringExtra("cinq"));
        // CalculMental finishes itself once it has started the series.
        assertTrue(mental.isFinishing());
    }

    @Test
    public void leModeRapiditeSeContenteDUneTailleEtDUneOperation() {
        // In speed mode the operation-count block is hidden, and one operation and one size are
        // enough to start.
        CalculMental mental = configuration("1");
        assertEquals(View.GONE, mental.findViewById(R.id.nbopcm).getVisibility());
        tape(mental, R.id.chkMulti, R.id.chk3ch, R.id.btncommence);
        Intent depart = shadowOf(mental).getNextStartedActivity();
        assertEquals("10", depart.getStringExtra("perso"));
        // The count is fixed at 10, and the speed flag is passed on under "0".
        assertEquals("1", depart.getStringExtra("0"));
    }

    @Test
    public void leNombreDOperationsChoisi() {
        // Pairs each ticked box with the count CalculDepart shows: huit gives 5, neuf 10, dix 20,
        // and with none of them ticked the perso value 7 is used.
        String[] cases = {"huit", "neuf", "dix", "aucune"};
        String[] attendus = {"5", "10", "20", "7"};
        menu();
        for (int i = 0; i < cases.length; i++) {
            Intent intent = depart("7", cases[i], "deux", "quatre");
            CalculDepart calcul = Robolectric.buildActivity(CalculDepart.class, intent).setup().get();
            assertEquals("Opération : 1 sur " + attendus[i], texte(calcul, R.id.txtnbcoup));
            // The timer stays invisible in the normal mode.
            assertEquals(View.INVISIBLE, calcul.findViewById(R.id.timerValue).getVisibility());
        }
    }

    /**
     * The chrono value goes under extra "0", the key CalculMental reads as its mode.
     */
    private static CalculMental configuration(String chrono) {
        return Robolectric.buildActivity(CalculMental.class, new Intent().putExtra("0", chrono)).setup().get();
    }
}
