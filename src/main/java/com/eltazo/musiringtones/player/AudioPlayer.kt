/*
 * Holds the shared MediaPlayer and its progress job, which AudioViewModel fills in. It also sends
 * a share chooser for a ringtone.
 */
package com.eltazo.musiringtones.player

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import app.audio.model.AudioList
import kotlinx.coroutines.Job

/** Holds the one MediaPlayer and the job that follows its playback; shares the store link. */
class AudioPlayer(val context: Context) {
    var mediaPlayer: MediaPlayer? = null
    var job: Job? = null

    fun share(audio: AudioList?) {
        val link = "https://play.google.com/store/apps/details?id=" + context.packageName
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, if (audio == null) link else audio.title + " " + link)
        // The flag is needed because context is the application, as MainSharedViewModel passes it,
        // and not an activity.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
