/*
 * Second user-management screen, built on ListActivity, where one form both adds and edits users.
 * The list shows every BDDUtilisateur from the database through UtilAdapter2. Tapping a row stores
 * it in personneSelected, copies its fields into the form and enables the new and delete buttons.
 * personneSelected decides what the add button does: null stores a new user, non-null updates the
 * selected one. Every change reloads the whole list from the database through affiche.
 */
package com.example.nicolas.calcul;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class CreerUtil2 extends ListActivity implements View.OnClickListener {

    final String EXTRA_NOM="nom";
    final String EXTRA_PRENOM="prenom";
    final String EXTRA_MDP="mdp";
    /**
     * null means add mode. onListItemClick sets it, and the new and delete buttons clear it.
     */
    BDDUtilisateur personneSelected = null;
    Util personneSelectedUtil = null;



    public static Button ajouter;
    private Button retour;
    private Button nouv;
    private Button suppr;


    public static TextView test;
    private EditText nom;
    private EditText prenom;
    private EditText mdp;

    private UtilAdapter2 adapter;

    public static Boolean flag=false;

    private Context context;
    private Util[] tabUtil = new Util[0];
    private Util[] tabUtiltmp = new Util[0];

    private ArrayAdapter <BDDUtilisateur> myAdapter;
    private ArrayAdapter <String> myAdapter2;


    Intent starterintent ;
    private BDD datasource =new BDD(this);

    public ListView listeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creerutil2);

        test = (TextView) findViewById(R.id.txttest);
        nom = (EditText) findViewById(R.id.edtnom);
        prenom = (EditText) findViewById(R.id.edtprenom);
        mdp = (EditText) findViewById(R.id.edtmdp);

        ajouter = (Button) findViewById(R.id.btnajout);
        ajouter.setOnClickListener(this);

        retour = (Button) findViewById(R.id.btnretour);
        retour.setOnClickListener(this);

        nouv = (Button) findViewById(R.id.btnnouv);
        nouv.setOnClickListener(this);
        // New and delete start disabled with greyed images because nothing is selected yet;
        // onListItemClick enables them.
        nouv.setBackgroundResource(R.drawable.nouveaudisabled);
        nouv.setEnabled(false);

        suppr = (Button) findViewById(R.id.btnsuppr);
        suppr.setOnClickListener(this);
        suppr.setBackgroundResource(R.drawable.supprimerdisabled);
        suppr.setEnabled(false);



        // ListActivity expects its list under android.R.id.list in the layout.
        listeUtil = (ListView) findViewById(android.R.id.list);

        BDD db = new BDD(this);

        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();
        bddutilisateurList = db.getAllUtil();
        int cpt = bddutilisateurList.size();
        UtilAdapter2 adapter2 = new UtilAdapter2(this,R.layout.list_util_row2,bddutilisateurList);
        listeUtil.setAdapter(adapter2);

    }




    /**
     * Reloads all users and replaces the adapter, so the list reflects the database after each
     * add, edit or delete.
     */
    private void affiche() {

        //DATABASE INIT
        BDD db = new BDD(this);
        List<BDDUtilisateur> bddutilisateurList = new ArrayList<BDDUtilisateur>();
        bddutilisateurList = db.getAllUtil();
        UtilAdapter2 adapter2 = new UtilAdapter2(this,R.layout.list_util_row2,bddutilisateurList);
        listeUtil.setAdapter(adapter2);
    }

    /**
     * One listener serves all four buttons and dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnajout) {
            // Any empty field blocks both adding and editing.
            if (nom.getText().length() <= 0 || prenom.getText().length() <= 0 || mdp.getText().length() <= 0) {
                Toast toast = Toast.makeText(this, "Veuillez remplir tout les champs", Toast.LENGTH_SHORT);
                toast.show();
            } else {

                // In edit mode the selected object is changed in place and written back. The
                // fields keep their text and the selection stays, so further edits apply to the
                // same user.
                if (personneSelected != null) {

                    personneSelected.setnom(nom.getText().toString());
                    personneSelected.setprenom(prenom.getText().toString());
                    personneSelected.setmdp(mdp.getText().toString());
                    datasource.updateUtil(personneSelected);

                } else {
                    datasource.addUtil(new BDDUtilisateur(nom.getText().toString(), prenom.getText().toString(), mdp.getText().toString(),"0","0","0"));
                    nom.setText("");
                    prenom.setText("");
                    mdp.setText("");
                }
                affiche();
            }
        }
        // Leaves edit mode: clears the selection and the form and restores the add image.
        if (v.getId() == R.id.btnnouv) {
            personneSelected =null;
            nom.setText("");
            prenom.setText("");
            mdp.setText("");
            ajouter.setBackgroundResource(R.drawable.ajouter);
        }
        // Does nothing without a selection. The form is cleared before the delete, and
        // personneSelected is reset after the reload so the next add creates a new user.
        if (v.getId() == R.id.btnsuppr) {
            if (personneSelected!=null) {
                nom.setText("");
                prenom.setText("");
                mdp.setText("");
                ajouter.setBackgroundResource(R.drawable.ajouter);
                datasource.deleteUtil(personneSelected);
                affiche();
                personneSelected=null;
            }
        }
        if (v.getId() == R.id.btnretour) {
            Intent intent = new Intent(CreerUtil2.this,Depart2.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The cast requires the adapter to hold BDDUtilisateur items, as the list given to
        // UtilAdapter2 does.
        personneSelected = (BDDUtilisateur) getListView().getItemAtPosition(position);
        nom.setText(personneSelected.getnom());
        prenom.setText(personneSelected.getprenom());
        mdp.setText(personneSelected.getmdp());
        ajouter.setBackgroundResource(R.drawable.modifier);
        nouv.setBackgroundResource(R.drawable.nouveau);
        nouv.setEnabled(true);
        suppr.setBackgroundResource(R.drawable.supprimer);
        suppr.setEnabled(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CreerUtil2.this,Depart2.class);
        startActivity(intent);
        finish();
    }
}
