/*
 * Walks the multiplication tables. From the menu a grid of twelve tables opens, and picking one
 * starts an exercise on that table. A wrong answer shows no image, while a right one shows the
 * success image, which clears along with the entry after a second. Quitting returns to the grid.
 */
package com.example.nicolas.calcul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class TableTest extends Ecrans {

    @Test
    public void uneTableChoisieDansLaGrille() {
        Depart2 menu = menu();
        choisit(menu, 0, 1);
        TableMulti2 grille = suivant(menu, TableMulti2.class);
        GridView tables = grille.findViewById(R.id.grid_view);
        assertEquals(12, tables.getAdapter().getCount());
        assertEquals("Table de 1", ((TextView) tables.getChildAt(0)).getText().toString());
        // Row 11 is built through the adapter, since it may not be among the grid's laid-out
        // children.
        assertEquals("Table de 12", ((TextView) tables.getAdapter().getView(11, null, tables)).getText().toString());

        tapeLigne(tables, 6);
        EntrainementMulti table = suivant(grille, EntrainementMulti.class);
        // Row 6 opens table 7; the title carries both the row index and the table number.
        assertEquals("6 : Table de 7", texte(table, R.id.txttest));
        assertEquals(7, nombre(table, R.id.txtopnb1));
        ImageView ok = table.findViewById(R.id.imgok);
        saisit(table, 7 * nombre(table, R.id.txtopnb2) + 1);
        // A wrong product (one too many) leaves the result image empty.
        assertEquals(null, ok.getDrawable());
        // The wrong entry is cleared before the right product is typed.
        tape(table, R.id.btntouteffacer);
        saisit(table, 7 * nombre(table, R.id.txtopnb2));
        assertEquals(R.mipmap.resultatbon, shadowOf(ok.getDrawable()).getCreatedFromResId());
        attend(1000);
        // One second after a right answer, the entry is emptied and the image set to transparent,
        // ready for the next question.
        assertEquals("", texte(table, R.id.txtsaisi));
        assertEquals(android.R.color.transparent, shadowOf(ok.getDrawable()).getCreatedFromResId());

        // Quitter goes back to the grid, where another table can be picked
        tape(table, R.id.btnquitte);
        TableMulti2 grille2 = suivant(table, TableMulti2.class);
        tapeLigne(grille2.findViewById(R.id.grid_view), 0);
        assertEquals("0 : Table de 1", texte(suivant(grille2, EntrainementMulti.class), R.id.txttest));
    }
}
