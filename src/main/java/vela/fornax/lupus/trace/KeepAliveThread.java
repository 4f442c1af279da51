/*
 * Runs a thread that sleeps forever in rounds, each delay drawn from a random long. It keeps a
 * reference to its WatchdogThread, which run never uses.
 */
package vela.fornax.lupus.trace;

import android.os.SystemClock;

class KeepAliveThread extends Thread {
    final WatchdogThread owner;

    public KeepAliveThread(WatchdogThread watchdogThread) {
        this.owner = watchdogThread;
    }

    // Sleeps forever in computed intervals.
    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        while (true) {
            long seed = MersenneRandom.nextLong();
            // The two constants are bitwise complements, so this reduces to seed XOR
            // 0x3e13b3c1fd16be7aL, which can be any long.
            long delay = (~seed | 0xc1ec4c3e02e94185L) & (0x3e13b3c1fd16be7aL | seed);
            SystemClock.sleep(delay);
        }
    }
}
