/*
 * Runs one mental arithmetic training session on a single screen. onCreate turns the intent's "1"
 * flags into comma lists of operation types and number ranges plus an operation count, resets the
 * BDD config table to three entries (settings, current operation, results), then calls lancer.
 * lancer asks Controleur for the next operation and counts it in cpt. The keypad listeners build
 * the answer in saisi, and validelisten grades it, appends a record to result and, after a one
 * second pause, stores the results and either calls lancer again or opens FinCalculDepart once cpt
 * equals the count. An optional chronometer runs on customHandler from the first operation, and
 * its text is kept through settemps.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class CalculDepart extends Activity {
   /**
    * Class-wide array shared by every instance; setConf replaces the reference and getConf returns
    * that same array.
    */
   private static boolean[] tabConf =new boolean[11];
    private Button quitter;
    private ImageView okentrainement;
    private ImageButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0;
    private ImageButton btnretour,btntouteffacer;
    private Button btnvalide;
    /**
     * Operations left after the one on screen, as decimal text: set to the count minus one in
     * onCreate and lowered by one after each graded answer.
     */
    public String oprestant;


    /**
     * Static, so code outside this instance can reach these views without a reference to the
     * activity; onCreate assigns them.
     */
    public static TextView test, test2,txtnb1,txtnb2,couprestant;
    public static ImageView imgtype;
    private TextView  saisi,timerValue;

    //CONF ZERO=ADD UN=SOU DEUX=MUL
    final String EXTRA_ZERO = "zero";
    final String EXTRA_UN = "un";
    final String EXTRA_DEUX = "deux";
    final String EXTRA_TROIS = "trois";
    /**
     * onCreate reads QUATRE to SEPT as the 10, 100, 1000 and 10000 range flags, HUIT to DIX as the
     * 5, 10 and 20 count flags, and NBOP as a custom count used when none of those three is "1".
     */
    final String EXTRA_QUATRE = "quatre";
    final String EXTRA_CINQ = "cinq";
    final String EXTRA_SIX = "six";
    final String EXTRA_SEPT = "sept";
    final String EXTRA_HUIT = "huit";
    final String EXTRA_NEUF = "neuf";
    final String EXTRA_DIX = "dix";
    final String EXTRA_NBOP = "perso";
    /**
     * Extra key for the chronometer choice, "1" meaning on; the same key carries tempsf to
     * FinCalculDepart and the choice back to CalculMental.
     */
    final String EXTRA_CHRONO = "0";
    // FinCalculDepart's key for the time
    final String EXTRA_CHRONOF = "null";
    // Tableau de string pour transport du BDD
    private final String[] tabConfType = new String[4];
    private final String[] tabConfNbCh = new String[4];
    private final String[] tabConfNbOp = new String[4];
    //Tableaux Type opérations
    private String[] tabType = new String[4];
    //Tableaux NbChiffres
    private String[] tabNbCh = new String[4];

    /**
     * Holds the type at index 0 and the number range at index 1 as returned by
     * Controleur.prepareConf.
     */
    private String[] confEnCours={"0","0","0","0"};
        private Integer resultat = 0,resultatSaisi = 0;

        //Utiliser dans Sauvegarde resultats
        private int cpt = 0;
        /**
         * Accumulates one record per answer, "type,nb1,nb2,expected,answer,flag;", where the flag
         * is 1 for right and 0 for wrong; the end date is appended when the session ends.
         */
        private String result = "";
        private String conftype ="";
        private String confnbch = "";
        private String confnbop = "";
        /**
         * 1 shows and runs the chronometer; parsed from the EXTRA_CHRONO extra in onCreate.
         */
        private int chronoint;
        private String chrono="0";
        private static Context context;
        /**
         * False on every new instance, so the setup block in onCreate runs once; set true there
         * and again in onResume.
         */
        public Boolean flag=false;
        /**
         * Runs the delayed step after valider; onDestroy clears its pending messages.
         */
        private Handler handler = new Handler();
        /**
         * Set by starttimer so later calls to lancer do not restart the chronometer and reset
         * startTime.
         */
        private boolean startflag;

        //Class Controleur;
        Controleur controle = new Controleur();

        //Class Configurer;
        Configurer conf = new Configurer();


    //Valeur Chrono
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    /**
     * Time banked before the current run; it stays 0 until the session ends, so updatedTime equals
     * the time since startTime.
     */
    long timeSwapBuff = 0L;
    long updatedTime = 0L;


    private String temps="0";
    /**
     * Holds the chronometer text written by settemps; at the end of the session it is overwritten
     * with "0" or "1" for the EXTRA_CHRONO extra.
     */
    private String tempsf = "0";

    private  View.OnClickListener validelisten = new View.OnClickListener() {
        public void onClick(View v) {
            // Entry 2 holds the type of the operation on screen, written by lancer before the
            // operation was shown.
            BDDTemp depcon1 = new BDD(getApplicationContext()).getConfig(2);

            // An empty entry is refused with a message and nothing is graded or counted.
            if (saisi.getText().toString().compareTo("")==0) { Toast.makeText(getApplicationContext(), "Le résultat n'a pas été saisi", Toast.LENGTH_LONG).show();}
            else {
                Nombre nbchdep = new Nombre();
                String reponse = saisi.getText().toString();
                // The keypad only adds digits. An entry above Integer.MAX_VALUE can't be the result,
                // which is never negative, so it counts as -1, a wrong answer.
                try { resultatSaisi =Integer.parseInt(reponse); } catch (NumberFormatException e) { resultatSaisi = -1; }
                resultat = nbchdep.getResultat();
                // The expected value comes from getResultat on a newly made Nombre and is compared
                // as an int with the parsed entry.
                if (resultatSaisi.intValue() == nbchdep.getResultat()) {
                    String message = " B R A V O ";
                    test.setText(message);
                    test.setTextSize(50);
                    test.setTextColor(Color.GREEN);
                    // Example: an addition of 12 and 7 answered 19 appends "add,12,7,19,19,1;" if
                    // the type stored is "add".
                    result = result + depcon1.getType() + "," + txtnb1.getText() + "," + txtnb2.getText() + "," + nbchdep.getResultat() + "," + reponse + ",1"+";";
                }
                else {
                    String message = " F A U X " + nbchdep.getResultat();
                    test.setText(message);
                    test.setTextSize(50);
                    test.setTextColor(Color.RED);
                    result = result + depcon1.getType() + "," + txtnb1.getText() + "," + txtnb2.getText() + "," + nbchdep.getResultat() + "," + reponse + ",0"+";";
                }
                // The feedback stays on screen for 1000 ms before the fields clear and the next
                // step runs; valider waits for it.
                btnvalide.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnvalide.setClickable(true);
                        // Clearing saisi here lets the next operation start from an empty entry.
                        test.setText(""); test2.setText("");saisi.setText("");
                        //Enrgistre le résultat obtenu
                        temps = gettemps();
                        BDD dbc3 = new BDD(getApplicationContext());
                        //Enregistre Résultat de CONF
                        BDDTemp depconf = new BDDTemp(3, result, "", confnbop, temps);
                        dbc3.updateConfig(depconf);
                        oprestant = String.valueOf(Integer.parseInt(oprestant) - 1);
                        // cpt was raised by lancer when the operation was shown. With a count of
                        // 5, the fifth answer finds cpt 5 and ends the session instead of calling
                        // lancer.
                        if (cpt != Integer.parseInt(confnbop)) {
                            lancer();
                        }

                        else
                        {
                            //Enrgistre le résultat obtenu et la date de fin
                            result = result + dateEnCour();
                            BDDTemp depconf1 = new BDDTemp(3, result, "", confnbop, temps);
                            dbc3.updateConfig(depconf1);
                            tempsf = "0";
                            test.setText("Terminé");
                            Intent unintent = new Intent(CalculDepart.this, FinCalculDepart.class);
                            // temps was read before tempsf was overwritten, so EXTRA_CHRONOF
                            // carries the chronometer text and not the flag; removing the
                            // callbacks stops the display refresh.
                            if (chronoint==1){tempsf = "1";
                                timeSwapBuff += timeInMilliseconds;
                                unintent.putExtra(EXTRA_CHRONOF,temps);
                                customHandler.removeCallbacks(updateTimerThread);}

                            unintent.putExtra(EXTRA_CHRONO,tempsf);
                            unintent.putExtra(EXTRA_NBOP, confnbop);
                            startActivity(unintent);
                            // Finishing keeps this session screen off the back stack once the end
                            // screen opens.
                            finish();
                        }
                    }
                }, 1000);
            }
        }

    };

    private View.OnClickListener btn1Listener = new View.OnClickListener(){
        public void onClick(View v) {
            // A lone "0" is replaced by the digit instead of being extended, so the entry keeps no
            // leading zero; the other digit keys do the same.
            if (saisi.getText().equals("0")) { saisi.setText("1");}else {saisi.setText(saisi.getText()+"1");}
        }
    };

    private View.OnClickListener btn2Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("2"); }else {saisi.setText(saisi.getText()+"2");}

        }
    };
    private View.OnClickListener btn3Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("3"); }else {saisi.setText(saisi.getText()+"3");}
        }
    };
    private View.OnClickListener btn4Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("4");}else {saisi.setText(saisi.getText()+"4");}

        }
    };
    private View.OnClickListener btn5Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("5");}else {saisi.setText(saisi.getText()+"5");}
        }
    };
    private View.OnClickListener btn6Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("6");}else {saisi.setText(saisi.getText()+"6");}
        }
    };
    private View.OnClickListener btn7Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("7");}else {saisi.setText(saisi.getText()+"7");}
        }
    };
    private View.OnClickListener btn8Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("8");}else {saisi.setText(saisi.getText()+"8");}

        }
    };
    private View.OnClickListener btn9Listener = new View.OnClickListener() {
        public void onClick(View v) {
            if (saisi.getText().equals("0")) { saisi.setText("9");}else {saisi.setText(saisi.getText()+"9");}

        }
    };
    private View.OnClickListener btn0Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // Pressing 0 on a lone "0" leaves it as is, so the entry never becomes "00".
            if (saisi.getText().equals("0")) { saisi.setText("0");}else {saisi.setText(saisi.getText()+"0");}
        }
    };
    private View.OnClickListener btnretourListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The guard avoids substring with a negative end on an empty entry.
            if( !saisi.getText().toString().isEmpty() )
            {
                saisi.setText( saisi.getText().toString().substring( 0, saisi.getText().toString().length() - 1));
            }
        }
    };

    private View.OnClickListener btntouteffacerListener = new View.OnClickListener() {
        public void onClick(View v) {saisi.setText("");}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculdepart);
        {
            //Get Resources éléments
            timerValue = (TextView) findViewById(R.id.timerValue);
            quitter = (Button)findViewById(R.id.btnquitte);
            quitter.setVisibility(View.INVISIBLE);
            okentrainement = (ImageView)findViewById(R.id.imgok);
            okentrainement.setVisibility(View.INVISIBLE);
            btn1 = (ImageButton)findViewById(R.id.btn1);
            btn1.setOnClickListener(btn1Listener);
            btn2 = (ImageButton)findViewById(R.id.btn2);
            btn2.setOnClickListener(btn2Listener);
            btn3 = (ImageButton)findViewById(R.id.btn3);
            btn3.setOnClickListener(btn3Listener);
            btn4 = (ImageButton)findViewById(R.id.btn4);
            btn4.setOnClickListener(btn4Listener);
            btn5 = (ImageButton)findViewById(R.id.btn5);
            btn5.setOnClickListener(btn5Listener);
            btn6 = (ImageButton)findViewById(R.id.btn6);
            btn6.setOnClickListener(btn6Listener);
            btn7 = (ImageButton)findViewById(R.id.btn7);
            btn7.setOnClickListener(btn7Listener);
            btn8 = (ImageButton)findViewById(R.id.btn8);
            btn8.setOnClickListener(btn8Listener);
            btn9 = (ImageButton)findViewById(R.id.btn9);
            btn9.setOnClickListener(btn9Listener);
            btn0 = (ImageButton)findViewById(R.id.btn0);
            btn0.setOnClickListener(btn0Listener);
            btnretour = (ImageButton)findViewById(R.id.btnretour);
            btnretour.setOnClickListener(btnretourListener);
            btntouteffacer = (ImageButton)findViewById(R.id.btntouteffacer);
            btntouteffacer.setOnClickListener(btntouteffacerListener);

            test = (TextView)findViewById(R.id.txttest);
            test2 = (TextView)findViewById(R.id.txttest2);
            txtnb1 = (TextView)findViewById(R.id.txtopnb1);
            txtnb2 = (TextView)findViewById(R.id.txtopnb2);
            couprestant = (TextView)findViewById(R.id.txtnbcoup);
            imgtype = (ImageView)findViewById(R.id.imgtype);

            saisi = (TextView)findViewById(R.id.txtsaisi);

            btnvalide = (Button)findViewById(R.id.btnvaliderep);
            btnvalide.setOnClickListener(validelisten);



            Typeface custom_font = Typeface.createFromAsset(getAssets(), "segoeprint.ttf");
            Typeface custom_font_saisi = Typeface.createFromAsset(getAssets(), "erasdust.ttf");
            txtnb1.setTypeface(custom_font);
            txtnb2.setTypeface(custom_font);
            test.setTypeface(custom_font);
            couprestant.setTypeface(custom_font);
            saisi.setTypeface(custom_font_saisi);
            saisi.setTextSize(36);
            // setTextAlignment exists only from API level 17, so older devices keep the layout's
            // alignment.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){saisi.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);}

            txtnb1.setTextSize(30);
            txtnb2.setTextSize(30);

        }

        Intent theIntent = getIntent();
        if (theIntent != null) {

            tabConfType[0] = theIntent.getStringExtra(EXTRA_ZERO);
            tabConfType[1] = theIntent.getStringExtra(EXTRA_UN);
            tabConfType[2] = theIntent.getStringExtra(EXTRA_DEUX);
            tabConfType[3] = theIntent.getStringExtra(EXTRA_TROIS);
            tabConfNbCh[0] = theIntent.getStringExtra(EXTRA_QUATRE);
            tabConfNbCh[1] = theIntent.getStringExtra(EXTRA_CINQ);
            tabConfNbCh[2] = theIntent.getStringExtra(EXTRA_SIX);
            tabConfNbCh[3] = theIntent.getStringExtra(EXTRA_SEPT);
            tabConfNbOp[0] = theIntent.getStringExtra(EXTRA_HUIT);
            tabConfNbOp[1] = theIntent.getStringExtra(EXTRA_NEUF);
            tabConfNbOp[2] = theIntent.getStringExtra(EXTRA_DIX);
            tabConfNbOp[3] = theIntent.getStringExtra(EXTRA_NBOP);
            // The chronometer flag arrives as text and is parsed to an int.
            chronoint =Integer.parseInt(theIntent.getStringExtra(EXTRA_CHRONO));

        }

        //Active l'affichage du timer si coché
        if (chronoint==1){timerValue.setVisibility(View.VISIBLE);} else {timerValue.setVisibility(View.INVISIBLE);}

        //Préparer la configuration d'entrainement
        if (flag==false) {
            // Each type flag equal to "1" adds its code and a comma; with the add and mul flags
            // set, conftype becomes "add,mul,".
            if (tabConfType[0].compareTo("1") == 0) {
                conftype = conftype + "add" + ",";
            }
            if (tabConfType[1].compareTo("1") == 0) {
                conftype = conftype + "sou" + ",";
            }
            if (tabConfType[2].compareTo("1") == 0) {
                conftype = conftype + "mul" + ",";
            }
            if (tabConfType[3].compareTo("1") == 0) {
                conftype = conftype + "div"+",";
            }
            if (tabConfNbCh[0].compareTo("1") == 0) {
                confnbch = confnbch + "10" + ",";
            }
            if (tabConfNbCh[1].compareTo("1") == 0) {
                confnbch = confnbch + "100" + ",";
            }
            if (tabConfNbCh[2].compareTo("1") == 0) {
                confnbch = confnbch + "1000" + ",";
            }
            if (tabConfNbCh[3].compareTo("1") == 0) {
                confnbch = confnbch + "10000"+",";
            }
            // The count flags are checked in order, so a later "1" overrides an earlier one; if
            // none of the three is "1", the custom NBOP value is used as the count.
            if (tabConfNbOp[0].compareTo("1") == 0) {
                confnbop ="5";
            }
            if (tabConfNbOp[1].compareTo("1") == 0) {
                confnbop = "10";
            }
            if (tabConfNbOp[2].compareTo("1") == 0) {
                confnbop = "20";
            }
            if (tabConfNbOp[0].compareTo("1")!=0 && tabConfNbOp[1].compareTo("1")!=0 && tabConfNbOp[2].compareTo("1")!=0){confnbop = tabConfNbOp[3];}


            //Utilise BDD pour stocker la configuration choisi
            BDD dbcdep = new BDD(this);
            // Emptying the table first leaves exactly the three entries created below: settings,
            // current operation and results.
            dbcdep.viderTableConfig();
            //Stocker configuration
            BDDTemp depconf = new BDDTemp(1,conftype,confnbch,confnbop,"1");
            dbcdep.addConfig(depconf);
            //Créer emplacement pour résultat de configuration
            BDDTemp res = new BDDTemp(2,"","","","");
            dbcdep.addConfig(res);
            //Créer emplacement pour résultat de configuration
            BDDTemp res2 = new BDDTemp(3,"","","","");
            dbcdep.addConfig(res2);

            flag = true;

            //Envoi Tab Type et NB Ch
            tabType=conftype.split(",");
            tabNbCh=confnbch.split(",");
            //Operations restant
            oprestant = String.valueOf(Integer.parseInt(confnbop)-1);
            lancer();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the setup as done whenever the screen comes back to the foreground.
        flag=true;
    }

    //Lance une opération
    private void lancer() {
        //récupere type
          /*
          * Controle.prepareConf
          * return String[] avec type + nb de chiffres
          */

        confEnCours = controle.prepareConf(tabType,tabNbCh);
        String nbchencours =confEnCours[1];
        String typeencours = confEnCours[0];
        BDD dbc1 = new BDD(this);
        //Enregistre données conf en cour
        BDDTemp majconf = new BDDTemp(2, typeencours, nbchencours, confnbop, String.valueOf(cpt));
        dbc1.updateConfig(majconf);

        //Récupere elements à caculer
        BDDTemp conf2 = dbc1.getConfig(2);
        test.setTextSize(18);
        test2.setTextSize(18);

        //Lance opération
        controle.Prepare2(conf2.getNbch(),conf2.getType());
        //incrémente compteur opérations
        cpt++;

        // cpt is raised first, so the label counts from 1, e.g. "Opération : 1 sur 5".
        couprestant.setText("Opération : "+cpt+" sur "+confnbop);
        // Only the first call starts the chronometer; startflag blocks a restart.
        if (chronoint==1 && !startflag ){starttimer();}

    }

    private void starttimer(){
        // uptimeMillis is used because it does not jump when the wall clock is changed.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        startflag = true;
    }


    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            // Example: 125430 ms gives 125 s, so 2 minutes, 05 seconds and 430 ms, shown as
            // "2:05:430".
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            int milliseconds = (int) (updatedTime % 1000);
            timerValue.setText(""+mins+":"+String.format("%02d", secs)+ ":" +String.format("%03d", milliseconds));
            settemps(""+mins+" minute(s) "+String.format("%02d", secs)+ " seconde(s) " +String.format("%03d", milliseconds)+" centieme(s)");
            // A zero delay reposts the runnable at once, so the display refreshes as often as the
            // main thread allows until the callbacks are removed.
            customHandler.postDelayed(this, 0);
        }

    };

    //récuperer date en cour jj/mm/aaaa
    private String dateEnCour(){
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        // Calendar months count from 0, hence the +1; day and month are not zero padded.
        int mMonth = c.get(Calendar.MONTH)+1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        return String.valueOf(mDay)+"/"+String.valueOf(mMonth)+"/"+String.valueOf(mYear);
    }



    public static void setConf(boolean[] tab){
        // Stores the caller's array itself, so later changes by the caller show through getConf.
        tabConf = tab;
    }

    public boolean[] getConf(){
        return tabConf;
    }

    public void settemps(String tps){

        // Called on every chronometer tick, so gettemps returns the latest elapsed time text.
        tempsf=tps;
    }
    public String gettemps(){
        return tempsf;
    }
    // Leaving the screen stops the timer and the step still waiting after valider.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        customHandler.removeCallbacks(updateTimerThread);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CalculDepart.this, CalculMental.class);
        // Passes the chronometer choice back as "0" or "1" so the previous screen can keep it; any
        // other value sends no extra.
        if (chronoint==0){intent.putExtra(EXTRA_CHRONO,"0");}
        if (chronoint==1) {intent.putExtra(EXTRA_CHRONO, "1");}
        startActivity(intent);
        finish();
    }
}
