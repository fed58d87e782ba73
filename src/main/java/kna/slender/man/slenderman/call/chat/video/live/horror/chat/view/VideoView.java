/*
 * Simulated incoming video call screen. onCreate raises the music volume to maximum, shows a
 * loading HUD and submits a task to a single background thread. parseAdConfig and
 * prepareCryptoFile turn a JSON object into ad settings and a decrypted video file, and
 * initCallScreen builds the call UI only once that file exists. startVideoCall sets callState to 2
 * and plays the file, and resetCallUi sets 3 when it ends; onPause and onResume release and
 * restore camera, ringing and playback position according to that state. onDestroy restores the
 * volume and resets static ad flags, and the lifecycle methods skip call work while dataFile is
 * null.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.exoplayer2.d.c0_2;

import camera.Camera2Preview;
import camera.LegacyCameraPreview;

import config.TchirtAdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.CircleButton;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.CircleImageView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.VideoViewCustom;

import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.StringPair;

import ads.ActionClickListener;
import ads.ActionClickListener2;
import ads.ActivityClickListener;
import ads.BannerAdHolder;
import ads.BannerAdListener;
import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.ProductDialog;

import app.listeners.DialogClickListener;

import dialog.ReloadDialog;

import settings.AppSettings;
import settings.PrefUtils;

import loading.ProgressHud;

/**
 * A VideoView class for video call feature:
 * display screen with cam preview, give other options for user, play the video.
 */
public class VideoView extends AppCompatActivity {

    public static final int FLAG_OFF = 0;
    /**
     * Filled by parseAdConfig only when the network list names admob or ironSource and the
     * matching key exists; otherwise they stay null.
     */
    public String admobBanner, admobInterstitial, ironSourceKey;
    public ArrayList appAds;
    public TchirtAdConfig tchirtAdConfig;
    public Ringtone ringtone;
    public Vibrator vibrator;
    public Timer ringTimer;
    // screen size
    public int screenHeight = 800;
    /**
     * Defaults of 400 wide by 800 high hold until initCallScreen replaces both with the measured
     * window size.
     */
    public int screenWidth = 400;
    public AudioManager audioManager;
    /**
     * Music-stream volume from before onCreate raised it to the maximum. onDestroy restores it,
     * but only when dataFile was set.
     */
    public int savedVolume;
    public FrameLayout adViewLayout, camFrame, fullCamFrame, videoPlayFrame;
    public CircleButton acceptCallButton, endIncomingButton, endCallButton, recallButton, cancelRecallButton;
    public CircleImageView characterImage;
    public TextView characterName, callMessage;
    public View blurView;
    public VideoViewCustom videoPlayView;
    /**
     * Playback position in milliseconds saved by onPause; onResume seeks and restarts only when it
     * is above 0.
     */
    public int videoPosition = 0;
    public ArrayList adNetworks = new ArrayList<>();
    public AdManager adManager;
    /**
     * True while the video plays; onBackPressed ignores the back key until resetCallUi clears it.
     */
    public boolean callLocked;
    /**
     * 0 means no call state yet, and onPause and onResume skip their switch then. startVideoCall
     * sets 2 and resetCallUi sets 3, and each value is passed through com.bumptech.glide.f_2.b to
     * pick a switch case.
     */
    public int callState;

    public ProgressHud loadingDialog;


    // camera
    public LegacyCameraPreview mLegacy;
    /**
     * At most one preview is created, chosen by API level: mLegacy below 21 and mCamera2 from 21.
     * Both stay null on devices without a usable camera.
     */
    public Camera2Preview mCamera2;

    // resources
    public File dataFile;

