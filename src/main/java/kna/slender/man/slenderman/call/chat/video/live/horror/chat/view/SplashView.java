/*
 * Launch screen that clears per-launch preferences, then either shows the privacy dialog or
 * downloads the app's JSON data into the cache directory as data.json. The download runs through
 * DownloadTask after the global DownloadSettings are filled and DownloadManagerInit.init runs. Its
 * listener dismisses the progress HUD and opens GameView on success; on failure it falls back to a
 * data.json left by an earlier run, and otherwise shows a retry dialog. The three dialog fields
 * are shared by onCreate, the download callbacks and onDestroy, which dismisses whichever is still
 * showing.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import download.DefaultDownloadCallbacks;

import callback.DownloadListener;

import java.io.File;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import ads.ButtonClickListener;
import ads.ShareClickListener;

import animation.base.AnimationType;
import animation.base.ViewAnimator;

import dialog.ConnectionCheckDialog;
import dialog.PrivacyDialog;

import client.DownloadRequest;

import config.DownloadManagerInit;
import config.DownloadSettings;

import request.DownloadTask;
import request.DownloadRequestInfo;

import settings.AppSettings;
import settings.PrefUtils;

import loading.ProgressHud;

public class SplashView extends AppCompatActivity {
    public PrivacyDialog privacyDialog;

    public ConnectionCheckDialog offlineDialog;
    public ProgressHud progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);

        // Every launch drops FILE_WATCH_AD and sets the media index back to 0. VideoView names its
        // video file after this index and decrypts only for index 0.
        getSharedPreferences("PREF_APP", MODE_PRIVATE).edit().remove("FILE_WATCH_AD")
            .apply();
        PrefUtils.saveMediaIndex(this, 0);

        boolean showPrivacy = getSharedPreferences("PREF_APP", MODE_PRIVATE)
                .getBoolean("SHOW_PRIVACY_PREF", false);
        // With the default false, a fresh install sees the privacy dialog and no download starts
        // from onCreate; nothing in this class sets the key to true.
        if (!showPrivacy) {
            privacyDialog = new PrivacyDialog(this);
            // A transparent window background with MATCH_PARENT size lets the dialog's own layout
            // cover the whole screen.
            privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            privacyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            privacyDialog.agreeButton.setOnClickListener(new ButtonClickListener(this, 3));
            privacyDialog.show();
        } else {
            downloadAppData();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        // Dialogs still showing when the activity is destroyed would leak their windows, so each
        // is dismissed before super.onDestroy.
        if (privacyDialog != null && privacyDialog.isShowing()) privacyDialog.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (offlineDialog != null && offlineDialog.isShowing()) offlineDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void downloadAppData() {
        // The HUD is built only once, so repeated calls reuse it rather than stacking new dialogs.
        if (progressDialog == null) {
            ProgressHud progressDialog = new ProgressHud(this);
            progressDialog.applyStyle();
            progressDialog.applyLayout();
            progressDialog.setLabel("DOWNLOADING DATA");
            progressDialog.applyCancelable();
            progressDialog.animationSpeed = 2;
            progressDialog.dimAmount = 0.5f;

            this.progressDialog = progressDialog;
            // The RubberBand animation (1000 ms, starting after 100 ms) runs only when the HUD
            // layout provides an animated view.
            if (progressDialog.holder.animatedView != null) {
                ViewAnimator.AnimatorBuilder builder = new ViewAnimator.AnimatorBuilder(AnimationType.RubberBand);
                builder.duration = 1000L;
                builder.startDelay = 100L;
                builder.start(this.progressDialog.holder.animatedView);
            }
        }
        DownloadRequest request = new DownloadRequest();
        // DownloadSettings.instance is shared global state. Each call overwrites both timeouts
        // with 15000 ms and also replaces the user agent, request and callbacks, all before
        // DownloadManagerInit.init runs.
        DownloadSettings.instance.readTimeout = 15000;
        DownloadSettings.instance.connectTimeout = 15000;
        DownloadSettings.instance.userAgent = "PRDownloader";
        DownloadSettings.instance.request = request;
        DownloadSettings.instance.callbacks = new DefaultDownloadCallbacks();

        DownloadManagerInit.init();

        // show() can throw when the activity window cannot host a dialog. In that case a long
        // toast appears and the download still starts.
        try {
            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception e) {
            Toast.makeText(this, "ERROR LOAD DATA", Toast.LENGTH_LONG).show();
        }
        new DownloadTask(
                new DownloadRequestInfo(serverUrl() + "/api/API_KEY_PLACEHOLDER/app/APP_ID_PLACEHOLDER", getCacheDir().getPath(),
                        "data.json")).start(new DownloadListener() {
                            @Override
                            public final void onFailed() {
                                // On failure, a data.json left in the cache by an earlier
                                // successful run lets the app continue to GameView offline.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                if (new File(getCacheDir(), "data.json").exists())
                                    openGameView();
                                else {
                                    // The offline dialog is built once and reused, so repeated
                                    // failures just show the same dialog again.
                                    if (offlineDialog == null) {
                                        offlineDialog = new ConnectionCheckDialog(SplashView.this);
                                        offlineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        offlineDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                        offlineDialog.retryButton.setOnClickListener(new ShareClickListener(SplashView.this, 2));
                                    }
                                    offlineDialog.show();
                                }
                            }

                            @Override
                            public final void onCompleted() {
                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                openGameView();
                            }
                        });
    }

    // The server's base address: the system property "server.url" (tests and the start), else the app's own address
    public static String serverUrl() {
        return System.getProperty("server.url", "https://203.0.113.10");
    }

    public final void openGameView() {
        // Copies isMusicOn (on when never set) into the static AppSettings.musicEnabled before
        // leaving. finish() then removes the splash so back does not return to it.
        AppSettings.musicEnabled = this.getSharedPreferences("PREF_APP", MODE_PRIVATE)
                .getBoolean("isMusicOn", true);
        Intent intent = new Intent(SplashView.this, kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithLog(this, intent);
        finish();
    }

}
