/*
 * Holds three long values that are parsed from a string and printed back with decoded separators
 * between them. The string constructor splits on its separator taken literally, and any missing or
 * non-numeric part becomes 0. toString joins the three values with a separator decoded separately.
 * loadStatic is independent of the fields: it reads a static field, whose class and name are
 * decoded strings, by reflection.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * Holds three numbers parsed from a delimited string.
 */
public class ReflectLoader {

    public final long first;
    public final long second;
    public final long third;

    public ReflectLoader(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ReflectLoader(String descriptor) {
        // Pattern.quote makes any regex metacharacters in the separator match literally. split
        // also drops trailing empty parts, which then fall back to 0.
        String[] parts = splitDescriptor(decryptDescriptor(), descriptor);
        long parsedFirst = 0;
        if (parts.length >= 1) {
            // For example, parts ["5", "x"] give first 5, second 0 (parse failure) and third 0
            // (missing). Any parts after the third are ignored.
            try { parsedFirst = Long.parseLong(parts[0]); } catch (NumberFormatException e) { }
        }
        long parsedSecond = 0;
        if (parts.length >= 2) {
            try { parsedSecond = Long.parseLong(parts[1]); } catch (NumberFormatException e) { }
        }
        long parsedThird = 0;
        if (parts.length >= 3) {
            try { parsedThird = Long.parseLong(parts[2]); } catch (NumberFormatException e) { }
        }
        this.first = parsedFirst;
        this.second = parsedSecond;
        this.third = parsedThird;
    }

    /**
     * Each character's offset is reduced by the key plus its position before being mapped back.
     */
    private String decryptDescriptor() {
        int kt = RandomSource3.nextInt();
        short s1 = (short) ((~kt | 0xffffedfd) & (kt | 0x1202));
        int[] os = new int[1];
        int i = 0;
        StringCursor cursor = new StringCursor("");
        while (cursor.hasNext()) {
            int i1 = cursor.readChar();
            Strategy strategy = Strategy.forCode(i1);
            os[i] = strategy.mapChar(strategy.offsetOf(i1) - (s1 + i));
            i++;
        }
        return new String(os, 0, i);
    }

    private String[] splitDescriptor(String descriptor, String value) {
        return value.split(Pattern.quote(descriptor));
    }

    @Override
    public String toString() {
        int kt = RandomSource.nextInt2();
        int kt1 = (~kt | 0x3ae50bc1) & (0xc51af43e | kt);
        int kt2 = KeySource.getKey();
        short s4 = (short) ((kt1 & (~kt2)) | ((~kt1) & kt2));
        int[] os = new int[1];
        int i = 0;
        StringCursor cursor = new StringCursor("");
        while (cursor.hasNext()) {
            int i1 = cursor.readChar();
            Strategy strategy = Strategy.forCode(i1);
            os[i] = strategy.mapChar((s4 ^ i) + strategy.offsetOf(i1));
            i++;
        }
        String descriptor = new String(os, 0, i);
        // The text parses back to the same three values only if this separator equals the one the
        // constructor splits on.
        return first + descriptor + second + descriptor + third;
    }

    public static RuntimeHandle loadStatic() {
        int kt = RandomSource3.nextInt();
        int randomInt1 = ~kt & 0x690e2782 | 0x96f1d87d & kt;
        int randomInt2 = RandomSource3.nextInt();
        short s1 = (short) ((~randomInt1 | ~randomInt2) & (randomInt2 | randomInt1));
        int[] out = new int[25];
        int idx = 0;
        StringCursor cursor = new StringCursor("");
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            Strategy strategy = Strategy.forCode(c);
            out[idx] = PathIndexUtil.tjAtSumThree(s1, idx, strategy.offsetOf(c), strategy);
            idx++;
        }
        String className = new String(out, 0, idx);
        // The field name comes from loadStatic2, which builds it with its own keys.
        String fieldName = loadStatic2();
        Object value = null;
        try {
            // getDeclaredField finds only fields declared on that class itself, not inherited
            // ones. field.get(null) needs a static field; any failure is swallowed and leaves
            // value null.
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable t) {
            // a failed lookup leaves the result null
        }
        // This cast is outside the try, so a value of another type throws ClassCastException.
        return (RuntimeHandle) value;
    }

    private static String loadStatic2() {
        int kt = KeyTable.getKeyInt();
        int xorHigh = ~kt & 0x94f7aa17 | 0x6b0855e8 & kt;
        int kt3 = RandomSource.nextInt2();
        short s2 = (short) ((~xorHigh | ~kt3) & (kt3 | xorHigh));
        int kt4 = RandomSource.nextInt2();
        short s3 = (short) ((~kt4 | 0x35ce) & (kt4 | 0xffffca31));
        int[] out = new int[2];
        int idx = 0;
        StringCursor cursor = new StringCursor("");
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            Strategy strategy = Strategy.forCode(c);
            int decoded = strategy.offsetOf(c);
            out[idx] = strategy.mapChar(decoded - (s2 + idx) + s3);
            idx++;
        }
        return new String(out, 0, idx);
    }
}
