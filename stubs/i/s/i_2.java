package i.s;

import androidx.room.RoomDatabase;

/** Shrunk name of RoomDatabase (library-name layer): the transaction calls the code makes. */
public abstract class i_2 extends RoomDatabase {
    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public void g() {
        setTransactionSuccessful();
    }

    public void d() {
        endTransaction();
    }
}
