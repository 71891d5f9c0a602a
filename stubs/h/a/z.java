package h.a;

/** Shrunk name of kotlinx's CoroutineScope (library-name layer). */
public interface z extends kotlinx.coroutines.CoroutineScope {
}
