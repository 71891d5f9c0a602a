package app.audio.list;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;

import h.a.z;

import i.v.v;

import j.o.b.p;

@j.m.j.a.e(c = "com.eltazo.musiringtones.audiolist.FirstFragment$toFav$1", f = "FirstFragment.kt", l = {}, m = "invokeSuspend")
public final class ToFavCoroutine extends j.m.j.a.h_2 implements p {
    public z scope;
    public final FirstFragment fragment;

    public ToFavCoroutine(FirstFragment mainFragment, j.m.d completion) {
        super(2, completion);
        this.fragment = mainFragment;
    }

    @Override
    public final j.m.d<j.k_2> a(Object value, j.m.d<?> completion) {
        ToFavCoroutine coroutine = new ToFavCoroutine(this.fragment, completion);
        coroutine.scope = (z) value;
        return (j.m.d<j.k_2>) (j.m.d) coroutine;
    }

    @Override
    public final Object a(Object p1, Object p2) {
        return ((ToFavCoroutine) (Object) this.a(p1, (j.m.d) p2)).c(j.k_2.a);
    }

    // Deletes the collect row whose id matches the current audio.
    @Override
    public final Object c(Object result) {
        v.e(result);
        z scope = this.scope;
        AudioList item2 = this.fragment.currentAudio;

        // Nothing is deleted when there is no current audio, the audio has no id, or the fragment
        // has no collect repository. The coroutine completes either way.
        if (item2 != null) {
            String str = item2.id;
            if (str != null) {
               CollectRepository collectRepository = fragment.collectRepository;
               if (collectRepository != null){
                   collectRepository.deleteById(str);
               }
            }
        }

        v.a(scope, null, 1);
        return j.k_2.a;
    }
}
