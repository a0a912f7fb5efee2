/*
 * Shows the current calculation on the static views of CalculDepart: TypeAffiche picks the
 * operation image from the code that control.untype returns, and NbAffiche writes, as text, the
 * two numbers held by this object's own Nombre instance.
 */
package com.example.nicolas.calcul;

public class Affichage {
    Nombre nombre = new Nombre();
    Controleur control = new Controleur();
    /** Affiche dans CalculDepart le signe de l'opération correspondant au type choisi. */
    public void TypeAffiche(String[] tabtype2){
        // Each test calls untype again. When the code is none of add, sou, mul or div, the image
        // is left unchanged.
        if (control.untype(tabtype2).compareTo("add")==0){
            CalculDepart.imgtype.setImageResource(R.mipmap.addition);
        }
        if (control.untype(tabtype2).compareTo("sou")==0){
            CalculDepart.imgtype.setImageResource(R.mipmap.soustraction);
        }
        if (control.untype(tabtype2).compareTo("mul")==0){
            CalculDepart.imgtype.setImageResource(R.mipmap.multiplication);
        }
        if (control.untype(tabtype2).compareTo("div")==0){
            CalculDepart.imgtype.setImageResource(R.mipmap.division3);
        }

    }


    public void NbAffiche() {
        CalculDepart.txtnb1.setText(String.valueOf(nombre.getNb1int()));
        CalculDepart.txtnb2.setText(String.valueOf(nombre.getNb2int()));
    }

}
