package vela.fornax.lupus.trace;

public final class PollTask implements Runnable {
    @Override
    public final void run() {
        Bootstrap.uppercaseName();
    }
}
