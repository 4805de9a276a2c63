/*
 * Robolectric tests of RequestApiController against the stub server, with the test class as its
 * AsyncTaskCompleteListener. Each callback is written as one line in calls. They cover POST and
 * GET answers, the offline case with and without the loading flag, and a refused connection.
 * Answers come from background threads, so TestSupport.waitFor idles the main looper until the
 * expected number of calls has arrived.
 */
package videostatus.clipvideo.video.indic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import videostatus.clipvideo.video.indic.api.AsyncTaskCompleteListener;
import videostatus.clipvideo.video.indic.api.RequestApiController;
import videostatus.clipvideo.video.indic.utils.AppConstant;

@RunWith(RobolectricTestRunner.class)
public class RequestApiControllerTest implements AsyncTaskCompleteListener {

    /**
     * The callback log holds entries of the form "done code result" or "error code". It is
     * compared as one string.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Override
    public void onTaskCompleted(String result, boolean requestLoading, int requestCode) {
        calls.add("done " + requestCode + " " + result);
    }

    @Override
    public void onError(Object error, boolean requestLoading, int requestCode) {
        calls.add("error " + requestCode);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        activity = Robolectric.setupActivity(Activity.class);
    }

    /**
     * The url goes under the "url" key, and the varargs are read as key, value pairs. An odd count
     * would index past the end on the last key.
     */
    private Map<String, String> params(String url, String... pairs) {
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void postAndGetHandTheAnswerOnWithTheRequestCode() throws Exception {
        // POST sends cat=793 as a form parameter, while the GET below puts it in the URL. Both
        // must yield the same JSON, and each request code comes back unchanged in its callback.
        new RequestApiController(activity, params(AppConstant.MAIN_URL1, "cat", "793"), true, 7, "POST", this);
        TestSupport.waitFor(() -> calls.size() == 1);
        new RequestApiController(activity, params(AppConstant.MAIN_URL1 + "cat=793"), false, 8, "GET", this);
        TestSupport.waitFor(() -> calls.size() == 2);

        String videos = "[{\"id\":\"3\",\"name\":\"Cat jumps\",\"keycode\":\"cAt003\","
                + "\"description\":\"A cat misses a jump.\"}]";
        assertEquals("[done 7 " + videos + ", done 8 " + videos + "]", calls.toString());
    }

    @Test
    public void withoutNetworkItShowsConnectionLostOrAnswersNull() {
        ConnectivityManager manager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check fails before anything is sent.
        shadowOf(manager).setActiveNetworkInfo(null);

        // With the loading flag false, no dialog shows. The listener gets done with a null result
        // before the constructor returns, as the immediate assert shows.
        new RequestApiController(activity, params(AppConstant.MAIN_URL1, "type", "cat"), false, 2, "POST", this);
        assertEquals("[done 2 null]", calls.toString());

        // With the flag true, a connection-lost alert appears instead. The error callback comes
        // only after its positive button is clicked and the looper idles.
        new RequestApiController(activity, params(AppConstant.MAIN_URL1, "type", "cat"), true, 3, "POST", this);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connection_error_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.connection_lost_message), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[done 2 null, error 3]", calls.toString());
    }

    @Test
    public void noAnswerShowsConnectionTimeout() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing it leaves nothing listening there, so the
        // request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        new RequestApiController(activity, params("http://127.0.0.1:" + port + "/api.php?", "type", "cat"),
                true, 4, "POST", this);
        // The "Loading..." dialog shows first; the timeout dialog follows it.
        TestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connection_timeout), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the error entry for code 4 is checked.
        assertTrue(calls.contains("error 4"));
    }
}
