/*
 * Restores state when a dialog closes, choosing the work by the type of the stored Context. A
 * VideoView moves its camera preview back with moveToFirstContainer, and a ChatView may resume its
 * music. Any other Context makes dismissal a no-op.
 */
package ads;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import camera.Camera2Preview;
import camera.LegacyCameraPreview;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.ChatView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;
import settings.AppSettings;

public final class ActivityDismissHandler implements DialogInterface.OnDismissListener {
	public final Context context;
	public ActivityDismissHandler(Context context) {
		this.context = context;
	}
	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
		if (this.context instanceof VideoView) {
			// The Camera2 classes exist only from API 21, so older devices use the legacy preview.
			// A null preview is skipped.
			if(Build.VERSION.SDK_INT >= 21) {

				final Camera2Preview camera2Preview = ((VideoView) this.context).mCamera2;

				if(camera2Preview != null ) {
					camera2Preview.moveToFirstContainer();
				}
			} else {
				final LegacyCameraPreview legacyCameraPreview = ((VideoView) this.context).mLegacy;
                if(legacyCameraPreview != null)
                	legacyCameraPreview.moveToFirstContainer();
			}
		} else if (this.context instanceof ChatView) {
			// The chat resumes only when AppSettings.musicEnabled is set.
			if(AppSettings.musicEnabled)
				((ChatView)this.context).resumeMusic();
		}
	}
}
