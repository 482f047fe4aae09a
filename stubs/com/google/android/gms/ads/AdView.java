// Stand-in for the ad SDK's banner view (not served here): a plain view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private int requests;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and counts it; nothing is fetched or shown. */
    public void loadAd(AdRequest request) {
        requests++;
    }

    /** How many requests this view was given. */
    public int getRequestCount() {
        return requests;
    }
}
