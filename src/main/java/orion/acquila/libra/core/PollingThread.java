/*
 * A thread whose run loop never exits: about every millisecond it starts a new DelayThread bound
 * to this thread.
 */
package orion.acquila.libra.core;

import android.os.SystemClock;

public class PollingThread extends Thread {
    @Override
    public void run() {
        while (true) {
            SystemClock.sleep(1L);
            new DelayThread(this).start();
        }
    }
}
