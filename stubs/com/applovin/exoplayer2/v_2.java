// Stand-in for the bundled player's Format: only the sample MIME type l.
package com.applovin.exoplayer2;

import androidx.annotation.Nullable;

public final class v_2 {
    @Nullable
    public final String l;

    public v_2(@Nullable String sampleMimeType) {
        this.l = sampleMimeType;
    }
}
