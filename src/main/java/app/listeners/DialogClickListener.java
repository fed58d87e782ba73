/*
 * Another per-screen click handler: actionId chooses the action, and context is cast to the
 * activity it needs, so a mismatched pair throws ClassCastException. The actions cover the call,
 * chat, game, settings, video and wall screens, plus a default that ends the app process.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;
import settings.AppSettings;

public final class DialogClickListener implements View.OnClickListener {
    public final int         actionId;
    public final Context context;

    public DialogClickListener(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                CallView callView = (CallView) context;
                callView.stopRinging();
                // Stops ringing but keeps the call screen open, showing its call-ended state.
                callView.refreshOnUiThread();
                break;
            case 1:
                ChatView chatView = (ChatView) context;
                // When denied, this only requests the camera with code 100, and
                // VideoView opens on a later click once granted.
                if (ContextCompat.checkSelfPermission(chatView, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(chatView, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    startActivitySafely(chatView, new Intent(chatView, VideoView.class));
                }
                break;
            case 2:
                GameView gameView = (GameView) context;
                // Toggle background music and persist the choice
                if (AppSettings.musicEnabled) {
                    // The button shows the state being switched to: music_off when music is turned
                    // off, and music when it is turned on.
                    gameView.gameButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music_off));
                    SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isMusicOn", false);
                    editor.apply();
                    AppSettings.musicEnabled = false;
                    gameView.stopMusic();
                } else {
                    gameView.gameButton.setBackground(ContextCompat.getDrawable(gameView, R.drawable.music));
                    SharedPreferences.Editor editor = gameView.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isMusicOn", true);
                    editor.apply();
                    AppSettings.musicEnabled = true;
                    gameView.playMusic();
                }
                break;
            case 3:
                SettingView settingView = (SettingView) context;
                // Opens CallView on top of the settings screen, which stays open.
                startActivitySafely(settingView, new Intent(settingView, CallView.class));
                break;
            case 4:
                VideoView videoView = (VideoView) context;
                // Hands the video screen and the value 3 to an a_2 and runs it through
                // runOnUiThread, which runs it at once when already on the UI thread.
                videoView.runOnUiThread(new androidx.core.widget.a_2(videoView, 3));
                break;
            case 5:
                WallActivity wallActivity = (WallActivity) context;
                wallActivity.finish();
                break;
            default:
                ((AppCompatActivity) context).finish();
                System.exit(0);
                break;
        }
    }

    /**
     * Logs a fixed debug line and starts the intent unless it is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
