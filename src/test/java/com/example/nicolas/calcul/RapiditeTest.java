/*
 * Robolectric tests of the speed mode: a timed series of ten additions, how the best error-free
 * time is kept in the user's config, and that leaving the screen stops the timer. Timed play moves
 * the system clock by hand, so each answer takes exactly one second and ten answers make ten
 * seconds.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class RapiditeTest extends Ecrans {

    /**
     * This is the formatted time of ten answers of one second each.
     */
    private static final String DIX_SECONDES = "0 minute(s) 10 seconde(s) 000 centieme(s)";

    @Test
    public void unJeuSansErreurGardeLeMeilleurTemps() {
        Depart2 menu = menu();
        connecteLea(menu, "0", "0");
        // Exercices child 1 opens ExoRapid.
        choisit(menu, 1, 1);
        ExoRapid exo = suivant(menu, ExoRapid.class);
        tape(exo, R.id.btncalcmental);
        CalculMental mental = suivant(exo, CalculMental.class);
        tape(mental, R.id.chkAddition, R.id.chk1ch, R.id.btncommence);
        // Driven only through create, start and resume, then played with the clock moved by hand.
        CalculDepart calcul = lanceur(mental, CalculDepart.class).create().start().resume().get();
        assertEquals(View.VISIBLE, calcul.findViewById(R.id.timerValue).getVisibility());
        assertEquals("Opération : 1 sur 10", texte(calcul, R.id.txtnbcoup));

        FinCalculDepart fin = joue(calcul, 10, true);
        assertEquals(DIX_SECONDES, fin.getIntent().getStringExtra("null")); // the time, beside the flag under "0"
        assertEquals("10 sur 10\n" + DIX_SECONDES, texte(fin, R.id.txtnote));
        // The config is the time, the same time as digits and the error count: 0 minutes, 10
        // seconds and 000 give 010000, followed by 0 errors.
        assertEquals(DIX_SECONDES + ";010000;0", connecte(fin).getconfig());

        // a normal game afterwards keeps the best time
        Depart2 menu2 = menu();
        // A normal series of five right answers, played with the saved login.
        choisit(menu2, 1, 0);
        CalculMental mental2 = suivant(menu2, CalculMental.class);
        tape(mental2, R.id.chkAddition, R.id.chk1ch, R.id.chk5op, R.id.btncommence);
        joue(suivant(mental2, CalculDepart.class), 5, false);

        Depart2 menu3 = menu();
        choisit(menu3, 1, 1);
        // ExoRapid still shows the ten seconds saved by the speed series.
        assertEquals("Meilleur temps sans erreurs: \nMartin Lea\n" + DIX_SECONDES,
                texte(suivant(menu3, ExoRapid.class), R.id.txtscorecm));
        Depart2 menu4 = menu();
        choisit(menu4, 1, 2);
        assertTrue(texte(suivant(menu4, ResPerso.class), R.id.txtrapid).endsWith(DIX_SECONDES));
    }

    @Test
    public void lesReglesDuMeilleurTemps() {
        // The stored best is 9 seconds with 0 errors, tried against 8 seconds below.
        String neuf = "0 minute(s) 09 seconde(s) 000 centieme(s);009000;0";
        String huit = "0 minute(s) 08 seconde(s) 000 centieme(s)";
        // faster without errors replaces
        assertEquals(huit + ";008000;0", finDeSerie(10, huit, neuf).getconfig());
        // faster with errors keeps, and says so
        assertEquals(neuf, finDeSerie(8, huit, neuf).getconfig());
        // dernier is the FinCalculDepart screen that the previous finDeSerie call built.
        assertTrue(texte(dernier, R.id.txtnote).endsWith("Ton meilleur temps n'est pas sauvegardé, tu as fait 2 erreur(s)..."));
        // the same time keeps
        assertEquals(neuf, finDeSerie(10, "0 minute(s) 09 seconde(s) 000 centieme(s)", neuf).getconfig());
        // slower keeps
        assertEquals(neuf, finDeSerie(10, "0 minute(s) 12 seconde(s) 000 centieme(s)", neuf).getconfig());
        // the first time is kept, errors or not
        assertEquals(huit + ";008000;2", finDeSerie(8, huit, "0").getconfig());
    }

    @Test
    public void leRetourArreteLeChronoEtLaSuite() {
        // Back within the second after valider: once the screen is gone, neither the timer nor the
        // next step is left to run.
        menu();
        // A series of 10 with the speed flag "1" under "0".
        Intent intent = depart("10", "zero", "quatre").putExtra("0", "1");
        ActivityController<CalculDepart> jeu = Robolectric.buildActivity(CalculDepart.class, intent).create().start().resume();
        saisit(jeu.get(), 1);
        tape(jeu.get(), R.id.btnvaliderep);
        jeu.get().onBackPressed();
        // Back opens CalculMental and keeps the speed flag.
        assertEquals("1", lanceur(jeu.get(), CalculMental.class).getIntent().getStringExtra("0"));
        jeu.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // After destroy and one more second of clock, nothing is left queued on the main looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Holds the last end screen built by finDeSerie, so tests can read its texts.
     */
    private FinCalculDepart dernier;

    /** A speed series of ten additions just ended, as CalculDepart leaves it. */
    private BDDUtilisateur finDeSerie(int justes, String temps, String meilleur) {
        Depart2 menu = menu();
        BDD bdd = new BDD(menu);
        // The table starts with two rows, the admin and the state row, so Lea is added only on the
        // first call of a test.
        if (bdd.getUtilCount() == 2) {
            connecteLea(menu, "0", "0");
        }
        BDDUtilisateur lea = connecte(menu);
        // Puts the given best time in place before the series ends.
        lea.setconfig(meilleur);
        bdd.updateUtil(lea);
        String resultats = "";
        for (int i = 0; i < 10; i++) {
            resultats += i < justes ? "add,2,3,5,5,1;" : "add,2,3,5,6,0;";
        }
        // Rebuilds the config table: the third row holds the ten results, right or wrong by their
        // last field, and the elapsed time.
        bdd.viderTableConfig();
        bdd.addConfig(new BDDTemp("add,", "10,", "10", "1"));
        bdd.addConfig(new BDDTemp("add", "10", "10", "9"));
        bdd.addConfig(new BDDTemp(resultats + "17/12/2026", "", "10", temps));
        // Opened with the speed flag, as at the end of a timed series.
        dernier = Robolectric.buildActivity(FinCalculDepart.class, new Intent().putExtra("0", "1")).setup().get();
        assertTrue(texte(dernier, R.id.txtnote).startsWith(justes + " sur 10\n" + temps));
        // Re-reads the user, so the returned config is the one FinCalculDepart saved.
        return connecte(dernier);
    }
}
