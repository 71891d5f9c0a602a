package i.o;

import androidx.lifecycle.MutableLiveData;

/** Shrunk name of MutableLiveData (library-name layer): a(value) posts it. */
public class q<T> extends MutableLiveData<T> {
    public void a(T value) {
        postValue(value);
    }
}
