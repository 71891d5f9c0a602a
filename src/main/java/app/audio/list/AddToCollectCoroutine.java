/*
 * Coroutine body that copies one AudioList into a new Collect record and inserts it through the
 * fragment's CollectRepository. create copies the captured entry and fragment into a fresh
 * instance and stores the launching scope, and invoke runs that instance's invokeSuspend once.
 */
package app.audio.list;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;
import app.audio.model.Collect;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AddToCollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    /**
     * The entry is fixed when the coroutine is built, but its fields are read only when the body
     * runs.
     */
    public final AudioList item;
    public final FirstFragment fragment;

    public AddToCollectCoroutine(AudioList audioList, Continuation completion, FirstFragment fragment) {
        super(2, completion);
        this.item = audioList;
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AddToCollectCoroutine coroutine = new AddToCollectCoroutine(this.item, completion, this.fragment);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AddToCollectCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = this.scope;
        CollectRepository collectRepository = fragment.collectRepository;
        // With no repository on the fragment, nothing is inserted and the coroutine still finishes
        // normally.
        if (collectRepository != null){
           collectRepository.insert(new Collect(item.id, item.title, 0, item.duration, item.size, item.path, null, 0, 192));
        }

        // Cancels this coroutine's own job; nothing suspends afterwards, so the return below still
        // runs.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
