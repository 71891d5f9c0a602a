/*
 * Coroutine body that removes the fragment's current audio entry from the collect table through
 * its CollectRepository. It reads fragment.currentAudio when the body runs, not when the coroutine
 * is created, so it acts on whichever entry is current at that moment.
 */
package app.audio.list;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.eltazo.musiringtones.audiolist.FirstFragment$toFav$1", f = "FirstFragment.kt", l = {}, m = "invokeSuspend")
public final class ToFavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Only the fragment is captured; create passes it to each fresh instance along with the
    // launching scope.
    public final FirstFragment fragment;

    public ToFavCoroutine(FirstFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ToFavCoroutine coroutine = new ToFavCoroutine(this.fragment, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToFavCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = this.scope;
        AudioList audio = this.fragment.currentAudio;

        // A missing entry, id or repository makes the coroutine a no-op that still finishes
        // normally.
        if (audio != null) {
            String id = audio.id;
            if (id != null) {
               CollectRepository collectRepository = fragment.collectRepository;
               if (collectRepository != null){
                   // Deletion is keyed on the id alone; the entry's other fields are not used.
                   collectRepository.deleteById(id);
               }
            }
        }

        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
