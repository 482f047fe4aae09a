/*
 * Shows a country map with a red dot at coordinates passed in the Intent, and closes on the
 * toolbar's up arrow or a leftward swipe. onCreate reads the title, latitude, longitude and
 * country index from the extras, then picks the matching map bitmap and its projection constants.
 * It copies the map into a mutable bitmap, draws the dot and shows the map above a licence link.
 * Touches on the layout feed a GestureDetector, whose SwipeListener decides what each fling does.
 */
package email.com.gmail.at.tornadoredapps.kennzeichen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Karte extends AppCompatActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

setContentView(R.layout.activity_karte);

Toolbar toolbar = findViewById(R.id.toolbar);
setSupportActionBar(toolbar);
// Every touch on the layout is forwarded to this detector, and SwipeListener then handles the
// flings.
final GestureDetector gestureDetector = new GestureDetector(this,
new SwipeListener());

final RelativeLayout layout = findViewById(R.id.lay3);
getSupportActionBar().setDisplayHomeAsUpEnabled(
true);
// Returning true consumes each touch, so the layout keeps getting the rest of the gesture; without
// it, the detector would never see the move and up events that make a fling.
layout.setOnTouchListener(
new View.OnTouchListener() {
@Override
public boolean onTouch(View v, MotionEvent event) {
gestureDetector.onTouchEvent(event);
return true;
}
});

Intent karteIntent = getIntent();
String kennzeichen = karteIntent.getStringExtra(
"Kennzeichen");
// Missing extras fall back to latitude 55.2, longitude 5.5 and country index 0.
Double breite = karteIntent.getDoubleExtra(
"Map1", 55.2);
Double laenge = karteIntent.getDoubleExtra(
"Map2", 5.5);
Integer land = karteIntent.getIntExtra(
"Land", 0);
getSupportActionBar().setTitle(kennzeichen);

BitmapFactory.Options options =
new BitmapFactory.Options();

options.inDither = true;
// Decoding without density scaling keeps the bitmap at the resource's own pixel size, so the
// pixels-per-degree factors below match the bitmap.
options.inScaled = false;
options.inPreferredConfig = Bitmap.Config.ARGB_8888;

Bitmap src = null;
// Each case sets the map's northern edge (lat_max), its western edge (lon_min) and the pixels per
// degree along each axis; these defaults equal case 0.
double lat_max = 55.110111978;
double lat_factor = 128.8828377;
double lon_min = 5.4165288;
double lon_factor = 85.212298;
// The index must be 0 to 13; any other value leaves src null.
switch (land) {
case 0:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_de, options);
lat_max = 55.110111978;
lat_factor = 128.8828377;
lon_min = 5.4165288;
lon_factor = 85.212298;
break;
case 1:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_at, options);
lat_max = 49.2;
lat_factor = 196.8522;
lon_min = 9.4;
lon_factor = 135.748;
break;
case 2:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_bg, options);
lat_max = 44.4;
lat_factor = 200.025;
lon_min = 22.1;
lon_factor = 145.5985;
break;
case 3:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_ch, options);
lat_max = 47.9;
lat_factor = 303.5317;
lon_min = 5.8;
lon_factor = 197.1513;
break;
case 4:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_uk, options);
lat_max = 61.0;
lat_factor = 85.0;
lon_min = -11.0;
lon_factor = 50.0;
break;
case 5:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_hr, options);
lat_max = 46.8;
lat_factor = 215.025;
lon_min = 13.1;
lon_factor = 150.5985;
break;
case 6:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_md, options);
lat_max = 48.7;
lat_factor = 335.025;
lon_min = 26.3;
lon_factor = 245.5985;
break;
case 7:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_no, options);
lat_max = 71.5;
lat_factor = 73.025;
lon_min = 4.1;
lon_factor = 34.5985;
break;
case 8:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_pl, options);
lat_max = 55.2;
lat_factor = 155.025;
lon_min = 13.8;
lon_factor = 100.5985;
break;
case 9:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_ro, options);
lat_max = 48.5;
lat_factor = 139.025;
lon_min = 20.0;
lon_factor = 99.5985;
break;
case 10:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_sk, options);
lat_max = 49.8;
lat_factor = 245.025;
lon_min = 16.6;
lon_factor = 160.5985;
break;
case 11:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_tr, options);
lat_max = 42.5;
lat_factor = 52.0;
lon_min = 25.4;
lon_factor = 44.0;
break;
case 12:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_irl, options);
lat_max = 55.6;
lat_factor = 232.0;
lon_min = -11.0;
lon_factor = 140.0;
break;
case 13:
src = BitmapFactory.decodeResource(getResources(), R.drawable.map_cz, options);
lat_max = 51.3;
lat_factor = 178.0;
lon_min = 11.8;
lon_factor = 116.0;
}

