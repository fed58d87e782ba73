/*
 * Handles button clicks for several screens, picking the action by the code passed in and casting
 * the target to match. Code 0 closes a GridDialog, 1 opens the app's store page, 2 starts CallView
 * from WallActivity, and 3 accepts the privacy notice on SplashView. Any other code asks
 * RateDialog to rate with argument 2.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

import dialog.RateDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.WallActivity;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SplashView;

public final class ButtonClickListener implements View.OnClickListener {
	public final Object target;
	
	public final int action;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

	@Override
	public final void onClick(final View v) {

		switch (this.action) {
			case 0:
				final GridDialog obj = (GridDialog) this.target;
				obj.dismiss();
				break;
			case 1:
				final GameView obj2 = (GameView) this.target;

				try
				{

					// The market scheme opens the store app. If no activity handles it,
					// startActivityLogged lets ActivityNotFoundException through, and the catch
					// retries with the store's web page for the same package name.
					Uri uri = Uri.parse(new StringBuilder().append("market://details?id=").append(obj2.getPackageName()).toString());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// NO_HISTORY keeps the store screen out of the back stack once the user leaves
					// it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					startActivityLogged(obj2, intent);

				}catch(ActivityNotFoundException e)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(obj2.getPackageName()).toString()));
					startActivityLogged(obj2, intent);
				}

				break;
			case 2:
				final WallActivity obj3 = (WallActivity) this.target;
				Intent intent = new Intent(obj3, CallView.class);
				startActivityLogged(obj3, intent);
				break;
			case 3: {
				final SplashView obj4 = (SplashView) this.target;
				// The privacy dialog is dismissed and the accepted flag saved before downloadAppData
				// runs. apply makes the value visible in memory at once and writes it to disk in
				// the background.
				obj4.privacyDialog.dismiss();
				SharedPreferences.Editor editor = obj4.getSharedPreferences("PREF_APP", Context.MODE_PRIVATE).edit();
				editor.putBoolean("SHOW_PRIVACY_PREF", true);
				editor.apply();
				obj4.downloadAppData();
				break;
			}
			default:
				// The default covers every code other than 0 to 3, so an unplanned code with a
				// non-RateDialog target fails here with ClassCastException.
				final RateDialog obj5 = (RateDialog) this.target;
				obj5.rateApp(2);
				break;

		}
	}

	// Logs the call, then starts the activity only when an intent is given
	public static void startActivityLogged(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
