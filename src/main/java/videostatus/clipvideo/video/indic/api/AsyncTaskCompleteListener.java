/*
 * Callback contract returning a request's result or error to its caller, tagged by request code.
 */
package videostatus.clipvideo.video.indic.api;

public interface AsyncTaskCompleteListener {
	public void onTaskCompleted(String result, boolean requestLoading,
								int requestCode);

	public void onError(Object error, boolean requestLoading, int requestCode);
}
