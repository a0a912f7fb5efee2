/*
 * Robolectric tests of the screens outside the menu flows: the three buttons of Depart_non after
 * an admin login, the list of TableMulti_non, the example graph, the saved-data helper
 * GestionDonnees, and what Affichage writes on the calculation screen. Each test either builds its
 * activity directly or follows the intent that a tap started, using the helpers inherited from
 * Ecrans.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AutresEcransTest extends Ecrans {

    @Test
    public void lEcranABoutons() {
        menu();
        Depart_non depart = Robolectric.buildActivity(Depart_non.class).setup().get();
        tape(depart, R.id.btnconnexion);
        // The connect button opens a dialog with name and password fields. After the positive
        // answer, the same button reads Déconnexion.
        AlertDialog d = dialogue();
        ((EditText) d.findViewById(R.id.userInput)).setText("admin");
        ((EditText) d.findViewById(R.id.mdpInput)).setText("admin");
        repond(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Déconnexion", texte(depart, R.id.btnconnexion));

        tape(depart, R.id.btnCalcMent);
        // suivant takes the next started intent and checks its class, so each tap is followed by
        // its own suivant before the next tap.
        suivant(depart, CalculMental.class);
        tape(depart, R.id.btnExercice);
        suivant(depart, ExoRapid.class);
        tape(depart, R.id.btnTableMulti);
        TableMulti2 grille = suivant(depart, TableMulti2.class);
        // Grid position 2 is the table of 3. EntrainementMulti shows it prefixed with the
        // position, as "2 : Table de 3".
        tapeLigne(grille.findViewById(R.id.grid_view), 2);
        assertEquals("2 : Table de 3", texte(suivant(grille, EntrainementMulti.class), R.id.txttest));
    }

    @Test
    public void laListeDesTables() {
        TableMulti_non tables = Robolectric.buildActivity(TableMulti_non.class).setup().get();
        ListView liste = tables.findViewById(R.id.lstViewM);
        // There are eleven rows, so row 10 is the multiplication by 11.
        assertEquals(11, liste.getAdapter().getCount());
        assertEquals("Multiplication par 11", ligne(liste, 10, R.id.txtTitle));
        assertEquals("Table de 11", ligne(liste, 10, R.id.txtTitle2));
        ImageView icone = liste.getAdapter().getView(0, null, liste).findViewById(R.id.imgIcon);
        // Checks that the row icon was created from the multiplication mipmap resource.
        assertEquals(R.mipmap.multiplicationg, shadowOf(icone.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leGrapheExemple() {
        Graphe graphe = Robolectric.buildActivity(Graphe.class).setup().get();
        GraphView vue = graphe.findViewById(R.id.graph);
        // The first series peaks at y 95 and its last x is 4.
        assertEquals(95.0, vue.getSeries().get(0).getHighestValueY(), 0);
        assertEquals(4.0, vue.getSeries().get(0).getHighestValueX(), 0);
        tape(graphe, R.id.btnretdep);
        suivant(graphe, Depart2.class);
    }

    @Test
    public void gestionDonneesEcritLitEtVide() {
        Context context = RuntimeEnvironment.getApplication();
        // Slots 1 and 2 each store their text and give it back. After Vider, slot 1 reads as an
        // empty string.
        GestionDonnees.Ecrire(context, "add,", 1);
        GestionDonnees.Ecrire(context, "10,", 2);
        assertEquals("add,", GestionDonnees.Lire(context, 1));
        assertEquals("10,", GestionDonnees.Lire(context, 2));
        GestionDonnees.Vider(context);
        assertEquals("", GestionDonnees.Lire(context, 1));
        // Slot 4 is not accepted: Ecrire shows its save error toast, then Lire shows its read
        // error toast and returns null.
        GestionDonnees.Ecrire(context, "x", 4);
        assertEquals("Erreur de sauvegarde...(Voir avec Paul)", ShadowToast.getTextOfLatestToast());
        assertEquals(null, GestionDonnees.Lire(context, 4));
        assertEquals("Erreur LECTURE de sauvegarde...(voir avec Paul)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void affichageSurLEcranDeCalcul() {
        menu();
        // The intent is the one CalculMental would send, with the count 5 and the boxes zero and
        // quatre ticked.
        Intent intent = depart("5", "zero", "quatre");
        CalculDepart calcul = Robolectric.buildActivity(CalculDepart.class, intent).setup().get();
        // Affichage is created outside the activity, yet it changes the CalculDepart screen just
        // built. The div sign shows the division icon, and NbAffiche puts 0 in the first operand.
        Affichage affichage = new Affichage();
        affichage.TypeAffiche(new String[]{"0", "div"});
        ImageView signe = calcul.findViewById(R.id.imgtype);
        assertEquals(R.mipmap.division3, shadowOf(signe.getDrawable()).getCreatedFromResId());
        affichage.NbAffiche();
        assertEquals("0", texte(calcul, R.id.txtopnb1));
    }
}
