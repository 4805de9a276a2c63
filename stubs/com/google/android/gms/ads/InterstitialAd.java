/*
 * Stand-in for the Google Mobile Ads SDK (not served from a public registry). It never loads an
 * ad, so the app always takes its path without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** No ad network: nothing is ever loaded. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false here, while the SDK returns true after a load completes.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
