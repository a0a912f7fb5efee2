package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Activité de configuration du calcul mental pour définir le jeu
 */
public class CalculMental extends Activity implements OnValueChangeListener{
    //Déclaration de diverses variables String ("0" ou "1") pour set quel opération ou les tailles de nombres ou combien d'opération sont séléctionnées.
    private String check0 = "0";
    private String check1 = "0";
    private String check2 = "0";
    private String check3 = "0";
    private String check4 = "0";
    private String check5 = "0";
    private String check6 = "0";
    private String check7 = "0";
    private String check8 = "0";
    private String check9 = "0";
    private String check10 = "0";
    //Déclaration des String constantes pour les noms des cles intent extra
    final String EXTRA_CHRONO = "0";
    final String EXTRA_ZERO = "zero";
    final String EXTRA_UN = "un";
    final String EXTRA_DEUX = "deux";
    final String EXTRA_TROIS = "trois";
    final String EXTRA_QUATRE = "quatre";
    final String EXTRA_CINQ = "cinq";
    final String EXTRA_SIX = "six";
    final String EXTRA_SEPT = "sept";
    final String EXTRA_HUIT = "huit";
    final String EXTRA_NEUF = "neuf";
    final String EXTRA_DIX = "dix";
    //Clé pour set le nombre d'operation.
    final String EXTRA_NBOP = "perso";
    final boolean[] EXTRA_TYPE = new boolean[11];
    //Nouveau boolean check géré par la méthode
    //Arrays.fill()
    private boolean[] check = new boolean[11];
    private Context context = getBaseContext();
    private String chrono = "0"; // Valeur lue de l'intent qu'a envoyé Depart2 à notre activité pour définir si on est dans le mode de jeu de rapidité.
    private Button btnCommence;
    private Button retourmenu;
    //Déclaration des 11 checkbox
    private CheckBox chkadd;
    private CheckBox chksou;
    private CheckBox chkmul;
    private CheckBox chkdiv;
    private CheckBox chk1ch;
    private CheckBox chk2ch;
    private CheckBox chk3ch;
    private CheckBox chk4ch;
    private CheckBox chk5op;
    private CheckBox chk10op;
    private CheckBox chk20op;
    private boolean[] tabConfType = new boolean[4];
    private boolean[] tabConfNbCh = new boolean[4];
    private boolean[] tabConfNbOp = new boolean[3];
    // Simples vues pour afficher les erreurs potentielles liées aux cases séléctionnées
    // et le texte décrivant le jeu de rapidité.
    private TextView test;
    private TextView tv;
    private NumberPicker np;
    static Dialog d;
    /**
     * Holds 0 until the dialog's OK button is pressed, then a value from 2 to 100. The start tests
     * compare it with 0 to know whether a custom count was chosen.
     */
    private int nbpickselect = 0;