    /**
     * Builds the call screen only when dataFile exists on disk. It binds and hides every call
     * view, wires the buttons, prepares the ringtone, vibrator, screen size, ad manager and camera
     * preview, then dismisses the loading HUD. Without the file it dismisses the HUD and shows a
     * full-screen ReloadDialog instead. Being static, it takes the activity as an argument and
     * writes all results into its fields.
     */
    public static void initCallScreen(VideoView activity) {
        if (activity.dataFile != null && activity.dataFile.exists()) {
            activity.adViewLayout = activity.findViewById(R.id.layout_adView);
            activity.acceptCallButton = activity.findViewById(R.id.accept_incoming_video);
            activity.endIncomingButton = activity.findViewById(R.id.end_incoming_video);
            activity.cancelRecallButton = activity.findViewById(R.id.cancel_re_call_video);
            activity.recallButton = activity.findViewById(R.id.rcall_video);
            activity.endCallButton = activity.findViewById(R.id.end_call_video);
            activity.characterImage = activity.findViewById(R.id.image_caracter_video);
            activity.characterName = activity.findViewById(R.id.name_caracter_video);
            activity.characterName.setText(PrefUtils.getCallerName(activity));
            activity.callMessage = activity.findViewById(R.id.message_calling_video);
            activity.fullCamFrame = activity.findViewById(R.id.frame_surface_cam_full);
            activity.camFrame = activity.findViewById(R.id.frame_surface_cam);
            activity.videoPlayFrame = activity.findViewById(R.id.frame_video_play);
            activity.videoPlayView = activity.findViewById(R.id.video_play);

            activity.blurView = activity.findViewById(R.id.blur_view_video);

            // All call views start hidden. hideView only turns VISIBLE into GONE, so a view that
            // is already INVISIBLE stays INVISIBLE.
            activity.hideView(activity.acceptCallButton);
            activity.hideView(activity.endIncomingButton);
            activity.hideView(activity.characterImage);
            activity.hideView(activity.characterName);
            activity.hideView(activity.callMessage);
            activity.hideView(activity.blurView);
            activity.hideView(activity.fullCamFrame);
            activity.hideView(activity.endCallButton);
            activity.hideView(activity.videoPlayFrame);
            activity.hideView(activity.videoPlayView);
            activity.hideView(activity.camFrame);
            activity.hideView(activity.cancelRecallButton);
            activity.hideView(activity.recallButton);

            // Each integer's meaning is defined in that listener class. cancelRecallButton uses
            // app.listeners.ActionClickListener, while acceptCallButton uses the imported
            // ads.ActionClickListener.
            activity.acceptCallButton.setOnClickListener(new ActionClickListener(activity, 5));
            activity.endIncomingButton.setOnClickListener(new DialogClickListener(activity, 4));
            activity.cancelRecallButton.setOnClickListener(new app.listeners.ActionClickListener(activity, 3));
            activity.recallButton.setOnClickListener(new ActionClickListener2(activity, 5));
            activity.endCallButton.setOnClickListener(new ActivityClickListener(activity, 3));

            activity.ringtone = RingtoneManager.getRingtone(activity,
                    Uri.parse("android.resource://" + activity.getPackageName() + "/2131820547"));

            // Initialize the Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) activity.getSystemService(VIBRATOR_MANAGER_SERVICE);
                activity.vibrator = vibratorManager.getDefaultVibrator();
            } else {
                activity.vibrator = (Vibrator) activity.getSystemService(VIBRATOR_SERVICE);
            }

            // get screen height and width for device
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Insets ins = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                activity.screenWidth = windowMetrics.getBounds().width() - ins.left - ins.right;
                activity.screenHeight = windowMetrics.getBounds().height() - ins.top - ins.bottom;
            } else {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                activity.screenWidth = displayMetrics.widthPixels;
                activity.screenHeight = displayMetrics.heightPixels;
            }

            // The ad manager gets the loading HUD and is created here, so the later resume, pause,
            // showAd and destroy calls all act on this instance.
            activity.adManager = new AdManager(activity, activity.loadingDialog);
            activity.adManager.scheduleLoad();

            activity.runOnUiThread(new com.applovin.exoplayer2.ui.o_2(activity, 1));

