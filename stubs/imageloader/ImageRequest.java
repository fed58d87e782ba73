// Stand-in for the image-loading library's request (not served): fetches the URL on a thread and sets the bitmap on the main looper.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageRequest {
    private final String url;
    private ImageView.ScaleType scaleType;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest applyDefaults() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    // onLoaded (may be null) runs on the main looper once the image is in the view.
    public void into(ImageView view, Runnable onLoaded) {
        if (scaleType != null) view.setScaleType(scaleType);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
            }
            if (bitmap == null) return;
            Bitmap image = bitmap;
            main.post(() -> {
                view.setImageBitmap(image);
                if (onLoaded != null) onLoaded.run();
            });
        }).start();
    }
}
