/*
 * Stand-in for the Android support library's ViewCompat (support-v4), which no package registry
 * here serves. It holds only the member GraphView calls and hands it on to the framework View.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
