// Stand-in for the bundled player's control view: b() hides it (posted as j_2 1 after the timeout).
package com.applovin.exoplayer2.ui;

import android.view.View;

public final class f_2 {
    public final View a;

    public f_2(View view) {
        this.a = view;
    }

    public void b() {
        // Only hides; ExoPlayer's PlayerControlView also notifies visibility listeners and cancels
        // a pending hide.
        if (this.a.getVisibility() == View.VISIBLE) {
            this.a.setVisibility(View.GONE);
        }
    }
}
