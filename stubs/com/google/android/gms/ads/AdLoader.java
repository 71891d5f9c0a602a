package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): a load delivers plain placeholder ads
 * to the listener on the main looper, one task each; isLoading() is true until the last is delivered.
 */
public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private int pending;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /**
     * Always delivers exactly count placeholder ads and never fails, unlike the real loader, which
     * fetches ads and may fail.
     */
    public void loadAds(AdRequest request, int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            pending++;
            UnifiedNativeAd ad = new UnifiedNativeAd("Ad " + (i + 1));
            handler.post(() -> {
                pending--;
                listener.onUnifiedNativeAdLoaded(ad);
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        /**
         * Context and ad unit id are ignored here, while the real builder uses them.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
