/*
 * When an interstitial ad closes, requests the next interstitial through the fragment's accessor,
 * then asks the hosting MainActivity to show the fragment tagged "Two".
 */
package app.audio.list;

import androidx.fragment.app.FragmentActivity;

import com.eltazo.musiringtones.main.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class AdCloseCallback extends AdListener {
    public final FirstFragment fragment;

    public AdCloseCallback(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        FirstFragment.getInterstitialAd(this.fragment).loadAd(new AdRequest.Builder().build());
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment detached from its activity skips the switch, but the reload above has already
        // run.
        if (activity != null) {
            ((MainActivity)activity).showFragment("Two", 0);
        }
    }
}
