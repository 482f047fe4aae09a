// Stand-in for the ad-consent service's forms (not served here): there is no form to show, so consent
// counts as gathered and each callback runs with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener onDismissed) {
        ConsentInformation.store(activity).edit().putBoolean("gathered", true).apply();
        onDismissed.onConsentFormDismissed(null);
    }

    /** Calls back on the main thread once the (absent) options form is dismissed. */
    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener onDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.onConsentFormDismissed(null));
    }
}
