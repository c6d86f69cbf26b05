package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2's TrackSelectionArray (see SimpleExoPlayer), named by Player.EventListener. */
public class TrackSelectionArray {
}
