/*
 * Lists the videos of one category and opens a description screen for the tapped video.
 * onCreateView reads the category from the arguments and binds the adapter to the shared list. For
 * urlId 1 it posts the category id, and the JSON array reply replaces the rows in server order,
 * with thumbnail paths derived from each keycode. A tap opens the description screen directly. An
 * ad broadcast received while the receiver is registered reopens the last tapped index.
 * Registration happens on resume and is dropped before each launch, so at most one
 * broadcast-driven launch follows a resume.
 */
package videostatus.clipvideo.video.indic.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.activities.Teamindic_VideoDescriptionActivity;
import videostatus.clipvideo.video.indic.adapter.NewVideoAdapter;
import videostatus.clipvideo.video.indic.adapter.Rotate3dAnimation;
import videostatus.clipvideo.video.indic.api.AsyncTaskCompleteListener;
import videostatus.clipvideo.video.indic.api.RequestApiController;
import videostatus.clipvideo.video.indic.model.CategoryModel;
import videostatus.clipvideo.video.indic.model.LatestModel;
import videostatus.clipvideo.video.indic.utils.AppConstant;
import videostatus.clipvideo.video.indic.utils.AppLog;

public class NewVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener, AsyncTaskCompleteListener {

    private ListView lstVideo;
    private NewVideoAdapter adapter;
    /**
     * Last tapped row, read by the receiver; it stays 0 until the first tap.
     */
    int indexs;
    BroadcastReceiver breciver = new AdBroadcastReceiver();
    /**
     * Guards register and unregister so neither is done twice in a row.
     */
    private boolean receiverRegistered;

    CategoryModel cm = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(breciver);
        }
    }

    /**
     * Passes the keycode, large thumbnail, name, description and category name. Position must be
     * valid for list; the receiver checks this, and a tap supplies a valid index.
     */
    public void loadnext(int position) {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(breciver);
            receiverRegistered = false;
        }
        Intent in = new Intent(getContext(), Teamindic_VideoDescriptionActivity.class);
        in.putExtra("keycode", list.get(position).KeyCode);
        in.putExtra("bigThumb", list.get(position).bigThumb);
        in.putExtra("name", list.get(position).name);
        in.putExtra("description", list.get(position).description);
        in.putExtra("app_name", cm.name);
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the global screen index to 3 on every resume, before the receiver is registered.
        App.screenindex=3;
        if (!receiverRegistered) {
            getActivity().registerReceiver(breciver, new  IntentFilter(App.ONSHOWADBRODCAST3));
            receiverRegistered = true;
        }
    }

    public void next(int index) {
        loadnext(index);
    }

    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced.
     */
    private List<LatestModel> list = new ArrayList<LatestModel>();

    public static NewVideoFragment getInstance(CategoryModel category) {
        NewVideoFragment f = new NewVideoFragment();
        Bundle b = new Bundle();
        b.putSerializable("category", category);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The category must have been set through getInstance, and its urlId decides whether
        // anything is fetched.
        cm = (CategoryModel) getArguments().getSerializable("category");
        int urlId = cm.urlId;
        View rootView = inflater.inflate(R.layout.teamindic_activity_videolist,
                container, false);

        lstVideo = (ListView) rootView.findViewById(R.id.lstVideo);
        lstVideo.setOnItemClickListener(this);
        adapter = new NewVideoAdapter(getContext(), R.layout.list_itemdemo,
                list);
        lstVideo.setAdapter(adapter);

        // Any urlId other than 1 leaves the list empty.
        if (urlId == 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("url", AppConstant.MAIN_URL1);
            map.put("cat", cm.id);
            // Request code 1 matches the check in onTaskCompleted, and true shows the progress
            // dialog.
            new RequestApiController(getActivity(), map, true, 1, "POST", this);
        }
        Animation anim = new Rotate3dAnimation(90, 0, 100, false, rootView);
        anim.setDuration(1000);
        rootView.startAnimation(anim);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
                            long id) {
        indexs = index;
        next(index);
    }

    @Override
    public void onTaskCompleted(String result, boolean requestLoading,
                                int requestCode) {
        if (requestCode == 1) {
            // A null result, from being offline or from a failed request, keeps the existing rows.
            if (result != null) {
                try {
                    JSONArray jsa = new JSONArray(result);
                    list.clear();
                    for (int i = 0; i < jsa.length(); i++) {
                        LatestModel usr = new LatestModel();
                        JSONObject job = jsa.getJSONObject(i);
                        usr.id = job.getString("id");
                        usr.name = job.getString("name");
                        usr.KeyCode = job.getString("keycode");
                        usr.description = job.getString("description");
                        // Thumbnails are not in the reply; both come from the keycode, so keycode
                        // abc gives a path ending abc/default.jpg for the small image and
                        // abc/0.jpg for the large one.
                        usr.smallThumb = "http://img.youtube.com/vi/"
                                + usr.KeyCode + "/default.jpg";
                        usr.bigThumb = "http://img.youtube.com/vi/"
                                + usr.KeyCode + "/0.jpg";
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
     * Errors are ignored here; the user sees only the dialog the controller showed.
     */
    @Override
    public void onError(Object error, boolean requestLoading, int requestCode) {

    }

    /**
     * An inner class, so it can read this fragment's indexs and list.
     */
    class AdBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.logE("App.ONSHOWADBRODCAST1");
            // Skips the launch when the stored index is outside the current list.
            if (indexs < list.size()) {
                loadnext(indexs);
            }
        }
    }
}
