package com.eltazo.musiringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part under Robolectric: media info for the bundled tones, and waiting on the main looper. */
public final class Host {
    private Host() {
    }

    /** Robolectric's MediaPlayer reads no file: each asset of data/ gets the duration its WAV header gives. */
    public static void mediaInfo(Context context) throws IOException {
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String name : context.getAssets().list("data")) {
            try (AssetFileDescriptor afd = context.getAssets().openFd("data/" + name);
                 InputStream in = context.getAssets().open("data/" + name)) {
                byte[] header = new byte[44];
                new DataInputStream(in).readFully(header);
                int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16 | (header[31] & 0xff) << 24;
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
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
