/*
 * Runnable that carries one object and an action code and casts the object to the type that code
 * expects. Two codes pass the object to calls on other classes. One assigns and stores an install
 * id under locks, then starts a sync. The remaining code wires up a GameView: ad SDK start-up,
 * splash image, music, button listeners and the loading dialog. A mismatched object throws
 * ClassCastException.
 */
package com.applovin.exoplayer2.m.a;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.applovin.exoplayer2.a.k0_2;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;

import ads.ActionClickListener2;
import ads.ButtonClickListener;
import ads.GlobalFlags;
import ads.ShareClickListener;

import core.App;

import installs.InstallIdManager;
import installs.SyncTask;

import app.listeners.AdInitListener;
import app.listeners.HighlightTouchListener;
import app.listeners.DialogClickListener;
import app.listeners.GameClickListener;
import app.listeners.MenuClickListener;
import app.listeners.ReloadClickListener;
import app.listeners.WallpaperClickListener;

import locks.ProcessLock;

import settings.AppSettings;

import storage.Entry;
import storage.EntryStore;
import storage.StoredEntry;

/* Runs one of several posted actions, selected by b. */
public final class j_2 implements Runnable {
    public final int b;
    public final Object c;

    public j_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        switch (action) {
            case 0:
                i_2.a((i_2) target);
                return;
            case 1:
                ((com.applovin.exoplayer2.ui.f_2) target).b();
                return;
            case 2:
                // The read, the needsId check and the write all happen while InstallIdManager.LOCK
                // and the ProcessLock are held, so they are not interleaved with another holder of
                // the same locks.
                InstallIdManager manager = (InstallIdManager) target;
                Entry entry;
                synchronized (InstallIdManager.LOCK) {
                    App app = manager.app;
                    app.checkState();
                    // acquire may return null; the finally block releases only a lock it got, and
                    // releases it even if reading or writing throws.
                    ProcessLock lock = ProcessLock.acquire(app.context);
                    try {
                        entry = manager.store.read();
                        if (entry.needsId()) {
                            String id = manager.createId(entry);
                            EntryStore store = manager.store;
                            // The builder starts from the entry just read (which must be a
                            // StoredEntry), then the new id and status 3 are set before the result
                            // is written back.
                            StoredEntry.Builder builder = new StoredEntry.Builder((StoredEntry) entry);
                            builder.id = id;
                            builder.status = 3;
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                // Applied and synced after both locks are released, using either the entry as read
                // or the one just written.
                manager.applyEntry(entry);
                manager.executor.execute(new SyncTask(manager));
                return;
            default:
                GameView gameView = (GameView) target;
                String adMobId = gameView.adMobId;
                // The static flag is set before initialize, so later runs skip the AdMob start-up;
                // a null or empty id skips it too.
                if (adMobId != null && !adMobId.isEmpty() && !GlobalFlags.adsInitialized) {
                    GlobalFlags.adsInitialized = true;
                    MobileAds.initialize(gameView, AdInitListener.INSTANCE);
                }
                String appLovinKey = gameView.appLovinKey;
                // No flag guards this, so each run with a non-empty key sets the "max" mediation
                // provider and calls initializeSdk again.
                if (appLovinKey != null && !appLovinKey.isEmpty()) {
                    AppLovinSdk.getInstance(gameView).setMediationProvider("max");
                    AppLovinSdk.initializeSdk(gameView, k0_2.h);
                }
                gameView.gameImage = (ImageView) gameView.findViewById(R.id.splash_img);
                // INVISIBLE keeps the splash image's layout space.
                gameView.gameImage.setVisibility(View.INVISIBLE);
                // The no-argument Handler uses the current thread's Looper and runs the task 700
                // ms later; setting musicPlaying stops later runs from posting it again while the
                // flag stays true.
                if (!gameView.musicPlaying) {
                    new Handler().postDelayed(new androidx.core.widget.c_2(gameView, 5), 700L);
                    gameView.musicPlaying = true;
                }
                gameView.gameButton = (ImageButton) gameView.findViewById(R.id.btn_music);
                // Each button below gets its own click listener plus the shared
                // HighlightTouchListener.
                gameView.gameButton.setOnClickListener(new DialogClickListener(gameView, 2));
                gameView.gameButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton settingButton = (ImageButton) gameView.findViewById(R.id.setting_btn);
                settingButton.setOnClickListener(new ActionClickListener2(gameView, 3));
                settingButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton likeButton = (ImageButton) gameView.findViewById(R.id.btn_like);
                likeButton.setOnClickListener(new ButtonClickListener(gameView, 1));
                likeButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton shareButton = (ImageButton) gameView.findViewById(R.id.btn_share);
                shareButton.setOnClickListener(new ShareClickListener(gameView, 1));
                shareButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton audioButton = (ImageButton) gameView.findViewById(R.id.audio_btn);
                audioButton.setOnClickListener(new ReloadClickListener(gameView, 0));
                audioButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton videoButton = (ImageButton) gameView.findViewById(R.id.video_btn);
                videoButton.setOnClickListener(new GameClickListener(gameView, 1));
                videoButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton chatButton = (ImageButton) gameView.findViewById(R.id.chat_btn);
                chatButton.setOnClickListener(new MenuClickListener(gameView, 1));
                chatButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                ImageButton wallpaperButton = (ImageButton) gameView.findViewById(R.id.wallpaper_btn);
                // When hidden, the wallpaper button gets no listeners and stays INVISIBLE, keeping
                // its layout space.
                if (!gameView.hideWallpaper) {
                    wallpaperButton.setOnClickListener(new WallpaperClickListener(gameView, 0));
                    wallpaperButton.setOnTouchListener(HighlightTouchListener.INSTANCE);
                } else {
                    wallpaperButton.setVisibility(View.INVISIBLE);
                }
                // The music button's icon and the playback state follow the saved setting on every
                // run, independently of the delayed task above.
                if (AppSettings.musicEnabled) {
                    gameView.gameButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
                    gameView.playMusic();
                } else {
                    gameView.gameButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
                    gameView.stopMusic();
                }
                // The "LOAD DATA" HUD is closed if it is still showing.
                if (gameView.hud.isShowing()) {
                    gameView.hud.dismiss();
                    return;
                }
                return;
        }
    }
}
