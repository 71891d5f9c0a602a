package app.audio.list;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.audio.model.AudioList;
import app.audio.model.Item;

import h.a.j0;
import h.a.t0;
import h.a.z;

import i.b.k.t;
import i.v.v;

import j.o.b.p;

import java.util.ArrayList;
import java.util.List;

@j.m.j.a.e(c = "com.eltazo.musiringtones.audiolist.AudioRepository$initData$1", f = "AudioRepository.kt", l = {}, m = "invokeSuspend")
public final class InitDataCoroutine extends j.m.j.a.h_2 implements p {
    public z scope;
    public final AudioRepository repository;

    public InitDataCoroutine(AudioRepository repository, j.m.d completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final j.m.d<j.k_2> a(Object value, j.m.d<?> completion) {
        InitDataCoroutine coroutine = new InitDataCoroutine(this.repository, completion);
        coroutine.scope = (z) value;
        return (j.m.d<j.k_2>) (j.m.d) coroutine;
    }

    @Override
    public final Object a(Object p1, Object p2) {
        return ((InitDataCoroutine) (Object) this.a(p1, (j.m.d) p2)).c(j.k_2.a);
    }

    @Override
    public final Object c(Object result) {
        v.e(result);
        z scope = this.scope;
        AudioDao dao = this.repository.audioDao;
        ArrayList<AudioList> loaded;
        if (dao != null) {
            AudioDaoImpl daoImpl = (AudioDaoImpl) dao;
            // Reads every stored audio row with no filter or ordering clause.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM audio", 0);
            daoImpl.database.b();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false);
            try {
                int idIndex = t.a(cursor, "id");
                int titleIndex = t.a(cursor, "title");
                int durationIndex = t.a(cursor, "duration");
                int sizeIndex = t.a(cursor, "size");
                int pathIndex = t.a(cursor, "path");
                int typeIndex = t.a(cursor, "type");
                int orderIndex = t.a(cursor, "myorder");
                loaded = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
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
                // The cursor and the query are handled in finally, so both run even when reading a
                // row throws.
                cursor.close();
                query.release();
            }
        } else {
            loaded = null;
        }

        // A missing dao gives null here, which becomes an empty list just below and so triggers
        // the asset scan.
        this.repository.audioList = loaded;
        List<AudioList> current = this.repository.audioList;
        if (current == null) {
            current = new ArrayList<>();
        }

        this.repository.audioList = current;
        List<AudioList> audios = this.repository.audioList;
        if (audios != null && audios.size() > 0) {
            audios = this.repository.audioList;

            // Items are published only when more than two rows are stored. With one or two rows
            // nothing is published and no scan starts.
            if (audios.size() > 2) {
                for (AudioList audioList : this.repository.audioList) {
                    List<Item> items = this.repository.items;
                    if (items != null) {
                        items.add(new Item(0, audioList));
                    }
                }

                this.repository.audioLiveData.a(this.repository.items);
            }
        } else {
            // An empty table starts a scan of the bundled assets. audioList is already non-null by
            // this point, which that scan needs.
            v.a(t0.a, j0.b_3, null, new FetchNetDataCoroutine(this.repository, null), 2, null);
        }

        v.a(scope, null, 1);
        return j.k_2.a;
    }
}
