/*
 * Lists the videos of one category. onCreate reads the category id and title from the intent and,
 * when urlid is 1, sends a request whose JSON reply onTaskCompleted turns into LatestModel entries
 * for the adapter. Tapping a row records its position and opens the description screen with that
 * entry's fields. While resumed, the activity marks itself screen 3 and listens for the third ad
 * broadcast, which reopens the last tapped entry.
 */
package videostatus.clipvideo.video.indic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.adapter.NewVideoAdapter;
import videostatus.clipvideo.video.indic.api.AsyncTaskCompleteListener;
import videostatus.clipvideo.video.indic.api.RequestApiController;
import videostatus.clipvideo.video.indic.model.LatestModel;
import videostatus.clipvideo.video.indic.utils.AppConstant;
import videostatus.clipvideo.video.indic.utils.AppLog;

public class Teamindic_CategoryVideoActivity extends AppCompatActivity
    implements AdapterView.OnItemClickListener, AsyncTaskCompleteListener {

  /**
   * Registered in onResume and unregistered in loadnext or onDestroy; receiverRegistered tracks
   * which, so it is never registered or unregistered twice.
   */
  BroadcastReceiver breciver = new AdBroadcastReceiver();
  private boolean receiverRegistered;
  TextView cat_title;
  int indexs;
  private ListView lstVideo;
  private ImageView backarrow;
  private NewVideoAdapter adapter;
  private List<LatestModel> list = new ArrayList<>();
  private String name;
  private String catid, app_name;

  @Override public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    return super.onCreateView(parent, name, context, attrs);
  }

  @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
    return super.onCreateView(name, context, attrs);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (receiverRegistered) {
      unregisterReceiver(breciver);
    }
  }

  /**
   * Unregisters first so broadcasts are not received while the description screen is on top;
   * onResume registers again on return. Throws IndexOutOfBoundsException if i is not a valid list
   * position.
   */
  public void loadnext(int i) {
    if (receiverRegistered) {
      unregisterReceiver(breciver);
      receiverRegistered = false;
    }

    Intent in = new Intent(this, Teamindic_VideoDescriptionActivity.class);
    in.putExtra("keycode", list.get(i).KeyCode);
    in.putExtra("bigThumb", list.get(i).bigThumb);
    in.putExtra("name", list.get(i).name);
    in.putExtra("description", list.get(i).description);
    in.putExtra("app_name", app_name);
    startActivity(in);
  }

  @Override protected void onResume() {
    super.onResume();
    App.screenindex = 3;
    if (!receiverRegistered) {
      registerReceiver(breciver,new IntentFilter(App.ONSHOWADBRODCAST3));
      receiverRegistered = true;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_latest);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    catid = getIntent().getStringExtra("catid");
    name = getIntent().getStringExtra("name");
    app_name = getIntent().getStringExtra("app_name");
    // Defaults to 0 when absent, in which case no request is sent and the list stays empty.
    int urlId = getIntent().getIntExtra("urlid", 0);

    cat_title = (TextView) findViewById(R.id.cat_title);
    lstVideo = (ListView) findViewById(R.id.lstVideo);
    lstVideo.setOnItemClickListener(this);
    adapter = new NewVideoAdapter(this, R.layout.list_itemdemo, list);
    lstVideo.setAdapter(adapter);
    cat_title.setText(name);
    backarrow = (ImageView) findViewById(R.id.backarrow);
    backarrow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
    if (urlId == 1) {
      Map<String, String> params = new HashMap<>();
      params.put("url", AppConstant.MAIN_URL1);
      params.put("cat", catid);
      // This activity is the listener; onTaskCompleted acts only when type is 1.
      new RequestApiController(this, params, true, 1, "POST", this);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Kept so the ad broadcast receiver can reopen the same entry later.
    indexs = position;
    next(position);


  }

  public void next(int position) {
    loadnext(position);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * A null response is ignored. Each element needs id, name, keycode and description strings;
   * thumbnails come from the keycode, so keycode abc gives .../vi/abc/default.jpg and
   * .../vi/abc/0.jpg.
   */
  @Override public void onTaskCompleted(String response, boolean isshowloading, int type) {
    if (type == 1) {
      if (response == null) {

      } else {
        JSONArray jsa;
        try {
          jsa = new JSONArray(response);
          // The list is cleared before parsing. If a later entry lacks a field, the list keeps
          // only the entries read before that entry.
          list.clear();
          for (int i = 0; i < jsa.length(); i++) {
            LatestModel usr = new LatestModel();
            JSONObject job = jsa.getJSONObject(i);
            usr.id = job.getString("id");
            usr.name = job.getString("name");
            usr.KeyCode = job.getString("keycode");
            usr.description = job.getString("description");
            usr.smallThumb = "http://img.youtube.com/vi/" + usr.KeyCode + "/default.jpg";
            usr.bigThumb = "http://img.youtube.com/vi/" + usr.KeyCode + "/0.jpg";
            list.add(usr);
          }
          adapter.notifyDataSetChanged();
        } catch (Exception e) {
          e.printStackTrace();
          adapter.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * Errors are ignored, leaving the list as it was.
   */
  @Override public void onError(Object error, boolean isshowloading, int type) {

  }

  class AdBroadcastReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      AppLog.e("App.ONSHOWADBRODCAST2");
      // The bound check covers a list reloaded with fewer entries since the tap; indexs starts at
      // 0, so a broadcast before any tap opens the first entry if there is one.
      if (indexs < list.size()) {
        loadnext(indexs);
      }
    }
  }
}
