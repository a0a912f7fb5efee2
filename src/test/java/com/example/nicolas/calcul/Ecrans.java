package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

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

    /** Types a number on the keypad of CalculDepart and EntrainementMulti. */
    static void saisit(Activity ecran, int nombre) {
        int[] touches = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
                R.id.btn7, R.id.btn8, R.id.btn9};
        for (char chiffre : String.valueOf(nombre).toCharArray()) {
            tape(ecran, touches[chiffre - '0']);
        }
    }

    static int nombre(Activity ecran, int id) {
        return Integer.parseInt(texte(ecran, id));
    }

    static void tape(Activity ecran, int id) {
        ecran.findViewById(id).performClick();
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
        View ligne = liste.getChildAt(position - liste.getFirstVisiblePosition());
        // as a tap does, only a row the adapter enables is clicked
        if (liste.getAdapter().isEnabled(position)) {
            liste.performItemClick(ligne, position, liste.getItemIdAtPosition(position));
        }
        attend(0);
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

    static void connecte(Depart2 menu, String nom, String mdp) {
        tape(menu, R.id.btnconnexion);
        AlertDialog d = dialogue();
        ((EditText) d.findViewById(R.id.userInput)).setText(nom);
        ((EditText) d.findViewById(R.id.mdpInput)).setText(mdp);
        repond(AlertDialog.BUTTON_POSITIVE);
    }
}
