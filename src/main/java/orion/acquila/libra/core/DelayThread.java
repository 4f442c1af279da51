/*
 * Runs an endless loop that sleeps for a duration derived from MersenneTwister.nextLong; the
 * thread never exits.
 */
package orion.acquila.libra.core;

import android.os.SystemClock;

public class DelayThread extends Thread {
    final PollingThread worker;

    public DelayThread(PollingThread worker) {
        this.worker = worker;
    }

    public static void recordCall(String opName, String param2, Class clazz) {
    }

    @Override
    public void run() {
        while (true) {
            long seed = MersenneTwister.nextLong();
            long mask = 0xCDD67F56C6AFDECEL;
            // Equals ~(seed ^ mask), since the other constant is the complement of mask.
            long delay = ~seed & 0x322980A939502131L | mask & seed;
            SystemClock.sleep(delay);
        }
    }

}
