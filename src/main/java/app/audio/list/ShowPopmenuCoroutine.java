package app.audio.list;

import androidx.appcompat.view.menu.MenuPopupHelper;

import h.a.z;

import i.v.v;

import j.o.b.p;
import j.o.c.n;

@j.m.j.a.e(c = "com.eltazo.musiringtones.audiolist.FirstFragment$showPopmenu$1", f = "FirstFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowPopmenuCoroutine extends j.m.j.a.h_2 implements p {
    public z scope;
    public final n popupRef;

    public ShowPopmenuCoroutine(n popupRef, j.m.d completion) {
        super(2, completion);
        this.popupRef = popupRef;
    }

    // Each invocation builds a fresh instance and stores the given scope on it, so one run doesn't
    // see another run's scope.
    @Override
    public final j.m.d<j.k_2> a(Object value, j.m.d<?> completion) {
        ShowPopmenuCoroutine coroutine = new ShowPopmenuCoroutine(this.popupRef, completion);
        coroutine.scope = (z) value;
        return (j.m.d<j.k_2>) (j.m.d) coroutine;
    }

    @Override
    public final Object a(Object p1, Object p2) {
        return ((ShowPopmenuCoroutine) (Object) this.a(p1, (j.m.d) p2)).c(j.k_2.a);
    }

    @Override
    public final Object c(Object result) {
        // The popup is read from the holder only when the body runs, so the holder must be filled
        // before then.
        v.e(result);
        z scope = this.scope;
        ((MenuPopupHelper)this.popupRef.a).show();
        v.a(scope, null, 1);
        return j.k_2.a;
    }
}
