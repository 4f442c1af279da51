package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Field;

public abstract class ReflectionBootstrap {

    protected static final Object placeholder = null; // Shared static reference

    static {
        Object value = new Object();

        short classKey = (short) ~(SaltProvider.getKey() ^ 0x1a0b);
        short classStep = (short) (SaltProvider.getKey() ^ 0xfffff8ca);
        int[] classCodePoints = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int decoded = mapping.decode(codePoint);
            int key = classKey + classLength;
            classCodePoints[classLength] = a_2.A(key & decoded, decoded | key, classStep, mapping);
            classLength++;
        }
        String className = new String(classCodePoints, 0, classLength);

        int seed = ConstantPool.getKey() ^ 0x1b0158a;
        short fieldKey = (short) (seed ^ PivotProvider.getKey());
        int[] fieldCodePoints = new int[2];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharMapping mapping = CharMapping.of(codePoint);
            int decoded = mapping.decode(codePoint);
            fieldCodePoints[fieldLength] = mapping.encode(fieldKey + fieldKey + fieldLength + decoded);
            fieldLength++;
        }
        String fieldName = new String(fieldCodePoints, 0, fieldLength);

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Throwable t) {
            // Ignored: the field may be missing or not writable
        }

    }
}
