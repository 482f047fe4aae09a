/*
 * Checks, under Robolectric, that DisplayCutoutHelper writes the requested cutout mode into the
 * layoutInDisplayCutoutMode field of WindowManager.LayoutParams.
 */
package app.display;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayCutoutHelperTest {
    @Test
    public void setsTheWindowsCutoutMode() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A fresh LayoutParams is used, so the assertion sees only the value the helper wrote.
        DisplayCutoutHelper.setLayoutInDisplayCutoutMode(params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                params.layoutInDisplayCutoutMode);
    }
}
