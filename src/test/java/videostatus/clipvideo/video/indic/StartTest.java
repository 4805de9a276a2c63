/*
 * Robolectric tests of startup. They cover the splash screen's two-second handoff, the dashboard's
 * filtering of the category answer, and a dashboard that never gets categories. The class also
 * holds two helpers used by the other test classes. shownCategory reads the category argument of
 * the fragment in R.id.pager, and waitForVideos polls until that fragment's new-video list has
 * rows.
 */
package videostatus.clipvideo.video.indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.activities.SplashActivity;
import videostatus.clipvideo.video.indic.activities.Teamindic_DashBoardActivity;
import videostatus.clipvideo.video.indic.fragments.NewVideoFragment;
import videostatus.clipvideo.video.indic.model.CategoryModel;
import videostatus.clipvideo.video.indic.model.LatestModel;

/** The app's start: the splash screen, then the dashboard against the stubs/ API server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void splashOpensDashboardAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // At 1999 ms, one short of the delay, nothing has started yet and the splash is still
        // alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The final millisecond fires the delayed start, which also finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Teamindic_DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardKeepsMappedTopLevelCategoriesAndShowsTheFirstOnesVideos() throws Exception {
        // As the app starts: the dashboard from the intent that the splash screen sends.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Two seconds fire the handoff. Its intent is then used to build the dashboard, as the
        // real start would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Teamindic_DashBoardActivity dashboard = Robolectric.buildActivity(Teamindic_DashBoardActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        final ListView videos = waitForVideos(dashboard);

        // 795 has another slug, 792 another parent, 900 no pair: all three are dropped.
        List<String> ids = new ArrayList<>();
        // list is a private field of the dashboard, read by reflection, so its name must match
        // exactly.
        for (CategoryModel category : ReflectionHelpers.<List<CategoryModel>>getField(dashboard, "list")) {
            ids.add(category.id);
        }
        assertEquals("[791, 793, 802]", ids.toString());
        // The cover-flow adapter holds exactly the three kept categories.
        assertEquals(3, dashboard.<android.support.v7.widget.RecyclerView>findViewById(R.id.list)
                .getAdapter().getItemCount());

        // The first kept category is shown first, and the first row is that category's first video
        // from the sample data.
        assertEquals("791", shownCategory(dashboard).id);
        assertEquals("Baby laughs", ((LatestModel) videos.getAdapter().getItem(0)).name);
    }

    @Test
    public void dashboardWithoutCategoriesIgnoresTheTabsAnEmptyAnswerAndTheAdBroadcast() {
        ActivityController<Teamindic_DashBoardActivity> controller =
                Robolectric.buildActivity(Teamindic_DashBoardActivity.class);
        // The network is cleared before setup, so the category request never gets an answer and
        // the category list stays empty.
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Teamindic_DashBoardActivity dashboard = controller.setup().get();
        // Tapped while the category request has no answer.
        dashboard.findViewById(R.id.btnnewvideo).performClick();
        dashboard.findViewById(R.id.btncategory).performClick();
        // An empty JSON array delivered as request code 1 must leave the dashboard unchanged.
        dashboard.onTaskCompleted("[]", true, 1);
        // 2 is the screen mark the dashboard's onResume sets, as used in DashboardTest.
        App.screenindex = 2;
        App.getInstance().sendbrodcast();
        shadowOf(Looper.getMainLooper()).idle();

        // Neither a fragment nor a started activity: the taps, the answer and the broadcast all
        // had nothing to act on.
        assertNull(dashboard.getSupportFragmentManager().findFragmentById(R.id.pager));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /** The category that the fragment in R.id.pager shows. */
    static CategoryModel shownCategory(Teamindic_DashBoardActivity dashboard) {
        // Throws NullPointerException if the pager holds no fragment or the fragment has no
        // arguments, so callers use it only after waitForVideos.
        Fragment f = dashboard.getSupportFragmentManager().findFragmentById(R.id.pager);
        return (CategoryModel) f.getArguments().getSerializable("category");
    }

    /** Waits until the new-video list in R.id.pager has been filled, and returns it. */
    static ListView waitForVideos(final android.support.v4.app.FragmentActivity activity) throws Exception {
        // A one-element array lets the lambda hand the list back out.
        final ListView[] list = new ListView[1];
        TestSupport.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.pager);
            // Polls false until the pager holds a NewVideoFragment whose view has been created.
            if (!(f instanceof NewVideoFragment) || f.getView() == null) {
                return false;
            }
            list[0] = f.getView().findViewById(R.id.lstVideo);
            // Done once the list's adapter has at least one row.
            return list[0].getAdapter().getCount() > 0;
        });
        return list[0];
    }
}
