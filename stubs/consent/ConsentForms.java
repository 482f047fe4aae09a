// Stand-in for the ad-consent service's forms (not served here): there is no form to show, so consent
// counts as gathered and each callback runs with no error.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForms {
    private ConsentForms() {
    }

    public static ConsentState consentState(Context context) {
        return new ConsentState(context);
    }

    public static void loadAndShowIfRequired(Activity activity, ConsentError.Callback onDone) {
        ConsentState.store(activity).edit().putBoolean("gathered", true).apply();
        onDone.onDone(null);
    }

    /** Calls back on the main thread once the (absent) options form is dismissed. */
    public static void showPrivacyOptions(Activity activity, ConsentError.Callback onDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.onDone(null));
    }
}
