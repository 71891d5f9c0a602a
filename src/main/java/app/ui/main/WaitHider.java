package app.ui.main;

import android.view.View;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;

/**
 * Hides the activity's wait view and clears MainActivity.waitingForAd, so a native ad that loads
 * afterwards is stored but not shown. If the view is absent, the flag stays set.
 */
public final class WaitHider implements Runnable {
    public WaitHider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        View wait = this.activity.findViewById(R.id.wait);
        if (wait != null) {
            wait.setVisibility(View.GONE);
            MainActivity.waitingForAd = false;
        }
    }

    public final MainActivity activity;
}
