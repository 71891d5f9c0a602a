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

/**
 * Parses the apps response, replaces both the in-memory list and the apps table with the result,
 * then publishes and releases the response and call.
 */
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
                                Intrinsics.checkNotNullExpressionValue(string, "it1.getJSONObject(i).getString(\"id\")");
                                String string2 = jSONArray.getJSONObject(i).getString("package");
                                Intrinsics.checkNotNullExpressionValue(string2, "it1.getJSONObject(i).getString(\"package\")");
                                String string3 = jSONArray.getJSONObject(i).getString("name");
                                Intrinsics.checkNotNullExpressionValue(string3, "it1.getJSONObject(i).getString(\"name\")");
                                String string4 = jSONArray.getJSONObject(i).getString("icon");
                                Intrinsics.checkNotNullExpressionValue(string4, "it1.getJSONObject(i).getString(\"icon\")");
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
                        appDaoImpl.database.assertNotSuspendingTransaction();
                        // The delete is committed in its own transaction, before the insert
                        // transaction starts.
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
                    AppDao appDao2 = repository.appDao;
                    if (appDao2 != null) {
                        Iterable<AppInfo> iterable = repository.apps;
                        AppDaoImpl appDaoImpl2 = (AppDaoImpl) appDao2;
                        appDaoImpl2.database.assertNotSuspendingTransaction();
                        appDaoImpl2.database.beginTransaction();
                        try {
                            // All rows are inserted in one transaction using one reused
                            // statement, which is released even if an insert throws.
                            appDaoImpl2.insertAdapter.insert(iterable);
                            appDaoImpl2.database.setTransactionSuccessful();
                        } finally {
                            appDaoImpl2.database.endTransaction();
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
            this.fetchCallback.clientRef.element = null;
            this.fetchCallback.requestRef.element = null;
            CoroutineScopeKt.cancel(scope, null);
            return Unit.INSTANCE;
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

    private CoroutineScope coroutineScope;
    public final FetchCallback fetchCallback;
    public final Response response;
    public final Call call;
}
