/*
 * Runs the chat screen: messages come from a SQLite-backed store and appear in a reversed
 * RecyclerView whose adapter holds a cursor from getMessages. Swiping an item right deletes that
 * message by the Long id in its view tag. Replies come from the static getReply, which reads the
 * shared static chat object. showBotMessage shows an animated indicator, then posts the message
 * after a delay based on its length. A loading HUD covers the screen until a background thread
 * signals the main-thread handler, which creates the AdManager, so every lifecycle method checks
 * adManager for null. Looping background music, when enabled, pauses and resumes with the
 * activity.
 */
package kna.slender.man.slenderman.call.chat.video.live.horror.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c0.d;

import com.applovin.exoplayer2.d.c0_2;
import com.applovin.exoplayer2.d.d0_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.safedk.android.utils.Logger;

import option.Key;

import database.ChatDatabase;
import database.ChatDbHelper;
import database.ChatMessage;

import config.TchirtAdConfig;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;

import m4.e;
import m4.g_2;
import m4.h_2;

import adapter.ChatAdapter;

import app.ads.AdManager;

import q.l_2;
import q.q_2;

import ads.ActionClickListener;
import ads.ActionClickListener2;
import ads.GlobalFlags;
import ads.GridDialog;
import ads.InterstitialAdListener;
import ads.ProductDialog;

import app.listeners.DeleteMessageRunnable;
import app.listeners.DialogClickListener;
import app.listeners.HighlightTouchListener;
import app.listeners.MenuClickListener;

import bot.ReplyState;

import settings.AppSettings;
import settings.PrefUtils;

public class ChatView extends AppCompatActivity {
    /**
     * Bound in the constructor to the constructing thread's looper; showBotMessage posts its
     * delayed step here.
     */
    public Handler uiHandler;
    public ArrayList appAds;
    public String interstitialAdId;
    public static e chat;
    public String ironSourceKey;
    public int replyIndex;
    /**
     * Milliseconds of simulated typing per character, set once in onCreate to a random value from
     * 30 to 59.
     */
    public int typingDelay;
    public MediaPlayer sendSound;
    public AdManager adManager;
    public ChatAdapter chatAdapter;
    public ChatDatabase chatDatabase;
    public EditText messageInput;
    public ImageView botWritingImage;
    public TchirtAdConfig tchirtAdConfig;
    public ArrayList pendingList;
    public loading.ProgressHud hud;
    public MediaPlayer backgroundMusic;
    /**
     * Playback position saved by pauseMusic; resumeMusic acts only when this is above zero and
     * musicPaused is set.
     */
    public int musicPosition;
    public boolean musicPaused;
    /**
     * Matches any single character outside letters, marks, numbers, punctuation, separators,
     * format characters, surrogates and whitespace.
     */
    public String invalidCharsRegex;

