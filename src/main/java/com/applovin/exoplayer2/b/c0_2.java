/*
 * Runnable that chooses its job by b. Case 2 forwards c and d to n_2.a_2.d. Case 3 loads
 * GameView's ad keys and wallpaper flag from the cached data.json, then posts a j_2 with code 3
 * for GameView to the Handler in d.
 */
package com.applovin.exoplayer2.b;

import android.os.Handler;

import app.listeners.n_2;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;

import org.json.JSONObject;

/* Runs one of several posted actions, selected by b. */
public final class c0_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    /**
     * Argument order differs from field order: first goes to c, second to d, and action to b.
     */
    public c0_2(Object first, Object second, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 2:
                n_2.a_2.d((n_2.a_2) this.c, (com.applovin.exoplayer2.c.e) this.d);
                return;
            case 3: {
                // GameView loader: reads the cached data.json, then sets the screen up on the handler
                GameView gameView = (GameView) this.c;
                // Without a readable data.json the ad SDKs stay off and the wallpaper button shows.
                JSONObject json = com.applovin.exoplayer2.d.c0_2.readData(gameView);
                // optString gives an empty string and optBoolean gives false for a missing key. So
                // with no data.json both ids are empty and hideWallpaper is false.
                gameView.adMobId = json.optString("adMobId");
                gameView.appLovinKey = json.optString("appLovinKey");
                gameView.hideWallpaper = json.optBoolean("hideWallpaper");
                ((Handler) this.d).post(new com.applovin.exoplayer2.m.a.j_2(gameView, 3));
                return;
            }
            default:
                return;
        }
    }
}
