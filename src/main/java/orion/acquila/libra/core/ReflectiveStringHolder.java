/*
 * Keeps two strings in fields that are written and read only through reflection, with each class
 * and field name decoded at run time from a per-character key. The constructor decodes a class
 * name and a field name for each value, loads the class, opens the field and sets it on this
 * instance; each getter decodes its own names and reads the field back. A round trip works only
 * when a getter's names resolve to the same field the constructor wrote. Reflective failures are
 * swallowed, leaving the field at its default or making the getter return null.
 */
package orion.acquila.libra.core;

import java.lang.reflect.Field;

public class ReflectiveStringHolder {

    final FieldRegistry registry;
    /**
     * These fields are never assigned directly here; the constructor parameters shadow them and
     * reach them, if at all, through the reflective sets.
     */
    private String primaryValue;
    private String secondaryValue;

    public ReflectiveStringHolder(FieldRegistry registry, String primaryValue, String secondaryValue) {
        this.registry = registry;

        // decode the holder class name and the first field name
        short classKey = (short) (KeyTable.getKeyInt() ^ 0x5dcb);
        short classShift = (short) (KeyTable.getKeyInt() ^ 0xf49);
        int[] classChars = new int[25];
        CharStream classStream = new CharStream("");
        int classLength = 0;
        while (classStream.hasNext()) {
            int ch = classStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            // Each char is the codec value minus (key plus index) plus the shift; with key 10 and
            // shift 3, index 2 gets a net change of -12 + 3 = -9.
            classChars[classLength] = codec.fromValue(decoded - (classKey + classLength) + classShift);
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        String fieldName = TextDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x7197));
        try {
            Field value;
            final Class holderClass = Class.forName(className);
            value = holderClass.getDeclaredField(fieldName);
            value.setAccessible(true);
            // set needs the field to belong to this object's class or a superclass and to accept a
            // String; otherwise the exception lands in the catch below.
            value.set(this, primaryValue);
        } catch (Throwable exceptionLog) {
            // the field stays unset
        }

