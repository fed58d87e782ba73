// Stand-in for the bundled player's decoder reuse evaluation (passed through to listeners).
package com.applovin.exoplayer2.c;

/**
 * No fields, unlike ExoPlayer's DecoderReuseEvaluation, which holds the decoder name, both formats
 * and the result.
 */
public final class h_2 {
}
