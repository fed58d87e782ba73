// Stand-in for the bundled player's merged creator: h restores a video size from its Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

import app.listeners.o_2;

public final class a0_2 implements g_2.a_2<o_2> {
    public static final a0_2 h = new a0_2();

    @Override
    public o_2 fromBundle(Bundle bundle) {
        return o_2.b(bundle);
    }
}
