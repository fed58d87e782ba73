package client;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import config.DownloadSettings;
import request.DownloadRequestInfo;

/** Stand-in for the bundled HTTP file downloader's client: fetches one URL into dir/name over HttpURLConnection. */
public final class DownloadRequest {
    public void download(DownloadRequestInfo info, DownloadSettings settings) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(info.url).openConnection();
        connection.setConnectTimeout(settings.connectTimeout);
        connection.setReadTimeout(settings.readTimeout);
        if (settings.userAgent != null) connection.setRequestProperty("User-Agent", settings.userAgent);
        File dir = new File(info.dirPath);
        File temp = new File(dir, info.fileName + ".temp");
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + info.url);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            // Written to a temp file first, so a failed download never leaves a partial file under the name.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            File target = new File(dir, info.fileName);
            if (!temp.renameTo(target) && !(target.delete() && temp.renameTo(target))) throw new IOException("cannot write " + target);
        } finally {
            temp.delete();
            connection.disconnect();
        }
    }
}
