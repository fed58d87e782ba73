/*
 * Routes a click to one of several screen actions, chosen by the action code given at
 * construction, and casts the stored target to the type that code expects. Codes 0 to 6 dismiss a
 * dialog, restart a call's ringing, show a restart prompt, open or close screens, or run a task on
 * the video screen. Any other code treats the target as a plain Context and opens a fixed web
 * address. Every launch in this class goes through startActivityLogged, which logs before starting
 * the activity.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.safedk.android.utils.Logger;

import app.listeners.ChatOpenClickListener;
import app.listeners.GameClickListener;
import dialog.RestartChatsDialog;
import sound.SoundPlayer;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SettingView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;

public final class ActionClickListener2 implements View.OnClickListener {
	/**
	 * The object the chosen action works on. Its runtime type must match action, or the cast in
	 * onClick throws ClassCastException.
	 */
	public final Object target;

	public final int action;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

	@Override
	public final void onClick(final View v) {

		switch (this.action) {
			case 0: {
				final RewardedAdListener obj = (RewardedAdListener) this.target;
				obj.dialog.dismiss();
				break;
			}
			case 1: {
				final CallView obj = (CallView) this.target;
				SoundPlayer soundPlayer = obj.ringtonePlayer;
				if (soundPlayer != null) {
					MediaPlayer mp = soundPlayer.mediaPlayer;
					if (mp != null && mp.isPlaying()) {
						soundPlayer.mediaPlayer.stop();
					}
				}

				// onClick runs on the UI thread, so runOnUiThread runs this runnable at once,
				// before startRinging is called.
				androidx.core.widget.c_2 runnable = new androidx.core.widget.c_2(obj, 4);
				obj.runOnUiThread(runnable);
				obj.startRinging();
				break;
			}
			case 2: {
				final ChatView obj = (ChatView) this.target;
				RestartChatsDialog restartChatsDialog = new RestartChatsDialog(obj);
				// The transparent background and the full-screen layout are set on the
				// window before show.
				restartChatsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				restartChatsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				restartChatsDialog.show();
				restartChatsDialog.noButton.setOnClickListener(new GameClickListener(restartChatsDialog, 0));
				restartChatsDialog.yesButton
						.setOnClickListener(new ChatOpenClickListener(obj, restartChatsDialog));
				break;
			}
			case 3: {
				final GameView obj = (GameView) this.target;
				Intent intent = new Intent(obj, SettingView.class);
				startActivityLogged(obj, intent);
				break;
			}
			case 4: {
				final WallActivity obj = (WallActivity) this.target;
				obj.finish();
				break;
			}
			case 5: {
				final VideoView obj = (VideoView) this.target;
				// As with code 1, the runnable runs immediately, because click callbacks already
				// arrive on the UI thread.
				com.applovin.exoplayer2.ui.o_2 runnable = new com.applovin.exoplayer2.ui.o_2(obj, 1);
				obj.runOnUiThread(runnable);
				break;
			}
			case 6: {
				final WallActivity obj = (WallActivity) this.target;
				Intent intent = new Intent(obj, CallView.class);
				startActivityLogged(obj, intent);
				break;
			}
			default: {
				// This fallback handles every code below 0 or above 6, and here the target only
				// needs to be a Context.
				final Context obj = (Context) this.target;
				String URL = "https://app-terms.example/home";
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
				startActivityLogged(obj, browse);
				break;
			}
		}
	}

	// Logs the call, then starts the activity only when an intent is given
	public static void startActivityLogged(Context context, Intent intent) {
		// The log line is written even when intent is null. Exceptions from startActivity, such as
		// ActivityNotFoundException, are not caught here and reach onClick.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
