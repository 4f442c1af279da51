package eu.sydania.lite.common.data.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** What the stored messages share: their bytes come from writeTo(CodedOutputStream), their parsing from a reader. */
public abstract class StoredMessage {
    public abstract void writeTo(CodedOutputStream out) throws IOException;

    public void writeTo(OutputStream output) throws IOException {
        writeTo(CodedOutputStream.newInstance(output));
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeTo(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    interface Reader<T> {
        T read(CodedInputStream in) throws IOException;
    }

    static <T> T parse(byte[] data, Reader<T> reader) throws InvalidProtocolBufferException {
        try {
            return reader.read(CodedInputStream.newInstance(data));
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }
}
