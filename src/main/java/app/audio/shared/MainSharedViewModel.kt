/*
 * ViewModelProvider creates this once per activity, so every fragment that asks gets the same
 * player, AudioViewModel and PermissionHelper.
 */
package app.audio.shared

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.audio.model.Item
import app.audio.player.AudioViewModel
import com.eltazo.musiringtones.player.AudioPlayer

/** The activity's shared state: the player, its view model, the permission helper and the selected list. */
class MainSharedViewModel(application: Application) : AndroidViewModel(application) {
    val player = AudioPlayer(application)
    val viewModel = AudioViewModel(player)
    val permissionHelper = PermissionHelper()
    var selectedList: List<Item>? = null
}
