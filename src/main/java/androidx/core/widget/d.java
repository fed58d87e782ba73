/*
 * Runnable with two jobs chosen by action code. Code 2 dismisses an AdManager's HUD and shows its
 * native grid holder once. Code 4 finishes WallActivity's setup: it shows the saved wallpaper,
 * wires the buttons, closes the HUD and creates an AdManager that schedules its ad load. Other
 * codes do nothing.
 */
package androidx.core.widget;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import settings.AppSettings;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ads.ActionClickListener2;
import ads.ActivityClickListener;
import ads.SetAsClickListener;
import app.ads.AdManager;
import app.listeners.DialogClickListener;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

/** Merged-lambda runnable (R8): runs the app action chosen by {@code action} on {@code target}. */
public final class d implements Runnable {
    public final int action;
    public final Object target;

    public d(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2: { // AdManager: show the grid dialog
                AdManager adManager = (AdManager) this.target;
                adManager.hud.dismiss();
                // The same one-shot rule as the product dialog: the static GridDialog.initialized
                // flag is set before show, so further runs skip it while it stays true.
                if (adManager.nativeHolder != null && !ads.GridDialog.initialized) {
                    if (adManager.activity instanceof ChatView && AppSettings.musicEnabled) {
                        ((ChatView) adManager.activity).pauseMusic();
                    }
                    ads.GridDialog.initialized = true;
                    adManager.nativeHolder.show();
                }
                break;
            }
            case 4: { // WallActivity: wallpaper screen ready
                WallActivity wall = (WallActivity) this.target;
                // Set-as and share need the image file, so they get listeners here only when it
                // exists; without it the image stays empty and those two buttons get no listener.
                if (wall.imageFile != null && wall.imageFile.exists()) {
                    ((ImageView) wall.findViewById(R.id.wallpaper_image)).setImageBitmap(BitmapFactory.decodeFile(wall.imageFile.getPath()));
                    wall.findViewById(R.id.btn_set_as).setOnClickListener(new SetAsClickListener(wall, 3));
                    wall.findViewById(R.id.btn_share).setOnClickListener(new ads.ActionClickListener(wall, 6));
                }
                // The call and home buttons are wired whether or not the image exists.
                wall.findViewById(R.id.btn_call_audio).setOnClickListener(new ActionClickListener2(wall, 6));
                wall.findViewById(R.id.btn_call_video).setOnClickListener(new app.listeners.ActionClickListener(wall, 4));
                wall.findViewById(R.id.btn_call_chat).setOnClickListener(new ActivityClickListener(wall, 4));
                wall.findViewById(R.id.back_home).setOnClickListener(new DialogClickListener(wall, 5));
                // The HUD may be null or already closed, so dismiss runs only while it is showing.
                if (wall.hud != null && wall.hud.isShowing()) {
                    wall.hud.dismiss();
                }
                // A new AdManager is made on every run and replaces any earlier one; it shares the
                // screen's HUD.
                wall.adManager = new AdManager(wall, wall.hud);
                wall.adManager.scheduleLoad();
                break;
            }
            default:
                break;
        }
    }
}
