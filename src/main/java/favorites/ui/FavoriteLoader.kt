package favorites.ui

import app.audio.model.Collect
import app.audio.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Replaces the view model's favorites with the given audios, each wrapped in an Item of type 0.
 */
class FavoriteLoader(coroutineScope: CoroutineScope, val outer: FavoriteSource,
                     rows: List<Collect>) {
    private val scope = coroutineScope
    val audios = rows

    fun load(){
        val favViewModel = outer.viewModel
        favViewModel.favorites.clear()
        audios.map { Item(0,it) }.forEach {
            favViewModel.favorites.add(it)
        }
        favViewModel.favsLiveData.postValue(favViewModel.favorites)
        // Cancelling the scope makes this a one-shot load.
        scope.cancel()
    }
}
