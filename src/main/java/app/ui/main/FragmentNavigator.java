package app.ui.main;

import app.ui.spage.SFragment;
import app.ui.three.ThreeFragment;
import app.ui.two.TwoFragment;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;

import i.l.d.m;
import i.l.d.x;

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
        m supportFragmentManager = this.activity.h();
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
            if (!mainFragment.t()) {
                m manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                x transaction = new i.l.d.a(manager);
                MainFragment mainFragment2 = this.mainFragment;
                if (mainFragment2 != null) {
                    // The tag matches the who value, so the fragment can be found again by that
                    // name.
                    transaction.a(R.id.container, mainFragment2, "Main", 1);
                    transaction.b();
                } else {
                    g.a();
                    throw null;
                }
            }
            // Code 6 also calls a() on the main fragment's adapter. If mainAdapterFragment is
            // still unset, this ends in an exception.
            if (code == 6) {
                MainFragment mainFragment3 = this.mainFragment;
                if (mainFragment3 != null) {
                    i.y.a.a mainAdapterFragment = mainFragment3.mainAdapterFragment;
                    if (mainAdapterFragment == null) {
                        g.b("mainAdapterFragment");
                        throw null;
                    }
                    mainAdapterFragment.a();
                }
            }
        } else if (g.a((Object) who, (Object) str)) {
            TwoFragment twoFragment = this.twoFragment;
            if (twoFragment == null) {
                twoFragment = new TwoFragment();
            }
            this.twoFragment = twoFragment;
            // "Two" also checks x() and uses two separately committed transactions in this order:
            // the first passes the fragment to a(fragment), and the second adds it under the tag
            // "Two".
            if (!twoFragment.t() && !twoFragment.x()) {
                m manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                x firstTransaction = new i.l.d.a(manager);
                firstTransaction.a(this.twoFragment);
                firstTransaction.b();
                m secondManager = this.fragmentManager;
                if (secondManager == null) {
                    throw null;
                }
                x secondTransaction = new i.l.d.a(secondManager);
                TwoFragment twoFragment2 = this.twoFragment;
                if (twoFragment2 != null) {
                    secondTransaction.a(R.id.container, twoFragment2, str, 1);
                    secondTransaction.b();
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
            if (!threeFragment.t()) {
                m manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                x transaction = new i.l.d.a(manager);
                ThreeFragment threeFragment2 = this.threeFragment;
                if (threeFragment2 != null) {
                    transaction.a(R.id.container, threeFragment2, who, 1);
                    // "Three" and "S" commit with a(), whereas "Main" and "Two" use b().
                    transaction.a();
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
            if (!sFragment.t()) {
                m manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                x transaction = new i.l.d.a(manager);
                SFragment sFragment2 = this.sFragment;
                if (sFragment2 != null) {
                    transaction.a(R.id.container, sFragment2, who, 1);
                    transaction.a();
                } else {
                    g.a();
                    throw null;
                }
            }
        }
    }

    public MainFragment mainFragment;
    public MainActivity activity;
    public m fragmentManager;
    public SFragment sFragment;
    public ThreeFragment threeFragment;
    public TwoFragment twoFragment;
}
