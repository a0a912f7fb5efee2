package com.example.nicolas.calcul;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.List;

/**
 * Lists every user in the database, one row each, through UtilAdapterResUtil.
 */
public class ResUtil extends ListActivity implements View.OnClickListener{
    private Button retour;
    public ListView  listeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resutil);

        retour = (Button) findViewById(R.id.btnretour);
        retour.setOnClickListener(this);

        // Get ListView object from xml
        listeUtil = (ListView) findViewById(android.R.id.list);

        // Load the list of users.
        BDD db = new BDD(this);
        List<BDDUtilisateur> bddutilisateurList = db.getAllUtil();

        // Create the adapter using the user list.
        UtilAdapterResUtil adapter = new UtilAdapterResUtil(this, R.layout.list_util_row_resutil,bddutilisateurList);

        // Set the adapter as the ListView's adapter.
        listeUtil.setAdapter(adapter);

    }
    public void onClick(View v) {

        // Dans cette méthode, on déclenche une action en fonction de l'id du bouton cliqué
        switch (v.getId()) {
            // Returns to Depart2 and finishes, so this list is not left on the back stack.
            case R.id.btnretour:
                Intent intent = new Intent(ResUtil.this, Depart2.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed()
    {

        // Back does the same as the return button instead of popping the stack.
        Intent intent = new Intent(ResUtil.this, Depart2.class);
        startActivity(intent);
        finish();
    }
}
