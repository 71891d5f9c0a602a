package app.data.apps;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.model.AppInfo;

import com.eltazo.musiringtones.common.MyDatabase;

import h.a.j0;
import h.a.t0;
import h.a.z;

import i.b.k.t;
import i.o.q;

import j.k_2;
import j.m.j.a.h_2;
import j.o.c.g;
import j.o.c.n;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the app list in memory, loads it from the database or else from the network, and publishes
 * it through liveApps.
 */
public final class AppsRepository {
    public List<AppInfo> apps;
    public AppDao appDao;
    /**
     * Set while a load is running, so that initApps starts at most one load. Only publishApps
     * clears it, so a path that never publishes blocks all later loads.
     */
    public boolean loading;

    public q<List<AppInfo>> liveApps = new q<>();

    public AppsRepository() {
        MyDatabase.Companion companion = MyDatabase.Companion;
        // appDao stays null if MyDatabase.instance is unset at construction; loading then skips
        // the database and always fetches.
        MyDatabase myDatabase = MyDatabase.instance;
        this.appDao = myDatabase != null ? myDatabase.appDao() : null;
    }

    public final void initApps() {
        if (!this.loading) {
            this.loading = true;
            i.v.v.a(t0.a, j0.b_3, null, new InitAppsTask(null), 2, null);
        }
    }

    // Reads the cached apps from the database and falls back to the network when there are none.
    final class InitAppsTask extends h_2 implements j.o.b.p {
        private z coroutineScope;

        public InitAppsTask(j.m.d continuation) {
            super(2, continuation);
        }

        @Override
        public final Object a(Object scope, Object continuation) {
            return ((InitAppsTask) (Object) a(scope, (j.m.d) continuation)).c(k_2.a);
        }

        @Override
        public final j.m.d<k_2> a(Object scope, j.m.d<?> completion) {
            if (completion != null) {
                InitAppsTask initAppsTask = new InitAppsTask(completion);
                initAppsTask.coroutineScope = (z) scope;
                return (j.m.d<k_2>) (j.m.d) initAppsTask;
            }
            g.a("completion");
            throw null;
        }

        @Override
        public final Object c(Object result) {
            j.m.i.a suspended = j.m.i.a.COROUTINE_SUSPENDED;
            i.v.v.e(result);
            z scope = this.coroutineScope;
            AppsRepository appsRepository = AppsRepository.this;
            AppDao appDao = appsRepository.appDao;
            ArrayList<AppInfo> loaded;
            if (appDao != null) {
                AppDaoImpl appDaoImpl = (AppDaoImpl) appDao;
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps ", 0);
                appDaoImpl.database.b();
                Cursor cursor = DBUtil.query(appDaoImpl.database, query, false);
                try {
                    // Columns are looked up by name, so the table's column order does not matter
                    // here.
                    int idColumn = t.a(cursor, "id");
                    int packagesColumn = t.a(cursor, "packages");
                    int titleColumn = t.a(cursor, "title");
                    int iconPathColumn = t.a(cursor, "iconpath");
                    loaded = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idColumn);
                        String packages = cursor.getString(packagesColumn);
                        String title = cursor.getString(titleColumn);
                        String iconPath = cursor.getString(iconPathColumn);
                        loaded.add(new AppInfo(id, packages, title, iconPath));
                    }
                } finally {
                    // Closes the cursor and releases the query even when reading a row throws.
                    cursor.close();
                    query.release();
                }
            } else {
                loaded = null;
            }
            appsRepository.apps = loaded;
            List list = AppsRepository.this.apps;
            // An empty table is treated the same as having no database and triggers a fetch. Both
            // branches end in publishApps, which clears loading.
            if (list == null || list.size() == 0) {
                AppsRepository.this.fetchNetData();
            } else {
                AppsRepository.this.publishApps();
            }
            i.v.v.a(scope, null, 1);
            return k_2.a;
        }
    }

    public final void publishApps() {
        this.loading = false;
        this.liveApps.a(this.apps);
    }

    public final void fetchNetData() {
        // clientRef and requestRef are shared with FetchCallback and ParseAppsTask, which set them
        // to null once the call has finished.
        n clientRef = new n();
        n requestRef = new n();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(16L, TimeUnit.SECONDS);
        builder.readTimeout(16L, TimeUnit.SECONDS);
        clientRef.a = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(CipherClient.r2());
        Request request = requestBuilder.build();
        requestRef.a = request;
        OkHttpClient client = (OkHttpClient) clientRef.a;
        if (client == null) {
            throw null;
        }
        Call call = client.newCall(request);
        call.enqueue(new FetchCallback(this, clientRef, requestRef));
    }
}
