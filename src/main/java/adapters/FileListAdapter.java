/*
 * Builds the media list for GameView's dialog from the cached data.json array named by the saved
 * media type. Each row is marked as playable or to-download by whether a file named by its index
 * exists in the cache folder. A tap goes through open, which saves the index and then either
 * starts VideoView or CallView for a cached file, or hands the folder to GameView.downloadFile.
 * The JSON is read once in the constructor, but file existence is checked on every bind, so a
 * finished download shows once the row is bound again.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import java.io.File;

import kna.slender.man.slenderman.call.chat.video.live.horror.R;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.CallView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.GameView;
import kna.slender.man.slenderman.call.chat.video.live.horror.chat.view.VideoView;

import settings.PrefUtils;

/**
 * The media list of the chosen type: the titles of data.json's "audio" or "video" array. An item's
 * position is its id on the server and its file name under cacheDir/slenderMan/TYPE.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ItemHolder> {
    public final GameView gameView;
    public final String mediaType;
    public final File mediaDir;
    /**
     * Starts as an empty array, so getItemCount and optString still work when data.json has no
     * array of this type.
     */
    public JSONArray items = new JSONArray();

    public FileListAdapter(GameView gameView) {
        this.gameView = gameView;
        this.mediaType = PrefUtils.getMediaType(gameView);
        // Example: with the saved type "audio" this is cacheDir/slenderMan/audio; bind and open
        // both look up the index as a file name inside it.
        this.mediaDir = new File(gameView.getCacheDir() + "/slenderMan/" + mediaType);
        // No readable data.json: the list stays empty.
        JSONArray list = com.applovin.exoplayer2.d.c0_2.readData(gameView).optJSONArray(mediaType);
        if (list != null) items = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.file_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // optString never throws; a missing or null entry gives an empty title.
        holder.name.setText(items.optString(position));
        // Example: with audio chosen and cacheDir/slenderMan/audio/2 present, row 2 shows the play
        // icon, while row 3 with no file shows the download icon.
        holder.state.setImageResource(new File(mediaDir, String.valueOf(position)).exists()
                ? android.R.drawable.ic_media_play : android.R.drawable.stat_sys_download);
        // The position is read when the click happens, not captured at bind time, so a moved row
        // opens its current index.
        holder.itemView.setOnClickListener(v -> open(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    // A cached item opens its call screen; any other is downloaded first (after a rewarded ad), then the list shows again.
    public void open(int index) {
        // getAdapterPosition gives -1 (NO_POSITION) when the row is no longer bound; then nothing
        // is saved or opened.
        if (index < 0) return;
        // The index is saved on both paths, before the file check.
        PrefUtils.saveMediaIndex(gameView, index);
        if (new File(mediaDir, String.valueOf(index)).exists()) {
            // The list dialog is closed before the call screen starts.
            gameView.fileListDialog.dismiss();
            // Any media type other than "video" opens CallView.
            gameView.startActivity(new Intent(gameView, "video".equals(mediaType) ? VideoView.class : CallView.class));
        } else if (!gameView.watchAd()) {
            // The download starts only when watchAd returns false; on true this method does
            // nothing more.
            gameView.downloadFile(mediaDir);
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView state;

        public ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.file_name);
            state = view.findViewById(R.id.file_state);
        }
    }
}
