/*
 * Click handler whose target is a plain Object, cast for each actionId to a dialog or activity. It
 * dismisses the restart dialog, opens the video media list behind a camera permission check, opens
 * the chat screen from the wall screen, or asks the rate dialog to rate. A target of the wrong
 * type for its id throws ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.safedk.android.utils.Logger;

import dialog.RateDialog;
import dialog.RestartChatsDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class GameClickListener implements View.OnClickListener {
    public final int         actionId;
    public final Object      target;

    public GameClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                RestartChatsDialog restartChatsDialog = (RestartChatsDialog) target;
                restartChatsDialog.dismiss();
                break;
            case 1:
                GameView gameView = (GameView) target;
                // Runtime permissions exist only from API 23. Below that the camera permission is
                // granted at install, so the list opens without a check.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(gameView, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        String[] permission_request = new String[]{android.Manifest.permission.CAMERA};
                        // Request code 100 matches the camera requests in the other listeners.
                        // When permission is denied, this click only asks, and the list opens on a
                        // later click.
                        ActivityCompat.requestPermissions(gameView, permission_request, 100);
                    } else {
                        gameView.showMediaList("video");
                    }
                } else {
                    gameView.showMediaList("video");
                }
                break;
            case 2:
                WallActivity homeActivity = (WallActivity) target;
                Intent intent = new Intent(homeActivity, ChatView.class);
                startActivitySafely(homeActivity, intent);
                break;
            default:
                ((RateDialog) target).rateApp(3);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
