/*
 * Stand-in for the Facebook Audience Network SDK (not served from a public registry). It never
 * loads an ad, so the app always takes its path without an ad.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** No ad network: nothing is ever loaded. */
    public void loadAd() {
    }

    /**
     * Always false here, while the SDK reports true after an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
