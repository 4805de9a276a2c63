/*
 * Robolectric tests of the main tab screen for category 791 and the screens it starts: new videos,
 * sub-categories, the category video screen and the description screen. setUp builds the main tab
 * from a hand-made CategoryModel, so each test starts with the new-video tab requesting 791's
 * videos from the stub server. Rows are read through their adapters' getView. Started activities
 * are read from the shadow's queue of next intents, with no real navigation.
 */
package videostatus.clipvideo.video.indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import videostatus.clipvideo.video.App;
import videostatus.clipvideo.video.indic.activities.Teamindic_CategoryVideoActivity;
import videostatus.clipvideo.video.indic.activities.Teamindic_DashBoardActivity;
import videostatus.clipvideo.video.indic.activities.Teamindic_MainTabActivity;
import videostatus.clipvideo.video.indic.activities.Teamindic_VideoDescriptionActivity;
import videostatus.clipvideo.video.indic.fragments.CategoryVideoFragment;
import videostatus.clipvideo.video.indic.fragments.NewVideoFragment;
import videostatus.clipvideo.video.indic.model.CategoryModel;

/** The main tab screen of category 791 and the screens it opens, against the stubs/ API server. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private ActivityController<Teamindic_MainTabActivity> controller;
    private Teamindic_MainTabActivity mainTab;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // Only these three fields are set. urlId 1 is later passed on to the sub-category screen
        // as urlid.
        CategoryModel category = new CategoryModel();
        category.id = "791";
        category.name = "Baby Funny Videos";
        category.urlId = 1;
        // The category travels as a Serializable extra under "category".
        controller = Robolectric.buildActivity(Teamindic_MainTabActivity.class,
                new Intent().putExtra("category", category)).setup();
        mainTab = controller.get();
    }

    @Test
    public void newVideosListTheCategoryAndOpenTheDescription() throws Exception {
        final ListView videos = StartTest.waitForVideos(mainTab);
        // Category 791 has two videos in the sample data.
        assertEquals(2, videos.getAdapter().getCount());
        // A null convertView makes getView inflate a fresh row, so the binding is checked without
        // the list laying anything out.
        View row = videos.getAdapter().getView(0, null, videos);
        assertEquals("Baby laughs", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // The row's small thumbnail request is only recorded by TestSupport's downloader, never
        // fetched.
        TestSupport.waitFor(() -> TestSupport.thumbnails.contains("http://img.youtube.com/vi/bAbY01/default.jpg"));

        // Position 1 opens the second video. Its extras carry keycode, big thumbnail, name and
        // description, and the category's name as app_name.
        videos.performItemClick(null, 1, 1);
        Intent next = shadowOf(mainTab).getNextStartedActivity();
        assertEquals(Teamindic_VideoDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bAbY02", next.getStringExtra("keycode"));
        assertEquals("http://img.youtube.com/vi/bAbY02/0.jpg", next.getStringExtra("bigThumb"));
        assertEquals("Baby dance", next.getStringExtra("name"));
        assertEquals("A baby dancing.", next.getStringExtra("description"));
        assertEquals("Baby Funny Videos", next.getStringExtra("app_name"));

        // A quick second tap, then the screen is destroyed behind the next one.
        videos.performItemClick(null, 1, 1);
        controller.pause().stop().destroy();
    }

    @Test
    public void categoryTabListsSubCategoriesByNameAndOpensTheTappedOne() throws Exception {
        mainTab.findViewById(R.id.btncategory).performClick();
        // Waits both for the fragment swap and for the four sub-categories to arrive.
        TestSupport.waitFor(() -> fragment() instanceof CategoryVideoFragment && list().getCount() == 4);
        ListView list = list();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.txtName)).getText()).append(',');
        }
        // The order is by name, ignoring case: a case-sensitive order would put Kids Dancing
        // before beta.
        assertEquals("Alpha,beta,gamma,Kids Dancing,", names.toString());

        // Row 1 is beta, whose id is 901. urlid and app_name come from the category set in setUp.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(mainTab).getNextStartedActivity();
        assertEquals(Teamindic_CategoryVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("catid"));
        assertEquals(1, next.getIntExtra("urlid", 0));
        assertEquals("Baby Funny Videos", next.getStringExtra("app_name"));
        list.performItemClick(null, 1, 1);
        controller.pause().stop().destroy();

        // The category video screen, started with that intent.
        ActivityController<Teamindic_CategoryVideoActivity> screenController =
                Robolectric.buildActivity(Teamindic_CategoryVideoActivity.class, next).setup();
        final Teamindic_CategoryVideoActivity screen = screenController.get();
        // The title shows the tapped sub-category's name.
        assertEquals("beta", ((TextView) screen.findViewById(R.id.cat_title)).getText().toString());
        final ListView videos = screen.findViewById(R.id.lstVideo);
        // Sub-category 901 has one video in the sample data.
        TestSupport.waitFor(() -> videos.getCount() == 1);
        videos.performItemClick(null, 0, 0);
        Intent description = shadowOf(screen).getNextStartedActivity();
        assertEquals(Teamindic_VideoDescriptionActivity.class.getName(),
                description.getComponent().getClassName());
        assertEquals("bEtA04", description.getStringExtra("keycode"));
        videos.performItemClick(null, 0, 0);

        // The back arrow finishes only this screen.
        screen.findViewById(R.id.backarrow).performClick();
        assertTrue(screen.isFinishing());
        screenController.pause().stop().destroy();
    }

    @Test
    public void emptyVideoScreensMakeNoRequestIgnoreTheAdBroadcastAndShowAPartlyBadAnswer() {
        // The setUp screen is destroyed and the recorded dialogs reset, so the null check below
        // sees only this screen's dialogs.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        // Built with catid 901 and urlid 2. The screen makes no request, so no loading dialog
        // appears.
        Teamindic_CategoryVideoActivity screen = Robolectric.buildActivity(Teamindic_CategoryVideoActivity.class,
                new Intent().putExtra("catid", "901").putExtra("urlid", 2)).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        // With no videos, this screen and a new-video tab that makes no request ignore the ad
        // broadcast.
        Robolectric.buildActivity(Teamindic_MainTabActivity.class,
                new Intent().putExtra("category", new CategoryModel())).setup();
        // 3 is the mark the fragments set once they resume, as noted in DashboardTest.
        App.screenindex = 3;
        App.getInstance().sendbrodcast();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither screen holds videos, so the broadcast starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // An answer whose second entry lacks its keycode shows the first entry.
        screen.onTaskCompleted("[{\"id\":\"5\",\"name\":\"Cat naps\",\"keycode\":\"cAt005\","
                + "\"description\":\"A cat asleep.\"},{\"id\":\"6\",\"name\":\"No keycode\"}]", true, 1);
        // onTaskCompleted is called directly with request code 1, which bypasses the network.
        assertEquals(1, screen.<ListView>findViewById(R.id.lstVideo).getCount());
    }

    @Test
    public void descriptionShowsTheVideoAndPlayOpensIt() throws Exception {
        // The extras match the names the new-video list sends.
        Intent intent = new Intent().putExtra("keycode", "cAt003").putExtra("name", "Cat jumps")
                .putExtra("description", "A cat misses a jump.").putExtra("app_name", "Animals")
                .putExtra("bigThumb", "http://img.youtube.com/vi/cAt003/0.jpg");
        Teamindic_VideoDescriptionActivity screen =
                Robolectric.buildActivity(Teamindic_VideoDescriptionActivity.class, intent).setup().get();
        assertEquals("Cat jumps", ((TextView) screen.findViewById(R.id.txtName)).getText().toString());
        assertEquals("A cat misses a jump.",
                ((TextView) screen.findViewById(R.id.txtDescription)).getText().toString());
        assertEquals("Animals", ((TextView) screen.findViewById(R.id.txtAppName)).getText().toString());
        // The big thumbnail is passed to Picasso, where TestSupport records it.
        TestSupport.waitFor(() -> TestSupport.thumbnails.contains("http://img.youtube.com/vi/cAt003/0.jpg"));

        screen.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The keycode ends the watch URL unchanged.
        assertEquals("https://www.youtube.com/watch?v=cAt003", play.getDataString());
    }

    @Test
    public void tabButtonsSwitchTabsAndBackArrowOpensTheDashboard() {
        // Each button is tapped while it shows; the active views rebuild their own tab.
        int[][] clicks = {
                {R.id.btncategory, 1}, {R.id.btncategorypress, 1}, {R.id.btnnewvideo, 0},
                {R.id.btnnewvideoactive, 0}};
        for (int[] click : clicks) {
            mainTab.findViewById(click[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            boolean category = click[1] == 1;
            assertTrue(category ? fragment() instanceof CategoryVideoFragment
                    : fragment() instanceof NewVideoFragment);
            // The category tab shows btncategorypress and btnnewvideo; the new-video tab shows the
            // other two.
            assertEquals(category, visible(R.id.btncategorypress));
            assertEquals(!category, visible(R.id.btncategory));
            assertEquals(category, visible(R.id.btnnewvideo));
            assertEquals(!category, visible(R.id.btnnewvideoactive));
        }

        // The back arrow starts the dashboard rather than just finishing.
        mainTab.findViewById(R.id.backarrow).performClick();
        assertEquals(Teamindic_DashBoardActivity.class.getName(),
                shadowOf(mainTab).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean visible(int id) {
        return mainTab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Null when the pager holds no fragment.
     */
    private Fragment fragment() {
        return mainTab.getSupportFragmentManager().findFragmentById(R.id.pager);
    }

    private ListView list() {
        // Both tabs' fragments keep their list under lstVideo.
        return fragment().getView().findViewById(R.id.lstVideo);
    }
}
