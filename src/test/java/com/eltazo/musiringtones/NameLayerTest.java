package com.eltazo.musiringtones;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.audio.list.AudioDaoImpl;
import app.audio.list.AudioRepository;
import app.audio.list.FetchNetDataCoroutine;
import com.eltazo.musiringtones.common.MyDatabase;
import i.u.a.f.e;
import java.util.concurrent.Executors;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NameLayerTest {
    @Test
    public void theSharedStatementIsHandedOutOnceUntilReleased() throws Exception {
        Host.reset();
        AudioDaoImpl dao = (AudioDaoImpl) MyDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).audioDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            e first = dao.deleteCollect.a();
            e second = dao.deleteCollect.a();
            assertSame(dao.deleteCollect.c, first);
            assertNotSame(first, second);
            dao.deleteCollect.a(second);
            assertNotSame(first, dao.deleteCollect.a());
            dao.deleteCollect.a(first);
            assertSame(first, dao.deleteCollect.a());
            return null;
        }).get();
    }

    @Test
    public void aBodyThatThrowsFailsItsCoroutine() throws Exception {
        Host.reset();
        AudioRepository repository = new AudioRepository(RuntimeEnvironment.getApplication());
        Job job = i.v.v.a(h.a.t0.a, h.a.j0.b_3, null, new FetchNetDataCoroutine(repository, null), 2, null);
        Host.until(job::isCompleted);
        assertTrue(job.getCancellationException().getCause() instanceof NullPointerException);
    }
}
