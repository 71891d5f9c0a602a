/*
 * Shows one of four fragments in the activity's R.id.container, chosen by the name passed to
 * showFragment: "Main", "Two", "Three" or "S". Each fragment is created on its first request and
 * cached in a field, so later calls reuse that instance. A fragment is added only while isAdded()
 * reports false, which keeps an already added instance from being stacked again. Any other name
 * does nothing. All transactions go through the fragment manager captured in the constructor.
 */
package app.ui.main;

import app.ui.spage.SFragment;
import app.ui.three.ThreeFragment;
import app.ui.two.TwoFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.eltazo.musiringtones.R;
import com.eltazo.musiringtones.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigator {
    public FragmentNavigator(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        this.activity = mainActivity;
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // Captured once, so all transactions use the activity's support fragment manager.
        this.fragmentManager = supportFragmentManager;
    }

    /**
     * who selects the fragment; code matters only for "Main".
     */
    public final void showFragment(String who, int code) {
        Intrinsics.checkNotNullParameter(who, "who");
        if (Intrinsics.areEqual(who, "Main")) {
            MainFragment mainFragment = this.mainFragment;
            if (mainFragment == null) {
                // Created only on the first request and kept in mainFragment, so later calls reuse
                // the same instance.
                mainFragment = new MainFragment();
            }
            this.mainFragment = mainFragment;
            // commit() only schedules the transaction, so isAdded() can stay false until that
            // transaction has run.
            if (!mainFragment.isAdded()) {
                FragmentManager manager = this.fragmentManager;
                if (manager == null) {
                    throw null;
                }
                FragmentTransaction transaction = manager.beginTransaction();
                MainFragment mainFragment2 = this.mainFragment;
                if (mainFragment2 != null) {
                    // The "Main" tag lets the fragment manager find this fragment with
                    // findFragmentByTag.
                    transaction.add(R.id.container, mainFragment2, "Main");
                    transaction.commit();
                } else {
                    Intrinsics.throwNpe();
                }
            }
            // Code 6 also calls notifyDataSetChanged() on the main fragment's adapter. If mainAdapterFragment is
            // still unset, this ends in an exception.
            if (code == 6) {
                MainFragment mainFragment3 = this.mainFragment;
                if (mainFragment3 != null) {
                    PagerAdapter mainAdapterFragment = mainFragment3.mainAdapterFragment;
                    if (mainAdapterFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mainAdapterFragment");
                    }
                    mainAdapterFragment.notifyDataSetChanged();
                }
            }
        } else if (Intrinsics.areEqual(who, "Two")) {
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
                    secondTransaction.add(R.id.container, twoFragment2, "Two");
                    secondTransaction.commit();
                } else {
                    Intrinsics.throwNpe();
                }
            }
        } else if (Intrinsics.areEqual(who, "Three")) {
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
                    // The tag is who, which in this branch is "Three".
                    transaction.add(R.id.container, threeFragment2, who);
                    // "Three" and "S" commit with commitAllowingStateLoss(), whereas "Main" and "Two" use commit().
                    transaction.commitAllowingStateLoss();
                } else {
                    Intrinsics.throwNpe();
                }
            }
        } else if (Intrinsics.areEqual(who, "S")) {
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
                    // The tag is who, which in this branch is "S".
                    transaction.add(R.id.container, sFragment2, who);
                    transaction.commitAllowingStateLoss();
                } else {
                    Intrinsics.throwNpe();
                }
            }
        }
    }

    /**
     * Each fragment field stays null until its name is first shown, then holds that one instance
     * for the life of this navigator.
     */
    public MainFragment mainFragment;
    public MainActivity activity;
    public FragmentManager fragmentManager;
    public SFragment sFragment;
    public ThreeFragment threeFragment;
    public TwoFragment twoFragment;
}
