/*
 * Another action-coded click listener: the constructor stores a target and a code, and onClick
 * casts the target to the type that code needs. Code 0 closes the rewarded-ad dialog and reopens
 * the game's media list. Code 1 stops ringing, starts vibration feedback and plays the call's
 * audio file. Code 2 closes the settings screen. Every other code offers the wallpaper image to
 * other apps through a Set As chooser.
 */
package ads;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import actions.DelayedAction;
import audio.SoundCompletionListener;
import sound.SoundPlayer;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class SetAsClickListener implements View.OnClickListener
{
    public final Object target;
    public final int action;

    @Override
    public void onClick(View view)
    {
        switch (action)
        {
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
                // Called from a click on the UI thread, so the vibration feedback starts at once.
                callView.runOnUiThread(callView::startVibroFeedback);
                // Without a player or an existing audio file, the call only stops ringing and
                // vibrates.
                if (callView.ringtonePlayer != null && callView.audioFile != null && callView.audioFile.exists())
                {
                    SoundPlayer player = callView.ringtonePlayer;
                    Uri audioUri = Uri.fromFile(callView.audioFile);
                    // Passed to SoundCompletionListener together with the player, for when
                    // playback completes.
                    DelayedAction onComplete = new DelayedAction(callView, 4);
                    player.release();
                    // MediaPlayer.create prepares the player synchronously and returns null when
                    // it cannot, in which case the next line throws NullPointerException.
                    player.mediaPlayer = MediaPlayer.create(callView, audioUri);
                    player.mediaPlayer.setOnCompletionListener(new SoundCompletionListener(player, onComplete));
                    player.mediaPlayer.start();
                }
                break;
            case 2:
                SettingView settingView = (SettingView) target;
                settingView.finish();
                break;
            default:
                WallActivity wallActivity = (WallActivity) target;
                // Nothing happens when the image file does not exist.
                if (wallActivity.imageFile.exists())
                {
                    try
                    {
                        // The first attempt uses a file URI; from API 24 on, passing one out of
                        // the app throws FileUriExposedException, and the catch then builds a
                        // content URI from the app's FileProvider instead.
                        Uri uri = Uri.fromFile(wallActivity.imageFile);
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        wallActivity.launcher.launch(Intent.createChooser(intent, "Set As: "));
                    }
                    catch (Exception exception)
                    {
                        // The same intent as in the try block, rebuilt with the content URI; the
                        // read grant lets the chosen app open the file.
                        Uri uri = FileProvider.getUriForFile
                        (
                            wallActivity, "kna.slender.man.slenderman.call.chat.video.live.horror.provider", wallActivity.imageFile
                        );
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/jpeg");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        wallActivity.launcher.launch(Intent.createChooser(intent, "Set As: "));
                    }
                }
                break;
        }
    }

    /**
     * Only stores the pair; a mismatched target fails only when onClick casts it.
     */
    public SetAsClickListener(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }
}
