/*
 * Handles clicks whose effect depends on the action code. Code 0 closes a ProductDialog, 1 shares
 * the app's store link from GameView through a chooser, and 2 closes SplashView's offline dialog
 * and resumes loading. Any other code asks RateDialog to rate with argument 4. The target is cast
 * to the type the code expects, so a mismatch throws ClassCastException.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import dialog.RateDialog;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.SplashView;

public final class ShareClickListener implements View.OnClickListener {
	public final Object target;
	
	public final int action;

    public ShareClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

	@Override
	public final void onClick(final View v) {

		switch (this.action) {
			case 0: {
				final ProductDialog obj = (ProductDialog) this.target;
				obj.dismiss();
				break;
			}
			case 1: {
				final GameView obj2 = (GameView) this.target;

				final StringBuilder append = new StringBuilder().append("http://play.google.com/store/apps/details?id=");

				Intent sendIntent;

				append.append(obj2.getPackageName());
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");

				// The shared text is the store web link, ending in the package name from
				// getPackageName.
				final String text = append.toString();

				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Enjoy with fake call from SLENDER MAN");
				sendIntent.putExtra(Intent.EXTRA_TEXT, text);
				// createChooser lets the user pick the sharing app each time instead of using a
				// saved default.
				startActivityLogged(obj2, Intent.createChooser(sendIntent, "Share"));
				break;

			}
			case 2: {
				final SplashView obj4 = (SplashView) this.target;
				// The offline dialog is closed before downloadAppData continues the launch.
				obj4.offlineDialog.dismiss();
				obj4.downloadAppData();
				break;
			}
			default:
				final RateDialog obj3 = (RateDialog) this.target;
				obj3.rateApp(4);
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
