/*
 * Checks the Start lookup screen under Robolectric. Each test drives it by typing codes into
 * edit_message and picking countries in the spinner, then reads the result fields (kreis,
 * abgeleitet, bundesland, anzahl), the next button, the flag and the title. Some tests also cover
 * the ad view, the privacy menu item and the close menu item. Typing is expected to update the
 * fields synchronously. Spinner selection needs the main looper drained.
 */
package email.com.gmail.at.tornadoredapps.kennzeichen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance per test, so every test starts from a freshly set-up Start in its
     * default country.
     */
    private final Start start = Robolectric.buildActivity(Start.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) start.findViewById(id)).getText().toString();
    }

    private void type(String code) {
        ((EditText) start.findViewById(R.id.edit_message)).setText(code);
    }

    /**
     * The spinner delivers its selection through the main looper, so the looper is drained before
     * any assertion.
     */
    private void select(int country) {
        ((Spinner) start.findViewById(R.id.spinner)).setSelection(country);
        idle();
    }

    private boolean nextShown() {
        return start.findViewById(R.id.nextButton).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAsGermanyAndStartsAdsOnceConsentIsGathered() {
        assertEquals("Deutschland", start.getSupportActionBar().getTitle());
        assertEquals(R.drawable.de, shadowOf(((ImageView) start.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertEquals(14, ((Spinner) start.findViewById(R.id.spinner)).getAdapter().getCount());
        assertEquals("", text(R.id.edit_message));
        // One ad request is expected once setup has finished.
        assertEquals(1, ((AdView) start.findViewById(R.id.adView)).getRequestCount());

        // A second Start must also make exactly one request. Draining queued work afterwards must
        // not add another.
        Start again = Robolectric.buildActivity(Start.class).setup().get();
        AdView againAd = again.findViewById(R.id.adView);
        assertEquals(1, againAd.getRequestCount());
        idle();
        assertEquals(1, againAd.getRequestCount());
    }

    @Test
    public void typingAGermanCodeShowsWhereItComesFrom() {
        // A lowercase code still matches, because the input is uppercased, as the next test shows.
        type("b");
        assertEquals("Berlin", text(R.id.kreis));
        assertEquals("Berlin", text(R.id.abgeleitet));
        assertEquals("Berlin", text(R.id.bundesland));
        assertEquals("(ca. 1.400.000 Fahrzeuge mit diesem Kennzeichen)", text(R.id.anzahl));
        // The next button stays hidden when the code has a single match.
        assertFalse(nextShown());
        type("RY");
        assertEquals("Mönchengladbach", text(R.id.kreis));
        assertEquals("(wird nicht mehr ausgegeben, neues Kennzeichen: MG)", text(R.id.anzahl));
    }

    @Test
    public void inputKeepsFourUpperCaseLettersAndDigits() {
        // Trace: "h-h" loses the hyphen and becomes "HH". "hh-1234" becomes "HH1234" and is cut to
        // four characters, giving "HH12".
        type("h-h");
        assertEquals("HH", text(R.id.edit_message));
        assertEquals("Hamburg", text(R.id.kreis));
        type("hh-1234");
        assertEquals("HH12", text(R.id.edit_message));
    }

    @Test
    public void nextButtonStepsThroughAllMatchesAndWraps() {
        // "M" has two matches. Clicks step 0 → 1 → 0, wrapping at the end, and the third click
        // leaves index 1. Typing "B" and then "M" again restarts at the first match, so one click
        // shows the second entry again.
        type("M");
        assertTrue(nextShown());
        assertEquals("München", text(R.id.kreis));
        assertEquals("(kreisfreie Stadt München)", text(R.id.anzahl));
        start.findViewById(R.id.nextButton).performClick();
        assertEquals("Landkreis München", text(R.id.kreis));
        assertEquals("(Landkreis München)", text(R.id.anzahl));
        start.findViewById(R.id.nextButton).performClick();
        assertEquals("München", text(R.id.kreis));
        start.findViewById(R.id.nextButton).performClick();
        type("B");
        type("M");
        start.findViewById(R.id.nextButton).performClick();
        assertEquals("Landkreis München", text(R.id.kreis));
    }

    @Test
    public void unknownOrEmptiedCodeClearsTheScreen() {
        for (String code : new String[] {"QQQ", ""}) {
            // "M" is typed first so the fields hold text that the following code must clear.
            type("M");
            type(code);
            assertEquals("", text(R.id.kreis));
            assertEquals("", text(R.id.abgeleitet));
            assertEquals("", text(R.id.bundesland));
            assertEquals("", text(R.id.anzahl));
            assertFalse(nextShown());
        }
    }

    @Test
    public void switchingCountryChangesScreenAndLooksTheCodeUpAgain() {
        String[] codes = {"B", "W", "CA", "ZH", "L", "ZG", "C", "SV", "WA", "CJ", "BA", "06", "D", "1A"};
        int[] flags = {R.drawable.de, R.drawable.at, R.drawable.bg, R.drawable.ch, R.drawable.uk, R.drawable.hr,
                R.drawable.md, R.drawable.no, R.drawable.pl, R.drawable.ro, R.drawable.sk, R.drawable.tr,
                R.drawable.irl, R.drawable.cz};
        String[] titles = start.getResources().getStringArray(R.array.laender);
        ImageView flag = start.findViewById(R.id.imageView);
        for (int country = 0; country < 14; country++) {
            // The code is typed before the country switch, so the switch itself has to redo the
            // lookup for the new country.
            type(codes[country]);
            select(country);
            assertEquals(titles[country], start.getSupportActionBar().getTitle());
            assertEquals(flags[country], shadowOf(flag.getDrawable()).getCreatedFromResId());
            assertFalse(titles[country], text(R.id.kreis).isEmpty());
            // Country 1 is expected to use its own background, a different label and a visible
            // state field.
            if (country == 1) {
                assertEquals(R.drawable.rounded_at, shadowOf(start.findViewById(R.id.lay).getBackground()).getCreatedFromResId());
                assertEquals("Abgeleitet von:", text(R.id.textView3));
                assertEquals(View.VISIBLE, start.findViewById(R.id.bundesland).getVisibility());
            }
        }
        // After the loop the last country, 13, is selected with "1A". That country hides the state
        // field and its label and relabels the second line.
        assertEquals("Prag", text(R.id.kreis));
        assertEquals("Hauptort:", text(R.id.textView3));
        assertEquals(View.GONE, start.findViewById(R.id.bundesland).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.textView5).getVisibility());

        select(8);
        type("WA");
        assertEquals("mazowieckie (Masowien)", text(R.id.abgeleitet));
        // Selecting country 11 switches the field to numeric input with its own hint. Codes such
        // as "06" are then typed as digits.
        select(11);
        EditText field = start.findViewById(R.id.edit_message);
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());
        assertEquals("Provinz", field.getHint().toString());
        type("06");
        assertEquals("Ankara", text(R.id.kreis));
    }

    @Test
    public void privacyItemShowsWhenRequiredAndOpensThePrivacyOptions() {
        Menu menu = new MenuBuilder(start);
        assertTrue(start.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.dsgvo_action).isVisible());
        shadowOf(start).clickMenuItem(R.id.dsgvo_action);
        // The click only queues work on the main looper. Draining it runs that work, and the test
        // passes if this does not throw.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        idle();
    }

    @Test
    public void closeItemFinishesStart() {
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(start).clickMenuItem(R.id.action_settings));
        assertTrue(start.isFinishing());
    }

    @Test
    public void adLeavesWhileSpinnerIsTouchedAndComesBack() {
        View lay1 = start.findViewById(R.id.lay1);
        Spinner spinner = start.findViewById(R.id.spinner);
        // A touch on the spinner is expected to take the ad view out of lay1. The ad view comes
        // back after a selection and, after a second touch, after typing as well.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertNull(lay1.findViewById(R.id.adView));
        select(2);
        assertNotNull(lay1.findViewById(R.id.adView));
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        type("A");
        assertNotNull(lay1.findViewById(R.id.adView));
    }
}
