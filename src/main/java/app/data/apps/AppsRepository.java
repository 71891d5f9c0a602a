/*
 * Keeps the list of apps for the UI. initApps reads the list from the Room table on the IO
 * dispatcher, and when the table is empty it requests the list from a remote URL. The callback
 * chain of that request (FetchCallback, then ParseAppsTask) refills both the list and the table.
 * These paths end in publishApps, which posts the list to liveApps and clears the loading flag.
 * That flag keeps initApps from starting a second load while one is still running.
 */
package app.data.apps;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.AppInfo;

import com.eltazo.musiringtones.common.MyDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import net.idik.lib.cipher.so.CipherClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AppsRepository {
    /**
     * Shared between the load and parse tasks. It is null until the first database read, then
     * replaced by whatever that read returns, even an empty list.
     */
    public List<AppInfo> apps;
    /**
     * Null when MyDatabase.instance was not set at construction; every database step is then
     * skipped, and the list can come only from the network.
     */
    public AppDao appDao;
    /**
     * Set in initApps and cleared only in publishApps.
     */
    public boolean loading;

    public MutableLiveData<List<AppInfo>> liveApps = new MutableLiveData<>();

    public AppsRepository() {
        MyDatabase myDatabase = MyDatabase.instance;
        this.appDao = myDatabase != null ? myDatabase.appDao() : null;
    }

    public final void initApps() {
        if (!this.loading) {
            this.loading = true;
            // Launched in GlobalScope on the IO dispatcher, so the database read runs off the main
            // thread and the coroutine is not bound to any UI lifecycle.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitAppsTask(null));
        }
    }

    // Reads the cached apps from the database and falls back to the network when there are none.
    final class InitAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {
        private CoroutineScope coroutineScope;

        public InitAppsTask(Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((InitAppsTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            InitAppsTask initAppsTask = new InitAppsTask(completion);
            initAppsTask.coroutineScope = (CoroutineScope) scope;
            return (Continuation) initAppsTask;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = this.coroutineScope;
            AppsRepository appsRepository = AppsRepository.this;
            AppDao appDao = appsRepository.appDao;
            ArrayList<AppInfo> loaded;
            if (appDao != null) {
                AppDaoImpl appDaoImpl = (AppDaoImpl) appDao;
                // Takes zero bound arguments; the query goes back to Room's pool in the finally
                // block below.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps ", 0);
                appDaoImpl.database.assertNotSuspendingTransaction();
                // The cursor is closed and the query released even when a column lookup throws
                // because one of the four names is absent.
                Cursor cursor = DBUtil.query(appDaoImpl.database, query, false);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int packagesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "packages");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int iconPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "iconpath");
                    loaded = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String packages = cursor.getString(packagesColumn);
                        String title = cursor.getString(titleColumn);
                        String iconPath = cursor.getString(iconPathColumn);
                        loaded.add(new AppInfo(id, packages, title, iconPath));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
            } else {
                loaded = null;
            }
            appsRepository.apps = loaded;
            List list = AppsRepository.this.apps;
            // Example: no rows gives an empty list, so the network fetch runs; three rows are
            // posted at once and no request is made.
            if (list == null || list.size() == 0) {
                AppsRepository.this.fetchNetData();
            } else {
                AppsRepository.this.publishApps();
            }
            // Cancels this coroutine's own scope once its work is done.
            CoroutineScopeKt.cancel(scope, null);
            return Unit.INSTANCE;
        }
    }

    public final void publishApps() {
        this.loading = false;
        // postValue lets this be called from the IO and OkHttp threads, and observers receive the
        // value on the main thread. The value is the same list instance that ParseAppsTask later
        // clears and refills.
        this.liveApps.postValue(this.apps);
    }

    public final void fetchNetData() {
        // Wrapped in Ref holders so that FetchCallback and ParseAppsTask can null them out once
        // the request is finished.
        Ref.ObjectRef<OkHttpClient> clientRef = new Ref.ObjectRef<>();
        Ref.ObjectRef<Request> requestRef = new Ref.ObjectRef<>();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting and reading may each take up to 16 seconds before the call fails into
        // FetchCallback.onFailure.
        builder.connectTimeout(16L, TimeUnit.SECONDS);
        builder.readTimeout(16L, TimeUnit.SECONDS);
        clientRef.element = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(CipherClient.r2());
        Request request = requestBuilder.build();
        requestRef.element = request;
        OkHttpClient client = clientRef.element;
        if (client == null) {
            throw null;
        }
        Call call = client.newCall(request);
        // enqueue returns at once, and the outcome arrives on an OkHttp worker thread through
        // FetchCallback.
        call.enqueue(new FetchCallback(this, clientRef, requestRef));
    }
}
