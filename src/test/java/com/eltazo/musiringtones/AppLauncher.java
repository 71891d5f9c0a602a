/*
 * Launches MainActivity under Robolectric and waits for the ringtone list to fill. It then
 * advances the main looper clock, prints every visible text and saves a screenshot of the window.
 * Native graphics mode lets drawing into the bitmap produce real pixels.
 */
package com.eltazo.musiringtones;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltazo.musiringtones.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts MainActivity as the host would, runs past the 7 s wait and prints what the
 * page shows. Run it with `mvn -B -q test -Dtest=AppLauncher`, with stubs/server served.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Host.mediaInfo(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume. Closing the controller ends
        // it.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            Host.until(() -> {
                // The list may be missing or empty at first, so the wait repeats this check until
                // it holds.
                RecyclerView list = activity.findViewById(R.id.commenlist);
                return list != null && list.getAdapter().getItemCount() > 0;
            });
            // Idling for 8 seconds of looper time runs the tasks posted for the 7 s wait without
            // any real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            print(activity.getWindow().getDecorView());
            File png = new File("target/screenshots/launcher.png");
            View root = activity.getWindow().getDecorView();
            // The decor view is laid out by now, and its width and height size the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates target/screenshots if it does not exist.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREENSHOT " + png.getAbsolutePath());
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
