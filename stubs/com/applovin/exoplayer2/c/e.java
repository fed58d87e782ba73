// Stand-in for the bundled player's decoder counters: a() syncs the counts between threads.
package com.applovin.exoplayer2.c;

public final class e {
    public synchronized void a() {
    }
}
