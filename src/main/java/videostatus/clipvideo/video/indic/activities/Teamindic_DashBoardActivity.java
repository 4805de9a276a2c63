/*
 * Runs a full-screen dashboard that asks the server for the category list and keeps only the
 * top-level categories whose id and slug match the fixed table built in onCreate. It shows them in
 * a cover flow, with a video list fragment for the selected category underneath. onCreate wires
 * the buttons and starts both the request and the two interstitial ads. onTaskCompleted fills the
 * shared list that the cover flow, the all-categories dialog, setFragments, loadnext and the
 * broadcast receiver all index into. Tapping the category tab or the all-categories icon first
 * shows an interstitial when one is loaded, and the ad's close callback then finishes the action
 * chosen by ad_id.
 */
package videostatus.clipvideo.video.indic.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import recycler.coverflow.CoverFlowLayoutManger;
import recycler.coverflow.RecyclerCoverFlow;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.adapter.NewVideoAdapter;
import videostatus.clipvideo.video.indic.ads.AdActivityFirst;
import videostatus.clipvideo.video.indic.ads.Constant;
import videostatus.clipvideo.video.indic.ads.TeamIndic_Const;
import videostatus.clipvideo.video.indic.api.AsyncTaskCompleteListener;
import videostatus.clipvideo.video.indic.api.RequestApiController;
import videostatus.clipvideo.video.indic.fragments.CategoryVideoFragment;
import videostatus.clipvideo.video.indic.fragments.NewVideoFragment;
import videostatus.clipvideo.video.indic.model.CategoryModel;
import videostatus.clipvideo.video.indic.model.LatestModel;
import videostatus.clipvideo.video.indic.utils.AppConstant;
import videostatus.clipvideo.video.indic.utils.AppLog;

@SuppressLint({"NewApi", "ResourceType"})
public class Teamindic_DashBoardActivity extends AppCompatActivity implements AsyncTaskCompleteListener {

