/*
 * Runnable whose case 2 prepares ChatView. It copies every asset under bots/bot/aiml into
 * filesDir, sets i_2.a and ChatView.chat, reads the ad settings from data.json into ChatView
 * fields, and sends message 0 to the Handler in e. The two stages have separate try blocks, so a
 * failed copy still lets the ad fields load, and the handler message is sent in every case.
 */
package com.applovin.exoplayer2.d;

import android.content.res.AssetManager;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import app.ads.StringPair;
import config.TchirtAdConfig;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import m4.c_2;
import m4.e;
import m4.i_2;

/* Runs one of several posted actions, selected by b. */
public final class d0_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    public d0_2(Object first, Object second, Object third, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 2: { // ChatView loader: bot files from assets, the chat, the ad fields, then the handler
                ChatView chatView = (ChatView) this.c;
                AssetManager assets = (AssetManager) this.d;
                try {
                    File dir = new File(chatView.getFilesDir(), "bots/bot/aiml");
                    // mkdirs leaves an existing folder alone, and files already there with the
                    // same names are overwritten on each run.
                    dir.mkdirs();
                    // Any copy error jumps to the catch, which skips the remaining files and both
                    // assignments below.
                    for (String name : assets.list("bots/bot/aiml")) {
                        try (InputStream in = assets.open("bots/bot/aiml/" + name);
                             OutputStream out = new FileOutputStream(new File(dir, name))) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                    }
                    // Reached only after every file has been copied.
                    i_2.a = new File(chatView.getFilesDir(), "bots").getPath();
                    ChatView.chat = new e(new c_2("bot"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Errors in this block are swallowed. Fields set before the failure keep their new
                // values, later ones stay as they were, and the handler is still notified.
                try {
                    JSONObject json = c0_2.readData(chatView);
                    // Example: "admob,apps" splits into [admob, apps], so only the interstitial id
                    // and the app list are read. Names must match exactly, because a space after a
                    // comma is kept.
                    List<String> networks = Arrays.asList(json.optString("network").split(","));
                    // The null fallback leaves the field null when the key is missing.
                    if (networks.contains("admob")) chatView.interstitialAdId = json.optString("admob_intersial", null);
                    if (networks.contains("ironSource")) chatView.ironSourceKey = json.optString("iron_source_key", null);
                    if (networks.contains("apps") && json.has("json_apps_ads")) {
                        // A new list is assigned to chatView.appAds and then filled by
                        // StringPair.addEntries from the JSON text.
                        StringPair.addEntries(chatView.appAds = new ArrayList(), json.getString("json_apps_ads"));
                    }
                    if (networks.contains("tchirt") && json.has("tchort_ads_link")) {
                        chatView.tchirtAdConfig = TchirtAdConfig.parse(json.getString("tchort_ads_link"));
                    }
                } catch (Exception ignored) {
                }
                ((Handler) this.e).sendEmptyMessage(0);
                return;
            }
            default:
                return;
        }
    }
}
