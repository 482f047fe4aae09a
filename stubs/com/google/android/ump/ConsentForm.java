// Stand-in for the ad-consent service's form (not served here): only its dismissed callback.
package com.google.android.ump;

public interface ConsentForm {
    /** Receives the outcome of a form: null when it succeeded. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
