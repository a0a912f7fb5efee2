/*
 * Shows the start menu as an expandable list of four groups, lets the user log in or out, and
 * opens other activities or dialogs from the chosen entry. The login state lives in database row 2
 * of the user table. Its divers field is "0" when nobody is logged in. After a login it holds the
 * logged-in user's ID as text, and any other value counts as logged in. onCreate seeds the table
 * if needed, reads row 2 to set the button image and greeting, then builds the list data before
 * the adapter. Each click handler re-reads row 2, and every dialog helper collapses all groups
 * once its dialog is shown.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Depart2 extends Activity {
    private Button connexion;
    private TextView titre;
    private TextView test;
    private Handler handler = new Handler();
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    /**
     * Used as the key of the extra passed to the training activities; the key and the value are
     * both the text "0".
     */
    final String EXTRA_CHRONO = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart2);

        titre = (TextView)findViewById(R.id.txttitredepart2);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "erasdust.ttf");
        titre.setTypeface(custom_font);

        connexion = (Button)findViewById(R.id.btnconnexion);
        connexion.setOnClickListener(conListener);
        test = (TextView)findViewById(R.id.txttest);

        // connexion à la bdd
        BDD connecter = new BDD(this);

        // si utilisateur n'existe pas
        if (!connecter.verifExiste("1", "utilisateur"))
        {
            // ajout de l'utilisateur admin dans la table "utilisateur"
            BDDUtilisateur admin = new BDDUtilisateur(1, "admin", "admin", "admin", "admin", "admin", "admin");
            // Both seed rows are added only when row 1 is missing, so later code assumes row 2
            // exists whenever row 1 does; row 2 starts with every field "0", which is the
            // logged-out state.
            connecter.addUtilDep(admin);
            // ajout de l'utilisateur de vérification
            BDDUtilisateur ajoutverif = new BDDUtilisateur(2,"0","0","0","0","0","0");
            connecter.addUtilDep(ajoutverif);
        }

        // lecture de la base de donnée
        BDDUtilisateur verif = connecter.getUtil(2);
        // si connecté
        if ((verif.getdivers()).compareTo("0") != 0) {
            // Any divers value other than "0" counts as logged in, so the logout image is shown
            // and the greeting uses the name fields copied into row 2 at login.
            connexion.setBackgroundResource(R.drawable.deconnexiono);
            String msg2 = verif.getnom()+" "+verif.getprenom()+" connecté(e).";
            test.setText(msg2);

        }
        else {
            connexion.setBackgroundResource(R.drawable.btnconnexion);
        }
        expListView = (ExpandableListView) findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // prepareListData must run first, because it creates listDataHeader and listDataChild;
        // before it they are still null.
        listAdapter =  new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list handle the click itself, so the group expands or
                // collapses normally and the expand listener below still fires.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // réduction du groupe inutile
                switch (groupPosition) {
                    // Expanding one of groups 0 to 2 collapses the other two, so at most one stays
                    // open; group 3 (Quitter) opens the quit dialog, whose collapseAll also closes
                    // group 3 itself.
                    case 0:
                        expListView.collapseGroup(2);
                        expListView.collapseGroup(1);
                        break;
                    case 1:
                        expListView.collapseGroup(2);
                        expListView.collapseGroup(0);
                        break;
                    case 2:
                        expListView.collapseGroup(0);
                        expListView.collapseGroup(1);
                        break;
                    case 3:
                        expListView.collapseGroup(2);
                        expListView.collapseGroup(0);
                        expListView.collapseGroup(1);
                        openAlert();
                        break;
                }
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Only case 1 is listed and its body is empty, so collapsing a group triggers no
                // action.
                switch (groupPosition) {
                    case 1:
                        break;
                }
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions follow the order built in prepareListData; for example group 1, child
                // 2 is "Mes résultats" and opens ResPerso when logged in.
                switch (groupPosition)
                {
                    case 0:
                        switch (childPosition)
                        {
                            case 0:
                                // lancement de l'activité calcul mental
                                Intent intent = new  Intent(Depart2.this, CalculMental.class);
                                intent.putExtra(EXTRA_CHRONO,"0");
                                startActivity(intent);
                                // finish removes this menu from the back stack once the new
                                // activity is started.
                                finish();
                                break;
                            case 1:
                                // lancement de l'activité tables de multiplication
                                Intent intent2 = new  Intent(Depart2.this, TableMulti2.class);
                                intent2.putExtra(EXTRA_CHRONO,"0");
                                startActivity(intent2);
                                // fermeture de l'activité si besoin
                                finish();
                                break;
                        }
                        break;
                    case 1:
                        // verification si connecté
                        BDD connect = new BDD(Depart2.this);
                        BDDUtilisateur util = connect.getUtil(2);

                        switch (childPosition)
                        {
                            case 0:
                                // Same rule as in onCreate: any divers value other than "0" means
                                // logged in, whichever user it is.
                                if ((util.getdivers()).compareTo("0") != 0) {
                                    // lancement de l'activité calcul mental
                                    Intent intent = new Intent(Depart2.this, CalculMental.class);
                                    intent.putExtra(EXTRA_CHRONO, "0");
                                    startActivity(intent);
                                    finish();
                                }
                                else {
                                    String msg = "Vous devez être connecté pour acceder aux exercices";
                                    openAlertPerso(msg, 0);
                                }
                                break;
                            case 1:
                                if ((util.getdivers()).compareTo("0") != 0) {
                                    // lancement de l'activité exercice rapidité
                                    Intent intent = new  Intent(Depart2.this, ExoRapid.class);
                                    startActivity(intent);
                                    // fermeture de l'activité si besoin
                                    finish();
                                }
                                else {
                                    String msg = "Vous devez être connecté pour acceder aux exercices";
                                    openAlertPerso(msg, 0);
                                }
                                break;
                            case 2:
                                if ((util.getdivers()).compareTo("0") != 0) {
                                    // lancement de l'activité résultats personnels
                                    Intent intent2 = new Intent(Depart2.this, ResPerso.class);
                                    startActivity(intent2);
                                    // fermeture de l'activité si besoin
                                    finish();
                                }
                                else {
                                    String msg = "Vous devez être connecté pour acceder aux exercices";
                                    openAlertPerso(msg, 0);
                                }
                                break;
                        }
                        break;
                    case 2:
                        switch (childPosition)
                        {
                            case 0:
                                // verification utilisateur
                                BDD connec = new BDD(Depart2.this);
                                BDDUtilisateur admin = connec.getUtil(2);

                                // The options require divers to be exactly "1", which is the ID
                                // given to the admin row in onCreate; a logged-in user with any
                                // other ID, say "5", gets the refusal message.
                                if ((admin.getdivers()).compareTo("1") == 0)
                                {
                                    // lancement de l'activité résultats des utilisateurs
                                    Intent intent = new Intent(Depart2.this, ResUtil.class);
                                    startActivity(intent);
                                    // fermeture de l'activité si besoin
                                    finish();
                                }
                                else
                                {
                                    String msg = "Vous devez être connecté avec l'utilisateur Admin pour acceder aux options";
                                    openAlertPerso(msg, 0);
                                }
                                break;
                            case 1:
                                // verification utilisateur
                                BDD connec2 = new BDD(Depart2.this);
                                BDDUtilisateur admin2 = connec2.getUtil(2);

                                if ((admin2.getdivers()).compareTo("1") == 0)
                                {
                                    // lancement de l'activité création d'utilisateur
                                    Intent intent = new Intent(Depart2.this, CreerUtil2.class);
                                    startActivity(intent);
                                    // fermeture de l'activité si besoin
                                    finish();
                                }
                                else
                                {
                                    String msg = "Vous devez être connecté avec l'utilisateur Admin pour acceder aux options";
                                    openAlertPerso(msg, 0);
                                }
                                break;
                        }
                        break;
                    // A click on the single "Quitter" child opens the same quit dialog as
                    // expanding the group.
                    case 3:
                        openAlert();
                        break;
                }
                // Returning false reports the child click as not consumed; the launched activity
                // or dialog has already been started by then.
                return false;
            }
        });
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // The lists are recreated on each call; header strings also serve as map keys, so the four
        // headers must stay distinct.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Entrainement");
        listDataHeader.add("Exercices");
        listDataHeader.add("Options");
        listDataHeader.add("Quitter");

        // Adding child data
        List<String> entrainement = new ArrayList<>();
        entrainement.add("Calcul mental");
        entrainement.add("Tables de multiplication");

        List<String> exercices = new ArrayList<>();
        exercices.add("Exercice calcul mental");
        exercices.add("Exercice rapidité");
        exercices.add("Mes résultats ");

        List<String> options = new ArrayList<>();
        options.add("Résultats des utilisateurs");
        options.add("Créer utilisateur");

        List<String> quitter = new ArrayList<>();
        quitter.add("Quitter");

        // Children are keyed through listDataHeader.get(i), so renaming a header keeps it paired
        // with its child list.
        listDataChild.put(listDataHeader.get(0), entrainement); // Header, Child data
        listDataChild.put(listDataHeader.get(1), exercices);
        listDataChild.put(listDataHeader.get(2), options);
        listDataChild.put(listDataHeader.get(3), quitter);
    }

    // méthode de réduction de tout les groupes expandable
    private void collapseAll() {
        // Get the number of all our groups
        int count = listAdapter.getGroupCount();

        // loop through all the groups and collaspe one by one
        for (int i = 0;  i < count; i++) {
            // The loop bound comes from listAdapter.getGroupCount(), so this needs the adapter
            // built in onCreate; collapsing a group that is already closed has no effect.
            expListView.collapseGroup(i);
        }
    }
    /**
     * Toggles the login state using a single read of row 2: "0" opens the login dialog, whose OK
     * handler applies the result later; any other value logs out here.
     */
    private View.OnClickListener conListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // connexion à la bdd
            BDD connecter = new BDD(Depart2.this);
            // lecture de la base de donnée
            BDDUtilisateur verif = connecter.getUtil(2);
            // si non connecté
            if ((verif.getdivers()).compareTo("0") == 0) {
                // affichage du pop up connexion
                openConnexion();
            }

            // si connecté
            if ((verif.getdivers()).compareTo("0") != 0) {
                // mise à "0" de l'utilisateur deconnecté
                BDDUtilisateur majzero = new BDDUtilisateur(2, "0", "0", "0", "0", "0", "0");
                // Overwriting row 2 with all "0" fields is the logout; the greeting is cleared and
                // the login image restored to match.
                connecter.updateUtil(majzero);
                test.setText("");
                connexion.setBackgroundResource(R.drawable.btnconnexion);
            }
            // Runs right after the login dialog is shown, not after the user answers it.
            collapseAll();
        }
    };

    /**
     * Quit confirmation: "Non" cancels it and shows a toast; "Quitter" logs out, then closes the
     * activity.
     */
    private void openAlert() {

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
                // connexion à la bdd
                BDD connex = new BDD(Depart2.this);

                // remise à zéro de l'utilisateur de vérification (déconnexion)
                BDDUtilisateur ajoutverif = new BDDUtilisateur(2,"0","0","0","0","0","0");
                // Row 2 is reset before finish, so the next start of this menu shows the
                // logged-out state.
                connex.updateUtil(ajoutverif);

                // fermeture de l'activité
                finish();
            }
        });

        // dialogue créé
        AlertDialog alertDialog = alertDialogBuilder.create();
        // et ouvert
        alertDialog.show();
        // Collapses every group as soon as the dialog appears, including group 3 when its
        // expansion opened this dialog.
        collapseAll();
    }

    /**
     * Inflates popup_connexion into a dialog with user name and password fields; only OK or Cancel
     * can close it, since setCancelable(false) blocks back and outside touches.
     */
    private void openConnexion() {
        // chargement  du layout de popup_connexion
        LayoutInflater li = LayoutInflater.from(this);
        View promptView = li.inflate(R.layout.popup_connexion, null);
        // placement de la source de la base de notre alertdialog sur le promptview
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // on intègre promptview au dialogue
        alertDialogBuilder.setView(promptView);
        // The fields are final so the OK listener can read their text when the button is pressed.
        final EditText user = (EditText)promptView.findViewById(R.id.userInput);
        final EditText mdp = (EditText)promptView.findViewById(R.id.mdpInput);
        // Option : bloque la page pret de la boite de dialogue
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            // On OK the typed name and password go to verifUtil; on success the matching user is
            // looked up by name and copied into row 2.
            public void onClick(DialogInterface dialog, int id) {
                // connexion à la bdd
                BDD connex = new BDD(Depart2.this);
                // verification utilisateur et mdp
                Boolean verifutilmdp = connex.verifUtil(user.getText().toString(), mdp.getText().toString());
                // si connexion réussie
                if (verifutilmdp){
                    // récuperation de l'utilisateur en cours de connexion
                    BDDUtilisateur utilencours = connex.getVerifUtil(user.getText().toString());

                    // mise à jour de l'utilisateur connecté
                    BDDUtilisateur etatconnecter = new BDDUtilisateur(2,utilencours.getnom(),utilencours.getprenom(),
                            utilencours.getmdp(),utilencours.getresultats(), String.valueOf(utilencours.getID()), utilencours.getconfig());
                    // Row 2 receives the user's name, first name, password, results and config,
                    // with the user's ID as text in divers; a user with ID 5 gives "5", logged in
                    // but not admin.
                    connex.updateUtil(etatconnecter);

                    // récuperation de la connexion réussi
                    BDDUtilisateur data = connex.getVerifUtil(user.getText().toString());
                    // message de bienvenu
                    String msg  = "Bonjour "+data.getnom()+"\nConnexion réussi!!!";
                    // The greeting uses a second lookup of the same user name, made after row 2
                    // has been updated.
                    test.setText(msg);
                    // changement de l'image du bouton
                    connexion.setBackgroundResource(R.drawable.deconnexiono);
                }
                // sinon utilisateur ou mdp incorrect
                else
                {
                    String msg = "Utilisateur ou mot de passe incorrect...";
                    // Wrong credentials only show a message; row 2 is left as it was, so the state
                    // stays logged out.
                    openAlertPerso(msg, 1);

                }
                // Runs after either outcome, closing any group left open behind the dialog.
                collapseAll();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Cancel closes the dialog without touching row 2.
                dialog.cancel();
            }
        });
        // creation du dialog
        AlertDialog alertD = alertDialogBuilder.create();
        // puis il apparait
        alertD.show();
    }

    /**
     * Shows msg in a one-button dialog and then collapses all groups, so a refused menu entry also
     * closes its group.
     */
    private void openAlertPerso(String msg, int i) {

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
        collapseAll();
    }

    @Override
    public void onBackPressed() {
        // Routes the back button to the quit confirmation, so leaving this way also resets row 2
        // when the user chooses Quitter.
        openAlert();
    }
}
