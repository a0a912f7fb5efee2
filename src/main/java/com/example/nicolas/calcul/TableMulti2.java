/*
 * Shows a grid filled by ImageAdapter. Tapping a cell starts EntrainementMulti with that cell's
 * position and the chrono value received from the caller. The return button and the system back
 * key both go to Depart2.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

public class TableMulti2 extends Activity {

    /**
     * The same constant is the key for reading the incoming chrono extra and for forwarding it, so
     * the sender and EntrainementMulti must use this key as well.
     */
    final String EXTRA_CHRONO = "0";
    private String chrono = "0";
    private Button retour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablemulti2);

        // Récupérer l'intent du formulaire
        Intent intent = getIntent();

        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so chrono loses its "0"
            // default and null is forwarded.
            chrono = intent.getStringExtra(EXTRA_CHRONO);
        }

        GridView gridView = (GridView) findViewById(R.id.grid_view);

        retour = (Button) findViewById(R.id.btnretmulti);
        retour.setOnClickListener(retourListener);

        //Instance of ImageAdapter Class
        gridView.setAdapter(new ImageAdapter(this));

        /**
         * On Click event for Single Gridview Item
         * */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position is the zero-based index of the tapped cell and is sent under "id". For
            // example, the third cell sends 2.
            @Override
            public void onItemClick(
                    AdapterView<?> parent, View v, int position, long id) {

                //Starting a new Intent
                Intent i = new Intent(getApplicationContext(), EntrainementMulti.class);
                // position de la table choisie
                i.putExtra("id", position);
                // starting new activity

                i.putExtra(EXTRA_CHRONO, chrono);
                startActivity(i);
                // Closes the grid once the exercise has started.
                finish();
            }
        });

    }
    /**
     * Does the same navigation as onBackPressed.
     */
    private View.OnClickListener retourListener = new View.OnClickListener() {

        public void onClick(View v) {

            Intent intent = new Intent(TableMulti2.this, Depart2.class);
            startActivity(intent);
            finish();
        }
    };


    @Override
    public void onBackPressed()
    {

        Intent intent = new Intent(TableMulti2.this, Depart2.class);
        startActivity(intent);
        finish();
    }

}
