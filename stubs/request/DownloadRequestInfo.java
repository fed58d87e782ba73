package request;

/** Stand-in for the bundled HTTP file downloader's request: what to fetch and where to store it. */
public final class DownloadRequestInfo {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestInfo(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
