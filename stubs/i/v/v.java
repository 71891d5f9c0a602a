package i.v;

import android.util.Log;

import h.a.z;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Shrunk statics of kotlin and kotlinx (library-name layer): each hands on to the real library. */
public final class v {
    private static final j.m.d<Object> COMPLETION = new j.m.d<Object>() {
    };

    /** throwOnFailure of a resumed result. */
    public static void e(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** Cancels the given scope. */
    public static void a(z scope, CancellationException cause, int defaults) {
        CoroutineScopeKt.cancel(scope, cause);
    }

    /** Launches the body on the given context; its exception is the coroutine's failure. */
    public static Job a(CoroutineScope scope, CoroutineContext context, CoroutineStart start, j.o.b.p block, int defaults, Object unused) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> block.a((z) coroutineScope::getCoroutineContext, COMPLETION));
    }

    public static void d(String message, Throwable thrown) {
        Log.w("Ads", message, thrown);
    }
}
