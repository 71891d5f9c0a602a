package app.audio.list;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;
import app.audio.model.Collect;

import h.a.z;

import i.v.v;

import j.o.b.p;

public final class AddToCollectCoroutine extends j.m.j.a.h_2 implements p {
    public z scope;
    public final AudioList item;
    public final FirstFragment fragment;

    public AddToCollectCoroutine(AudioList audioList, j.m.d completion, FirstFragment fragment) {
        super(2, completion);
        this.item = audioList;
        this.fragment = fragment;
    }

    @Override
    public final j.m.d<j.k_2> a(Object value, j.m.d<?> completion) {
        AddToCollectCoroutine coroutine = new AddToCollectCoroutine(this.item, completion, this.fragment);
        coroutine.scope = (z) value;
        return (j.m.d<j.k_2>) (j.m.d) coroutine;
    }

    @Override
    public final Object a(Object p1, Object p2) {
        return ((AddToCollectCoroutine) (Object) this.a(p1, (j.m.d) p2)).c(j.k_2.a);
    }

    /**
     * Copies id, title, duration, size and path from the list entry, with type left null.
     */
    @Override
    public final Object c(Object result) {
        v.e(result);
        z scope = this.scope;
        CollectRepository collectRepository = fragment.collectRepository;
        // With no collect repository nothing is stored, and the coroutine still completes
        // normally.
        if (collectRepository != null){
           collectRepository.insert(new Collect(item.id, item.title, 0, item.duration, item.size, item.path, null, 0, 192));
        }

        v.a(scope, null, 1);
        return j.k_2.a;
    }
}
