package app.ui.main;

import app.ui.spage.SFragment;
import app.ui.three.ThreeFragment;
import app.ui.two.TwoFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;

import j.o.c.g;

/**
 * Creates each screen fragment once, caches it and adds it to R.id.container on first request.
 * Later requests reuse the cached instance.
 */
public final class FragmentNavigator {
    public FragmentNavigator(MainActivity mainActivity) {
        if (mainActivity == null) {
            g.a("activity");
            throw null;
        }
        this.activity = mainActivity;
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        g.a((Object) supportFragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = supportFragmentManager;
    }

    /**
     * who must be "Main", "Two", "Three" or "S"; any other value does nothing. code is read only
     * for "Main".
     */
    public final void showFragment(String who, int code) {
        if (who == null) {
            g.a("who");
            throw null;
        }
        String str = "Two";
        if (g.a((Object) who, (Object) "Main")) {
            MainFragment mainFragment = this.mainFragment;
            if (mainFragment == null) {
                mainFragment = new MainFragment();
            }
            this.mainFragment = mainFragment;
            if (!mainFragment.isAdded()) {
                FragmentManager manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                FragmentTransaction transaction = manager.beginTransaction();
                MainFragment mainFragment2 = this.mainFragment;
                if (mainFragment2 != null) {
                    // The tag matches the who value, so the fragment can be found again by that
                    // name.
                    transaction.add(R.id.container, mainFragment2, "Main");
                    transaction.commit();
                } else {
                    g.a();
                    throw null;
                }
            }
            // Code 6 also calls notifyDataSetChanged() on the main fragment's adapter. If mainAdapterFragment is
            // still unset, this ends in an exception.
            if (code == 6) {
                MainFragment mainFragment3 = this.mainFragment;
                if (mainFragment3 != null) {
                    PagerAdapter mainAdapterFragment = mainFragment3.mainAdapterFragment;
                    if (mainAdapterFragment == null) {
                        g.b("mainAdapterFragment");
                        throw null;
                    }
                    mainAdapterFragment.notifyDataSetChanged();
                }
            }
        } else if (g.a((Object) who, (Object) str)) {
            TwoFragment twoFragment = this.twoFragment;
            if (twoFragment == null) {
                twoFragment = new TwoFragment();
            }
            this.twoFragment = twoFragment;
            // "Two" also checks isHidden() and uses two separately committed transactions in this order:
            // the first passes the fragment to remove(fragment), and the second adds it under the tag
            // "Two".
            if (!twoFragment.isAdded() && !twoFragment.isHidden()) {
                FragmentManager manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                FragmentTransaction firstTransaction = manager.beginTransaction();
                firstTransaction.remove(this.twoFragment);
                firstTransaction.commit();
                FragmentManager secondManager = this.fragmentManager;
                if (secondManager == null) {
                    throw null;
                }
                FragmentTransaction secondTransaction = secondManager.beginTransaction();
                TwoFragment twoFragment2 = this.twoFragment;
                if (twoFragment2 != null) {
                    secondTransaction.add(R.id.container, twoFragment2, str);
                    secondTransaction.commit();
                } else {
                    g.a();
                    throw null;
                }
            }
        } else if (g.a((Object) who, (Object) "Three")) {
            ThreeFragment threeFragment = this.threeFragment;
            if (threeFragment == null) {
                threeFragment = new ThreeFragment();
            }
            this.threeFragment = threeFragment;
            if (!threeFragment.isAdded()) {
                FragmentManager manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                FragmentTransaction transaction = manager.beginTransaction();
                ThreeFragment threeFragment2 = this.threeFragment;
                if (threeFragment2 != null) {
                    transaction.add(R.id.container, threeFragment2, who);
                    // "Three" and "S" commit with commitAllowingStateLoss(), whereas "Main" and "Two" use commit().
                    transaction.commitAllowingStateLoss();
                } else {
                    g.a();
                    throw null;
                }
            }
        } else if (g.a((Object) who, (Object) "S")) {
            SFragment sFragment = this.sFragment;
            if (sFragment == null) {
                sFragment = new SFragment();
            }
            this.sFragment = sFragment;
            if (!sFragment.isAdded()) {
                FragmentManager manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                FragmentTransaction transaction = manager.beginTransaction();
                SFragment sFragment2 = this.sFragment;
                if (sFragment2 != null) {
                    transaction.add(R.id.container, sFragment2, who);
                    transaction.commitAllowingStateLoss();
                } else {
                    g.a();
                    throw null;
                }
            }
        }
    }

    public MainFragment mainFragment;
    public MainActivity activity;
    public FragmentManager fragmentManager;
    public SFragment sFragment;
    public ThreeFragment threeFragment;
    public TwoFragment twoFragment;
}
