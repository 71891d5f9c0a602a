/*
 * Gives the Robolectric tests a fresh static state for each run and a way to wait on work that
 * finishes off the main thread. reset clears the cached view-model factory, the database singleton
 * and the connection status, then gives each bundled WAV asset a duration so the shadow
 * MediaPlayer can play it; start calls reset before building MainActivity. The query and list
 * helpers read what a running activity stores and shows, and they block through until, which
 * alternates looper idling with short real sleeps.
 */
package com.eltazo.musiringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.list.AudioListAdapter;
import com.eltazo.musiringtones.common.MyDatabase;
import com.eltazo.musiringtones.data.ConnectionChecker;
import com.eltazo.musiringtones.main.MainActivity;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part under Robolectric: media info for the bundled tones, and waiting on the main looper. */
public final class Host {
    private Host() {
    }

    /** A fresh process: no database open, no connection status, media info for the tones. */
    public static void reset() throws Exception {
        // The factory is cached in a static field; clearing it makes the next lookup build a
        // factory for this run's application instead of reusing one made in an earlier test.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // A null singleton makes the next getInstance open a database for the current application,
        // and a null status lets tests wait for the connection check to report again.
        MyDatabase.instance = null;
        ConnectionChecker.Companion.setStatus(null);
        mediaInfo(RuntimeEnvironment.getApplication());
    }

    /** Starts MainActivity in a fresh process. */
    public static ActivityController<MainActivity> start() throws Exception {
        reset();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** An installed app that opens https links (a store or a browser). */
    public static void browser() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only https VIEW intents in the default category match; without this filter no activity
        // resolves a store link and nothing is started.
        filter.addDataScheme("https");
        ComponentName store = new ComponentName("org.example.store", "org.example.store.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /** The first column of each row the query returns. */
    public static List<String> rows(String sql, Object... args) {
        List<String> rows = new ArrayList<>();
        // Needs MyDatabase.instance to be open already, or this throws NullPointerException; the
        // cursor is closed even if reading fails, and a query with no rows gives an empty list.
        try (Cursor cursor = MyDatabase.instance.getOpenHelper().getWritableDatabase().query(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    /** The list's adapter once it holds count rows (any count: -1). */
    public static AudioListAdapter rows(View page, int count) {
        RecyclerView list = page.findViewById(R.id.commenlist);
        // With a negative count the condition holds at the first check, so this only lets the list
        // settle once; otherwise it waits for the exact count, such as 11 for eight tones and
        // three ads.
        until(() -> count < 0 || list.getAdapter().getItemCount() == count);
        return (AudioListAdapter) list.getAdapter();
    }

    /** The laid-out view of a row. */
    public static View row(View page, int position) {
        RecyclerView list = page.findViewById(R.id.commenlist);
        // A view holder exists only once the row is bound and laid out, so this waits for the
        // RecyclerView to get that far.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Robolectric's MediaPlayer reads no file: each asset of data/ gets the duration its WAV header gives. */
    public static void mediaInfo(Context context) throws IOException {
        // Every asset file descriptor becomes the key asset@ plus its start offset, the same key
        // addMediaInfo is given below, so a player opened on an asset finds that asset's duration.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String name : context.getAssets().list("data")) {
            try (AssetFileDescriptor afd = context.getAssets().openFd("data/" + name);
                 InputStream in = context.getAssets().open("data/" + name)) {
                // Reads the 44-byte WAV header; the byte rate is the little-endian int at offset
                // 28.
                byte[] header = new byte[44];
                new DataInputStream(in).readFully(header);
                int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16 | (header[31] & 0xff) << 24;
                // Audio bytes over bytes per second: a 176444-byte file at 88200 bytes per second
                // gives (176444 - 44) * 1000 / 88200 = 2000 ms, shown as 0:02. A zero byte rate
                // throws ArithmeticException.
                long millis = (afd.getLength() - 44) * 1000 / byteRate;
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset@" + afd.getStartOffset()),
                        new ShadowMediaPlayer.MediaInfo((int) millis, 0));
            }
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void until(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Each round moves the main looper's clock on by 20 ms and runs the tasks that fall
            // due, so the condition is always checked after at least one idle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // The deadline is wall-clock time, and this real sleep lets database and network
                // threads move on between looper rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
