/*
 * Runs MainActivity under Robolectric and checks its start screen, connection check, back
 * handling, exit dialog, store links and drawer menu. Tests that need a network answer start a
 * MockWebServer on loopback and point the cipher.r1 system property at it before the activity is
 * created. Each test begins with Host.reset or Host.start, so statics from an earlier test don't
 * carry over. Host.until waits for results that arrive from background threads.
 */
package com.eltazo.musiringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ui.main.MainFragment;
import app.ui.main.NativeAdListener;
import com.eltazo.musiringtones.data.ConnectionChecker;
import com.eltazo.musiringtones.main.MainActivity;
import com.eltazo.musiringtones.nativetemplate.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheAdWhileWaitingAndKeepsALateOneUnshown() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            // Port 0 takes any free port; the property is set before create so the activity's
            // connection check reaches this server, whose one queued answer is ok.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("cipher.r1", server.url("/").toString());
            Host.reset();
            // Only create runs here, so the state before start can be checked: the wait view shows
            // and the ad view is hidden.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            MainActivity activity = controller.get();
            View wait = activity.findViewById(R.id.wait);
            TemplateView adView = activity.findViewById(R.id.nad_l);
            assertEquals(View.VISIBLE, wait.getVisibility());
            assertEquals(View.GONE, adView.getVisibility());

            // Once the activity is visible, the wait view gives way to the native ad; the first ad
            // is expected to have the headline Ad 1 and to be bound to activity.nativeAd.
            controller.start().postCreate(null).resume().visible();
            assertEquals(View.GONE, wait.getVisibility());
            assertEquals(View.VISIBLE, adView.getVisibility());
            assertEquals("Ad 1", ((TextView) adView.findViewById(R.id.primary)).getText().toString());
            assertSame(activity.nativeAd, adView.getNativeAdView().getNativeAd());
            // A second ad that arrives while the ad view is showing is displayed in its place,
            // along with its star rating of 4.0.
            new NativeAdListener(activity).onUnifiedNativeAdLoaded(new UnifiedNativeAd("Rated") {
                @Override
                public Double getStarRating() {
                    return 4.0;
                }
            });
            assertEquals(4f, ((RatingBar) adView.findViewById(R.id.rating_bar)).getRating(), 0f);

            // Looper time counts from here: the activity is still waiting after 6900 ms and has
            // stopped by 7100 ms, so the wait ends between the two.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6900));
            assertTrue(MainActivity.waitingForAd);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            assertFalse(MainActivity.waitingForAd);

            UnifiedNativeAd first = activity.nativeAd;
            // Moving on hides the ad view and destroys the ad it was showing.
            activity.findViewById(R.id.to_next).performClick();
            assertEquals(View.GONE, adView.getVisibility());
            assertTrue(first.isDestroyed());

            // An ad that loads after the user has moved on is kept as nativeAd, but the ad view
            // stays hidden.
            new AdLoader.Builder(activity, "late").forUnifiedNativeAd(new NativeAdListener(activity)).build()
                    .loadAd(new AdRequest.Builder().build());
            shadowOf(getMainLooper()).idle();
            assertNotSame(first, activity.nativeAd);
            assertEquals(View.GONE, adView.getVisibility());

            // With the server answering, the status goes from null to TRUE.
            Host.until(() -> ConnectionChecker.Companion.getStatus().getValue() != null);
            assertEquals(Boolean.TRUE, ConnectionChecker.Companion.getStatus().getValue());
        }
    }

    @Test
    public void connectionCheckReportsFalseWhenNothingListens() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("cipher.r1", server.url("/").toString());
        // Closing the server leaves a loopback URL with nothing listening, so the check reports
        // FALSE rather than staying null.
        server.close();
        Host.start();
        Host.until(() -> ConnectionChecker.Companion.getStatus().getValue() != null);
        assertEquals(Boolean.FALSE, ConnectionChecker.Companion.getStatus().getValue());
    }

    @Test
    public void backClosesOnlyTheTopmostLayerThenShowsTheExitDialog() throws Exception {
        Host.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Back before start already hides the wait view.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.wait).getVisibility());
        controller.start().postCreate(null).resume().visible();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nad_l).getVisibility());
        // Each back closes one layer, topmost first; here that layer is the ad view.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.nad_l).getVisibility());

        activity.showFragment("Two", 0);
        shadowOf(getMainLooper()).idle();
        View p2Wait = activity.navigator.twoFragment.requireView().findViewById(R.id.p2_wait);
        assertEquals(View.VISIBLE, p2Wait.getVisibility());
        // On page Two, the first back only hides its p2_wait layer and keeps the page; the second
        // back removes the page.
        activity.onBackPressed();
        assertEquals(View.GONE, p2Wait.getVisibility());
        assertTrue(activity.navigator.twoFragment.isVisible());
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.navigator.twoFragment.isAdded());

        // Pages Three and S have no inner layer, so one back removes each, looked up by its tag.
        for (String page : new String[] {"Three", "S"}) {
            activity.showFragment(page, 0);
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag(page).isVisible());
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(page));
        }

        MainFragment main = activity.navigator.mainFragment;
        main.drawer.openDrawer(Gravity.START, false);
        assertTrue(main.drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back closes the drawer and shows no dialog.
        activity.onBackPressed();
        // Advancing the looper by a second and calling computeScroll lets the drawer finish
        // sliding shut before isDrawerOpen is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());
        // Only once every layer is closed does back show the exit dialog.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogReviewsThisAppAndFinishes() throws Exception {
        // Without an https handler the review link resolves to nothing and no activity starts.
        Host.browser();
        MainActivity activity = Host.start().get();
        // Moving past the start ad leaves nothing for back to close, so back goes straight to the
        // exit dialog.
        activity.findViewById(R.id.to_next).performClick();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens this app's store page and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.eltazo.musiringtones", review.getDataString());
        assertFalse(activity.isFinishing());

        // Back shows the dialog again, and its negative button finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinksOpenOnlyWhereAnActivityResolvesThem() throws Exception {
        MainActivity activity = Host.start().get();
        // No activity handles https yet, so openStoreLink starts nothing and doesn't throw.
        activity.openStoreLink(true, "org.example.app");
        assertNull(shadowOf(activity).getNextStartedActivity());

        Host.browser();
        activity.openStoreLink(true, "org.example.app");
        assertEquals("https://play.google.com/store/apps/details?id=org.example.app",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // False opens the developer page instead of an app's page; the empty package string
        // doesn't appear in that link.
        activity.openStoreLink(false, "");
        assertEquals("https://play.google.com/store/apps/developer?id=local-developer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerOpensThreeAndSAndCodeSixRefreshesTheTabs() throws Exception {
        MainActivity activity = Host.start().get();
        MainFragment main = activity.navigator.mainFragment;
        main.drawer.openDrawer(Gravity.START, false);
        assertTrue(main.drawer.isDrawerOpen(Gravity.START));
        // The drawer's more item opens page Three and closes the drawer; the looper advance and
        // computeScroll let the drawer finish sliding shut.
        main.requireView().findViewById(R.id.nav_more).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.navigator.threeFragment.isVisible());
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
        // The S item opens page S in the same way.
        main.requireView().findViewById(R.id.nav_s).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.navigator.sFragment.isVisible());

        AtomicInteger changes = new AtomicInteger();
        main.mainAdapterFragment.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        });
        // Code 6 for Main makes the main pager's adapter notify its observers exactly once, which
        // refreshes the tabs.
        activity.showFragment("Main", 6);
        assertEquals(1, changes.get());
    }
}
