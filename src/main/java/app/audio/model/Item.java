/*
 * Each constructor fills either audio or ad and leaves the other null. The adapter and
 * AudioViewModel.next both branch on type.
 */
package app.audio.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** A row of a list: type 0 is a ringtone, type 2 a native ad. */
public class Item {
    public int type;
    public AudioList audio;
    public UnifiedNativeAd ad;

    public Item(int type, AudioList audio) {
        this.type = type;
        this.audio = audio;
    }

    public Item(int type, UnifiedNativeAd ad) {
        this.type = type;
        this.ad = ad;
    }
}