    /**
     * Au lancement de l'activité on charge la classe interface et on va faire divers set sur les vues de la classe interface.
     * Ensuite on récupère l'intent de l'assistant depart2 pour savoir si on est dans le mode de rapidité pour afficher un texte indicatif différent.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        /**
         * Code template de création de la vue
         */
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calculmental);

        /**
         * On récupère toutes nos cases (vues), grâce aux classes R,
         * auprès de notre layout et on les sauvegarde dans nos
         * attributs.
         * On peut settext ou autre pour n'importe quel vues
         */
        test = (TextView) this.findViewById(R.id.txttest);
        // All eleven flags start false. Only the checkbox listeners change them.
        Arrays.fill(check,false);

        chkadd = (CheckBox) findViewById(R.id.chkAddition);
        chkadd.setOnCheckedChangeListener(addListen);
        chksou = (CheckBox) findViewById(R.id.chkSoustrac);
        chksou.setOnCheckedChangeListener(souListen);
        chkmul = (CheckBox) findViewById(R.id.chkMulti);
        chkmul.setOnCheckedChangeListener(mulListen);
        chkdiv = (CheckBox) findViewById(R.id.chkDivis);
        chkdiv.setOnCheckedChangeListener(divListen);
        chk1ch = (CheckBox) findViewById(R.id.chk1ch);
        chk1ch.setOnCheckedChangeListener(ch1Listen);
        chk2ch = (CheckBox) findViewById(R.id.chk2ch);
        chk2ch.setOnCheckedChangeListener(ch2Listen);
        chk3ch = (CheckBox) findViewById(R.id.chk3ch);
        chk3ch.setOnCheckedChangeListener(ch3Listen);
        chk4ch = (CheckBox) findViewById(R.id.chk4ch);
        chk4ch.setOnCheckedChangeListener(ch4Listen);
        chk5op = (CheckBox) findViewById(R.id.chk5op);
        chk5op.setOnCheckedChangeListener(op5Listen);
        chk10op = (CheckBox) findViewById(R.id.chk10op);
        chk10op.setOnCheckedChangeListener(op10Listen);
        chk20op = (CheckBox) findViewById(R.id.chk20op);
        chk20op.setOnCheckedChangeListener(op20Listen);

        btnCommence = (Button) findViewById(R.id.btncommence);
        btnCommence.setOnClickListener(CommenceListen);
        retourmenu = (Button) findViewById(R.id.btnretmenu);
        retourmenu.setOnClickListener(retourmenuListener);
        tv = (TextView) findViewById(R.id.tv);

        //On récupère l'intent envoyé par l'assistant pour savoir si on est dans le jeu de rapidité.
        Intent intent=getIntent();

        if(intent!=null) {
            // The sender must supply this extra as "0" (normal game) or "1" (speed game). Every
            // later test compares chrono with these two strings.
            chrono = intent.getStringExtra(EXTRA_CHRONO);
            // Speed mode hides the operation-count section, since the count is fixed at 10.
            if (chrono.compareTo("1") == 0) { //on est  dans  le mode de jeu rapidité
                LinearLayout nboperation = (LinearLayout) findViewById(R.id.nbopcm);
                nboperation.setVisibility(View.GONE);
                tv.setText(Html.fromHtml("<FONT COLOR='#6b6868'><BIG><B><U>Jeu de rapidité:</U></B></BIG></FONT><br><br><FONT COLOR=blue>"+"Calcul 10 opérations le plus rapidement"+"</FONT>"));
            }
        }

        tv = (TextView) findViewById(R.id.tv);

        Button b = (Button) findViewById(R.id.button11);
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show(); // Affiche la boite de dialogue avec le picker number
            }
        });

    }

    /**
     * Journalise la nouvelle valeur choisie dans le Picker Number.
     * @param picker
     * @param oldVal
     * @param newVal
     */
    public void onValueChange(NumberPicker picker, int oldVal, int newVal){
        // Only logs the value. The count itself is read from the picker when OK is pressed.
        Log.i("value is",""+newVal);
    }

    /*
    Méthode pour afficher la boite de dialogue avec les différentes valeur du Picker Number et qui permet de choisir un nombre de type int.
    L'écouteur du button1 et un autre pour le button2 permet de fermer a zone de dialogue.
     */
    public void show()
    {
        // The buttons close this local d. The static field d is not used here.
        final Dialog d = new Dialog(CalculMental.this);
        d.setTitle("Saisir le nombre d'opération");
        d.setContentView(R.layout.dialog);
        Button b1 = (Button) d.findViewById(R.id.button1);
        Button b2 = (Button) d.findViewById(R.id.button2);
        final NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // Blocks focus on the picker's inner text field so the soft keyboard does not open. The
        // value changes only by scrolling the wheel.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The range is 2 to 100. With wrapping off, the wheel stops at both ends instead of
        // looping.
        np.setMaxValue(100);
        np.setMinValue(2);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        b1.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                nbpickselect = np.getValue(); //On attribue la valeur du picker number à une variable de la classe CalculMental
                // Unchecking the boxes runs their listeners, which reset check[8] to check[10], so
                // the picked value becomes the only count. Ticking a box later does not reset
                // nbpickselect, so both can then be sent.
                chk10op.setChecked(false); //On décoche les boutons de nombre d'opération pour éviter les bogues si il avait été coché auparavant.
                chk20op.setChecked(false);
                chk5op.setChecked(false);
                tv.setText("Nombre d'opération personnalisé: " + String.valueOf(np.getValue())); //On affiche le nombre qu'on a choisi par l'intermédiaire du Picker Number
                //On ferme la boite de dialogue
                d.dismiss();
            }
        });
        b2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // On ferme la boite de dialogue
                d.dismiss();
            }
        });
        d.show();

    }

    /**
     * Ecouteur associé au bouton btncommence pour commencer le jeu, vérifier les combinaisons des cases cochés.
     * Ensuite, une fois toutes les conditions remplies, on ouvre la classe CalculDepart.java pour faire le jeu.
     */
    private OnClickListener CommenceListen = new OnClickListener() {

        @Override
        public void onClick(View v) {

            // CalculDepart receives the check array on every tap, before the tests below decide
            // whether the game starts.
            CalculDepart.setConf(check);
            boolean peuvent_commencer = false;
            String erreur = "";
            boolean check_effect = false;

            // Indices of check: 0 to 3 are the operators (add, subtract, multiply, divide), 4 to 7
            // the number sizes (1 to 4 digits), and 8 to 10 the operation counts (5, 10, 20). This
            // first test only catches the case where nothing at all is ticked.
            if(!(check[8] == true) && !(check[9] == true) && !(check[10] == true) && !(check[7] == true) && !(check[6] == true) && !(check[5] == true) && !(check[4] == true) && !(check[3] == true) && !(check[2] == true) && !(check[1] == true) && !(check[0] == true)){
                erreur += "Aucune option n'a été séléctionnée'.\n";
                test.setText(erreur);
                check_effect=false;

            }else {
                check_effect = true;
                test.setText("");
            }
            if (check_effect) {
                // A count is missing when no 5/10/20 box is ticked and the picker was never
                // confirmed. The picker value is 0 only in that case, because the picker cannot go
                // below 2. Speed mode is exempt since it always plays 10 operations.
                if ((check[8] == false) && (check[9] == false) && (check[10] == false) && nbpickselect == 0 && chrono.equals("0")) {
                    erreur += " - Tu dois choisir le nombre d'opération à calculer dans la section 'Nombre d'opération'.\n";
                    peuvent_commencer = false;
                }
                if ((check[7] == false) && (check[6] == false) && (check[5] == false) && (check[4] == false)) {
                    erreur += " - Tu n'as pas séléctionné la ou les tailles des nombres à calculer dans la section 'Calcul à'.\n";
                    peuvent_commencer = false;
                }
                if ((check[3] == false) && (check[2] == false) && (check[1] == false) && (check[0] == false)) {
                    erreur += " - Tu dois choisir le ou les types d'opérateur de calcul dans la section 'Type de calcul'.\n";
                    peuvent_commencer = false;
                }
                // Nothing above sets the flag to true, so the messages are always written here.
                // They stay visible only if neither start test below passes.
                if(peuvent_commencer == false)
                {
                    test.setText(erreur);
                }
                // Normal start needs one count (a box, or a picker value outside speed mode), at
                // least one number size and at least one operator.
                if (((check[8]) ||(check[9]) ||(check[10])||(nbpickselect != 0 && (chrono.equals("0")))) && ( (check[7]) || (check[6]) || (check[5]) || (check[4])) && ( (check[3]) || (check[2]) || (check[1]) || (check[0])) ){
                    peuvent_commencer = true;
                }
                // Speed mode needs only a size and an operator, because the count is fixed at 10
                // below.
                if ( chrono.equals("1") && ((check[7]) || (check[6]) || (check[5]) || (check[4])) && ( (check[3]) || (check[2]) || (check[1]) || (check[0])) ){
                    peuvent_commencer = true;
                }

                if (peuvent_commencer) {

                    Intent intent = new Intent(CalculMental.this, CalculDepart.class);
                    // Each extra is the "1" or "0" string twin of the matching check entry, so
                    // every listener must update both together.
                    intent.putExtra(EXTRA_ZERO, check0);
                    intent.putExtra(EXTRA_UN, check1);
                    intent.putExtra(EXTRA_DEUX, check2);
                    intent.putExtra(EXTRA_TROIS, check3);
                    intent.putExtra(EXTRA_QUATRE, check4);
                    intent.putExtra(EXTRA_CINQ, check5);
                    intent.putExtra(EXTRA_SIX, check6);
                    intent.putExtra(EXTRA_SEPT, check7);
                    intent.putExtra(EXTRA_HUIT, check8);
                    intent.putExtra(EXTRA_NEUF, check9);
                    intent.putExtra(EXTRA_DIX, check10);
                    intent.putExtra(EXTRA_CHRONO, chrono);
                    if(chrono.equals("1"))
                    {
                        // Speed mode always sends 10, whatever the picker holds.
                        intent.putExtra(EXTRA_NBOP,String.valueOf(10));

                    }else {
                        // Sends 0 when the count came only from a 5/10/20 box.
                        intent.putExtra(EXTRA_NBOP,String.valueOf(nbpickselect));
                    }


                    startActivity(intent);
                    // Finishing here keeps the back key in the game from returning to this
                    // configuration screen.
                    finish();
                }
            }

        }


    };

    /**
     * Écouteur de la checkbox addition (" + ")
     */
    private OnCheckedChangeListener addListen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // check[0] and check0 hold the same state, one as a boolean and one as "1"/"0". The
            // boolean drives validation and the string is sent in the intent.
            if(isChecked){
                // cochée

                check[0] = true;
                check0   = "1";

            } else {
                check0 = "0";
                check[0] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox op2 (" - " Soustraction)
     */
    private OnCheckedChangeListener souListen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[1] = true;
                check1 = "1";
            } else {
                check1 = "0";
                check[1] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox op3 (" * " Multiplication)
     */
    private OnCheckedChangeListener mulListen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[2] = true;
                check2 = "1";
            } else {
                check2 = "0";
                check[2] = false;
            }

        }

    };

    /**
     * Écouteur de la checkbox op4 (" / " Division)
     */
    private OnCheckedChangeListener divListen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[3] = true;
                check3 = "1";
            } else {
                check3 = "0";
                check[3] = false;
            }

        }

    };

    /**
     * Écouteur de la checkbox ch1 (1 chiffre)
     */
    private OnCheckedChangeListener ch1Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[4] = true;
                check4 = "1";

            } else {
                check4 = "0";
                check[4] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox ch2 (2 chiffres)
     */
    private OnCheckedChangeListener ch2Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[5] = true;
                check5 = "1";

            } else {
                check5 = "0";
                check[5] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox ch3 (3 chiffres)
     */
    private OnCheckedChangeListener ch3Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[6] = true;
                check6 = "1";

            } else {
                check6 = "0";
                check[6] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox ch4 (4 chiffres)
     */
    private OnCheckedChangeListener ch4Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[7] = true;
                check7 = "1";


            } else {
                check7 = "0";
                check[7] = false;
            }
        }

    };
    /**
     * Écouteur de la checkbox op5 (5 opérations)
     */
    private OnCheckedChangeListener op5Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[8] = true;
                check8 = "1";
                // The three count boxes are exclusive. Unchecking the other two runs their
                // listeners, which clear check[9] and check[10] and their strings.
                chk10op.setChecked(false);
                chk20op.setChecked(false);

            } else {
                check8 = "0";
                check[8] = false;
            }
        }

    };
    /**
     * Écouteur de la checkbox op10 (10 opérations)
     */
    private OnCheckedChangeListener op10Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[9] = true;
                check9 = "1";
                chk5op.setChecked(false);
                chk20op.setChecked(false);

            } else {
                check9 = "0";
                check[9] = false;
            }
        }

    };

    /**
     * Écouteur de la checkbox op20 (20 opérations)
     */
    private OnCheckedChangeListener op20Listen = new OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                // cochée
                check[10] = true;
                check10 = "1";
                chk10op.setChecked(false);
                chk5op.setChecked(false);


            } else {
                check10 = "0";
                check[10] = false;
            }
        }

    };

    /**
     * Écouteur du bouton de retour au menu (Depart2).
     */
    private View.OnClickListener retourmenuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CalculMental.this,Depart2.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Le bouton retour ramène au menu (Depart2).
     */
    @Override
    public void onBackPressed() {
        // Back always starts Depart2 again and closes this screen, the same as the menu button.
        Intent intent = new Intent(CalculMental.this,Depart2.class);
        startActivity(intent);
        finish();
    }

}
