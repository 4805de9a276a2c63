/*
 * Holds process-wide state: a reference to the one application object, set when it is created, and
 * a screen index that picks which of four broadcast actions sendbrodcast sends, so only the screen
 * listening for it reacts.
 */
package videostatus.clipvideo.video;

import android.app.Application;
import android.content.Intent;

public class App extends Application {

  int countAdd;

  public static String ONSHOWADBRODCAST1 = "ShowAdBrodcast1";
  public static String ONSHOWADBRODCAST2 = "ShowAdBrodcast2";
  public static String ONSHOWADBRODCAST3 = "ShowAdBrodcast3";
  public static String ONSHOWADBRODCAST4 = "ShowAdBrodcast4";
  public static boolean isOpen = false;
  public static int screenindex = 1;
  private static App app;

  /**
   * Returns null until onCreate has run.
   */
  public static App getInstance() {
    return app;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
  }

  /**
   * A screenindex outside 1 to 4 sends nothing.
   */
  public void sendbrodcast() {
    if (screenindex == 1) {
      sendBroadcast(new Intent(ONSHOWADBRODCAST1));
    } else if (screenindex == 2) {
      sendBroadcast(new Intent(ONSHOWADBRODCAST2));
    } else if (screenindex == 3) {
      sendBroadcast(new Intent(ONSHOWADBRODCAST3));
    } else if (screenindex == 4) {
      sendBroadcast(new Intent(ONSHOWADBRODCAST4));
    }
  }

  public void showAd() {
    countAdd++;
  }
}
