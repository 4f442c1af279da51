/*
 * Runs AsyncSink's deferred work on the executor: mode 0 writes and any other mode flushes. Under
 * sink.lock, each task moves buffered data into a fresh local buffer and clears its flag, then
 * writes to sink.delegate outside the lock so slow output does not block callers of write. The
 * write mode takes only the flushable part and afterwards subtracts its totalBytes snapshot. The
 * flush mode takes the whole buffer and then flushes the delegate.
 */
package net.lorralin;

import app.util3.Trace;

import common.DeviceInfoProvider;

import stream.SummaryActionLambda;

public final class WriteTask extends DeviceInfoProvider {
    public final int mode;
    public final AsyncSink sink;

    public WriteTask(AsyncSink asyncSink, int i) {
        super(asyncSink, 1);
        this.mode = i;
        this.sink = asyncSink;
        Trace.link();
    }

    @Override // common.DeviceInfoProvider
    public final void runTask() {
        switch (this.mode) {
            case 0:
                Trace.begin();
                stream.ApiClientCompanion apiClientCompanion = new stream.ApiClientCompanion();
                try {
                    int n;
                    synchronized (this.sink.lock) {
                        AsyncSink asyncSink = this.sink;
                        stream.ApiClientCompanion apiClientCompanion2 = asyncSink.buffer;
                        apiClientCompanion.write(apiClientCompanion2, apiClientCompanion2.flushableSize());
                        // Cleared while the lock is still held, so a write arriving after the copy
                        // schedules a new task instead of leaving its data unsent.
                        this.sink.writing = false;
                        // Snapshot taken at copy time; only this amount is subtracted later, so
                        // counts added in the meantime are kept.
                        n = asyncSink.totalBytes;
                    }
                    SummaryActionLambda summaryActionLambda = this.sink.delegate;
                    long j = apiClientCompanion.size;
                    summaryActionLambda.write(apiClientCompanion, j);
                    synchronized (this.sink.lock) {
                        AsyncSink asyncSink2 = this.sink;
                        // Reached only if the delegate write returns normally; if it throws, the
                        // total is not reduced.
                        asyncSink2.totalBytes -= n;
                    }
                    return;
                } finally {
                    Trace.end();
                }
            default:
                Trace.begin();
                stream.ApiClientCompanion apiClientCompanion3 = new stream.ApiClientCompanion();
                try {
                    synchronized (this.sink.lock) {
                        AsyncSink asyncSink3 = this.sink;
                        // Takes the whole buffer rather than just flushableSize, because the
                        // delegate is flushed right after.
                        apiClientCompanion3.write(asyncSink3.buffer, asyncSink3.buffer.size);
                        this.sink.flushing = false;
                    }
                    this.sink.delegate.write(apiClientCompanion3, apiClientCompanion3.size);
                    this.sink.delegate.flush();
                    return;
                } finally {
                    Trace.end();
                }
        }
    }
}
