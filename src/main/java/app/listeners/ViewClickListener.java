/*
 * Click listener whose action 1 retries a download for GameView. It closes the connection-check
 * dialog, shows the file list again and restarts downloadFile for the current media folder. Other
 * ids do nothing.
 */
package app.listeners;

import android.view.View;

import java.io.File;

import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import settings.PrefUtils;

/**
 * Dispatches on actionId; the target is the screen the view belongs to.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ViewClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 1:
                GameView gameView = (GameView) target;
                // Retry: the list comes back first so downloadFile swaps it for the HUD and shows it again when done.
                gameView.connectionCheckDialog.dismiss();
                gameView.fileListDialog.show();
                // The folder is rebuilt from the saved media type, for example
                // cacheDir/slenderMan/video, the same path FileListAdapter uses.
                gameView.downloadFile(new File(gameView.getCacheDir() + "/slenderMan/" + PrefUtils.getMediaType(gameView)));
                break;
        }
    }
}
