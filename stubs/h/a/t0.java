package h.a;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/** Shrunk name of kotlinx's GlobalScope (library-name layer). */
public final class t0 {
    public static final CoroutineScope a = GlobalScope.INSTANCE;
}
