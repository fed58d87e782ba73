/*
 * Binds a list of StringPair entries into a grid of icons. Each bind loads first as an image URL
 * into the row's ImageView through ImageLoader, and sets a click that starts an ACTION_VIEW intent
 * for second. The list is kept as passed in, and a null list shows no items.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.StringPair;
import imageloader.ImageLoader;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;

/**
 * House-ad grid: each StringPair is an app (first = icon URL, second = app link); a tap opens the link.
 */
public final class GridAdapter extends RecyclerView.Adapter<GridAdapter.Holder> {
    /**
     * Raw List: every element must be a StringPair, or the cast in onBindViewHolder throws.
     */
    public final List data;
    public final Context context;

    public GridAdapter(List data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.grid_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StringPair app = (StringPair) data.get(position);
        // The null second argument to into means no callback is passed for the load result.
        ImageLoader.get().load(app.first).applyDefaults().into(holder.icon, null);
        // A recycled view gets a new listener on each bind, so a tap always opens the link of the
        // row shown now.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.second))));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
        }
    }
}
