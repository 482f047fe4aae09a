/*
 * Starts the Start activity for inspection by hand. The country spinner position comes from the
 * country system property, default 0, and the plate text from the plate property, default empty.
 * The main looper is idled after each step so selection and text handlers have run. It then prints
 * the title, every shown result field by resource name, and whether the next button is visible.
 * Finally it renders the whole window into target/start.png.
 */
package email.com.gmail.at.tornadoredapps.kennzeichen;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric, outside the default test run:
 * mvn test -Dtest=LaunchStart -Dcountry=0 -Dplate=M
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchStart {
    @Test
    public void launch() throws Exception {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        ((Spinner) start.findViewById(R.id.spinner)).setSelection(Integer.getInteger("country", 0));
        // Draining here lets the spinner's selection handler switch the country before a code is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) start.findViewById(R.id.edit_message)).setText(System.getProperty("plate", ""));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Titel: " + start.getSupportActionBar().getTitle());
        for (int id : new int[] {R.id.kreis, R.id.textView3, R.id.abgeleitet, R.id.textView5, R.id.bundesland, R.id.anzahl}) {
            TextView text = start.findViewById(id);
            if (text.isShown()) System.out.println(start.getResources().getResourceEntryName(id) + ": " + text.getText());
        }
        System.out.println("Weiter-Knopf sichtbar: " + start.findViewById(R.id.nextButton).isShown());
        View screen = start.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size. An ARGB_8888 config keeps full colour
        // for the PNG.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Bild: target/start.png");
    }
}
