package com.google.android.exoplayer2.video;

/** Stand-in for ExoPlayer 2's VideoListener (see SimpleExoPlayer), told the video's size. */
public interface VideoListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
