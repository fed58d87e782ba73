package config;

import client.DownloadRequest;
import download.DefaultDownloadCallbacks;

/** Stand-in for the bundled HTTP file downloader: its one shared settings holder. */
public final class DownloadSettings {
    public static final DownloadSettings instance = new DownloadSettings();
    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent;
    public DownloadRequest request = new DownloadRequest();
    public DefaultDownloadCallbacks callbacks = new DefaultDownloadCallbacks();
}