Paint paint = new Paint();
paint.setAntiAlias(true);
paint.setColor(Color.RED);

// decodeResource returns an immutable bitmap, so a mutable ARGB_8888 copy is made for the Canvas
// to draw on.
Bitmap dest = Bitmap.createBitmap(src);
dest = dest.copy(Bitmap.Config.ARGB_8888, true);
Canvas canvas = new Canvas(dest);

// Linear projection: degrees from the map's top-left corner times pixels per degree
double x = (laenge - lon_min) * lon_factor;
// For case 0 with latitude 52.5 and longitude 13.4, x = (13.4 − 5.4165288) × 85.212298 ≈ 680.3 and
// y = (55.110111978 − 52.5) × 128.8828377 ≈ 336.4.
double y = (lat_max - breite) * lat_factor;

// The radius of 10 is in bitmap pixels; a point outside the map's range falls off the bitmap and
// is not seen.
canvas.drawCircle((float) x, (float) y, 10.0F, paint);

ImageView imageView = findViewById(R.id.imageView2);
// Lets the ImageView resize its bounds to keep the bitmap's aspect ratio.
imageView.setAdjustViewBounds(
true);
imageView.setImageBitmap(dest);

TextView lizenz = findViewById(R.id.lizenzinfo);
lizenz.setText(Html.fromHtml("Karte: KartenWerk, Lizenz:<a href=http://creativecommons.org/licenses/by-sa/3.0/de/legalcode> Creative Commons by-sa-3.0 de"));





// LinkMovementMethod makes the anchor in the licence text respond to taps; without it, the link is
// shown but does nothing.
lizenz.setMovementMethod(LinkMovementMethod.getInstance());
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
// The up arrow enabled earlier arrives as android.R.id.home, and tapping it closes the activity.
if (item.getItemId()==android.R.id.home) {
finish();
}

return super.onOptionsItemSelected(item);
}


/**
 * Treats a fling as horizontal when it moves under 100 pixels vertically, at least 150
 * horizontally and at least 100 in horizontal speed, and as vertical by the mirrored test. Only a
 * horizontal fling to the left finishes the activity.
 */
class SwipeListener extends GestureDetector.SimpleOnGestureListener {
@Override
public boolean onFling(MotionEvent e1, MotionEvent e2,
float velocityX, float velocityY) {
float diffX = e2.getX() - e1.getX();
// diffX is end minus start, so a move to the right is positive; diffY is start minus end, so a
// move upward is positive.
float diffY = e1.getY() - e2.getY();
boolean result = false;

if (Math.abs(diffY) < 100.0F && Math.abs(velocityX) >= 100.0F && Math.abs(diffX) >= 150.0F) {
// Example: a start x of 400 and an end x of 200 give a diffX of −200, which finishes the activity;
// a fling to the right is consumed but does nothing.
if (!(diffX > 0.0F)) {
Karte.this.finish();
}
result = true;
} else if (Math.abs(diffX) < 100.0F && Math.abs(velocityY) >= 100.0F && Math.abs(diffY) >= 150.0F) {
result = true;
}

// A fling that fits neither test returns false and is left unhandled.
return result;
}
}
}
