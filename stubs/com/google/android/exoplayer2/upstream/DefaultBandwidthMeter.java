package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter (see SimpleExoPlayer): MediaPlayer measures
 * its own bandwidth, so there is nothing to hold.
 */
public class DefaultBandwidthMeter {
}
