/*
 * Forwards every FrameWriter call to the wrapped writer and adds one to sink.pendingBytes for each
 * settings acknowledgement, each stream reset and each ping sent with its flag set.
 * AsyncSink.write adds these counts to totalBytes, so many such frames arriving before the buffer
 * drains can push the total past bufferLimit, and AsyncSink then closes the socket. Outgoing
 * settings, headers, data, goAway, windowUpdate and flush are not counted.
 */
package net.lorralin;

import config.Settings;

import frames.DirectFrameWriter;
import frames.ErrorCode;
import frames.FrameWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class CountingFrameWriter implements FrameWriter {
    public final FrameWriter frameWriter;
    public final AsyncSink sink;

    public CountingFrameWriter(AsyncSink sink, DirectFrameWriter writer) {
        this.sink = sink;
        this.frameWriter = writer;
    }

    @Override // frames.FrameWriter
    public final void settings(Settings settings) throws IOException {
        this.frameWriter.settings(settings);
    }

    @Override // frames.FrameWriter
    public final void ackSettings(Settings settings) throws IOException {
        // The count is raised before delegating, so any AsyncSink.write that the wrapped call
        // triggers already includes it.
        this.sink.pendingBytes++;
        this.frameWriter.ackSettings(settings);
    }

    @Override // frames.FrameWriter
    public final void resetStream(int i, ErrorCode errorCode) throws IOException {
        this.sink.pendingBytes++;
        this.frameWriter.resetStream(i, errorCode);
    }

    @Override // frames.FrameWriter
    public final void headers(ArrayList arrayList, int i, boolean z) throws IOException {
        this.frameWriter.headers(arrayList, i, z);
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.frameWriter.close();
    }

    @Override // frames.FrameWriter
    public final void connectionPreface() throws IOException {
        this.frameWriter.connectionPreface();
    }

    @Override // frames.FrameWriter
    public final void data(boolean z, int i, stream.ApiClientCompanion apiClientCompanion, int i3) throws IOException {
        this.frameWriter.data(z, i, apiClientCompanion, i3);
    }

    @Override // frames.FrameWriter
    public final void flush() throws IOException {
        this.frameWriter.flush();
    }

    @Override // frames.FrameWriter
    public final int maxDataLength() {
        return this.frameWriter.maxDataLength();
    }

    @Override // frames.FrameWriter
    public final void ping(boolean z, int i, int i3) throws IOException {
        // Only pings with the flag set are counted; the others pass straight through.
        if (z) {
            this.sink.pendingBytes++;
        }
        this.frameWriter.ping(z, i, i3);
    }

    @Override // frames.FrameWriter
    public final void goAway(ErrorCode errorCode, byte[] bArr) throws IOException {
        this.frameWriter.goAway(errorCode, bArr);
    }

    @Override // frames.FrameWriter
    public final void windowUpdate(int i, long j) throws IOException {
        this.frameWriter.windowUpdate(i, j);
    }
}
