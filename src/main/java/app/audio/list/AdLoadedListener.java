package app.audio.list;

import app.audio.model.Item;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Called for each delivered ad. It queues the ad; once no more are loading, it places the queued ads
 * into the item list.
 */
public final class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AudioRepository repository;
    public final Ref.ObjectRef<AdLoader> adRef;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        AdLoader adLoader = this.adRef.element;
        int index = 0;
        boolean loading = adLoader.isLoading();
        // While the loader still reports loading, the ad is only queued.
        if (loading) {
            List<UnifiedNativeAd> nativeAds = this.repository.nativeAds;
            if (nativeAds != null) {
                nativeAds.add(ad);
            }
        } else {
            // The last ad of the batch is queued too, so it is placed with the others.
            List<UnifiedNativeAd> queued = this.repository.nativeAds;
            if (queued != null) {
                queued.add(ad);
            }
            List<Item> items = this.repository.items;
            // Ads are placed only once, because dataLoaded blocks a second pass. The list also
            // needs more than two items first.
            if (items != null && !this.repository.dataLoaded && items.size() > 2) {
                List<UnifiedNativeAd> nativeAds = this.repository.nativeAds;
                if (nativeAds != null && nativeAds.size() > 0) {
                    for (UnifiedNativeAd nativeAd : nativeAds) {
                        List<Item> current = this.repository.items;
                        if (current != null) {
                            // Queued ads go to positions 1, 7, 13, ...; a position past the end of
                            // the list becomes its end.
                            current.add(Math.min(index * 6 + 1, current.size()), new Item(2, nativeAd));
                        }
                        index++;
                    }

                    this.repository.dataLoaded = true;
                    this.repository.audioLiveData.postValue(this.repository.items);
                }
            }
        }

    }

    public AdLoadedListener(AudioRepository repository, Ref.ObjectRef<AdLoader> adRef) {
        this.repository = repository;
        this.adRef = adRef;
    }
}
