/*
 * Shared setup for the Robolectric tests. It starts a stub API server and puts its address into
 * the api.url system property. It installs a Picasso singleton whose downloader only records URIs.
 * It also provides a polling helper for answers posted from background threads. The server and
 * Picasso are set up once per JVM, but thumbnails is cleared on every setUp call.
 */
package videostatus.clipvideo.video.indic;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Shared by the app's tests: the stubs/ API server and the thumbnails Picasso is asked for. */
public final class TestSupport {

    /** Every URI that Picasso was asked to download, in order. */
    public static final List<String> thumbnails = new CopyOnWriteArrayList<>();
    /**
     * Picasso's singleton can be set only once per process, so this flag guards every later call.
     */
    private static boolean picassoSet;

    /**
     * Starts the stubs/ API server with the sample data once per JVM and points "api.url" at it,
     * and has Picasso record its downloads in thumbnails, emptied here. Call it before any app
     * class reads AppConstant.MAIN_URL1.
     */
    public static void setUp() throws Exception {
        thumbnails.clear();
        // The property doubles as the once-per-JVM flag. Port 0 lets the server pick a free port,
        // which is then read back into the URL.
        if (System.getProperty("api.url") == null) {
            ApiServer server = new ApiServer(0, "stubs/apiserver/sample.json");
            System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/api.php?");
        }
        if (!picassoSet) {
            picassoSet = true;
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new Downloader() {
                        @Override
                        public Response load(Uri uri, int networkPolicy) throws IOException {
                            // Records the URI before failing, so tests can check which thumbnail
                            // was asked for.
                            thumbnails.add(uri.toString());
                            // A failed response: Picasso's retries wait on the paused clock.
                            throw new ResponseException("no network in tests", networkPolicy, 404);
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        }
    }

    /** Runs the main looper until done holds; answers come from background threads. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten seconds of real wall-clock time, not the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any sleep, so a condition that is already true returns
        // at once.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets background threads run. idle then delivers whatever they posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
