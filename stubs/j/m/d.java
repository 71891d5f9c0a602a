package j.m;

/** Shrunk name of kotlin's Continuation (library-name layer): a type only. */
public interface d<T> {
}
