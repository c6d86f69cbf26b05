package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (see SimpleExoPlayer): it holds the user
 * agent and bandwidth meter, and MediaPlayer makes its own HTTP requests.
 */
public class DefaultHttpDataSourceFactory {

    private final String userAgent;
    private final DefaultBandwidthMeter listener;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
