/*
 * Exposes a protocol buffer message as an InputStream that defers serialization until bytes are
 * actually read. The message is held until the first read. Single-byte reads, and buffer reads too
 * small for the whole message, serialize it into a byte array stream. A buffer read with enough
 * room writes the message straight into the caller's buffer. Once the message has been serialized
 * or written its reference is cleared, so later calls see only the byte stream or end of stream.
 */
package proto.stream;

import textformat.LengthAware;

import com.google.protobuf.K_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.s_2;
import com.google.protobuf.u_2;
import com.google.protobuf.z0_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public final class ProtoInputStream extends InputStream implements LengthAware {
    public ByteArrayInputStream pendingStream;
    public r0_2 message;
    public final z0_2 parser;

    @Override // java.io.InputStream
    public final int read() {
        // Converting on first use means the message is encoded at most once; after that
        // pendingStream supplies every byte.
        if (this.message != null) {
            this.pendingStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.pendingStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read();
        }
        return -1;
    }

    @Override // java.io.InputStream, textformat.LengthAware
    public final int available() {
        r0_2 currentMessage = this.message;
        if (currentMessage != null) {
            return currentMessage.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.pendingStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        r0_2 currentMessage = this.message;
        if (currentMessage != null) {
            int serializedSize = currentMessage.getSerializedSize();
            // An empty message has no bytes to give, so the stream is marked exhausted and reports
            // end of stream at once.
            if (serializedSize == 0) {
                this.message = null;
                this.pendingStream = null;
                return -1;
            }
            // Serialize straight into the caller's buffer when the whole message fits
            if (length >= serializedSize) {
                Logger logger = u_2.d;
                s_2 output = new s_2(buffer, offset, serializedSize);
                this.message.writeTo(output);
                // The write counts as complete only when R0 on the output returns 0; otherwise the
                // exception is thrown and the message stays in place.
                if (output.R0() == 0) {
                    this.message = null;
                    this.pendingStream = null;
                    return serializedSize;
                }
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            // With length 10 and a 40-byte message, this path encodes all 40 bytes, returns the
            // first 10 and keeps 30 for later reads; with length 100 the branch above would write
            // the 40 bytes at offset and return 40.
            this.pendingStream = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }
        ByteArrayInputStream byteArrayInputStream = this.pendingStream;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.read(buffer, offset, length);
        }
        // Reached once the message has been consumed and no serialized bytes are pending.
        return -1;
    }

    public ProtoInputStream(K_2 message, z0_2 parser) {
        this.message = message;
        this.parser = parser;
    }
}
