package app.audio.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.audio.model.Item;

import i.o.q;

import java.util.List;

public final class AudioViewModel extends AndroidViewModel {
    public AudioRepository repository;
    /**
     * The repository and this live data stay null until they are assigned outside the constructor.
     */
    public q<List<Item>> itemsLiveData;
    public Application application;

    public AudioViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
