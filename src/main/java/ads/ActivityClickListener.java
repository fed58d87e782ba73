/*
 * Routes clicks for a second set of screens through one listener, keyed by an action code given at
 * construction together with a target of the matching type. Each case casts the target and takes a
 * single UI step. The steps are: closing a rewarded-ad dialog, opening VideoView after a camera
 * check, focusing the name field with the keyboard shown, resetting the call UI, and opening
 * ChatView. Any other code rates the app through RateDialog.
 */
package ads;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dialog.RateDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class ActivityClickListener implements View.OnClickListener
{
    public final Object target;
    public final int action;

    @Override
    public void onClick(View view)
    {
        switch ( action )
        {
            case 0:
                // Only dismisses the dialog; unlike case 0 of ActionClickListener, it does not
                // reopen any media list.
                RewardedAdListener adListener = (RewardedAdListener) target;
                adListener.dialog.dismiss();
                break;
            case 1:
                WallActivity homeActivity = (WallActivity) target;
                // The camera request goes out with code 100, otherwise
                // VideoView opens directly.
                if ( ContextCompat.checkSelfPermission ( homeActivity, Manifest.permission.CAMERA ) == PackageManager.PERMISSION_DENIED )
                {
                    // Uses the same request code 100 as the SettingView path in
                    // ActionClickListener.
                    ActivityCompat.requestPermissions ( homeActivity, new String[]{ Manifest.permission.CAMERA }, 100 );
                }
                else
                {
                    homeActivity.startActivity ( new Intent ( homeActivity, VideoView.class ) );
                }
                break;
            case 2:
                SettingView settingView = (SettingView) target;
                // Focus is requested before the keyboard is shown because showSoftInput acts on
                // the view that holds input focus.
                settingView.nameInput.requestFocus();
                settingView.nameInput.setFocusableInTouchMode(true);
                InputMethodManager imm = (InputMethodManager) settingView.getSystemService (Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                imm.showSoftInput(settingView.nameInput, InputMethodManager.SHOW_FORCED);
                break;
            case 3:
                VideoView videoView = (VideoView) target;
                videoView.resetCallUi();
                break;
            case 4:
                WallActivity wallActivity = (WallActivity) target;
                wallActivity.startActivity ( new Intent ( wallActivity, ChatView.class ) );
                break;
            default:
                RateDialog dialog = (RateDialog) target;
                // rateApp gets 1 for every code outside 0 to 4.
                dialog.rateApp(1);
                break;
        }
    }

    public ActivityClickListener(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }
}
