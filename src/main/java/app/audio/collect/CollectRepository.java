package app.audio.collect;

import app.audio.list.AudioDaoImpl;
import app.audio.model.Collect;

/** Writes the collect table through the audio DAO's statements. */
public final class CollectRepository {
    public final AudioDaoImpl dao;

    public CollectRepository(AudioDaoImpl dao) {
        this.dao = dao;
    }

    public void insert(Collect collect) {
        dao.database.b();
        dao.database.c();
        try {
            i.u.a.f.e statement = dao.collectInserter.a();
            try {
                dao.collectInserter.a(statement, collect);
                statement.a();
            } finally {
                dao.collectInserter.a(statement);
            }
            dao.database.g();
        } finally {
            dao.database.d();
        }
    }

    public void deleteById(String id) {
        dao.database.b();
        i.u.a.f.e statement = dao.deleteCollect.a();
        statement.a.bindString(1, id);
        dao.database.c();
        try {
            statement.b();
            dao.database.g();
        } finally {
            dao.database.d();
            dao.deleteCollect.a(statement);
        }
    }
}
