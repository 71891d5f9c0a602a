package app.data.apps;

import h.a.j0;
import h.a.t0;

import i.v.v;

import j.o.c.g;
import j.o.c.n;

import java.io.IOException;

import k.b0;
import k.e;
import k.f;
import k.x;

/**
 * Every path through this callback publishes the apps, so AppsRepository.loading is cleared after
 * both success and failure.
 */
public final class FetchCallback implements f {
    public FetchCallback(AppsRepository appsRepository, n clientRef, n requestRef) {
        this.repository = appsRepository;
        this.clientRef = clientRef;
        this.requestRef = requestRef;
    }

    @Override // k.f
    public void a(e call, IOException exception) {
        if (call == null) {
            g.a("call");
            throw null;
        }
        if (exception == null) {
            g.a("e");
            throw null;
        }
        this.repository.publishApps();
        ((x) call).a();
        this.clientRef.a = null;
        this.requestRef.a = null;
    }

    @Override // k.f
    public void a(e call, b0 response) {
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
