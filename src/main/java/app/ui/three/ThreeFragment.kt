/*
 * Builds the more-apps page: a developer link, plus a list filled from AppsRepository's LiveData.
 * A click passes that app's packages value to MainActivity.openStoreLink.
 */
package app.ui.three

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.data.apps.AppsRepository
import com.eltazo.musiringtones.R
import com.eltazo.musiringtones.main.MainActivity

/** More apps: the apps of AppsRepository by title; a click opens the app's store page. */
class ThreeFragment : Fragment() {
    private var repository: AppsRepository? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.three_fragment, container, false)
        val activity = activity as MainActivity
        val list = view.findViewById<ListView>(R.id.apps)
        view.findViewById<View>(R.id.developer).setOnClickListener { activity.openStoreLink(false, "") }
        // Kept in a field, so a recreated view reuses the same repository.
        val repository = repository ?: AppsRepository().also { repository = it }
        repository.liveApps.observe(viewLifecycleOwner) { apps ->
            if (apps != null) {
                list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, apps.map { it.title })
                // The click handler captures the same apps list as the adapter, so each position
                // maps to the entry it shows. A null emission leaves the list unchanged.
                list.setOnItemClickListener { _, _, position, _ -> activity.openStoreLink(true, apps[position].packages) }
            }
        }
        repository.initApps()
        return view
    }
}
