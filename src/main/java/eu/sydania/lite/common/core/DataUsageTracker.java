/*
 * Reports this app's network traffic and elapsed time since a baseline held in its public fields,
 * by reading the per-UID TrafficStats counters.
 */
package eu.sydania.lite.common.core;

import android.net.TrafficStats;
import android.os.Process;

public final class DataUsageTracker {
    public long startMillis;
    public long rxBaseline;
    public long txBaseline;

    public final NetworkDataStatus snapshot() {
        int uid = Process.myUid();
        long txBytes = TrafficStats.getUidTxBytes(uid);
        long rxBytes = TrafficStats.getUidRxBytes(uid);

        long time = System.currentTimeMillis() - startMillis;

        // Subtracts the baselines; e.g. tx 5000 with txBaseline 1000 gives 4000 bytes out. If the
        // fields were never set, the raw counters are used and the time is the full epoch
        // milliseconds.
        return NetworkDataStatus.ofMillis(time, new ByteSizeData(txBytes - txBaseline, rxBytes - rxBaseline));
    }
}
