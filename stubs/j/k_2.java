package j;

/** Shrunk name of kotlin.Unit (library-name layer). */
public final class k_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
