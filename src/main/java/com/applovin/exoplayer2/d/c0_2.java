/*
 * Runnable that works by code b. It loads a call screen's data (CallView for 2, VideoView for 4),
 * adds a ChatView bot reply (3), or forwards c and d to n_2.a_2.e (1). Both loaders keep one
 * order: read data.json, apply its ad fields, fetch or prepare the chosen media, then post the
 * screen setup to the Handler in d. readData is also the shared reader for FileListAdapter, the
 * GameView loader and the ChatView loader.
 */
package com.applovin.exoplayer2.d;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.Scanner;

import org.json.JSONObject;

import app.listeners.n_2;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;

/* Runs one of several posted actions, selected by b. */
public final class c0_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public c0_2(Object first, Object second, int action) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 1:
                n_2.a_2.e((n_2.a_2) this.c, (com.applovin.exoplayer2.c.e) this.d);
                return;
            case 2: { // CallView loader: data.json, the chosen audio, then the screen
                CallView callView = (CallView) this.c;
                JSONObject json = readData(callView);
                callView.parseAdConfig(json);
                // The download call comes before the post, so setupCallScreen is queued only after
                // downloadAudioFile has returned.
                callView.downloadAudioFile(json);
                ((Handler) this.d).post(() -> CallView.setupCallScreen(callView));
                return;
            }
            case 3: { // ChatView bot message after the typing delay
                ChatView chatView = (ChatView) this.c;
                // The typing image is hidden before the message is added, so the indicator and the
                // reply are not shown together.
                chatView.botWritingImage.setVisibility(android.view.View.GONE);
                chatView.chatDatabase.addMessage((database.ChatMessage) this.d);
                // A fresh cursor is needed for the new row to appear in the list.
                chatView.chatAdapter.updateCursor(chatView.getChatCursor());
                return;
            }
            case 4: { // VideoView loader: data.json, the chosen video, then the screen
                VideoView videoView = (VideoView) this.c;
                JSONObject json = readData(videoView);
                videoView.parseAdConfig(json);
                // prepareCryptoFile likewise finishes before initCallScreen is posted.
                videoView.prepareCryptoFile(json);
                ((Handler) this.d).post(() -> VideoView.initCallScreen(videoView));
                return;
            }
            default:
                return;
        }
    }

    /** The cached data.json; empty when it is missing or unreadable. */
    public static JSONObject readData(Context context) {
        // A Scanner with the \\A delimiter reads the whole file as one token, decoded as UTF-8.
        try (Scanner scanner = new Scanner(new File(context.getCacheDir(), "data.json"), "UTF-8")) {
            // An empty file makes next throw NoSuchElementException, and the catch turns that into
            // an empty object too.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any failure, from a missing file to invalid JSON, gives an empty object and never
            // null, so callers can chain opt calls directly.
            return new JSONObject();
        }
    }
}
