package i.s;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shrunk name of Room's SharedSQLiteStatement (library-name layer): c() is the SQL; a() hands out the
 * cached statement c while the lock a is free, else a new one; a(statement) frees the lock for c.
 */
public abstract class m {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final i_2 b;
    public volatile i.u.a.f.e c;

    public m(i_2 database) {
        this.b = database;
    }

    public abstract String c();

    public i.u.a.f.e a() {
        this.b.assertNotMainThread();
        if (!this.a.compareAndSet(false, true)) {
            return new i.u.a.f.e(this.b.compileStatement(c()));
        }
        if (this.c == null) {
            this.c = new i.u.a.f.e(this.b.compileStatement(c()));
        }
        return this.c;
    }

    public void a(i.u.a.f.e statement) {
        if (statement == this.c) {
            this.a.set(false);
        }
    }
}
