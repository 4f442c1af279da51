package eu.sydania.lite.common.core;

import android.net.TrafficStats;
import android.os.Process;
import app.utils.ListUtils;
import kotlin.time.DurationUnit;

public final class DataUsageTracker {
    public long startMillis;
    public long rxBaseline;
    public long txBaseline;

    /**
     * Elapsed time and bytes sent and received for this app's uid since the stored baselines. Set
     * startMillis and both baselines first.
     */
    public final NetworkDataStatus snapshot() {
        int uid = Process.myUid();
        long txBytes = TrafficStats.getUidTxBytes(uid);
        long rxBytes = TrafficStats.getUidRxBytes(uid);

        X6.a_2 companion = X6.b_2.b;
        long time = ListUtils.longDurationOf(System.currentTimeMillis() - startMillis, DurationUnit.MILLISECONDS);

        // ByteSizeData takes bytes out first, so tx goes to bytesOut and rx to bytesIn.
        return new NetworkDataStatus(time, new ByteSizeData(txBytes - txBaseline, rxBytes - rxBaseline));
    }
}
