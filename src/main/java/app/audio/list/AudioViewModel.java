/*
 * AndroidViewModel that keeps the Application; the constructor leaves repository and itemsLiveData
 * null.
 */
package app.audio.list;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.model.Item;

import java.util.List;

public final class AudioViewModel extends AndroidViewModel {
    public AudioRepository repository;
    public MutableLiveData<List<Item>> itemsLiveData;
    public Application application;

    public AudioViewModel(Application application) {
        super(application);
        this.application = application;
    }
}
