package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FrameBuffer {
    private byte[] buffer;
    private FrameKind owner;
    private FrameType codec;
    private int position;

    /**
     * Computes a keyed argument, passes it to a reflectively located static method
     * and XORs that method's int result into {@code i}.
     */
    public static int decodeValue(int i, long l)
            throws IllegalAccessException, NoSuchMethodException {
        int k = (int) (l & (0x3a0fee00c51aa764L ^ RandomSource.nextLong2()));
        int tableKey = KeyTable.getKeyInt();
        int key1 = (~tableKey & 0x6b00a98c | 0x94ff5673 & tableKey);
        int k1 = (k ^ key1);
        int masker2 = (0xc51ae4d8 ^ RandomSource.nextInt2());
        int raw = PcgRandom.getInt();
        int rand = RandomSource3.nextInt();
        short masker3 = (short) ((~masker2 | ~rand) & (rand | masker2));

        short key2 = (short) ((~raw | 0xb820b203) & (0x47df4dfc | raw) ^ RandomSource3.nextInt());
        StringCursor stringCursor1;
        stringCursor1 = new StringCursor("");
        int[] chars = new int[4];
        int charOffset = 0;
        while (stringCursor1.hasNext()) {
            int code = stringCursor1.readChar();
            Strategy strategy = Strategy.forCode(code);
            int codepoint = strategy.offsetOf(code);
            int plainChar = masker3 + charOffset;
            int codepoint2 = a_2.A(plainChar, codepoint, key2, strategy);
            chars[charOffset] = codepoint2;
            charOffset = (charOffset | 1) + (charOffset & 1);
        }

        String payload = new String(chars, 0, charOffset);
        int j1 = Integer.parseInt(payload, 16);
        // Radix is the low nibble plus one
        j1 = j1 + 15 - (j1 | 0xf);
        j1 = j1 + 1;

        int keyCopy3 = SecureRng.nextInt3();
        int key4 = ((~keyCopy3 & 0xd2531253) | (0x2dacedac & keyCopy3)) ^ (RandomSource3.nextInt());

        int j2 = Integer.parseInt(StringDecoder.decode("", (short) key4), j1);

        int j3 = (j2 >> 18);

        int maskerCopy1 = (k1 * k1) + k1;
        int maskerCopy2 = (k1 << 2);
        int j5 = (j3 * (k1 * maskerCopy2));

        int t = 0;
        int car, sum;
        sum = maskerCopy1;
        car = j5;
        while (car != 0) {
            t = sum ^ car;
            car = (sum & car) << 1;
            sum = t;
        }

        int j6 = (sum & (maskerCopy2 * (k1 << j3))) + (sum | (maskerCopy2 * (k1 << j3)));

        int raw2 = PcgRandom.getInt();
        int masker1 = ((~raw2 | (0xb8209185)) & ((0x47df6e7a) | raw2));
        int noDogsKey = KeyTable.getKeyInt();
        Class<?> clazz = null;

        short key2No3 = (short) (masker1 & ~noDogsKey | ~masker1 & noDogsKey);
        StringCursor stringCursor3;
        stringCursor3 = new StringCursor("");
        int charOffset3, srcOffset;
        charOffset3 = 0;
        int[] chars3 = new int[25];
        while (stringCursor3.hasNext()) {
            int code = stringCursor3.readChar();
            Strategy strategy = Strategy.forCode(code);
            int codepoint = strategy.offsetOf(code);
            srcOffset = codepoint;
            int plainChar;
            car = key2No3;
            sum = key2No3;
            while (car != 0) {
                t = sum ^ car;
                car = (sum & car) << 1;
                sum = t;
            }
            plainChar = sum + key2No3;
            car = charOffset3;
            sum = plainChar;
            while (car != 0) {
                t = sum ^ car;
                car = (sum & car) << 1;
                sum = t;
            }
            plainChar = sum;
            chars3[charOffset3] = strategy.mapChar(srcOffset - plainChar);
            t = charOffset3;
            car = 1;
            while (car != 0) {
                sum = t ^ car;
                car = (t & car) << 1;
                t = sum;
            }
            charOffset3 = t;

        }

        clazz = a_2.g(chars3, 0, charOffset3);

        Class<?>[] parameterTypes = new Class<?>[]{int.class};
        Object[] parameters = new Object[]{j6};

        Method method;


        short keyFive = (short) (ConstantPool.getKey3Dogs() ^ 0x3c4);
        int targetLength = 2;
        StringCursor stringCursor;
        stringCursor = new StringCursor("");
        int charOffset1;
        charOffset1 = 0;
        int strCodePoint;
        int[] chars1 = new int[targetLength];
        while (stringCursor.hasNext()) {
            int code = stringCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int codepoint = strategy.offsetOf(code);
            car = keyFive;
            sum = keyFive;
            while (car != 0) {
                t = sum ^ car;
                car = (sum & car) << 1;
                sum = t;
            }
            strCodePoint = sum;
            car = charOffset1;
            sum = strCodePoint;
            while (car != 0) {
                t = sum ^ car;
                car = (sum & car) << 1;
                sum = t;
            }
            strCodePoint = sum;
            chars1[charOffset1] = strategy.mapChar(codepoint - strCodePoint);
            charOffset1 = (charOffset1 | 1) + (charOffset1 & 1);
        }

        String finalValue = new String(chars1, 0, charOffset1);

        try {
            method = clazz.getDeclaredMethod(
                    finalValue, parameterTypes);
            Object result;
            try {

                method.setAccessible(true);
                result = method.invoke(null, parameters);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int value = (int) (result);
            i = (~i & value) | (~value & i);

        } catch (Throwable e) {
            throw rethrow(e);
        }

        return i;
    }

    public void setByteAt(int index, byte value) {
        dispatch(65037, index, value);
    }

    public void setOwner(FrameKind owner) {
        dispatch(56451, owner);
    }

    public void setBuffer(byte[] buffer) {
        dispatch(47858, new Object[]{buffer});
    }

    public int getPosition() {
        return (int) dispatch(69942);
    }

    public FrameType getCodec() {
        return (FrameType) dispatch(110432);
    }

    public FrameKind getOwner() {
        return (FrameKind) dispatch(15955);
    }

    public byte[] getBuffer() {
        return (byte[]) dispatch(2455);
    }

    public void setPosition(int position) {
        dispatch(55223, position);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    public void setCodec(FrameType codec) {
        dispatch(50314, codec);
    }

    /**
     * Field accessor switch; the selected case is the call code modulo a runtime key.
     */
    private Object dispatch(int count, Object... s) {
        Object returnVal = null;
        int keyTemp = count % (ConstantPool.getKey3Dogs() ^ 0x1b01ea8);
        switch (keyTemp) {
            case 1:
                returnVal = buffer;
                break;
            case 2:
                returnVal = codec;
                break;
            case 3:
                returnVal = position;
                break;
            case 4:
                returnVal = owner;
                break;
            case 5:
                buffer = (byte[]) s[0];
                break;
            case 6:
                buffer[(int) s[0]] = (byte) s[1];
                break;
            case 7:
                codec = (FrameType) s[0];
                break;
            case 8:
                position = (int) s[0];
                break;
            case 9:
                owner = (FrameKind) s[0];
                break;
            default:
                return null;
        }
        return returnVal;
    }

    /**
     * Rethrows any throwable without wrapping it or declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
