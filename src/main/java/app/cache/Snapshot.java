/*
 * Closeable view of a JournalEntry. The first close decrements the entry's snapshot count under
 * the cache's lock; if that count reaches zero on a zombie entry, the entry is removed from the
 * cache. Later closes do nothing.
 */
package app.cache;

import java.io.Closeable;

public final class Snapshot implements Closeable {
    public boolean closed;
    public final DiskLruCache cache;
    public final JournalEntry entry;

    public Snapshot(DiskLruCache cache, JournalEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskLruCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            JournalEntry journalEntry = this.entry;
            int count = journalEntry.snapshotCount - 1;
            journalEntry.snapshotCount = count;
            if (count == 0 && journalEntry.zombie) {
                diskLruCache.removeEntry(journalEntry);
            }
        }
    }
}
