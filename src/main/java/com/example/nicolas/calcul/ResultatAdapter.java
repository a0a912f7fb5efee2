/*
 * Shows each element of a Resultat array in a row inflated from the given layout. When a row is
 * first built, its three views are looked up once and kept in a Contenu tag. Every call, on a
 * fresh or a recycled row, then fills those views from the element at that position.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row adapter for an array of Resultat: the icon and both titles, which may hold HTML.
 */
public class ResultatAdapter extends ArrayAdapter<Resultat> {
    Context context;
    int layoutResourceId;
    Resultat data[] = null;
    public ResultatAdapter(Context c, int layoutResourceId, Resultat[] data) {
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
            // The context must be an Activity, because the inflater comes from it; any other
            // Context fails this cast.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Contenu();
            holder.imgIcon = (ImageView) row.findViewById(R.id.imgIcon);
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            holder.txtTitle2 = (TextView) row.findViewById(R.id.txtTitle2);
            row.setTag(holder);
        }
        else {
            holder = (Contenu)row.getTag();
        }
        Resultat resultat = data[position];
        holder.imgIcon.setImageResource(resultat.icon);
        // Both titles go through Html.fromHtml, so any markup in them is rendered as styled text
        // instead of being shown literally.
        holder.txtTitle.setText(Html.fromHtml(resultat.title));
        holder.txtTitle2.setText(Html.fromHtml(resultat.title2));
        return row;
    }

    /**
     * Keeps one row's looked-up views, so a recycled row needs no further findViewById calls.
     */
    static class Contenu
    {
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtTitle2;
    }
}
