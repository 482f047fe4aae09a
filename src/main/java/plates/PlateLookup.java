package plates;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up licence plate codes in the asset kennzeichen.csv.
 * Each line reads land;code;kreis;abgeleitet;bundesland;fahrzeuge;neu;hinweis;breite;laenge,
 * lines starting with # are comments.
 */
public class PlateLookup {

    /** Country column values in spinner order, so the position is the country argument. */
    private static final String[] COUNTRIES = {"DE", "AT", "BG", "CH", "GB", "HR", "MD", "NO",
            "PL", "RO", "SK", "TR", "IE", "CZ"};

    private final List<String[]> rows = new ArrayList<>();

    public PlateLookup(Context context) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("kennzeichen.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                rows.add(line.split(";", -1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("kennzeichen.csv not readable", e);
        }
    }

    /**
     * Returns the index-th entry (file order) of the country whose code equals plate.
     * Result: 0 district, 1 derived from / country specific info, 2 state, 3 vehicle count,
     * 4 new plate, 6 note, 7 latitude, 8 longitude (null when unknown), 11 match count.
     * Without a match every entry but 11 is null.
     */
    public String[] lookup(String plate, int country, int index) {
        String[] result = new String[12];
        int count = 0;
        String land = COUNTRIES[country];
        for (String[] row : rows) {
            if (!row[0].equals(land) || !row[1].equals(plate)) continue;
            if (count == index) {
                result[0] = row[2];
                result[1] = row[3];
                result[2] = row[4];
                result[3] = row[5];
                result[4] = row[6];
                result[6] = row[7];
                result[7] = row[8].isEmpty() ? null : row[8];
                result[8] = row[9].isEmpty() ? null : row[9];
            }
            count++;
        }
        result[11] = String.valueOf(count);
        return result;
    }
}
