/*
 * Checks how the ringtone list is filled: by scanning the bundled WAV assets on a first run, by
 * reading stored rows on later runs, and by placing native ads into the list. The first tests go
 * through MainActivity and the audio table. The last two drive AudioRepository directly and run
 * the main looper by hand to see when ads are placed. titles turns an adapter's items into tone
 * titles and shows every item of non-zero type as ad.
 */
package com.eltazo.musiringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.audio.list.AudioListAdapter;
import app.audio.list.AudioRepository;
import app.audio.model.AudioList;
import app.audio.model.Item;
import com.eltazo.musiringtones.common.MyDatabase;
import com.eltazo.musiringtones.main.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RingtoneListTest {
    private static View listPage(MainActivity activity) {
        return activity.navigator.mainFragment.getFragments().get(0).requireView();
    }

    private static List<String> titles(AudioListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (Item item : adapter.getData()) {
            titles.add(item.type == 0 ? item.audio.title : "ad");
        }
        return titles;
    }

    private static void store(int count) {
        // Opens the database before inserting; all rows share the first asset's path and a 2000 ms
        // duration, with ids stored1 up to storedN.
        MyDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= count; i++) {
            MyDatabase.instance.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO audio (id, title, duration, size, path, type, myorder) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    new Object[] {"stored" + i, "Stored " + i, 2000, 1, "data/01_morning_chime.wav", null, 0});
        }
    }

    @Test
    public void firstRunScansTheAssetsShowsThemWithAdsAndSavesThem() throws Exception {
        MainActivity activity = Host.start().get();
        View page = listPage(activity);
        AudioListAdapter adapter = Host.rows(page, 11);
        // Ads sit at positions 1, 7 and 10, the end, around the eight scanned tones.
        assertEquals(List.of("Morning Chime", "ad", "Soft Bell", "Rising Tone", "Double Beep", "Low Hum", "Bright Ping", "ad",
                "Falling Tone", "Quick Trill", "ad"), titles(adapter));
        View row = Host.row(page, 0);
        assertEquals("Morning Chime", ((TextView) row.findViewById(R.id.rtones_item_title)).getText().toString());
        assertEquals("0:02", ((TextView) row.findViewById(R.id.rtones_item_duration)).getText().toString());

        // Saving can finish after the list shows, so the test waits until all eight rows are in
        // the table.
        Host.until(() -> Host.rows("SELECT id FROM audio").size() == 8);
        // A scanned tone's id is its asset path.
        assertEquals(List.of("data/01_morning_chime.wav data/01_morning_chime.wav", "data/08_quick_trill.wav data/08_quick_trill.wav"),
                Host.rows("SELECT id || ' ' || path FROM audio WHERE id IN (?, ?) ORDER BY id", "data/01_morning_chime.wav", "data/08_quick_trill.wav"));
    }

    @Test
    public void laterRunsShowTheStoredRowsWithoutAScan() throws Exception {
        Host.reset();
        store(8);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With -1 the list only settles once; the stored titles are then waited for separately.
        AudioListAdapter adapter = Host.rows(listPage(activity), -1);
        Host.until(() -> titles(adapter).contains("Stored 8"));
        assertEquals(List.of("Stored 1", "Stored 2", "Stored 3", "Stored 4", "Stored 5", "Stored 6", "Stored 7", "Stored 8"),
                titles(adapter).stream().filter(title -> !title.equals("ad")).toList());
        assertEquals(8, Host.rows("SELECT id FROM audio WHERE id LIKE ?", "stored%").size());
        // The table still holds only the eight stored rows, so no scan added asset rows.
        assertEquals(8, Host.rows("SELECT id FROM audio").size());
    }

    @Test
    public void twoStoredRowsShowNothingAndStartNoScan() throws Exception {
        Host.reset();
        store(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real pause gives background loading time to finish before the looper runs and the list
        // is read.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, Host.rows(listPage(activity), 0).getItemCount());
        assertEquals(2, Host.rows("SELECT id FROM audio").size());
    }

    @Test
    public void adsArrivingAfterTheListArePlacedOnceAtOneSevenAndTheEnd() throws Exception {
        Host.reset();
        AudioRepository repository = new AudioRepository(RuntimeEnvironment.getApplication());
        // Items go straight into the repository, so no activity or scan is involved.
        for (int i = 0; i < 8; i++) {
            repository.items.add(new Item(0, new AudioList("id" + i, "Tone " + i, 0, 1000, 1L, "data/x", null, 0, 192)));
        }
        repository.loadNativeAds();
        // After one looper task a single ad has arrived but none is placed yet; the rest arrive
        // when the looper idles.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(1, repository.nativeAds.size());
        assertEquals(8, repository.items.size());
        shadowOf(getMainLooper()).idle();
        // Three ads make 8 + 3 = 11: one at 1, one at 7 after the first ad has shifted the tones,
        // and the third, headline Ad 3, at the end, index 10.
        assertEquals(11, repository.items.size());
        assertEquals(2, repository.items.get(1).type);
        assertEquals(2, repository.items.get(7).type);
        assertEquals("Ad 3", repository.items.get(10).ad.getHeadline());
        // The live data holds the same list object, not a copy.
        assertSame(repository.items, repository.audioLiveData.getValue());

        repository.loadNativeAds();
        shadowOf(getMainLooper()).idle();
        // A second load places no more ads.
        assertEquals(11, repository.items.size());
    }

    @Test
    public void adsWaitWhileTheListHasTwoItemsOrFewerThenGoPastAShortListsEnd() throws Exception {
        Host.reset();
        AudioRepository repository = new AudioRepository(RuntimeEnvironment.getApplication());
        repository.items.add(new Item(0, new AudioList()));
        repository.items.add(new Item(0, new AudioList()));
        repository.loadNativeAds();
        // With two items, three ads are loaded but none is placed.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, repository.items.size());
        assertEquals(3, repository.nativeAds.size());

        repository.items.add(new Item(0, new AudioList()));
        repository.loadNativeAds();
        shadowOf(getMainLooper()).idle();
        // With a third item the waiting ads go in: the ad at 1 gives 0,2,0,0, position 7 is past
        // the end so that ad is appended, and then the end ad follows, giving 0,2,0,0,2,2.
        assertEquals(List.of(0, 2, 0, 0, 2, 2), repository.items.stream().map(item -> item.type).toList());
    }
}
