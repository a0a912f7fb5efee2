/*
 * Shows each BDDUtilisateur from a list as a row with the full name and a per-operation summary of
 * that user's stored results. getView recycles rows through a Contenu holder kept in the view tag
 * and fills the summary from recap, which parses the user's results string. recap splits that
 * string into series on "-", each series into entries on ";", and each entry into fields on ",".
 * The first field names the operation, and a sixth field of "1" counts as correct. The context
 * must be an Activity because rows are inflated through its inflater.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class UtilAdapterResUtil extends ArrayAdapter<BDDUtilisateur> {
    Context context;
    int layoutResourceId;
    List<BDDUtilisateur> data = null;
    public UtilAdapterResUtil(Context c, int layoutResourceId, List<BDDUtilisateur> data) {
        super(c, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = c;
        this.data = data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        Contenu holder = null;
        if (row == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Contenu();
            holder.txtNomPrenom = (TextView) row.findViewById(R.id.txtNomPrenom);
            holder.txtresutil = (TextView) row.findViewById(R.id.txtresutil);
            row.setTag(holder);
        }
        else {
            holder = (Contenu)row.getTag();
        }

        final BDDUtilisateur util = data.get(position);
        holder.txtNomPrenom.setText(util.getnom()+" "+util.getprenom());

        // The four-line summary is computed again from the stored results string on every bind.
        holder.txtresutil.setText(recap(util.getresultats()));
        holder.txtresutil.setTextSize(12);
        return row;
    }

    // Résume les résultats ("-" entre séries, ";" entre opérations) en nombre d'opérations et taux de réussite par type.
    private  String recap (String resultats){
        String recap="";
        int add=0;
        int sou=0;
        int mul=0;
        int div=0;
        int cptadd=0;
        int cptsou=0;
        int cptmul=0;
        int cptdiv=0;
        String[] ss;
        if(resultats.endsWith("-")){
            ss = new String[resultats.split("-").length];
        }else{
            ss = new String[resultats.split("-").length];
        }
        String [] tabres = resultats.split("-");
        String msgadd ="";
        String msgsou="";
        String msgmul="";
        String msgdiv="";
        String msg = "";
        String dateres="";
        // Example: "add,a,b,c,d,1;sou,a,b,c,d,0;D" is one series whose entries are an addition
        // counted correct, a subtraction counted wrong, and a last entry D that matches no
        // operation type.
        for (int x =0; x < tabres.length;x++ ){
                int len=tabres[x].length();
                recap+=tabres[x]+"\n";
                String[] ss1;
                if(tabres[x].endsWith(";")){
                    // No date: the last entry takes its place, so dateres stays inside tabresop.
                    ss1 = new String[tabres[x].split(";").length-1];
                }else{
                    ss1 = new String[tabres[x].split(";").length-1];
                }
            String [] tabresop = tabres[x].split(";");
            for(int y =0;y<tabresop.length;y++){
                String[] resultopfin = tabresop[y].split(",");
                // dateres is set on each inner pass to the series' last ";" entry, because ss1 has
                // one slot fewer than tabresop.
                dateres=tabresop[ss1.length];
                // Type tags are matched exactly and case-sensitively. An entry that matches none
                // of them, such as the trailing date, adds to no counter, and its sixth field is
                // never read.
                if(resultopfin[0].compareTo("add")==0){
                    add++;
                    msgadd+=tabresop[y]+";";
                    if(y==tabresop[y].length()){
                        msgadd += "&";
                    }
                    // Any entry tagged add must have at least six comma fields for this index to
                    // exist.
                    if(resultopfin[5].compareTo("1")==0){
                        cptadd++;
                    }
                    msg+=y+" : "+tabresop[y]+" | r0: "+resultopfin[0]+" r5: "+resultopfin[5]+"\n";
                }
                if(resultopfin[0].compareTo("sou")==0){
                    sou++;
                    msgsou+=tabresop[y]+";";
                    if(resultopfin[5].compareTo("1")==0){
                        cptsou++;
                    }
                    msg+=y+" : "+tabresop[y]+" | r0: "+resultopfin[0]+" r5: "+resultopfin[5]+"\n";
                }
                if(resultopfin[0].compareTo("mul")==0){
                    mul++;
                    msgmul+=tabresop[y]+";";
                    if(resultopfin[5].compareTo("1")==0){
                        cptmul++;
                    }
                    msg+=y+" : "+tabresop[y]+" | r0: "+resultopfin[0]+" r5: "+resultopfin[5]+"\n";
                }
                if(resultopfin[0].compareTo("div")==0){
                    div++;
                    msgdiv+=tabresop[y]+";";
                    if(resultopfin[5].compareTo("1")==0){
                        cptdiv++;
                    }
                    msg+=y+" : "+tabresop[y]+" | r0: "+resultopfin[0]+" r5: "+resultopfin[5]+"\n";
                }
            }
            msgadd+=","+dateres+","+"&"+";";
            msgsou+=dateres+";"+"\n";
            msgmul+=dateres+";"+"\n";
            msgdiv+=dateres+";"+"\n";
        }
        // A zero count divides as 1, so the divisions below cannot divide by zero; the rate then
        // comes out as 0, and the counts shown stay the real ones.
        // The arithmetic is done on integers before widening to double. For example, 2 correct out
        // of 3 gives 200/3 = 66, shown as "66.0%".
        double padd = cptadd*100/Math.max(add, 1);
        double psou = cptsou*100/Math.max(sou, 1);
        double pmul = cptmul*100/Math.max(mul, 1);
        double pdiv = cptdiv*100/Math.max(div, 1);
        double g = (cptadd+cptsou+cptmul+cptdiv)*100/Math.max(add+sou+mul+div, 1);
        // An empty results string gives one empty series that matches no type, so every line reads
        // 0 and 0.0%.
        String res =add+" additions  - "+padd+"% de réussite.\n"
                +sou+" soustractions  - "+psou+"% de réussite.\n"
                +mul+" multiplications  - "+pmul+"% de réussite.\n"
                +div+" divisions  - "+pdiv+"% de réussite.";
        return res;
    }




    /**
     * Holder that caches the two text views in the row's tag.
     */
    static class Contenu
    {
        TextView txtNomPrenom;
        TextView txtresutil;
    }
}
