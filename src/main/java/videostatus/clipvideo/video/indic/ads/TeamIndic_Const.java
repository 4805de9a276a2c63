/*
 * Mutable static switches read at run time by the ad code and the dashboard. Tests change
 * AD_SCREEN_VISIBLE and put it back afterwards.
 */
package videostatus.clipvideo.video.indic.ads;

public class TeamIndic_Const {

    public static boolean is_Ads_Active = true;
    // Empty: no StartApp ad is shown.
    public static String START_APP_ID = "";
    // "YES": Back on the dashboard leaves through AdActivityFirst.
    public static String AD_SCREEN_VISIBLE = "NO";
}
