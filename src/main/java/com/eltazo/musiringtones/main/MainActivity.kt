/*
 * Hosts the app's screens through a FragmentNavigator, starts a connectivity request, takes the
 * shared audio player from a view model, requests a native ad, and schedules WaitHider on the wait
 * view. Back presses are resolved in a fixed priority: the wait overlay, then the native ad panel,
 * then the navigator's secondary fragments, and last the main fragment's drawer or an exit dialog.
 * onDestroy stops and releases the player's MediaPlayer and destroys the ad. The waitingForAd flag
 * in the companion is raised in onCreate and lowered in onPause.
 */
package com.eltazo.musiringtones.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.main.FragmentNavigator
import app.ui.main.NativeAdListener
import app.ui.main.WaitHider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.eltazo.musiringtones.R
import app.audio.list.FirstFragment
import com.eltazo.musiringtones.common.MyDatabase
import com.eltazo.musiringtones.data.ConnectionCallback
import com.eltazo.musiringtones.data.ConnectionChecker
import app.audio.shared.MainSharedViewModel
import favorites.ui.FavoriteFragment
import com.eltazo.musiringtones.nativetemplate.TemplateView
import com.eltazo.musiringtones.player.AudioPlayer
import net.idik.lib.cipher.so.CipherClient
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class MainActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate; showFragment, showExitDialog, onBackPressed and openStoreLink all read
     * it, so calling any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var navigator:FragmentNavigator
    var connectionChecker: ConnectionChecker? = null
    var player: AudioPlayer? = null
    var viewModel: MainSharedViewModel? = null
    /**
     * Read here only to destroy the ad, on a back press that hides the ad panel and in onDestroy.
     */
    @JvmField
    var nativeAd: UnifiedNativeAd? = null

    /**
     * Forwards to the navigator; onCreate uses the key "Main" with code 0 to show the first
     * screen.
     */
    fun showFragment(who:String,code:Int) {navigator.showFragment(who,code)}

    /**
     * The positive button passes an empty uri, so openStoreLink falls back to this app's own
     * package name; the negative button finishes the activity.
     */
    fun showExitDialog() {
        AlertDialog.Builder(navigator.activity)
                .setTitle(R.string.nav_finish)
                .setMessage(R.string.home_finish_tip)
                .setPositiveButton(R.string.nav_review) { _, _ ->
                    (navigator.activity as MainActivity).openStoreLink(true, "")
                }
                .setNegativeButton(R.string.nav_finish) { _, _ ->
                    navigator.activity.finish()
                }
                .show()
    }
    /**
     * A when takes only its first matching branch, so one press undoes one layer; if no branch
     * matches, nothing happens and super is never called, so default back handling never finishes
     * the activity here.
     */
    override fun onBackPressed() {
        when {
            findViewById<View>(R.id.wait)!=null
                    &&  findViewById<View>(R.id.wait).visibility==View.VISIBLE -> {
                findViewById<View>(R.id.wait)?.visibility=View.GONE
            }
            // Unlike the wait view, nad_l is looked up without a null check, so the layout must
            // contain it; the ad is destroyed, not just hidden.
            findViewById<TemplateView>(R.id.nad_l).visibility==View.VISIBLE -> {
                nativeAd?.destroy()
                findViewById<TemplateView>(R.id.nad_l).visibility=View.GONE
            }
            // isVisible is true only when the fragment has a view, so requireView below does not
            // throw; a first press only hides the p2_wait overlay, and a later press clears
            // selectedItem and removes the fragment.
            navigator.twoFragment!=null && navigator.twoFragment!!.isVisible -> {
                val twoFragment = navigator.twoFragment
                if (twoFragment!=null){
                    when {
                        twoFragment.requireView().findViewById<RelativeLayout>(R.id.p2_wait).visibility
                                ==View.VISIBLE -> {
                            twoFragment.requireView().findViewById<RelativeLayout>(R.id.p2_wait)
                                    .visibility=View.GONE
                        }
                        else -> {
                            twoFragment.selectedItem=null
                            val hostActivity = twoFragment.activity
                            // commit schedules the removal, so the fragment is gone only after the
                            // transaction runs.
                            if (hostActivity!=null) hostActivity.supportFragmentManager?.let { manager ->
                                manager.beginTransaction()
                                        .remove(twoFragment)
                                        .commit()
                            }
                        }
                    }
                }
            }
            // The third and s fragments have no inner overlay, so one press removes them directly.
            navigator.threeFragment!=null && navigator.threeFragment!!.isVisible -> {
                val threeFragment = navigator.threeFragment
                if (threeFragment!=null){
                    val hostActivity = threeFragment.activity
                    if (hostActivity!=null) hostActivity.supportFragmentManager?.let { manager ->
                        manager.beginTransaction()
                                .remove(threeFragment)
                                .commit()
                    }
                }
            }
            navigator.sFragment!=null && navigator.sFragment!!.isVisible -> {
                val sFragment = navigator.sFragment
                if (sFragment!=null){
                    val hostActivity = sFragment.activity
                    if (hostActivity!=null) hostActivity.supportFragmentManager?.let { manager ->
                        manager.beginTransaction()
                                .remove(sFragment)
                                .commit()
                    }
                }
            }
            // An open drawer is closed first; otherwise every remaining path shows the same exit
            // dialog on this activity, whichever tab is visible.
            navigator.mainFragment!=null && navigator.mainFragment!!.isVisible -> {
                val mainFragment = navigator.mainFragment
                if (mainFragment!=null){
                    val drawerLayout = mainFragment.drawer
                    when {
                        drawerLayout.isDrawerOpen(Gravity.START) -> drawerLayout.closeDrawer(Gravity.START)
                        // The casts assume index 0 holds a FirstFragment and index 1 a
                        // FavoriteFragment; another order would throw ClassCastException.
                        mainFragment.fragments[0]!=null
                                && mainFragment.fragments[0].isVisible -> {
                            ((mainFragment.fragments[0] as FirstFragment)
                                    .activity
                                    as MainActivity)
                                    .showExitDialog()
                        }
                        mainFragment.fragments[1]!=null
                                && mainFragment.fragments[1].isVisible -> {
                            ((mainFragment.fragments[1] as FavoriteFragment)
                                    .activity
                                    as MainActivity)
                                    .showExitDialog()
                        }
                        else -> (mainFragment.activity  as MainActivity)
                                .showExitDialog()
                    }
                }
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // waitingForAd is set true here and false in onPause or by WaitHider. It lives in the
        // companion, so it is shared by all instances.
        waitingForAd=true
        MyDatabase.getInstance(this)
        val navigator = FragmentNavigator(this)
        this.navigator = navigator
        navigator.showFragment("Main",0)
        val checker = ConnectionChecker(this).also { connectionChecker = it }
        // The elvis keeps an existing status LiveData when the activity is recreated, so anything
        // already observing it keeps the same instance.
        ConnectionChecker.status = ConnectionChecker.status ?: MutableLiveData()

        // Asynchronous request whose result is reported to the checker.
        val clientBuilder = OkHttpClient.Builder().apply {
            // Connecting and reading may each take up to 15 seconds before the call fails.
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
        }
        val client = clientBuilder.build()
        val request = Request.Builder().url(CipherClient.r1()).build()
        // enqueue runs the call on OkHttp's own threads, so the callback is invoked off the main
        // thread.
        client.newCall(request).enqueue(ConnectionCallback(checker))

        // ViewModelProvider returns the same MainSharedViewModel across configuration changes, so
        // the player outlives a rotation.
        viewModel = viewModel?:ViewModelProvider(this).get(MainSharedViewModel::class.java)
        // Stays null if the view model holds no player; onDestroy then skips the cleanup.
        player = viewModel?.player

        // Both the app id and the ad unit id come from CipherClient; the listener receives the
        // loaded ad.
        MobileAds.initialize(this, CipherClient.ad1())
        val listener = NativeAdListener(this)
        val nativeAdLoader = AdLoader.Builder(this, CipherClient.ad2())
                .forUnifiedNativeAd(listener)
                .build()
        // Runs on every onCreate, so a recreated activity requests a new ad.
        nativeAdLoader.loadAd(AdRequest.Builder().build())

        // Hides the wait screen after a delay.
        findViewById<View>(R.id.wait).postDelayed(WaitHider(this),7_000)
    }
    override fun onDestroy() {
        super.onDestroy()
        // The job is cancelled before the MediaPlayer is touched; stop is called only while
        // playing, then release, and the field is nulled so the released instance is not reused.
        player?.let {
            it.job?.cancel()
            it.mediaPlayer?.let { mPlayer ->
                if (mPlayer.isPlaying) mPlayer.stop()
                mPlayer.release()
            }
            it.mediaPlayer = null
        }
        nativeAd?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // onCreate is the only place that sets it back to true, so resuming the same instance
        // leaves it false.
        waitingForAd=false
    }
    /**
     * With link true it opens the details page of uri, or of this app when uri is empty; with link
     * false it opens a developer page whose id comes from CipherClient.adp() and uri is ignored.
     */
    fun openStoreLink(link: Boolean, uri: String) {
        val activity = navigator.activity
        if (activity != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                if (link) {
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + if (uri.isNotEmpty()) uri else activity.packageName)
                } else {
                    intent.data = Uri.parse("https://play.google.com/store/apps/developer?id=" + CipherClient.adp())
                }
                // When no app handles the intent, nothing is started, avoiding
                // ActivityNotFoundException; any other exception is swallowed.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            } catch (unused: Exception) {
            }
        }
    }

    companion object {
        @JvmField
        var waitingForAd = true
    }

}
