/*
 * Static getters for the interstitial unit id strings, one per ad network. Each getter returns a
 * fixed literal.
 */
package videostatus.clipvideo.video.indic.ads;

public class Constant {

    // Placeholder unit ids: the ad SDKs here are stand-ins that never load an ad.
    public static String Admob_INTRESTITIAL() {
        return "admob-interstitial-placeholder";
    }

    public static String Fb_INTRESTITIAL() {
        return "fb-interstitial-placeholder";
    }
}
