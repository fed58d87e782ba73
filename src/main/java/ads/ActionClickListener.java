/*
 * Dispatches button clicks for several screens through one View.OnClickListener. The constructor
 * stores an untyped target and an action code, and onClick casts the target to the type that code
 * expects before acting on it. Codes 0 to 6 cover the rewarded-ad dialog, ringing calls, closing
 * chat, the game's connection dialog, opening video behind a camera check, and sharing the
 * wallpaper. Any other code treats the target as a FileListDialog and dismisses it. Each code must
 * be paired with a matching target, or the click fails with ClassCastException.
 */
package ads;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import dialog.FileListDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Receiver of the action; its runtime type must match what the chosen case casts to.
     */
    public final Object target;
    /**
     * Selects the branch in onClick and is fixed at construction.
     */
    public final int action;

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
            // Closes the rewarded-ad dialog, then shows the game's media list again if it has one.
            case 0:
                RewardedAdHolder holder = (RewardedAdHolder) target;
                holder.dialog.dismiss();
                if (holder.game.fileListDialog != null) {
                    holder.game.fileListDialog.show();
                }
                break;
            case 1:
                CallView callView = (CallView) target;
                callView.stopRinging ( );
                callView.refreshOnUiThread();
                break;
            case 2:
                ChatView chatView = (ChatView) target;
                chatView.finish();
                break;
            // Same flow as case 0, but the dialog and the media list both belong to the GameView
            // itself rather than to a RewardedAdHolder.
            case 3:
                GameView gameView = (GameView) target;
                gameView.connectionCheckDialog.dismiss();
                if (gameView.fileListDialog != null)
                {
                    gameView.fileListDialog.show();
                }
                break;
            case 4:
                SettingView settingView = (SettingView) target;
                // The camera request goes out with code 100, and
                // VideoView opens only once the permission is already held.
                if ( ContextCompat.checkSelfPermission ( settingView, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_DENIED )
                {
                    // SettingView receives the result in its permission callback with request code
                    // 100; on this path the click itself does not open VideoView.
                    ActivityCompat.requestPermissions ( settingView, new String[]{ Manifest.permission.CAMERA }, 100 );
                }
                else
                {
                    settingView.startActivity ( new Intent ( settingView, VideoView.class ) );
                }
                break;
            case 5:
                VideoView videoView = (VideoView) target;
                // Click handlers run on the UI thread, and runOnUiThread called from that thread
                // runs startVideoCall at once.
                videoView.runOnUiThread ( videoView::startVideoCall );
                break;
            case 6:
                WallActivity wallActivity = (WallActivity) target;
                // getUriForFile returns a content URI under the app's provider authority, so the
                // receiving app can read imageFile through the granted read permission. It throws
                // IllegalArgumentException if the file lies outside the provider's configured
                // paths.
                Uri uri = FileProvider.getUriForFile
                (
                     wallActivity, "kna.slender.man.slenderman.call.chat.video.live.horror.provider", wallActivity.imageFile
                );
                if (uri != null)
                {
                    String extraText = "prink your friends with fake call and wallpaper: "+wallActivity.getString
                    ( R.string.app_name ) + " app at: https://play.google.com/store/apps/details?id="
                    + "kna.slender.man.slenderman.call.chat.video.live.horror";
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type comes from the content resolver for this URI, so it follows
                    // what the provider reports for the file.
                    shareIntent.setDataAndType(uri, wallActivity.getContentResolver().getType(uri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                    // Wrapping the intent in a chooser shows the app picker each time instead of
                    // going to a default share target.
                    wallActivity.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                break;
            // Any code outside 0 to 6 lands here, negative values included.
            default:
                FileListDialog fileListDialog = (FileListDialog) target;
                fileListDialog.dismiss();
                break;
        }
    }

    /**
     * Only stores the pair; nothing is checked until onClick casts the target.
     */
    public ActionClickListener(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }
}
