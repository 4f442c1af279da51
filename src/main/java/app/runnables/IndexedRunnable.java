package app.runnables;

/**
 * A runnable that stands for a numbered step. TaskQueue keeps one (index 1) as its sentinel: a queued
 * task around it runs inline and does no work of its own.
 */
public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
    }
}
