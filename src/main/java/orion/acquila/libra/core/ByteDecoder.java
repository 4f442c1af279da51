package orion.acquila.libra.core;

// Turns the hex text of a response header's signed part into bytes (ResponseHeaderInterceptor).
public class ByteDecoder {
    public ByteDecoder() {
    }

    public static byte[] decode(String p0) {
        return BytesDecoder.hexToBytes(p0);
    }
}
