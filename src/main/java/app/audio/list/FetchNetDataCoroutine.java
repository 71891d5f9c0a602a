/*
 * Imports the audio files bundled under the assets folder data when the database holds none. For
 * each file it measures the duration with a MediaPlayer and builds an AudioList. It then wraps the
 * entries as items, places any ads already queued and publishes the items through audioLiveData.
 * Afterwards it replaces the contents of the audio table with the imported entries and drops
 * repository.audioList.
 */
package app.audio.list;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.audio.model.AudioList;
import app.audio.model.Item;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.eltazo.musiringtones.audiolist.AudioRepository$fetchNetData$1", f = "AudioRepository.kt", l = {}, m = "invokeSuspend")
public final class FetchNetDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final AudioRepository repository;

    public FetchNetDataCoroutine(AudioRepository audioRepository, Continuation completion) {
        super(2, completion);
        this.repository = audioRepository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        FetchNetDataCoroutine coroutine = new FetchNetDataCoroutine(this.repository, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FetchNetDataCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            CoroutineScope scope = this.scope;

            int index = 0;

            // Files are paired with names by position: the third file listed takes audioNames[2],
            // so the name array must be at least as long as the file list.
            for (String fileName : this.repository.assets.list("data")) {
                int curIndex = index++;
                AssetFileDescriptor afd = this.repository.assets.openFd("data/" + fileName);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                // prepare runs synchronously, so getDuration below returns the length in
                // milliseconds.
                mediaPlayer.prepare();
                List<AudioList> audioList = this.repository.audioList;
                if (audioList != null) {
                    String id = "data/" + fileName;
                    String name = this.repository.audioNames[curIndex];
                    int duration = mediaPlayer.getDuration();
                    long size = afd.getLength();

                    audioList.add(new AudioList(id, name, 0, duration, size, "data/" + fileName, null, 0, 192));
                }

                // Released per file, so only one player and one descriptor are open at a time.
                mediaPlayer.release();
                afd.close();
            }

            // Entries are wrapped as Item(0, entry) in file order, before any ad is inserted.
            for (AudioList audioList : this.repository.audioList) {
                List<Item> items = this.repository.items;
                if (items != null) {
                    items.add(new Item(0, audioList));
                }
            }

            List<UnifiedNativeAd> nativeAds = this.repository.nativeAds;
            if (nativeAds != null && nativeAds.size() > 0) {
                int adIndex = 0;

                // Example with 10 entries and 3 ads: the first ad goes to index 1 (11 items), the
                // second to 7 (12 items), and the third to min(13, 12) = 12, the end.
                for (UnifiedNativeAd ad : nativeAds) {
                    List<Item> items = this.repository.items;
                    if (items != null) {
                        // one ad after the first entry of every group of six, or at the list's end
                        items.add(Math.min(adIndex * 6 + 1, items.size()), new Item(2, ad));
                    }
                    adIndex++;
                }

                // Marks the ads as placed, so AdLoadedListener will not insert them again when
                // loading finishes.
                repository.dataLoaded = true;
            }

            // Posted from this IO thread; observers receive the list on the main thread. It is
            // published before the database writes, so the screen does not wait on them.
            this.repository.audioLiveData.postValue(this.repository.items);

            AudioDao dao = repository.audioDao;

            if (dao != null) {
                AudioDaoImpl daoImpl = (AudioDaoImpl) dao;
                daoImpl.database.assertNotSuspendingTransaction();
                // The table is emptied first so that rows from an earlier import cannot remain
                // beside the new ones. The statement is released on both the success and the
                // failure path.
                SupportSQLiteStatement statement = daoImpl.deleteAllAudio.acquire();
                daoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    daoImpl.database.setTransactionSuccessful();
                } catch (Throwable t) {
                    daoImpl.database.endTransaction();
                    daoImpl.deleteAllAudio.release(statement);
                    throw t;
                }
                daoImpl.database.endTransaction();
                daoImpl.deleteAllAudio.release(statement);
            }

            dao = repository.audioDao;

            if (dao != null) {
                Collection<AudioList> audios = this.repository.audioList;
                AudioDaoImpl daoImpl = (AudioDaoImpl) dao;
                daoImpl.database.assertNotSuspendingTransaction();
                daoImpl.database.beginTransaction();
                try {
                    // REPLACE overwrites any row that still conflicts on a key.
                    daoImpl.replaceAudioInserter.insertAndReturnIdsList(audios);
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                }
            }

            if (this.repository.audioList != null) {
                // The imported entries are no longer needed once the items and the database hold
                // them.
                this.repository.audioList.clear();
            }

            this.repository.audioList = null;
            CoroutineScopeKt.cancel(scope, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, including asset I/O errors, ends the coroutine with the original
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked asset I/O errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
