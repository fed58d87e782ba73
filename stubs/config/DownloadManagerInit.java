package config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the bundled HTTP file downloader's start-up: makes its background thread once. */
public final class DownloadManagerInit {
    public static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "downloader");
                thread.setDaemon(true);
                return thread;
            });
        }
    }
}
