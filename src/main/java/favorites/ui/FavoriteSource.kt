/*
 * Each collect emission starts a new coroutine on the main thread in a new scope. It hands that
 * scope and the rows, cast to List<Collect>, to FavoriteLoader.load.
 */
package favorites.ui

import androidx.lifecycle.Observer
import app.audio.model.Collect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Receives the collect rows and has FavoriteLoader put them into the view model. */
class FavoriteSource(val viewModel: FavViewModel) : Observer<Any?> {
    override fun onChanged(rows: Any?) {
        val scope = CoroutineScope(Dispatchers.Main)
        @Suppress("UNCHECKED_CAST")
        scope.launch { FavoriteLoader(scope, this@FavoriteSource, rows as List<Collect>).load() }
    }
}
