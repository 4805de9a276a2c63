/*
 * Stand-in for the StartApp SDK (not served from a public registry). There is no ad network, so
 * nothing is shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    /**
     * Shows nothing, unlike the SDK, which displays an ad.
     */
    public static void showAd(Context context) {
    }
}
