// Stand-in for the bundled player's playback exception.
package com.applovin.exoplayer2;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
