/*
 * Copies the given cutout mode straight into the window's layout params, with no checks on the
 * value.
 */
package app.display;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams lp, int mode) {
          lp.layoutInDisplayCutoutMode = mode;
       }
}
