/*
 * Builds a CacheHandle from the public fields and requires a directory to be set. A positive
 * maxSizeFraction sizes the cache as that share of the total capacity of the directory's volume,
 * kept within minSize and maxSize.
 */
package app.cache;

import android.os.StatFs;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;

import okio.Path;
import okio.FileSystem;

public final class CacheBuilder {
    public FileSystem fileSystem;
    public Path directory;
    public long minSize;
    public long maxSize;
    public double maxSizeFraction;
    public CoroutineDispatcher dispatcher;

    public final CacheHandle build() {
        long size;
        FileSystem fs = fileSystem;
        double fraction = maxSizeFraction;
        Path dir = directory;
        if (dir == null) throw new IllegalStateException("directory == null".toString());
        long min = minSize;
        long max = maxSize;
        CoroutineDispatcher coroutineDispatcher = dispatcher;
        if (fraction > 0) {
            try {
                StatFs statFs = new StatFs(dir.toFile().getAbsolutePath());
                // For example, 1,000,000 blocks of 4096 bytes at a fraction of 0.02 give
                // 81,920,000 bytes before clamping.
                size = RangesKt.coerceIn((long) (statFs.getBlockCountLong() * fraction * statFs.getBlockSizeLong()), min, max);
            } catch (Exception ignored) {
                // Any exception here, whether from reading the volume stats or from clamping,
                // falls back to minSize.
                size = min;
            }
        } else {
            // A fraction of zero or less gives a size of 0 and ignores both bounds.
            size = 0;
        }
        return new CacheHandle(size, fs, dir, coroutineDispatcher);
    }
}
