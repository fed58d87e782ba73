/*
 * Runs the wallpaper screen. onCreate keeps the display on, shows a "LOAD DATA" progress hud, and
 * hands a loader task to a one-thread executor along with a main-thread Handler. parseData takes
 * the server JSON, keeps only the ad settings whose network is listed, and makes sure the named
 * wallpaper is in the cache, recording its path in imageFile. onDestroy clears the static ad flags
 * shared with the other screens before tearing down adManager. A granted camera permission under
 * request 100 opens VideoView.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.ProductDialog;

import app.ads.AdManager;
import app.ads.StringPair;
import app.listeners.r_2;

import config.DownloadSettings;
import config.TchirtAdConfig;

import org.json.JSONObject;

import request.DownloadRequestInfo;

import loading.ProgressHud;

public class WallActivity extends AppCompatActivity {
    public ProgressHud hud;
    public AdManager adManager;
    public File imageFile;
    public String interstitialAdId, ironSourceKey;
    public ArrayList<StringPair> appAds;
    public TchirtAdConfig tchirtAdConfig;
    // The "set as" chooser is started through it; its result needs no handling.
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    public final void onCreate(Bundle bundle) {
        // The flag keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_layout);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so work posted through it runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());

        hud = new ProgressHud(this);
        hud.applyStyle();
        hud.applyLayout();
        hud.setLabel("LOAD DATA");
        hud.applyCancelable();
        hud.animationSpeed = 2;
        hud.dimAmount = 0.5F;
        // Guarded so that a hud already on screen is not shown a second time.
        if (!hud.isShowing()) {
            hud.show();
        }


        executor.execute(new r_2(this, handler, 3));
        // shutdown accepts no further tasks but lets the submitted one finish, after which the
        // executor's thread ends.
        executor.shutdown();
        // A static field, so it keeps this activity referenced until something replaces it.
        GameView.currentActivity = this;

    }

    public static void startActivitySafely(Context context, Intent intent) {
        // The log line is written even when intent is null; a null intent is then dropped rather
        // than started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    public int counter;
    public static final int DEFAULT_VALUE = 0;



    /** Ad ids as in CallView; "wallpaper" names the image at /static/slenderMan/wallpaper/ on the server, cached once. */
    public final void parseData(JSONObject json) {
        // The ad block and the wallpaper block have separate try blocks, so an exception while
        // reading the ad settings cannot stop the wallpaper from being fetched.
        try {
            if (json.has("network")) {
                // Split on bare commas with no trimming: "admob,apps" gives admob and apps, but
                // "admob, apps" leaves " apps", which matches nothing below.
                ArrayList<String> networks = new ArrayList<>(Arrays.asList(json.getString("network").split(",")));
                // Each ad setting needs its network listed and its key present. Otherwise the
                // field keeps its earlier value, which is null on first use.
                if (networks.contains("admob") && json.has("admob_intersial")) {
                    interstitialAdId = json.getString("admob_intersial");
                }
                if (networks.contains("ironSource") && json.has("iron_source_key")) {
                    ironSourceKey = json.getString("iron_source_key");
                }
                if (networks.contains("apps") && json.has("json_apps_ads")) {
                    // A fresh list replaces any earlier one before the entries are added.
                    StringPair.addEntries(appAds = new ArrayList<>(), json.getString("json_apps_ads"));
                }
                if (networks.contains("tchirt") && json.has("tchort_ads_link")) {
                    tchirtAdConfig = TchirtAdConfig.parse(json.getString("tchort_ads_link"));
                }
            }
        } catch (Exception ignored) {}
        try {
            if (json.has("wallpaper")) {
                String wallpaperId = json.getString("wallpaper");
                File wallpaperDir = new File(getCacheDir() + "/slenderMan/wallpaper");
                // The cache file is named by the wallpaper id, which is also the name the download
                // writes. A file already cached therefore skips the download on later launches.
                // imageFile is set whether or not a download happens.
                imageFile = new File(wallpaperDir, wallpaperId);
                if (!imageFile.exists()) {
                    // Fetched here on the loader thread, as the next step shows it at once.
                    DownloadSettings.instance.request.download(new DownloadRequestInfo(SplashView.serverUrl()
                            + "/static/slenderMan/wallpaper/" + wallpaperId, wallpaperDir.getPath(), wallpaperId), DownloadSettings.instance);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onDestroy() {
        // Skipped entirely when no AdManager was created, leaving the flags as they were.
        if (adManager != null) {
            // Static ad flags are reset for the next screen, as in ChatView.
            GlobalFlags.adLoaded = false;
            GlobalFlags.adShown = false;
            InterstitialAdListener.isLoaded = false;
            InterstitialAdListener.isShown = false;
            ProductDialog.initialized = false;
            GridDialog.initialized = false;
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; results for any other code are ignored.
        if (requestCode == 100) {
            // An empty grantResults, as for a cancelled request, counts as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WallActivity.startActivitySafely(this, new Intent(this, VideoView.class));
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
