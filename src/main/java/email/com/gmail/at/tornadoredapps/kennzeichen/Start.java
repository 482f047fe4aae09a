/*
 * Provides a licence-plate lookup screen: the user picks a country in a spinner, types up to four
 * characters, and each change runs plates.PlateLookup and shows the returned row in several text
 * views. The shared fields countryIndex, plate, resultIndex, plateInfo and the map coordinates are
 * written by showPlate and nextKennzeichen and read by the menu handler, which passes them to
 * Karte. So showPlate has to run before nextKennzeichen or the map item can use real data. Ads
 * start only once the UMP consent state allows it, either right away in onCreate or from the
 * consent callback, and a one-shot flag makes the two paths converge on a single initialization.
 */
package email.com.gmail.at.tornadoredapps.kennzeichen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class Start extends AppCompatActivity {

    /**
     * Spinner position of the chosen country, passed to every lookup and sent to Karte as "Land";
     * the default 0 matches the "Deutschland" title set in onCreate.
     */
    int countryIndex;
    /**
     * Which of the current query's matches is displayed; showPlate resets it to 0 and
     * nextKennzeichen advances it, wrapping back to 0 after count-1.
     */
    int resultIndex;
    /**
     * Latitude of the shown entry, parsed from plateInfo[7] or 0 when that is null; sent to Karte
     * as "Map1".
     */
    double mapLatitude;
    /**
     * Longitude of the shown entry, parsed from plateInfo[8] or 0 when that is null; sent to Karte
     * as "Map2".
     */
    double mapLongitude;
    /**
     * Query string last given to showPlate; nextKennzeichen repeats the lookup with it, so cycling
     * stays on that query even if the field text differs.
     */
    String plate;
    /**
     * Row returned by the lookup, read by position: 0 to 2 fill the three result views, 3 is a
     * vehicle count, 4 a replacement plate, 6 a note, 7 and 8 coordinates, and 11 the number of
     * matches as a decimal string.
     */
    String plateInfo[];
    private plates.PlateLookup plateLookup;
    /**
     * Tracks whether adView is currently a child of lay1; touching the spinner removes it, and
     * selection or text changes add it back only when this is false, because adding a view that
     * already has a parent throws IllegalStateException.
     */
    boolean adAttached=true;
    /**
     * Match count parsed from plateInfo[11], refreshed by both showPlate and nextKennzeichen.
     */
    int count=0;

    //DSGVO
    private ConsentInformation consentInformation;
    /**
     * One-shot guard so MobileAds initialization and the first ad request happen once per activity
     * even though onCreate and the consent callback can both reach initAds.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);


    /**
     * Rejects an inserted chunk as a whole if any character is not a letter or digit: returning ""
     * inserts nothing, returning null accepts the source unchanged, so pasting "AB-1" inserts
     * nothing at all.
     */
    InputFilter alphanumericFilter = new InputFilter()
    {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /** Keeps only letters, digits and spaces; other characters are dropped.
     */
    InputFilter sanitizeFilter = new InputFilter() {
        private boolean isAllowedChar(char c) {
            if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                return true;
            }
            return false;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int destStart, int destEnd) {
            // Collects the allowed characters of the inserted range, so typing or pasting "A-1 B"
            // yields "A1 B".
            StringBuilder sb = new StringBuilder(end - start);
            boolean modified = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowedChar(c)) {
                    sb.append(c);
                } else {
                    modified = true;
                }
            }
            // Null tells the framework to keep the source as is, which avoids building a copy in
            // the common case where every character passes.
            if (!modified) {
                return null;  // unchanged
            }
            // When the source carries spans, the filtered text is wrapped in a SpannableString and
            // spans from the source are copied onto it starting at offset 0.
            if (source instanceof Spanned) {
                SpannableString result = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned)source, start, sb.length(), null, result, 0);
                return result;
            } else {
                return sb;
            }
        }
    };

    /**
     * getAndSet returns the previous value, so only the first caller sees false and continues;
     * every later call returns at once.
     */
    private void initAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        // loadAd looks up adView in the inflated layout, so this must not run before
        // setContentView; onCreate calls it only afterwards.
        MobileAds.initialize(this);
        loadAd();
    }

    /**
     * Result callback of the consent form flow; an error is only logged, and the method still
     * rebuilds the menu and starts ads if canRequestAds allows it.
     */
    private void onConsentUpdate(FormError requestConsentError) {
        if (requestConsentError != null) {
            // Consent gathering failed.
            Log.w("MyActivity", String.format("%s: %s",
                    requestConsentError.getErrorCode(),
                    requestConsentError.getMessage()));
        }

        // Consent has been gathered.
        if (isPrivacyOptionsRequired()) {
            // Regenerate the options menu to include a privacy setting.
            invalidateOptionsMenu();
        }

        // Initialize the Google Mobile Ads SDK if they aren't initialized already.
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    /**
     * Success callback of requestConsentInfoUpdate; the updated consent state is needed before
     * deciding whether a form must be shown.
     */
    private void requestConsentInfo() {
        // Shows the consent form only if it is required. onConsentUpdate runs afterwards, with a
        // FormError when gathering failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                Start.this,
                // Consent has been gathered.
                Start.this::onConsentUpdate);
    }

    /**
     * Failure callback of requestConsentInfoUpdate; it starts nothing, but onCreate's own
     * canRequestAds check can still start ads from consent stored earlier.
     */
    private static void logConsentError(FormError requestConsentError) {
        Log.w("MyActivity", String.format("%s: %s",
                requestConsentError.getErrorCode(),
                requestConsentError.getMessage()));
    }

    /**
     * Dismiss callback for the privacy options form opened from the menu; any FormError passed in
     * is ignored.
     */
    private static void onConsentFormDismissed(FormError formError) {
    }

    /**
     * Issues a fresh ad request on the layout's adView; reached only through initAds, so there is
     * one request per activity instance.
     */
    void loadAd(){
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Get data from lookup
     *
     * @param plateTyped data to lookup
     */
    void showPlate(String plateTyped) {
        // Looks up the first match (index 0) for the typed text and fills the views; an empty
        // string is looked up too, since the text watcher passes the field text after every edit,
        // including deletion to empty.
        TextView kreis = findViewById(R.id.kreis);
        TextView abgeleitet = findViewById(R.id.abgeleitet);
        TextView bundesland = findViewById(R.id.bundesland);
        TextView anzahl = findViewById(R.id.anzahl);
        ImageButton next = findViewById(R.id.nextButton);
        plate = plateTyped;
        resultIndex = 0;
        // Requires plateLookup from onCreate, and the returned array must hold at least twelve
        // entries because index 11 is read below.
        plateInfo = plateLookup.lookup(plateTyped,countryIndex,0);
        // Displays first value in list for this lookup
        kreis.setText(plateInfo[0]);
        abgeleitet.setText(plateInfo[1]);
        bundesland.setText(plateInfo[2]);
        // For position 8 (titled Polen) the bundesland view is hidden on selection, so its value
        // is shown in brackets after the derived name instead, e.g. "X (Y)".
        boolean polen =  countryIndex == 8;
        if (polen & plateInfo[1] != null) {abgeleitet.setText(plateInfo[1] + " (" + plateInfo[2] + ")");}

        // Gets map coordinates for the current value
        if (plateInfo[7] != null){
        mapLatitude=Double.parseDouble(plateInfo[7]);
        }
        else
            mapLatitude=0;
        if (plateInfo[8] != null){
            mapLongitude=Double.parseDouble(plateInfo[8]);
        }
        else
            mapLongitude=0;
        //Shows approx. number of vehicles with selected plate, if available
        anzahl.setText("");
        if (!((plateInfo[3] == null) || plateInfo[3].isEmpty()))
            {anzahl.setText("(ca. " + plateInfo[3] +
                    " Fahrzeuge mit diesem Kennzeichen)");}
        if (!((plateInfo[4] == null) || plateInfo[4].isEmpty()))
           {anzahl.setText("(wird nicht mehr ausgegeben, neues Kennzeichen: " + plateInfo[4] + ")");}


        // Activates list button to see more items when available
        count = plateInfo[11] != null ? Integer.parseInt(plateInfo[11]) : 0;
        // The next button appears only for Germany (countryIndex 0), with a non-empty query and
        // more than one match; for example, count 3 shows it and count 1 hides it.
        if (count>1 && (countryIndex == 0) && !plate.isEmpty()){
            next.setVisibility(View.VISIBLE);
            // In that case a note in entry 6 takes precedence; a blank or single-space note falls
            // back to the vehicle-count text.
            if (!plateInfo[6].isEmpty() && !plateInfo[6].equals(" ")) {
                anzahl.setText("(" + plateInfo[6] + ")");}
            else if(!(plateInfo[3] == null || plateInfo[3].isEmpty()))
            {anzahl.setText("(ca. " + plateInfo[3] +
                    " Fahrzeuge mit diesem Kennzeichen)");}
        }
        else
            next.setVisibility(View.GONE);
    }

    /**
     * Used to decide whether the dsgvo menu item is shown; it needs consentInformation, so it is
     * valid only after onCreate has assigned it.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
    /**
     * Takes a View so it can serve as the next button's click handler; it advances to the
     * following match of the saved query.
     */
    public void nextKennzeichen(View v){
        TextView kreis = findViewById(R.id.kreis);
        TextView abgeleitet = findViewById(R.id.abgeleitet);
        TextView bundesland = findViewById(R.id.bundesland);
        TextView anzahl = findViewById(R.id.anzahl);
        // Recounts from the row currently shown, so the wrap-around limit follows the latest
        // lookup.
        count = plateInfo[11] != null ? Integer.parseInt(plateInfo[11]) : 0;
        // Goes to next item in lookup
        if(count>0){
        // Cycles through the matches: with count 3 the index goes 0, 1, 2, 0.
        if (resultIndex<count-1) resultIndex++; else resultIndex=0;
        // Uses the saved plate rather than the field text, so the match order stays tied to the
        // query that produced count.
        plateInfo = plateLookup.lookup(plate,countryIndex,resultIndex);
        kreis.setText(plateInfo[0]);
        abgeleitet.setText(plateInfo[1]);
        bundesland.setText(plateInfo[2]);
        if (plateInfo[7] != null){
            mapLatitude=Double.parseDouble(plateInfo[7]); }
        else
            mapLatitude=0;
        if (plateInfo[8] != null){
            mapLongitude=Double.parseDouble(plateInfo[8]);
        }
        else
            mapLongitude=0;
        // A non-blank note wins here; otherwise the same rule as in showPlate applies, with a
        // replacement plate overriding the vehicle count.
        if(plateInfo[6] != null && (!plateInfo[6].equals("")) && !plateInfo[6].equals(" ")){
            anzahl.setText("(" + plateInfo[6] + ")");}
        else {
            anzahl.setText("");
            if (!((plateInfo[3] == null) || plateInfo[3].isEmpty()))
                {anzahl.setText("(ca. " + plateInfo[3] +
                        " Fahrzeuge mit diesem Kennzeichen)");}
            if (!((plateInfo[4] == null) || plateInfo[4].isEmpty()))
                {anzahl.setText("(wird nicht mehr ausgegeben, neues Kennzeichen: " + plateInfo[4] + ")");}
        }
        }
    }

    /**
     * Order matters: the layout is inflated before any findViewById, the lookup is built before
     * any showPlate, and consent is requested asynchronously, so ads start either here or later in
     * the callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);//fügt Layout in die Activity ein
        plateLookup = new plates.PlateLookup(this);

        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The update runs in the background; its success callback leads to the form flow, and its
        // failure callback only logs.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this, params,
                // Consent gathering success.
                this::requestConsentInfo,
                // Consent gathering failure.
                Start::logConsentError);


        // Checks consent cached from earlier sessions so ads can start without waiting for the
        // callback; initAds ignores a second call.
        if (consentInformation.canRequestAds()) {
            initAds();
        }

        final ActionBar actionBar = this.getSupportActionBar();
        // The initial title matches spinner position 0 and the default countryIndex of 0.
        actionBar.setTitle("Deutschland");
        final EditText message= findViewById(R.id.edit_message);
        final android.widget.ImageView flags = findViewById(R.id.imageView);
        final android.widget.RelativeLayout lay= findViewById(R.id.lay);

        // Filters apply in order: sanitize, upper-case, then cap at four characters, so pasting
        // "ab-cde" into an empty field becomes "abcde", then "ABCDE", then "ABCD".
        message.setFilters(new InputFilter[]{sanitizeFilter, new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});
        final android.widget.Spinner spinner = findViewById(R.id.spinner);
        final AdView adView = findViewById(R.id.adView);
// Create an ArrayAdapter using the string array and a default spinner layout.
        android.widget.ArrayAdapter<CharSequence> adapter = android.widget.ArrayAdapter.createFromResource(this,
                R.array.laender, android.R.layout.simple_spinner_item);//erstellt adapter
// Specify the layout to use when the list of choices appears.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner.
        spinner.setAdapter(adapter);
        // On the first touch, the ad view is detached from lay1 before the dropdown opens;
        // returning false lets the spinner still handle the touch and open.
        spinner.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                //Is invoked when spinner is first clicked.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    android.widget.RelativeLayout layout = findViewById(R.id.lay1);
                    android.view.View view = layout.findViewById(R.id.adView);
                    layout.removeView(view);
                    adAttached=false;
                }
                return false;
            }
        });
        // Each known position sets the flag, title, background, countryIndex and label visibility,
        // then re-runs the lookup on the current text so the result follows the new country
        // without retyping.
        spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parentView, android.view.View selectedItemView, int position, long id) {
                final android.widget.TextView bundesland = findViewById(R.id.bundesland);
                final android.widget.TextView bundeslandLabel = findViewById(R.id.textView5);
                final android.widget.TextView abgeleitetLabel = findViewById(R.id.textView3);

                // Position 11 (Türkei) switches to a numeric keyboard with a hint, and every other
                // position restores text input.
                if (position == 11) {message.setInputType(InputType.TYPE_CLASS_NUMBER);message.setHint("Provinz");}
                else {message.setInputType(InputType.TYPE_CLASS_TEXT);message.setHint("");}
                if (position == 0) {
                    flags.setImageResource(R.drawable.de);
                    actionBar.setTitle("Deutschland");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.VISIBLE);
                    bundeslandLabel.setVisibility(android.view.View.VISIBLE);
                    // Unlike the text watcher, selection skips the lookup when the field is empty,
                    // so the previous result stays visible.
                    if (message.getText().toString().length() > 0){
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 1) {
                    flags.setImageResource(R.drawable.at);
                    actionBar.setTitle("Österreich");
                    lay.setBackgroundResource(R.drawable.rounded_at);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.VISIBLE);
                    bundeslandLabel.setVisibility(android.view.View.VISIBLE);
                    if (message.getText().toString().length() > 0){
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 3) {
                    flags.setImageResource(R.drawable.ch);
                    actionBar.setTitle("Schweiz");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 7) {
                    flags.setImageResource(R.drawable.no);
                    actionBar.setTitle("Norwegen");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Provinz (Fylke):");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 8) {
                    flags.setImageResource(R.drawable.pl);
                    actionBar.setTitle("Polen");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Woiwodschaft:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 2) {
                    flags.setImageResource(R.drawable.bg);
                    actionBar.setTitle("Bulgarien");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Bulgarisch:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 10) {
                    flags.setImageResource(R.drawable.sk);
                    actionBar.setTitle("Slowakei");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 5) {
                    flags.setImageResource(R.drawable.hr);
                    actionBar.setTitle("Kroatien");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Städte:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 6) {
                    flags.setImageResource(R.drawable.md);
                    actionBar.setTitle("Moldawien");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 9) {
                    flags.setImageResource(R.drawable.ro);
                    actionBar.setTitle("Rumänien");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Hauptort:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 11) {
                    flags.setImageResource(R.drawable.tr);
                    actionBar.setTitle("Türkei");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 4) {
                    flags.setImageResource(R.drawable.uk);
                    actionBar.setTitle("Großbritannien");
                    lay.setBackgroundResource(R.drawable.rounded_uk);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Gebiet:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 12) {
                    flags.setImageResource(R.drawable.irl);
                    actionBar.setTitle("Irland");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Irisch:");
                    if (message.getText().toString().length() > 0) {
                        showPlate(message.getText().toString());
                    }
                }
                if (position == 13) {
                    flags.setImageResource(R.drawable.cz);
                    actionBar.setTitle("Tschechien");
                    lay.setBackgroundResource(R.drawable.rounded);
                    countryIndex=position;
                    bundesland.setVisibility(android.view.View.GONE);
                    bundeslandLabel.setVisibility(android.view.View.GONE);
                    abgeleitetLabel.setText("Hauptort:");
                    // With text "5A" the lookup receives "A", and that shortened string becomes
                    // the saved plate; the text watcher still passes the full text unchanged.
                    if (message.getText().toString().length() > 0) {
                        // Czech lookups skip the first typed character
                        if (message.getText().toString().length() < 2) {
                            showPlate(message.getText().toString());
                        } else showPlate(message.getText().toString().substring(1));
                    }
                }
                // Positions 0, 1 and 3 set no label in their own branches, so they share this one
                // after the branch has run.
                if (position == 1 | position == 0 | position == 3) {abgeleitetLabel.setText("Abgeleitet von:");}
                // Restores the ad view removed on spinner touch; adView is the instance captured
                // in onCreate, so the same view is reattached.
                if(!adAttached){
                    RelativeLayout layout = findViewById(R.id.lay1);
                    layout.addView(adView);
                    adAttached=true;
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parentView) {
                // Only logs; the previous country, labels and result stay as they were.
                Log.v("MyActivity", "away clicked");
            }

        });

        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        message.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit, so each keystroke resets resultIndex and shows
                        // the first match for the new text.
                        showPlate(message.getText().toString().toUpperCase());
                        // Typing also reattaches the ad if a spinner touch detached it and no
                        // selection followed.
                        if(!adAttached){
                            RelativeLayout layout = findViewById(R.id.lay1);
                            layout.addView(adView);
                            adAttached=true;
                        }
                    }
                }

        );

            }


    /**
     * The dsgvo item is hidden unless privacy options are required; onConsentUpdate calls
     * invalidateOptionsMenu so this runs again once consent is known.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.start, menu);

        // Show the privacy options in the menu if they are required.
        menu.findItem(R.id.dsgvo_action).setVisible(isPrivacyOptionsRequired());
        
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The settings item closes the activity.
        if (id == R.id.action_settings ){
            finish();
            return true;
        }
            // No return follows, so after the form is shown control continues to the checks below
            // and ends in super.onOptionsItemSelected.
            if(id == R.id.dsgvo_action)

            {
                UserMessagingPlatform.showPrivacyOptionsForm(
                        this,
                        // Callback if the form is dismissed.
                        Start::onConsentFormDismissed);
            }




        // The map opens only when a district is shown and the entry is not marked "landesweit" or
        // "bundesweit"; otherwise the click is consumed with no action.
        if (id == R.id.karte ){
            TextView kreis = findViewById(R.id.kreis);
            TextView abgeleitet = findViewById(R.id.abgeleitet);
            TextView bundesland = findViewById(R.id.bundesland);
            if(!kreis.getText().toString().equals("") && !(abgeleitet.getText().toString().equals("landesweit"))&& !(bundesland.getText().toString().equals("bundesweit"))){
            Intent karteIntent = new Intent(Start.this, Karte.class);//definiert intent

            karteIntent.putExtra("Kennzeichen", kreis.getText().toString());
            // Coordinates come from the last showPlate or nextKennzeichen call, and are 0 when the
            // entry had none.
            karteIntent.putExtra("Map1", mapLatitude);
            karteIntent.putExtra("Map2", mapLongitude);
            karteIntent.putExtra("Land", countryIndex);

            startActivity(karteIntent);
            return true;
            }
            else return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
