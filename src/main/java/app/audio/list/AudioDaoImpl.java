package app.audio.list;

import app.audio.collect.CollectRepository;
import app.audio.model.AudioList;
import app.audio.model.Collect;

/**
 * Holds prepared SQL for the audio and collect tables. Every insert lists the same seven columns
 * in the same order.
 */
public final class AudioDaoImpl implements AudioDao {
    public final i.s.i_2 database;
    public final i.s.c_2 replaceAudioInserter;
    public final i.s.c_2 collectInserter;
    public final i.s.m deleteAllAudio;
    public final i.s.m deleteCollect;

    public AudioDaoImpl(i.s.i_2 database) {
        this.database = database;
        new i.s.c_2(database) {
            @Override
            public String c() {
                // Placeholders 1 to 7 follow the column list, so the bind order below must match
                // it. Adding a column means changing both.
                return "INSERT OR ABORT INTO `audio`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(i.u.a.f.e statement, Object value) {
                AudioList audio = (AudioList) value;
                String id = audio.id;
                // SQLite bind indices start at 1. A null string goes through bindNull because
                // Android's bindString rejects null.
                if (id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, id);
                }
                String title = audio.title;
                if (title == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, title);
                }
                // Duration, size and order are primitives, so they are always bound and never
                // null.
                statement.a.bindLong(3, audio.duration);
                statement.a.bindLong(4, audio.size);
                String path = audio.path;
                if (path == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, path);
                }
                String type = audio.type;
                if (type == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, type);
                }
                statement.a.bindLong(7, audio.myorder);
            }
        };
        this.replaceAudioInserter = new i.s.c_2(database) {
            @Override
            public String c() {
                // On a constraint conflict the old row is replaced instead of the statement
                // failing, so writing the same asset list again still succeeds.
                return "INSERT OR REPLACE INTO `audio`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(i.u.a.f.e statement, Object value) {
                AudioList audio = (AudioList) value;
                String id = audio.id;
                if (id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, id);
                }
                String title = audio.title;
                if (title == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, title);
                }
                statement.a.bindLong(3, audio.duration);
                statement.a.bindLong(4, audio.size);
                String path = audio.path;
                if (path == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, path);
                }
                String type = audio.type;
                if (type == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, type);
                }
                statement.a.bindLong(7, audio.myorder);
            }
        };
        this.collectInserter = new i.s.c_2(database) {
            @Override
            public String c() {
                // Unlike the audio replace insert, a conflict here aborts the insert.
                return "INSERT OR ABORT INTO `collect`(`id`,`title`,`duration`,`size`,`path`,`type`,`myorder`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(i.u.a.f.e statement, Object value) {
                Collect collect = (Collect) value;
                String id = collect.id;
                if (id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, id);
                }
                String title = collect.title;
                if (title == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, title);
                }
                statement.a.bindLong(3, collect.duration);
                statement.a.bindLong(4, collect.size);
                String path = collect.path;
                if (path == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, path);
                }
                String type = collect.type;
                if (type == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, type);
                }
                statement.a.bindLong(7, collect.myorder);
            }
        };
        new i.s.b<AudioList>(database) {
            @Override
            public String c() {
                return "DELETE FROM `audio` WHERE `id` = ?";
            }
        };
        this.deleteAllAudio = new i.s.m(database) {
            @Override
            public String c() {
                // There is no WHERE clause, so every audio row is removed.
                return "DELETE FROM audio";
            }
        };
        this.deleteCollect = new i.s.m(database) {
            @Override
            public String c() {
                // Takes a single bound id and leaves all other rows in place.
                return "DELETE FROM collect WHERE id= ?";
            }
        };
    }

    @Override
    public void removeFavorite(AudioList audio) {
        new CollectRepository(this).deleteById(audio.id);
    }
}
