/*
 * Shows the ringtone list and connects its clicks to playback, the ringtone page and favorites.
 * onCreate builds the collect repository, loads an interstitial, sets up the list data once per
 * view model and registers the click handlers. onCreateView binds the adapter and observes the
 * list data, the shared play and update events, and the collect table. The play button plays only
 * after the activity-shared PermissionHelper grants storage access. The next button opens a menu
 * whose favorite entry switches between add and remove according to favoriteIds.
 */
package app.audio.list

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import app.audio.collect.CollectRepository
import app.audio.model.AudioList
import app.audio.shared.MainSharedViewModel
import app.audio.shared.PermissionHelper
import com.eltazo.musiringtones.R
import com.eltazo.musiringtones.common.MyDatabase
import com.eltazo.musiringtones.main.MainActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The ringtone list tab: bundled ringtones with native ads, their menu, playing and the ringtone page. */
class FirstFragment : Fragment(), PopupMenu.OnMenuItemClickListener {
    @JvmField
    var collectRepository: CollectRepository? = null
    @JvmField
    var currentAudio: AudioList? = null
    private var interstitialAd: InterstitialAd? = null
    private var viewModel: AudioViewModel? = null
    private var sharedViewModel: MainSharedViewModel? = null
    private val adapter = AudioListAdapter()
    private var favoriteIds = emptySet<String?>()
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null while MyDatabase.instance has not been created. The cast relies on audioDao()
        // returning AudioDaoImpl, which MyDatabase does.
        collectRepository = MyDatabase.instance?.let { CollectRepository(it.audioDao() as AudioDaoImpl) }
        interstitialAd = InterstitialAd(requireContext()).apply {
            setAdListener(AdCloseCallback(this@FirstFragment))
            loadAd(AdRequest.Builder().build())
        }
        // Scoped to the activity, so this fragment and TwoFragment share one player, one
        // AudioViewModel and one PermissionHelper.
        sharedViewModel = ViewModelProvider(requireActivity()).get(MainSharedViewModel::class.java)
        viewModel = ViewModelProvider(this).get(AudioViewModel::class.java).apply {
            // The view model outlives recreation of the fragment, so the null check runs the
            // repository setup and ad loading only the first time.
            if (repository == null) {
                repository = AudioRepository(requireActivity().application)
                itemsLiveData = repository.audioLiveData
                repository.initData()
                repository.loadNativeAds()
            }
        }
        // Reads the position field at grant time. The child click stores that field before asking,
        // so a grant that arrives after the dialog still plays the clicked row. Setting the play
        // list first lets AudioViewModel.next continue from that row.
        val callback = object : PermissionHelper.Callback {
            override fun onGranted(permissions: Array<String>, requestCode: Int) {
                sharedViewModel?.viewModel?.setPlayList(adapter.data)
                sharedViewModel?.viewModel?.play(adapter.data[position])
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            this.position = position
            when (view.id) {
                R.id.rtones_item_play -> sharedViewModel?.permissionHelper?.requestPermission(
                    this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE, callback)
                R.id.rtones_item_next -> showPopmenu(view, adapter.data[position].audio)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            currentAudio = item.audio
            // Posting playEvent selects the item for TwoFragment without starting playback. The
            // same event also redraws this row through the observer in onCreateView.
            sharedViewModel?.viewModel?.playEvent?.postValue(item)
            sharedViewModel?.selectedList = adapter.data
            val ad = interstitialAd
            // With no loaded interstitial the page switches at once. Otherwise the ad is shown,
            // and the AdCloseCallback set in onCreate handles what follows.
            if (ad != null && ad.isLoaded) ad.show() else (activity as MainActivity).showFragment("Two", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.commen_list, container, false)
        view.findViewById<RecyclerView>(R.id.commenlist).adapter = adapter
        viewModel?.itemsLiveData?.observe(viewLifecycleOwner) { adapter.setNewData(it) }
        // indexOf matches the posted Item by reference, because Item has no equals of its own. The
        // item also goes along as the change payload.
        sharedViewModel?.viewModel?.playEvent?.observe(viewLifecycleOwner) { adapter.notifyItemChanged(adapter.data.indexOf(it), it) }
        sharedViewModel?.viewModel?.updateEvent?.observe(viewLifecycleOwner) { adapter.notifyItemChanged(adapter.data.indexOf(it), it) }
        // The invalidation tracker reruns the query after each write to collect, so favoriteIds
        // keeps up with adds and removals from either tab. The query takes no arguments, hence the
        // 0.
        val dao = MyDatabase.instance?.audioDao() as AudioDaoImpl?
        dao?.database?.invalidationTracker
            ?.createLiveData(arrayOf("collect"), false, AudioQueryTask(dao, RoomSQLiteQuery.acquire("SELECT * FROM collect", 0)))
            ?.observe(viewLifecycleOwner) { rows -> favoriteIds = (rows as List<*>).map { (it as AudioList).id }.toSet() }
        return view
    }

    private fun showPopmenu(view: View, audio: AudioList) {
        currentAudio = audio
        val popup = PopupMenu(requireContext(), view)
        popup.setOnMenuItemClickListener(this)
        popup.menuInflater.inflate(R.menu.list_menu, popup.menu)
        // Item 1 of list_menu is the favorite entry. For a ringtone that is already a favorite, it
        // is relabelled as the remove entry.
        if (audio.id in favoriteIds) {
            popup.menu.getItem(1).apply {
                setIcon(R.drawable.home_dollection1)
                setTitle(R.string.home_tab_favorite_cancel)
            }
        }
        val popupRef = Ref.ObjectRef<MenuPopupHelper>()
        // forceShowIcon makes the menu show the item icons that a plain PopupMenu leaves out. The
        // ObjectRef passes the helper to ShowPopmenuCoroutine, which runs on the main thread.
        popupRef.element = MenuPopupHelper(requireContext(), popup.menu as MenuBuilder, view).apply { setForceShowIcon(true) }
        GlobalScope.launch(Dispatchers.Main, block = ShowPopmenuCoroutine(popupRef, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val audio = currentAudio ?: return false
        when (item.itemId) {
            R.id.share -> sharedViewModel?.player?.share(audio)
            // Chooses by favoriteIds as it stands at click time: ToFavCoroutine for a favorite,
            // AddToCollectCoroutine otherwise. Both run on the IO dispatcher.
            R.id.favorition -> GlobalScope.launch(Dispatchers.IO, block =
                (if (audio.id in favoriteIds) ToFavCoroutine(this, null) else AddToCollectCoroutine(audio, null, this)) as suspend CoroutineScope.() -> Unit)
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Forwarded so the helper can run the callback it stored when it had to ask for the
        // permission.
        sharedViewModel?.permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        sharedViewModel?.permissionHelper?.onActivityResult(this, requestCode)
    }

    companion object {
        /**
         * Throws NullPointerException if onCreate has not yet created the ad.
         */
        @JvmStatic
        fun getInterstitialAd(fragment: FirstFragment) = fragment.interstitialAd!!
    }
}
