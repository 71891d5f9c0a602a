package j.o.c;

/** Shrunk name of kotlin's Ref.ObjectRef (library-name layer). */
public final class n {
    public Object a;
}
