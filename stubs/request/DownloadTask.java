package request;

import callback.DownloadListener;
import config.DownloadManagerInit;
import config.DownloadSettings;

/** Stand-in for the bundled HTTP file downloader's task: runs one request on the background thread. */
public final class DownloadTask {
    public final DownloadRequestInfo info;

    public DownloadTask(DownloadRequestInfo info) {
        this.info = info;
    }

    public void start(DownloadListener callback) {
        DownloadManagerInit.init();
        DownloadSettings settings = DownloadSettings.instance;
        DownloadManagerInit.executor.execute(() -> {
            boolean completed;
            try {
                settings.request.download(info, settings);
                completed = true;
            } catch (Exception e) {
                completed = false;
            }
            settings.callbacks.deliver(callback, completed);
        });
    }
}
