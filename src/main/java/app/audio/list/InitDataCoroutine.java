/*
 * Loads the audio list when the repository starts by reading every row of the audio table into
 * repository.audioList. With more than two rows, it wraps them as Item(0, entry) and publishes
 * them. With no DAO or no stored rows, it launches FetchNetDataCoroutine on the IO dispatcher to
 * import the bundled assets instead. Native ads are not placed here; AdLoadedListener inserts them
 * if items already holds more than two entries when the last ad arrives.
 */
package app.audio.list;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.audio.model.AudioList;
import app.audio.model.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.eltazo.musiringtones.audiolist.AudioRepository$initData$1", f = "AudioRepository.kt", l = {}, m = "invokeSuspend")
public final class InitDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AudioRepository repository;

    public InitDataCoroutine(AudioRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        InitDataCoroutine coroutine = new InitDataCoroutine(this.repository, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InitDataCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = this.scope;
        // The DAO is cast to AudioDaoImpl to reach its database directly.
        AudioDao dao = this.repository.audioDao;
        ArrayList<AudioList> loaded;
        if (dao != null) {
            AudioDaoImpl daoImpl = (AudioDaoImpl) dao;
            // Query with no bind arguments, released in the finally block together with the
            // cursor.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM audio", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false);
            try {
                // Each column must exist in the table; a missing one throws before any row is
                // read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myorder");
                loaded = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Row fields overwrite the defaults of a new AudioList one column at a time.
                    AudioList item = new AudioList();
                    item.setId(cursor.getString(idIndex));
                    item.setTitle(cursor.getString(titleIndex));
                    item.duration = cursor.getInt(durationIndex);
                    item.size = cursor.getLong(sizeIndex);
                    item.setPath(cursor.getString(pathIndex));
                    item.setType(cursor.getString(typeIndex));
                    item.myorder = cursor.getInt(orderIndex);
                    loaded.add(item);
                }
            } finally {
                cursor.close();
                query.release();
            }
        } else {
            loaded = null;
        }

        this.repository.audioList = loaded;
        List<AudioList> current = this.repository.audioList;
        // A null result, which comes from a missing DAO, becomes an empty list, so the branch
        // below starts the asset import.
        if (current == null) {
            current = new ArrayList<>();
        }

        this.repository.audioList = current;
        List<AudioList> audios = this.repository.audioList;
        if (audios != null && audios.size() > 0) {
            audios = this.repository.audioList;

            // With exactly one or two stored rows, neither branch runs: nothing is posted and no
            // import starts.
            if (audios.size() > 2) {
                for (AudioList audioList : this.repository.audioList) {
                    List<Item> items = this.repository.items;
                    if (items != null) {
                        items.add(new Item(0, audioList));
                    }
                }

                // Posted without ads; the ad listener may add them later and post again.
                this.repository.audioLiveData.postValue(this.repository.items);
            }
        } else {
            // The import runs as its own coroutine, and this one ends right after launching it.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchNetDataCoroutine(this.repository, null));
        }

        // Cancels this coroutine's own job once the work is done; the return still runs.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
