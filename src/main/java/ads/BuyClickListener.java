package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.safedk.android.utils.Logger;

import config.TchirtAdConfig;

/**
 * Closes the product dialog, then opens the product link from the config in any app that handles
 * ACTION_VIEW.
 */
public final class BuyClickListener implements View.OnClickListener
{
	public final ProductDialog product;

	public final Context context;

	public final TchirtAdConfig productInfo;

	public BuyClickListener(ProductDialog product, Context context, TchirtAdConfig productInfo) {
		this.product = product;
		this.context = context;
		this.productInfo = productInfo;
	}

	@Override
	public final void onClick(View view) 
	{
		product.dismiss();
		// second (the product URL) is cast to String. A non-String value throws ClassCastException before any
		// intent is built.
		startActivityLogged(context, new Intent(Intent.ACTION_VIEW, Uri.parse((String) productInfo.second)));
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