    private HashMap<String, ArrayList<Fragment>> hMapTabs;
    private TextView btnnewvideo, btncategory, btnnewvideoactive, btncategorypress;
    private ImageView allcategory;
    private Dialog dialog;
    private ListView lstVideo;
    private List<LatestModel> list1 = new ArrayList<>();
    private GridView gridView;
    private NewVideoAdapter newadapter;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    // Records which tap led to an interstitial: 0 for the all-categories icon, 1 for the category
    // tab, and 0 before any tap. The close callbacks of both ad networks read it to carry out that
    // action once the ad is dismissed; any other value makes them only reload the ad.
    private int ad_id;
    // Overlay shown during the 2000 ms pause before an interstitial; each branch of that delayed
    // check hides it again, as do the close callbacks for ad_id 0 and 1.
    private RelativeLayout loader;
    private View view;
    private ImageView imgViewnew, imgView;
    // Grid inside the most recently built all-categories dialog; it is replaced each time a dialog
    // is built.
    public RecyclerView gridViewnew;
    // onResume registers this receiver for App.ONSHOWADBRODCAST2 unless it is registered; on
    // receipt it opens the category held in indexs, the one last selected in the cover flow,
    // through loadnext.
    BroadcastReceiver breciver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent arg1) {
            AppLog.e("App.ONSHOWADBRODCAST2");
            // indexs starts at 0, so before any selection the broadcast opens the first category;
            // the size check keeps an empty list, before the server answers or after a failure,
            // from throwing in list.get.
            if (indexs < list.size()) {
                loadnext(indexs);
            }
        }
    };
    // True from the register in onResume until the unregister in loadnext, in a dialog item click
    // or in onDestroy; it keeps unregisterReceiver from being called on a receiver that is not
    // registered, which throws IllegalArgumentException, and stops onResume from registering
    // twice.
    private boolean receiverRegistered;
    private TabHost mTabHost;
    private RecyclerimgAdapter adapterdialog;

    // Builds a fresh AdMob request and starts loading into mInterstitialAd. It runs once during
    // setup in onCreate and again after every close, so a later tap can find an ad ready; isLoaded
    // stays false until a load completes.
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    Fragment aFragment, gFragment;

    // This swaps the content of R.id.pager for the category at POSITION. Index 0 gives
    // NewVideoFragment and index 1 gives CategoryVideoFragment; any other index, or no category
    // loaded yet, changes nothing.
    private void setFragments(int index) {
        // POSITION only ever holds a cover flow index of this list, starting at 0, so once the
        // list is non-empty the get calls below stay in range.
        if (list.isEmpty()) {
            return;
        }

        switch (index) {
            case 0:
                NewVideoFragment f = new NewVideoFragment();

                Bundle args = new Bundle();
                args.putSerializable("category", list.get(POSITION));
                f.setArguments(args);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.pager, f);
                // commitAllowingStateLoss lets this swap run from a delayed Runnable or an ad
                // callback even after the activity state has been saved, at the cost that the
                // change may be lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                break;
            case 1:

                CategoryVideoFragment videoFragment = new CategoryVideoFragment();
                Bundle bundle2 = new Bundle();

                bundle2.putSerializable("category", list.get(POSITION));
                videoFragment.setArguments(bundle2);

                FragmentTransaction transaction2 = getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.pager, videoFragment);
                transaction2.commitAllowingStateLoss();

                break;
        }

    }

    // mapCategory is filled before the request is sent, so it is complete whenever onTaskCompleted
    // reads it. Both interstitial objects are constructed before onCreate returns, so click
    // handlers that call isAdLoaded or isLoaded on them always find them set.
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teamindic_demo_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // only these category ids with their slugs are shown
        mapCategory.put("791", "baby-funny-videos");
        mapCategory.put("792", "kids-dancing-funny-videos");
        mapCategory.put("793", "animal-funny-videos");
        mapCategory.put("794", "scary-ghost-funny-videos");
        mapCategory.put("795", "girl-dancing-funny-videos");
        mapCategory.put("796", "pakistani-funny-videos");
        mapCategory.put("797", "halloween-funny-videos");
        mapCategory.put("798", "vehicle-accidents-funny-videos");
        mapCategory.put("799", "drunk-people-funny-videos");
        mapCategory.put("800", "girls-vs-boys-funny-videos");
        mapCategory.put("801", "funny-videos-with-firecrackers");
        mapCategory.put("802", "water-funny-videos");
        mapCategory.put("803", "wrestling-funny-videos");
        mapCategory.put("804", "fishing-funny-videos");
        mapCategory.put("805", "fighting-funny-videos");
        mapCategory.put("806", "flight-funny-videos");
        // The table has 17 entries, the same count as the cover drawables in each adapter, so if
        // all are returned each cover is used once.
        mapCategory.put("807", "talking-tom-funny-videos");

        allcategory = (ImageView) findViewById(R.id.categroy_btn);
        btnnewvideo = (TextView) findViewById(R.id.btnnewvideo);
        btnnewvideoactive = (TextView) findViewById(R.id.btnnewvideoactive);
        btncategory = (TextView) findViewById(R.id.btncategory);
        btncategorypress = (TextView) findViewById(R.id.btncategorypress);
        loader = (RelativeLayout) findViewById(R.id.rvloader);


        // The active and the plain new-video labels both switch the tab row to its new-video state
        // and show NewVideoFragment for the current category; each pair of labels has only one
        // member visible at a time.
        btnnewvideoactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnnewvideo.setVisibility(View.GONE);
                btncategory.setVisibility(View.VISIBLE);
                btncategorypress.setVisibility(View.GONE);
                btnnewvideoactive.setVisibility(View.VISIBLE);

                setFragments(0);

            }
        });
        // Tapping the already pressed category label reloads the category fragment directly, with
        // no interstitial.
        btncategorypress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btncategorypress.setVisibility(View.VISIBLE);
                btncategory.setVisibility(View.GONE);
                btnnewvideo.setVisibility(View.VISIBLE);
                btnnewvideoactive.setVisibility(View.GONE);

                setFragments(1);

            }
        });

        btnnewvideo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnnewvideo.setVisibility(View.GONE);
                btncategory.setVisibility(View.VISIBLE);
                btncategorypress.setVisibility(View.GONE);
                btnnewvideoactive.setVisibility(View.VISIBLE);

                setFragments(0);

            }
        });
        // The category tab can be interrupted by an interstitial; ad_id 1 tells the close
        // callbacks to switch to the category tab once the ad is dismissed.
        btncategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_id = 1;

                // Both ad objects exist from onCreate even with ads inactive; in that case no load
                // was ever started, so this test is false and the else branch switches tabs at
                // once.
                if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                    // The loaded state is read again after the 2000 ms pause, and this path tries
                    // AdMob before Facebook.
                    loader.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                loader.setVisibility(View.GONE);
                            } else  if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                loader.setVisibility(View.GONE);
                            } else {
                                // Neither ad is ready any more, so no close callback will run: the
                                // tab switch happens here, followed by a StartApp ad when a
                                // StartApp id is set.
                                loader.setVisibility(View.GONE);
                                btncategorypress.setVisibility(View.VISIBLE);
                                btncategory.setVisibility(View.GONE);
                                btnnewvideo.setVisibility(View.VISIBLE);
                                btnnewvideoactive.setVisibility(View.GONE);
                                setFragments(1);
                                if (!TeamIndic_Const.START_APP_ID.equalsIgnoreCase("")) {
                                    StartAppAd.showAd(Teamindic_DashBoardActivity.this);
                                }
                            }
                        }
                    }, 2000);
                } else {
                    btncategorypress.setVisibility(View.VISIBLE);
                    btncategory.setVisibility(View.GONE);
                    btnnewvideo.setVisibility(View.VISIBLE);
                    btnnewvideoactive.setVisibility(View.GONE);
                    setFragments(1);
                }
            }
        });

        // Follows the same ad pattern as the category tab but tries Facebook first after the
        // pause; its end action, chosen by ad_id 0, is the all-categories dialog.
        allcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad_id = 0;

                if (interstitialAd.isAdLoaded() || mInterstitialAd.isLoaded()) {
                    loader.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                loader.setVisibility(View.GONE);
                            } else  if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                loader.setVisibility(View.GONE);
                            } else {
                                loader.setVisibility(View.GONE);
                                // A new Dialog and adapter are built on every open, so the dialog
                                // field always holds the newest dialog, and the item clicks
                                // dismiss that one.
                                dialog = new Dialog(Teamindic_DashBoardActivity.this);
                                dialog.setContentView(R.layout.dialog_all_category);
                                // Set dialog title
                                dialog.setTitle("All Categories..");
                                imgView = (ImageView) dialog.findViewById(R.id.imgView);
                                gridViewnew = (RecyclerView) dialog.findViewById(R.id.gridviewnew);
                                adapterdialog = new RecyclerimgAdapter(list);
                                // Three columns: all 17 categories would fill five full rows and a
                                // sixth row holding two.
                                gridViewnew.setLayoutManager(new GridLayoutManager(Teamindic_DashBoardActivity.this, 3));
                                gridViewnew.setItemAnimator(new DefaultItemAnimator());
                                gridViewnew.setAdapter(adapterdialog);
                                // Display the dialog
                                dialog.show();
                                if (!TeamIndic_Const.START_APP_ID.equalsIgnoreCase("")) {
                                    StartAppAd.showAd(Teamindic_DashBoardActivity.this);
                                }
                            }
                        }
                    }, 2000);
                } else {
                    // With no ad loaded the dialog opens at once, and unlike the delayed path
                    // there is no StartApp fallback.
                    dialog = new Dialog(Teamindic_DashBoardActivity.this);
                    dialog.setContentView(R.layout.dialog_all_category);
                    // Set dialog title
                    dialog.setTitle("All Categories..");
                    imgView = (ImageView) dialog.findViewById(R.id.imgView);
                    gridViewnew = (RecyclerView) dialog.findViewById(R.id.gridviewnew);
                    adapterdialog = new RecyclerimgAdapter(list);
                    gridViewnew.setLayoutManager(new GridLayoutManager(Teamindic_DashBoardActivity.this, 3));
                    gridViewnew.setItemAnimator(new DefaultItemAnimator());
                    gridViewnew.setAdapter(adapterdialog);
                    // Display the dialog
                    dialog.show();
                }
            }
        });

        // Request code 1 is the case that onTaskCompleted handles; the activity itself receives
        // the answer through onTaskCompleted or onError.
        Map<String, String> parametersmain = new HashMap<>();
        parametersmain.put("url", AppConstant.MAIN_URL1);
        parametersmain.put("type", "cat");
        new RequestApiController(this, parametersmain, true, 1, "POST", this);

        // Constructed even when ads are inactive so the click handlers can call isLoaded without a
        // null check.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);


        // With ads active the unit id is set, the close listener installed and the first load
        // started; an exception anywhere in this setup is swallowed, leaving the ad unloaded so
        // taps go straight to their action.
        if (TeamIndic_Const.is_Ads_Active) {
            try {
                mInterstitialAd.setAdUnitId(Constant.Admob_INTRESTITIAL());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Finish the action the ad interrupted: ad_id 0 opens the category dialog,
                        // 1 switches to the category tab.
                        if (ad_id == 0) {
                            loader.setVisibility(View.GONE);
                            dialog = new Dialog(Teamindic_DashBoardActivity.this);
                            dialog.setContentView(R.layout.dialog_all_category);
                            // Set dialog title
                            dialog.setTitle("All Categories..");
                            imgView = (ImageView) dialog.findViewById(R.id.imgView);
                            gridViewnew = (RecyclerView) dialog.findViewById(R.id.gridviewnew);
                            adapterdialog = new RecyclerimgAdapter(list);
                            gridViewnew.setLayoutManager(new GridLayoutManager(Teamindic_DashBoardActivity.this, 3));
                            gridViewnew.setItemAnimator(new DefaultItemAnimator());
                            gridViewnew.setAdapter(adapterdialog);
                            // Display the dialog
                            dialog.show();
                        } else if (ad_id == 1) {
                            loader.setVisibility(View.GONE);
                            btncategorypress.setVisibility(View.VISIBLE);
                            btncategory.setVisibility(View.GONE);
                            btnnewvideo.setVisibility(View.VISIBLE);
                            btnnewvideoactive.setVisibility(View.GONE);
                            setFragments(1);
                        }

                        // Reloading after every close lets the next tap show an ad again.
                        requestNewInterstitial();
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {

            }
        }

        // The Facebook ad is always constructed, but loading and the listener happen only with ads
        // active.
        interstitialAd = new InterstitialAd(this, Constant.Fb_INTRESTITIAL());
        if (TeamIndic_Const.is_Ads_Active) {
            interstitialAd.loadAd();
            try {
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Mirrors the AdMob close handling, so either network leads to the same
                        // end action for the same ad_id.
                        if (ad_id == 0) {
                            loader.setVisibility(View.GONE);
                            dialog = new Dialog(Teamindic_DashBoardActivity.this);
                            dialog.setContentView(R.layout.dialog_all_category);
                            // Set dialog title
                            dialog.setTitle("All Categories..");
                            imgView = (ImageView) dialog.findViewById(R.id.imgView);
                            gridViewnew = (RecyclerView) dialog.findViewById(R.id.gridviewnew);
                            adapterdialog = new RecyclerimgAdapter(list);
                            gridViewnew.setLayoutManager(new GridLayoutManager(Teamindic_DashBoardActivity.this, 3));
                            gridViewnew.setItemAnimator(new DefaultItemAnimator());
                            gridViewnew.setAdapter(adapterdialog);
                            // Display the dialog
                            dialog.show();
                        } else if (ad_id == 1) {
                            loader.setVisibility(View.GONE);
                            btncategorypress.setVisibility(View.VISIBLE);
                            btncategory.setVisibility(View.GONE);
                            btnnewvideo.setVisibility(View.VISIBLE);
                            btnnewvideoactive.setVisibility(View.GONE);
                            setFragments(1);
                        }


                        // Starts the next Facebook load once the shown ad has been dismissed.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    // Category id to slug; a server entry is kept only when both its id and its slug match one
    // pair here.
    Map<String, String> mapCategory = new HashMap<>();
    // Categories accepted from the server, in response order; the cover flow and each dialog
    // adapter hold this same list object, and POSITION and indexs are indices into it.
    private List<CategoryModel> list = new ArrayList<>();
    private CategoryModel category;
    private RecyclerCoverFlow mList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skip the unregister when loadnext or a dialog click has already done it.
        if (receiverRegistered) {
            unregisterReceiver(breciver);
        }
    }

    // Last cover flow selection, read by the broadcast receiver.
    int indexs;

    // Opens Teamindic_MainTabActivity for the category at position. The receiver is unregistered
    // first, so further broadcasts are ignored until onResume registers it again; position must be
    // a valid index, which onReceive checks before calling.
    public void loadnext(int position) {
        if (receiverRegistered) {
            unregisterReceiver(breciver);
            receiverRegistered = false;
        }

        Intent ij = new Intent(this, Teamindic_MainTabActivity.class);
        ij.putExtra("category", list.get(position));

        startActivity(ij);
    }

    // Runs each time the screen comes back to the front and pairs with the unregister in loadnext
    // and the dialog click; the flag keeps the receiver from being registered twice.
    @Override
    protected void onResume() {
        super.onResume();
        App.screenindex = 2;
        if (!receiverRegistered) {
            registerReceiver(breciver, new IntentFilter(App.ONSHOWADBRODCAST2));
            receiverRegistered = true;
        }
    }


    // Parses the category answer for request code 1 and builds the cover flow. For example, an
    // entry with parent 0, id 791 and slug baby-funny-videos becomes a CategoryModel, while the
    // same id with another slug, or any entry whose parent is not 0, is skipped. If parsing
    // throws, the break leaves the cover flow without an adapter and shows no fragment, but
    // entries added before the throw stay in list.
    @Override
    public void onTaskCompleted(String response, boolean requestLoading, int requestCode) {
        switch (requestCode) {
            case 1: {
                try {


                    // A null response leaves list empty, so the code below sets an empty adapter
                    // and stops at the empty check.
                    if (response != null) {
                        JSONArray jsa = new JSONArray(response);

                        for (int i = 0; i < jsa.length(); i++) {
                            JSONObject job = jsa.getJSONObject(i);

                            if (job.getString("parent").equals("0")) {

                                // Every pair is checked, but map keys are unique, so at most one
                                // can match and each server entry is added at most once.
                                for (Map.Entry item : mapCategory.entrySet()) {
                                    if (item.getKey().equals(job.getString("id")) && item.getValue().equals(job.getString("slug"))) {

                                        CategoryModel cm = new CategoryModel();
                                        cm.id = job.getString("id");
                                        cm.name = job.getString("name");
                                        cm.slug = job.getString("slug");
                                        // has_children arrives as a number, and only 1 counts as
                                        // true.
                                        cm.hasChildren = job.getInt("has_children") == 1;
                                        cm.imagePath = job.getString("img");
                                        cm.parent = job.getString("parent");
                                        cm.urlId = 1;
                                        list.add(cm);

                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                mList = (RecyclerCoverFlow) findViewById(R.id.list);

                // The adapter shares list, so the cover flow shows exactly the categories accepted
                // above.
                MoviesAdapter coverAdapter = new MoviesAdapter(list);

                mList.setAdapter(coverAdapter);
                // With no categories there is nothing to show or select; setFragments and the
                // receiver also stay idle because they check for an empty list.
                if (list.isEmpty()) {
                    break;
                }

                NewVideoFragment f = new NewVideoFragment();

                Bundle args = new Bundle();
                // The first category that matched is shown until the user selects another in
                // the cover flow.
                args.putSerializable("category", list.get(0));
                f.setArguments(args);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.pager, f);
                transaction.commitAllowingStateLoss();
                // Each selection stores the index in POSITION, used by setFragments for the tab
                // buttons, and in indexs, used by the broadcast receiver, then shows that
                // category's new-video fragment.
                mList.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
                    @Override
                    public void onItemSelected(int position) {
                        POSITION = position;
                        indexs = position;
                        NewVideoFragment f = new NewVideoFragment();

                        Bundle args = new Bundle();
                        args.putSerializable("category", list.get(position));
                        f.setArguments(args);

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.pager, f);
                        transaction.commitAllowingStateLoss();
                    }
                });


                break;
            }
        }
    }

    // Index of the selected category for setFragments; 0 until the cover flow reports a selection.
    private int POSITION;

    // A failed request is only logged; list stays empty, so the cover flow is never filled and
    // every handler that checks for an empty list does nothing.
    @Override
    public void onError(Object object, boolean requestLoading, int requestCode) {
        AppLog.e("error " + requestCode);
    }


    // Cover flow adapter over the shared category list; each card shows a bundled cover picked by
    // position, and the server image path is only logged.
    public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

        private List<CategoryModel> list = new ArrayList<>();
        /**
         * Seventeen bundled covers, loaded when the adapter is created; getResources comes from
         * the enclosing activity, which this inner class needs.
         */
        private Drawable covers[] = {getResources().getDrawable(R.drawable.cat_1), getResources().getDrawable(R.drawable.cat_2), getResources().getDrawable(R.drawable.cat_3),
                getResources().getDrawable(R.drawable.cat_4), getResources().getDrawable(R.drawable.cat_5), getResources().getDrawable(R.drawable.cat_6),
                getResources().getDrawable(R.drawable.cat_7), getResources().getDrawable(R.drawable.cat_8), getResources().getDrawable(R.drawable.cat_9),
                getResources().getDrawable(R.drawable.cat_10), getResources().getDrawable(R.drawable.cat_11), getResources().getDrawable(R.drawable.cat_12),
                getResources().getDrawable(R.drawable.cat_13), getResources().getDrawable(R.drawable.cat_14), getResources().getDrawable(R.drawable.cat_15),
                getResources().getDrawable(R.drawable.cat_16), getResources().getDrawable(R.drawable.cat_17)};

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgView;

            public MyViewHolder(View view) {
                super(view);

                imgView = (ImageView) view.findViewById(R.id.imgView);

            }
        }


        public MoviesAdapter(List<CategoryModel> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_category_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String path = list.get(position).imagePath;
            // An empty imagePath shows the app icon instead of a cover.
            if (path.isEmpty()) {
                holder.imgView.setImageResource(R.drawable.appicon_128);
            } else {
                Log.d("path===", path);
                // cover drawables are cycled by position
                int x = position % covers.length;

                // Example: position 18 gives 18 % 17 = 1, the second cover, so covers repeat every
                // 17 cards.
                holder.imgView.setBackground(covers[x]);
                // Sizes are raw pixels, not scaled for screen density.
                holder.imgView.setLayoutParams(new LinearLayout.LayoutParams(270, 320));
                holder.imgView.setPadding(1, 1, 1, 1);

            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    // Grid adapter for the all-categories dialog; it chooses covers the same way as MoviesAdapter,
    // without the fixed size, and each item opens its category.
    public class RecyclerimgAdapter extends RecyclerView.Adapter<RecyclerimgAdapter.MyViewHolder> {

        private List<CategoryModel> list = new ArrayList<>();
        private Drawable covers[] = {getResources().getDrawable(R.drawable.cat_1), getResources().getDrawable(R.drawable.cat_2), getResources().getDrawable(R.drawable.cat_3),
                getResources().getDrawable(R.drawable.cat_4), getResources().getDrawable(R.drawable.cat_5), getResources().getDrawable(R.drawable.cat_6),
                getResources().getDrawable(R.drawable.cat_7), getResources().getDrawable(R.drawable.cat_8), getResources().getDrawable(R.drawable.cat_9),
                getResources().getDrawable(R.drawable.cat_10), getResources().getDrawable(R.drawable.cat_11), getResources().getDrawable(R.drawable.cat_12),
                getResources().getDrawable(R.drawable.cat_13), getResources().getDrawable(R.drawable.cat_14), getResources().getDrawable(R.drawable.cat_15),
                getResources().getDrawable(R.drawable.cat_16), getResources().getDrawable(R.drawable.cat_17)};

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgView;

            public MyViewHolder(View view) {
                super(view);

                imgView = (ImageView) view.findViewById(R.id.imgView);

            }
        }


        public RecyclerimgAdapter(List<CategoryModel> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dash_category_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            String path = list.get(position).imagePath;
            // Opening a category here does what loadnext does (unregister, then start the tab
            // activity) and afterwards closes the dialog.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (receiverRegistered) {
                        unregisterReceiver(breciver);
                        receiverRegistered = false;
                    }

                    Intent ij = new Intent(Teamindic_DashBoardActivity.this, Teamindic_MainTabActivity.class);
                    ij.putExtra("category", list.get(position));

                    startActivity(ij);
                    // dialog is the field that was set when this adapter's dialog was built.
                    dialog.dismiss();
                }
            });
            if (path.isEmpty()) {
                holder.imgView.setImageResource(R.drawable.appicon_128);
            } else {
                Log.d("path===", path);
                // cover drawables are cycled by position
                int x = position % covers.length;

                holder.imgView.setBackground(covers[x]);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private HashMap<String, Integer> iCons = new HashMap<>();
    private HashMap<String, String> lAbel = new HashMap<>();
    int counter = 0;

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return lAbel.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return container;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;

    private String currentSelectedTab;
    private TabHost.TabSpec spec;

    int currentTab = 0;
    int urlId;

    boolean doubleBackToExitPressedOnce = false;

    // When the ad screen flag is YES, back opens AdActivityFirst and closes this screen; otherwise
    // a second back within 2000 ms exits.
    @Override
    public void onBackPressed() {

        if (TeamIndic_Const.AD_SCREEN_VISIBLE.equals("YES")) {
            Intent i1 = new Intent(this, AdActivityFirst.class);
            startActivity(i1);
            finish();
        } else {

            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Clearing the flag after 2000 ms means a press later than that shows the toast again
            // instead of exiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }
}
