/*
 * Supplies twelve grid cells. Each cell is a centred TextView with the multiplication icon above
 * its label, and the label is built from the position, so position 2 reads "Table de 3".
 */
package com.example.nicolas.calcul;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid of the twelve multiplication tables: position n is the table of n + 1.
 */
public class ImageAdapter extends BaseAdapter {
    Context context;

    public ImageAdapter(Context c) {
        this.context = c;
    }

    @Override
    public int getCount() {
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return "Table de " + (position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the gravity, padding and icon it was built with, so only its text
        // is reset below.
        TextView cellule = (TextView) convertView;
        if (cellule == null) {
            cellule = new TextView(context);
            cellule.setGravity(Gravity.CENTER);
            cellule.setPadding(8, 16, 8, 16);
            // The second argument is the top drawable, which puts the icon above the label.
            cellule.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.multiplicationg, 0, 0);
        }
        cellule.setText((String) getItem(position));
        return cellule;
    }
}