        // decode the holder class name and the second field name
        int hashKey = SimpleHash.getInt();
        short secondClassKey = (short) (hashKey ^ 0x3623);
        short secondClassShift = (short) (SimpleHash.getInt() ^ 0x3690);
        int[] secondClassChars = new int[25];
        CharStream secondClassStream = new CharStream("");
        int secondClassLength = 0;
        while (secondClassStream.hasNext()) {
            int ch = secondClassStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            // Here the key, the index and the shift are all added; with key 1 and shift 2, index 3
            // adds 6.
            secondClassChars[secondClassLength] = codec.fromValue(secondClassKey + secondClassLength + decoded + secondClassShift);
            secondClassLength++;
        }
        String secondClassName = new String(secondClassChars, 0, secondClassLength);
        int nameKey = KeyTable.getKeyInt();
        short nameShift = (short) (nameKey ^ 0x23fb);
        int[] nameChars = new int[2];
        CharStream nameStream = new CharStream("");
        int nameLength = 0;
        while (nameStream.hasNext()) {
            int ch = nameStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            // Field-name chars add three times nameShift plus the index, into a buffer with room
            // for two chars.
            nameChars[nameLength] = codec.fromValue(nameShift + nameShift + nameShift + nameLength + decoded);
            nameLength++;
        }
        String secondFieldName = new String(nameChars, 0, nameLength);
        try {
            Field value;
            final Class holderClass = Class.forName(secondClassName);
            value = holderClass.getDeclaredField(secondFieldName);
            value.setAccessible(true);
            value.set(this, secondaryValue);
        } catch (Throwable exceptionLog) {
            // the field stays unset
        }
    }

    public String getPrimaryValue() {
        int seed = SeedSource.getSeed() ^ 0xb820cd78;
        int salt = SaltSource.getSalt();
        short classKey = (short) (seed ^ salt);
        int salt2 = SaltSource.getSalt();
        short classStep = (short) ~(salt2 ^ 0x5977);
        int[] classChars = new int[25];
        CharStream classStream = new CharStream("");
        int classLength = 0;
        while (classStream.hasNext()) {
            int ch = classStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            int offset = classLength * classStep;
            // The index times the step is XORed with the key before subtracting; for step 4 and
            // key 1, index 3 subtracts 12 ^ 1 = 13.
            classChars[classLength] = codec.fromValue(decoded - (offset ^ classKey));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        short nameKey = (short) (KeyTable.getKeyInt() ^ 0xd2536d07 ^ KeyTable.getKeyInt());
        int[] nameChars = new int[2];
        CharStream nameStream = new CharStream("");
        int nameLength = 0;
        while (nameStream.hasNext()) {
            int ch = nameStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            short[] shifts = ShiftTable.values;
            // Shifts cycle through ShiftTable.values by index; with three entries, index 4 uses
            // shifts[1].
            short shift = shifts[nameLength % shifts.length];
            // That shift is XORed with twice the key plus the index, and the result is added to
            // the codec value.
            nameChars[nameLength] = codec.fromValue((shift ^ (nameKey + nameKey + nameLength)) + decoded);
            nameLength++;
        }
        String fieldName = new String(nameChars, 0, nameLength);
        Object stored = null;
        try {
            Field value;
            final Class holderClass = Class.forName(className);
            value = holderClass.getDeclaredField(fieldName);
            value.setAccessible(true);
            stored = value.get(this);
        } catch (Throwable exceptionLog) {
            // the value stays null
        }
        // The cast sits outside the try, so a stored non-String value throws ClassCastException to
        // the caller, while a failed lookup returns null.
        return (String) stored;
    }

    public String getSecondaryValue() {
        int seed = SeedSource.getSeed();
        short classKey = (short) (seed ^ 0x4af0);
        short classStep = (short) (SeedSource.getSeed() ^ 0x5e95);
        int[] classChars = new int[25];
        CharStream classStream = new CharStream("");
        int classLength = 0;
        while (classStream.hasNext()) {
            int ch = classStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            short[] shifts = ShiftTable.values;
            short shift = shifts[classLength % shifts.length];
            // The offset is (index * step + 2 * key) XOR the cycling shift; for step 2, key 1 and
            // shift 0, index 3 adds 8.
            int offset = (classLength * classStep + (classKey + classKey)) ^ shift;
            classChars[classLength] = codec.fromValue(offset + decoded);
            classLength++;
        }
        String className = new String(classChars, 0, classLength);
        int randomKey = RandomSource3.nextInt() ^ 0x690e150e;
        int poolKey = ConstantPool.getKey();
        short nameBase = (short) (poolKey ^ 0x7a8c);
        int poolKey2 = ConstantPool.getKey();
        short nameStep = (short) (randomKey ^ poolKey2);
        int[] nameChars = new int[2];
        CharStream nameStream = new CharStream("");
        int nameLength = 0;
        while (nameStream.hasNext()) {
            int ch = nameStream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            short[] shifts = ShiftTable.values;
            // Subtracts the cycling shift XOR (index * nameStep + nameBase), where nameStep comes
            // from a random value and a separate key read.
            nameChars[nameLength] = codec.fromValue(decoded - (shifts[nameLength % shifts.length] ^ (nameLength * nameStep + nameBase)));
            nameLength++;
        }
        String fieldName = new String(nameChars, 0, nameLength);
        Object stored = null;
        try {
            Field value;
            final Class holderClass = Class.forName(className);
            value = holderClass.getDeclaredField(fieldName);
            value.setAccessible(true);
            stored = value.get(this);
        } catch (Throwable exceptionLog) {
            // the value stays null
        }
        // As in getPrimaryValue, the result is null on any reflective failure, and a non-String
        // value throws ClassCastException.
        return (String) stored;
    }
}
