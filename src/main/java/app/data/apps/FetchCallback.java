/*
 * Receives the outcome of the apps request started by AppsRepository.fetchNetData. On failure it
 * publishes whatever list the repository already holds and clears the shared client and request
 * references. On a response it hands the parsing to a ParseAppsTask on the IO dispatcher, which
 * does the same cleanup when it ends.
 */
package app.data.apps;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class FetchCallback implements Callback {
    public FetchCallback(AppsRepository appsRepository, Ref.ObjectRef<OkHttpClient> clientRef, Ref.ObjectRef<Request> requestRef) {
        this.repository = appsRepository;
        this.clientRef = clientRef;
        this.requestRef = requestRef;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(exception, "e");
        this.repository.publishApps();
        call.cancel();
        // Clearing both refs drops the client and request that were built in fetchNetData.
        this.clientRef.element = null;
        this.requestRef.element = null;
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // The body is read and the response closed inside ParseAppsTask, not here. The catch
            // below covers only a failure to launch that task.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ParseAppsTask(this, response, call, null));
        } catch (Exception exception) {
            this.repository.publishApps();
        }
    }

    public final AppsRepository repository;
    public final Ref.ObjectRef<OkHttpClient> clientRef;
    public final Ref.ObjectRef<Request> requestRef;
}
