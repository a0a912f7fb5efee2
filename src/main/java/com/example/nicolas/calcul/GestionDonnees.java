/*
 * Keeps small text values in three private app files, picked by niv: 1, 2 and 3 each name a
 * distinct file. Ecrire replaces a file's content, Lire reads it back, and Vider blanks all three.
 * Errors are not passed to the caller; each shows a short toast instead.
 */
package com.example.nicolas.calcul;

import android.content.Context;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class GestionDonnees {

    /**
     * MODE_PRIVATE replaces the previous content rather than appending. A niv outside 1 to 3
     * leaves fOut null, so building the writer throws, the toast shows, and nothing is written.
     */
    public static void Ecrire(Context context, String data, int niv) {
        FileOutputStream fOut = null;
        OutputStreamWriter osw = null;
        try {
                switch (niv) {
                case 1:
                    fOut = context.openFileOutput("tmpop.dat",Context.MODE_PRIVATE);
                    break;
                case 2:
                    fOut = context.openFileOutput("tmpch.dat",Context.MODE_PRIVATE);
                    break;
                case 3:
                    fOut = context.openFileOutput("tmptype.dat",Context.MODE_PRIVATE);
                    break;
                default:
                    fOut=null;
                    break;
            }

            osw = new OutputStreamWriter(fOut);
            osw.write(data);
            osw.flush();
        } catch (Exception e) {
            Toast.makeText(context, "Erreur de sauvegarde...(Voir avec Paul)", Toast.LENGTH_SHORT).show();
        } finally {
            // Closes the writer before the stream under it; both null checks are needed because an
            // early failure can leave either one unset.
            try {
                if (osw != null) {
                    osw.close();
                }
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                Toast.makeText(context, "Erreur FERMETURE de sauvegarde...(Voir avec Paul)", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads at most 255 chars in a single read. The String covers only the chars read, "" for an
     * empty file. On a missing file or a bad niv, it shows a toast and returns null.
     */
    public static String Lire(Context context,  int niv) {
        FileInputStream fIn = null;
        char[] inputBuffer = new char[255];
        String data = null;
        try {

            switch (niv) {
                case 1:
                    fIn = context.openFileInput("tmpop.dat");
                    break;
                case 2:
                    fIn=context.openFileInput("tmpch.dat");
                    break;
                case 3:
                    fIn=context.openFileInput("tmptype.dat");
                    break;
                default:
                    break;
            }


            InputStreamReader isr = new InputStreamReader(fIn);
            int lus = isr.read(inputBuffer);
            // read returns -1 on an empty file, which Math.max turns into a zero-length String.
            data = new String(inputBuffer, 0, Math.max(lus, 0));
            isr.close();
        } catch (Exception e) {
            Toast.makeText(context, "Erreur LECTURE de sauvegarde...(voir avec Paul)", Toast.LENGTH_SHORT).show();
        }

        return data;
    }

    /**
     * Writing "" to each slot leaves three empty files, which Lire then reads back as "".
     */
    public static void Vider(Context context) {
        Ecrire(context, "", 1);
        Ecrire(context, "", 2);
        Ecrire(context, "", 3);
    }
}
