package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service, not rebuilt): the interstitial's listener. */
public abstract class AdListener {
    /**
     * Only onAdClosed exists here, while the real listener has more callbacks.
     */
    public void onAdClosed() {
    }
}
