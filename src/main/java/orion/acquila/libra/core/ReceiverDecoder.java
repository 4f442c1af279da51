package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ReceiverDecoder {
    public ReceiverDecoder() {
    }

    public static int decodeInt(int p0, long p1) {
        return 0;
    }
}
