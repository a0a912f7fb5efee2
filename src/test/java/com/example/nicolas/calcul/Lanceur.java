/*
 * Resolves the package's launcher activity from the package manager and builds it through a full
 * start-up. It then walks the view tree, printing every shown non-empty text, and draws the decor
 * view into an ARGB bitmap written out as a PNG. The native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.example.nicolas.calcul;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a phone's launcher does (not part of the tests: mvn test -Dtest=Lanceur):
 * prints the texts of the first screen and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanceur {

    @Test
    public void demarre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher intent, so the activity started is whichever one the
        // manifest marks as launcher.
        Class<? extends Activity> ecran = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(ecran, intent).setup().get();
        View decor = activity.getWindow().getDecorView();
        imprime(decor);
        // setup must already have laid out the decor. Otherwise its width or height is zero and
        // createBitmap throws.
        Bitmap image = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(image));
        // The path is relative to the working directory, and the target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Prints depth first, in child order, and skips texts that are hidden or empty.
     */
    private static void imprime(View vue) {
        if (vue instanceof TextView && vue.isShown() && ((TextView) vue).getText().length() > 0) {
            System.out.println(((TextView) vue).getText());
        }
        if (vue instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vue).getChildCount(); i++) {
                imprime(((ViewGroup) vue).getChildAt(i));
            }
        }
    }
}
