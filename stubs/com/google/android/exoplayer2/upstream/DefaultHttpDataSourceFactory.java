package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (see SimpleExoPlayer): MediaPlayer makes
 * its own HTTP requests, so the user agent and bandwidth meter are not kept.
 */
public class DefaultHttpDataSourceFactory {

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
    }
}
