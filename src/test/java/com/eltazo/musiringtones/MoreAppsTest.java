/*
 * Checks the more-apps list on page Three and AppsRepository against a MockWebServer that answers
 * with its queued bodies in order. serve points the cipher.r2 system property at the server's
 * apps.json path before anything fetches. The tests count requests to tell reused results from
 * fresh fetches, and they read results both from the list and from the apps table through
 * Host.rows.
 */
package com.eltazo.musiringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import app.data.apps.AppsRepository;
import app.data.model.AppInfo;
import com.eltazo.musiringtones.common.MyDatabase;
import com.eltazo.musiringtones.main.MainActivity;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static MockWebServer serve(String... bodies) throws Exception {
        MockWebServer server = new MockWebServer();
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the activity or repository is made, so their fetches go to this server; port
        // 0 picks any free port.
        System.setProperty("cipher.r2", server.url("/apps.json").toString());
        return server;
    }

    private static ListView openThree(MainActivity activity) {
        activity.showFragment("Three", 0);
        shadowOf(getMainLooper()).idle();
        ListView apps = activity.navigator.threeFragment.requireView().findViewById(R.id.apps);
        // Waits for exactly three entries, so it only suits the three-app stub response.
        Host.until(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 3);
        return apps;
    }

    @Test
    public void threeFetchesShowsAndCachesTheAppsAndOpensTheirStorePages() throws Exception {
        try (MockWebServer server = serve(Files.readString(Paths.get("stubs/server/apps.json")))) {
            Host.browser();
            MainActivity activity = Host.start().get();
            ListView apps = openThree(activity);
            // The list's first entry is Piano Notes, which the title-sorted table puts last, so
            // the list keeps an order other than by title.
            assertEquals("Piano Notes", apps.getAdapter().getItem(0));
            assertEquals(List.of("Alarm Bells", "Bird Songs", "Piano Notes"), Host.rows("SELECT title FROM apps ORDER BY title"));
            // Position 1 is Alarm Bells, and clicking it opens that package's store page.
            apps.performItemClick(null, 1, 1);
            assertEquals("https://play.google.com/store/apps/details?id=org.example.alarmbells",
                    shadowOf(activity).getNextStartedActivity().getDataString());

            // A second activity in the same process, with no reset, shows the three apps again
            // without a second request.
            openThree(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertEquals(1, server.getRequestCount());
        }
    }

    @Test
    public void aResponseWithOneAppOrABrokenBodyKeepsListAndTableAndAnEntryWithoutAKeyIsSkipped() throws Exception {
        try (MockWebServer server = serve(Files.readString(Paths.get("stubs/server/apps.json")),
                "{\"apps\":[{\"id\":\"9\",\"package\":\"org.example.one\",\"name\":\"One\",\"icon\":\"one.png\"}]}", "not json",
                "{\"apps\":[{\"id\":\"7\",\"package\":\"a\",\"name\":\"A\",\"icon\":\"a.png\"},{\"id\":\"8\",\"package\":\"b\",\"name\":\"B\"},"
                        + "{\"id\":\"9\",\"package\":\"c\",\"name\":\"C\",\"icon\":\"c.png\"}]}")) {
            Host.reset();
            // Opens the database first, because the repository fills the apps table and Host.rows
            // reads it.
            MyDatabase.Companion.getInstance(RuntimeEnvironment.getApplication());
            AppsRepository repository = new AppsRepository();
            // initApps takes the first queued body, the full stub, and publishes its three apps.
            repository.initApps();
            Host.until(() -> repository.liveApps.getValue() != null);
            List<AppInfo> apps = repository.apps;
            for (int i = 0; i < 2; i++) {
                // The test raises loading itself and waits for fetchNetData to clear it; the
                // one-app body and then the broken body both leave the same list object and the
                // table's three rows untouched.
                repository.loading = true;
                repository.fetchNetData();
                Host.until(() -> !repository.loading);
                assertSame(apps, repository.apps);
                assertEquals(3, apps.size());
                assertEquals(3, Host.rows("SELECT id FROM apps").size());
            }
            repository.loading = true;
            repository.fetchNetData();
            Host.until(() -> !repository.loading);
            // The last body has three entries; the one without an icon is skipped, which leaves A
            // and C in both the table and the list.
            assertEquals(List.of("A", "C"), Host.rows("SELECT title FROM apps ORDER BY id"));
            assertEquals(2, repository.apps.size());
            // One request comes from initApps and three from fetchNetData.
            assertEquals(4, server.getRequestCount());
        }
    }
}
