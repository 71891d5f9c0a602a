/*
 * Shows the user's favorite audios in a list fed by a live query on the "collect" table, whose
 * rows reach favViewModel.favsLiveData through FavoriteSource. The favsLiveData observer copies
 * each result into favAudios, which backs the adapter. Clicks use favAudios by position: the play
 * button plays after the storage permission is granted, and the menu button opens a popup to share
 * or remove a favorite. The activity-scoped MainSharedViewModel supplies the player view model,
 * the permission helper and the selected list. Observers are tied to viewLifecycleOwner, and
 * onDestroyView drops the adapter so each new view gets a fresh one.
 */
package favorites.ui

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery
import app.audio.model.AudioList
import app.audio.model.Item
import app.audio.list.AudioDao
import app.audio.list.AudioDaoImpl
import app.audio.list.AudioQueryTask
import app.audio.player.AudioViewModel
import app.audio.shared.MainSharedViewModel
import app.audio.shared.PermissionHelper
import com.eltazo.musiringtones.R
import app.audio.list.AudioListAdapter
import com.eltazo.musiringtones.common.MyDatabase
import com.eltazo.musiringtones.main.MainActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class FavoriteFragment : Fragment(), PopupMenu.OnMenuItemClickListener {
    private lateinit var favList: RecyclerView
    var viewModel: AudioViewModel? = null
    private var sharedViewModel: MainSharedViewModel? = null
    private var adapter: AudioListAdapter? = null
    /**
     * Index of the row whose child view was last clicked; the permission callback and the remove
     * action both read it.
     */
    private var position: Int = 0
    private var activity: MainActivity? = null
    var selectedAudio: AudioList? = null
    /**
     * When set, the next non-empty favorites result is ignored once and the flag is cleared; an
     * empty result also clears it.
     */
    var skipUpdate = false
    private var favViewModel: FavViewModel? = null
    /**
     * The list the adapter shows, and the one that click positions index into.
     */
    private var favAudios = ArrayList<Item>()
    private var permissionHelper: PermissionHelper? = null

    /**
     * Analytics page tracking for "Fav", paired with onPageStart in onResume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("Fav")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("Fav")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.commen_list, container, false)
        favList = view.findViewById(R.id.commenlist)
        // The adapter is null on first creation and after onDestroyView, so each new view builds
        // its own.
        if (adapter == null) {
            initAdapter()
        }
        favList.adapter = adapter
        // The empty layout is attached to the RecyclerView's parent and is shown while the adapter
        // has no rows.
        adapter?.setEmptyView(R.layout.empty_warr, favList.parent as ViewGroup)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        // Returns early when the fragment is not attached; the host is assumed to be MainActivity.
        val hostActivity = getActivity() ?: return
        val mainActivity = hostActivity as MainActivity
        activity = mainActivity
        if (sharedViewModel == null) {
            // Activity-scoped, so it is the same instance the other fragments of MainActivity use.
            sharedViewModel = ViewModelProvider(mainActivity).get(MainSharedViewModel::class.java)
        }

        if (favViewModel == null) {
            favViewModel = ViewModelProvider(this).get(FavViewModel::class.java)
        }
        permissionHelper = sharedViewModel?.permissionHelper

        viewModel = sharedViewModel?.viewModel


            favViewModel?.run {
                // Without a database or DAO no query is set up, but favsLiveData is still observed
                // below.
                val db: AudioDao? = MyDatabase.instance?.audioDao()
                if (db != null) {
                    // Live query on the "collect" table, delivered to FavoriteSource
                    val daoImpl = db as AudioDaoImpl
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM collect", 0)
                    // The LiveData re-runs the query whenever the "collect" table changes and
                    // stops with this fragment's view.
                    daoImpl.database.invalidationTracker
                        .createLiveData(arrayOf("collect"), false, AudioQueryTask(daoImpl, query))
                        .observe(viewLifecycleOwner, FavoriteSource(this))
                }


                // For example, a result of 3 items with skipUpdate false replaces favAudios with
                // those 3 and calls setNewData; with skipUpdate true, the list stays as it was and
                // the flag is reset.
                favsLiveData?.observe(viewLifecycleOwner, Observer {
                    it?.let {
                        if (adapter == null) {
                            initAdapter()
                        }
                        // An empty result always clears the list and refreshes it, even when
                        // skipUpdate is set.
                        if (it.isEmpty()) {
                            favAudios.clear()
                            adapter?.notifyDataSetChanged()
                            if (skipUpdate) {
                                skipUpdate = false
                            }
                        }else {
                            if (!skipUpdate) {
                                favAudios.clear()
                                favAudios.addAll(it)
                                adapter?.setNewData(favAudios)
                            }else{
                                skipUpdate = false
                            }
                        }
                    }
                })
            }


            // Redraws only the row that holds the emitted item, passing the item as the change
            // payload.
            viewModel?.playEvent?.observe(viewLifecycleOwner, Observer {
                adapter?.data?.let { data ->
                    adapter?.notifyItemChanged(data.indexOf(it), it)
                }
            })

            viewModel?.updateEvent?.observe(viewLifecycleOwner, Observer {
                adapter?.data?.let { data ->
                    adapter?.notifyItemChanged(data.indexOf(it), it)
                }
            })
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.share -> {
                sharedViewModel?.player?.share(null)
            }
            R.id.favorition -> {
                // The row is removed from the database on the IO dispatcher while the list and
                // adapter change at once on the main thread, using the last clicked position. The
                // database change then re-runs the live query.
                GlobalScope.launch(Dispatchers.IO) {
                    selectedAudio?.let { MyDatabase.instance?.audioDao()?.removeFavorite(it) }
                }
                favAudios.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
        }
        // Always returns false, whichever item was clicked.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the next onCreateView builds a new adapter instead of reusing one bound to
        // the old view.
        adapter = null
    }

    /**
     * Permission results and activity results go to the shared helper with this fragment, which
     * then runs the stored callback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionHelper?.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this@FavoriteFragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        permissionHelper?.onActivityResult(this@FavoriteFragment, requestCode)
    }

    private fun initAdapter() {
        // Runs once storage permission is granted: it makes all favorites the playlist and plays
        // the row at the stored position.
        val callback = object : PermissionHelper.Callback {
            override fun onGranted(permissions: Array<String>, requestCode: Int) {
                viewModel?.setPlayList(favAudios)
                viewModel?.play(favAudios[position])
            }
        }
        adapter = AudioListAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                this@FavoriteFragment.position = position
                when (view?.id) {
                    R.id.rtones_item_play -> {
                        permissionHelper?.requestPermission(
                            this@FavoriteFragment,
                            0,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            callback)
                    }
                    R.id.rtones_item_next -> {
                        selectedAudio = favAudios[position].audio!!
                        val popup = PopupMenu(context!!, view)
                        popup.setOnMenuItemClickListener(this@FavoriteFragment)
                        popup.menuInflater.inflate(R.menu.list_menu, popup.menu)
                        // Every row here is already a favorite, so the second menu item is turned
                        // into a remove-favorite action.
                        popup.menu.getItem(1).apply {
                            setIcon(R.drawable.home_dollection1)
                            setTitle(R.string.home_tab_favorite_cancel)
                        }
                        // Show the popup through MenuPopupHelper so the item icons are visible
                        val popupHelper = MenuPopupHelper(context!!, popup.menu as MenuBuilder, view)
                        popupHelper.setForceShowIcon(true)
                        popupHelper.show()
                    }
                }
            }

            // A row tap posts the item as a play event, makes favAudios the shared selected list
            // and switches to fragment "Two".
            setOnItemClickListener { _, _, position ->
                viewModel?.playEvent?.let { playEvent -> playEvent.postValue(this@FavoriteFragment.adapter?.getItem(position)) }
                sharedViewModel?.apply {
                    selectedList = null
                    selectedList = favAudios
                }
                (getActivity() as MainActivity).showFragment("Two", 0)
            }
        }
    }
}
