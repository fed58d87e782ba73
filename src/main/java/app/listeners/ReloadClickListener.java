/*
 * Click listener shared by three screens through an action id. Id 0 opens GameView's audio list.
 * Id 1 opens the terms page from SettingView through ActionClickListener.startActivitySafely. Any
 * other id closes a ReloadDialog and the activity it holds.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialog.ReloadDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;

/**
 * Dispatches on actionId; each case casts target to the type it expects.
 */
public final class ReloadClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ReloadClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Unknown ids fall to the default branch, so for any id other than 0 or 1 the target must
        // be a ReloadDialog.
        switch (actionId) {
            case 0:
                ((GameView) target).showMediaList("audio");
                break;
            case 1:
                SettingView settingView = (SettingView) target;
                ActionClickListener.startActivitySafely(settingView,
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-terms.example/home")));
                break;
            default:
                // Without its media file the screen cannot go on: OK closes the dialog and the screen.
                ReloadDialog reloadDialog = (ReloadDialog) target;
                // The dialog is dismissed before finish, so it is not left attached to a finishing
                // window.
                reloadDialog.dismiss();
                reloadDialog.activity.finish();
                break;
        }
    }
}
