/*
 * Callable that runs a prepared Room query and maps every result row to a Collect, returning them
 * as a list.
 */
package app.audio.list;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.audio.model.Collect;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AudioQueryTask implements Callable {
    public final AudioDaoImpl dao;
    /**
     * Released only from finalize, so repeated calls can run the same query until this task is
     * collected.
     */
    public final RoomSQLiteQuery statement;

    @Override
    public void finalize() {
        this.statement.release();
    }

    public AudioQueryTask(AudioDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // The cursor is closed in the finally block whatever the mapping does. An empty result
        // yields an empty list.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);

        try {
            // Every one of these columns must be in the result; a missing one makes
            // getColumnIndexOrThrow throw before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(query, "path");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(query, "myorder");
            ArrayList result = new ArrayList(query.getCount());

            while(query.moveToNext()) {
                // Each row starts from a Collect built with fixed constructor arguments, and each
                // column then overwrites its field.
                Collect item = new Collect(null, null, 0, 0, 0L, null, null, 0, 255);
                item.setId(query.getString(idIndex));
                item.setTitle(query.getString(titleIndex));
                item.duration = query.getInt(durationIndex);
                item.size = query.getLong(sizeIndex);
                item.setPath(query.getString(pathIndex));
                item.setType(query.getString(typeIndex));
                item.myorder = query.getInt(orderIndex);
                result.add(item);
            }

            return result;
        } finally {
            query.close();
        }
    }
}
