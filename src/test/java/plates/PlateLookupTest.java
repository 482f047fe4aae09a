/*
 * Checks PlateLookup against the app's bundled plate data under Robolectric: each lookup takes a
 * code, a country index and a match index and returns a string array whose slot 11 holds the match
 * count as text.
 */
package plates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlateLookupTest {

    private final PlateLookup lookup = new PlateLookup(RuntimeEnvironment.getApplication());

    @Test
    public void indexSelectsMatchInFileOrderAndCountCoversAll() {
        // Country 0 has two "M" entries; the third argument picks one in file order, and both
        // answers report the count "2".
        String[] first = lookup.lookup("M", 0, 0);
        String[] second = lookup.lookup("M", 0, 1);
        assertEquals("2", first[11]);
        assertEquals("2", second[11]);
        assertEquals("München", first[0]);
        assertEquals("Landkreis München", second[0]);
        assertEquals("kreisfreie Stadt München", first[6]);
        // An index past the count still returns an array, with slot 0 null.
        assertNull(lookup.lookup("M", 0, 2)[0]);
    }

    @Test
    public void noMatchGivesEmptyResultWithCountZero() {
        // An empty code behaves like an unknown one: twelve slots, count "0".
        for (String plate : new String[] {"", "QQQ"}) {
            String[] r = lookup.lookup(plate, 0, 0);
            assertEquals(12, r.length);
            assertEquals("0", r[11]);
            assertNull(r[0]);
        }
    }

    @Test
    public void sameCodeIsKeptApartByCountry() {
        assertEquals("Berlin", lookup.lookup("B", 0, 0)[0]);
        assertEquals("Bregenz", lookup.lookup("B", 1, 0)[0]);
        String[] uk = lookup.lookup("M", 4, 0);
        assertEquals("Manchester", uk[0]);
        assertEquals("1", uk[11]);
    }

    @Test
    public void missingCoordinatesAreNull() {
        String[] r = lookup.lookup("Y", 0, 0);
        assertEquals("bundesweit", r[2]);
        // Slots 7 and 8 hold coordinates and stay null when the entry has none.
        assertNull(r[7]);
        assertNull(r[8]);
        assertEquals("52.520", lookup.lookup("B", 0, 0)[7]);
    }
}
