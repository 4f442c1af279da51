package vela.fornax.lupus.trace;

/** A daemon that keeps a {@link KeepAliveThread} going under its token. */
public class WatchdogThread extends Thread {
    public final int nonce;
    public final String first;
    public final String second;

    public WatchdogThread(int nonce, String first, String second) {
        this.nonce = nonce;
        this.first = first;
        this.second = second;
        setDaemon(true);
    }

    @Override
    public void run() {
        Thread keepAlive = new KeepAliveThread(this);
        keepAlive.setDaemon(true);
        keepAlive.start();
    }
}
