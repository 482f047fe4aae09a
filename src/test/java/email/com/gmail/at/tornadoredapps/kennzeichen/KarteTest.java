/*
 * Drives the map screen Karte and the Start menu item that opens it, under Robolectric with native
 * graphics so real bitmap pixels can be read. The tests check four things: the intent extras Start
 * sends, that no intent is sent without a place, the red position dot on the map bitmap with the
 * licence text and link, and that Karte closes on the up arrow or a leftward swipe.
 */
package email.com.gmail.at.tornadoredapps.kennzeichen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KarteTest {
    /**
     * Karte reads the district title from Kennzeichen, latitude from Map1, longitude from Map2,
     * and the country spinner position from Land. setup drives the activity through its full start
     * lifecycle.
     */
    private static Karte open(String district, double latitude, double longitude, int land) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Karte.class)
                .putExtra("Kennzeichen", district).putExtra("Map1", latitude)
                .putExtra("Map2", longitude).putExtra("Land", land);
        return Robolectric.buildActivity(Karte.class, intent).setup().get();
    }

    /**
     * Builds a fresh Start and types the code, so its lookup runs before the menu is used.
     */
    private static Start startWith(String code) {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        ((EditText) start.findViewById(R.id.edit_message)).setText(code);
        return start;
    }

    @Test
    public void mapItemOpensKarteWithTheShownMatch() {
        Start start = startWith("B");
        shadowOf(start).clickMenuItem(R.id.karte);
        // The menu click records the intent instead of launching it, so its target and extras can
        // be inspected.
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(Karte.class.getName(), intent.getComponent().getClassName());
        assertEquals("Berlin", intent.getStringExtra("Kennzeichen"));
        assertEquals(start.mapLatitude, intent.getDoubleExtra("Map1", 0), 0);
        assertEquals(start.mapLongitude, intent.getDoubleExtra("Map2", 0), 0);
        // This is only a range check on the coordinates. The exact values must equal whatever
        // Start holds for the shown match.
        assertTrue(start.mapLatitude > 47 && start.mapLongitude > 5);
        // Position 0 is the first spinner country, which Start opens with.
        assertEquals(0, intent.getIntExtra("Land", -1));
    }

    @Test
    public void mapItemOpensNothingWithoutAPlace() {
        // Each input is expected to leave Start with no place to show, so no activity is started.
        for (String code : new String[] {"", "QQQ", "Y", "BWL"}) {
            Start start = startWith(code);
            shadowOf(start).clickMenuItem(R.id.karte);
            assertNull(code, shadowOf(start).getNextStartedActivity());
        }
    }

    @Test
    public void karteShowsTitleMapWithRedDotAndLicence() {
        Karte berlin = open("Berlin", 52.52, 13.405, 0);
        assertEquals("Berlin", berlin.getSupportActionBar().getTitle());
        // The expected pixel is x = (longitude − a) × scale and y = (b − latitude) × scale,
        // truncated to int. For Berlin: (13.405 − 5.4165288) × 85.212298 ≈ 680.7 and (55.110111978
        // − 52.52) × 128.8828377 ≈ 333.8, so pixel (680, 333). For Wien, on country 1's map:
        // (16.3738 − 9.4) × 135.748 ≈ 946.7 and (49.2 − 48.2082) × 196.8522 ≈ 195.2, so pixel
        // (946, 195).
        assertRedAt(berlin, (13.405 - 5.4165288) * 85.212298, (55.110111978 - 52.52) * 128.8828377);
        assertRedAt(open("Wien", 48.2082, 16.3738, 1), (16.3738 - 9.4) * 135.748, (49.2 - 48.2082) * 196.8522);

        TextView licence = berlin.findViewById(R.id.lizenzinfo);
        assertTrue(licence.getText().toString().contains("Creative Commons by-sa-3.0 de"));
        URLSpan[] links = ((Spanned) licence.getText()).getSpans(0, licence.length(), URLSpan.class);
        assertEquals("http://creativecommons.org/licenses/by-sa/3.0/de/legalcode", links[0].getURL());
        assertTrue(licence.getMovementMethod() instanceof LinkMovementMethod);
    }

    /**
     * This reads the drawn bitmap back from the ImageView. It holds only if Karte sets a
     * BitmapDrawable there.
     */
    private static void assertRedAt(Karte karte, double x, double y) {
        Bitmap map = ((BitmapDrawable) ((ImageView) karte.findViewById(R.id.imageView2)).getDrawable()).getBitmap();
        assertEquals(Color.RED, map.getPixel((int) x, (int) y));
        // A corner pixel that is not red shows that only the dot is red, not the whole image.
        assertTrue(map.getPixel(2, 2) != Color.RED);
    }

    @Test
    public void upArrowAndLeftwardFlingCloseIt() {
        Karte karte = open("Berlin", 52.52, 13.405, 0);
        shadowOf(karte).clickMenuItem(android.R.id.home);
        assertTrue(karte.isFinishing());

        Karte right = open("Berlin", 52.52, 13.405, 0);
        // A rightward swipe must leave the activity open. The same gesture reversed must finish
        // it, so the direction alone decides.
        fling(right, 100, 600);
        assertFalse(right.isFinishing());
        Karte left = open("Berlin", 52.52, 13.405, 0);
        fling(left, 600, 100);
        assertTrue(left.isFinishing());
    }

    /**
     * Synthesizes a 40 ms horizontal swipe at y = 300: down at fromX, a move at the midpoint, then
     * up at toX. It is dispatched to the lay3 layout, which is expected to detect the fling.
     */
    private static void fling(Karte karte, float fromX, float toX) {
        View layout = karte.findViewById(R.id.lay3);
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
