/*
 * Checks user management in three screens. In CreerUtil2 the admin adds, edits and deletes users
 * through one form whose button switches between add and edit. CreerUtil lists users with edit and
 * delete buttons on each row, and asks through dialogs. Modifier saves the user passed in its
 * intent. Changes are verified both in the lists and with a new BDD.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UtilisateursTest extends Ecrans {

    @Test
    public void gestionDesUtilisateursParAdmin() {
        Depart2 menu = menu();
        connecte(menu, "admin", "admin");
        choisit(menu, 2, 1);
        CreerUtil2 gestion = suivant(menu, CreerUtil2.class);
        ListView liste = gestion.getListView();
        // Delete stays disabled until a row is picked.
        assertFalse(gestion.findViewById(R.id.btnsuppr).isEnabled());

        remplit(gestion, "Martin", "", "lea");
        tape(gestion, R.id.btnajout);
        // An empty first name is refused with a toast, and nothing is added.
        assertEquals("Veuillez remplir tout les champs", ShadowToast.getTextOfLatestToast());
        remplit(gestion, "Martin", "Lea", "lea");
        tape(gestion, R.id.btnajout);
        // A successful add empties the form.
        assertEquals("", texte(gestion, R.id.edtnom));
        assertEquals("Martin Lea", ligne(liste, 0, R.id.txtNomPrenom));

        attend(0);
        tapeLigne(liste, 0);
        assertEquals("Lea", texte(gestion, R.id.edtprenom));
        // Picking a row fills the form and switches the add button to the edit icon, enabling
        // "new".
        assertEquals(R.drawable.modifier, shadowOf(gestion.findViewById(R.id.btnajout).getBackground()).getCreatedFromResId());
        assertTrue(gestion.findViewById(R.id.btnnouv).isEnabled());
        remplit(gestion, "Martin", "Zoe", "zoe");
        tape(gestion, R.id.btnajout);
        // Still one user: in edit mode the button replaces the picked user rather than adding one.
        assertEquals(1, new BDD(gestion).getAllUtil().size());
        assertEquals("Martin Zoe", ligne(liste, 0, R.id.txtNomPrenom));
        // The edit also changes the password.
        assertTrue(new BDD(gestion).verifUtil("Martin", "zoe"));

        // "New" leaves edit mode and empties the form, so the next press adds.
        tape(gestion, R.id.btnnouv);
        assertEquals("", texte(gestion, R.id.edtnom));
        remplit(gestion, "Petit", "Hugo", "hugo");
        tape(gestion, R.id.btnajout);
        assertEquals(2, liste.getAdapter().getCount());

        attend(0);
        tapeLigne(liste, 0);
        tape(gestion, R.id.btnsuppr);
        // Deleting the picked row 0 leaves only Hugo.
        assertEquals(1, liste.getAdapter().getCount());
        assertEquals("Petit Hugo", ligne(liste, 0, R.id.txtNomPrenom));
    }

    @Test
    public void laListeAvecModifierEtSupprimerSurChaqueLigne() {
        menu();
        CreerUtil creer = Robolectric.buildActivity(CreerUtil.class).setup().get();
        tape(creer, R.id.btnajout);
        // Submitting an empty form answers with a dialog, not a toast.
        assertEquals("Veuillez saisir un nom", message());
        remplit(creer, "Martin", "Lea", "lea");
        tape(creer, R.id.btnajout);
        assertEquals("L'utilisateur Martin a été créé avec succès", ShadowToast.getTextOfLatestToast());
        remplit(creer, "Martin", "Lea", "autre");
        tape(creer, R.id.btnajout);
        // The same name and first name are refused even with another password.
        assertEquals("L'utilisateur Martin Lea existe déjà.", message());

        // row 0 is row 2 of the table (nobody logged in), row 1 is Martin Lea
        ListView liste = creer.findViewById(R.id.listViewUtil);
        assertEquals("Martin Lea", ligne(liste, 1, R.id.txtNomPrenom));
        // The row view is built through the adapter so its edit button can be clicked.
        View ligne = liste.getAdapter().getView(1, null, liste);
        ligne.findViewById(R.id.btnmodifier).performClick();
        AlertDialog modif = dialogue();
        assertEquals("Lea", ((EditText) modif.findViewById(R.id.edtprenom)).getText().toString());
        ((EditText) modif.findViewById(R.id.edtprenom)).setText("Zoe");
        // The positive button saves the edited first name.
        repond(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Modification reussi.", message());
        assertTrue(new BDD(creer).verifUtilExiste("Martin", "Zoe", 1));
        assertEquals("Martin Zoe", ligne(liste, 1, R.id.txtNomPrenom));

        // an add after an edit still lists every user
        remplit(creer, "Petit", "Hugo", "hugo");
        tape(creer, R.id.btnajout);
        // Three rows: the table's row 2 plus the two users.
        assertEquals(3, liste.getAdapter().getCount());

        // Counting dialogs first checks that the delete button opens exactly one new dialog.
        int dialogues = ShadowAlertDialog.getShownDialogs().size();
        liste.getAdapter().getView(1, null, liste).findViewById(R.id.btnsuppr).performClick();
        assertEquals(dialogues + 1, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("Voulez-vous vraiment supprimer l'utilisateur Martin Zoe ?", message());
        // The neutral button is the one that confirms deletion.
        repond(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(new BDD(creer).verifUtilExiste("Martin", "Zoe", 1));
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("Petit Hugo", ligne(liste, 1, R.id.txtNomPrenom));

        // the same question, asked by CreerUtil itself
        creer.actionUtil(2, "Petit Hugo");
        assertEquals("Voulez-vous vraiment supprimer l'utilisateur Petit Hugo ?", message());
        repond(AlertDialog.BUTTON_NEUTRAL);
        // After this deletion, only row 0 is left.
        assertEquals(1, liste.getAdapter().getCount());
    }

    @Test
    public void modifierEnregistreLUtilisateurDonne() {
        Activity ecran = menu();
        ajouteUtil(ecran, "Martin", "Lea", "lea", "0", "0");
        Intent intent = new Intent().putExtra("nom", "Martin").putExtra("prenom", "Lea").putExtra("mdp", "lea");
        // Modifier reads the user to edit from the "nom", "prenom" and "mdp" extras and shows the
        // password in its field.
        Modifier modifier = Robolectric.buildActivity(Modifier.class, intent).setup().get();
        assertEquals("lea", texte(modifier, R.id.edtmdpmodif));
        ((EditText) modifier.findViewById(R.id.edtprenommodif)).setText("Zoe");
        ((EditText) modifier.findViewById(R.id.edtmdpmodif)).setText("zoe");
        tape(modifier, R.id.btnmodifier);
        assertTrue(new BDD(modifier).verifUtil("Martin", "zoe"));
        assertTrue(new BDD(modifier).verifUtilExiste("Martin", "Zoe", 1));
        // Saving returns to CreerUtil.
        suivant(modifier, CreerUtil.class);
    }

    /**
     * This fills the name, first-name and password fields by their shared ids, so it serves both
     * CreerUtil and CreerUtil2.
     */
    private static void remplit(Activity ecran, String nom, String prenom, String mdp) {
        ((EditText) ecran.findViewById(R.id.edtnom)).setText(nom);
        ((EditText) ecran.findViewById(R.id.edtprenom)).setText(prenom);
        ((EditText) ecran.findViewById(R.id.edtmdp)).setText(mdp);
    }
}
