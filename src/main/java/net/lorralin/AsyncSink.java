/*
 * Sink that accepts writes into a lock-guarded buffer and hands the actual output to the delegate
 * sink on the executor through WriteTask. The writing and flushing flags keep at most one write
 * task and one flush task pending, and each task clears its flag once it has taken the buffered
 * data. CountingFrameWriter raises pendingBytes, which each write folds into totalBytes. When
 * totalBytes passes bufferLimit, the socket is closed instead. becomeConnected must run before any
 * scheduled task executes, because the tasks write to delegate.
 */
package net.lorralin;

import common.TaskExecutor;

import stream.CalculatorButtonsGridRecomposer;
import stream.SummaryActionLambda;

import java.io.IOException;
import java.net.Socket;

public final class AsyncSink implements SummaryActionLambda {
    public final TaskExecutor executor;
    public final int bufferLimit;
    public final ExceptionHandler exceptionHandler;
    public SummaryActionLambda delegate;
    public Socket socket;
    public boolean socketCloseNeeded;
    public final Object lock = new Object();
    public final stream.ApiClientCompanion buffer = new stream.ApiClientCompanion();
    public boolean writing = false;
    public boolean flushing = false;
    public boolean closed = false;
    /**
     * Raised by one per counted frame in CountingFrameWriter, and moved into totalBytes and reset
     * to zero on the next write.
     */
    public int pendingBytes;
    /**
     * Compared against bufferLimit; a write task subtracts the snapshot it took once its data has
     * reached the delegate.
     */
    public int totalBytes;

    public AsyncSink(TaskExecutor executor, ExceptionHandler exceptionHandler) {
        app.receipt.Checks.checkNotNull(executor, "executor");
        this.executor = executor;
        app.receipt.Checks.checkNotNull(exceptionHandler, "exceptionHandler");
        this.exceptionHandler = exceptionHandler;
        this.bufferLimit = 10000;
    }

    public final void becomeConnected(SummaryActionLambda sink, Socket socket) {
        // Allowed only once; a second call fails this state check.
        app.receipt.Checks.checkState(this.delegate == null, "AsyncSink's becomeConnected should only be called once.");
        app.receipt.Checks.checkNotNull(sink, "sink");
        this.delegate = sink;
        this.socket = socket;
    }

    @Override // stream.SummaryActionLambda
    public final void close() {
        // Repeated calls are no-ops, so only the first schedules the shutdown task on the
        // executor.
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.executor.execute(new app.tasks.SwitchRunnable(this, 13));
    }

    @Override // stream.SummaryActionLambda
    public final void flush() {
        if (this.closed) {
            throw sneakyThrow(new IOException("closed"));
        }
        app.util3.Trace.begin();
        try {
            synchronized (this.lock) {
                // A flush task already queued will drain the whole buffer, so no second one is
                // scheduled.
                if (this.flushing) {
                    return;
                }
                this.flushing = true;
            }
            this.executor.execute(new WriteTask(this, 1));
        } finally {
            app.util3.Trace.end();
        }
    }

    @Override // stream.SummaryActionLambda
    public final CalculatorButtonsGridRecomposer timeout() {
        return CalculatorButtonsGridRecomposer.NONE;
    }

    @Override // stream.SummaryActionLambda
    public final void write(stream.ApiClientCompanion apiClientCompanion, long j) {
        app.receipt.Checks.checkNotNull(apiClientCompanion, "source");
        if (this.closed) {
            throw sneakyThrow(new IOException("closed"));
        }
        app.util3.Trace.begin();
        try {
            boolean z = false;
            synchronized (this.lock) {
                this.buffer.write(apiClientCompanion, j);
                this.totalBytes += this.pendingBytes;
                int i = this.totalBytes;
                this.pendingBytes = 0;
                // Example: with totalBytes at 9999 and pendingBytes at 2, the total becomes 10001,
                // which exceeds 10000, so the socket is closed instead of a write being scheduled.
                // Setting socketCloseNeeded makes later writes skip this branch, so the close
                // happens only once.
                if (this.socketCloseNeeded || i <= this.bufferLimit) {
                    // No task is needed if one is already pending, since it will pick up this
                    // data, or if nothing is flushable yet.
                    if (this.writing || this.flushing || this.buffer.flushableSize() <= 0) {
                        return;
                    }
                    this.writing = true;
                } else {
                    this.socketCloseNeeded = true;
                    z = true;
                }
            }
            if (z) {
                try {
                    // Runs outside the lock; an IOException goes to the handler instead of the
                    // caller.
                    this.socket.close();
                    return;
                } catch (IOException e) {
                    this.exceptionHandler.onException(e);
                    return;
                }
            }
            this.executor.execute(new WriteTask(this, 0));
        } finally {
            app.util3.Trace.end();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
