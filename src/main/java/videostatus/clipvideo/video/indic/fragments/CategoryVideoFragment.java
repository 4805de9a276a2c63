/*
 * Shows the subcategories of one category in a list and opens the video list screen for a tapped
 * row. onCreateView reads the category from the arguments and binds the adapter to the shared
 * list. For urlId 1 it also posts a request, and the JSON array reply refills both the list and
 * the category's own list before the rows are sorted by name. A tap records the index and opens
 * the next screen at once. An ad broadcast that arrives while the receiver is registered replays
 * the last recorded index. The receiver is registered on resume and dropped before each launch, so
 * each resume allows at most one broadcast-driven launch.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.activities.Teamindic_CategoryVideoActivity;
import videostatus.clipvideo.video.indic.adapter.CategoryVideoAdapter;
import videostatus.clipvideo.video.indic.adapter.Rotate3dAnimation;
import videostatus.clipvideo.video.indic.api.AsyncTaskCompleteListener;
import videostatus.clipvideo.video.indic.api.RequestApiController;
import videostatus.clipvideo.video.indic.model.CategoryModel;
import videostatus.clipvideo.video.indic.model.Movies;
import videostatus.clipvideo.video.indic.utils.AppConstant;
import videostatus.clipvideo.video.indic.utils.AppLog;

public class CategoryVideoFragment extends BaseFragment implements AdapterView.OnItemClickListener, AsyncTaskCompleteListener {

    private ListView lstVideo;
    private CategoryVideoAdapter adapter;
    private CategoryModel cm;
    /**
     * Index of the last tapped row, reused by the receiver; it starts at 0, so a broadcast before
     * any tap opens row 0 if the list has rows.
     */
    int indexs;
    BroadcastReceiver breciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.logE("App.ONSHOWADBRODCAST1");
            // The bounds check covers a broadcast that arrives while the list is still empty or
            // after a reload has shortened it.
            if (indexs < list.size()) {
                loadnext(indexs);
            }
        }
    };
    /**
     * Tracks registration so onResume never registers twice and unregisterReceiver is only called
     * on a registered receiver.
     */
    private boolean receiverRegistered;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(breciver);
        }
    }

    /**
     * Unregistering first means a broadcast during the next screen cannot launch it again;
     * onResume registers it again on return. Position indexes the sorted list, which is what the
     * adapter shows.
     */
    public void loadnext(int position) {
        if (receiverRegistered) {
            getActivity().unregisterReceiver(breciver);
            receiverRegistered = false;
        }
        Intent in = new Intent(getActivity(),
                Teamindic_CategoryVideoActivity.class);
        in.putExtra("catid", list.get(position).id);
        in.putExtra("name", list.get(position).name);
        in.putExtra("urlid", urlId);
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
     * Copied from the category in onCreateView and passed on to the next screen.
     */
    int urlId;
    /**
     * Shared with the adapter, so it must be changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<Movies> list = new ArrayList<Movies>();

    /**
     * Create instance of Fragment, set category.
     */
    public static CategoryVideoFragment getInstance(CategoryModel category) {
        // The category travels in the argument bundle under "category" and is read back in
        // onCreateView, so the fragment must be created through this method.
        CategoryVideoFragment f = new CategoryVideoFragment();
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
        cm = (CategoryModel) getArguments().getSerializable("category");
        urlId = cm.urlId;
        View rootView = inflater.inflate(R.layout.fragment_category, container,
                false);
        lstVideo = (ListView) rootView.findViewById(R.id.lstVideo);
        lstVideo.setOnItemClickListener(this);
        adapter = new CategoryVideoAdapter(getActivity(),
                R.layout.item_list_cat, list);
        lstVideo.setAdapter(adapter);
        // Only urlId 1 triggers a load; for any other value the list stays empty.
        if (urlId == 1) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("url", AppConstant.MAIN_URL1);
            map.put("type", "cat");
            map.put("parent", cm.id);
            // Request code 1 is what onTaskCompleted checks, and true shows a progress dialog.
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

        // A null result, from being offline or from a failure, leaves the current rows untouched.
        if (requestCode == 1) {
            if (result != null) {
                try {
                    JSONArray jsa = new JSONArray(result);
                    // Both lists are cleared first so a repeated response does not duplicate rows.
                    list.clear();
                    cm.mList.clear();
                    for (int m = 0; m < jsa.length(); m++) {
                        JSONObject mJson = jsa.getJSONObject(m);
                        Movies movies = new Movies();
                        movies.id = (mJson.getString("id"));
                        movies.name = (mJson.getString("name"));
                        movies.slug = (mJson.getString("slug"));
                        cm.mList.add(movies);
                        list.add(movies);
                    }
                    // Only the adapter's list is sorted, and cm.mList keeps server order;
                    // compareToIgnoreCase puts "apple" before "Banana".
                    Collections.sort(list, new Comparator<Object>() {
                        public int compare(Object arg0, Object arg1) {
                            return ((Movies) arg0).name
                                    .compareToIgnoreCase(((Movies) arg1).name);
                        }
                    });
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    @Override
    public void onError(Object error, boolean requestLoading, int requestCode) {
        // Do not any thing
    }

}
