/*
 * Holds a baseline start time and memory usage, and records time and memory growth since that
 * baseline into results under keys the caller supplies. ActivityLifecycleTracker in mode 0 calls
 * recordMetrics on each resume with the resume keys. The baseline fields and results must be set
 * before the first call.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;

public final class PerformanceMetrics {
    public static final long startNanos = System.nanoTime();
    public static PerformanceMetrics instance;
    public long baseSystemMemory;
    public long baseRuntimeMemory;
    public ActivityLifecycleTracker lifecycle;
    public long startTime;
    public HashMap results;

    // Stores elapsed milliseconds and memory growth since the baseline, each clamped at 0.
    public static void recordMetrics(PerformanceMetrics performanceMetrics, Context context, String timeKey, String runtimeMemoryKey, String systemMemoryKey) {
        // Nanoseconds are divided as a double and then truncated; for example, 2,500,000 ns gives
        // 2.5 and is stored as 2 ms.
        long elapsedMillis = (long) ((System.nanoTime() - performanceMetrics.startTime) / 1000000.0d);
        Runtime runtime = Runtime.getRuntime();
        long runtimeMemory = 0;
        // Used heap is total minus free; for example, 64 MB total, 40 MB free and a 20 MB baseline
        // gives 4 MB.
        long runtimeDelta = (runtime.totalMemory() - runtime.freeMemory()) - performanceMetrics.baseRuntimeMemory;
        if (runtimeDelta >= 0) {
            runtimeMemory = runtimeDelta;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;
        long systemMemory = (totalMemory - memoryInfo.availMem) - performanceMetrics.baseSystemMemory;
        if (systemMemory < 0) {
            systemMemory = 0;
        }
        // Values are stored as decimal strings, and a later call with the same keys overwrites
        // them.
        performanceMetrics.results.put(timeKey, Long.toString(elapsedMillis));
        performanceMetrics.results.put(runtimeMemoryKey, Long.toString(runtimeMemory));
        performanceMetrics.results.put(systemMemoryKey, Long.toString(systemMemory));
    }
}
