package orion.acquila.libra.core;

// Turns the hex text of the host's signature and key data (PermissionSyncTask) into bytes.
public class ByteCodec {
    public ByteCodec() {
    }

    public static byte[] decode(String p0) {
        return BytesDecoder.hexToBytes(p0);
    }
}