    public final void showBotMessage(final ChatMessage chatMessage) {
        // The indicator is made visible before the image request is built, so it appears at once
        // rather than when loading finishes.
        this.botWritingImage.setVisibility(View.VISIBLE);
        // Builds the image request from the library's per-activity request manager and asks it for
        // the animation resource.
        k_2 requestManager = com.bumptech.glide.b_2.b(this).g.c(this);
        j_2 gifRequest = new j_2<>(requestManager.b, requestManager, u.c_2.class, requestManager.c).a(k_2.m);
        j_2 animationRequest = gifRequest.v(R.drawable.bot_animation);
        Context context = gifRequest.B;
        String packageName = context.getPackageName();
        // The signature key is cached per package name in a shared static map, so the package
        // lookup runs only the first time.
        Key versionKey = (Key) c0.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exception) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(context.getPackageName()).toString(),
                        exception);
                packageInfo = null;
            }
            // With package info the key is the version code, so a new app version gives a new key;
            // without it a random UUID is used instead.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new d(version);
            // putIfAbsent keeps whichever key was stored first if another thread got here
            // meanwhile, so every request shares one key.
            Key existingKey = (Key) c0.b_2.a.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // Keeps only the night-mode bits of uiMode, so switching between light and dark themes
        // changes the signature built from it.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        c0.a_2 resourceSignature = new c0.a_2(nightMode, versionKey);
        j_2 signedRequest = animationRequest.a(new z.g_2().k(resourceSignature));
        ImageView imageView = this.botWritingImage;
        d0.m_2.a();
        Objects.requireNonNull(imageView, "Argument must not be null");
        z.a_2 options;
        // Apply the transformation matching the view's scale type unless one is already set
        resolved: {
            fallback: {
                // The scale-type transformation is added only when all three conditions hold,
                // including the view having a scale type; otherwise the signed request is used as
                // it is.
                if (!z.a_2.e(signedRequest.b, 2048) && signedRequest.o && imageView.getScaleType() != null) {
                    z.a_2 copy;
                    l_2.a_2 strategy;
                    q.j_2 centerInside;
                    // Each case works on a clone, so signedRequest keeps its own options.
                    // CENTER_INSIDE and FIT_XY share one setup applied after the switch,
                    // CENTER_CROP and the FIT_CENTER, FIT_START and FIT_END group finish inside
                    // it, and any other scale type keeps the signed request.
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            options = signedRequest.clone().f(l_2.c, new q.i_2());
                            break resolved;
                        case CENTER_INSIDE:
                            copy = signedRequest.clone();
                            strategy = l_2.b;
                            centerInside = new q.j_2();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = signedRequest.clone().f(l_2.a, new q_2());
                            options.z_3 = true;
                            break resolved;
                        case FIT_XY:
                            copy = signedRequest.clone();
                            strategy = l_2.b;
                            centerInside = new q.j_2();
                            break;
                        default:
                            break fallback;
                    }
                    options = copy.f(strategy, centerInside);
                    options.z_3 = true;
                    break resolved;
                }
            }
            options = signedRequest;
        }
        Class transcodeClass = signedRequest.D;
        a0.e target;
        // The target kind follows the request's transcode class: Bitmap gets one target, any
        // Drawable subtype the other, and anything else throws IllegalArgumentException before
        // loading starts.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new a0.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new a0.d(imageView);
        }
        signedRequest.u(target, options);

        // Example: with typingDelay 45, a 40-character message waits 1800 ms, while a
        // 100-character one would need 4500 ms and is capped at 3000 ms; an empty text posts at
        // once.
        int delay = chatMessage.text.length() * this.typingDelay;
        int cappedDelay = delay > 3000 ? 3000 : delay;
        this.uiHandler.postDelayed(new c0_2(this, chatMessage, 3), cappedDelay);
    }

    /**
     * Builds a reply from the shared static chat object. The input is turned into an array of
     * strings, each element is answered in order with one shared contextThat holder, and the
     * answers are joined. Input, reply and holder are then recorded. Any exception, including chat
     * being null, returns a fixed fallback line and skips both the recording and the learnf.aiml
     * step.
     */
    public static String getReply(String incoming) {
        // These static flags are reset on every call, before any work that might throw.
        ReplyState.pending = false;
        g_2.d = true;

        e kernels = chat;
        String reply = "";
        e.h = "";

        try {
            String normalized = kernels.a.b.a(incoming);
            String[] sentences = kernels.a.b.d(normalized);
            h_2 contextThat = new h_2<String>("contextThat");

            // Answer each sentence in turn and join the answers
            for (int sentenceIndex = 0; sentenceIndex < sentences.length; ++sentenceIndex) {
                StringBuilder builder = new StringBuilder();
                builder.append(reply);
                // Each answer is preceded by two spaces, so answers Hi and Yes build "  Hi  Yes";
                // the final trim strips only the outer spaces, giving "Hi  Yes".
                builder.append("  ");
                builder.append(kernels.a(sentences[sentenceIndex], contextThat));
                reply = builder.toString();
            }
            kernels.d.a(incoming);
            kernels.e.a(reply);
            kernels.c.a(contextThat);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "Something is wrong with my brain.";
        }
        // Runs only when the try block completed, so a failed reply never reaches the learnf.aiml
        // step.
        m4.c_2 bot = kernels.a;
        g_2 learnfGraph = bot.d_3;
        bot.f(learnfGraph, "learnf.aiml");

        // An empty array leaves reply empty, so the result is then an empty string.
        return reply.trim();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The keep-screen-on flag is set before super.onCreate; the music stream is then raised to
        // its maximum with flags 0, so no volume UI is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(bundle);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0
        );
        this.setContentView(R.layout.chat_layout);
        // The HUD is shown right away and stays up until loadHandler receives a message from the
        // loader thread.
        this.hud = new loading.ProgressHud(ChatView.this);
        hud.applyStyle();
        hud.applyLayout();
        hud.setLabel("CRYPT DATA");
        hud.applyCancelable();
        hud.animationSpeed = 2;
        hud.dimAmount = 0.5F;
        if (!hud.isShowing()) {
            hud.show();
        }

        // A writable database is opened here and held by the ChatDatabase that supplies the
        // adapter's cursor.
        SQLiteOpenHelper dbHelper = new ChatDbHelper(this);
        ChatDatabase database = new ChatDatabase();
        database.db = dbHelper.getWritableDatabase();
        this.chatDatabase = database;
        ((TextView) this.findViewById(R.id.nameTV_animal_dog)).setText(PrefUtils.getCallerName(this));
        this.findViewById(R.id.back_home).setOnClickListener(new ActionClickListener(this, 2));
        this.findViewById(R.id.btn_call_video).setOnClickListener(new DialogClickListener(this, 1));
        this.findViewById(R.id.btn_call_audio).setOnClickListener(new app.listeners.ActionClickListener(this, 1));
        this.findViewById(R.id.btn_fresh_chat).setOnClickListener(new ActionClickListener2(this, 2));
        this.replyIndex = 0;
        // Random.nextInt(30) returns 0 to 29, so the per-character delay is 30 to 59 ms.
        this.typingDelay = (new Random()).nextInt(30) + 30;
        this.messageInput = this.findViewById(R.id.message_input_view);
        AppCompatButton sendButton = this.findViewById(R.id.message_send_button);
        ChatView.buttonEffect(sendButton);
        this.botWritingImage = this.findViewById(R.id.bot_writing_view);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, item 0 is drawn at the bottom and the list fills upward.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        this.chatAdapter = new ChatAdapter();
        this.chatAdapter.cursor = this.chatDatabase.getMessages();
        recyclerView.setAdapter(this.chatAdapter);
        AssetManager assets = this.getResources().getAssets();
        sendButton.setOnClickListener(new MenuClickListener(this, 0));
        // Swiping a message to the right deletes it
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
            @Override
            public final boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder holder,
                    @NonNull RecyclerView.ViewHolder target) {
                // Returning false turns off drag-to-reorder; only the right swipe given to
                // SimpleCallback is acted on.
                return false;
            }

            @Override
            public final void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                ChatView activity = ChatView.this;
                // The adapter must tag each item view with its message id as a Long; a missing tag
                // fails at the unboxing cast.
                long messageId = (Long) holder.itemView.getTag();
                // Deletion is queued on the UI thread as a runnable rather than run inside the
                // swipe callback.
                activity.runOnUiThread(new DeleteMessageRunnable(activity, messageId));
            }
        }).attachToRecyclerView(recyclerView);
        // The loader thread started below receives the assets and this handler. Because
        // dispatchMessage is overridden, any message, whatever its what value, creates the
        // AdManager, schedules the ad load and dismisses the HUD. adManager stays null until then.
        Handler loadHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void dispatchMessage(Message message) {
                super.dispatchMessage(message);
                ChatView.this.adManager = new AdManager(ChatView.this, ChatView.this.hud);
                ChatView.this.adManager.scheduleLoad();
                if (ChatView.this.hud != null) {
                    if (ChatView.this.hud.isShowing()) {
                        ChatView.this.hud.dismiss();
                    }
                }
            }
        };

        (new Thread(new d0_2(this, assets, loadHandler, 2))).start();
        // The send sound is created once here and released in onDestroy.
        this.sendSound = MediaPlayer.create(this, R.raw.sending_msg_compress);

        if (AppSettings.musicEnabled) {

            // The asset descriptor is closed when the block exits; any failure opening, preparing
            // or starting shows the exception text in a long toast, and the music does not play.
            try (AssetFileDescriptor afd = this.getAssets().openFd("data/music.mp3")) {
                if (this.backgroundMusic == null) {
                    this.backgroundMusic = new MediaPlayer();
                }

                if (this.backgroundMusic != null && this.backgroundMusic.isPlaying()) {
                    this.backgroundMusic.release();
                    this.backgroundMusic = null;
                }

                this.backgroundMusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());

                this.backgroundMusic.prepare();
                this.backgroundMusic.setLooping(true); // Phát lặp
                this.backgroundMusic.start();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        // GameView.onRestart reads this to decide whether to offer the rating dialog when the user
        // returns.
        GameView.currentActivity = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (AppSettings.musicEnabled) {
            // onPause has already paused it, so it is released whether playing or not.
            if (backgroundMusic != null) {
                backgroundMusic.release();
                backgroundMusic = null;
            }
        }
        // The send sound is freed regardless of the music setting.
        if (sendSound != null) {
            sendSound.release();
            sendSound = null;
        }

        // The static ad flags are cleared only if the AdManager was ever created, so leaving
        // before the loader finished resets nothing.
        if (this.adManager != null) {
            GlobalFlags.adLoaded = false;
            GlobalFlags.adShown = false;
            InterstitialAdListener.isLoaded = false;
            InterstitialAdListener.loading = false;
            InterstitialAdListener.isShown = false;
            ProductDialog.initialized = false;
            GridDialog.initialized = false;
            this.adManager.destroy();
        }

    }

    @Override
    public final void onResume() {
        // Music resumes only when enabled and pauseMusic saved a position; the AdManager may still
        // be null while data is loading.
        super.onResume();
        if (AppSettings.musicEnabled) {
            resumeMusic();
        }
        if (this.adManager != null) {
            this.adManager.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (AppSettings.musicEnabled) {
            pauseMusic();
        }
        if (this.adManager != null) {
            this.adManager.pause();
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public static void buttonEffect(View view) {
        // Every caller shares the same listener instance, so the touch effect behaves the same on
        // each view.
        view.setOnTouchListener(HighlightTouchListener.INSTANCE);
    }

    /**
     * A null intent returns quietly after the log call; otherwise the activity is started from the
     * given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public ChatView() {
        super();
        this.invalidCharsRegex = "[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]";
        // Bound to the looper of the thread running the constructor, which for an activity created
        // by the system is the main thread.
        this.uiHandler = new Handler(Looper.myLooper());
        this.pendingList = new ArrayList();
    }

    public final Cursor getChatCursor() {
        // Each call runs a new query and returns a new cursor; the adapter's cursor set in
        // onCreate is left as it was.
        return this.chatDatabase.getMessages();
    }

    public final void pauseMusic() {
        // The position is saved only while the player is playing, so a second pause call does not
        // overwrite it.
        if (backgroundMusic != null && backgroundMusic.isPlaying()) {
            backgroundMusic.pause();
            musicPaused = true;
            musicPosition = backgroundMusic.getCurrentPosition();
        }
    }

    public final void resumeMusic() {
        // A saved position of 0, as when the track was paused at its very start, leaves the player
        // paused.
        if (backgroundMusic != null && musicPaused && musicPosition > 0) {
            backgroundMusic.seekTo(musicPosition);
            backgroundMusic.start();
            musicPaused = false;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled; an empty grantResults, as when the request is
        // cancelled, counts as denied and shows the toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChatView.startActivitySafely(this, new Intent(this, VideoView.class));
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
