/*
 * Places the ringtone and favorites tabs in a ViewPager inside a drawer, and turns the drawer's
 * two links into page switches on MainActivity.
 */
package app.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.audio.list.FirstFragment
import com.eltazo.musiringtones.R
import com.eltazo.musiringtones.main.MainActivity
import favorites.ui.FavoriteFragment

/** The "Main" page: a drawer around the ringtone and favorites tabs. */
class MainFragment : Fragment() {
    lateinit var drawer: DrawerLayout
    /**
     * Built with the fragment and kept when its view is recreated, so the pager always gets the
     * same two tab instances. FavoritesTest reaches them by index.
     */
    val fragments: List<Fragment> = listOf(FirstFragment(), FavoriteFragment())
    lateinit var mainAdapterFragment: TabPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.main_fragment, container, false)
        drawer = view.findViewById(R.id.drawer)
        val titles = arrayOf(getString(R.string.home_tab_ringtones), getString(R.string.home_tab_favorite))
        // childFragmentManager ties the tabs to this fragment's lifecycle. The titles pair with
        // fragments by index.
        mainAdapterFragment = TabPagerAdapter(childFragmentManager, fragments, titles)
        view.findViewById<ViewPager>(R.id.pager).adapter = mainAdapterFragment
        view.findViewById<View>(R.id.nav_more).setOnClickListener { open("Three") }
        view.findViewById<View>(R.id.nav_s).setOnClickListener { open("S") }
        return view
    }

    private fun open(page: String) {
        drawer.closeDrawer(Gravity.START)
        (activity as MainActivity).showFragment(page, 0)
    }
}
