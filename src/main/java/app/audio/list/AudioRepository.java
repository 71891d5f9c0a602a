package app.audio.list;

import android.content.Context;
import android.content.res.AssetManager;

import app.audio.model.AudioList;
import app.audio.model.Item;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.common.MyDatabase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import h.a.j0;
import h.a.t0;

import i.o.q;

import j.o.c.n;

import net.idik.lib.cipher.so.CipherClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state for the list screen. audioList and nativeAds start as null, and code that adds to
 * them checks for null first.
 */
public final class AudioRepository {
    public Context context;
    public AudioDao audioDao;
    public List<AudioList> audioList;
    public AssetManager assets;
    public String[] audioNames;
    public boolean dataLoaded;
    public q<List<Item>> audioLiveData;

    public List<Item> items;
    public List<UnifiedNativeAd> nativeAds;

    public AudioRepository(Context context) {
        this.context = context;
        AudioDao dao;
        // With no database instance, audioDao stays null and the load coroutines skip every
        // database step.
        if (MyDatabase.instance != null) {
            dao = MyDatabase.instance.audioDao();
        } else {
            dao = null;
        }

        this.audioDao = dao;
        this.audioLiveData = new q<>();
        this.items = new ArrayList<>();
        this.assets = context.getAssets();
        // Names are paired with the asset files by position, so this array must follow the order
        // of the assets/data listing.
        this.audioNames = context.getResources().getStringArray(R.array.names);
    }

    public final void initData() {
        i.v.v.a(t0.a, j0.b_3, null, new InitDataCoroutine(this, null), 2, null);
    }

    /** Three ads: all are queued and go to positions 1, 7 and 13 (or the list's end) once the last arrives. */
    public final void loadNativeAds() {
        this.nativeAds = new ArrayList<>();
        n adRef = new n();
        adRef.a = new AdLoader.Builder(this.context, CipherClient.ad2()).forUnifiedNativeAd(new AdLoadedListener(this, adRef)).build();
        ((AdLoader) adRef.a).loadAds(new AdRequest.Builder().build(), 3);
    }
}
