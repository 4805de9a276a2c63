/*
 * Both methods write an error-level log line under the one shared tag, so they behave identically.
 */
package videostatus.clipvideo.video.indic.utils;

import android.util.Log;

public class AppLog {

    private static final String TAG = "VideoApp";

    public static void logE(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
