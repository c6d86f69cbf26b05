package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * Stand-in for ExoPlayer 2's SsMediaSource (see SimpleExoPlayer): a SmoothStreaming stream, which
 * MediaPlayer does not play.
 */
public class SsMediaSource extends MediaSource {

    public SsMediaSource(Uri uri, DefaultDataSourceFactory manifestDataSourceFactory,
                          DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, Object eventListener) {
        super(uri);
    }
}
