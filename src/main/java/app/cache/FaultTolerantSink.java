/*
 * Forwards close, flush and write to a delegate sink, but turns any IOException into a call to
 * errorHandler and marks the sink as failed instead of throwing. Once the sink has failed, writes
 * drop their bytes, while close and flush are still passed on to the delegate.
 */
package app.cache;

import app.handlers.IoErrorHandler;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultTolerantSink extends ForwardingSink {
    public final Function1 errorHandler;
    /**
     * Set by the first caught IOException and never cleared.
     */
    public boolean failed;

    public FaultTolerantSink(Sink delegate, IoErrorHandler errorHandler) {
        super(delegate);
        this.errorHandler = errorHandler;
    }

    // the delegate may throw IOExceptions it does not declare
    @Override
    public final void close() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            this.failed = true;
            this.errorHandler.invoke(e);
        }
    }

    @Override
    public final void flush() {
        try {
            if (false) {
                throw (IOException) null;
            }
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.errorHandler.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws java.io.IOException {
        if (this.failed) {
            // Skipping consumes the bytes from source, so callers see them as written; a 512-byte
            // write still shrinks source by 512 bytes.
            source.skip(byteCount);
            return;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            super.write(source, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.errorHandler.invoke(e);
        }
    }
}
