/*
 * Plays one ringtone at a time on AudioPlayer's MediaPlayer and moves on through the play list as
 * each one finishes. play first stops the current item, then posts the new one on playEvent, and
 * on updateEvent every half second while it sounds.
 */
package app.audio.player

import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import app.audio.model.Item
import com.eltazo.musiringtones.player.AudioPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Plays the ringtones of the play list, from the one asked for on down; rows follow playEvent and updateEvent. */
class AudioViewModel(val player: AudioPlayer) {
    val playEvent = MutableLiveData<Item>()
    val updateEvent = MutableLiveData<Item>()
    private var playList: List<Item> = emptyList()
    private var playing: Item? = null

    fun setPlayList(list: List<Item>) {
        playList = ArrayList(list)
    }

    fun play(item: Item) {
        stop()
        val audio = item.audio ?: return
        // A single MediaPlayer is created on first use and reused afterwards. reset returns it to
        // the idle state that setDataSource needs.
        val mediaPlayer = player.mediaPlayer ?: MediaPlayer().also { player.mediaPlayer = it }
        mediaPlayer.reset()
        player.context.assets.openFd(audio.path).use {
            mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.declaredLength)
        }
        mediaPlayer.setOnCompletionListener { next(item) }
        mediaPlayer.prepare()
        mediaPlayer.start()
        audio.state = 1
        playing = item
        playEvent.postValue(item)
        player.job = GlobalScope.launch(Dispatchers.Main) {
            while (isActive && mediaPlayer.isPlaying) {
                updateEvent.postValue(item)
                delay(500)
            }
        }
    }

    private fun stop() {
        player.job?.cancel()
        playing?.let {
            it.audio?.state = 0
            updateEvent.postValue(it)
        }
        playing = null
    }

    private fun next(item: Item) {
        // Example: with the list [A, ad, B], finishing A drops 1 item and picks B, the first type
        // 0 Item; finishing B leaves nothing, so playback stops. An item missing from the list
        // gets index -1, so the search starts at the top.
        val following = playList.drop(playList.indexOf(item) + 1).firstOrNull { it.type == 0 }
        if (following != null) play(following) else stop()
    }
}
