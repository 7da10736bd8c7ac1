// Stand-in for AndroidAutoSize (me.jessyan:autosize), which no registry serves.
// Screen density adaptation: scales the app's display metrics so the screen is 360dp wide.
package me.jessyan.autosize;

import android.app.Application;
import android.util.DisplayMetrics;

public class AutoSize {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static boolean initialized;

    /**
     * Adapts the density the first time only; later calls do nothing.
     */
    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP;
        // Font scale set by the user is kept.
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
