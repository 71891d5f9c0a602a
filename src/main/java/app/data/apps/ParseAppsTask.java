package app.data.apps;

import app.data.model.AppInfo;

import h.a.z;

import i.s.m;
import i.v.v;

import j.k_2;
import j.m.j.a.h_2;
import j.o.b.p;
import j.o.c.g;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the apps response, replaces both the in-memory list and the apps table with the result,
 * then publishes and releases the response and call.
 */
public final class ParseAppsTask extends h_2 implements p {
    public ParseAppsTask(FetchCallback fetchCallback, Response response, Call call, j.m.d continuation) {
        super(2, continuation);
        this.fetchCallback = fetchCallback;
        this.response = response;
        this.call = call;
    }

    @Override
    public final Object a(Object scope, Object continuation) {
        return ((ParseAppsTask) (Object) a(scope, (j.m.d) continuation)).c(k_2.a);
    }

    @Override
    public final j.m.d<k_2> a(Object scope, j.m.d<?> completion) {
        if (completion != null) {
            ParseAppsTask parseAppsTask = new ParseAppsTask(this.fetchCallback, this.response, this.call, completion);
            parseAppsTask.coroutineScope = (z) scope;
            return (j.m.d<k_2>) (j.m.d) parseAppsTask;
        }
        g.a("completion");
        throw null;
    }

    @Override
    public final Object c(Object result) {
        try {
            j.m.i.a suspended = j.m.i.a.COROUTINE_SUSPENDED;
            v.e(result);
            z scope = this.coroutineScope;
            JSONObject jSONObject = null;
            // A missing or unparsable body leaves jSONObject null; nothing is replaced, and the
            // existing list is still published below.
            try {
                ResponseBody body = this.response.body();
                jSONObject = new JSONObject(body != null ? body.string() : null);
            } catch (Exception ignored) {
            }
            JSONArray jSONArray = null;
            if (jSONObject != null) {
                try {
                    jSONArray = jSONObject.getJSONArray("apps");
                } catch (Exception ignored) {
                }
                // Data is replaced only when the array has two or more entries. With one entry, or
                // none, the current list and table stay as they are.
                if (jSONArray != null && jSONArray.length() > 1) {
                    AppsRepository appsRepository = this.fetchCallback.repository;
                    List<AppInfo> list = appsRepository.apps;
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    appsRepository.apps = list;
                    List<AppInfo> list2 = this.fetchCallback.repository.apps;
                    if (list2 != null) {
                        // The list is emptied before it is refilled with each entry that has id,
                        // package, name and icon.
                        list2.clear();
                    }
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        List<AppInfo> list3 = this.fetchCallback.repository.apps;
                        if (list3 != null) {
                            try {
                                String string = jSONArray.getJSONObject(i).getString("id");
                                g.a((Object) string, "it1.getJSONObject(i).getString(\"id\")");
                                String string2 = jSONArray.getJSONObject(i).getString("package");
                                g.a((Object) string2, "it1.getJSONObject(i).getString(\"package\")");
                                String string3 = jSONArray.getJSONObject(i).getString("name");
                                g.a((Object) string3, "it1.getJSONObject(i).getString(\"name\")");
                                String string4 = jSONArray.getJSONObject(i).getString("icon");
                                g.a((Object) string4, "it1.getJSONObject(i).getString(\"icon\")");
                                list3.add(new AppInfo(string, string2, string3, string4));
                            } catch (Exception ignored) {
                                // An entry that lacks a key is skipped; the others still replace
                                // the list and the table.
                            }
                        }
                    }
                    AppDao appDao = this.fetchCallback.repository.appDao;
                    if (appDao != null) {
                        AppDaoImpl appDaoImpl = (AppDaoImpl) appDao;
                        appDaoImpl.database.b();
                        // The delete is committed in its own transaction, before the insert
                        // transaction starts.
                        i.u.a.f.e statement = appDaoImpl.deleteAdapter.a();
                        appDaoImpl.database.c();
                        int deleted;
                        try {
                            deleted = statement.b();
                            appDaoImpl.database.g();
                        } catch (Throwable throwable) {
                            appDaoImpl.database.d();
                            appDaoImpl.deleteAdapter.a(statement);
                            throw throwable;
                        }
                        appDaoImpl.database.d();
                        m deleteAdapter = appDaoImpl.deleteAdapter;
                        if (statement == deleteAdapter.c) {
                            deleteAdapter.a.set(false);
                        }
                        new Integer(deleted);
                    }
                    AppsRepository repository = this.fetchCallback.repository;
                    AppDao appDao2 = repository.appDao;
                    if (appDao2 != null) {
                        Iterable iterable = repository.apps;
                        AppDaoImpl appDaoImpl2 = (AppDaoImpl) appDao2;
                        appDaoImpl2.database.b();
                        appDaoImpl2.database.c();
                        try {
                            i.s.c_2 insertAdapter = appDaoImpl2.insertAdapter;
                            i.u.a.f.e statement = insertAdapter.a();
                            try {
                                // All rows are inserted in one transaction using one reused
                                // statement, which is released even if an insert throws.
                                for (Object app : iterable) {
                                    insertAdapter.a(statement, app);
                                    statement.a();
                                }
                            } finally {
                                insertAdapter.a(statement);
                            }
                            appDaoImpl2.database.g();
                        } finally {
                            appDaoImpl2.database.d();
                        }
                    }
                }
            }
            // Publishing happens before the body, response and call are released, and after any
            // successful parse.
            this.fetchCallback.repository.publishApps();
            ResponseBody body2 = this.response.body();
            if (body2 != null) {
                body2.close();
            }
            this.response.close();
            this.call.cancel();
            this.fetchCallback.clientRef.a = null;
            this.fetchCallback.requestRef.a = null;
            v.a(scope, null, 1);
            return k_2.a;
        } catch (Throwable throwable) {
            // Rethrows any throwable from above as is, including checked ones, without declaring
            // them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private z coroutineScope;
    public final FetchCallback fetchCallback;
    public final Response response;
    public final Call call;
}
