package app.audio.list;

import com.eltazo.musiringtones.main.MainActivity;

public final class AdCloseCallback extends c.e.b.a.a.b {
    public final FirstFragment fragment;

    public AdCloseCallback(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        FirstFragment.getInterstitialAd(this.fragment).a(new c.e.b.a.a.d.a().a());
        i.l.d.e activity = this.fragment.h();
        // The cast requires the host to be a MainActivity. With no host, the message is skipped.
        if (activity != null) {
            ((MainActivity)activity).showMessage("Two", 0);
        }
    }
}
