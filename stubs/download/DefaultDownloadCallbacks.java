package download;

import android.os.Handler;
import android.os.Looper;

import callback.DownloadListener;

/** Stand-in for the bundled HTTP file downloader's callback delivery: reports the result on the main looper. */
public final class DefaultDownloadCallbacks {
    public void deliver(DownloadListener callback, boolean completed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (completed) callback.onCompleted();
            else callback.onFailed();
        });
    }
}
