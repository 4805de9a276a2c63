/*
 * Robolectric tests of the dashboard once the stub server has answered its category request. They
 * cover the cover-flow list, the category tab, the all-categories dialog, Back handling and the ad
 * broadcast. setUp builds a fresh dashboard for each test and waits for its first category's
 * videos, so every test starts with 791 shown.
 */
package videostatus.clipvideo.video.indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.activities.Teamindic_DashBoardActivity;
import videostatus.clipvideo.video.indic.activities.Teamindic_MainTabActivity;
import videostatus.clipvideo.video.indic.ads.AdActivityFirst;
import videostatus.clipvideo.video.indic.ads.TeamIndic_Const;
import videostatus.clipvideo.video.indic.fragments.CategoryVideoFragment;
import videostatus.clipvideo.video.indic.model.CategoryModel;

/** The dashboard with its categories loaded from the stubs/ API server (791, 793, 802). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private ActivityController<Teamindic_DashBoardActivity> controller;
    private Teamindic_DashBoardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // setup() runs create, start, postCreate, resume and visible, so the category request has
        // gone out before waitForVideos starts polling.
        controller = Robolectric.buildActivity(Teamindic_DashBoardActivity.class).setup();
        dashboard = controller.get();
        StartTest.waitForVideos(dashboard);
    }

    @Test
    public void coverFlowSelectionShowsItsVideosAndTheCategoryTabActsOnIt() throws Exception {
        RecyclerView coverFlow = dashboard.findViewById(R.id.list);
        // Position 1 of the three kept categories is 793. Three clock seconds let the smooth
        // scroll settle and the fragment swap run.
        coverFlow.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("793", StartTest.shownCategory(dashboard).id);

        // No ad is ever loaded, so the tab switches at once.
        dashboard.findViewById(R.id.btncategory).performClick();
        // Runs the fragment transaction that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.pager)
                instanceof CategoryVideoFragment);
        assertEquals("793", StartTest.shownCategory(dashboard).id);
        // The pressed and plain category buttons swap visibility, so exactly one of the pair
        // shows.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.btncategorypress).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.btncategory).getVisibility());
    }

    @Test
    public void allCategoriesDialogOpensTheTappedCategory() {
        dashboard.findViewById(R.id.categroy_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog offers a three-column grid with one cell per kept category.
        assertEquals("All Categories..", shadowOf(dialog).getTitle());

        RecyclerView grid = dialog.findViewById(R.id.gridviewnew);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping cell 1 is expected to start the main tab screen for 793 and to dismiss the
        // dialog.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Teamindic_MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("793", ((CategoryModel) next.getSerializableExtra("category")).id);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        // The first press only warns with a toast and leaves the activity running.
        dashboard.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());

        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());

        // This press falls inside the window opened by the previous one, so it finishes the
        // dashboard.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backLeavesThroughTheAdScreenWhenItIsOn() {
        // The flag is static and shared by every test in the JVM. It is reset in finally so a
        // failing press cannot leak "YES" into later tests.
        TeamIndic_Const.AD_SCREEN_VISIBLE = "YES";
        try {
            dashboard.onBackPressed();
        } finally {
            TeamIndic_Const.AD_SCREEN_VISIBLE = "NO";
        }
        // The same press both starts AdActivityFirst and finishes the dashboard.
        assertEquals(AdActivityFirst.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void adBroadcastOpensTheCategorySelectedInTheCoverFlow() {
        // Selects 793 first, so the broadcast has a category other than the default to open.
        dashboard.<RecyclerView>findViewById(R.id.list).smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The mark that the dashboard's onResume sets; its fragments set 3 once they resume.
        App.screenindex = 2;
        // The broadcast goes through the application singleton. idle delivers it to the
        // dashboard's registered receiver.
        App.getInstance().sendbrodcast();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Teamindic_MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("793", ((CategoryModel) next.getSerializableExtra("category")).id);
        // Destroyed in the background, its receiver already dropped.
        controller.pause().stop().destroy();
    }
}
