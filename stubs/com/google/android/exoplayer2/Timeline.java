package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2's Timeline (see SimpleExoPlayer), named by Player.EventListener. */
public class Timeline {
}
