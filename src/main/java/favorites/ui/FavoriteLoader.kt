package favorites.ui

import app.audio.model.Collect as AudioBean
import app.audio.model.Item as AudioListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Replaces the view model's favorites with the given audios, each wrapped in an AudioListItem with
 * 0.
 */
class FavoriteLoader(scope2: CoroutineScope, val outer: FavoriteSource,
                     audios2: List<AudioBean>) {
    private val scope = scope2
    val audios = audios2

    fun load(){
        val favViewModel = outer.viewModel
        favViewModel.favorites.clear()
        audios.map { AudioListItem(0,it) }.forEach {
            favViewModel.favorites.add(it)
        }
        favViewModel.favsLiveData.postValue(favViewModel.favorites)
        // Cancelling the scope makes this a one-shot load.
        scope.cancel()
    }
}
