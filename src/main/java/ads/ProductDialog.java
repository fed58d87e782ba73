/*
 * Shows a full-screen product offer built from a TchirtAdConfig, where first is loaded as the
 * image and second is the link the buy button opens. The close button dismisses through
 * ShareClickListener code 0. The buy button dismisses and opens the link through BuyClickListener.
 * Dismissal runs ActivityDismissHandler to restore the host's camera preview or music.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import config.TchirtAdConfig;
import imageloader.ImageLoader;
import imageloader.ImageRequest;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.widget.Button;

public final class ProductDialog extends Dialog {
	public static boolean initialized = false;

	public Context context;

	public ProductDialog(@NonNull Context context, TchirtAdConfig adConfig) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().getDecorView().setSystemUiVisibility(5894);
		this.context = context;
		setContentView(R.layout.app_ads_tchirt);
		ImageView imageView = (ImageView) findViewById(R.id.tchirt_image);
		// first (the image URL) is cast to String, so a non-String value throws here. The image goes into
		// tchirt_image with default options and a null callback.
		ImageRequest requestBuilder = ImageLoader.get().load(
				(String) adConfig.first);
		requestBuilder.applyDefaults();
		requestBuilder.into(imageView, null);


		ImageButton imageButton = (ImageButton) findViewById(R.id.buy_close);
		imageButton.setOnClickListener(new ShareClickListener(this, 0));


		Button button = (Button) findViewById(R.id.buy_tchirt);
		button.setOnClickListener(new BuyClickListener(this, context, adConfig));
		setOnDismissListener(new ActivityDismissHandler(context));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onBackPressed() {
		// Back presses are swallowed while the dialog shows, so only the two buttons close it.
		if (!isShowing())
			super.onBackPressed();
	}
}
