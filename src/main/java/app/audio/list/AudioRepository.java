/*
 * Holds the state shared by the audio list's loaders: stored entries, display items, queued native
 * ads and the LiveData that publishes the items. initData starts an IO coroutine that either reads
 * the database or imports the bundled assets. loadNativeAds requests ads whose listener merges
 * them into the same items. dataLoaded marks that the ads have been placed, so the two paths do
 * not insert them twice.
 */
package app.audio.list;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.lifecycle.MutableLiveData;

import app.audio.model.AudioList;
import app.audio.model.Item;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.common.MyDatabase;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import net.idik.lib.cipher.so.CipherClient;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AudioRepository {
    public Context context;
    public AudioDao audioDao;
    public List<AudioList> audioList;
    public AssetManager assets;
    public String[] audioNames;
    public boolean dataLoaded;
    public MutableLiveData<List<Item>> audioLiveData;

    public List<Item> items;
    public List<UnifiedNativeAd> nativeAds;

    public AudioRepository(Context context) {
        this.context = context;
        AudioDao dao;
        if (MyDatabase.instance != null) {
            dao = MyDatabase.instance.audioDao();
        } else {
            dao = null;
        }

        this.audioDao = dao;
        this.audioLiveData = new MutableLiveData<>();
        this.items = new ArrayList<>();
        this.assets = context.getAssets();
        // The import indexes this array by each file's position in the asset list, so it needs at
        // least as many names as there are files.
        this.audioNames = context.getResources().getStringArray(R.array.names);
    }

    public final void initData() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitDataCoroutine(this, null));
    }

    /** Three ads: all are queued and go to positions 1, 7 and 13 (or the list's end) once the last arrives. */
    public final void loadNativeAds() {
        this.nativeAds = new ArrayList<>();
        // The loader is held in a Ref so that the listener, built before the loader exists, can
        // ask it whether more ads are still loading.
        Ref.ObjectRef<AdLoader> adRef = new Ref.ObjectRef<>();
        adRef.element = new AdLoader.Builder(this.context, CipherClient.ad2()).forUnifiedNativeAd(new AdLoadedListener(this, adRef)).build();
        adRef.element.loadAds(new AdRequest.Builder().build(), 3);
    }
}
