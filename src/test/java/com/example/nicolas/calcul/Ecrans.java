package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** What a user does on the screens: start the app, tap, type, go on to the screen opened. */
@RunWith(RobolectricTestRunner.class)
public abstract class Ecrans {

    static Depart2 menu() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.nicolas.calcul");
        return (Depart2) Robolectric.buildActivity(Depart2.class, intent).setup().get();
    }

    /** The screen that the activity started, as the system starts it. */
    static <T extends Activity> T suivant(Activity depuis, Class<T> ecran) {
        return lanceur(depuis, ecran).setup().get();
    }

    static <T extends Activity> ActivityController<T> lanceur(Activity depuis, Class<T> ecran) {
        Intent intent = shadowOf(depuis).getNextStartedActivity();
        assertEquals(ecran.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ecran, intent);
    }

    /** What CalculMental sends to CalculDepart for a normal game with these boxes ticked. */
    static Intent depart(String perso, String... cochees) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculDepart.class).putExtra("0", "0").putExtra("perso", perso);
        for (String cle : new String[]{"zero", "un", "deux", "trois", "quatre", "cinq", "six", "sept", "huit", "neuf", "dix"}) {
            intent.putExtra(cle, java.util.Arrays.asList(cochees).contains(cle) ? "1" : "0");
        }
        return intent;
    }

    /** Types a number on the keypad of CalculDepart and EntrainementMulti. */
    static void saisit(Activity ecran, int nombre) {
        int[] touches = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn7, R.id.btn8, R.id.btn9};
        for (char chiffre : String.valueOf(nombre).toCharArray()) {
            tape(ecran, touches[chiffre - '0']);
        }
    }

    /** A text of a list's row, as the list's adapter shows it. */
    static String ligne(AdapterView<?> liste, int position, int id) {
        View vue = liste.getAdapter().getView(position, null, liste);
        return ((TextView) vue.findViewById(id)).getText().toString();
    }

    static int nombre(Activity ecran, int id) {
        return Integer.parseInt(texte(ecran, id));
    }

    static void tape(Activity ecran, int... ids) {
        for (int id : ids) {
            ecran.findViewById(id).performClick();
        }
    }

    static String texte(Activity ecran, int id) {
        return ((TextView) ecran.findViewById(id)).getText().toString();
    }

    static void attend(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the group of the menu, then taps its child. */
    static void choisit(Depart2 menu, int groupe, int enfant) {
        ExpandableListView liste = menu.findViewById(R.id.lvExp);
        liste.expandGroup(groupe);
        attend(0);
        int position = liste.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupe, enfant));
        // as a tap does, only a row the adapter enables is clicked
        if (liste.getAdapter().isEnabled(position)) {
            tapeLigne(liste, position);
        }
        attend(0);
    }

    static void tapeLigne(AdapterView<?> liste, int position) {
        View ligne = liste.getChildAt(position - liste.getFirstVisiblePosition());
        liste.performItemClick(ligne, position, liste.getItemIdAtPosition(position));
    }

    /** Answers the additions of a series, the first ones right, until FinCalculDepart opens. */
    static FinCalculDepart joue(CalculDepart calcul, int justes, boolean chrono) {
        for (int i = 0; !calcul.isFinishing(); i++) {
            int juste = nombre(calcul, R.id.txtopnb1) + nombre(calcul, R.id.txtopnb2);
            saisit(calcul, i < justes ? juste : juste + 1);
            tape(calcul, R.id.btnvaliderep);
            if (!chrono) {
                attend(1000);
                continue;
            }
            // The timer posts itself again at once, so the looper is never idle: the clock is
            // moved by hand and the tasks run one at a time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
            String avant = texte(calcul, R.id.txtnbcoup);
            for (int t = 0; t < 5 && !calcul.isFinishing() && avant.equals(texte(calcul, R.id.txtnbcoup)); t++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return suivant(calcul, FinCalculDepart.class);
    }

    static AlertDialog dialogue() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String message() {
        return shadowOf(dialogue()).getMessage().toString();
    }

    static void repond(int bouton) {
        dialogue().getButton(bouton).performClick();
        attend(0);
    }

    /** A user as the admin's screens create them. */
    static void ajouteUtil(Activity ecran, String nom, String prenom, String mdp, String resultats, String config) {
        new BDD(ecran).addUtil(new BDDUtilisateur(nom, prenom, mdp, resultats, "0", config));
    }

    /** The logged-in user's own row (row 2 holds a copy and the user's id in divers). */
    static BDDUtilisateur connecte(Activity ecran) {
        BDD bdd = new BDD(ecran);
        return bdd.getUtil(Integer.parseInt(bdd.getUtil(2).getdivers()));
    }

    /** Lea Martin (password "lea"), as the admin created her, logged in on the menu. */
    static void connecteLea(Depart2 menu, String resultats, String config) {
        ajouteUtil(menu, "Martin", "Lea", "lea", resultats, config);
        connecte(menu, "Martin", "lea");
    }

    static void connecte(Depart2 menu, String nom, String mdp) {
        tape(menu, R.id.btnconnexion);
        AlertDialog d = dialogue();
        ((EditText) d.findViewById(R.id.userInput)).setText(nom);
        ((EditText) d.findViewById(R.id.mdpInput)).setText(mdp);
        repond(AlertDialog.BUTTON_POSITIVE);
    }
}
