/*
 * Shows a full-screen dialog that lists the given data in a two-column RecyclerView grid through
 * GridAdapter. Its quit button dismisses it through ButtonClickListener code 0. Dismissal runs
 * ActivityDismissListener, which restores the host's camera preview or music. Touching outside
 * does not close it, and the back key does nothing while it shows.
 */
package ads;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.GridAdapter;
import kna.slender.man.slenderman.call.chat.video.live.horror.R;

public final class GridDialog extends Dialog {
	public Context context;

	public static boolean initialized = false;

	public GridDialog(@NonNull Context context,List data) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// The layout is set first so the findViewById calls below find the RecyclerView and the
		// quit button.
		setContentView(R.layout.app_dialog);
		getWindow().getDecorView().setSystemUiVisibility(5894);
		this.context = context;
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(false);

		GridAdapter adapter = new GridAdapter(data, context);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
		recyclerView.setAdapter(adapter);
		findViewById(R.id.quit_button).setOnClickListener(new ButtonClickListener(this, 0));
		setCanceledOnTouchOutside(false);
		setOnDismissListener(new ActivityDismissListener(context));
	}

	@Override
	public final void onBackPressed() {
		if (!isShowing())
			super.onBackPressed();
	}
}