            // Check if device has any camera
            if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // legacy camera API below 21, needs a front-facing camera
                    boolean hasFrontCam = false;
                    // Below API 21 the loop stops at the first front-facing id; for example, ids 0
                    // back and 1 front end the scan at 1. Without a front camera no legacy preview
                    // is made.
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    for (int id = 0; id < Camera.getNumberOfCameras(); ++id) {
                        Camera.getCameraInfo(id, cameraInfo);
                        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            hasFrontCam = true;
                            break;
                        }
                    }

                    if (hasFrontCam)
                        activity.mLegacy = new LegacyCameraPreview(activity, activity.fullCamFrame, activity.camFrame);
                } else {
                    // support API >= 21
                    if (Camera2Preview.hasSecondCamera(activity))
                        activity.mCamera2 = new Camera2Preview(activity, activity.fullCamFrame,
                                activity.camFrame);
                }
            }
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        } else {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
            Dialog reloadDialog = new ReloadDialog(activity);
            reloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            reloadDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            reloadDialog.show();
        }
    }

    /**
     * Reads the comma-separated network list and then only the keys for the networks it names.
     * Matching is exact and case-sensitive with no trimming, so "admob, apps" yields " apps",
     * which matches no branch.
     */
    public final void parseAdConfig(JSONObject json) {
        // Any JSON error ends parsing silently; fields assigned before the error keep their new
        // values.
        try {
            if (json.has("network")) {
                this.adNetworks = new ArrayList(Arrays.asList(json.getString("network").split(",")));
                if (this.adNetworks.contains("admob")) {
                    if (json.has("admob_banner"))
                        this.admobBanner = json.getString("admob_banner");
                    // Keys are read exactly as spelled in this method, including admob_intersial
                    // and tchort_ads_link, so the JSON must use these spellings.
                    if (json.has("admob_intersial"))
                        this.admobInterstitial = json.getString("admob_intersial");
                }
                if (this.adNetworks.contains("ironSource")) {
                    if (json.has("iron_source_key"))
                        this.ironSourceKey = json.getString("iron_source_key");
                }
                if (this.adNetworks.contains("apps")) {
                    if (json.has("json_apps_ads")) {
                        // appAds is replaced by a new list before StringPair.addEntries fills it
                        // from the json_apps_ads string, so earlier entries are dropped.
                        StringPair.addEntries(this.appAds = new ArrayList(), json.getString("json_apps_ads"));
                    }
                }
                if (this.adNetworks.contains("tchirt")) {
                    if (json.has("tchort_ads_link")) {
                        this.tchirtAdConfig = TchirtAdConfig.parse(json.getString("tchort_ads_link"));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Saves the current music volume, then raises it to the maximum with flags 0, so no volume
        // panel is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 0);
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_call_layout);

        if (this.loadingDialog == null) {
            ProgressHud dialog = new ProgressHud(this);
            dialog.applyStyle();
            dialog.applyLayout();
            dialog.setLabel("LOAD DATA");
            dialog.applyCancelable();
            dialog.animationSpeed = 2;
            dialog.dimAmount = 0.5f;
            this.loadingDialog = dialog;
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        if (this.loadingDialog != null && !this.loadingDialog.isShowing())
            this.loadingDialog.show();

        executor.execute(new c0_2(this, handler, 4));
        // shutdown lets the already submitted task run to completion but accepts no further tasks,
        // so the executor thread ends once that task is done.
        executor.shutdown();
        GameView.currentActivity = this;
    }

    public final void prepareCryptoFile(JSONObject json) {
        // The file path is cacheDir/slenderMan/video/<media index>, for example .../video/0 for
        // index 0.
        File videoDir = new File(getCacheDir() + "/slenderMan/video");
        this.dataFile = new File(videoDir.getPath(), String.valueOf(PrefUtils.getMediaIndex(this)));

        // Decryption runs only for index 0, and only when the file is missing and crypto_key is
        // non-empty, so an existing file is reused. For other indexes dataFile just points at
        // whatever is already there.
        if (PrefUtils.getMediaIndex(this) == 0) {
            // Any failure here is swallowed and the file may stay missing, in which case
            // initCallScreen shows the reload dialog.
            try {
                if (!videoDir.exists())
                    videoDir.mkdirs();
                if (!this.dataFile.exists() && json.has("crypto_key")) {
                    String cryptoKey = json.getString("crypto_key");
                    if (!cryptoKey.isEmpty())
                        AppSettings.decryptVideo(this, cryptoKey, this.dataFile);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cleanup runs only when dataFile was set: the saved volume is restored and the camera
        // released, and the legacy camera is cleared so it is not released twice.
        if (dataFile != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            // clear resources
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mCamera2 != null)
                    mCamera2.closeCamera();
            } else {
                if (mLegacy != null && mLegacy.camera != null) {
                    mLegacy.camera.stopPreview();
                    mLegacy.camera.release();
                    mLegacy.camera = null;
                }
            }
            if (this.adManager != null) {
                // These static flags outlive the activity, so they are reset here so that the next
                // VideoView starts with no ad marked as loaded, shown or failed.
                GlobalFlags.adLoaded = false;
                GlobalFlags.adShown = false;
                InterstitialAdListener.isLoaded = false;
                InterstitialAdListener.hasFailed = false;
                InterstitialAdListener.isShown = false;
                GridDialog.initialized = false;
                ProductDialog.initialized = false;

                adManager.destroy();

                // hasFailed is cleared only when the banner had loaded; isActive is cleared in
                // every case.
                if (BannerAdHolder.isLoaded) {
                    BannerAdHolder.isLoaded = false;
                    BannerAdHolder.hasFailed = false;
                }

                if (BannerAdListener.isLoaded) {
                    BannerAdListener.isLoaded = false;
                    BannerAdListener.hasFailed = false;
                }

                BannerAdHolder.isActive = false;
                BannerAdListener.isActive = false;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (dataFile != null) {

            if (this.adManager != null)
                this.adManager.resume();

            // Case 0 of the mapped state restarts ringing and the first preview container. Case 1
            // moves the preview to its second container and resumes the video from videoPosition.
            // State 0 and other cases do nothing.
            if (this.callState != 0) {
                switch (com.bumptech.glide.f_2.b(this.callState)) {
                    case 0:
                        startRinging();
                        startCameraPreview();
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (mCamera2 != null)
                                mCamera2.moveToSecondContainer();
                        } else {
                            if (mLegacy != null)
                                mLegacy.moveToSecondContainer();
                        }

                        if (videoPlayView != null && videoPosition > 0) {
                            videoPlayView.seekTo(videoPosition);
                            videoPlayView.start();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onResume();
    }

    /**
     * Only switches VISIBLE to GONE; showView does the reverse, and neither touches INVISIBLE
     * views.
     */
    public final void hideView(View objectView) {
        if (objectView.getVisibility() == View.VISIBLE)
            objectView.setVisibility(View.GONE);
    }

    public final void showView(View objectView) {
        if (objectView.getVisibility() == View.GONE)
            objectView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops any earlier vibration, timer and ringtone first so repeated calls do not stack.
     * vibrator and ringtone must already be set by initCallScreen.
     */
    public final void startRinging() {
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.cancel();
        if (ringTimer != null)
            ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // The pattern {0, 100, 1000} with repeat index 0 means no delay, 100 ms of vibration and a
        // 1000 ms pause, repeated from the start until cancel.
        vibrator.vibrate(new long[]{0, 100, 1000}, 0);
        ringtone.play();
        // A cancelled Timer cannot schedule again, so each call makes a new one. After a 1000 ms
        // delay it checks every 1000 ms and restarts the ringtone if it has finished, keeping the
        // ring continuous.
        ringTimer = new Timer();
        ringTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public final void run() {
                if (!ringtone.isPlaying()) ringtone.play();
            }
        }, 1000, 1000);
    }

    /**
     * Every part is checked before stopping, so it can be called when nothing is ringing.
     */
    public final void stopRinging() {
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.cancel();
        if (ringTimer != null)
            ringTimer.cancel();
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    public final void startCameraPreview() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mCamera2 != null)  // support API >= 21
                mCamera2.moveToFirstContainer();
        } else {
            if (mLegacy != null)  // legacy camera API below 21
                mLegacy.moveToFirstContainer();
        }
    }

    /**
     * Releases the camera. On the legacy path camera is set to null, so a second call skips the
     * release.
     */
    public final void stopCameraPreview() {
        // clear resources
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mCamera2 != null)
                mCamera2.closeCamera();
        } else {
            if (mLegacy != null && mLegacy.camera != null) {
                mLegacy.camera.stopPreview();
                mLegacy.camera.release();
                mLegacy.camera = null;
            }
        }
    }

    /**
     * Requires dataFile and the call views from initCallScreen. Locks the back key, sets state 2,
     * swaps the incoming-call views for the in-call ones, moves the preview to its second
     * container and plays the decrypted file; when playback ends, resetCallUi runs.
     */
    public final void startVideoCall() {
        callLocked = true;
        callState = 2;
        stopRinging();
        hideView(acceptCallButton);
        hideView(endIncomingButton);
        hideView(characterImage);
        hideView(characterName);
        hideView(callMessage);
        hideView(blurView);
        hideView(fullCamFrame);
        showView(endCallButton);
        showView(videoPlayFrame);
        showView(videoPlayView);
        showView(camFrame);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mCamera2 != null)
                mCamera2.moveToSecondContainer();
        } else {
            if (mLegacy != null)
                mLegacy.moveToSecondContainer();
        }
        videoPlayView.setVideoPath(dataFile.getPath());
        videoPlayView.setOnCompletionListener(player -> resetCallUi());
        videoPlayView.start();
    }

    /**
     * Runs on video completion. It unlocks back, sets state 3, shows the recall and cancel buttons
     * with the restart message, empties both camera frames of their preview views, hides the
     * banner layout and asks the ad manager to show an ad.
     */
    public final void resetCallUi() {
        callLocked = false;
        callState = 3;
        stopRinging();
        hideView(acceptCallButton);
        hideView(endIncomingButton);
        hideView(endCallButton);
        hideView(videoPlayFrame);
        hideView(videoPlayView);
        hideView(acceptCallButton);
        hideView(camFrame);
        camFrame.removeAllViews();
        showView(cancelRecallButton);
        showView(recallButton);
        showView(characterImage);
        showView(characterName);
        showView(callMessage);
        callMessage.setText(R.string.restart_video_call);
        showView(blurView);
        showView(fullCamFrame);
        fullCamFrame.removeAllViews();
        hideView(adViewLayout);
        adManager.showAd();
    }

    @Override
    public final void onBackPressed() {
        // While callLocked is true the back key does nothing, so the playing video cannot be left
        // this way.
        if (!callLocked) {
            stopRinging();
            super.onBackPressed();
        }
    }

    @Override
    public final void onPause() {
        // Acts only when both the ad manager and dataFile are set. Case 0 releases the camera and
        // stops ringing. Case 1 also saves videoPosition before pausing, so a pause at 42000 ms
        // resumes with seekTo(42000).
        if (adManager != null && dataFile != null) {
            adManager.pause();
            if (this.callState != 0) {
                switch (com.bumptech.glide.f_2.b(callState)) {
                    case 0:
                        stopCameraPreview();
                        stopRinging();
                        if (fullCamFrame != null)
                            fullCamFrame.removeAllViews();

                        if (camFrame != null)
                            camFrame.removeAllViews();
                        break;
                    case 1:
                        stopCameraPreview();

                        if (fullCamFrame != null)
                            fullCamFrame.removeAllViews();

                        if (camFrame != null)
                            camFrame.removeAllViews();
                        if (videoPlayView != null) {
                            videoPosition = videoPlayView.getCurrentPosition();
                            videoPlayView.pause();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

}
