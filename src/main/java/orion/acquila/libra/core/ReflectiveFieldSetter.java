/*
 * Sets a static field of another class to a fresh Object once, when this class is initialized. The
 * static block decodes a class name and a field name from string literals, finds the field by
 * reflection, forces access and assigns it. Any failure during lookup or assignment is swallowed.
 */
package orion.acquila.libra.core;

import java.lang.reflect.Field;

/**
 * Base class whose static initializer sets a static field
 * reflectively when the class is loaded.
 */
public abstract class ReflectiveFieldSetter {

    protected static final Object nullValue = null;

    static {

        Object replacement = new Object();

        int classKey = KeySeed.value() ^ 0x142d18d8;
        short classOffset = (short) (KeySeed.value() ^ 0xffffeae5);
        int classKey2 = KeySeed.value();
        short classStep = (short) (classKey & ~classKey2 | ~classKey & classKey2);
        int[] classChars = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        // Each pass XORs the code point's value with classLength times classStep; the carry loop
        // then adds 1 to classLength. The decoded name must fit in 25 slots, because this loop
        // sits outside the try and an overflow would fail class initialization.
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            int scaled = classLength * classStep;
            classChars[classLength] = transform.fromValue(value - (~scaled & classOffset | ~classOffset & scaled));
            int carry = 1;
            while (carry != 0) {
                int sum = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = sum;
            }
        }
        String className = new String(classChars, 0, classLength);

        short fieldKey = (short) (PcgRandom.getInt() ^ 0x47df3e96 ^ PcgRandom.getInt());
        int[] fieldChars = new int[2];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] keys = ShortKeyTable.keys;
            // The inner carry loop adds value to mixed bit by bit. The index update below equals
            // fieldLength + 1, and the field name may hold at most 2 code points.
            int mixed = keys[fieldLength % keys.length] ^ fieldKey + fieldKey + fieldLength;
            while (value != 0) {
                int sum = mixed ^ value;
                value = (value & mixed) << 1;
                mixed = sum;
            }
            fieldChars[fieldLength] = transform.fromValue(mixed);
            fieldLength = (fieldLength | 1) + (fieldLength & 1);
        }
        String fieldName = new String(fieldChars, 0, fieldLength);

        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // A null receiver works only for a static field; for an instance field set throws, and
            // the catch swallows it.
            field.set(null, replacement);
        } catch (Throwable e) {

        }
    }



}
