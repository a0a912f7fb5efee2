/*
 * Checks the results screens. ResPerso shows one user's success rate per operation, their best
 * time and a graph of their answers. ResUtil lists every user's rates for the admin. Stored result
 * strings are loaded for a user, the screen is opened from the menu, and its texts and widgets are
 * read back.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ResultatsTest extends Ecrans {

    // 3 additions (2 right), 1 subtraction (right), no multiplication nor division, then a date
    private static final String RESULTATS = "add,2,3,5,5,1;add,2,3,5,6,0;sou,5,2,3,3,1-add,4,4,8,8,1;1/12/2026-";
    /**
     * This is the best-time text that the personal results screen is expected to quote word for
     * word.
     */
    private static final String TEMPS = "0 minute(s) 09 seconde(s) 000 centieme(s)";

    @Test
    public void mesResultatsParOperation() {
        Depart2 menu = menu();
        connecteLea(menu, RESULTATS, TEMPS + ";009000;0");
        choisit(menu, 1, 2);
        ResPerso res = suivant(menu, ResPerso.class);
        assertEquals("Résultats: Martin Lea", texte(res, R.id.txttitre));
        // Two right additions out of three is 66.66%, which the screen shows as 66.0. The rate is
        // cut to whole percents, not rounded.
        assertEquals("3 additions  - 66.0% de réussite.", texte(res, R.id.txtresultats));
        assertEquals("1 soustractions  - 100.0% de réussite.", texte(res, R.id.txtressou));
        assertEquals("0 multiplications  - 0.0% de réussite.", texte(res, R.id.txtresmul));
        // With a final field of 0 in the stored time, the best time is shown.
        assertEquals("Ton meilleur temps sans erreurs dans exercice rapidité: " + TEMPS, texte(res, R.id.txtrapid));

        GraphView graphe = res.findViewById(R.id.graph);
        GraphView graphe2 = res.findViewById(R.id.graph2);
        assertEquals(View.GONE, graphe2.getVisibility());
        // The graph is drawn once onto a bitmap before its content area is read to place the tap.
        graphe.draw(new Canvas(Bitmap.createBitmap(graphe.getWidth(), graphe.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = graphe.getGraphContentLeft() + graphe.getGraphContentWidth() / 5f;
        // The tap lands a fifth of the way across and near the bottom of the plotting area, where
        // the first answer's point is expected.
        float y = graphe.getGraphContentTop() + graphe.getGraphContentHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        graphe.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN then an UP at the same spot, 50 ms apart, makes a tap on the graph.
        graphe.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(View.VISIBLE, graphe2.getVisibility());
        // Tapping a point shows the second graph and a toast that starts with that answer's
        // fields, joined by "|".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("add|2|3|5|5|1|#"));
    }

    @Test
    public void sansResultatNiMeilleurTempsSansErreur() {
        Depart2 menu = menu();
        // With results "0" and a final time field of 2, every rate is zero and no best time is
        // offered.
        connecteLea(menu, "0", TEMPS + ";009000;2");
        choisit(menu, 1, 2);
        ResPerso res = suivant(menu, ResPerso.class);
        assertEquals("0 additions  - 0.0% de réussite.", texte(res, R.id.txtresultats));
        assertEquals("0 divisions  - 0.0% de réussite.", texte(res, R.id.txtresdiv));
        assertEquals("Tu n'as pas de meilleur temps dans exercices rapidité...", texte(res, R.id.txtrapid));
        tape(res, R.id.btnret);
        // The return button leads back to the menu.
        suivant(res, Depart2.class);
    }

    @Test
    public void lesResultatsDesUtilisateurs() {
        Depart2 menu = menu();
        ajouteUtil(menu, "Martin", "Lea", "lea", RESULTATS, "0");
        ajouteUtil(menu, "Petit", "Hugo", "hugo", "0", "0");
        connecte(menu, "admin", "admin");
        choisit(menu, 2, 0);
        ResUtil res = suivant(menu, ResUtil.class);
        ListView liste = res.getListView();
        // Only the two added users are listed; the admin login is not one of the rows.
        assertEquals(2, liste.getAdapter().getCount());
        assertEquals("Martin Lea", ligne(liste, 0, R.id.txtNomPrenom));
        // A row joins the four per-operation lines with "\n", in the order add, sou, mul, div.
        assertEquals("3 additions  - 66.0% de réussite.\n1 soustractions  - 100.0% de réussite.\n"
                + "0 multiplications  - 0.0% de réussite.\n0 divisions  - 0.0% de réussite.", ligne(liste, 0, R.id.txtresutil));
        assertEquals("Petit Hugo", ligne(liste, 1, R.id.txtNomPrenom));
        // Hugo, with results "0", gets zero lines.
        assertTrue(ligne(liste, 1, R.id.txtresutil).startsWith("0 additions  - 0.0% de réussite."));
        tape(res, R.id.btnretour);
        suivant(res, Depart2.class);
    }
}
