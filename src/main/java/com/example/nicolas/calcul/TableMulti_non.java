/*
 * Builds eleven Resultat rows, one per entry of table, all with the same mipmap icon, and shows
 * them in a ListView through ResultatAdapter.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class TableMulti_non extends Activity {

    // Liste des tables
    private String[] table = new String[]{
            "Table de 1","Table de 2", "Table de 3", "Table de 4","Table de 5","Table de 6"
            ,"Table de 7","Table de 8","Table de 9","Table de 10","Table de 11"
    };
    /**
     * Indexed with the same counter as table, so it needs at least as many entries. Both arrays
     * hold eleven.
     */
    private String[] table2 = new String[]{
            "Multiplication par 1","Multiplication par 2", "Multiplication par 3", "Multiplication par 4","Multiplication par 5","Multiplication par 6"
            ,"Multiplication par 7","Multiplication par 8","Multiplication par 9","Multiplication par 10","Multiplication par 11"
    };

    // Tableau où stocker nos lignes
    private Resultat[] resultat_table = new Resultat[11];// nbr de lignes

    // Attributs
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablemulti);

        int x = 0;
        int img = R.mipmap.multiplicationg;
        // Fills resultat_table in the order of table, so its length of 11 must match table. A
        // longer table would overflow the array, and a shorter one would leave null rows. Row 0
        // gets the title "Multiplication par 1" and title2 "Table de 1", because the constructor
        // takes table2 before table.
        for(String i : table)
        {
            resultat_table[x] = new Resultat(img,table2[x] , i);
            x++;
        }

        // Récupérer la ListView
        mListView = (ListView) findViewById(R.id.lstViewM);

        // Définir l'adapter qui va gérer la création des lignes
        ResultatAdapter adapter = new ResultatAdapter(this,
                R.layout.listview_multi, resultat_table);
        mListView.setAdapter(adapter);
    }

}
