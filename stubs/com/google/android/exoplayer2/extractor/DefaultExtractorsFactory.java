package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory (see SimpleExoPlayer): MediaPlayer picks
 * its own extractor, so there is nothing to hold.
 */
public class DefaultExtractorsFactory {
}
