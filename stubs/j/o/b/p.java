package j.o.b;

/** Shrunk name of kotlin's Function2 (library-name layer). */
public interface p {
    Object a(Object first, Object second);
}
