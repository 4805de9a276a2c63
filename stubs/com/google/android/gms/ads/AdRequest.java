/*
 * Stand-in for the Google Mobile Ads SDK (not served from a public registry). It never loads an
 * ad, so the app always takes its path without an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Ignores the id, which the SDK registers as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
