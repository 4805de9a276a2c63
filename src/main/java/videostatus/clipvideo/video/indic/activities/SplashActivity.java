/*
 * Shows the splash layout, then after SPLASH_TIMEOUT milliseconds marks screen 1 as current,
 * registers for the first ad broadcast and opens the dashboard with a fade. Both next and the
 * receiver go through startMainScreen, which unregisters the receiver before starting the
 * dashboard and finishing.
 */
package videostatus.clipvideo.video.indic.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.R;

public class SplashActivity extends Activity {
  /**
   * Delay in milliseconds, read once in onCreate, so setting it after onCreate does not move the
   * posted run.
   */
  public int SPLASH_TIMEOUT = 2000;
  BroadcastReceiver breciver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      startMainScreen(Teamindic_DashBoardActivity.class);
    }
  };
  private Handler handler = new Handler();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    handler.postDelayed(splashRun, SPLASH_TIMEOUT);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A splash screen left before the timeout opens nothing.
    handler.removeCallbacks(splashRun);
  }

  private Runnable splashRun = new Runnable() {
    @Override public void run() {
      App.screenindex = 1;
      registerReceiver(breciver, new IntentFilter(App.ONSHOWADBRODCAST1));
      next();
    }
  };

  private void startMainScreen(Class<?> startClass) {
    // unregisterReceiver throws if the receiver is not registered, so this path depends on
    // splashRun having registered it first.
    unregisterReceiver(breciver);
    startActivity(new Intent(getContext(), startClass));
    overridePendingTransition(R.anim.fade_hold, R.anim.fade);
    finish();
  }

  private SplashActivity getContext() {
    return this;
  }

  public void next() {

    startMainScreen(Teamindic_DashBoardActivity.class);
  }
}
