package h.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Shrunk name of kotlinx's Dispatchers (library-name layer): b_3 is the IO dispatcher. */
public final class j0 {
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();
}
