package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Stand-in for ExoPlayer 2's DashMediaSource (see SimpleExoPlayer): a DASH stream, which
 * MediaPlayer does not play.
 */
public class DashMediaSource extends MediaSource {

    public DashMediaSource(Uri uri, DefaultDataSourceFactory manifestDataSourceFactory,
                          DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
        super(uri);
    }
}
