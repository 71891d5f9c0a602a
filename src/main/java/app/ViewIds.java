package app;

import com.eltazo.musiringtones.R;

/** The views of main_activity and two_fragment that the Java and Kotlin code reach by name. */
public final class ViewIds {
    public static final int wait = R.id.wait;
    public static final int nad_l = R.id.nad_l;
    public static final int to_next = R.id.to_next;
    public static final int p2_wait = R.id.p2_wait;
}
