/*
 * Parses the apps response on the IO dispatcher, replaces the repository's list and the apps table
 * with its entries, then publishes the list and releases the response and call. The body is read
 * as a JSON object with an "apps" array, and each element is expected to carry id, package, name
 * and icon. The repository's list is cleared and refilled in place, so the instance posted earlier
 * is the same one being edited. Checked exceptions that escape the body are rethrown unchecked
 * through sneakyThrow.
 */
package app.data.apps;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseAppsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public ParseAppsTask(FetchCallback fetchCallback, Response response, Call call, Continuation continuation) {
        super(2, continuation);
        this.fetchCallback = fetchCallback;
        this.response = response;
        this.call = call;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ParseAppsTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ParseAppsTask parseAppsTask = new ParseAppsTask(this.fetchCallback, this.response, this.call, completion);
        parseAppsTask.coroutineScope = (CoroutineScope) scope;
        return (Continuation) parseAppsTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = this.coroutineScope;
            JSONObject json = null;
            // A missing or unparsable body leaves json null; nothing is replaced, and the
            // existing list is still published below.
            try {
                ResponseBody body = this.response.body();
                json = new JSONObject(body != null ? body.string() : null);
            } catch (Exception ignored) {
            }
            JSONArray entries = null;
            if (json != null) {
                try {
                    // A missing "apps" key, or one that is not an array, leaves entries null,
                    // which skips the replacement the same way an unparsable body does.
                    entries = json.getJSONArray("apps");
                } catch (Exception ignored) {
                }
                // At least two entries are needed. An array with one entry leaves the list and the
                // table as they were, while an array with two or more replaces both.
                if (entries != null && entries.length() > 1) {
                    AppsRepository appsRepository = this.fetchCallback.repository;
                    List<AppInfo> list = appsRepository.apps;
                    if (list == null) {
                        // When the database read never ran or gave null, a new list is created so
                        // the entries have somewhere to go.
                        list = new ArrayList<>();
                    }
                    appsRepository.apps = list;
                    List<AppInfo> current = this.fetchCallback.repository.apps;
                    if (current != null) {
                        // The list is emptied before it is refilled with each entry that has id,
                        // package, name and icon.
                        current.clear();
                    }
                    int length = entries.length();
                    for (int i = 0; i < length; i++) {
                        List<AppInfo> apps = this.fetchCallback.repository.apps;
                        if (apps != null) {
                            try {
                                // getString throws when a key is absent. All four reads finish
                                // before the add, so an entry that fails adds nothing.
                                String id = entries.getJSONObject(i).getString("id");
                                Intrinsics.checkNotNullExpressionValue(id, "it1.getJSONObject(i).getString(\"id\")");
                                String packageName = entries.getJSONObject(i).getString("package");
                                Intrinsics.checkNotNullExpressionValue(packageName, "it1.getJSONObject(i).getString(\"package\")");
                                String name = entries.getJSONObject(i).getString("name");
                                Intrinsics.checkNotNullExpressionValue(name, "it1.getJSONObject(i).getString(\"name\")");
                                String icon = entries.getJSONObject(i).getString("icon");
                                Intrinsics.checkNotNullExpressionValue(icon, "it1.getJSONObject(i).getString(\"icon\")");
                                apps.add(new AppInfo(id, packageName, name, icon));
                            } catch (Exception ignored) {
                                // An entry that lacks a key is skipped; the others still replace
                                // the list and the table.
                            }
                        }
                    }
                    AppDao appDao = this.fetchCallback.repository.appDao;
                    if (appDao != null) {
                        AppDaoImpl appDaoImpl = (AppDaoImpl) appDao;
                        // The delete commits in its own transaction before the insert transaction
                        // begins, so if the insert then fails, the table is left empty while the
                        // in-memory list holds the new entries.
                        appDaoImpl.database.assertNotSuspendingTransaction();
                        SupportSQLiteStatement statement = appDaoImpl.deleteAdapter.acquire();
                        appDaoImpl.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            appDaoImpl.database.setTransactionSuccessful();
                        } catch (Throwable throwable) {
                            appDaoImpl.database.endTransaction();
                            appDaoImpl.deleteAdapter.release(statement);
                            throw throwable;
                        }
                        appDaoImpl.database.endTransaction();
                        appDaoImpl.deleteAdapter.release(statement);
                    }
                    AppsRepository repository = this.fetchCallback.repository;
                    AppDao dao = repository.appDao;
                    if (dao != null) {
                        Iterable<AppInfo> iterable = repository.apps;
                        AppDaoImpl daoImpl = (AppDaoImpl) dao;
                        daoImpl.database.assertNotSuspendingTransaction();
                        daoImpl.database.beginTransaction();
                        try {
                            // Writes the whole refreshed list, one INSERT OR REPLACE per AppInfo.
                            daoImpl.insertAdapter.insert(iterable);
                            daoImpl.database.setTransactionSuccessful();
                        } finally {
                            daoImpl.database.endTransaction();
                        }
                    }
                }
            }
            // Runs whether or not the response parsed, which clears the repository's loading flag
            // and posts the current list.
            this.fetchCallback.repository.publishApps();
            // Closing the body and then the response frees the connection. The call is then
            // cancelled and the shared refs nulled, as in FetchCallback.onFailure.
            ResponseBody body = this.response.body();
            if (body != null) {
                body.close();
            }
            this.response.close();
            this.call.cancel();
            this.fetchCallback.clientRef.element = null;
            this.fetchCallback.requestRef.element = null;
            CoroutineScopeKt.cancel(scope, null);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // The throw is there only for the compiler; sneakyThrow never returns and rethrows the
            // original throwable unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private CoroutineScope coroutineScope;
    /**
     * Gives access to the repository and to the client and request refs that are cleared at the
     * end.
     */
    public final FetchCallback fetchCallback;
    public final Response response;
    public final Call call;
}
