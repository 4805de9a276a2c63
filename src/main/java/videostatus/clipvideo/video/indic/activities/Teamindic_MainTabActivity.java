/*
 * Hosts two views of one category, new videos and category videos, in the container R.id.pager.
 * onCreate reads the CategoryModel from the intent extras, wires the back arrow to reopen the
 * dashboard, and shows a NewVideoFragment at once. Four text buttons come in pairs, plain and
 * active; each click swaps which of each pair is visible and calls setFragments, which builds a
 * fresh fragment carrying the same category and replaces the container's content.
 */
package videostatus.clipvideo.video.indic.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.fragments.CategoryVideoFragment;
import videostatus.clipvideo.video.indic.fragments.NewVideoFragment;
import videostatus.clipvideo.video.indic.model.CategoryModel;

@SuppressLint({"NewApi", "ResourceType"})
public class Teamindic_MainTabActivity extends AppCompatActivity {

  Fragment aFragment, gFragment;
  int currentTab = 0;
  MyPagerAdapter myPagerAdapter;
  ViewPager viewPager;
  private CategoryModel category;
  int urlId;
  private ImageView allcategory, backarrow;
  private TextView btnnewvideo, btnnewvideoactive, btncategory, btncategorypress;

  private HashMap<String, Integer> iCons = new HashMap<>();
  private HashMap<String, String> lAbel = new HashMap<>();
  private HashMap<String, ArrayList<Fragment>> hMapTabs;
  private TabHost.TabSpec spec;
  private TabHost mTabHost;
  private int POSITION;
  private String currentSelectedTab;

  // Position 0 shows a NewVideoFragment and 1 a CategoryVideoFragment, each new and given the
  // category under the key category; any other position changes nothing. Replace drops whatever
  // fragment the container held.
  private void setFragments(int position) {
    switch (position) {
      case 0:
        NewVideoFragment newVideoFragment = new NewVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        newVideoFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.pager, newVideoFragment);
        // commitAllowingStateLoss lets the switch run even after the activity state is saved, at
        // the cost that the change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        break;
      case 1:
        CategoryVideoFragment categoryFragment = new CategoryVideoFragment();
        Bundle args1 = new Bundle();
        args1.putSerializable("category", category);
        categoryFragment.setArguments(args1);

        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        transaction1.replace(R.id.pager, categoryFragment);
        transaction1.commitAllowingStateLoss();
        break;
      default:
        break;
    }
  }

  @SuppressLint({"NewApi", "WrongConstant", "ResourceType"})
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.teamindic_activity_main);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    // Requires the starting intent to carry a serializable category extra; without it this line or
    // the next throws NullPointerException.
    category = (CategoryModel) getIntent().getExtras().getSerializable("category");
    urlId = category.urlId;
    allcategory = (ImageView) findViewById(R.id.categroy_btn);
    backarrow = (ImageView) findViewById(R.id.backarrow);
    btnnewvideo = (TextView) findViewById(R.id.btnnewvideo);
    btnnewvideoactive = (TextView) findViewById(R.id.btnnewvideoactive);
    btncategory = (TextView) findViewById(R.id.btncategory);
    btncategorypress = (TextView) findViewById(R.id.btncategorypress);
    backarrow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Starts a new dashboard rather than finishing, so this activity stays in the back stack
        // beneath it.
        startActivity(new Intent(Teamindic_MainTabActivity.this, Teamindic_DashBoardActivity.class));
        overridePendingTransition(R.anim.fade, R.anim.fade_hold);
      }
    });

    // Clicking the already-active new-video button repeats the same switch, rebuilding the
    // fragment.
    btnnewvideoactive.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        btnnewvideo.setVisibility(View.GONE);
        btncategory.setVisibility(View.VISIBLE);
        btncategorypress.setVisibility(View.GONE);
        btnnewvideoactive.setVisibility(View.VISIBLE);
        setFragments(0);
      }
    });

    btnnewvideo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        btnnewvideo.setVisibility(View.GONE);
        btncategory.setVisibility(View.VISIBLE);
        btncategorypress.setVisibility(View.GONE);
        btnnewvideoactive.setVisibility(View.VISIBLE);
        setFragments(0);
      }
    });

    // Mirror of the new-video handlers: shows the pressed category button and the plain new-video
    // one, then loads the category fragment.
    btncategory.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        btncategorypress.setVisibility(View.VISIBLE);
        btncategory.setVisibility(View.GONE);
        btnnewvideo.setVisibility(View.VISIBLE);
        btnnewvideoactive.setVisibility(View.GONE);
        setFragments(1);
      }
    });

    // Like the active new-video button, clicking this again rebuilds the category fragment.
    btncategorypress.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        btncategorypress.setVisibility(View.VISIBLE);
        btncategory.setVisibility(View.GONE);
        btnnewvideo.setVisibility(View.VISIBLE);
        btnnewvideoactive.setVisibility(View.GONE);
        setFragments(1);
      }
    });
    // Loads the same fragment setFragments(0) would, without changing button visibility.
    NewVideoFragment f = new NewVideoFragment();

    Bundle args = new Bundle();
    args.putSerializable("category", category);
    f.setArguments(args);

    FragmentTransaction t = getSupportFragmentManager().beginTransaction();
    t.replace(R.id.pager, f);
    t.commitAllowingStateLoss();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  // A minimal PagerAdapter: the page count follows the lAbel map, and instantiateItem hands back
  // the container itself, which isViewFromObject then matches by identity.
  private class MyPagerAdapter extends PagerAdapter {

    @Override public Object instantiateItem(ViewGroup collection, int position) {
      return collection;
    }

    @Override public void destroyItem(ViewGroup collection, int position, Object view) {
    }

    @Override public int getCount() {
      return lAbel.size();
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
