/*
 * Started by the dashboard's Back press when AD_SCREEN_VISIBLE is "YES". Because finish is called
 * inside onCreate, its window never appears.
 */
package videostatus.clipvideo.video.indic.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * The exit ad screen. With no ad network to show, it finishes at once, which ends the app.
 */
public class AdActivityFirst extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
