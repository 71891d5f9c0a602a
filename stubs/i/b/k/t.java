package i.b.k;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Shrunk name of Room's CursorUtil (library-name layer). */
public final class t {
    public static int a(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
