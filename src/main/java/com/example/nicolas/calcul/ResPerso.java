/*
 * Shows the results screen for one user. onCreate reads record 2 from BDD, parses its divers field
 * as the id of the user to show, and passes that user's stored result string to recap. recap
 * counts entries and successes per operation, writes the rates to four text views and a bar chart,
 * and shows the best speed time kept in the config field. Tapping a bar collects that operation's
 * entries, lists every stored row in a toast and makes a second graph visible. The return button
 * and the system back key both go to Depart2 and close this screen.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

public class ResPerso extends Activity {

    private TextView txtrap;
    private TextView test;
    private Button ret;
    private TextView titre;
    private TextView result;
    private TextView ressou;
    private TextView resmul;
    private TextView resdiv;
    /**
     * Set in recap from the name fields of record 2, then shown in the title.
     */
    String nomprenom = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resperso);
        txtrap = (TextView) findViewById(R.id.txtrapid);
        test = (TextView) findViewById(R.id.txttest);

        ret = (Button) findViewById(R.id.btnret);
        ret.setOnClickListener(retListener);

        titre =(TextView) findViewById(R.id.txttitre);
        result =(TextView) findViewById(R.id.txtresultats);
        ressou = (TextView) findViewById(R.id.txtressou);
        resmul = (TextView) findViewById(R.id.txtresmul);
        resdiv = (TextView) findViewById(R.id.txtresdiv);


        // Record 2 is read only for its divers field, which must hold a numeric id, or
        // Integer.parseInt throws NumberFormatException. recap reads the same two records again.
        BDD res = new BDD(this);
        BDDUtilisateur utiltmp = res.getUtil(2);
        BDDUtilisateur utilencour = res.getUtil(Integer.parseInt(utiltmp.getdivers()));

        res.getConfig(3);



        // The result string holds rows separated by '-', each row holds entries separated by ';',
        // and each entry holds fields separated by ','.
        String resultatsbdd =  utilencour.getresultats();
        recap(resultatsbdd);


    }
    /**
     * Walks every entry of every row. For each operation tag it counts the entries and the entries
     * whose field 5 equals "1", and it keeps each operation's entries in a string for the tap
     * handler. It then fills the text views, the title and the best-time line, and sets up the
     * main bar chart and its tap listener, so it must run after onCreate has bound the views.
     */
    private void recap(String resultats){

        String recap = "";
        String carac = "-" ; // identifie opérations
        String carac2  = ";"; // identifie ss-opération
        String[] tabres;
        int add = 0 ;
        int cptadd = 0;

        int sou =0;
        int cptsou =0;

        int mul = 0;
        int cptmul =0;

        int div = 0;
        int cptdiv = 0;


        String msg ="";

        String msgadd = "";
        String msgsou = "";
        String msgmul = "";
        String msgdiv = "";

        int nbOccurs;
        if (resultats.endsWith(carac))
        {
            nbOccurs = resultats.split(carac).length ; // dernier élément
        }
        else {
            nbOccurs = resultats.split(carac).length ;
        }
        String[] ss = new String[nbOccurs] ;

        // String.split drops trailing empty strings, so a final '-' adds no empty row. An empty
        // string still gives one empty row, whose single empty entry matches no tag, so all counts
        // stay at zero and every rate shows 0.0.
        tabres = resultats.split("-");
        for (int x = 0; x < tabres.length; x++)    //Lignes
        {
            int ln = tabres[x].length();
            recap = recap + tabres[x] + "\n";

            int nbOccurs2;
            if (tabres[x].endsWith(carac2))
            {
                nbOccurs2 = tabres[x].split(carac2).length - 1; // dernier élément
            }
            else {
                nbOccurs2 = tabres[x].split(carac2).length - 1;
            }
            String[] ss1 = new String[nbOccurs2] ;

            String[] tabresop = tabres[x].split(";");
            for(int y=0 ;  y <tabresop.length ; y++ )    //Colonnes
            {


                String[] resultopfin = tabresop[y].split(",");
                String s = tabresop[nbOccurs2]; // variable inutile
                // Field 0 names the operation ("add", "sou", "mul" or "div"), and entries with any
                // other tag are skipped. A tagged entry needs at least six fields, or reading
                // field 5 throws ArrayIndexOutOfBoundsException.
                if(resultopfin[0].compareTo("add") == 0)
                {
                    // For example the row "add,…,1;add,…,0" gives add=2 and cptadd=1, and msgadd
                    // gains both entries, each followed by ';'.
                    add++;
                    msgadd = msgadd + tabresop[y] + ";";
                    if(y == tabresop[y].length()) {
                        msgadd = msgadd + "&";
                    }
                    if(resultopfin[5].compareTo("1") == 0)
                    {
                        cptadd++;
                    }
                    msg = msg +y+ " : " +  tabresop[y] + " | r0: "+ resultopfin[0] + " r5: " + resultopfin[5] + "\n";
                }
                if(resultopfin[0].compareTo("sou") == 0)
                {
                    sou++;
                    msgsou = msgsou + tabresop[y] + ";";
                    if(resultopfin[5].compareTo("1") == 0)
                    {
                        cptsou++;
                    }
                    msg = msg +y+ " : " +  tabresop[y]+ " | r0: "+ resultopfin[0] + " r5: " + resultopfin[5] + "\n";
                }
                if(resultopfin[0].compareTo("mul") == 0)
                {
                    mul++;
                    msgmul = msgmul + tabresop[y] + ";";
                    if(resultopfin[5].compareTo("1") == 0)
                    {
                        cptmul++;
                    }
                    msg = msg +y+ " : " +  tabresop[y] + " | r0: "+ resultopfin[0] + " r5: " + resultopfin[5] + "\n";
                }
                if(resultopfin[0].compareTo("div") == 0)
                {
                    div++;
                    msgdiv = msgdiv + tabresop[y] + ";";
                    if(resultopfin[5].compareTo("1") == 0)
                    {
                        cptdiv++;
                    }
                    msg = msg +y+ " : " +  tabresop[y]+ " | r0: "+ resultopfin[0] + " r5: " + resultopfin[5]+ "\n";
                }
            }
            // After each row, every per-operation string gets "&&", even when the row had no entry
            // of that kind. So a row holding one add entry leaves msgadd as "add,…;&&" and msgsou
            // as "&&".
            msgadd = msgadd + "&&";
            msgsou = msgsou + "&&";
            msgmul = msgmul + "&&";
            msgdiv = msgdiv + "&&";

        }

        // A zero count divides as 1, so an operation never done shows 0% instead of throwing
        // ArithmeticException, and the counts shown stay the real ones.
        // The integer division happens before widening to double, so the rate is truncated. For
        // example, 2 successes out of 3 give 66.0, not 66.67.
        double padd = (cptadd*100/Math.max(add, 1));
        // The same guarded percentage for the other three operations. For example, 3 successes out
        // of 4 subtractions give 300/4 = 75, shown as "75.0".
        double psou = (cptsou*100/Math.max(sou, 1));
        double pmul = (cptmul*100/Math.max(mul, 1));
        double pdiv = (cptdiv*100/Math.max(div, 1));
        // Overall rate across all four operations, computed in int the same way before widening.
        // For example, 5 successes out of 8 entries give 500/8 = 62.
        double d = (cptadd+cptsou+cptmul+cptdiv)*100/Math.max(add + sou +mul + div, 1);

        String s = add + " additions  - " + padd + "% de réussite.\n"+ sou + " soustractions  - " + psou + "% de réussite.\n" + mul +" multiplications  - " + pmul +"% de réussite.\n"+ div +" divisions  - " + pdiv +"% de réussite." ;
        result.setText(add + " additions  - " + padd + "% de réussite.");
        ressou.setText(sou + " soustractions  - " + psou + "% de réussite.");
        resmul.setText(mul +" multiplications  - " + pmul +"% de réussite.");
        resdiv.setText(div +" divisions  - " + pdiv +"% de réussite.");


        // Reads the same two records as onCreate, because recap receives only the result string.
        // The config field of the shown user holds the speed-exercise best time.
        BDD res2 = new BDD(this);
        BDDUtilisateur utiltmp = res2.getUtil(2);
        BDDUtilisateur utilencour = res2.getUtil(Integer.parseInt(utiltmp.getdivers()));

        if (utilencour.getconfig().equals("") && utilencour.getconfig().equals("0")) {

            txtrap.setText("Tu n'as pas de meilleur temps dans exercices rapidité...");
        }
        else{
            // The config string is split on ';'. Field 0 is displayed as the best time, and field
            // 2 must be an integer error count.
            String[] tabresraputil = utilencour.getconfig().split(";"); // récupère meilleurs temps joueur

            // With fewer than three fields, or with a nonzero error count, the fallback message is
            // shown. A non-numeric field 2 makes Integer.parseInt throw.
            if(tabresraputil.length>2)
            {
                if (Integer.parseInt(tabresraputil[2]) == 0){ // si 0 erreur
                    txtrap.setText(Html.fromHtml("Ton meilleur temps sans erreurs dans exercice rapidité:\n" + tabresraputil[0]));
                }
                else{
                    txtrap.setText("Tu n'as pas de meilleur temps dans exercices rapidité...");
                }
            }
            else
            {
                txtrap.setText("Tu n'as pas de meilleur temps dans exercices rapidité...");
            }
        }

        // The title uses the name fields of record 2, not those of the user whose results are
        // counted.
        nomprenom = utiltmp.getnom()+ " "+utiltmp.getprenom();
        titre.setText("Résultats: " + nomprenom  );

        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The zero bar at x 0 sits under the blank first label, so the four rates fall at x 1 to
        // 4, under "Add", "Sou", "Mul" and "Div".
        BarGraphSeries<DataPoint> series = new BarGraphSeries<DataPoint>(new DataPoint[] {
                new DataPoint(0, 0),
                new DataPoint(1, padd),
                new DataPoint(2, psou),
                new DataPoint(3, pmul),
                new DataPoint(4, pdiv)
        });

        graph.addSeries(series);

        series.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // Red grows with bar position: x 4 gives 4*255/4 = 255. The cast applies to getX()
                // before the multiplication. Green grows with the rate: 100% gives 255.
                return Color.rgb((int) data.getX()*255/4, (int) Math.abs(data.getY()*255/100), 100);
            }
        });



        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        // Six labels are spread over the x range 0 to 5 set below, one per integer position, with
        // blank labels at both ends.
        staticLabelsFormatter.setHorizontalLabels(new String[] {"", "Add", "Sou", "Mul", "Div", ""});
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);


        series.setSpacing(20);
        // draw values on top
        series.setDrawValuesOnTop(true);
        series.setValuesOnTopColor(Color.RED);



        // Fixed bounds keep the chart at x 0 to 5 and y 0 to 100 whatever the data. Rates
        // therefore always read on a percentage scale, and the bars stay aligned with the static
        // labels.
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setXAxisBoundsManual(true);

        graph.getViewport().setMaxX(5);
        graph.getViewport().setMaxY(100);

        graph.getViewport().setMinY(0);
        graph.getViewport().setMinX(0);



        graph.getLegendRenderer().setVisible(false);


        // The anonymous listener can capture only effectively final locals, and msgadd and the
        // other three strings were reassigned in the loop, so they are copied into final variables
        // here.
        final String finalMsgadd = msgadd;
        final String finalMsgsou = msgsou;
        final String finalMsgmul = msgmul;
        final String finalMsgdiv = msgdiv;
        final String[] finalTabres1 = tabres;
        // Runs on each tap of a bar in the main chart, with the tapped point.
        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {

                // Because tab starts empty, a tap on the x 0 bar falls to default and processes no
                // entries.
                String[] tab = {}  ;// declarer tab

                int nbOccurs3;


                // le 2e caractère de "[x/y]" donne l'opération touchée
                switch (Integer.parseInt(String.valueOf(dataPoint).substring(1, 2)))
                {
                    // Each case picks one operation's saved entries. For example, a tap on the
                    // subtraction bar prints the point as "[2.0/75.0]", whose character at index
                    // 1, "2", selects case 2.
                    case 1 :
                        if(finalMsgadd.endsWith(";"))
                        {
                            nbOccurs3 = finalMsgadd.split(";").length ;
                        }
                        else {
                            nbOccurs3 = finalMsgadd.split(";").length - 1;
                        }
                        String[] ss2 = new String[nbOccurs3] ;
                        // Splitting on ';' leaves each "&&" row marker attached to the entry that
                        // follows it, and the trailing marker becomes an element of its own. So
                        // "a;b;&&c;&&" gives a, b, &&c and &&.
                        tab = finalMsgadd.split(";");
                        break;
                    case 2 :
                        if(finalMsgsou.endsWith(";"))
                        {
                            nbOccurs3 = finalMsgsou.split(";").length ;
                        }
                        else {
                            nbOccurs3 = finalMsgsou.split(";").length - 1;
                        }
                        String[] ss3 = new String[nbOccurs3] ;
                        tab = finalMsgsou.split(";");
                        break;
                    case 3 :
                        if(finalMsgmul.endsWith(";"))
                        {
                            nbOccurs3 = finalMsgmul.split(";").length ;
                        }
                        else {
                            nbOccurs3 = finalMsgmul.split(";").length - 1;
                        }
                        String[] ss4 = new String[nbOccurs3] ;
                        tab = finalMsgmul.split(";");
                        break;
                    case 4 :
                        if(finalMsgdiv.endsWith(";"))
                        {
                            nbOccurs3 = finalMsgdiv.split(";").length ;
                        }
                        else {
                            nbOccurs3 = finalMsgdiv.split(";").length - 1;
                        }
                        String[] ss5 = new String[nbOccurs3] ;
                        tab = finalMsgdiv.split(";");
                        break;
                    default :

                }
                String msgtest="";
                int x=0;

                String[][] ss6 = new String[tab.length][6];

                String tempo ="";
                String opfinale = "" ;


                // Only entries with exactly seven comma fields are processed, so bare "&&"
                // elements and shorter entries are passed over. For each kept entry, fields 0 to 5
                // are joined with '-' into opfinale and msgtest, and field 6 is added to msgtest
                // on its own line.
                for(String word : tab)
                {
                    String[] tabtemp = word.split(",");
                    if(tabtemp.length == 7) { //filtre. Pas très propre...

                        for(int y = 0 ; y < tabtemp.length-1; y++)
                        {
                            if(tempo != tabtemp[tabtemp.length-1])
                            {
                                opfinale = opfinale + tabtemp[tabtemp.length-1] + "&";
                            }
                            opfinale = opfinale + tabtemp[y] + "-";
                            msgtest = msgtest + tabtemp[y]+"-";
                        }
                        tempo = tabtemp[tabtemp.length-1];

                        //pour afficher
                        msgtest = msgtest + "\n" + tabtemp[6] + "\n";

                    }

                    x++;
                }
                // graph2 becomes visible only after the first tap, and each tap adds one more
                // series to it.
                final GraphView graph2 = (GraphView) findViewById(R.id.graph2);

                graph2.setVisibility(View.VISIBLE);
                final StaticLabelsFormatter staticLabelsFormatter2 = new StaticLabelsFormatter(graph2);
                String detail = "";

                String[] vestostab = new String[finalTabres1.length-1] ;

                // Builds a dump of all stored rows, whichever bar was tapped. Each field ends with
                // '|', each entry with '#' and each row with a newline. For example, the row
                // "add,1;sou,2" becomes "add|1|#sou|2|#" followed by a newline.
                for(String j : finalTabres1) // Pour chaque ligne
                {
                    String[] tab1  = j.split(";" ); // ss opérations
                    for(String l : tab1)
                    {
                        String[] tabresult  = l.split(",");
                        for(String m : tabresult)
                        {
                            detail = detail + m + "|";
                        }
                        detail = detail + "#";
                    }
                    detail = detail + "\n";

                }

                Toast.makeText(getApplicationContext(), detail, Toast.LENGTH_LONG).show();
                BarGraphSeries<DataPoint> series2 = new BarGraphSeries<DataPoint>(new DataPoint[] {



                });

                graph2.addSeries(series2);

                // Uses the same color rule as the main chart: red from the x position, green from
                // the rate.
                series2.setValueDependentColor(new ValueDependentColor<DataPoint>() {
                    @Override
                    public int get(DataPoint data) {
                        return Color.rgb((int) data.getX()*255/4, (int) Math.abs(data.getY()*255/100), 100);
                    }
                });





                // The setSpacing(10) call just below overwrites this value, so the bars use a
                // spacing of 10.
                series2.setSpacing(15);

                // draw values on top
                series2.setSpacing(10);
                series2.setDrawValuesOnTop(true);
                series2.setValuesOnTopColor(Color.RED);

                graph2.getViewport().setYAxisBoundsManual(true);
                graph2.getViewport().setXAxisBoundsManual(true);

                // set manual x bounds to have nice steps
                graph2.getViewport().setMaxX(365);
                // These y bounds give the same 0 to 100 percentage scale as the main chart.
                graph2.getViewport().setMaxY(100);

                graph2.getViewport().setMinY(0);
                graph2.getViewport().setMinX(0);



                graph2.getLegendRenderer().setVisible(false); // Supprime légende


            }
        });

    }





    /**
     * Starts Depart2 and finishes, so this screen does not remain on the back stack.
     */
    private View.OnClickListener retListener = new View.OnClickListener() {
        public void onClick(View v) {

            Intent intent = new Intent(ResPerso.this, Depart2.class);
            startActivity(intent);
            finish();
        }
    };


    /**
     * Replaces the default back behavior with the same navigation as the return button.
     */
    @Override
    public void onBackPressed()
    {

        Intent intent = new Intent(ResPerso.this, Depart2.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only if Character.isDigit accepts every char, so "42" gives true while "-3" and
     * "4.2" give false. An empty string gives true because the loop never runs, and null throws
     * NullPointerException from toCharArray. Once the flag is false it stays false for the rest of
     * the scan.
     */
    public static boolean isInt( String chaine){
        boolean valeur=true;
        char[] tab=chaine.toCharArray();
        for(char carac : tab){
            if(!Character.isDigit(carac)){
                if(valeur==true){
                    valeur=false;
                }
            }

        }
        return valeur;
    }

}
