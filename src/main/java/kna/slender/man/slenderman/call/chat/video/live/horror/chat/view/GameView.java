/*
 * Runs the main menu screen. onCreate raises the music volume, keeps the old level for onDestroy
 * and runs a loading task on a single-thread executor behind a HUD. The static currentActivity,
 * set here on resume and by other screens, lets onRestart offer a rating dialog 600 ms after the
 * user returns from one of five screens. Choosing audio or video stores the type through PrefUtils
 * and opens the file list. A download may first wait for a rewarded ad; downloadFile then fetches
 * the chosen index from the server into the cache and either reopens the list or shows a retry
 * dialog.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.exoplayer2.b.c0_2;

import callback.DownloadListener;
import config.DownloadManagerInit;
import config.DownloadSettings;
import request.DownloadTask;
import request.DownloadRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import com.google.android.gms.ads.rewarded.RewardedAd;

import ads.ActionClickListener;
import ads.GlobalFlags;
import ads.InterstitialAdListener;
import ads.RewardCountdownTimer;
import ads.RewardTimer;
import ads.RewardedAdHolder;
import ads.RewardedAdListener;
import ads.RewardedLoadCallback;

import app.listeners.ViewClickListener;

import dialog.ConnectionCheckDialog;
import dialog.FileListDialog;
import dialog.RateDialog;

import settings.PrefUtils;

import loading.ProgressHud;

public class GameView extends AppCompatActivity {
    public ProgressHud hud;
    public CountDownTimer rateTimer;
    public RewardedAdListener rewardedAdListener;
    public RewardedAdHolder rewardedAdHolder;
    public ConnectionCheckDialog connectionCheckDialog;

    /**
     * Last activity that registered itself; ChatView sets it in onCreate and GameView in onResume,
     * and onRestart reads it before onResume overwrites it.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppCompatActivity currentActivity;
    public AudioManager audioManager;
    /**
     * Music stream volume from before onCreate raised it; onDestroy puts it back.
     */
    public int originalVolume;
    public boolean dataLoaded;
    public int gameSelectedId;


    public FileListDialog fileListDialog;


    public boolean musicPlaying;
    public boolean hideWallpaper;
    public String adMobId;
    public String appLovinKey;
    // 1 while a rewarded ad is on, 2 once it rewarded
    public int adState;

    public ImageButton gameButton;
    public ImageView gameImage;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);
        super.onCreate(bundle);
        // Requesting no title must come before setContentView, which would otherwise throw; here
        // it follows super.onCreate and precedes the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.game_layout);
        // shutdown after execute lets the queued loading task finish and then ends the thread; the
        // task gets a main-looper handler to report back on.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        this.hud = new ProgressHud(this);
        hud.applyStyle();
        hud.applyLayout();
        hud.setLabel("LOAD DATA");
        hud.applyCancelable();
        hud.animationSpeed = 2;
        hud.dimAmount = 0.5F;
        if (!hud.isShowing())
            hud.show();
        executor.execute(new c0_2(this, handler, 3));
        executor.shutdown();
    }

    @Override
    public final void onRestart() {
        // onRestart runs before onResume, so currentActivity still names the screen the user is
        // coming back from.
        if (currentActivity != null) {
            // The stored rating value defaults to 0; at 4 or more the dialog is never offered.
            int rateValue = this.getSharedPreferences("RATE_DIALOG_VALUE", Context.MODE_PRIVATE)
                    .getInt("RATE_DIALOG_VALUE", 0);
            if (rateValue < 4) {
                if (currentActivity instanceof CallView
                        || currentActivity instanceof VideoView
                        || currentActivity instanceof ChatView
                        || currentActivity instanceof WallActivity
                        || currentActivity instanceof SettingView) {
                    // With a single 600 ms interval onTick does nothing useful, and onFinish shows
                    // the full-screen, transparent-backed rate dialog once; the timer is kept in
                    // rateTimer, the same field watchAd uses.
                    this.rateTimer =
                            new CountDownTimer(600L, 600L) {

                                @Override
                                public final void onFinish() {
                                    Dialog rateDialog = new RateDialog(GameView.this);
                                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    rateDialog.show();
                                }

                                @Override
                                public final void onTick(long millisUntilFinished) {
                                }
                            };
                    this.rateTimer.start();
                }
            }
        }
        super.onRestart();
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Resumes only if onPause saved a position above zero, then clears musicPaused so a later
        // resume does not seek again.
        if (this.backgroundMusic != null && this.musicPaused && this.musicPosition > 0) {
            this.backgroundMusic.seekTo(this.musicPosition);
            this.backgroundMusic.start();
            this.musicPaused = false;
        }
        currentActivity = this;
    }

    public final void showFileListDialog() {

        // A new dialog is built on every call; downloadFile reads this field to know whether the
        // list is on screen.
        fileListDialog = new FileListDialog(GameView.this);
        fileListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fileListDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        fileListDialog.show();
    }


    public MediaPlayer backgroundMusic;

    public final void playMusic() {
        try (AssetFileDescriptor afd = this.getAssets().openFd("data/music.mp3")) {
            // A player left from before is released first, so the source is set on a new one.
            stopMusic();
            this.backgroundMusic = new MediaPlayer();

            this.backgroundMusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

            this.backgroundMusic.prepare();
            this.backgroundMusic.setLooping(true); // Phát lặp
            this.backgroundMusic.start();
        } catch (Exception e) {
            // Any failure shows the exception text as a long toast; a player created before the
            // failure stays in backgroundMusic for stopMusic to release.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public final void stopMusic() {
        // Releasing and nulling makes later calls no-ops, so both playMusic and onDestroy can call
        // it.
        if (this.backgroundMusic != null) {
            this.backgroundMusic.release();
            this.backgroundMusic = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Restores the volume saved in onCreate before the music player is released.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalVolume, 0);
        stopMusic();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The position is saved only while playing, so a pause while stopped leaves musicPaused
        // and musicPosition as they were.
        if (this.backgroundMusic != null && this.backgroundMusic.isPlaying()) {
            this.backgroundMusic.pause();
            this.musicPaused = true;
            this.musicPosition = this.backgroundMusic.getCurrentPosition();
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; a grant opens the video list, while a denial or an
        // empty result shows the toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMediaList("video");
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }

        }
    }

    // Stores the chosen media type (audio or video), then shows its list
    public final void showMediaList(String type) {
        // Example: with stored type audio, previous type audio and index 3, a call with video
        // keeps index 3 and sets previous to audio and type to video. A second call with video
        // finds type video differing from previous audio, resets the index to -1 and sets previous
        // to video.
        String mediaType = PrefUtils.getMediaType(this);
        String previousType = PrefUtils.getPreviousType(this);
        // With no item chosen (index -1), only the previous type is set, to the requested one.
        if(PrefUtils.getMediaIndex(this) == -1){
            PrefUtils.savePreviousType(this, type);
        }
        else{
            if(!mediaType.equals(previousType)){
                PrefUtils.saveMediaIndex(this, -1);
            }
            PrefUtils.savePreviousType(this, mediaType);
        }
        PrefUtils.saveMediaType(this, type);
        showFileListDialog();
    }


    public String file;
    public String fileName;
    public ArrayList fileType;
    public int retryCount;
    public boolean musicPaused;
    public int musicPosition;
    public DownloadSettings downloadConfig;
    public int lastState;

    // A new item's download first waits for a rewarded ad (HUD over the list), once per launch (SplashView clears FILE_WATCH_AD)
    public final boolean watchAd() {
        // Returns false so the caller downloads at once when the flag is already set or no ad
        // network is ready; true means the download waits for onRewarded.
        if (getSharedPreferences("PREF_APP", MODE_PRIVATE).getBoolean("FILE_WATCH_AD", false)) return false;
        // Google Mobile Ads is preferred when initialised, and the other network is used only when
        // InterstitialAdListener reports ready; each path replaces rateTimer with a countdown
        // built around its ad object.
        if (GlobalFlags.adsInitialized) {
            rewardedAdHolder = new RewardedAdHolder(this, adMobId);
            rateTimer = new RewardCountdownTimer(rewardedAdHolder);
            RewardedAd.load(this, adMobId, rewardedAdHolder.adRequest, new RewardedLoadCallback(rewardedAdHolder));
        } else if (InterstitialAdListener.isReady) {
            rewardedAdListener = new RewardedAdListener(this, appLovinKey);
            rateTimer = new RewardTimer(rewardedAdListener);
            rewardedAdListener.rewardedAd.loadAd();
        } else return false;
        // The HUD now covers the list, and downloadFile checks for it: with the HUD already up, it
        // neither dismisses the list nor relabels the HUD.
        hud.setLabel("LOADING ADS");
        hud.show();
        rateTimer.start();
        return true;
    }

    // The reward lets the chosen item's download go on
    public final void onRewarded() {
        // Requires that watchAd has set rateTimer; the flag written here makes later watchAd calls
        // return false.
        rateTimer.cancel();
        getSharedPreferences("PREF_APP", MODE_PRIVATE).edit().putBoolean("FILE_WATCH_AD", true).apply();
        // Example: media type video gives <cache dir>/slenderMan/video as the destination
        // directory.
        downloadFile(new File(getCacheDir() + "/slenderMan/" + PrefUtils.getMediaType(this)));
    }

    public final void downloadFile(File mediaDir) {
        String mediaType = PrefUtils.getMediaType(this);
        String mediaId = String.valueOf(PrefUtils.getMediaIndex(this));
        // The shared settings instance gets 15-second read and connect timeouts, and the manager
        // is initialised once per GameView instance.
        if (this.downloadConfig == null) {
            this.downloadConfig = DownloadSettings.instance;
            this.downloadConfig.readTimeout = 15000;
            this.downloadConfig.connectTimeout = 15000;
            DownloadManagerInit.init();
        }

        // The list is swapped for a labelled HUD only when the list is showing and no HUD is up
        // yet.
        if (this.fileListDialog != null && this.fileListDialog.isShowing() && this.hud != null && !this.hud.isShowing()) {
            this.fileListDialog.dismiss();
            if (mediaType.equals("video")) {
                this.hud.setLabel("DOWNLOADING VIDEO");
            } else {
                this.hud.setLabel("DOWNLOADING AUDIO");
            }

            this.hud.show();
        }

        // Example: type audio and index 2 give <server>/static/slenderMan/audio/2; an unset index
        // of -1 gives a path ending in /-1.
        String downloadUrl = SplashView.serverUrl() + "/static/slenderMan/" + mediaType + "/" + mediaId;
        String destinationPath = mediaDir.getPath();
        DownloadRequestInfo request = new DownloadRequestInfo(downloadUrl, destinationPath, mediaId);
        new DownloadTask(request).start(new DownloadListener() {
            @Override
            public final void onFailed() {
                // The retry dialog is built once and reused, but its two listeners are set again
                // on every failure, and the static canceledOnTouch is set before showing.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }


                ConnectionCheckDialog.canceledOnTouch = true;

                if (GameView.this.connectionCheckDialog == null) {
                    connectionCheckDialog = new ConnectionCheckDialog(GameView.this);
                    connectionCheckDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    connectionCheckDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }

                connectionCheckDialog.retryButton.setOnClickListener(new ViewClickListener(GameView.this, 1));
                connectionCheckDialog.closeButton.setOnClickListener((new ActionClickListener(GameView.this, 3)));
                connectionCheckDialog.show();
            }

            @Override
            public final void onCompleted() {
                // The list reopens only if the HUD was still showing, so if the HUD was already
                // dismissed the download ends with nothing shown.
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                    showFileListDialog();
                }
            }
        });
    }

}
