package callback;

/** Stand-in for the bundled HTTP file downloader's listener: one of the two is called on the main thread. */
public interface DownloadListener {
    void onFailed();

    void onCompleted();
}
