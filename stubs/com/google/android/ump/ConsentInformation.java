// Stand-in for the ad-consent service's consent information (not served here). It answers as the
// service does for a user in the EU with no form to fill in: the update succeeds, privacy options are
// required, and ads may be requested once consent was gathered (kept in the app's preferences).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences store;
    private boolean updated;

    ConsentInformation(Context context) {
        store = store(context);
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    /** Succeeds, calling back later on the main thread as the service does. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return store.getBoolean("gathered", false);
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return updated ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
