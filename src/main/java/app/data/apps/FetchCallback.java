package app.data.apps;

import h.a.j0;
import h.a.t0;

import i.v.v;

import j.o.c.g;
import j.o.c.n;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Every path through this callback publishes the apps, so AppsRepository.loading is cleared after
 * both success and failure.
 */
public final class FetchCallback implements Callback {
    public FetchCallback(AppsRepository appsRepository, n clientRef, n requestRef) {
        this.repository = appsRepository;
        this.clientRef = clientRef;
        this.requestRef = requestRef;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        if (call == null) {
            g.a("call");
            throw null;
        }
        if (exception == null) {
            g.a("e");
            throw null;
        }
        this.repository.publishApps();
        call.cancel();
        this.clientRef.a = null;
        this.requestRef.a = null;
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        if (call == null) {
            g.a("call");
            throw null;
        }
        if (response == null) {
            g.a("response");
            throw null;
        }
        try {
            // Parsing continues in ParseAppsTask. If launching it throws, the current list is
            // still published so that loading is cleared.
            v.a(t0.a, j0.b_3, null, new ParseAppsTask(this, response, call, null), 2, null);
        } catch (Exception exception) {
            this.repository.publishApps();
        }
    }

    public final AppsRepository repository;
    public final n clientRef;
    public final n requestRef;
}
