package com.google.android.gms.ads;

/** Plain stand-in for the Google Mobile Ads request (see InterstitialAd): it asks for nothing. */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
