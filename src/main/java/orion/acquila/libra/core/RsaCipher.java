/*
 * Encrypts or decrypts byte arrays with a javax.crypto Cipher by cutting the input into fixed-size
 * blocks, running doFinal on each and joining the outputs. The encrypting and decrypting cases
 * first init the shared cipher in their mode with the given key, then process blocks of 245 or 256
 * bytes. Each public method goes through dispatchCipher or dispatchStatic, which pick a case from
 * the code modulo a value derived from ConstantPool.getKey().
 */
package orion.acquila.libra.core;

import java.security.Key;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class RsaCipher {
    /**
     * This is set once when the class loads, from a string decoded with two KeyTable keys.
     */
    public static String transformName = "";

    static {
        int key = KeyTable.getKeyInt();
        short base = (short) (key ^ 0x3eb);
        int key1 = KeyTable.getKeyInt();
        short stride = (short) (key1 ^ 0x25c1);
        int[] _c = new int[20];
        CharCursor2 cursor = new CharCursor2("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            CharDecoder2 bufferEncoder = CharDecoder2.forCode(c);
            int offset = bufferEncoder.offsetOf(c);
            _c[i] = bufferEncoder.mapChar(offset - ((i * stride) ^ base));
            i++;
        }
        transformName = new String(_c, 0, i);
    }

    private static final int PADDING_OVERHEAD = 11;
    /**
     * 245 equals DECRYPT_BLOCK_SIZE minus PADDING_OVERHEAD; the values are separate literals, so
     * changing one does not update the others.
     */
    private static final int ENCRYPT_BLOCK_SIZE = 245;
    private static final int DECRYPT_BLOCK_SIZE = 256;

    private static int blockCount(byte[] data) {
        return (Integer) dispatchStatic(0x1332, new Object[]{data});
    }

    public static int byteLength(byte[] arr) {
        return (Integer) dispatchStatic(0x1a100, new Object[]{arr});
    }

    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 0x3:   return blockCount((byte[]) args[0]);
            case 0x6:   return ((byte[]) args[0]).length;
            default: break;
        }
        return null;
    }

    private Cipher cipher;

    /**
     * @param transformation the cipher transformation, as accepted by {@link Cipher#getInstance(String)}
     */
    public RsaCipher(String transformation) {
        try {
            this.cipher = Cipher.getInstance(transformation);
        } catch (Throwable thrown) {
            // A failed lookup, such as an unknown transformation, escapes as the original checked
            // exception.
            throw rethrow(thrown);
        }
    }

    private byte[] processInBlocks(byte[] data, int maxBlockSize) {
        return (byte[]) dispatchCipher(60130, new Object[]{data, maxBlockSize});
    }

    public byte[] encrypt(byte[] data, Key key) {
        return (byte[]) dispatchCipher(0xdc7c, new Object[]{data, key});
    }

    public byte[] decrypt(byte[] data, Key key) {
        return (byte[]) dispatchCipher(74848, new Object[]{data, key});
    }

    public Object dispatch(int code, Object... args) {
        return dispatchCipher(code, args);
    }

    private Object dispatchCipher(int code, Object... args) {
        try {
            // Any remainder without a case returns null. Init must run before processInBlocks
            // because doFinal needs an initialised cipher, and every call re-inits, so the last
            // mode and key set govern this instance.
            switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
                case 0x1:
                    this.cipher.init(Cipher.DECRYPT_MODE, (Key) args[1]);
                    return this.processInBlocks((byte[]) args[0], DECRYPT_BLOCK_SIZE);

                case 0x2:
                    this.cipher.init(Cipher.ENCRYPT_MODE, (Key) args[1]);
                    return this.processInBlocks((byte[]) args[0], ENCRYPT_BLOCK_SIZE);

                case 0x7:
                    byte[] data = (byte[]) args[0];
                    int maxBlockSize = (Integer) args[1];
                    List<byte[]> out = new ArrayList<>();

                    // The data is cut into chunks of maxBlockSize with a shorter tail; for
                    // example, 500 bytes at 245 gives blocks of 245, 245 and 10, each a separate
                    // doFinal call. Empty input makes no doFinal call.
                    for (int offset = 0; offset < data.length; offset +=
                            maxBlockSize) {
                        int blockSize = Math.min(maxBlockSize, data.length - offset);

                        out.add(this.cipher.doFinal(data, offset, blockSize));
                    }

                    byte[] outBlock = new byte[LengthUtil.sumStream(FieldMath.toIntStream(ListStreams.stream(out), new ByteArrayHasher()))];
                    // Blocks are copied in list order at a running offset, so the output order
                    // matches the input order.
                    int elementOffset = 0;

                    for (byte[] a : out) {
                        System.arraycopy(a, 0, outBlock, elementOffset, a.length);
                        elementOffset += a.length;
                    }

                    return outBlock;

                default: return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
