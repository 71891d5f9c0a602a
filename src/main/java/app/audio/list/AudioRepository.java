package app.audio.list;

import android.content.Context;
import android.content.res.AssetManager;

import app.audio.model.AudioList;
import app.audio.model.Item;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.common.MyDatabase;

import i.o.q;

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
    public List<c.e.b.a.a.n.j_2> nativeAds;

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

}
