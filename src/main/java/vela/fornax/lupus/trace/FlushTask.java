package vela.fornax.lupus.trace;

public final class FlushTask implements Runnable {
    @Override
    public final void run() {
        Bootstrap.displayText();
    }
}
