/*
 * Edits an account's name, first name and password. onCreate fills three fields from the "nom",
 * "prenom" and "mdp" extras. The save button looks up the user by the nom and prenom received,
 * writes the edited values and updates the database, while cancel writes nothing. Both buttons
 * then open CreerUtil and close this screen.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Modifier extends Activity {

    final String EXTRA_NOM = "nom";
    final String EXTRA_PRENOM = "prenom";
    final String EXTRA_MDP = "mdp";
    private EditText modifnom;
    private EditText modifprenom;
    private EditText modifmdp;
    private Button modifie;
    private Button annuler;
    /**
     * Values received at start; they are not changed by editing, so the lookup still uses them
     * after the fields change.
     */
    private String nom_m ="";
    private String prenom_m="";
    private String mdp_m="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifier);
        //EditText et bouton
        modifnom = findViewById(R.id.edtnommodif);
        modifprenom = findViewById(R.id.edtprenommodif);
        modifmdp = findViewById(R.id.edtmdpmodif);
        modifie = findViewById(R.id.btnmodifier);
        modifie.setOnClickListener(modifListener);
        annuler = findViewById(R.id.btnannuler);
        annuler.setOnClickListener(annulListener);

        final Intent intent = getIntent();
        if (intent != null) {
            nom_m = intent.getStringExtra(EXTRA_NOM);
            prenom_m = intent.getStringExtra(EXTRA_PRENOM);
            mdp_m = intent.getStringExtra(EXTRA_MDP);

        }
        modifnom.setText(nom_m);
        modifprenom.setText(prenom_m);
        modifmdp.setText(mdp_m);
    }

    private View.OnClickListener modifListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The user edited is the one found by the nom and prenom the screen was started with.
            BDD db = new BDD(Modifier.this);
            // Nothing is saved when nobody has them (null).
            BDDUtilisateur util = db.chercheUtilisateur(nom_m, prenom_m);
            if (util != null) {
                // All three fields are saved as typed, including empty ones.
                util.setnom(modifnom.getText().toString());
                util.setprenom(modifprenom.getText().toString());
                util.setmdp(modifmdp.getText().toString());
                db.updateUtil(util);
            }
            // CreerUtil opens whether or not a user was found.
            Intent intent = new Intent(Modifier.this, CreerUtil.class);
            startActivity(intent);
            finish();
        }
    };
    private View.OnClickListener annulListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(Modifier.this, CreerUtil.class);

            startActivity(intent);
            finish();
        }
    };
}
