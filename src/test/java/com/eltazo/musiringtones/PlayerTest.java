/*
 * Exercises the ringtone player through the list's play buttons, and the row click that leads to
 * the ringtone page. Playback runs on Robolectric's shadow MediaPlayer, which takes its durations
 * from Host.mediaInfo, so moving the main looper's clock past about two seconds ends a tone.
 * playText reads a row's play label, which switches between Play and Playing as playback moves
 * from row to row.
 */
package com.eltazo.musiringtones;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import app.audio.list.AudioListAdapter;
import app.audio.list.FirstFragment;
import app.ui.two.TwoFragment;
import com.eltazo.musiringtones.main.MainActivity;
import com.eltazo.musiringtones.player.AudioPlayer;
import java.time.Duration;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static String playText(View page, int row) {
        return ((TextView) Host.row(page, row).findViewById(R.id.rtones_item_play)).getText().toString();
    }

    @Test
    public void playPlaysTheClickedRowThenGoesOnDownTheListUntilDestroyed() throws Exception {
        // Granting storage write before start lets a click play at once; without the grant the
        // click asks for it first, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Host.start();
        MainActivity activity = controller.get();
        View page = activity.navigator.mainFragment.getFragments().get(0).requireView();
        // Eight tones plus three ads make eleven rows.
        AudioListAdapter adapter = Host.rows(page, 11);
        Host.row(page, 0).findViewById(R.id.rtones_item_play).performClick();
        AudioPlayer player = activity.getPlayer();
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        assertTrue(mediaPlayer.isPlaying());
        shadowOf(getMainLooper()).idle();
        assertEquals("Playing", playText(page, 0));

        // 2100 ms is past the first tone's 2000 ms, so playback moves down to row 2, because row 1
        // is an ad; the same MediaPlayer keeps playing and the two labels swap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, adapter.getItem(2).audio.state);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals("Play", playText(page, 0));
        assertEquals("Playing", playText(page, 2));

        Job job = player.getJob();
        // Destroying the activity cancels the player's job and releases the MediaPlayer, whose
        // shadow ends in state END.
        controller.pause().stop().destroy();
        assertTrue(job.isCancelled());
        assertNull(player.getMediaPlayer());
        assertSame(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void playAsksForThePermissionFirstAndPlaysOnceGranted() throws Exception {
        MainActivity activity = Host.start().get();
        View page = activity.navigator.mainFragment.getFragments().get(0).requireView();
        Host.rows(page, 11);
        Host.row(page, 0).findViewById(R.id.rtones_item_play).performClick();
        // No player is made while the permission has only been requested.
        assertNull(activity.getPlayer().getMediaPlayer());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivering the granted result plays the clicked row without a second click.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.getPlayer().getMediaPlayer().isPlaying());
    }

    @Test
    public void rowClickShowsTheInterstitialThenTheRingtonePage() throws Exception {
        MainActivity activity = Host.start().get();
        // Clears the start ad layer before the row is clicked.
        activity.findViewById(R.id.to_next).performClick();
        FirstFragment first = (FirstFragment) activity.navigator.mainFragment.getFragments().get(0);
        AudioListAdapter adapter = Host.rows(first.requireView(), 11);
        assertTrue(FirstFragment.getInterstitialAd(first).isLoaded());
        // The row click shows the loaded interstitial, so it no longer counts as loaded, and page
        // Two doesn't exist yet.
        Host.row(first.requireView(), 2).performClick();
        assertFalse(FirstFragment.getInterstitialAd(first).isLoaded());
        assertNull(activity.navigator.twoFragment);

        // Once the looper runs, a new interstitial is loaded and page Two opens on row 2's item,
        // with its wait layer hidden.
        shadowOf(getMainLooper()).idle();
        assertTrue(FirstFragment.getInterstitialAd(first).isLoaded());
        TwoFragment two = activity.navigator.twoFragment;
        assertTrue(two.isVisible());
        assertSame(adapter.getItem(2), two.getSelectedItem());
        assertEquals(View.GONE, two.requireView().findViewById(R.id.p2_wait).getVisibility());
        assertEquals("Soft Bell", ((TextView) two.requireView().findViewById(R.id.two_title)).getText().toString());
        assertEquals("0:02", ((TextView) two.requireView().findViewById(R.id.two_duration)).getText().toString());

        // Back on page Two clears the selected item and removes the page.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertNull(two.getSelectedItem());
        assertFalse(two.isAdded());
    }
}
