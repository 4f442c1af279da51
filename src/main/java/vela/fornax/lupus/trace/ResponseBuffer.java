/*
 * Passes a byte array from a producer to a waiting consumer: setData stores it and wakes one
 * waiter. awaitData checks until the data is non-empty or timeoutMillis has passed since the call.
 * Between checks it waits on the monitor for up to one second.
 */
package vela.fornax.lupus.trace;

public class ResponseBuffer {

    public static long timeoutMillis = 20_000;

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
        synchronized (this) {
            this

                    .notify();
        }
    }

    public void clear() {
        synchronized (this) {
            this

                    .notify();
            this.data = new byte[]{};
        }
    }

    public byte[] awaitData() {

        long start = System.currentTimeMillis();
        while (true) {
            byte[] current = this.data;
            // After the timeout the data is returned as it is, which may be null or empty.
            if (current != null && current.length != 0 || System.currentTimeMillis() - start >= timeoutMillis) {
                return this.data;
            }
            synchronized (this) {
                try {
                    wait(1_000);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
