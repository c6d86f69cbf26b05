package com.google.android.gms.ads;

/** Plain stand-in for the Google Mobile Ads listener (see InterstitialAd), never called. */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
