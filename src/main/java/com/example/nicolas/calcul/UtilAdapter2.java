/*
 * Shows each BDDUtilisateur of a list in a row inflated from the given layout. The first line
 * joins getnom() and getprenom() with a space, and the second line shows getmdp().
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

/**
 * Row adapter listing each BDDUtilisateur with its name and password; CreerUtil2 selects a row to
 * edit that user.
 */
public class UtilAdapter2 extends ArrayAdapter<BDDUtilisateur> {
    Context context;
    int layoutResourceId;
    List<BDDUtilisateur> data = null;
    public UtilAdapter2(Context c, int layoutResourceId, List<BDDUtilisateur> data) {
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
            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Contenu();
            holder.txtNomPrenom = (TextView) row.findViewById(R.id.txtNomPrenom);
            holder.txtMdp = (TextView) row.findViewById(R.id.txtMdp);
            row.setTag(holder);
        }
        else {
            holder = (Contenu)row.getTag();
        }
        // The user is read from the list when the row is drawn, not when the adapter is built.
        final BDDUtilisateur util = data.get(position);
        // For example, nom Martin and prenom Lea are shown as "Martin Lea".
        holder.txtNomPrenom.setText(util.getnom()+" "+util.getprenom());
        holder.txtMdp.setText(util.getmdp());
        return row;
    }

    /**
     * Keeps the two text views of one row, so a recycled row skips the lookups.
     */
    static class Contenu
    {
        TextView txtNomPrenom;
        TextView txtMdp;
    }
}
