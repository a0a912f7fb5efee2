package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Start screen with buttons. Login state here is kept in the nom field of row 2: "0" means logged
 * out, "1" logged in.
 */
public class Depart_non extends Activity {
    private Button calcul;
    private Button table;
    private Button exo;
    private Button options;
    private Button connexion;
    private Button quit;
    private TextView test;
    final Context context = this;
    private Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_non);

        //declaration bouton calcul
        calcul = (Button) findViewById(R.id.btnCalcMent);
        calcul.setOnClickListener(calclisten);

        //declaration bouton tables
        table = (Button) findViewById(R.id.btnTableMulti);
        table.setOnClickListener(tablelisten);

        //declaration bouton exo
        exo = (Button) findViewById(R.id.btnExercice);
        exo.setOnClickListener(exolisten);

        //declaration bouton options
        options = (Button) findViewById(R.id.btnoptions);
        options.setOnClickListener(optionsListener);

        //declaration bouton quitter
        quit = (Button) findViewById(R.id.btnquit);
        quit.setOnClickListener(quitListener);

        test = (TextView)findViewById(R.id.txtconnecter);

        connexion = (Button)findViewById(R.id.btnconnexion);
        connexion.setOnClickListener(conListener);

        // connexion à la bdd
        BDD connecter = new BDD(context);

        // si utilisateur n'existe pas
        if (!connecter.verifExiste("1", "utilisateur"))
        {
            // ajout de l'utilisateur admin dans la table "utilisateur"
            BDDUtilisateur admin = new BDDUtilisateur(1, "admin", "admin", "admin", "admin", "admin", "admin");
            // Only ID 1 is checked, so both rows are created together on first launch, with row 2
            // logged out.
            connecter.addUtilDep(admin);
            // ajout de l'utilisateur de vérification
            BDDUtilisateur ajoutverif = new BDDUtilisateur(2,"0","0","0","0","0","0");
            connecter.addUtilDep(ajoutverif);
        }

        // lecture de la base de donnée
        BDDUtilisateur verif = connecter.getUtil(2);
        // Only "1" shows Déconnexion; any other nom shows Connexion.
        if ((verif.getnom()).compareTo("1") == 0)
            connexion.setText("Déconnexion");
        else
            connexion.setText("Connexion");
    }
    // SI table
    private View.OnClickListener tablelisten = new View.OnClickListener() {
        public void onClick(View v) {
            // lancement de l'activité tables de multiplication
            Intent intent = new  Intent(Depart_non.this, TableMulti2.class);
            intent.putExtra("0", "0");
            startActivity(intent);
            // fermeture de l'activité si besoin
            finish();
        }
    };
    // Si exercice
    private  View.OnClickListener exolisten = new View.OnClickListener() {
        public void onClick(View v) {
            // lancement de l'activité exercice
            Intent intent = new  Intent(Depart_non.this, ExoRapid.class);
            startActivity(intent);
            finish();
        }
    };
    // SI options : affiche l'état de l'utilisateur de vérification
    private  View.OnClickListener optionsListener = new View.OnClickListener() {
        // Shows the current nom of row 2. Does nothing if row 2 does not exist.
        public void onClick(View v) {

            // connexion à la bdd
            BDD connecter = new BDD(context);

            // si utilisateur existe
            if (connecter.verifExiste("2", "utilisateur"))
            {
                // lecture de la base de donnée
                BDDUtilisateur verif = connecter.getUtil(2);
                String msg = "Vous devez être connecté avec l'utilisateur Admin pour acceder aux options - etat: "+verif.getnom();
                openAlertPerso(v, msg);
            }
        }
    };
    // SI calcul mental alors
    private View.OnClickListener calclisten = new View.OnClickListener() {
        public void onClick(View v) {
            // lancement de l'activité calcul mental
            Intent intent = new  Intent(Depart_non.this, CalculMental.class);
            intent.putExtra("0", "0");
            startActivity(intent);
            // fermeture de l'activité si besoin
            finish();
        }
    };
    // Si connexion
    private  View.OnClickListener conListener = new View.OnClickListener() {
        // Nom "0" opens the login dialog and nom "1" logs out. Any other value runs neither
        // branch.
        public void onClick(View v) {

            // connexion à la bdd
            BDD connecter = new BDD(context);
            // lecture de la base de donnée
            BDDUtilisateur verif = connecter.getUtil(2);
            // si déconnecté
            if ((verif.getnom()).compareTo("0") == 0) {
                // affichage du pop up connexion
                openConnexion(v);
            }
            // si connecté
            if ((verif.getnom()).compareTo("1") == 0) {
                // mise à "0" de l'utilisateur deconnecté
                BDDUtilisateur majzero = new BDDUtilisateur(2, "0", "0", "0", "0", "0", "0");
                connecter.updateUtil(majzero);
                connexion.setText("Connexion");
            }
            // Set immediately on every tap, before the login dialog is answered.
            test.setText("ok");
        }
    };

    // SI quitter
    private View.OnClickListener quitListener = new View.OnClickListener() {
             public void onClick(View v) {
                openAlert(v);
            }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_depart, menu);
        // True makes the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // True marks the item as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openAlertPerso(View view, String msg) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getTitle());
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setIcon(R.mipmap.iconcalcul);
        alertDialogBuilder.setNegativeButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // fermeture du message
                dialog.cancel();

            }
        });
        // dialogue créé
        AlertDialog alertDialog = alertDialogBuilder.create();
        // et ouvert
        alertDialog.show();
    }

    /**
     * "Quitter" only finishes. Row 2 is left as it is, so the login persists.
     */
    private void openAlert(View v) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getTitle());
        alertDialogBuilder.setMessage("Voulez-vous quitter le calcul mental ?");
        alertDialogBuilder.setIcon(R.mipmap.iconcalcul);
        alertDialogBuilder.setNegativeButton("Non",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // si cliqué sur "non", on revient en arrière
                dialog.cancel();
                Toast.makeText(getApplicationContext(), "Annulé", Toast.LENGTH_LONG).show();
            }
        });
        alertDialogBuilder.setNeutralButton("Quitter", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,int id){
                // fermeture de l'activité
                finish();

            }
        });

        // dialogue créé
        AlertDialog alertDialog = alertDialogBuilder.create();
        // et ouvert
        alertDialog.show();
    }

    private void openConnexion(final View v) {
        // chargement  du layout de popup_connexion
        LayoutInflater li = LayoutInflater.from(context);
        View promptView = li.inflate(R.layout.popup_connexion, null);
            // placement de la source de la base de notre alertdialog sur le promptview
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // on intègre promptview au dialogue
        alertDialogBuilder.setView(promptView);

        final EditText user = (EditText)promptView.findViewById(R.id.userInput);
        final EditText text = (EditText)promptView.findViewById(R.id.mdpInput);


        // Option : bloque la page pret de la boite de dialogue
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // connexion à la bdd
                BDD connex = new BDD(context);
                // verification utilisateur et mdp
                Boolean verifutilmdp = connex.verifUtil(user.getText().toString(), text.getText().toString());
                // A null result is treated as a failed login.
                if (verifutilmdp != null && verifutilmdp) {
                    // utilisateur connecté
                    BDDUtilisateur etatconnecter = new BDDUtilisateur(2,"1","1","1","1","1","1");
                    connex.updateUtil(etatconnecter);

                    // récuperation de la connexion réussi
                    BDDUtilisateur data = connex.getVerifUtil(user.getText().toString());
                    String msg  = "Bonjour "+data.getnom()+"\nConnexion réussi!!!";
                    test.setText(msg);

                    connexion.setText("Déconnexion");
                }
                // sinon utilisateur ou mdp incorrect
                else {
                    String msg = "Utilisateur ou mot de passe incorrect...";
                    openAlertPerso(v, msg);
                }

            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        // creation du dialog
        AlertDialog alertD = alertDialogBuilder.create();
        // puis il apparait
        alertD.show();
    }
}
