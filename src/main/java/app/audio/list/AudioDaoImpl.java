/*
 * Room data access for the audio and collect tables, built from hand-written statements. Each
 * insertion adapter writes the seven columns id, title, duration, size, path, type and myorder in
 * that order, and binds a null string as SQL NULL. The coroutines and the query task in this
 * package use database and the statement fields directly and wrap them in their own transactions.
 * Those fields therefore work as this class's interface alongside removeFavorite.
 */
package app.audio.list;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;
import app.audio.model.Collect;

public final class AudioDaoImpl implements AudioDao {
    /**
     * Shared with callers, which use it for their transactions and for DBUtil queries.
     */
    public final RoomDatabase database;
    /**
     * When a row conflicts on a key, this adapter replaces the stored row instead of failing. The
     * asset import inserts its whole list with it after clearing the table.
     */
    public final EntityInsertionAdapter<AudioList> replaceAudioInserter;
    /**
     * Aborts the insert when a row with a conflicting key already exists.
     */
    public final EntityInsertionAdapter<Collect> collectInserter;
    /**
     * A SharedSQLiteStatement hands out one compiled statement, so every acquire must be paired
     * with release, even when execution throws.
     */
    public final SharedSQLiteStatement deleteAllAudio;
    /**
     * Its single placeholder, the id, must be bound at index 1 before execution.
     */
    public final SharedSQLiteStatement deleteCollect;

    public AudioDaoImpl(RoomDatabase database) {
        this.database = database;
        new EntityInsertionAdapter<AudioList>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `audio`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioList audio) {
                String id = audio.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String title = audio.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                statement.bindLong(3, audio.duration);
                statement.bindLong(4, audio.size);
                String path = audio.path;
                if (path == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, path);
                }
                String type = audio.type;
                if (type == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, type);
                }
                statement.bindLong(7, audio.myorder);
            }
        };
        this.replaceAudioInserter = new EntityInsertionAdapter<AudioList>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `audio`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AudioList audio) {
                String id = audio.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String title = audio.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                statement.bindLong(3, audio.duration);
                statement.bindLong(4, audio.size);
                String path = audio.path;
                if (path == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, path);
                }
                String type = audio.type;
                if (type == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, type);
                }
                statement.bindLong(7, audio.myorder);
            }
        };
        this.collectInserter = new EntityInsertionAdapter<Collect>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `collect`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Collect collect) {
                String id = collect.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String title = collect.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                statement.bindLong(3, collect.duration);
                statement.bindLong(4, collect.size);
                String path = collect.path;
                if (path == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, path);
                }
                String type = collect.type;
                if (type == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, type);
                }
                statement.bindLong(7, collect.myorder);
            }
        };
        // Clears every row of audio; FetchNetDataCoroutine runs it inside a transaction before
        // reinserting.
        this.deleteAllAudio = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM audio";
            }
        };
        this.deleteCollect = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM collect WHERE id= ?";
            }
        };
    }

    @Override
    public void removeFavorite(AudioList audio) {
        // Builds a fresh CollectRepository around this DAO on each call and deletes the collect
        // row whose id equals the audio's id.
        new CollectRepository(this).deleteById(audio.id);
    }
}
