/*
 * Runs one HTTP request per instance on a background task and reports the response body to a
 * listener. Constructing the object is the whole call: the constructor picks the listener, checks
 * connectivity, and then either starts the task or handles the offline case with an error dialog
 * or a null result. The task takes the endpoint from the shared map under the key "url" and, for
 * POST, sends the other entries as form fields. Back on the UI thread it hides the progress dialog
 * and forwards the body. A null body from any failure leads to the timeout dialog, whose OK button
 * sends onError.
 */
package videostatus.clipvideo.video.indic.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import videostatus.clipvideo.video.indic.R;
import videostatus.clipvideo.video.indic.utils.AppLog;
import videostatus.clipvideo.video.indic.utils.AppUtils;

public class RequestApiController {

    /**
     * Used both as the dialog context and, when no listener is given, as the listener itself.
     */
    private Activity context;
    /**
     * Request parameters; the entry under "url" is the endpoint and is removed before the rest
     * become form fields, so the caller's map is changed.
     */
    private Map<String, String> map;
    private AsyncTaskCompleteListener listener;
    /**
     * When true, a progress dialog is shown while the request runs, and being offline gets a
     * dialog instead of a null callback.
     */
    private boolean requestLoading;
    /**
     * Passed back unchanged in every callback so one listener can tell several requests apart.
     */
    private int requestCode;
    /**
     * Only the exact string "GET" selects a GET; any other non-null method sends a POST, and
     * message is the progress text.
     */
    private String method, message;
    private Spanned messagespan;

    /**
     * Uses the activity itself as the listener, so the activity must implement
     * AsyncTaskCompleteListener or the cast in the full constructor throws ClassCastException.
     */
    public RequestApiController(Activity context, Map<String, String> map,
                                boolean requestLoading, int requestCode, String method) {
        this(context, map, requestLoading, requestCode, method, null);

    }

    public RequestApiController(Activity context, Map<String, String> map,
                                boolean requestLoading, int requestCode, String method,
                                AsyncTaskCompleteListener listener) {
        this(context, map, requestLoading, requestCode, method, listener, null);
    }

    public RequestApiController(Activity context, Map<String, String> map,
                                boolean requestLoading, int requestCode, String method,
                                AsyncTaskCompleteListener listener, String message) {
        this(context, map, requestLoading, requestCode, method, listener, message,
                null);
    }

    public RequestApiController(Activity context, Map<String, String> map,
                                boolean requestLoading, int requestCode, String method,
                                AsyncTaskCompleteListener listener, String message,
                                Spanned messagespan) {
        PreferenceManager
                .getDefaultSharedPreferences(context);
        this.map = map;
        this.context = context;
        this.requestLoading = requestLoading;
        this.requestCode = requestCode;
        this.method = method;
        this.message = message;
        this.messagespan = messagespan;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = (AsyncTaskCompleteListener) context;
        }

        // The request starts here, so every field the task reads must already be set above this
        // line.
        if (AppUtils.isNetworkAvailable(context)) {
            new AsyncHttpRequest().execute(this.map.get("url"));
        } else {
            // Offline with a dialog requested, the listener hears only onError after OK; offline
            // without one, it gets onTaskCompleted with a null result straight away, so listeners
            // must handle null.
            if (requestLoading)
                showInternetNotAvailDialog(context
                        .getString(R.string.connection_lost_message));
            else
                this.listener.onTaskCompleted(null, requestLoading, requestCode);
        }

    }

    /**
     * Shared by the offline path and by a failed request, and its OK button is the only place
     * onError is ever called.
     */
    private void showInternetNotAvailDialog(String message) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.connection_error_title))
                .setMessage(message)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                listener.onError(null,
                                        requestLoading, requestCode);
                            }
                        }).setIcon(R.drawable.ic_alert_dark).show();
    }

    /**
     * Each controller executes exactly one instance, started from the constructor.
     */
    class AsyncHttpRequest extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            // Text in message wins over messagespan, and with neither a fixed loading text is
            // used; the dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            if (requestLoading) {
                pDialog = new ProgressDialog(context);
                if (message != null) {
                    pDialog.setMessage(message);
                } else if (messagespan != null) {
                    pDialog = ProgressDialog.show(context, "", messagespan);
                } else {
                    pDialog.setMessage("Loading...");
                }
                pDialog.setCancelable(false);
                pDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            AppLog.logE("::urls ::" + urls[0]);
            // Removing the endpoint keeps it out of the form fields; urls[0] already holds it.
            map.remove("url");
            String jsonResult = null;
            try {
                // A GET sends only the URL; the remaining map entries are not attached to it.
                if (method.equals("GET")) {
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(urls[0]);
                    HttpResponse response = httpclient.execute(httpGet);
                    jsonResult = EntityUtils.toString(response.getEntity());
                } else {
                    HttpPost postRequest = new HttpPost(urls[0]);
                    DefaultHttpClient httpclient = new DefaultHttpClient();
                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                    int counter = 0;
                    // This string is built only for the log line. Pairs are joined with '&' and
                    // the last pair gets none, so {type=cat, parent=5} appends type=cat&parent=5
                    // in the map's iteration order, and an empty value is written as key=.
                    StringBuilder sb = new StringBuilder();
                    sb.append(urls[0]);
                    for (String key : map.keySet()) {
                        counter++;
                        if (map.size() == counter) {
                            if (map.get(key) == null || map.get(key).equals(""))
                                sb.append(key + "=");
                            else
                                sb.append(key + "=" + map.get(key));
                        } else {
                            if (map.get(key) == null || map.get(key).equals(""))
                                sb.append(key + "=" + "&");
                            else
                                sb.append(key + "=" + map.get(key) + "&");
                        }
                        nameValuePairs.add(new BasicNameValuePair(key, map
                                .get(key)));
                    }
                    AppLog.logE("Requested URL >> " + sb.toString());
                    // The real POST body is the url-encoded form of the same pairs.
                    postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                    HttpResponse result = httpclient.execute(postRequest);
                    jsonResult = EntityUtils.toString(result.getEntity());
                }
                return jsonResult.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (requestLoading)
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            if (result != null) {
                // Exceptions thrown by the listener are caught and printed, so a failing callback
                // does not propagate out of the task.
                try {
                    System.out.println("Responce ---> " + result);
                   listener.onTaskCompleted(result, requestLoading,
                            requestCode);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A null result means the request failed. This dialog appears even when
                // requestLoading is false, and the listener then gets onError after OK rather than
                // onTaskCompleted.
                showInternetNotAvailDialog(context
                        .getString(R.string.connection_timeout));
            }
            super.onPostExecute(result);
        }
    }

}
