/*
 * Tests favorites end to end through the UI. It opens a row's popup menu, reads and clicks its
 * entries, then checks the collect table and the favorites tab. The first test covers share, add
 * and remove from the ringtone tab. The second covers the favorites tab's empty view, removal from
 * that tab, and its LiveData losing observers while the tab is detached.
 */
package com.eltazo.musiringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import app.audio.list.AudioListAdapter;
import com.eltazo.musiringtones.main.MainActivity;
import favorites.ui.FavViewModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private static View page(MainActivity activity, int tab) {
        // Tab 0 is the ringtone list and tab 1 the favorites list, in the order MainFragment
        // builds them.
        return activity.navigator.mainFragment.getFragments().get(tab).requireView();
    }

    private static ListView openMenu(View page, int row) {
        Host.row(page, row).findViewById(R.id.rtones_item_next).performClick();
        // The popup is shown from a coroutine on the main thread, so the looper must idle before
        // the popup exists.
        shadowOf(getMainLooper()).idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu's ListView sits under wrapper views, so the loop follows first children down to
        // it.
        while (!(content instanceof ListView)) {
            content = ((ViewGroup) content).getChildAt(0);
        }
        return (ListView) content;
    }

    private static String title(ListView menu, int index) {
        return ((MenuItemImpl) menu.getAdapter().getItem(index)).getTitle().toString();
    }

    private static void click(ListView menu, int index) {
        menu.performItemClick(menu.getChildAt(index), index, menu.getItemIdAtPosition(index));
        shadowOf(getMainLooper()).idle();
    }

    private static String shared() {
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, which carries the shared text.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void listMenuSharesAddsAndRemovesAFavorite() throws Exception {
        MainActivity activity = Host.start().get();
        View list = page(activity, 0);
        Host.rows(list, 11);
        ListView menu = openMenu(list, 0);
        assertEquals("Share", title(menu, 0));
        assertEquals("Add to favorites", title(menu, 1));
        assertNotNull(((MenuItemImpl) menu.getAdapter().getItem(1)).getIcon());
        click(menu, 0);
        // The text is the ringtone's title, a space, and the store link for the app's package.
        assertEquals("Morning Chime https://play.google.com/store/apps/details?id=com.eltazo.musiringtones", shared());

        click(openMenu(list, 0), 1);
        // The insert runs on the IO dispatcher, so the test waits on the table instead of checking
        // at once.
        Host.until(() -> Host.rows("SELECT title FROM collect").equals(List.of("Morning Chime")));
        Host.rows(page(activity, 1), 1);
        menu = openMenu(list, 0);
        // The entry changes to remove once favoriteIds has caught up with the collect table.
        assertEquals("Remove from favorites", title(menu, 1));
        click(menu, 1);
        Host.until(() -> Host.rows("SELECT title FROM collect").isEmpty());
        Host.rows(page(activity, 1), 0);
    }

    @Test
    public void favoritesTabShowsTheRowsLiveAndItsMenuRemovesThem() throws Exception {
        MainActivity activity = Host.start().get();
        View list = page(activity, 0);
        View favorites = page(activity, 1);
        Host.rows(list, 11);
        // The empty view is the list's sibling, since AudioListAdapter.setEmptyView adds it to the
        // same parent.
        View empty = ((ViewGroup) favorites.findViewById(R.id.commenlist).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());

        click(openMenu(list, 0), 1);
        // Waiting for the first insert keeps the two adds from overlapping.
        Host.until(() -> Host.rows("SELECT id FROM collect").size() == 1);
        click(openMenu(list, 2), 1);
        AudioListAdapter adapter = Host.rows(favorites, 2);
        assertEquals(View.GONE, empty.getVisibility());

        ListView menu = openMenu(favorites, 0);
        assertEquals("Remove from favorites", title(menu, 1));
        click(menu, 0);
        // From the favorites tab, the shared text is the link alone, with no title.
        assertEquals("https://play.google.com/store/apps/details?id=com.eltazo.musiringtones", shared());
        menu = openMenu(favorites, 0);
        String removed = adapter.getItem(0).audio.title;
        click(menu, 1);
        // The adapter drops the row at once, before the database write finishes; the next wait
        // checks the write.
        assertEquals(1, adapter.getItemCount());
        Host.until(() -> Host.rows("SELECT title FROM collect").size() == 1);
        assertTrue(!Host.rows("SELECT title FROM collect").contains(removed));

        click(openMenu(favorites, 0), 1);
        Host.until(() -> Host.rows("SELECT title FROM collect").isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());

        Fragment tab = activity.navigator.mainFragment.getFragments().get(1);
        // Returns the same FavViewModel the fragment uses, since view models outlive detach.
        FavViewModel model = new ViewModelProvider(tab).get(FavViewModel.class);
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        // Detaching destroys the tab's view, so observers tied to the view lifecycle must be gone.
        assertFalse(model.getFavsLiveData().hasObservers());
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        click(openMenu(list, 0), 1);
        // After reattach, a new view observes again and shows the newly added favorite.
        Host.rows(page(activity, 1), 1);
    }
}
