/*
 * Holds a mutable list of favorite Items and a LiveData of Item lists.
 */
package favorites.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio.model.Item

class FavViewModel : ViewModel() {
    val favorites = ArrayList<Item>()
    val favsLiveData = MutableLiveData<List<Item>>()
}
