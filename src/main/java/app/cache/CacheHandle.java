/*
 * Wraps a DiskLruCache built with the given size limit, file system, directory and dispatcher, and
 * keeps the file system alongside it.
 */
package app.cache;

import kotlinx.coroutines.CoroutineDispatcher;

import okio.Path;
import okio.FileSystem;

public final class CacheHandle {
    public final DiskLruCache cache;
    public final FileSystem sink;

    public CacheHandle(
            long maxSize,
            FileSystem sink,
            Path directory,
            CoroutineDispatcher cleanupDispatcher) {
        this.sink = sink;
        this.cache = new DiskLruCache(maxSize, sink, directory, cleanupDispatcher);
    }
}
