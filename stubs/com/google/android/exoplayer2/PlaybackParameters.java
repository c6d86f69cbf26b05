package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2's PlaybackParameters (see SimpleExoPlayer): speed and pitch. */
public class PlaybackParameters {

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
