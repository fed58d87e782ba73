// Stand-in for the bundled player's parsable byte array: reset a, position d, little-endian int r.
package com.applovin.exoplayer2.l;

public final class y_2 {
    private byte[] a = new byte[0];
    private int b;
    private int c;

    public void a(byte[] data, int limit) {
        this.a = data;
        this.c = limit;
        this.b = 0;
    }

    public void d(int position) {
        if (position < 0 || position > this.c) {
            throw new IllegalArgumentException();
        }
        this.b = position;
    }

    public int r() {
        byte[] data = this.a;
        int p = this.b;
        this.b = p + 4;
        return (data[p] & 255) | ((data[p + 1] & 255) << 8) | ((data[p + 2] & 255) << 16) | ((data[p + 3] & 255) << 24);
    }
}
