/*
 * Robolectric tests of the Depart2 menu: its four groups and the two rows the database starts
 * with, logging in and out, the rules that keep exercises for logged-in users and options for
 * admin, and the quit confirmation. Login state is read from row 2 of the user table, whose divers
 * field holds the logged-in user's id, or 0 when nobody is logged in.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Ecrans {

    @Test
    public void leMenuMontreSesQuatreGroupes() {
        Depart2 menu = menu();
        ExpandableListView liste = menu.findViewById(R.id.lvExp);
        String[] groupes = {"Entrainement", "Exercices", "Options", "Quitter"};
        // Before any group is expanded, the list's children are exactly the four group rows.
        assertEquals(4, liste.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(groupes[i], ((TextView) liste.getChildAt(i)).getText().toString());
        }
        // Row 1 is the admin user, and row 2's divers starts at 0.
        assertEquals("admin", new BDD(menu).getUtil(1).getnom());
        assertEquals("0", new BDD(menu).getUtil(2).getdivers());
    }

    @Test
    public void connexionPuisDeconnexion() {
        Depart2 menu = menu();
        connecte(menu, "admin", "faux");
        // A wrong password shows a dialog and leaves divers at 0.
        assertEquals("Utilisateur ou mot de passe incorrect...", message());
        assertEquals("0", new BDD(menu).getUtil(2).getdivers());

        connecte(menu, "admin", "admin");
        assertEquals("Bonjour admin\nConnexion réussi!!!", texte(menu, R.id.txttest));
        // divers now holds 1, the admin's row id.
        assertEquals("1", new BDD(menu).getUtil(2).getdivers());
        // a new menu still knows who is logged in
        assertEquals("admin admin connecté(e).", texte(menu(), R.id.txttest));

        // Tapping connect while logged in logs out directly, without a dialog.
        tape(menu, R.id.btnconnexion);
        assertEquals("0", new BDD(menu).getUtil(2).getdivers());
        assertEquals("", texte(menu, R.id.txttest));
    }

    @Test
    public void lesExercicesDemandentUneConnexion() {
        Depart2 menu = menu();
        // Each of the three Exercices children shows the login dialog. Declining it starts
        // nothing.
        for (int enfant = 0; enfant < 3; enfant++) {
            choisit(menu, 1, enfant);
            assertEquals("Vous devez être connecté pour acceder aux exercices", message());
            repond(AlertDialog.BUTTON_NEGATIVE);
        }
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Once Lea is logged in, the same child opens CalculMental, the menu finishes, and the
        // operation-count block is shown as in normal mode.
        connecteLea(menu, "0", "0");
        choisit(menu, 1, 0);
        CalculMental mental = suivant(menu, CalculMental.class);
        assertTrue(menu.isFinishing());
        assertTrue(mental.findViewById(R.id.nbopcm).isShown());
    }

    @Test
    public void lesOptionsSontPourAdmin() {
        Depart2 menu = menu();
        connecteLea(menu, "0", "0");
        // Both Options children are refused for a user other than admin.
        for (int enfant = 0; enfant < 2; enfant++) {
            choisit(menu, 2, enfant);
            assertEquals("Vous devez être connecté avec l'utilisateur Admin pour acceder aux options", message());
        }
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The first tap logs Lea out, so that admin can log in.
        tape(menu, R.id.btnconnexion);
        connecte(menu, "admin", "admin");
        choisit(menu, 2, 0);
        suivant(menu, ResUtil.class);
        // A fresh menu picks up the saved admin login to open the second option.
        Depart2 menu2 = menu();
        choisit(menu2, 2, 1);
        suivant(menu2, CreerUtil2.class);
    }

    @Test
    public void quitterDemandeAvantEtDeconnecte() {
        Depart2 menu = menu();
        connecte(menu, "admin", "admin");
        ExpandableListView liste = menu.findViewById(R.id.lvExp);
        // Expanding the Quitter group asks for confirmation, with no child to tap.
        liste.expandGroup(3);
        assertEquals("Voulez-vous quitter le calcul mental ?", message());
        repond(AlertDialog.BUTTON_NEGATIVE);
        // The negative answer shows a toast and keeps the menu open.
        assertEquals("Annulé", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // The back button asks the same question. The neutral answer finishes the menu and logs
        // out.
        menu.onBackPressed();
        assertEquals("Voulez-vous quitter le calcul mental ?", message());
        repond(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(menu.isFinishing());
        assertEquals("0", new BDD(menu).getUtil(2).getdivers());
    }
}
