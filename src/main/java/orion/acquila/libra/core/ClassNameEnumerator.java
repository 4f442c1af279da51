package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

/**
 * Enumerates the canonical names of the declaring classes of the members kept
 * as keys in a static map field of a given class.
 */
public class ClassNameEnumerator implements Enumeration {
    public Iterator<String> iterator;
    public ArrayList<String> names;

    public ClassNameEnumerator() {
        int seed = ValueCache.getCachedValue();
        int key = ~seed & 0xebd2aec0 | 0x142d513f & seed;
        short offset = (short) (MersenneTwister.nextInt() ^ 0x6144);
        int mix = MersenneTwister.nextInt();
        short diff = (short) (key & ~mix | ~key & mix);
        StringCursor stringCursor1;
        stringCursor1 = new StringCursor("");
        int[] chars = new int[35];
        int charOffset = 0;
        Strategy strategy;
        while (stringCursor1.hasNext()) {
            int code = stringCursor1.readChar();
            strategy = Strategy.forCode(code);
            int codepoint = strategy.offsetOf(code);
            int decoded = PathIndexUtil.decodeAt(offset, charOffset, codepoint, diff, strategy);
            chars[charOffset] = decoded;
            charOffset = (charOffset | 1) + (charOffset & 1);

        }
        String className = new String(chars, 0, charOffset);
        collectClassNames(className);
    }

    public ClassNameEnumerator(String className) {
        collectClassNames(className);
    }

    /**
     * Reads a static field located by decoded class and field names; yields null on any failure.
     */
    public static FlagRegistry loadRegistry() {
        short offset = (short) ((RandomSource3.nextInt() ^ 0x690e25ee) ^ PcgRandom.getInt());
        StringCursor stringCursor1;
        stringCursor1 = new StringCursor("");
        int[] chars = new int[25];
        int charOffset = 0;
        while (stringCursor1.hasNext()) {
            int code = stringCursor1.readChar();
            Strategy strategy = Strategy.forCode(code);
            int codepoint = strategy.offsetOf(code);
            int decoded = (~charOffset & offset) | (~offset & charOffset);
            int plainChar = decoded;
            while (codepoint != 0) {
                int carry = plainChar ^ codepoint;
                codepoint = (plainChar & codepoint) << 1;
                plainChar = carry;
            }
            chars[charOffset] = strategy.mapChar(plainChar);
            charOffset++;
        }

        String instance = new String(chars, 0, charOffset);

        int key = PcgRandom.getInt() ^ 0xb820f4d0;
        int seed = ValueCache.getCachedValue();
        short offset2 = (short) (~seed & ~0x3b28 | 0x3b28 & seed);
        int seed2 = ValueCache.getCachedValue();
        short count = (short) (key & ~seed2 | ~key & seed2);
        StringCursor stringCursor2;
        stringCursor2 = new StringCursor("");
        int[] chars2 = new int[2];
        int charOffset2 = 0;
        Strategy strategy2;
        while (stringCursor2.hasNext()) {
            int code = stringCursor2.readChar();
            strategy2 = Strategy.forCode(code);
            int codepoint = strategy2.offsetOf(code);
            int decoded2 = offset2 + charOffset2 + codepoint;
            int plainChar = decoded2;
            int addend = count;
            while (addend != 0) {
                int carry = plainChar ^ addend;
                addend = (addend & plainChar) << 1;
                plainChar = carry;
            }
            chars2[charOffset2] = strategy2.mapChar(plainChar);
            charOffset2 = (charOffset2 | 1) + (charOffset2 & 1);
        }

        String instance2 = new String(chars2, 0, charOffset2);
        Class<?> clazz;

        Object ret = null;
        try {
            clazz = Class.forName(instance);
            Field field;
            field = clazz.getDeclaredField(instance2);
            field.setAccessible(true);
            ret = field.get(null);
        } catch (Throwable ex) {
        }
        return (FlagRegistry) ret;
    }

    /**
     * Fills {@link #names} from the member map of the named class; a missing class leaves it empty.
     */
    public void collectClassNames(String className) {
        names = new ArrayList<String>();
        Class<?> clazz;
        try {

            clazz = Class.forName(className);
            Field field;
            String ps;
            Map<Member, ?> map1;
            Map<Member, ?> map2;
            try {
                field = clazz.getDeclaredField(MethodNameDecoder.decodeString("", (short) (ValueCache.getCachedValue() ^ 0xffffc69e)));
            } catch (NoSuchFieldException ex) {
                // Fall back to a second field name
                short offset = (short) (SecureRng.nextInt3() ^ 0x3510);
                short diff = (short) (SecureRng.nextInt3() ^ 0xdd7);
                StringCursor stringCursor1;
                stringCursor1 = new StringCursor("");
                int[] chars = new int[21];
                int charOffset = 0;
                while (stringCursor1.hasNext()) {
                    int code = stringCursor1.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int codepoint = strategy.offsetOf(code);
                    int keyOffset = ReceiverRegistrar.keyTable[charOffset % (ReceiverRegistrar.keyTable).length];
                    int decoded = (keyOffset ^ charOffset * diff + offset + offset) + codepoint;
                    chars[charOffset] = strategy.mapChar(decoded);
                    charOffset = (charOffset | 1) + (charOffset & 1);

                }
                String payload = new String(chars, 0, charOffset);

                try {

                    field = clazz.getDeclaredField(payload);
                } catch (NoSuchFieldException e) {
                    throw new IllegalArgumentException();
                }
            }

            field.setAccessible(true);

            map1 = (Map<Member, ?>) field.get(field);

            map2 = map1;

            for (Member member : map2.keySet()) {
                ps = member.getDeclaringClass().getCanonicalName();
                names.add(ps);
            }
        } catch (ClassNotFoundException ex) {

        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage());
        }
        iterator = names.iterator();
    }

    @Override
    public String nextElement() {
        return iterator.next();
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }
}
