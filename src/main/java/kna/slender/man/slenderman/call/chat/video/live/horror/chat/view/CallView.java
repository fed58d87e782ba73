/*
 * Runs a simulated incoming audio call screen. onCreate saves the music volume, raises it to
 * maximum, shows a loading HUD and hands one task to a background thread. setupCallScreen either
 * binds the buttons, starts ad loading and rings with a looping ringtone and vibration, or shows a
 * reload dialog when the audio file is missing. The existence of audioFile gates the lifecycle
 * methods, since only then were player and ad manager created. callState decides whether pausing
 * stops the ringing or pauses the media player, and onDestroy restores the volume and resets
 * shared static ad flags.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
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

import app.ads.AdManager;
import app.ads.StringPair;
import app.listeners.CallTimer;
import app.listeners.DialogClickListener;

import ads.ActionClickListener;
import ads.ActionClickListener2;
import ads.BannerAdHolder;
import ads.BannerAdListener;
import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.ProductDialog;
import ads.SetAsClickListener;

import dialog.ReloadDialog;

import sound.SoundPlayer;

import config.TchirtAdConfig;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.CircleButton;

import org.json.JSONObject;

import settings.AppSettings;
import settings.PrefUtils;

import loading.ProgressHud;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallView extends AppCompatActivity {
    /**
     * Bound to the looper of the thread that constructs the activity; onDestroy clears everything
     * posted to it, including a running CallTimer.
     */
    public final Handler handler            = new Handler(Looper.myLooper());
    public ProgressHud loadingDialog;
    public AudioManager audioManager;
    public File audioFile;
    public FrameLayout adLayout;
    /**
     * Music stream volume captured in onCreate before it is raised to maximum; onDestroy puts it
     * back.
     */
    public int savedVolume;
    /**
     * Zero means no call stage is active, and onPause and onResume then do nothing with the
     * ringing; startVibroFeedback sets it to 2 when a call is accepted.
     */
    public int callState;
    /**
     * While true, onBackPressed ignores the back key; setupCallScreen clears it during ringing and
     * startVibroFeedback sets it once the call is accepted.
     */
    public boolean backBlocked;
    /**
     * Player position in milliseconds saved by onPause; onResume seeks to it only when it is
     * greater than zero.
     */
    public int playbackPosition;
    public TextView callingMessage;
    public CallTimer callTimer;
    public AdManager adManager;
    public String interstitialAdId, bannerAdId, ironSourceKey;
    public ArrayList<StringPair> appAds;
    public TchirtAdConfig tchortAds;
    public ArrayList<String> networks;
    /**
     * Passed as the repeat index to the vibrator, so the pattern loops from its first element
     * until cancel is called.
     */
    public static final int DEFAULT_FLAG    = 0;
    /**
     * Placeholder width in pixels until setupCallScreen measures the real window.
     */
    public int screenWidth                  = 408;
    public SoundPlayer ringtonePlayer;
    public CircleButton acceptButton;
    public CircleButton cancelButton;
    public CircleButton recallButton;
    public CircleButton endCallButton;
    public CircleButton endIncomingButton;

    public Timer ringTimer;
    public Ringtone ringtone;
    public Vibrator vibrator;
    /**
     * Off and on durations in milliseconds, starting with off: no delay, buzz 100, pause 1000, so
     * with repeat index 0 each cycle lasts 1100 ms.
     */
    public long[] vibrationPattern = { 0, 100, 1000 };

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The current volume is saved before raising it, or onDestroy would have nothing to
        // restore; flag 0 changes it without showing the volume UI.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws when
        // the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.audio_call_layout);
        // The HUD is created and configured only once per instance; speed and dim are set
        // after applyCancelable.
        if (loadingDialog == null) {
            loadingDialog = new ProgressHud(this);
            loadingDialog.applyStyle();
            loadingDialog.applyLayout();
            loadingDialog.setLabel("LOAD DATA");
            loadingDialog.applyCancelable();
            loadingDialog.animationSpeed = 2;
            loadingDialog.dimAmount = 0.5f;
        }
        // Shows the HUD unless it is already up, so a repeated onCreate does not stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // One background thread runs the task, which gets a main-looper Handler to reach the UI
        // thread; shutdown lets that task finish but accepts no further work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new c0_2(this, new Handler(Looper.getMainLooper()), 2));
        executor.shutdown();
        GameView.currentActivity = this;
    }

    /**
     * If the audio file is missing, this closes the HUD and shows a full-screen ReloadDialog, then
     * returns. In that case no views are bound and every button field stays null.
     */
    public static void setupCallScreen(CallView view) {
        // An absent cacheDir file leaves the screen unbound, so every later lifecycle method
        // checks the same condition before touching buttons, player or ads.
        if (view.audioFile == null || !view.audioFile.exists()) {
            if (view.loadingDialog != null) {
                if (view.loadingDialog.isShowing()) {
                    view.loadingDialog.dismiss();
                }
            }
            Dialog dialog = new ReloadDialog(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();
            return;
        }
        view.adLayout = view.findViewById(R.id.layout_adView);
        view.callingMessage = view.findViewById(R.id.message_calling);
        ((TextView) view.findViewById(R.id.name_incalling)).setText(PrefUtils.getCallerName(view));
        view.acceptButton = view.findViewById(R.id.accept_incoming);
        view.endIncomingButton = view.findViewById(R.id.end_incoming);
        view.endCallButton = view.findViewById(R.id.end_call);
        view.cancelButton = view.findViewById(R.id.cancel_call);
        view.recallButton = view.findViewById(R.id.recall);
        // All five buttons start hidden; hideView changes only VISIBLE views and showView only
        // GONE ones, so later stages reveal just the buttons they need, as startVibroFeedback does
        // with endCallButton.
        view.hideView(view.acceptButton);
        view.hideView(view.endIncomingButton);
        view.hideView(view.cancelButton);
        view.hideView(view.recallButton);
        view.hideView(view.endCallButton);
        view.acceptButton.setOnClickListener(new SetAsClickListener(view, 1));
        view.endIncomingButton.setOnClickListener(new ActionClickListener(view, 1));
        view.endCallButton.setOnClickListener(new DialogClickListener(view, 0));
        view.cancelButton.setOnClickListener(new app.listeners.ActionClickListener(view, 0));
        view.recallButton.setOnClickListener(new ActionClickListener2(view, 1));
        // On API 30 and later the usable width is the window bounds minus the left and right
        // system bar insets, e.g. 2340 wide with a 132 px bar on the right gives 2208.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = view.getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            view.screenWidth = (windowMetrics.getBounds().width() - insets.left) - insets.right;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            view.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            view.screenWidth = displayMetrics.widthPixels;
        }
        // Receives the same HUD instance, which may be null.
        view.adManager = new AdManager(view, view.loadingDialog);
        // Ad loading starts only on this path; onPause, onResume and onDestroy reach adManager
        // only under the same audio file check.
        view.adManager.scheduleLoad();
        // An existing player is kept, so a repeated setup does not create a second one.
        if (view.ringtonePlayer == null) {
            view.ringtonePlayer = new SoundPlayer();
        }
        view.ringtone = RingtoneManager.getRingtone(view, Uri.parse("android.resource://" + view.getPackageName() + "/" + R.raw.ringtune));
        // API 31 and later obtain the default vibrator through VibratorManager; older versions
        // read the vibrator service directly.
        view.vibrator = Build.VERSION.SDK_INT >= 31 ? ((VibratorManager) view.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator() : (Vibrator) view.getSystemService(Context.VIBRATOR_SERVICE);
        // If this runs on the UI thread the runnable executes at once, before startRinging; from
        // another thread it is queued behind it.
        view.runOnUiThread(new androidx.core.widget.c_2(view, 4));
        view.startRinging();
        // Back stays allowed while the phone is only ringing.
        view.backBlocked = false;
        // The HUD is closed last, after views, ads and ringing are all in place.
        if (view.loadingDialog == null) {
            return;
        }
        if (view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
    }

    /**
     * Any exception, such as a JSONException from a wrong type, ends parsing silently and keeps
     * only the fields assigned before it; without a "network" key nothing changes.
     */
    public final void parseAdConfig(JSONObject json) {
        try {
            if (json.has("network")) {
                // The list is split on commas without trimming, so "admob,apps" gives both names
                // while "admob, apps" yields " apps", which the checks below will not match.
                this.networks = new ArrayList<>(Arrays.asList(json.getString("network").split(",")));
                if (this.networks.contains("admob")) {
                    if (json.has("admob_banner")) {
                        bannerAdId = json.getString("admob_banner");
                    }
                    if (json.has("admob_intersial")) {
                        interstitialAdId = json.getString("admob_intersial");
                    }
                }
                // The key is read only when "ironSource" is listed, even if the JSON carries it.
                if (this.networks.contains("ironSource") && json.has("iron_source_key")) {
                    ironSourceKey = json.getString("iron_source_key");
                }
                if (this.networks.contains("apps") && json.has("json_apps_ads")) {
                    // For example "a, b,,c,d" yields the pairs ("b","a") and ("d","c"). An entry
                    // with no comma is skipped.
                    StringPair.addEntries(this.appAds = new ArrayList<>(), json.getString("json_apps_ads"));
                }
                if (this.networks.contains("tchirt") && json.has("tchort_ads_link")) {
                    this.tchortAds = TchirtAdConfig.parse(json.getString("tchort_ads_link"));
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onDestroy() {
        // The volume is restored always; the cleanup below runs only when the audio file exists.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        // Without the file, setupCallScreen never created the player, timer or ad manager, so
        // there is nothing to release.
        if (audioFile != null && audioFile.exists()) {
            if (ringtonePlayer != null) {
                if (ringtonePlayer.mediaPlayer != null && ringtonePlayer.mediaPlayer.isPlaying()) {
                    ringtonePlayer.mediaPlayer.stop();
                }
                // Dropping the reference after stopping lets a later setup create a fresh player.
                ringtonePlayer = null;
            }
            if (handler != null) {
                // Removing all callbacks stops a posted CallTimer from running against a destroyed
                // activity.
                handler.removeCallbacksAndMessages(null);
            }
            if (callTimer != null) {
                callTimer = null;
            }
            // These static flags outlive the activity, so they are reset here for the next
            // CallView to start from an unloaded ad state.
            if (adManager != null) {
                GlobalFlags.adLoaded = false;
                GlobalFlags.adShown = false;
                InterstitialAdListener.isLoaded = false;
                InterstitialAdListener.hasFailed = false;
                InterstitialAdListener.isShown = false;
                GridDialog.initialized = false;
                ProductDialog.initialized = false;
                adManager.destroy();
                // The failure flag is cleared only when the matching loaded flag was set, while
                // isActive is cleared in every case.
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
    public final void onPause() {
        // Nothing was started without the audio file, so only then are ads and sound paused.
        if (audioFile != null && audioFile.exists()) {
            if (adManager != null) {
                adManager.pause();
            }
            // A callState of 0 means nothing to pause. After mapping, 0 stops ringing fully,
            // while 1 pauses the player and stores its position for onResume.
            if (callState != 0) {
                int which = com.bumptech.glide.f_2.b(callState);
                if (which != 0) {
                    if (which == 1 && ringtonePlayer != null && ringtonePlayer.mediaPlayer != null && ringtonePlayer.mediaPlayer.isPlaying()) {
                        ringtonePlayer.mediaPlayer.pause();
                        // The position is read after pausing, so onResume continues from the exact
                        // spot.
                        playbackPosition = ringtonePlayer.mediaPlayer.getCurrentPosition();
                    }
                } else {
                    stopRinging();
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (audioFile != null && audioFile.exists()) {
            if (adManager != null) {
                adManager.resume();
            }
            if (callState != 0) {
                int which = com.bumptech.glide.f_2.b(callState);
                if (which != 0) {
                    // A saved position of zero leaves the player untouched, so a player never
                    // paused here is not restarted.
                    if (which == 1 && ringtonePlayer != null && ringtonePlayer.mediaPlayer != null && playbackPosition > 0) {
                        ringtonePlayer.mediaPlayer.seekTo(playbackPosition);
                        ringtonePlayer.mediaPlayer.start();
                    }
                } else {
                    // startRinging rebuilds the ringing from scratch: vibration, ringtone and a
                    // new timer.
                    startRinging();
                }
            }
        }
        super.onResume();
    }

    public final void downloadAudioFile(JSONObject json) {
        // The file lives at cacheDir/slenderMan/audio/<media index>, e.g. index 0 gives
        // slenderMan/audio/0; audioFile is assigned even when nothing is written, and
        // setupCallScreen later tests exists().
        File audioDir = new File(getCacheDir() + "/slenderMan/audio");
        audioFile = new File(audioDir.getPath(), String.valueOf(PrefUtils.getMediaIndex(this)));
        // Only index 0 with no cached file triggers decryption; any other index merely points at
        // its file.
        if (PrefUtils.getMediaIndex(this) == 0 && !audioFile.exists()) {
            try {
                if (!audioDir.exists()) {
                    audioDir.mkdirs();
                }
                // With no "crypto_key" or an empty one no file is written, so setupCallScreen
                // falls back to the reload dialog; errors are swallowed with the same result.
                if (json.has("crypto_key")) {
                    String cryptoKey = json.getString("crypto_key");
                    if (!cryptoKey.isEmpty()) {
                        AppSettings.decryptAudio(this, cryptoKey, audioFile);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * An INVISIBLE view is left as it is.
     */
    public final void hideView(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Only GONE views are shown; an INVISIBLE view stays hidden.
     */
    public final void showView(View view) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any current ringing is stopped first so vibration, ringtone and timer never run twice at
     * once; vibrator and ringtone must already be set by setupCallScreen.
     */
    public final void startRinging() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        // The timer is cancelled even between two plays, or it would go on beside the new one.
        if (ringTimer != null) {
            ringTimer.cancel();
        }
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // API 26 and later take a VibrationEffect waveform; older versions take the raw pattern,
        // both looping from index 0.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, DEFAULT_FLAG));
        } else {
            vibrator.vibrate(vibrationPattern, DEFAULT_FLAG);
        }
        ringtone.play();
        // A cancelled Timer cannot be scheduled again, so each call builds a new one; its task
        // runs on the timer's own thread.
        ringTimer = new Timer();
        // Restarts the ringtone every second once it has finished playing
        ringTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public final void run() {
                if (!ringtone.isPlaying()) {
                    ringtone.play();
                }
            }
        }, 1000L, 1000L);
    }

    /**
     * Cancelling the vibrator ends the looping waveform that would otherwise keep buzzing.
     */
    public final void stopRinging() {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        // The timer is cancelled even between two plays, or it would ring again.
        if (ringTimer != null) {
            ringTimer.cancel();
        }
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }

    public final void refreshOnUiThread() {
        runOnUiThread(new androidx.core.widget.b_2(this, 1));
    }

    /** Accepted call: a short buzz, the in-call buttons and the call timer. */
    public final void startVibroFeedback() {
        // State 2 is what onPause and onResume read after the call is accepted.
        callState = 2;
        backBlocked = true;
        // A single 100 ms buzz, with no repeating pattern.
        vibrator.vibrate(100);
        hideView(acceptButton);
        hideView(endIncomingButton);
        showView(endCallButton);
        callTimer = new CallTimer(this);
        // Posted once to the activity's handler, which onDestroy clears.
        handler.post(callTimer);
    }

    @Override
    public final void onBackPressed() {
        // Back is swallowed during an accepted call and allowed otherwise.
        if (!backBlocked) {
            super.onBackPressed();
        }
    }
}
