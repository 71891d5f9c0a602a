package i.u.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Shrunk name of a compiled statement (library-name layer): a() inserts, b() updates or deletes. */
public final class e {
    public final SupportSQLiteStatement a;

    public e(SupportSQLiteStatement statement) {
        this.a = statement;
    }

    public long a() {
        return this.a.executeInsert();
    }

    public int b() {
        return this.a.executeUpdateDelete();
    }
}
