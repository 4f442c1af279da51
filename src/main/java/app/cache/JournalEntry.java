/*
 * Per-key record of a DiskLruCache. It derives two clean file paths and two matching temporary
 * paths under the cache directory, and tracks lengths, readability, any active editor, a zombie
 * flag and the count of open snapshots. snapshot hands out a Snapshot only when the entry is
 * readable, not being edited, not a zombie, and all of its clean files exist.
 */
package app.cache;

import app.config.ConfigEditor;

import java.io.IOException;
import java.util.ArrayList;

import okio.Path;

public final class JournalEntry {
    public final DiskLruCache cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean zombie;
    public ConfigEditor currentEditor;
    public int snapshotCount;

    public JournalEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        // Length of "key." so each pass can reset to it; for key "abc", pass 0 yields abc.0 and
        // abc.0.tmp, and pass 1 yields abc.1 and abc.1.tmp.
        int truncateTo = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(truncateTo);
        }
    }

    public final Snapshot snapshot() throws IOException {
        if (!this.readable) {
            return null;
        }
        if (this.currentEditor != null || this.zombie) {
            return null;
        }
        ArrayList<Path> files = this.cleanFiles;
        int size = files.size();
        for (int i = 0; i < size; i++) {
            Path file = files.get(i);
            DiskLruCache diskLruCache = this.cache;
            if (!diskLruCache.sourceFileSystem.exists(file)) {
                try {
                    // removeEntry may throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    // A missing clean file drops the entry from the cache; a failure while
                    // dropping it is ignored, and null is still returned.
                    diskLruCache.removeEntry(this);
                    return null;
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        // Incremented here and decremented by Snapshot.close.
        this.snapshotCount++;
        return new Snapshot(this.cache, this);
    }
}
