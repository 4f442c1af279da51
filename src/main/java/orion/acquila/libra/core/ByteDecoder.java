package orion.acquila.libra.core;

// Turns hex text into bytes: a response header's signed part (ResponseHeaderInterceptor), the host's signature
// and key data (PermissionSyncTask).
public class ByteDecoder {
    public ByteDecoder() {
    }

    public static byte[] decode(String p0) {
        return BytesDecoder.hexToBytes(p0);
    }
}
