package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Field;

public final class ContextHolder {
    public static String tag;
    public static Object instance;
    public static Context appContext;

    // Clears a static field that is resolved reflectively by name.
    static {
        int seed = SaltSource.getKey();
        short key = (short) ((~seed | 0xffffc6bb) & (seed | 0x3944));
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short[] table = KeyTable.values;
            short tableKey = table[classLength % table.length];
            int shifted = key;
            int remaining = classLength;
            while (remaining != 0) {
                int partial = shifted ^ remaining;
                remaining = (remaining & shifted) << 1;
                shifted = partial;
            }
            classChars[classLength] = strategy.mapChar(offset - (~shifted & tableKey | ~tableKey & shifted));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        int baseSeed = CachedValue.getCachedValue();
        short base = (short) ((~baseSeed | 0xebd2e572) & (0x142d1a8d | baseSeed) ^ OffsetSource.getKey());
        short step = (short) (OffsetSource.getKey() ^ 0xffff9bcd);
        int[] fieldChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int code = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            fieldChars[fieldLength] = a_2.y(base, fieldLength, strategy.offsetOf(code), step, strategy);
            fieldLength = (fieldLength | 1) + (fieldLength & 1);
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        try {
            Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(null, null);
        } catch (Throwable e) {
        }
    }

    private ContextHolder() {
    }
}
