/*
 * Coroutine body that maintains a DiskLruCache's journal while holding the cache's lock. It
 * returns at once when the cache is not initialized or is already closed. Otherwise it processes
 * the journal, then rebuilds it once enough redundant operations have built up. Neither step lets
 * a failure propagate: each records its own failure flag on the cache instead.
 */
package app.cache;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okio.Okio;

public final class CleanupAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiskLruCache cache;

    public CleanupAction(DiskLruCache cache, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CleanupAction(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy made by create, bound to the same cache.
        return ((CleanupAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DiskLruCache diskLruCache = this.cache;
        // Locking on the cache object serializes this work with Snapshot.close, which takes the
        // same lock.
        synchronized (diskLruCache) {
            if (!diskLruCache.initialized || diskLruCache.closed) {
                return Unit.INSTANCE;
            }
            // the cache methods may throw IOExceptions they do not declare
            try {
                if (false) {
                    throw (IOException) null;
                }
                diskLruCache.processJournal();
            } catch (IOException e) {
                diskLruCache.journalReadFailed = true;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                int i = diskLruCache.redundantOpCount;
                boolean rebuild = false;
                // A rebuild starts at 2000 redundant operations, so a count of 1999 leaves the
                // journal as it is.
                if (i >= 2000) {
                    rebuild = true;
                }
                if (rebuild) {
                    diskLruCache.rebuildJournal();
                }
            } catch (IOException e) {
                diskLruCache.journalRebuildFailed = true;
                // After a failed rebuild, the journal writer is replaced by a buffered blackhole,
                // so later journal writes are discarded instead of failing.
                diskLruCache.journalWriter = Okio.buffer(Okio.blackhole());
            }
            return Unit.INSTANCE;
        }
    }
}
