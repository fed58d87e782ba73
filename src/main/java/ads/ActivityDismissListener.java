/*
 * Runs when a GridDialog closes and puts the host screen back in order. For a VideoView it returns
 * the active camera preview to its first container, and for a ChatView it resumes music.
 * Dismissals over other screen types do nothing.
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

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
	public final Context context;

    public ActivityDismissListener(Context context) {
        this.context = context;
    }

	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
		if (this.context instanceof VideoView) {
			// The SDK check picks Camera2Preview on API 21 and later, where the camera2 API
			// exists, and LegacyCameraPreview below that. Either field may be null.
			if (Build.VERSION.SDK_INT >= 21) {
				Camera2Preview camera2Preview;

				camera2Preview = ((VideoView) this.context).mCamera2;
				if (camera2Preview != null) {

					camera2Preview.moveToFirstContainer();

				}

			} else {

				LegacyCameraPreview legacyCameraPreview;
				
				legacyCameraPreview = ((VideoView) this.context).mLegacy;
				if (legacyCameraPreview != null) {

					legacyCameraPreview.moveToFirstContainer();
				}
			}
		} else if (this.context instanceof ChatView) {

			// resumeMusic runs only when AppSettings.musicEnabled is true.
			if (AppSettings.musicEnabled)
				((ChatView) this.context).resumeMusic();

		}
	}
}
