package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's DefaultTrackSelector (see SimpleExoPlayer): MediaPlayer picks the
 * tracks itself, so there is nothing to hold.
 */
public class DefaultTrackSelector {
}
