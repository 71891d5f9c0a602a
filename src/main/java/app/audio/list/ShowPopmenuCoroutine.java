/*
 * Coroutine body that shows a popup menu held in a shared Ref and then cancels its own job.
 */
package app.audio.list;

import androidx.appcompat.view.menu.MenuPopupHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.eltazo.musiringtones.audiolist.FirstFragment$showPopmenu$1", f = "FirstFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowPopmenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Shared holder: its element must be set before the body runs, since show is called on it
    // without a null check.
    public final Ref.ObjectRef<MenuPopupHelper> popupRef;

    public ShowPopmenuCoroutine(Ref.ObjectRef<MenuPopupHelper> popupRef, Continuation completion) {
        super(2, completion);
        this.popupRef = popupRef;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance carrying the same holder and the launching scope.
        ShowPopmenuCoroutine coroutine = new ShowPopmenuCoroutine(this.popupRef, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds that instance and runs its body once, with Unit as the prior result.
        return ((ShowPopmenuCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows a failed prior result before the popup is touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = this.scope;
        this.popupRef.element.show();
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
