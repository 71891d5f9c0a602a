package app.ui.main;

import android.view.View;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the wait view and clears MainActivity.waitingForAd, so a native ad that arrives afterwards
 * is stored but not shown.
 */
public final class WaitHider implements Runnable {
    public WaitHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        View wait = activity.findViewById(R.id.wait);
        // When the wait view is not found, nothing happens and the flag stays set.
        if (wait != null) {
            View wait2 = this.activity.findViewById(R.id.wait);
            Intrinsics.checkNotNullExpressionValue(wait2, "wait");
            wait2.setVisibility(View.GONE);
            MainActivity.waitingForAd = false;
        }
    }

    public final MainActivity activity;
}
