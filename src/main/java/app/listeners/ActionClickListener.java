/*
 * Handles clicks for several screens with one class. actionId picks the action, and context is
 * cast to the activity that action needs, so each id must be paired with the matching activity or
 * the cast throws ClassCastException. The actions finish the current screen, open another
 * activity, ask for camera permission, or open a web page, and every launch goes through
 * startActivitySafely.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int         actionId;
    public final Context context;

    public ActionClickListener(Context context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                CallView callView = (CallView) context;
                callView.stopRinging();
                callView.finish();
                break;
            case 1:
                ChatView chatView = (ChatView) context;
                // Ids 1 and 2 each launch a new screen on top of the current one without finishing
                // it: ChatView opens CallView, and SettingView opens ChatView.
                startActivitySafely(chatView, new Intent(chatView, CallView.class));
                break;
            case 2:
                SettingView settingView = (SettingView) context;
                startActivitySafely(settingView, new Intent(settingView, ChatView.class));
                break;
            case 3:
                VideoView videoView = (VideoView) context;
                // This only closes the video screen; no other screen is opened.
                videoView.finish();
                break;
            case 4:
                WallActivity wallActivity = (WallActivity) context;
                // When the camera is denied, this only
                // requests it with code 100. VideoView opens only if permission was already
                // granted.
                if (ContextCompat.checkSelfPermission(wallActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(wallActivity, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    startActivitySafely(wallActivity, new Intent(wallActivity, VideoView.class));
                }
                break;
            default:
                // Any id outside 0 to 4 lands here and opens privPolicyLink with ACTION_VIEW,
                // leaving the choice of app to the system.
                String privPolicyLink = "https://policy.example/home";
                startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(privPolicyLink)));
                break;
        }
    }

    /**
     * Logs a fixed debug line, then starts the activity unless the intent is null, in which case
     * it does nothing.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
