/*
 * Screen for adding and deleting users stored through BDD. onCreate binds the form and buttons,
 * then affiche loads every user into a Util array shown in listeUtil. The add button validates the
 * form, refuses a nom and prenom pair that already exists, stores the new user and redraws the
 * list. Deletion goes through actionUtil and openAlert, which look the user up by name before
 * deleting and redrawing. The static flag selects affiche's adapter path and is cleared after
 * every redraw, and the actu button hands over to the CreerUtil2 screen.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CreerUtil extends Activity {

    public ListView listeUtil;
    public ListView listeUtil2;

    public  static Button ajouter;
    private Button retour;
    private Button actu;

    public static TextView test;
    private EditText nom;
    private EditText prenom;
    private EditText mdp;

    /**
     * Static, so its value outlives one instance of this screen and is shared with anything that
     * sets it.
     */
    public static Boolean flag=false;

    private Context context;
    private Util[] tabUtil = new Util[0];
    private Util[] tabUtiltmp = new Util[0];

    final String EXTRA_NOM="nom";
    final String EXTRA_PRENOM="prenom";
    final String EXTRA_MDP="mdp";

    private UtilAdapter adapter;

    Intent starterintent ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creerutil);

        starterintent = getIntent();

        test = (TextView) findViewById(R.id.txttest);
        nom = (EditText) findViewById(R.id.edtnom);
        prenom = (EditText) findViewById(R.id.edtprenom);
        mdp = (EditText) findViewById(R.id.edtmdp);

        ajouter = (Button) findViewById(R.id.btnajout);
        ajouter.setOnClickListener(ajoutListener);

        retour = (Button) findViewById(R.id.btnretour);
        retour.setOnClickListener(retourListener);

        actu = (Button) findViewById(R.id.btnactu);
        actu.setOnClickListener(actuListener);

        listeUtil = (ListView) findViewById(R.id.listViewUtil);
        context=this;
        // Cleared before the first draw because the static flag may still hold true from an
        // earlier instance.
        flag=false;
        affiche(this);


    }


    /**
     * Rebuilds tabUtil from scratch on each call from db.getAllUtil(). Each row shows nom and
     * prenom joined by one space, with the password and database id carried alongside. An empty
     * table gives an empty array and an empty list.
     */
    public void affiche(Context context) {
        BDD db = new BDD(context);
        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();
        if (bddutilisateurList.size()!=0) {
            bddutilisateurList.clear();
        }
        bddutilisateurList = db.getAllUtil();
        int cpt = bddutilisateurList.size();
        tabUtil = new Util[cpt];

        for (int x=0; x<cpt; x++){
            // This "nom prenom" text is what openAlert later splits back into the two names.
            String nomprenom = bddutilisateurList.get(x).getnom() + " " + bddutilisateurList.get(x).getprenom();
            String mdp = bddutilisateurList.get(x).getmdp();
            int id = bddutilisateurList.get(x).getID();
            tabUtil[x] = new Util(nomprenom, mdp,id);
        }

        // When flag is false, a fresh adapter is built over the new tabUtil. When flag is true
        // (after an edit), the adapter field is rebuilt over it. flag is reset to false afterwards
        // in both cases.
        if(flag==false) {
            UtilAdapter adapter = new UtilAdapter(this,R.layout.list_util_row,tabUtil);
            listeUtil.setAdapter(adapter);
        } else if(flag==true) {
            adapter = new UtilAdapter(this,R.layout.list_util_row,tabUtil);
            listeUtil.setAdapter(adapter);
        } else {
            UtilAdapter adapter2 = new UtilAdapter(this, R.layout.list_util_row2, tabUtil);
        }
        flag=false;
    }



    /**
     * Shows an information message with a single OK button that only closes the dialog. After an
     * edit (flag set), the list is redrawn.
     */
    public void openAlertPerso (Context context,String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(getTitle());

        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setIcon(R.mipmap.iconcalcul);

        alertDialogBuilder
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();
        // show() returns at once, so when flag is set the list is redrawn while the message is
        // still open, not when OK is pressed.
        if (flag==true) {affiche(context);}
    }

    /**
     * Expects qui in the form built by affiche: the first two space-separated tokens become nom
     * and prenom, so "Dupont Marie" yields nom "Dupont" and prenom "Marie". A string with fewer
     * than two tokens makes tabqui[1] throw.
     */
    private void openAlert(String qui){

        String[] tabqui = qui.split(" ");
        final String nom = tabqui[0].trim();
        final String prenom = tabqui[1].trim();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreerUtil.this);

        alertDialogBuilder.setTitle(getTitle());

        alertDialogBuilder.setMessage("Voulez-vous vraiment supprimer l'utilisateur " + nom + " " + prenom + " ?");

        alertDialogBuilder.setIcon(R.mipmap.iconcalcul);

        alertDialogBuilder
                .setNegativeButton("Non",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(), "Annulé", Toast.LENGTH_LONG).show();
                    }
                })
                .setNeutralButton("Oui",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        BDD db = new BDD(CreerUtil.this);
                        BDDUtilisateur util = db.chercheUtilisateur(nom, prenom);
                        if (util != null) db.deleteUtil(util); // null: nobody has this nom and prenom
                        affiche(CreerUtil.this);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Only action code 2 does anything, opening the delete confirmation for qui; other codes pass
     * through the switch with no effect.
     */
    public final void actionUtil(int quoi,final String qui){

        BDD db = new BDD(this);
        switch (quoi){
            case 2 :
                openAlert(qui);
                break;

        }
    }

    /*** Listeners ***/

    private View.OnClickListener actuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            BDD db = new BDD(CreerUtil.this);
            db.close();
            // Starts CreerUtil2 and finishes this screen, so going back from there does not return
            // here.
            Intent intent = new Intent(CreerUtil.this, CreerUtil2.class);
            startActivity(intent);
            finish();


        }
    };

    private View.OnClickListener ajoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fields are checked in the order nom, prenom, mdp, and only the first empty one is
            // reported. Only an exact empty string counts, so text made of spaces passes.
            if (nom.getText().toString().compareTo("")==0) {

                openAlertPerso(CreerUtil.this,"Veuillez saisir un nom");

            } else if(prenom.getText().toString().compareTo("")==0) {
                openAlertPerso(CreerUtil.this, "Veuillez saisir un prénom");
            } else if(mdp.getText().toString().compareTo("")==0) {
                openAlertPerso(CreerUtil.this, "Veuillez saisir un mot de passe");

            } else {
                final String nomsaisi = nom.getText().toString();
                final String prenomsaisi = prenom.getText().toString();
                final String mdpsaisi = mdp.getText().toString();

                BDD connecter = new BDD(CreerUtil.this);
                // An existing nom and prenom pair blocks creation and leaves the typed values in
                // the form.
                if (connecter.verifUtilExiste(nomsaisi, prenomsaisi,1) == true) {
                    openAlertPerso(CreerUtil.this, "L'utilisateur " + nomsaisi + " " + prenomsaisi + " existe déjà.");
                } else {

                    // New users start with the three trailing fields set to "0".
                    BDDUtilisateur nv = new BDDUtilisateur(nomsaisi,prenomsaisi,mdpsaisi,"0","0","0");
                    connecter.addUtil(nv);
                    // Fields are cleared only after a successful add, then the list is redrawn so
                    // the new user appears.
                    nom.setText("");
                    prenom.setText("");
                    mdp.setText("");
                    Context context = getApplicationContext();
                    Toast.makeText(context, "L'utilisateur " + nomsaisi + " a été créé avec succès", Toast.LENGTH_LONG).show();
                    affiche(CreerUtil.this);
                }
            }
        }
    };

    private View.OnClickListener retourListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns to Depart2 and finishes this screen.
            Intent intent = new Intent(CreerUtil.this,Depart2.class);
            startActivity(intent);
            finish();
        }
    };
}
