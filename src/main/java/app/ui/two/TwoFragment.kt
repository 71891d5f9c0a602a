/*
 * Shows the selected ringtone. Its source is the shared playEvent, which a row click in the
 * ringtone list posts.
 */
package app.ui.two

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.audio.list.durationText
import app.audio.model.Item
import app.audio.shared.MainSharedViewModel
import com.eltazo.musiringtones.R

/** The ringtone page: the selected ringtone's title and duration, behind p2_wait until one is selected. */
class TwoFragment : Fragment() {
    /**
     * Stored on the fragment, so a recreated view shows the last selection before any new event
     * arrives.
     */
    var selectedItem: Item? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.two_fragment, container, false)
        ViewModelProvider(requireActivity()).get(MainSharedViewModel::class.java).viewModel.playEvent
            .observe(viewLifecycleOwner) {
                selectedItem = it
                show(view)
            }
        // Sets the wait view and the texts for the current selection before the observer delivers
        // anything.
        show(view)
        return view
    }

    private fun show(view: View) {
        val audio = selectedItem?.audio
        // With no audio, the wait view covers the page and both texts are cleared to null.
        view.findViewById<View>(R.id.p2_wait).visibility = if (audio == null) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.two_title).text = audio?.title
        view.findViewById<TextView>(R.id.two_duration).text = audio?.let { durationText(it.duration) }
    }
}
