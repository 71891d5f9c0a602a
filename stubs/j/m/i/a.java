package j.m.i;

/** Shrunk name of kotlin's CoroutineSingletons (library-name layer). */
public enum a {
    COROUTINE_SUSPENDED
}
