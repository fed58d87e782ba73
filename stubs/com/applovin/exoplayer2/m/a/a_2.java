// Stand-in for the bundled player's camera motion listener.
package com.applovin.exoplayer2.m.a;

public interface a_2 {
    void a();

    void a(long timeUs, float[] rotation);
}
