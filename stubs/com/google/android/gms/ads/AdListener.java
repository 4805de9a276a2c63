/*
 * Stand-in for the Google Mobile Ads SDK (not served from a public registry). It never loads an
 * ad, so the app always takes its path without an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
