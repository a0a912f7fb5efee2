/*
 * Shows the speed game screen with the best error-free time among stored users. getAllUtilRapid()
 * from BDD supplies users whose config string is split on ";": the second field holds the time,
 * the third must be "0" to count, and the first is shown under the winner's name. The winner's
 * name, first name and first field are shown in blue through Html.fromHtml. One button starts
 * CalculMental with EXTRA_CHRONO set to "1"; the return button and Back both open Depart2.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExoRapid extends Activity {
    final String EXTRA_CHRONO = "0";
    private Button ret,calc,multi;
    private TextView titre,rapidres,rapidrescm,rapidresmu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exorapid);
        BDD db = new BDD(this);
        List<BDDUtilisateur> bddutilisateurList = db.getAllUtilRapid();
        int cpt = bddutilisateurList.size();
        String gagnant="";
        String tpsutil [] = null;
        // A very large starting time so the first eligible entry always wins the first comparison;
        // sixteen digits still fit in a long.
        String tpsutilstring = "9999999999999999";
        long tps;
        // keep the fastest user whose run had no errors
        for(int x=0;x<cpt;x++){
            String utiltemp = bddutilisateurList.get(x).getconfig();
            tpsutil = utiltemp.split(";");
            // Entries with fewer than three fields are skipped, which keeps tpsutil[2] in range.
            if (tpsutil.length > 2) {
                if (tpsutil[2].compareTo("0") == 0) {
                    tps = Long.parseLong(tpsutilstring);
                    // The time is reduced to its digits by recupnb, e.g. "01:25" becomes "0125"
                    // and parses as 125; the strict comparison keeps the earlier user on a tie.
                    if (tps > Long.parseLong(recupnb(tpsutil[1]))) {
                        gagnant = bddutilisateurList.get(x).getnom() + " " + bddutilisateurList.get(x).getprenom() + "<br>" + tpsutil[0];
                        tpsutilstring = recupnb(tpsutil[1]);
                    }
                }
            }
        }
        titre = (TextView) findViewById(R.id.txttitrerapid);
        titre.setText("Jeu de rapidité");
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "erasdust.ttf");
        titre.setTypeface(custom_font);
        titre.setTextSize(36);
        titre.setTextColor(Color.rgb(153,204,102));


        rapidrescm = (TextView) findViewById(R.id.txtscorecm);
        Typeface custom_font2 = Typeface.createFromAsset(getAssets(),  "segoeprint.ttf");
        rapidrescm.setTypeface(custom_font2);
        // When no entry qualifies, gagnant stays empty and only the heading line is shown.
        rapidrescm.setText(Html.fromHtml("Meilleur temps sans erreurs: <br><FONT color=blue>"+gagnant+"</FONT>"));

        rapidresmu=(TextView) findViewById(R.id.txtscoremul);
        rapidres=(TextView) findViewById(R.id.txtresrapidperso);

        calc=(Button) findViewById(R.id.btncalcmental);
        multi=(Button) findViewById(R.id.btnmulti);
        ret=(Button) findViewById(R.id.btnretourdepart);
        calc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ExoRapid.this, CalculMental.class);
                // Passes "1" under EXTRA_CHRONO so the launched exercise receives the timed-mode
                // value.
                intent.putExtra(EXTRA_CHRONO, "1");
                startActivity(intent);
                finish();
            }
        });

        ret.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(ExoRapid.this, Depart2.class);
                startActivity(intent);
                finish();
            }
        });
    }
    // concatenates every number found in the given text
    public String recupnb(String args){
        // Numbers are joined with no separator, e.g. "2 min 30" gives "230"; text without digits
        // gives the empty string.
        String nbrecup = "";
        // Matches an integer with an optional decimal part written with a comma or a dot.
        Pattern pattern = Pattern.compile("\\d+((,|\\.)\\d+)?");
        Matcher matcher = pattern.matcher(args);
        while (matcher.find())
        {
            nbrecup += matcher.group(0);
        }
        return nbrecup;
    }
    @Override
    public void onBackPressed() {
            Intent intent = new Intent(this, Depart2.class);
            startActivity(intent);
            finish();
    }
}
