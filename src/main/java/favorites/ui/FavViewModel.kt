package favorites.ui

import androidx.lifecycle.ViewModel
import app.audio.model.Item

class FavViewModel : ViewModel() {
    val favorites = ArrayList<Item>()
    val favsLiveData = i.o.q<List<Item>>()
}
