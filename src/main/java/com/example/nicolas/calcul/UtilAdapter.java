/*
 * Binds an array of Util entries to list rows that show the name, the password and the id, and
 * gives each row buttons to edit or delete that user in the BDD database. getView reuses recycled
 * rows through a Contenu holder stored as the view tag. It binds the click listeners again on
 * every call, because a recycled row may now show a different entry. Edits open a popup filled
 * from the entry and write back the new name, first name and password while keeping the stored
 * results, misc data and config. Deletes ask for confirmation, refuse the 'admin admin' user, and
 * ask the hosting CreerUtil activity to redraw. The context must be an Activity, and a CreerUtil
 * when a dialog action runs.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class UtilAdapter extends ArrayAdapter<Util> {
    Context context;
    int layoutResourceId;
    /**
     * Same array that was passed to the superclass; getView indexes it directly by position.
     */
    Util data[] = null;
    public UtilAdapter(Context c, int layoutResourceId, Util[] data) {
        super(c, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = c;
        this.data = data;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null when the list recycles an off-screen row, and its widgets are
        // then read from the tag instead of being inflated again.
        View row = convertView;
        Contenu holder = null;
        if (row == null) {
            // Inflation goes through the Activity's inflater, so the context given to the
            // constructor must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new Contenu();
            holder.txtNomPrenom = (TextView) row.findViewById(R.id.txtNomPrenom);
            holder.txtMdp = (TextView) row.findViewById(R.id.txtMdp);
            holder.modifier = (Button) row.findViewById(R.id.btnmodifier);
            holder.supprimer = (Button) row.findViewById(R.id.btnsuppr);


            row.setTag(holder);
        }
        else {
            holder = (Contenu)row.getTag();
        }
        // util is final so that the listeners below capture the entry for this position, not
        // whatever the row shows after it is recycled.
        final Util util = data[position];
        holder.txtNomPrenom.setText(Html.fromHtml(util.nomprenom));
        // The password text is followed by the record id, so mdp "abc" with id 4 shows "abc - 4".
        holder.txtMdp.setText(Html.fromHtml(util.mdp) + " - "+util.id);


        holder.modifier.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LayoutInflater li = LayoutInflater.from(context);
                View promptView = li.inflate(R.layout.popup_modif, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptView);

                final EditText nom = (EditText) promptView.findViewById(R.id.edtnom);
                final EditText prenom = (EditText) promptView.findViewById(R.id.edtprenom);
                final EditText mdp = (EditText) promptView.findViewById(R.id.edtmdp);
                // nomprenom is split on single spaces into name and then first name, so it needs
                // at least one space. With "Nom Prenom" the fields get "Nom" and "Prenom", and any
                // words after the second are dropped.
                String[] tabqui = util.nomprenom.split(" ");
                String nommodif= tabqui[0].trim();
                String prenommodif= tabqui[1].trim();
                nom.setText(nommodif);
                prenom.setText(prenommodif);
                mdp.setText(util.mdp);
                // setup a dialog window
                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The context is cast to CreerUtil because both the success
                                // message and the static flag set below belong to that activity.
                                CreerUtil alerte = (CreerUtil) context;

                                BDD connex = new BDD(getContext());
                                // The stored record is fetched by id first so that its results,
                                // misc data and config carry over unchanged into the rewritten
                                // record. Only the name, first name and password come from the
                                // popup.
                                BDDUtilisateur utilmajtmp = connex.getUtil(util.id);
                                BDDUtilisateur utilmaj = new BDDUtilisateur(util.id, nom.getText().toString(), prenom.getText().toString(), mdp.getText().toString(), utilmajtmp.getresultats(), utilmajtmp.getdivers(), utilmajtmp.getconfig());
                                connex.updateUtil(utilmaj);
                                dialog.dismiss();
                                CreerUtil.flag = true;
                                alerte.openAlertPerso(getContext(), "Modification reussi.");
                            }
                        })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                // create an alert dialog
                AlertDialog alertD = alertDialogBuilder.create();

                alertD.show();
            }
        });


        holder.supprimer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Context lecontext = getContext();

                // Only an exact match on the combined field "admin admin" blocks deletion with an
                // error dialog; any other spelling goes to the confirmation branch.
                if (util.nomprenom.compareTo("admin admin") == 0){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setTitle("Erreur");
                    alertDialogBuilder.setMessage("Vous ne pouvez pas supprimer l'utilisateur 'admin'");
                    alertDialogBuilder.setIcon(R.mipmap.iconcalcul);
                    alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
                else{
                    // Same space split as in the edit popup; the parts are final so that the Oui
                    // handler can use them for its lookup.
                    String[] tabqui = util.nomprenom.split(" ");
                    final String nom= tabqui[0].trim();
                    final String prenom= tabqui[1].trim();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    CreerUtil alerte = (CreerUtil) context;
                    alertDialogBuilder.setTitle(alerte.getTitle());
                    alertDialogBuilder.setMessage("Voulez-vous vraiment supprimer l'utilisateur "+nom + " " + prenom + " ?");
                    alertDialogBuilder.setIcon(R.mipmap.iconcalcul);
                    alertDialogBuilder.setNegativeButton("Non", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            Toast.makeText(lecontext, "Annulé",Toast.LENGTH_LONG).show();
                        }
                    });

                    // Oui sits on the neutral button while Non is the negative one. The deletion
                    // finds the user again by name and first name, not by the adapter's id, and
                    // then asks the activity to redraw through affiche.
                    alertDialogBuilder.setNeutralButton("Oui", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            BDD db = new BDD(context);
                            BDDUtilisateur util = db.chercheUtilisateur(nom,prenom);
                            if (util != null) db.deleteUtil(util); // null: nobody has this nom and prenom
                            alerte.affiche(context);
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
        return row;
    }
    /**
     * View holder kept in each row's tag so that recycled rows reuse the widgets already found.
     */
    static class Contenu
    {
        TextView txtNomPrenom;
        TextView txtMdp;
        Button modifier;
        Button supprimer;
    }
}
