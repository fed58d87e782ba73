// Stand-in for the bundled player's format holder, which e_2 hands to its sample source.
package com.applovin.exoplayer2;

/**
 * No format field, unlike ExoPlayer's FormatHolder, which a source fills on a format read.
 */
public final class w_2 {
}
