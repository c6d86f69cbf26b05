package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2's ExoPlaybackException (see SimpleExoPlayer): why playback failed. */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
