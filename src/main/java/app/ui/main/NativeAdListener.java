package app.ui.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;
import com.eltazo.musiringtones.nativetemplate.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores each loaded native ad on the activity, and displays it only while
 * MainActivity.waitingForAd is still set.
 */
public final class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(nativeAd, "ad1");
        this.activity.nativeAd = nativeAd;
        // Once WaitHider has run, the flag is false, so the ad is kept in nativeAd without being
        // shown.
        if (MainActivity.waitingForAd) {
            ((TemplateView) this.activity.findViewById(R.id.nad_l)).setNativeAd(nativeAd);
            View wait = this.activity.findViewById(R.id.wait);
            Intrinsics.checkNotNullExpressionValue(wait, "wait");
            wait.setVisibility(View.GONE);
            TemplateView templateView = (TemplateView) this.activity.findViewById(R.id.nad_l);
            Intrinsics.checkNotNullExpressionValue(templateView, "nad_l");
            templateView.setVisibility(View.VISIBLE);
        }
        ((AppCompatTextView) this.activity.findViewById(R.id.to_next)).setOnClickListener(new NextClickListener());
    }

    /**
     * Calls destroy() on the stored ad, if there is one, and then hides the ad template. It reads
     * nativeAd at click time, so it uses the latest ad.
     */
    public final class NextClickListener implements View.OnClickListener {
        public NextClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            UnifiedNativeAd nativeAd = NativeAdListener.this.activity.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            TemplateView templateView = (TemplateView) NativeAdListener.this.activity.findViewById(R.id.nad_l);
            Intrinsics.checkNotNullExpressionValue(templateView, "nad_l");
            templateView.setVisibility(View.GONE);
        }
    }

    public final MainActivity activity;
}
