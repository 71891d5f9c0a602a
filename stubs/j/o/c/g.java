package j.o.c;

/** Shrunk name of kotlin's Intrinsics (stands in for the library-name layer): the checks the code calls. */
public final class g {
    public static void a(String parameter) {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
    }

    public static void a(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void b(String property) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }

    public static void a() {
        throw new NullPointerException();
    }
}
