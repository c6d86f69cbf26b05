package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2's DefaultDataSourceFactory (see SimpleExoPlayer): MediaPlayer reads the
 * media itself, so what it is given is not kept.
 */
public class DefaultDataSourceFactory {

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener,
                                    DefaultHttpDataSourceFactory baseDataSourceFactory) {
    }
}
