// Stand-in for the bundled merged comparator: d_3 orders report files newest (highest name) first.
package com.applovin.exoplayer2.j;

import java.io.File;
import java.util.Comparator;

public final class l_2 implements Comparator<File> {
    public static final l_2 d_3 = new l_2();

    @Override
    public int compare(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}
