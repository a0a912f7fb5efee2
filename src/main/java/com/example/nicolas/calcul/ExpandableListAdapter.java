/*
 * Feeds an expandable list from a list of header strings and a map from each header to its child
 * strings. Group positions index the header list, and a group's children are found by looking the
 * header's text up in the map. Group rows and child rows are both built by ligne, which reuses a
 * recycled row when one is passed and sets its text1 view.
 */
package com.example.nicolas.calcul;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Menu adapter for Depart2: one group per header, its children looked up in the map by the
 * header's text.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    public ExpandableListAdapter(Context c, List<String> listDataHeader, HashMap<String, List<String>> listDataChild) {
        this.context = c;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every header needs an entry in the map, even an empty list. Without one, get returns
        // null and size() throws.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the child position, so the same ids repeat in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return ligne(android.R.layout.simple_expandable_list_item_1, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return ligne(android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    // Children must be selectable, or the list never calls Depart2's onChildClick.
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Inflates only when the list passes no recycled row. The list recycles group rows and child
     * rows separately, so a recycled row already has the right layout. Both built-in layouts hold
     * android.R.id.text1.
     */
    private View ligne(int layout, String texte, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(texte);
        return row;
    }
}
