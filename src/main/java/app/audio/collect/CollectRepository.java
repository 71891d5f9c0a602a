/*
 * Writes favorites to the collect table through statements that AudioDaoImpl owns. insert runs
 * collectInserter, and deleteById binds one id into the deleteCollect statement. Each write runs
 * in its own transaction, after a check that no suspending transaction is open.
 */
package app.audio.collect;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.audio.list.AudioDaoImpl;
import app.audio.model.Collect;

/** Writes the collect table through the audio DAO's statements. */
public final class CollectRepository {
    public final AudioDaoImpl dao;

    public CollectRepository(AudioDaoImpl dao) {
        this.dao = dao;
    }

    public void insert(Collect collect) {
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            dao.collectInserter.insert(collect);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    public void deleteById(String id) {
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteCollect.acquire();
        statement.bindString(1, id);
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            // The statement returns to deleteCollect only after the transaction ends, so a delete
            // that throws still releases it.
            dao.deleteCollect.release(statement);
        }
    }
}
