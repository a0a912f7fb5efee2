/*
 * Shows the end-of-series results screen, then stores the outcome in the current user's account.
 * onCreate reads config row 3, whose getType string holds one record per calculation separated by
 * ";". Each well-formed record becomes an HTML line with a right or wrong icon for the ListView,
 * and the right and wrong answers are counted. The score is then shown, with the time added when
 * the chrono flag is "1". When user row 2 names someone, the records are appended to that user's
 * results and the code decides which time to keep. Both the close button and Back reopen
 * CalculMental with the chrono flag.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FinCalculDepart extends Activity {

    private TextView note;
    private ListView liste;
    private Button finres;
    /**
     * Extra keys, used as the key strings themselves: the chrono flag travels under key "0" both
     * into and out of this screen.
     */
    final String EXTRA_NBOP = "5";
    final String EXTRA_CHRONO = "0";
    final String EXTRA_CHRONOF = "null";
    /**
     * Holds the comma-split fields of one record while it is turned into a row.
     */
    private String[] bddresfin1 = new String[7];
    private String[] bddresfin = new String[20];
    private String resultatFinal[] = new String[0];
    private String resultatFinal2[] = new String[0];
    private String resultatFinal3[] = new String[0];
    /**
     * Adapter rows, one per accepted record, filled from slot 0 in record order.
     */
    private Resultat[] resultat_data = new Resultat[0];
    private String nbop = "";
    /**
     * Right (cpt1) and wrong (cpt2) answers counted in the loop; the score and the error check
     * both use them.
     */
    private int cpt1 = 0;
    private int cpt2 = 0;
    private String chrono = "0";
    private String chronof = "0";
    private String gconf = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fincalculdepart);
        //Police
        Typeface font = Typeface.createFromAsset(getAssets(), "segoeprint.ttf");
        //Edittext et bouton
        note = findViewById(R.id.txtnote);
        liste = findViewById(R.id.listView);
        finres = findViewById(R.id.btnfermerres);

        finres.setOnClickListener(finresListener);

        Intent intent = getIntent();
        if (intent != null) {
            nbop = intent.getStringExtra(EXTRA_NBOP);
            chrono = intent.getStringExtra(EXTRA_CHRONO);
            chronof = intent.getStringExtra(EXTRA_CHRONOF);

        }
        BDD db = new BDD(getApplicationContext());
        BDDTemp conf = db.getConfig(3);
        // The time shown and saved is the getDepart value of config row 3, which takes over from
        // the one read from the intent.
        chronof = conf.getDepart();
        BDDTemp nbrop = db.getConfig(2);
        // Sizes the row arrays to the count stored in config row 2, e.g. "10" gives ten slots; any
        // other number gets that many slots too.
        switch (Integer.parseInt(nbrop.getNbop())) {
            case 5:
                bddresfin = new String[5];
                resultatFinal = new String[5];
                resultatFinal2 = new String[5];
                resultatFinal3 = new String[5];
                resultat_data = new Resultat[5];
                break;
            case 10:
                bddresfin = new String[10];
                resultatFinal = new String[10];
                resultatFinal2 = new String[10];
                resultatFinal3 = new String[10];
                resultat_data = new Resultat[10];
                break;
            case 20:
                bddresfin = new String[20];
                resultatFinal = new String[20];
                resultatFinal2 = new String[20];
                resultatFinal3 = new String[20];
                resultat_data = new Resultat[20];
                break;
            default:
                bddresfin = new String[Integer.parseInt(nbrop.getNbop())];
                resultatFinal = new String[Integer.parseInt(nbrop.getNbop())];
                resultatFinal2 = new String[Integer.parseInt(nbrop.getNbop())];
                resultatFinal3 = new String[Integer.parseInt(nbrop.getNbop())];
                resultat_data = new Resultat[Integer.parseInt(nbrop.getNbop())];
                break;
        }

        //OPERATEURS
        String temp = conf.getType();
        // Splitting on ";" replaces the array just sized; each piece is one record such as
        // "add,3,4,7,7,1".
        bddresfin = temp.split(";");
        int length = bddresfin.length;
        // x numbers the calculations from 1 and counts only accepted records, so x-1 is the
        // current slot and, after the loop, the total shown.
        int x = 1;
        String operateur = "";
        String vraixfaux, couleurfin, couleur;
        int img;
        for (String i : bddresfin) {
            if (i != null) {
                // Only records whose fourth character is a comma, i.e. those with a three-letter
                // operation code, are used.
                if (i.substring(3, 4).compareTo(",") == 0) {
                    bddresfin1 = i.split(",");
                    if (bddresfin1.length > 4) {
                        // Field 0 picks the sign; an unknown code keeps the previous record's
                        // sign, or "" for the first record.
                        switch (bddresfin1[0]) {
                            case "add":
                                operateur = " + ";
                                break;
                            case "sou":
                                operateur = " - ";
                                break;
                            case "mul":
                                operateur = " * ";
                                break;
                            case "div":
                                operateur = " / ";
                                break;
                        }
                        couleurfin = "</FONT>";
                        // Field 5 equal to "1" marks a right answer; anything else counts as
                        // wrong.
                        if (bddresfin1[5].compareTo("1") == 0) {
                            vraixfaux = "<FONT color=green> Tu as trouvé le bon résultat !</FONT>";
                            img = R.mipmap.resultatbon;
                            cpt1++;
                            couleur = "<FONT color=green>";
                        } else {
                            vraixfaux = "<FONT color=red> Tu n'as pas trouvé le bon résultat...</FONT>";
                            img = R.mipmap.resultatpasbon;
                            cpt2++;
                            couleur = "<FONT color=red>";
                        }
                        // The given answer (field 4) is coloured like the verdict, and field 3 is
                        // what follows "=". E.g. "add,3,4,7,7,1" as the first record gives "Calcul
                        // n°1 : 3 + 4 = 7<br>Ton résultat : 7" in green.
                        resultatFinal3[x - 1] = "Ton résultat : " + couleur + bddresfin1[4] + couleurfin;
                        resultatFinal[x - 1] = "Calcul n°" + x + " : " + bddresfin1[1] + operateur + bddresfin1[2] + " = " + bddresfin1[3] + "<br>" + resultatFinal3[x - 1];
                        resultatFinal2[x - 1] = vraixfaux;
                        // Because x-1 indexes arrays sized from config row 2, the accepted records
                        // must not outnumber that count.
                        resultat_data[x - 1] = new Resultat(img, resultatFinal[x - 1], resultatFinal2[x - 1]);
                        x++;
                    }
                }
            }
        }
        // renseigner l'adapteur pour la listview
        ResultatAdapter adapter = new ResultatAdapter(this, R.layout.listview_item_row, resultat_data);
        liste = findViewById(R.id.listView);
        liste.setAdapter(adapter);
        // The score is right answers over accepted records, e.g. "8 sur 10".
        note.setText(cpt1 + " sur " + String.valueOf(x - 1));
        //Affiche chrono
        if (chrono.compareTo("1") == 0) {
            // With the chrono on, the same text is rebuilt through Html.fromHtml to add the time
            // in small blue type on a second line.
            note.setText(Html.fromHtml(cpt1 + " sur " + String.valueOf(x - 1) + "<br>  <FONT SIZE=2 COLOR=blue>" + chronof + "</FONT>"));
        }

        note.setTypeface(font);
        //Enregistrement du résultat dans un compte utilisateur
        BDD stat = new BDD(this);
        // A name of "0" in user row 2 means no account is active, and nothing is saved.
        String nomutil = stat.getUtil(2).getnom();
        if (nomutil.compareTo("0") != 0) {
            BDDUtilisateur utiltmp = stat.getUtil(2);
            // Row 2's getdivers holds the number of the user row to update.
            BDDUtilisateur utilencour = stat.getUtil(Integer.parseInt(utiltmp.getdivers()));
            BDDTemp res = stat.getConfig(3);
            String dateplustps = dateEnCour();
            String resultatup;
            // Stored results of "0" mean none yet. The config is blanked too, so the best-time
            // check below finds no stored time, and the results start with this series.
            if (utilencour.getresultats().compareTo("0") == 0) {
                utilencour.setconfig("");
                resultatup = res.getType() ;
            } else {
                // Otherwise this series is appended after the earlier ones, each of which ends
                // with the "-" added when saving.
                resultatup = utilencour.getresultats()  + res.getType() ;
            }

            //TESTER SI MEME REGLAGES ET REMPLACER SCORE
            if (chronof.compareTo("0") != 0 && chronof.compareTo("null") != 0) {
                // The wrong answers of this series: 8 right out of 10 gives 2 errors.
                int repfausse = cpt2;
                // The stored config reads "time;digits;errors", so index 1 holds the recupnb
                // digits of the best time.
                String[] tabresraputil = utilencour.getconfig().split(";");
                if (tabresraputil.length > 1) {
                    // A lower number is a better time. A faster time replaces the stored one only
                    // with zero errors; the same or a slower one keeps it.
                    if (Integer.parseInt(tabresraputil[1]) > Integer.parseInt(recupnb(chronof))) {
                        if (repfausse != 0) {
                            String msg = "Ton meilleur temps n'est pas sauvegardé, tu as fait " + String.valueOf(repfausse) + " erreur(s)...";
                            // toString drops the spans made by Html.fromHtml, so the note becomes
                            // plain text with the message on a new line.
                            String tempo = note.getText().toString();
                            note.setText(tempo + " \n" + msg);
                            gconf = utilencour.getconfig();
                        } else {
                            // repfausse is 0 here, so the saved config ends in ";0", e.g. "1 min
                            // 20;120;0".
                            gconf = chronof + ";" + recupnb(chronof) + ";" + String.valueOf(repfausse);
                        }
                    }
                    if (Integer.parseInt(tabresraputil[1]) <= Integer.parseInt(recupnb(chronof))) {
                        gconf = utilencour.getconfig();
                    }
                }
                // aucun temps enregistré : on sauvegarde le premier
                if(tabresraputil.length<=1){
                    // A blank or single-field config, including the one blanked above, takes this
                    // time whatever the number of errors.
                    gconf = chronof + ";" + recupnb(chronof) + ";" + String.valueOf(repfausse);
                }

            } else {
                    gconf = utilencour.getconfig();
            }


            // Names and password come from row 2, not from the looked-up user; the "-" closes this
            // series in the results string.
            BDDUtilisateur utilfin = new BDDUtilisateur(Integer.parseInt(utiltmp.getdivers()), utiltmp.getnom(), utiltmp.getprenom(), utiltmp.getmdp(), resultatup + "-", utiltmp.getdivers(), gconf);
            stat.updateUtil(utilfin);
        }

    }

    /**
     * Calendar.MONTH counts from 0, hence the +1; the result is day/month/year with no zero
     * padding.
     */
    private String dateEnCour() {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(mDay) + "/" + String.valueOf(mMonth) + "/" + String.valueOf(mYear);
    }

    /**
     * Joins every number found in the text, keeping a decimal part written with "," or ".", e.g.
     * "1 min 20 s" gives "120"; text without digits gives "". Each match is also printed to
     * standard output.
     */
    public String recupnb(String args) {
        String nbrecup = "";
        Pattern pattern = Pattern.compile("\\d+((,|\\.)\\d+)?");
        Matcher matcher = pattern.matcher(args);
        while (matcher.find()) {
            System.out.println(matcher.group(0));
            nbrecup += matcher.group(0);
        }
        return nbrecup;
    }

    /**
     * Reopens CalculMental with the chrono flag under key "0"; finish removes this screen so it is
     * not returned to.
     */
    private View.OnClickListener finresListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(FinCalculDepart.this, CalculMental.class);

            if (chrono.equals("1")) {
                intent.putExtra(EXTRA_CHRONO, "1");
            } else {
                intent.putExtra(EXTRA_CHRONO, "0");
            }
            startActivity(intent);
            finish();
        }
    };

    /**
     * Back does the same as the close button instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, CalculMental.class);
        if (chrono.equals("1")) {
            intent.putExtra(EXTRA_CHRONO, "1");

        } else {
            intent.putExtra(EXTRA_CHRONO, "0");


        }
        startActivity(intent);
        finish();
    }

}
