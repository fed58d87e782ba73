// Stand-in for the bundled player's renderer capabilities: b(formatSupport) without adaptive or tunneling support.
package com.applovin.exoplayer2;

public final class n0_2 {
    public static int b(int formatSupport) {
        return formatSupport;
    }
}
