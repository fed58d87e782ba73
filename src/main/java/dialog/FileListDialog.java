/*
 * Shows a dialog that lists files for a GameView in a one-column vertical RecyclerView backed by
 * FileListAdapter. The close icon's click goes to ActionClickListener with this dialog and code 7.
 */
package dialog;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;

import ads.ActionClickListener;
import adapters.FileListAdapter;

public final class FileListDialog extends Dialog {
    public FileListDialog(@NonNull GameView gameView) {
        // GameView is handed to the Dialog constructor, so it is a Context; it also serves as the
        // context for the layout manager and adapter below.
        super(gameView, R.style.CustomDialog);

        setContentView(R.layout.file_list_dialog);

        CardView cardView = findViewById(R.id.cardview_conditions);
        ImageView closeFiles = findViewById(R.id.close_files);
        closeFiles.setOnClickListener(new ActionClickListener(this, 7));

        // A span count of 1 makes the grid behave as a plain vertical list.
        GridLayoutManager layoutManager
                = new GridLayoutManager(gameView, 1, GridLayoutManager.VERTICAL, false);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        FileListAdapter adapter = new FileListAdapter(gameView);
        recyclerView.setAdapter(adapter);
        // Outside touches don't close it, leaving the close icon and the default back handling,
        // which this class doesn't override.
        this.setCanceledOnTouchOutside(false);

    }
}
