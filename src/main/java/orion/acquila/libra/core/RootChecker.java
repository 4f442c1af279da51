/*
 * Runs a series of device checks, each taking an int result and a JsonSettingsStore, OR-ing flag
 * bits into the result and, on a finding, writing one entry into the store under a key read from a
 * static field. Before any check runs, the static initializer calls no-argument static methods
 * found by name and stores their results in static fields. Every class, method, field, path and
 * command name is rebuilt one character at a time from a StringCursor, a per-character Strategy
 * and the *Key values, then resolved by reflection. runChecker and initHooks call checks
 * reflectively, and runChecker feeds each returned int into the next call. Every finding path here
 * sets bit 4 alongside its own bit.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CodePointMath;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.CRC32;


/**
 * Class, member, file and command names used here are decoded from encoded strings at runtime
 * and reached through reflection.
 */
public class RootChecker extends ReflectionBootstrap {
    /**
     * Set of HexBytes wrappers; whether two wrappers with equal bytes count as one member depends
     * on HexBytes' own equality and hashing, not on this class.
     */
    public static Set<HexBytes> signatures;
    /**
     * Array of HexBytes; emptySignatureArray hands out a new zero-length array of this element
     * type on each call.
     */
    public static HexBytes[] signatureArray;
    private static final Object sentinel = null;
    /**
     * Static int; reflection can fill an int field only by unboxing an Integer, which is what
     * Field.set does with the boxed values the initializer stores.
     */
    public static int primaryValue;
    public static Set<HexBytes> suspectSignatures;
    private static List<Class<?>> loadedClasses;
    public static int secondaryValue;
    public static final String[] searchTerms = null;
    public static byte[] payload;
    public static Set<HexBytes> blockedSignatures;
    /**
     * int array; loadCodes returns a new zero-length int array of this type on each call.
     */
    public static int[] codes;

    static {
        // Wraps all ten blocks. Failures in finding or calling a source method, or in casting its
        // result, reach rethrow and abort class initialization; the JVM reports a non-Error cause
        // as ExceptionInInitializerError, and later uses of the class in that loader then fail.
        // Only the final Field.set step of each block is tolerated when it fails.
        try {
            {
                // Every block follows one pattern: rebuild a class name, rebuild a no-argument
                // static method name, invoke that method, cast its result, rebuild an owner class
                // name and a field name, then store the result in that static field. The short
                // cast keeps only the low 16 bits of the key XOR, so higher bits in either operand
                // do not change the key.
                short classKey = (short) (BaseKey.value() ^ 0x664c);
                // The array length caps the name at 25 characters; a cursor yielding more would
                // throw ArrayIndexOutOfBoundsException, which the outer catch passes to rethrow.
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                // Each pass reads one character, lets Strategy.forCode pick the handler for its
                // code, turns it into an offset and stores the character made from that offset,
                // the key and the position. classLength is both the write index and the count used
                // when the name is built.
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // The key is split into an AND and an OR with the position; for a key of 10
                    // (binary 1010) at position 3 (binary 0011) the two arguments are 2 and 11, so
                    // each position gets its own pair.
                    classChars[classLength] = a_2.w(classKey & classLength, classKey | classLength, strategy.offsetOf(ch), strategy);
                    classLength++;
                }
                // Only the first classLength slots are passed on, so the unused tail of the
                // 25-slot array never reaches the name.
                Class sourceClass = a_2.g(classChars, 0, classLength);
                // The method name is capped at three characters by the array below; as with the
                // class name, more would throw and abort initialization.
                short methodKey = (short) (MixKey.value() ^ 0xd2531f6c ^ BaseKey.value());
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // The modulo wraps the position over KeyTable.table, so names longer than the
                    // table reuse its entries from the start; with a four-entry table, position 5
                    // reads entry 1.
                    short tableKey = KeyTable.table[methodLength % KeyTable.table.length];
                    // The table entry XOR (key + position) is subtracted from the offset; at
                    // position 0 this is just entry 0 XOR the key.
                    methodChars[methodLength] = strategy.mapChar(offset - (tableKey ^ (methodKey + methodLength)));
                    methodLength++;
                }
                // The resolved method is then invoked with a null receiver and no arguments, so it
                // has to be static and take no parameters, or Method.invoke throws.
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    // setAccessible lets the call reach non-public methods; without it such a
                    // target would throw IllegalAccessException.
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The raw cast checks only the outer type, not element types; a method returning
                // anything other than a HashSet throws ClassCastException here and aborts
                // initialization, unlike a failing Field.set further down.
                HashSet set = (HashSet) value;
                short ownerKey = (short) (MixKey.value() ^ 0x7f9b);
                short ownerStep = (short) (MixKey.value() ^ 0x56b7);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // The owner name's characters come from a_2.d with a key and step pair of
                    // their own; each loop's formula belongs to its own cursor data, so formulas
                    // cannot be swapped between loops.
                    ownerChars[ownerLength] = a_2.d(offset, ownerKey + ownerLength, ownerStep, strategy);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (SaltKey.value() ^ 0x4b63);
                short fieldStep = (short) (SaltKey.value() ^ 0x6862);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // The step is subtracted, so the shift is key + position - step; for key 10,
                    // step 4 and position 2 the offset moves by 8.
                    fieldChars[fieldLength] = strategy.mapChar(fieldKey + fieldLength + offset - fieldStep);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                // Finding and writing the field is the only failure this block tolerates: a
                // missing owner class, a missing field or an incompatible field type is swallowed
                // and the field keeps its value before the next block runs.
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    // Static field, so the instance argument of Field.set is null.
                    declaredField.set(null, set);
                } catch (Throwable e) {
                }
            }
            {
                // Second block: same pattern, but its result is cast to byte[], and the owner and
                // field names come from NameCodec.decode and LabelCodec.decode, each given a
                // single short key, instead of inline loops.
                short classKey = (short) (PadKey.value() ^ 0xffffa3fd);
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // The key is doubled before the position and offset are added; a key of 5 at
                    // position 3 shifts the offset by 13.
                    classChars[classLength] = strategy.mapChar(classKey + classKey + classLength + offset);
                    classLength++;
                }
                Class sourceClass = a_2.g(classChars, 0, classLength);
                short methodKey = (short) ~(ShiftKey.value() ^ 0x25b);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Here the tripled key is passed with the plain position; unlike the AND/OR
                    // split above, the key stays the same at every position and only the second
                    // argument changes.
                    methodChars[methodLength] = a_2.w(methodKey + methodKey + methodKey, methodLength, offset, strategy);
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A non-byte[] return throws ClassCastException and aborts initialization; a null
                // return passes the cast and null is what gets stored.
                byte[] bytes = (byte[]) value;
                String owner = NameCodec.decode("", (short) (PadKey.value() ^ 0xffffd6cf));
                String field = LabelCodec.decode("", (short) ~(ShiftKey.value() ^ 0x556f));
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, bytes);
                } catch (Throwable e) {
                }
            }
            {
                // Third block resolves its source class with Class.forName on a PairCodec result
                // built from two PadKey-derived keys, so an unknown name throws
                // ClassNotFoundException straight to the outer catch.
                int padKey = PadKey.value();
                Class sourceClass = Class.forName(PairCodec.decode("",
                        (short) (padKey ^ 0xffff9fd0), (short) (PadKey.value() ^ 0xffff8724)));
                short methodKey = (short) (SaltKey.value() ^ 0x76d7);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Position XOR key: at position 0 the key is unchanged, at position 1 its
                    // lowest bit flips, so neighbouring characters get shifts that differ by one.
                    methodChars[methodLength] = strategy.mapChar((methodLength ^ methodKey) + offset);
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The returned array is cast to HexBytes[]; an array of another component type
                // fails this cast even if its elements happen to be HexBytes.
                HexBytes[] items = (HexBytes[]) value;
                short ownerKey = (short) (MaskKey.value() ^ 0x7eb0);
                short ownerStep = (short) (MaskKey.value() ^ 0x1809);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Key, position and step are all added here, so the step only moves every
                    // character by the same amount; it does not vary with position.
                    ownerChars[ownerLength] = strategy.mapChar(ownerKey + ownerLength + offset + ownerStep);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (SaltKey.value() ^ 0x13ff);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Tripled key plus position; a key of 2 at position 1 shifts the offset by 7.
                    fieldChars[fieldLength] = strategy.mapChar(fieldKey + fieldKey + fieldKey + fieldLength + offset);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, items);
                } catch (Throwable e) {
                }
            }
            {
                // Fourth block, producing a HashSet like the first, with class and method loops
                // that both use KeyTable.
                short classKey = (short) (PadKey.value() ^ 0xffffd391);
                short classStep = (short) (PadKey.value() ^ 0xffffb812);
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[classLength % KeyTable.table.length];
                    // The mix is twice the key plus position times step; at position 0 the step
                    // term vanishes, so only the key and table entry 0 shape the first character.
                    int mix = classKey + classKey + classLength * classStep;
                    classChars[classLength] = strategy.mapChar((tableKey ^ mix) + offset);
                    classLength++;
                }
                Class sourceClass = a_2.g(classChars, 0, classLength);
                short methodKey = (short) (BlendKey.value() ^ 0x464c);
                short methodStep = (short) (BlendKey.value() ^ 0x219f);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[methodLength % KeyTable.table.length];
                    // Method characters subtract the table entry XOR (position times step + key),
                    // the mirror of the class loop, which adds its mix.
                    methodChars[methodLength] = strategy.mapChar(offset - (tableKey ^ (methodLength * methodStep + methodKey)));
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HashSet set = (HashSet) value;
                short ownerKey = (short) (PadKey.value() ^ 0xffffe541);
                short ownerStep = (short) ~(PadKey.value() ^ 0x4dd);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Position times step is XORed with the key before the subtraction; for step 3
                    // at position 2 the key is XORed with 6.
                    ownerChars[ownerLength] = strategy.mapChar(offset - ((ownerLength * ownerStep) ^ ownerKey));
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (PadKey.value() ^ 0xffff9b17);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[fieldLength % KeyTable.table.length];
                    // Twice the key plus position, XORed with a table entry, is added to the
                    // offset.
                    fieldChars[fieldLength] = strategy.mapChar(((fieldKey + fieldKey + fieldLength) ^ tableKey) + offset);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, set);
                } catch (Throwable e) {
                }
            }
            {
                // Fifth block, again producing a HashSet; its field name comes from
                // ShortCodec.decode rather than a loop.
                short classKey = (short) (SaltKey.value() ^ 0x2b46);
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // Position XOR key is subtracted here, the reverse direction of the additive
                    // XOR loops elsewhere.
                    classChars[classLength] = strategy.mapChar(strategy.offsetOf(ch) - (classLength ^ classKey));
                    classLength++;
                }
                Class sourceClass = a_2.g(classChars, 0, classLength);
                short methodKey = (short) (MixKey.value() ^ 0x3b1);
                short methodStep = (short) (MixKey.value() ^ 0x46cf);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // Position times step XOR key, added to the offset; the step term is zero at
                    // position 0.
                    methodChars[methodLength] = strategy.mapChar((methodLength * methodStep ^ methodKey) + strategy.offsetOf(ch));
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                HashSet set = (HashSet) value;
                short ownerKey = (short) (PadKey.value() ^ 0xffff9acb);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // Same AND/OR split of key and position as the first class loop, fed to a_2.w.
                    ownerChars[ownerLength] = a_2.w(ownerKey & ownerLength, ownerKey | ownerLength, strategy.offsetOf(ch), strategy);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                String field = ShortCodec.decode("", (short) (OffsetKey.value() ^ 0x17ad));
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, set);
                } catch (Throwable e) {
                }
            }
            {
                // Sixth block: class through DualKeyCodec and Class.forName, method name through
                // a_2.A, result an Integer.
                int padKey = PadKey.value();
                int padStep = PadKey.value();
                Class sourceClass = Class.forName(DualKeyCodec.decode("",
                        (short) (padKey ^ 0xffffc2ed), (short) (padStep ^ 0xffff992a)));
                short methodKey = (short) (BlendKey.value() ^ 0x3dfb);
                short methodStep = (short) (BlendKey.value() ^ 0x1aea);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    methodChars[methodLength] = a_2.A(methodKey + methodLength, offset, methodStep, strategy);
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Unboxing throws NullPointerException for a null return and ClassCastException
                // for a non-Integer, and either aborts initialization; Field.set then gets the
                // value re-boxed, which an int or Integer field accepts.
                int number = (Integer) value;
                short ownerKey = (short) (BaseKey.value() ^ 0x62b0);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    ownerChars[ownerLength] = strategy.mapChar(ownerKey + ownerKey + ownerLength + offset);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (MaskKey.value() ^ 0x171e);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = fieldKey + fieldKey + fieldKey;
                    // The tripled key is split into AND and OR with the position, like the other
                    // a_2.w loops but with a larger key.
                    fieldChars[fieldLength] = a_2.w(mix & fieldLength, mix | fieldLength, offset, strategy);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, number);
                } catch (Throwable e) {
                }
            }
            {
                // Seventh block: class name through a_2.v, method name through a plain key +
                // position shift, result an int[].
                short classKey = (short) (SaltKey.value() ^ 0x2cbc);
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    classChars[classLength] = a_2.v(classKey, classKey, classLength, strategy.offsetOf(ch), strategy);
                    classLength++;
                }
                Class sourceClass = a_2.g(classChars, 0, classLength);
                short methodKey = (short) (PadKey.value() ^ 0xffffae20);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    methodChars[methodLength] = strategy.mapChar(methodKey + methodLength + offset);
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A null return passes the cast and is stored as null; another array type fails
                // the cast.
                int[] values = (int[]) value;
                int offsetKey = OffsetKey.value();
                int offsetStep = OffsetKey.value();
                // The owner name comes from PairCodec with two keys both taken from OffsetKey.
                String owner = PairCodec.decode("", (short) (offsetKey ^ 0x5ba),
                        (short) (offsetStep ^ 0x4486));
                short fieldKey = (short) (SaltKey.value() ^ 0x365c);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    fieldChars[fieldLength] = strategy.mapChar((fieldKey ^ fieldLength) + offset);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, values);
                } catch (Throwable e) {
                }
            }
            {
                // Eighth block uses CodePointMath.mixedSum for class and method characters; its
                // result is an Integer like the sixth block's.
                short classKey = (short) (MaskKey.value() ^ 0x946);
                short classStep = (short) (MaskKey.value() ^ 0x2c39);
                int[] classChars = new int[25];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = classKey + classLength;
                    // The position-shifted key is combined with the offset by AND and OR before
                    // mixedSum, so the key, the position and the character itself all feed both
                    // arguments.
                    classChars[classLength] = CodePointMath.mixedSum(mix & offset, offset | mix, classStep, strategy);
                    classLength++;
                }
                Class sourceClass = a_2.g(classChars, 0, classLength);
                short methodKey = (short) (OffsetKey.value() ^ 0x6258);
                int[] methodChars = new int[3];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = methodKey + methodKey + methodKey;
                    methodChars[methodLength] = CodePointMath.mixedSum(mix & methodLength, mix | methodLength, offset, strategy);
                    methodLength++;
                }
                Method sourceMethod = a_2.p(methodChars, 0, methodLength, sourceClass, null);
                Object value;
                try {
                    sourceMethod.setAccessible(true);
                    value = sourceMethod.invoke(null, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int number = (Integer) value;
                short ownerKey = (short) (SaltKey.value() ^ 0x22d3);
                short ownerStep = (short) (SaltKey.value() ^ 0x6508);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[ownerLength % KeyTable.table.length];
                    int mix = ownerKey + ownerKey + ownerLength * ownerStep;
                    // The owner loop uses a table entry, twice the key and position times step, as
                    // in the fourth block's class loop.
                    ownerChars[ownerLength] = strategy.mapChar((tableKey ^ mix) + offset);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (BlendKey.value() ^ 0x1d21);
                short fieldStep = (short) (BlendKey.value() ^ 0x661);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[fieldLength % KeyTable.table.length];
                    fieldChars[fieldLength] = strategy.mapChar(offset - (tableKey ^ (fieldLength * fieldStep + fieldKey)));
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, number);
                } catch (Throwable e) {
                }
            }
            {
                // Ninth block calls no method: it stores a freshly made Object, so each class
                // initialization installs a new instance that only an identity comparison can
                // match.
                Object marker = new Object();
                short ownerKey = (short) (BaseKey.value() ^ 0x1c8d);
                short ownerStep = (short) (BaseKey.value() ^ 0xcae);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Owner characters: position times step, XORed with the key, subtracted from
                    // the offset.
                    ownerChars[ownerLength] = strategy.mapChar(offset - ((ownerLength * ownerStep) ^ ownerKey));
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (ShiftKey.value() ^ 0xffffa340);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[fieldLength % KeyTable.table.length];
                    // Field characters: table entry XOR (twice the key + position), added to the
                    // offset.
                    fieldChars[fieldLength] = strategy.mapChar((tableKey ^ (fieldKey + fieldKey + fieldLength)) + offset);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    declaredField.set(null, marker);
                } catch (Throwable e) {
                }
            }
            {
                // Tenth block builds five terms and stores them as one String[]. The fourth and
                // fifth terms are built first but placed last in the array, so the array order,
                // not the build order, decides each term's index.
                short fourthKey = (short) (OffsetKey.value() ^ 0x6b31);
                // Capacity five caps the fourth term at five characters; the first term has the
                // same cap and the second has eight.
                int[] fourthChars = new int[5];
                StringCursor fourthCursor = new StringCursor("");
                int fourthLength = 0;
                while (fourthCursor.hasNext()) {
                    int ch = fourthCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    fourthChars[fourthLength] = strategy.mapChar(strategy.offsetOf(ch) - (fourthKey ^ fourthLength));
                    fourthLength++;
                }
                String fourthTerm = new String(fourthChars, 0, fourthLength);
                int blendKey = BlendKey.value();
                // The fifth term comes from SplitKeyCodec with two BlendKey-derived keys.
                String fifthTerm = SplitKeyCodec.decode("", (short) (blendKey ^ 0x5188),
                        (short) (BlendKey.value() ^ 0x7412));
                short firstKey = (short) (ShiftKey.value() ^ 0xffffb015);
                int[] firstChars = new int[5];
                StringCursor firstCursor = new StringCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int ch = firstCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Key plus position is subtracted, so each later character is shifted one step
                    // further than the one before.
                    firstChars[firstLength] = strategy.mapChar(offset - (firstKey + firstLength));
                    firstLength++;
                }
                String firstTerm = new String(firstChars, 0, firstLength);
                short secondKey = (short) (ShiftKey.value() ^ 0xffffc515);
                int[] secondChars = new int[8];
                StringCursor secondCursor = new StringCursor("");
                int secondLength = 0;
                while (secondCursor.hasNext()) {
                    int ch = secondCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[secondLength % KeyTable.table.length];
                    secondChars[secondLength] = strategy.mapChar(offset - (tableKey ^ (secondKey + secondLength)));
                    secondLength++;
                }
                // Index order is first, second, the DualKeyCodec term, fourth, fifth; code that
                // reads the stored array by index relies on this order.
                String[] terms = {firstTerm, new String(secondChars, 0, secondLength),
                        DualKeyCodec.decode("", (short) (ShiftKey.value() ^ 0xffffee43), (short) (ShiftKey.value() ^ 0xffffc134)),
                        fourthTerm, fifthTerm};
                short ownerKey = (short) (MixKey.value() ^ 0x6a59);
                short ownerStep = (short) (MixKey.value() ^ 0x56de);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasNext()) {
                    int ch = ownerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // The owner name uses a_2.c with the key, the position, the offset and a step,
                    // a five-argument form not used elsewhere in this block.
                    ownerChars[ownerLength] = a_2.c(ownerKey, ownerLength, strategy.offsetOf(ch), ownerStep, strategy);
                    ownerLength++;
                }
                String owner = new String(ownerChars, 0, ownerLength);
                short fieldKey = (short) (SaltKey.value() ^ 0x23c);
                int[] fieldChars = new int[2];
                StringCursor fieldCursor = new StringCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasNext()) {
                    int ch = fieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    fieldChars[fieldLength] = strategy.mapChar(fieldKey + fieldKey + fieldLength + offset);
                    fieldLength++;
                }
                String field = new String(fieldChars, 0, fieldLength);
                try {
                    Field declaredField = Class.forName(owner).getDeclaredField(field);
                    declaredField.setAccessible(true);
                    // terms is stored whole, so it is this array object, not a copy, that ends up
                    // in the field.
                    declaredField.set(null, terms);
                } catch (Throwable e) {
                }
            }
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave the initializer unchanged; the
            // throw keyword only tells the compiler the path ends, since rethrow never returns
            // normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns resourceBytes' array. The allocation before it is sized from SaltKey XOR a mask, so
     * a negative size throws NegativeArraySizeException before resourceBytes is called.
     */
    public static byte[] loadResource() {
        int key = SaltKey.value();
        byte[] padding = new byte[key ^ 0x690e3924];
        return resourceBytes();
    }

    /**
     * Builds one HashSet from four sources in fixed order: LookupSupport.addHashed with
     * hashSourceBytes, LookupSupport.addUnique with entrySourceBytes, then the two signature
     * arrays, each wrapped in one HexBytes. Both LookupSupport calls receive the set itself, so
     * anything they add is in the returned set.
     */
    public static HashSet buildSignatureSet() {
        HashSet set = new HashSet<>();
        byte[] padding = new byte[BlendKey.value() ^ 0x6b0855db];
        // The int addHashed returns sizes the next allocation; a negative XOR result throws
        // NegativeArraySizeException and the set is never returned. The same holds for addUnique's
        // result one line later.
        int hashed = LookupSupport.addHashed(hashSourceBytes(), set);
        byte[] padding1 = new byte[hashed ^ 0xd2537349];
        int unique = LookupSupport.addUnique(entrySourceBytes(), set);
        byte[] padding2 = new byte[unique ^ 0x47df57e4];
        byte[] first = firstSignatureBytes();
        // If HexBytes treats equal contents as equal, adding a second signature identical to an
        // earlier entry leaves the set size unchanged.
        set.add(new HexBytes(first));
        byte[] second = secondSignatureBytes();
        set.add(new HexBytes(second));
        return set;
    }

    /**
     * A new array is made on every call, so a HexBytes built from it never shares storage with a
     * later call's result.
     */
    public static byte[] firstSignatureBytes() {
        return new byte[]{};
    }

    /**
     * Reads two Integers and an int[] from static fields found by name, passes them with result
     * and store to a ScanThread, waits for it and returns its result with bit 2 set. When
     * PersistListTask.isAvailable() is true it returns result unchanged; that is the only path
     * here that leaves bit 2 out.
     */
    public static int runScanThread(int result, JsonSettingsStore store) {
        if (PersistListTask.isAvailable()) {
            return result;
        }
        short ownerKey = (short) (PadKey.value() ^ 0xffff9a30);
        short ownerStep = (short) (PadKey.value() ^ 0xffffa655);
        int[] ownerChars = new int[25];
        StringCursor ownerCursor = new StringCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
            int ch = ownerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            int mix = ownerKey + ownerLength;
            // The key + position mix and the offset are combined by AND and OR before a_2.A, so
            // the character value feeds both arguments.
            ownerChars[ownerLength] = a_2.A(mix & offset, offset | mix, ownerStep, strategy);
            ownerLength++;
        }
        String owner = new String(ownerChars, 0, ownerLength);
        short fieldKey = (short) (BaseKey.value() ^ 0x6f69);
        int[] fieldChars = new int[2];
        StringCursor fieldCursor = new StringCursor("");
        int fieldLength = 0;
        while (fieldCursor.hasNext()) {
            int ch = fieldCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            fieldChars[fieldLength] = strategy.mapChar(fieldKey + fieldKey + fieldLength + offset);
            fieldLength++;
        }
        String field = new String(fieldChars, 0, fieldLength);
        Object rangesValue = null;
        Object firstValue = null;
        try {
            Field declaredField = Class.forName(owner).getDeclaredField(field);
            declaredField.setAccessible(true);
            // firstValue stays null if the class or field cannot be found; the empty catch defers
            // that failure to the unboxing below.
            firstValue = declaredField.get(null);
        } catch (Throwable e) {
        }
        int first;
        try {
            // Unboxing null throws NullPointerException and a non-Integer throws
            // ClassCastException; both end the method with bit 2 set and no scan. Example: result
            // 8 with the field missing returns 10.
            first = (Integer) firstValue;
        } catch (Exception e) {
            return result | 2;
        }
        // The second owner comes from FieldNameCodec, with its field name built inline just after.
        String secondOwner = FieldNameCodec.decode("", (short) (SaltKey.value() ^ 0x481b));
        short secondKey = (short) (BaseKey.value() ^ 0x76e3);
        int[] secondChars = new int[2];
        StringCursor secondCursor = new StringCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Twice the key plus position is subtracted from the offset.
            secondChars[secondLength] = strategy.mapChar(offset - (secondKey + secondKey + secondLength));
            secondLength++;
        }
        String secondField = new String(secondChars, 0, secondLength);
        Object secondValue = null;
        try {
            Field declaredField = Class.forName(secondOwner).getDeclaredField(secondField);
            declaredField.setAccessible(true);
            secondValue = declaredField.get(null);
        } catch (Throwable e) {
        }
        int second;
        try {
            // Same rule as the first value: a missing or non-Integer second value returns result |
            // 2 before any thread starts.
            second = (Integer) secondValue;
        } catch (Exception e) {
            return result | 2;
        }
        short rangesOwnerKey = (short) (PadKey.value() ^ 0xffffeac7);
        int[] rangesOwnerChars = new int[25];
        StringCursor rangesOwnerCursor = new StringCursor("");
        int rangesOwnerLength = 0;
        while (rangesOwnerCursor.hasNext()) {
            int ch = rangesOwnerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            rangesOwnerChars[rangesOwnerLength] = strategy.mapChar(rangesOwnerKey + rangesOwnerLength + offset);
            rangesOwnerLength++;
        }
        String rangesOwner = new String(rangesOwnerChars, 0, rangesOwnerLength);
        short rangesFieldKey = (short) (OffsetKey.value() ^ 0x798f);
        short rangesFieldStep = (short) (OffsetKey.value() ^ 0x5abb);
        int[] rangesFieldChars = new int[2];
        StringCursor rangesFieldCursor = new StringCursor("");
        int rangesFieldLength = 0;
        while (rangesFieldCursor.hasNext()) {
            int ch = rangesFieldCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Field name characters come from a_2.z with the offset, the key + position and a
            // step.
            rangesFieldChars[rangesFieldLength] = a_2.z(offset, rangesFieldKey + rangesFieldLength, rangesFieldStep, strategy);
            rangesFieldLength++;
        }
        String rangesField = new String(rangesFieldChars, 0, rangesFieldLength);
        try {
            Field declaredField = Class.forName(rangesOwner).getDeclaredField(rangesField);
            declaredField.setAccessible(true);
            // A failed lookup here is not an early exit: casting null to int[] succeeds, so the
            // ScanThread is built with null ranges.
            rangesValue = declaredField.get(null);
        } catch (Throwable e) {
        }
        try {
            int[] ranges = (int[]) rangesValue;
            ScanThread thread = new ScanThread(result, store, first, second, ranges);
            // 10 is Thread.MAX_PRIORITY. start() followed at once by join() makes the caller wait
            // for the whole scan, so the work runs on another thread while this method still
            // behaves synchronously.
            thread.setPriority(10);
            thread.start();
            thread.join();
            // result() is read only after join returns. If join is interrupted or anything in the
            // block throws, result keeps its entry value and the catch drops the exception.
            result = thread.result();
        } catch (Exception e) {
        }
        return result | 2;
    }

    /**
     * Returns a new zero-length array on every call, so a loop over it does nothing.
     */
    public static int[] loadCodes() {
        return new int[0];
    }

    /**
     * New array on every call; buildSuspectSet wraps it as the second entry.
     */
    public static byte[] secondSuspectBytes() {
        return new byte[]{};
    }

    /**
     * Runs a command through OutputReader.readLines and returns the trimmed text after the
     * separator on the first line whose lowercase form CodeMatch.matchesCodes accepts. Returns
     * null when readLines gives null or no line is accepted; the match characters are rebuilt on
     * every line before the test.
     */
    public static String readDeviceProperty() {
        int padKey = PadKey.value();
        short commandKey = (short) (padKey ^ 0x3ae54b02 ^ PadKey.value());
        // The command name is capped at 17 characters by this array.
        int[] commandChars = new int[17];
        StringCursor commandCursor = new StringCursor("");
        int commandLength = 0;
        while (commandCursor.hasNext()) {
            int ch = commandCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            commandChars[commandLength] = a_2.w(commandKey & commandLength, commandKey | commandLength, strategy.offsetOf(ch), strategy);
            commandLength++;
        }
        String[] lines = OutputReader.readLines(new String(commandChars, 0, commandLength));
        if (lines != null) {
            int length = lines.length;
            // The loop stops at the first accepted line, so later lines that would also match are
            // never read.
            for (int index = 0; index < length; index++) {
                String line = lines[index];
                String lowerLine = line.toLowerCase();
                short matchKey = (short) (BlendKey.value() ^ 0x7df4);
                int[] matchChars = new int[4];
                StringCursor matchCursor = new StringCursor("");
                int matchLength = 0;
                while (matchCursor.hasNext()) {
                    int ch = matchCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    short tableKey = KeyTable.table[matchLength % KeyTable.table.length];
                    matchChars[matchLength] = strategy.mapChar(offset - (tableKey ^ (matchKey + matchLength)));
                    matchLength++;
                }
                // The match runs on the lowercased line, while the value is cut from the original
                // line, so the returned text keeps its case.
                if (CodeMatch.matchesCodes(0, matchLength, lowerLine, matchChars)) {
                    short separatorKey = (short) (SaltKey.value() ^ 0x32f7);
                    short separatorStep = (short) (SaltKey.value() ^ 0x609f);
                    int[] separatorChars = new int[1];
                    StringCursor separatorCursor = new StringCursor("");
                    int separatorLength = 0;
                    while (separatorCursor.hasNext()) {
                        int ch = separatorCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        separatorChars[separatorLength] = a_2.d(offset, separatorKey + separatorLength, separatorStep, strategy);
                        separatorLength++;
                    }
                    // The separator array holds a single character, and the value starts one past
                    // its first occurrence; with the separator at index 4 the value starts at
                    // index 5. If it is absent, indexOf gives -1 and substring(0) returns the
                    // whole line, trimmed.
                    int indexOf = line.indexOf(new String(separatorChars, 0, separatorLength));
                    return line.substring(indexOf + 1).trim();
                }
            }
        }
        return null;
    }

    /**
     * Returns the same fixed int on every call, whatever the key classes hold.
     */
    public static int constantValue() {
        return 10139;
    }

    /**
     * New array on every call; buildSuspectSet wraps it as the third entry.
     */
    public static byte[] thirdSuspectBytes() {
        return new byte[]{};
    }

    /**
     * Returns TagCodec.decode for a key mixed from ShiftKey, a mask and OffsetKey; the short cast
     * keeps only the low 16 bits of that mix.
     */
    public static String getAppTag() {
        int shiftKey = ShiftKey.value();
        return TagCodec.decode("",
                (short) (shiftKey ^ 0xebd29474 ^ OffsetKey.value()));
    }

    /**
     * Gets a value from readDeviceProperty, places it between a rebuilt prefix and suffix to form
     * a command, and scans that command's output. A line counts when its lowercase form holds the
     * marker, the text after the separator lacks the filter text and CodeMatch rejects it; the
     * first such line adds 36 and writes one entry. A null property skips the scan, and every
     * return adds bit 2.
     */
    public static int checkPropertyListing(int result, JsonSettingsStore store) {
        String property = readDeviceProperty();
        if (property != null) {
            StringBuilder builder = new StringBuilder();
            short prefixKey = (short) (MixKey.value() ^ 0x2ece);
            int[] prefixChars = new int[6];
            StringCursor prefixCursor = new StringCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                prefixChars[prefixLength] = strategy.mapChar(prefixKey + prefixKey + prefixKey + prefixLength + offset);
                prefixLength++;
            }
            // The property goes into the command verbatim, so whatever it contains becomes part of
            // the command string.
            StringBuilder command = builder.append(new String(prefixChars, 0, prefixLength)).append(property);
            int suffixMask = BaseKey.value() ^ 0x395057cb;
            short suffixKey = (short) (suffixMask ^ MixKey.value());
            short suffixStep = (short) (MixKey.value() ^ 0x60c5);
            int[] suffixChars = new int[7];
            StringCursor suffixCursor = new StringCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[suffixLength % KeyTable.table.length];
                // The suffix mix is position times step plus twice the key, XORed with a table
                // entry, then added to the offset.
                suffixChars[suffixLength] = strategy.mapChar((tableKey ^ (suffixLength * suffixStep + (suffixKey + suffixKey))) + offset);
                suffixLength++;
            }
            String[] lines = OutputReader.readLines(command.append(new String(suffixChars, 0, suffixLength)).toString());
            if (lines != null) {
                for (String line : lines) {
                    String lowerLine = line.toLowerCase();
                    int markerMask = OffsetKey.value() ^ 0xb820896f;
                    int padKey = PadKey.value();
                    // The marker test uses the lowercased line, while the split below works on the
                    // original line.
                    if (lowerLine.contains(MarkerCodec.decode("", (short) (padKey ^ 0xffffd5b8),
                            (short) (markerMask ^ PadKey.value())))) {
                        int separatorMask = ShiftKey.value() ^ 0xebd2f854;
                        int separatorStepMask = SaltKey.value() ^ 0x690e5053;
                        short separatorKey = (short) (separatorMask ^ MixKey.value());
                        short separatorStep = (short) (separatorStepMask ^ MixKey.value());
                        int[] separatorChars = new int[1];
                        StringCursor separatorCursor = new StringCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int ch = separatorCursor.readChar();
                            Strategy strategy = Strategy.forCode(ch);
                            int offset = strategy.offsetOf(ch);
                            separatorChars[separatorLength] = strategy.mapChar(offset - (separatorKey ^ (separatorLength * separatorStep)));
                            separatorLength++;
                        }
                        // split treats the separator as a regular expression, and index 1 needs at
                        // least two parts; a marked line with no separator throws
                        // ArrayIndexOutOfBoundsException out of the method, since no catch
                        // surrounds it.
                        String value = line.split(new String(separatorChars, 0, separatorLength))[1].trim();
                        // Both the filter test and the CodeMatch test below run on the lowercased
                        // value, so case differences cannot decide them.
                        if (!value.toLowerCase()
                                .contains(FilterCodec.decode("", (short) (BaseKey.value() ^ 0x39501dbb ^ OffsetKey.value())))) {
                            String lowerValue = value.toLowerCase();
                            int matchMask = PadKey.value() ^ 0x3ae54d55;
                            short matchKey = (short) (matchMask ^ PadKey.value());
                            int[] matchChars = new int[4];
                            StringCursor matchCursor = new StringCursor("");
                            int matchLength = 0;
                            while (matchCursor.hasNext()) {
                                int ch = matchCursor.readChar();
                                Strategy strategy = Strategy.forCode(ch);
                                matchChars[matchLength] = strategy.mapChar(strategy.offsetOf(ch) - (matchLength ^ matchKey));
                                matchLength++;
                            }
                            if (!CodeMatch.matchesCodes(0, matchLength, lowerValue, matchChars)) {
                                // 36 is 32 | 4, so bit 4, the bit initHooks tests, is set together
                                // with this check's own bit 32.
                                result = result | 36;
                                short keyOwnerKey = (short) (SaltKey.value() ^ 0x1910);
                                short keyOwnerStep = (short) (SaltKey.value() ^ 0x1f6d);
                                int[] keyOwnerChars = new int[25];
                                StringCursor keyOwnerCursor = new StringCursor("");
                                int keyOwnerLength = 0;
                                while (keyOwnerCursor.hasNext()) {
                                    int ch = keyOwnerCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    // Position times step XOR key, added to the offset; the step
                                    // term is zero at position 0.
                                    keyOwnerChars[keyOwnerLength] = strategy.mapChar((keyOwnerLength * keyOwnerStep ^ keyOwnerKey) + offset);
                                    keyOwnerLength++;
                                }
                                String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
                                int mixKey = MixKey.value();
                                short keyFieldKey = (short) (mixKey ^ 0x2dacab36 ^ ShiftKey.value());
                                int[] keyFieldChars = new int[2];
                                StringCursor keyFieldCursor = new StringCursor("");
                                int keyFieldLength = 0;
                                while (keyFieldCursor.hasNext()) {
                                    int ch = keyFieldCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    keyFieldChars[keyFieldLength] = a_2.w(keyFieldKey, keyFieldLength, strategy.offsetOf(ch), strategy);
                                    keyFieldLength++;
                                }
                                String keyField = new String(keyFieldChars, 0, keyFieldLength);
                                Object key = null;
                                try {
                                    Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                                    declaredField.setAccessible(true);
                                    key = declaredField.get(null);
                                } catch (Throwable e) {
                                }
                                // key stays null if its owner or field cannot be found, and lookup
                                // then receives null; what follows depends on JsonSettingsStore.
                                JsonFieldWriter writer = store.lookup((StoreKey) key);
                                short entryOwnerKey = (short) (MaskKey.value() ^ 0x2343);
                                int[] entryOwnerChars = new int[25];
                                StringCursor entryOwnerCursor = new StringCursor("");
                                int entryOwnerLength = 0;
                                while (entryOwnerCursor.hasNext()) {
                                    int ch = entryOwnerCursor.readChar();
                                    Strategy strategy = Strategy.forCode(ch);
                                    int offset = strategy.offsetOf(ch);
                                    short tableKey = KeyTable.table[entryOwnerLength % KeyTable.table.length];
                                    entryOwnerChars[entryOwnerLength] = strategy.mapChar(offset - (tableKey ^ (entryOwnerKey + entryOwnerLength)));
                                    entryOwnerLength++;
                                }
                                String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
                                int entryKey = PadKey.value();
                                int entryStep = PadKey.value();
                                // The entry field name comes from DualKeyCodec; the second key is
                                // bit-inverted with ~ before the short cast.
                                String entryField = DualKeyCodec.decode("", (short) (entryKey ^ 0xffffd1df),
                                        (short) ~(entryStep ^ 0x5781));
                                Object entry = null;
                                try {
                                    Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                                    declaredField.setAccessible(true);
                                    entry = declaredField.get(null);
                                } catch (Throwable e) {
                                }
                                // putArray gets the resolved entry and a null value. The break
                                // ends the scan after the first counted line, so one run writes at
                                // most one entry.
                                writer.putArray((StoreEntry) entry, null);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Bit 2 is added whether or not a property was found or a line counted.
        return result | 2;
    }

    /**
     * Unless PersistListTask.isAvailable() is true, makes a new JsonSettingsStore, calls a static
     * method found by name with 0 and that store, and reads one of two static fields depending on
     * bit 4 of the returned int. Lookup and invocation failures reach the caller, with
     * InvocationTargetException unwrapped to its cause.
     */
    public static void initHooks() throws Throwable {
        if (PersistListTask.isAvailable()) {
            return;
        }
        JsonSettingsStore store = new JsonSettingsStore();
        int shiftKey = ShiftKey.value();
        short classKey = (short) (BaseKey.value() ^ 0xebd);
        short classStep = (short) (shiftKey ^ 0xebd2ed2f ^ BaseKey.value());
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Class characters come from a_2.A with key + position, the offset and a step mixed
            // from ShiftKey and BaseKey.
            classChars[classLength] = a_2.A(classKey + classLength, offset, classStep, strategy);
            classLength++;
        }
        Class targetClass = a_2.g(classChars, 0, classLength);
        Class[] parameterTypes = new Class[2];
        parameterTypes[0] = int.class;
        int storeMask = MaskKey.value() ^ 0xfe4ff17a;
        short storeKey = (short) (storeMask ^ PadKey.value());
        int[] storeChars = new int[25];
        StringCursor storeCursor = new StringCursor("");
        int storeLength = 0;
        while (storeCursor.hasNext()) {
            int ch = storeCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            // The store parameter's class name uses CodePointMath.keyedSum with the key passed
            // twice, the position and the offset.
            storeChars[storeLength] = CodePointMath.keyedSum(storeKey, storeKey, storeLength, strategy.offsetOf(ch), strategy);
            storeLength++;
        }
        // The second parameter type is a class resolved by name, so getDeclaredMethod finds the
        // target only if this is the exact class it declares; any other class gives
        // NoSuchMethodException.
        parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
        // 0 is boxed to Integer, which Method.invoke unboxes for the int parameter, and the store
        // is the new instance made above.
        Object[] args = {0, store};
        short methodKey = (short) (SaltKey.value() ^ 0x72f5);
        int[] methodChars = new int[2];
        StringCursor methodCursor = new StringCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Three times the key plus position is subtracted; a key of 4 at position 1 shifts the
            // offset back by 13.
            methodChars[methodLength] = strategy.mapChar(offset - (methodKey + methodKey + methodKey + methodLength));
            methodLength++;
        }
        // Unlike the initializer, this lookup calls getDeclaredMethod directly with the two
        // parameter types, so overloads with other parameter lists are not chosen.
        Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
        Object invoked;
        try {
            declaredMethod.setAccessible(true);
            invoked = declaredMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Every finding path in this class ORs 4 with its own bit (36, 0xc, 0x45, 0x804, 0x14,
        // 0x204), so for a callee that does the same, a set bit 4 means at least one finding.
        // Example: 0x804 & 4 is 4, which takes the first branch.
        if ((((Integer) invoked).intValue() & 4) > 0) {
            short ownerKey = (short) (BaseKey.value() ^ 0x7e86);
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int ch = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = ownerKey + ownerKey;
                ownerChars[ownerLength] = a_2.w(mix & ownerLength, mix | ownerLength, offset, strategy);
                ownerLength++;
            }
            String owner = new String(ownerChars, 0, ownerLength);
            short fieldKey = (short) (MaskKey.value() ^ 0x2888);
            int[] fieldChars = new int[2];
            StringCursor fieldCursor = new StringCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasNext()) {
                int ch = fieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                fieldChars[fieldLength] = strategy.mapChar(fieldKey + fieldLength + offset);
                fieldLength++;
            }
            // readStaticField gets the field name as the raw character array with start 0 and
            // length, not as a String, plus the owner name.
            LookupSupport.readStaticField(0, fieldLength, owner, fieldChars);
        } else {
            short ownerKey = (short) (PadKey.value() ^ 0xffffc5ad);
            short ownerStep = (short) ~(PadKey.value() ^ 0x7a7b);
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int ch = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // Key plus position is subtracted and the step added back, so each character moves
                // by offset - key - position + step.
                ownerChars[ownerLength] = strategy.mapChar(offset - (ownerKey + ownerLength) + ownerStep);
                ownerLength++;
            }
            String owner = new String(ownerChars, 0, ownerLength);
            short fieldKey = (short) (PadKey.value() ^ 0xffffce8e);
            int[] fieldChars = new int[2];
            StringCursor fieldCursor = new StringCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasNext()) {
                int ch = fieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                fieldChars[fieldLength] = strategy.mapChar((fieldLength ^ fieldKey) + offset);
                fieldLength++;
            }
            // Same call as the other branch, with an owner and field built from PadKey keys
            // instead.
            LookupSupport.readStaticField(0, fieldLength, owner, fieldChars);
        }
    }

    /**
     * Lists a directory, builds byte patterns from String[] static fields, then for each
     * subdirectory whose name parses as an int, scans a named child file with scanFile. Returns
     * result | 2 whether or not any file was scanned.
     */
    public static int scanFileList(int result, JsonSettingsStore e_store) {
        short dirKey = (short) (MaskKey.value() ^ 0x100);
        int[] dirChars = new int[5];
        StringCursor dirCursor = new StringCursor("");
        int dirLength = 0;
        while (dirCursor.hasNext()) {
            int ch = dirCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short tableKey = KeyTable.table[dirLength % KeyTable.table.length];
            // The directory path is capped at five characters and uses a table entry XOR (twice
            // the key + position).
            dirChars[dirLength] = strategy.mapChar((tableKey ^ (dirKey + dirKey + dirLength)) + offset);
            dirLength++;
        }
        String dirPath = new String(dirChars, 0, dirLength);
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read; the check
        // then returns result | 2 at once without scanning.
        if (files == null) {
            return result | 2;
        }
        short countOwnerKey = (short) (BaseKey.value() ^ 0x2336);
        int[] countOwnerChars = new int[25];
        StringCursor countOwnerCursor = new StringCursor("");
        int countOwnerLength = 0;
        while (countOwnerCursor.hasNext()) {
            int ch = countOwnerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            countOwnerChars[countOwnerLength] = strategy.mapChar(strategy.offsetOf(ch) - (countOwnerKey ^ countOwnerLength));
            countOwnerLength++;
        }
        String countOwner = new String(countOwnerChars, 0, countOwnerLength);
        short countFieldKey = (short) (OffsetKey.value() ^ 0x3045);
        int offsetKey = OffsetKey.value();
        String countField = SplitKeyCodec.decode("", countFieldKey, (short) (offsetKey ^ 0x1aea));
        Object countValue = null;
        try {
            Field declaredField = Class.forName(countOwner).getDeclaredField(countField);
            declaredField.setAccessible(true);
            countValue = declaredField.get(null);
        } catch (Throwable e) {
        }
        // patterns is sized from the count field's String[] length; if that lookup failed, the
        // cast of null succeeds and .length throws NullPointerException out of the method.
        HexBytes[] patterns = new HexBytes[((String[]) countValue).length];
        int index = 0;
        // Each pass re-resolves the limit field and the terms field by name. The loop ends when
        // index reaches the limit array's length, which must not exceed patterns' length, or the
        // store into patterns throws ArrayIndexOutOfBoundsException.
        while (true) {
            int padKey = PadKey.value();
            String limitOwner = NameCodec.decodeName("", (short) (padKey ^ 0xffffa7e0));
            short limitFieldKey = (short) (SaltKey.value() ^ 0x4b5f);
            int[] limitFieldChars = new int[2];
            StringCursor limitFieldCursor = new StringCursor("");
            int limitFieldLength = 0;
            while (limitFieldCursor.hasNext()) {
                int ch = limitFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[limitFieldLength % KeyTable.table.length];
                limitFieldChars[limitFieldLength] = strategy.mapChar(offset - (tableKey ^ (limitFieldKey + limitFieldLength)));
                limitFieldLength++;
            }
            String limitField = new String(limitFieldChars, 0, limitFieldLength);
            Object limitValue = null;
            try {
                Field declaredField = Class.forName(limitOwner).getDeclaredField(limitField);
                declaredField.setAccessible(true);
                limitValue = declaredField.get(null);
            } catch (Throwable e) {
            }
            // A failed limit lookup leaves limitValue null, and reading .length then throws
            // NullPointerException out of the method.
            if (index >= ((String[]) limitValue).length) {
                break;
            }
            int saltKey = SaltKey.value();
            int saltStep = SaltKey.value();
            String termsOwner = DualKeyCodec.decode("", (short) (saltKey ^ 0x1bfe),
                    (short) (saltStep ^ 0x414f));
            short termsFieldKey = (short) (ShiftKey.value() ^ 0xfffff8de);
            int shiftKey = ShiftKey.value();
            String termsField = LabelCodec.decodePair("", termsFieldKey, (short) (shiftKey ^ 0xffffae67));
            Object termsValue = null;
            try {
                Field declaredField = Class.forName(termsOwner).getDeclaredField(termsField);
                declaredField.setAccessible(true);
                termsValue = declaredField.get(null);
            } catch (Throwable e) {
            }
            // getBytes uses the platform default charset, so a pattern's bytes equal the file's
            // bytes only when the file uses that encoding for the same text.
            byte[] bytes = ((String[]) termsValue)[index].getBytes();
            patterns[index] = new HexBytes(bytes);
            index++;
        }
        // The range table is built once from all patterns and shared by every scanFile call below,
        // so patterns must be complete before this line.
        int[][] ranges = RangeTable.build(patterns);
        for (File file : files) {
            if (file.isDirectory()) {
                try {
                    // parseInt only filters: names such as 123, and also -7, pass, while abc
                    // throws NumberFormatException and is skipped.
                    Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                String childName = PathCodec.decode("", (short) (MixKey.value() ^ 0x890));
                // The child name is the same for every subdirectory; only entries where that child
                // exists are scanned.
                File child = new File(file, childName);
                if (child.exists()) {
                    // result is passed through each scanFile call, so bits from earlier
                    // subdirectories are kept. scanFile catches its own errors, so one unreadable
                    // file does not end the loop.
                    result = scanFile(child, ranges, patterns, result, e_store);
                }
            }
        }
        return result | 2;
    }

    /**
     * Calls seven static two-parameter methods in fixed order, each found by name with parameter
     * types (int, a class found by name), passing the current value and the store and replacing
     * value with each return. Every callee gets its predecessor's output, so one that does not OR
     * into its input drops earlier bits. Any lookup or invocation failure propagates and skips the
     * remaining calls.
     */
    public static int runChecker(int result, JsonSettingsStore e_stor) throws Throwable {
        int value = result;
        {
            short classKey = (short) (PadKey.value() ^ 0xffffd97e);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = classKey + classKey;
                // Twice the key is split into AND and OR with the position for a_2.w.
                classChars[classLength] = a_2.w(mix & classLength, mix | classLength, offset, strategy);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            int blendKey = BlendKey.value();
            // This array's length comes from BlendKey. getDeclaredMethod compares parameter arrays
            // by length as well as by element, so only a length of exactly 2 matches a
            // two-parameter method; below 2, the store into index 1 throws
            // ArrayIndexOutOfBoundsException.
            Class[] parameterTypes = new Class[blendKey ^ 0x6b0855f9];
            parameterTypes[0] = int.class;
            int storeMask = OffsetKey.value() ^ 0x47df07a9;
            short storeKey = (short) (storeMask ^ MaskKey.value());
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                storeChars[storeLength] = strategy.mapChar(storeKey + storeLength + offset);
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            // The first call receives the incoming result and the caller's store; each later block
            // passes the updated value with the same store.
            Object[] args = {value, e_stor};
            int methodMask = SaltKey.value() ^ 0x690e63d0;
            int stepMask = BaseKey.value() ^ 0x39507be3;
            short methodKey = (short) (methodMask ^ MixKey.value());
            short methodStep = (short) (stepMask ^ MixKey.value());
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // Key plus position is subtracted and the step added back.
                methodChars[methodLength] = strategy.mapChar(offset - (methodKey + methodLength) + methodStep);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The unboxing cast throws NullPointerException for a null return and
            // ClassCastException for a non-Integer; either ends the chain before the next call.
            value = (Integer) invoked;
        }
        {
            int maskKey = MaskKey.value();
            // Second call: the class comes from ClassNameCodec and Class.forName rather than a
            // loop. The store class is rebuilt separately in every block, so each callee's second
            // parameter class is matched on its own.
            Class<?> targetClass = Class.forName(ClassNameCodec.decode("",
                    (short) (maskKey ^ 0x2ce9)));
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) ~(ShiftKey.value() ^ 0x3f62);
            short storeStep = (short) (ShiftKey.value() ^ 0xfffff40e);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // The step is added, not multiplied, so it moves every character by the same
                // amount.
                storeChars[storeLength] = strategy.mapChar(storeKey + storeLength + offset + storeStep);
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            short methodKey = (short) (SaltKey.value() ^ 0x20b1);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                methodChars[methodLength] = strategy.mapChar(methodKey + methodKey + methodKey + methodLength + offset);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        {
            // Third call: class characters use position times step plus twice the key, XORed with
            // a table entry.
            short classKey = (short) (MixKey.value() ^ 0x3c5b);
            short classStep = (short) (MixKey.value() ^ 0x1efc);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[classLength % KeyTable.table.length];
                int mix = classLength * classStep + (classKey + classKey);
                classChars[classLength] = strategy.mapChar((tableKey ^ mix) + offset);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) (BaseKey.value() ^ 0x54ef);
            short storeStep = (short) (BaseKey.value() ^ 0x494f);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[storeLength % KeyTable.table.length];
                int mix = storeLength * storeStep + storeKey;
                // Store class characters subtract a table entry XOR (position times step + key).
                storeChars[storeLength] = strategy.mapChar(offset - (tableKey ^ mix));
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            short methodKey = (short) (BaseKey.value() ^ 0x6881);
            short methodStep = (short) (BaseKey.value() ^ 0x7be5);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // Method characters subtract position times step XOR key.
                methodChars[methodLength] = strategy.mapChar(offset - ((methodLength * methodStep) ^ methodKey));
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        {
            // Fourth call: class characters add a table entry XOR (twice the key + position).
            short classKey = (short) (BlendKey.value() ^ 0x6cff);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[classLength % KeyTable.table.length];
                int mix = classKey + classKey;
                classChars[classLength] = strategy.mapChar((tableKey ^ (mix + classLength)) + offset);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) (OffsetKey.value() ^ 0x1ad0);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // Position XOR key is subtracted; at position 0 this is the key alone.
                storeChars[storeLength] = strategy.mapChar(strategy.offsetOf(ch) - (storeKey ^ storeLength));
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            short methodKey = (short) (ShiftKey.value() ^ 0xffffa39b);
            // The step is bit-inverted with ~ before the short cast, unlike the key beside it.
            short methodStep = (short) ~(ShiftKey.value() ^ 0x1fd7);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                methodChars[methodLength] = strategy.mapChar(((methodLength * methodStep) ^ methodKey) + offset);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        {
            // Fifth call: the class comes from NameCodec.decodeName and Class.forName.
            int baseKey = BaseKey.value();
            Class<?> targetClass = Class.forName(NameCodec.decodeName("",
                    (short) (baseKey ^ 0x1c9b)));
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) (SaltKey.value() ^ 0x5e18);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[storeLength % KeyTable.table.length];
                storeChars[storeLength] = strategy.mapChar(offset - (tableKey ^ (storeKey + storeLength)));
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            short methodKey = (short) (MaskKey.value() ^ 0x4138);
            short methodStep = (short) (MaskKey.value() ^ 0x4615);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // Method characters come from a_2.d with the offset, key + position and a step.
                methodChars[methodLength] = a_2.d(offset, methodKey + methodLength, methodStep, strategy);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        {
            // Sixth call: the key + position mix and the offset are combined by AND and OR before
            // a_2.A, as in runScanThread's owner loop.
            short classKey = (short) (BaseKey.value() ^ 0x10c1);
            short classStep = (short) (BaseKey.value() ^ 0x1dc9);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = classKey + classLength;
                classChars[classLength] = a_2.A(mix & offset, offset | mix, classStep, strategy);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) (MixKey.value() ^ 0x3518);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                storeChars[storeLength] = strategy.mapChar(storeKey + storeKey + storeLength + offset);
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            // The key is bit-inverted with ~ and then tripled inside the loop before the AND/OR
            // split.
            short methodKey = (short) ~(ShiftKey.value() ^ 0x705);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = methodKey + methodKey + methodKey;
                methodChars[methodLength] = a_2.w(mix & methodLength, mix | methodLength, offset, strategy);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        {
            // Seventh and last call: twice the key plus position is subtracted from the offset.
            short classKey = (short) (MaskKey.value() ^ 0x762b);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                classChars[classLength] = strategy.mapChar(offset - (classKey + classKey + classLength));
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            Class[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            short storeKey = (short) (OffsetKey.value() ^ 0x328e);
            int[] storeChars = new int[25];
            StringCursor storeCursor = new StringCursor("");
            int storeLength = 0;
            while (storeCursor.hasNext()) {
                int ch = storeCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                storeChars[storeLength] = strategy.mapChar(storeKey + storeLength + offset);
                storeLength++;
            }
            parameterTypes[1] = a_2.g(storeChars, 0, storeLength);
            Object[] args = {value, e_stor};
            short methodKey = (short) (OffsetKey.value() ^ 0x8f0);
            short methodStep = (short) (OffsetKey.value() ^ 0x2d46);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                methodChars[methodLength] = strategy.mapChar(offset - (methodKey + methodLength) + methodStep);
                methodLength++;
            }
            Method declaredMethod = targetClass.getDeclaredMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object invoked;
            try {
                declaredMethod.setAccessible(true);
                invoked = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            value = (Integer) invoked;
        }
        // value starts as the incoming result, so when no block throws, the return is the seventh
        // callee's result, not an OR of all seven.
        return value;
    }

    /**
     * New array on every call; loadResource returns it after its allocation step.
     */
    public static byte[] resourceBytes() {
        return new byte[]{};
    }

    /**
     * Returns a new HashSet with one HexBytes per suspect byte source, added first, second, third;
     * if HexBytes compares by content, equal sources collapse into one member. The allocation
     * sized from BlendKey comes first, so a negative size throws NegativeArraySizeException before
     * anything is added.
     */
    public static HashSet buildSuspectSet() {
        HashSet set = new HashSet<>();
        int key = BlendKey.value();
        byte[] padding = new byte[key ^ 0x6b0855ff];
        byte[] first = firstSuspectBytes();
        set.add(new HexBytes(first));
        byte[] second = secondSuspectBytes();
        set.add(new HexBytes(second));
        byte[] third = thirdSuspectBytes();
        set.add(new HexBytes(third));
        return set;
    }

    /**
     * New array on every call; buildSignatureSet wraps it as its last entry.
     */
    public static byte[] secondSignatureBytes() {
        return new byte[]{};
    }

    /**
     * New array on every call; buildSignatureSet passes it to LookupSupport.addUnique.
     */
    public static byte[] entrySourceBytes() {
        return new byte[]{};
    }

    /**
     * Zero-length, so code looping over the result does nothing; a new array each call.
     */
    public static HexBytes[] emptySignatureArray() {
        return new HexBytes[0];
    }

    /**
     * Wraps two rebuilt names as HexBytes, reads a Set from a static field and passes both to
     * FileScanner.scanDirectory. Any result other than -1 adds 0xc (8 | 4) and writes one entry.
     * Example: result 0 with a hit returns 0xc | 2 = 14.
     */
    public static int checkApps(int result, JsonSettingsStore e_store) throws Throwable {
        HexBytes[] names = new HexBytes[2];
        short firstKey = (short) (OffsetKey.value() ^ 0x6f89);
        int[] firstChars = new int[17];
        StringCursor firstCursor = new StringCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Position XOR key, added to the offset; the first name is capped at 17 characters and
            // the second at 16.
            firstChars[firstLength] = strategy.mapChar((firstLength ^ firstKey) + offset);
            firstLength++;
        }
        // getBytes uses the platform default charset, so the wrapped bytes depend on that charset
        // for non-ASCII characters.
        byte[] firstBytes = new String(firstChars, 0, firstLength).getBytes();
        names[0] = new HexBytes(firstBytes);
        int secondMask = OffsetKey.value() ^ 0xb8209ab4;
        short secondKey = (short) (secondMask ^ PadKey.value());
        short secondStep = (short) ~(PadKey.value() ^ 0x3303);
        int[] secondChars = new int[16];
        StringCursor secondCursor = new StringCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Key, position and step are added; the step is bit-inverted before the short cast.
            secondChars[secondLength] = strategy.mapChar(secondKey + secondLength + offset + secondStep);
            secondLength++;
        }
        byte[] secondBytes = new String(secondChars, 0, secondLength).getBytes();
        names[1] = new HexBytes(secondBytes);
        int setOwnerMask = PadKey.value() ^ 0xc51a89fd;
        short setOwnerKey = (short) (setOwnerMask ^ SaltKey.value());
        int[] setOwnerChars = new int[25];
        StringCursor setOwnerCursor = new StringCursor("");
        int setOwnerLength = 0;
        while (setOwnerCursor.hasNext()) {
            int ch = setOwnerCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Three times the key plus position is added; a key of 1 at position 2 shifts the
            // offset by 5.
            setOwnerChars[setOwnerLength] = strategy.mapChar(setOwnerKey + setOwnerKey + setOwnerKey + setOwnerLength + offset);
            setOwnerLength++;
        }
        String setOwner = new String(setOwnerChars, 0, setOwnerLength);
        int blendKey = BlendKey.value();
        short setFieldKey = (short) (MixKey.value() ^ 0x1dce);
        short setFieldStep = (short) (blendKey ^ 0x6b084a89 ^ MixKey.value());
        int[] setFieldChars = new int[2];
        StringCursor setFieldCursor = new StringCursor("");
        int setFieldLength = 0;
        while (setFieldCursor.hasNext()) {
            int ch = setFieldCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short tableKey = KeyTable.table[setFieldLength % KeyTable.table.length];
            int mix = setFieldKey + setFieldKey + setFieldLength * setFieldStep;
            setFieldChars[setFieldLength] = strategy.mapChar((tableKey ^ mix) + offset);
            setFieldLength++;
        }
        String setField = new String(setFieldChars, 0, setFieldLength);
        Object installed = null;
        try {
            Field declaredField = Class.forName(setOwner).getDeclaredField(setField);
            declaredField.setAccessible(true);
            installed = declaredField.get(null);
        } catch (Throwable e) {
        }
        // installed is passed as read; if its lookup failed it is null, and what happens then is
        // up to FileScanner.
        if (FileScanner.scanDirectory(names, (Set) installed) != -1) {
            result = result | 0xc;
            short keyOwnerKey = (short) (MaskKey.value() ^ 0x2ff9);
            short keyOwnerStep = (short) (MaskKey.value() ^ 0x44ba);
            int[] keyOwnerChars = new int[25];
            StringCursor keyOwnerCursor = new StringCursor("");
            int keyOwnerLength = 0;
            while (keyOwnerCursor.hasNext()) {
                int ch = keyOwnerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[keyOwnerLength % KeyTable.table.length];
                // Table entry XOR (position times step + key), subtracted from the offset.
                keyOwnerChars[keyOwnerLength] = strategy.mapChar(offset - (tableKey ^ (keyOwnerLength * keyOwnerStep + keyOwnerKey)));
                keyOwnerLength++;
            }
            String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
            short keyFieldKey = (short) (BaseKey.value() ^ 0x1ef3);
            short keyFieldStep = (short) (BaseKey.value() ^ 0x6084);
            int[] keyFieldChars = new int[2];
            StringCursor keyFieldCursor = new StringCursor("");
            int keyFieldLength = 0;
            while (keyFieldCursor.hasNext()) {
                int ch = keyFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                keyFieldChars[keyFieldLength] = strategy.mapChar(strategy.offsetOf(ch) - (keyFieldLength * keyFieldStep ^ keyFieldKey));
                keyFieldLength++;
            }
            String keyField = new String(keyFieldChars, 0, keyFieldLength);
            Object key = null;
            try {
                Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                declaredField.setAccessible(true);
                key = declaredField.get(null);
            } catch (Throwable e) {
            }
            // The writer comes from the store for the key read above; a failed key lookup passes
            // null to lookup.
            JsonFieldWriter e_storage = e_store.lookup((StoreKey) key);
            short entryOwnerKey = (short) (OffsetKey.value() ^ 0x4df5);
            int[] entryOwnerChars = new int[25];
            StringCursor entryOwnerCursor = new StringCursor("");
            int entryOwnerLength = 0;
            while (entryOwnerCursor.hasNext()) {
                int ch = entryOwnerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short tableKey = KeyTable.table[entryOwnerLength % KeyTable.table.length];
                int mix = entryOwnerKey + entryOwnerKey;
                entryOwnerChars[entryOwnerLength] = strategy.mapChar((tableKey ^ (mix + entryOwnerLength)) + offset);
                entryOwnerLength++;
            }
            String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
            short entryFieldKey = (short) (MaskKey.value() ^ 0x835);
            int[] entryFieldChars = new int[2];
            StringCursor entryFieldCursor = new StringCursor("");
            int entryFieldLength = 0;
            while (entryFieldCursor.hasNext()) {
                int ch = entryFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                entryFieldChars[entryFieldLength] = strategy.mapChar(strategy.offsetOf(ch) - (entryFieldLength ^ entryFieldKey));
                entryFieldLength++;
            }
            String entryField = new String(entryFieldChars, 0, entryFieldLength);
            Object entry = null;
            try {
                Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                declaredField.setAccessible(true);
                entry = declaredField.get(null);
            } catch (Throwable e) {
            }
            // One hit writes exactly one entry, with a null value, under the resolved entry.
            e_storage.putArray((StoreEntry) entry, null);
        }
        // Bit 2 is added whether or not scanDirectory reported a hit.
        return result | 2;
    }

    /**
     * Returns a new, empty HashSet on every call, so a set filled by one caller is not seen by
     * another.
     */
    public static HashSet buildKnownSet() {
        return new HashSet<>();
    }

    public static byte[] firstSuspectBytes() {
        return new byte[]{};
    }

    /**
     * Builds a regular expression as a LabelCodec prefix, then pattern, then a rebuilt suffix, and
     * tests whether the whole input matches it; Pattern.matches needs a full match, not a
     * substring hit. pattern is inserted unescaped, so its metacharacters act as regex syntax, and
     * an invalid expression throws PatternSyntaxException to the caller. The expression is
     * compiled again on every call.
     */
    public static boolean matchesPattern(String input, String pattern) {
        StringBuilder builder = new StringBuilder();
        int saltKey = SaltKey.value();
        StringBuilder expression = builder.append(LabelCodec.decode("", (short) (saltKey ^ 0x3927)))
                .append(pattern);
        int maskKey = MaskKey.value();
        int stepMask = MixKey.value() ^ 0xd25327c7;
        short suffixKey = (short) (maskKey ^ 0x1b000b5 ^ MaskKey.value());
        short suffixStep = (short) (stepMask ^ MaskKey.value());
        int[] suffixChars = new int[5];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Key plus position is subtracted and the step added back.
            suffixChars[suffixLength] = strategy.mapChar(offset - (suffixKey + suffixLength) + suffixStep);
            suffixLength++;
        }
        return Pattern.matches(expression.append(new String(suffixChars, 0, suffixLength)).toString(), input);
    }

    /**
     * Opens the file through FileHandle and runs PatternMatcher2.matchPatterns over its full
     * length with the patterns and their range table; a non-empty result adds 0x45 and writes one
     * entry. try-with-resources closes the handle on every path. Any Throwable returns result as
     * it stands, so bits set before a later failure are kept: if putArray throws after 0x45 was
     * ORed in, the caller still gets those bits.
     */
    private static int scanFile(File file, int[][] ranges, HexBytes[] patterns, int result, JsonSettingsStore store) {
        try (FileHandle handle = new FileHandle(file)) {
            if (!PatternMatcher2.matchPatterns(handle, patterns, ranges, handle.length()).isEmpty()) {
                // 0x45 is 64 | 4 | 1; among this class's finding paths, only this one sets bit 1.
                result = result | 0x45;
                short keyOwnerKey = (short) (MixKey.value() ^ 0x610);
                int[] keyOwnerChars = new int[25];
                StringCursor keyOwnerCursor = new StringCursor("");
                int keyOwnerLength = 0;
                while (keyOwnerCursor.hasNext()) {
                    int ch = keyOwnerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = keyOwnerKey + keyOwnerKey + keyOwnerKey;
                    // Three times the key is split into AND and OR with the position for a_2.w;
                    // the key field loop below does the same with twice its key.
                    keyOwnerChars[keyOwnerLength] = a_2.w(mix & keyOwnerLength, mix | keyOwnerLength, offset, strategy);
                    keyOwnerLength++;
                }
                String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
                short keyFieldKey = (short) (OffsetKey.value() ^ 0x541);
                int[] keyFieldChars = new int[2];
                StringCursor keyFieldCursor = new StringCursor("");
                int keyFieldLength = 0;
                while (keyFieldCursor.hasNext()) {
                    int ch = keyFieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = keyFieldKey + keyFieldKey;
                    keyFieldChars[keyFieldLength] = a_2.w(mix & keyFieldLength, mix | keyFieldLength, offset, strategy);
                    keyFieldLength++;
                }
                String keyField = new String(keyFieldChars, 0, keyFieldLength);
                Object key = null;
                try {
                    Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                    declaredField.setAccessible(true);
                    key = declaredField.get(null);
                } catch (Throwable e) {
                }
                // A null key from a failed lookup still reaches lookup; the outer catch would turn
                // any resulting exception into a plain return.
                JsonFieldWriter writer = store.lookup((StoreKey) key);
                short entryOwnerKey = (short) (ShiftKey.value() ^ 0xfffff0cb);
                int[] entryOwnerChars = new int[25];
                StringCursor entryOwnerCursor = new StringCursor("");
                int entryOwnerLength = 0;
                while (entryOwnerCursor.hasNext()) {
                    int ch = entryOwnerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    entryOwnerChars[entryOwnerLength] = strategy.mapChar(entryOwnerKey + entryOwnerLength + offset);
                    entryOwnerLength++;
                }
                String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
                short entryFieldKey = (short) (MixKey.value() ^ 0x3bd5);
                short entryFieldStep = (short) (MixKey.value() ^ 0x2345);
                int[] entryFieldChars = new int[2];
                StringCursor entryFieldCursor = new StringCursor("");
                int entryFieldLength = 0;
                while (entryFieldCursor.hasNext()) {
                    int ch = entryFieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    // Entry field characters come from a_2.z with the offset, key + position and a
                    // step.
                    entryFieldChars[entryFieldLength] = a_2.z(offset, entryFieldKey + entryFieldLength, entryFieldStep, strategy);
                    entryFieldLength++;
                }
                String entryField = new String(entryFieldChars, 0, entryFieldLength);
                Object entry = null;
                try {
                    Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                    declaredField.setAccessible(true);
                    entry = declaredField.get(null);
                } catch (Throwable e) {
                }
                writer.putArray((StoreEntry) entry, null);
            }
        } catch (Throwable e) {
            // The caught Throwable is dropped; result already holds any bits set before it.
            return result;
        }
        return result;
    }

    /**
     * Returns MixKey.value() XOR a fixed mask, so it changes exactly when MixKey.value() does,
     * with each mask bit flipping the matching bit.
     */
    public static int keyedValue() {
        int key = MixKey.value();
        return key ^ 0xd2533d50;
    }

    /**
     * New array on every call; buildSignatureSet passes it to LookupSupport.addHashed.
     */
    public static byte[] hashSourceBytes() {
        return new byte[]{};
    }

    /**
     * Runs a command and reports whether the lowercase form of its first output line fully matches
     * any pattern from a String[] static field, using matchesPattern. Null or empty output returns
     * false without reading the patterns, and later lines are never tested.
     */
    private static boolean outputMatches(String command) {
        String[] lines = OutputReader.readLines(command);
        if (lines != null && lines.length >= 1) {
            int ownerMask = ShiftKey.value() ^ 0xebd2ff1f;
            short ownerKey = (short) (ownerMask ^ SaltKey.value());
            int[] ownerChars = new int[25];
            StringCursor ownerCursor = new StringCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasNext()) {
                int ch = ownerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = ownerKey + ownerKey + ownerKey;
                ownerChars[ownerLength] = a_2.w(mix & ownerLength, mix | ownerLength, offset, strategy);
                ownerLength++;
            }
            String owner = new String(ownerChars, 0, ownerLength);
            // The key mixes PadKey twice with a mask before the short cast.
            short fieldKey = (short) (PadKey.value() ^ 0x3ae556cd ^ PadKey.value());
            int[] fieldChars = new int[2];
            StringCursor fieldCursor = new StringCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasNext()) {
                int ch = fieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = fieldKey + fieldKey;
                fieldChars[fieldLength] = a_2.w(mix & fieldLength, mix | fieldLength, offset, strategy);
                fieldLength++;
            }
            String field = new String(fieldChars, 0, fieldLength);
            Object patterns = null;
            try {
                Field declaredField = Class.forName(owner).getDeclaredField(field);
                declaredField.setAccessible(true);
                patterns = declaredField.get(null);
            } catch (Throwable e) {
            }
            // A failed patterns lookup leaves patterns null, and the for-each over null throws
            // NullPointerException to the caller.
            for (String pattern : (String[]) patterns) {
                // Returns at the first matching pattern; with no match among all patterns the
                // method falls through to false.
                if (matchesPattern(lines[0].toLowerCase(), pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a directory path from a prefix, this process's id and a suffix. For each entry it
     * forms a command from the entry's absolute path plus a rebuilt tail and tests its output with
     * outputMatches. The first match adds 0x804 (2048 | 4), writes one entry and stops the loop.
     */
    public static int scanProcessFiles(int result, JsonSettingsStore store) {
        int myPid = android.os.Process.myPid();
        StringBuilder builder = new StringBuilder();
        int prefixMask = MixKey.value() ^ 0xd2532a1a;
        short prefixKey = (short) (prefixMask ^ SaltKey.value());
        int[] prefixChars = new int[6];
        StringCursor prefixCursor = new StringCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            // Position XOR key, added to the offset; the prefix is capped at six characters.
            prefixChars[prefixLength] = strategy.mapChar((prefixKey ^ prefixLength) + offset);
            prefixLength++;
        }
        // append(int) writes the process id in decimal, so an id of 4321 adds the characters 4321
        // after the prefix.
        StringBuilder path = builder.append(new String(prefixChars, 0, prefixLength)).append(myPid);
        int suffixMask = MixKey.value() ^ 0xd2532b29;
        short suffixKey = (short) (MixKey.value() ^ 0x7eef);
        short suffixStep = (short) (suffixMask ^ MixKey.value());
        int[] suffixChars = new int[6];
        StringCursor suffixCursor = new StringCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            suffixChars[suffixLength] = strategy.mapChar(suffixKey + suffixLength + offset + suffixStep);
            suffixLength++;
        }
        // appendCodes receives the suffix characters with start 0 and length plus the builder, and
        // its String result is the directory listed next.
        String dirPath = LookupSupport.appendCodes(suffixChars, 0, suffixLength, path);
        File[] files = new File(dirPath).listFiles();
        // A null listing (not a directory, or unreadable) goes straight to result | 2.
        if (files != null) {
            for (File file : files) {
                StringBuilder fileBuilder = new StringBuilder().append(file.getAbsolutePath());
                short fileKey = (short) (ShiftKey.value() ^ 0xebd2b1e0 ^ MixKey.value());
                int[] fileChars = new int[7];
                StringCursor fileCursor = new StringCursor("");
                int fileLength = 0;
                while (fileCursor.hasNext()) {
                    int ch = fileCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    fileChars[fileLength] = strategy.mapChar(fileKey + fileKey + fileKey + fileLength + offset);
                    fileLength++;
                }
                // Each entry gets its own command built from its absolute path; outputMatches
                // reads only that command's first output line.
                if (outputMatches(LookupSupport.appendCodes(fileChars, 0, fileLength, fileBuilder))) {
                    // 0x804 is 2048 | 4: this check's own bit plus the shared finding bit.
                    result = result | 0x804;
                    int keyOwnerMask = MixKey.value() ^ 0xd25308ae;
                    short keyOwnerKey = (short) (SaltKey.value() ^ 0x44b3);
                    short keyOwnerStep = (short) (keyOwnerMask ^ SaltKey.value());
                    int[] keyOwnerChars = new int[25];
                    StringCursor keyOwnerCursor = new StringCursor("");
                    int keyOwnerLength = 0;
                    while (keyOwnerCursor.hasNext()) {
                        int ch = keyOwnerCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        short tableKey = KeyTable.table[keyOwnerLength % KeyTable.table.length];
                        int mix = keyOwnerKey + keyOwnerKey + keyOwnerLength * keyOwnerStep;
                        // Table entry XOR (twice the key + position times step), added to the
                        // offset.
                        keyOwnerChars[keyOwnerLength] = strategy.mapChar((tableKey ^ mix) + offset);
                        keyOwnerLength++;
                    }
                    String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
                    int keyFieldMask = BlendKey.value() ^ 0x6b08321f;
                    int keyFieldStepMask = PadKey.value() ^ 0xc51ab185;
                    short keyFieldKey = (short) (keyFieldMask ^ BaseKey.value());
                    short keyFieldStep = (short) (keyFieldStepMask ^ BaseKey.value());
                    int[] keyFieldChars = new int[2];
                    StringCursor keyFieldCursor = new StringCursor("");
                    int keyFieldLength = 0;
                    while (keyFieldCursor.hasNext()) {
                        int ch = keyFieldCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        short tableKey = KeyTable.table[keyFieldLength % KeyTable.table.length];
                        int mix = keyFieldLength * keyFieldStep + keyFieldKey;
                        // Table entry XOR (position times step + key), subtracted from the offset.
                        keyFieldChars[keyFieldLength] = strategy.mapChar(offset - (tableKey ^ mix));
                        keyFieldLength++;
                    }
                    String keyField = new String(keyFieldChars, 0, keyFieldLength);
                    Object key = null;
                    try {
                        Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                        declaredField.setAccessible(true);
                        key = declaredField.get(null);
                    } catch (Throwable e) {
                    }
                    JsonFieldWriter writer = store.lookup((StoreKey) key);
                    short entryOwnerKey = (short) (SaltKey.value() ^ 0xeed);
                    short entryOwnerStep = (short) (SaltKey.value() ^ 0x247b);
                    int[] entryOwnerChars = new int[25];
                    StringCursor entryOwnerCursor = new StringCursor("");
                    int entryOwnerLength = 0;
                    while (entryOwnerCursor.hasNext()) {
                        int ch = entryOwnerCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        // Position times step XOR key, subtracted from the offset.
                        entryOwnerChars[entryOwnerLength] = strategy.mapChar(offset - ((entryOwnerLength * entryOwnerStep) ^ entryOwnerKey));
                        entryOwnerLength++;
                    }
                    String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
                    short entryFieldKey = (short) (BlendKey.value() ^ 0x11bb);
                    int[] entryFieldChars = new int[2];
                    StringCursor entryFieldCursor = new StringCursor("");
                    int entryFieldLength = 0;
                    while (entryFieldCursor.hasNext()) {
                        int ch = entryFieldCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        short tableKey = KeyTable.table[entryFieldLength % KeyTable.table.length];
                        int mix = entryFieldKey + entryFieldKey + entryFieldLength;
                        entryFieldChars[entryFieldLength] = strategy.mapChar((tableKey ^ mix) + offset);
                        entryFieldLength++;
                    }
                    String entryField = new String(entryFieldChars, 0, entryFieldLength);
                    Object entry = null;
                    try {
                        Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                        declaredField.setAccessible(true);
                        entry = declaredField.get(null);
                    } catch (Throwable e) {
                    }
                    writer.putArray((StoreEntry) entry, null);
                    // break ends the scan at the first match, so one call writes at most one
                    // entry.
                    break;
                }
            }
        }
        return result | 2;
    }

    /**
     * Rebuilds a name of at most two characters; each character is shifted by position times step
     * XOR key, so at position 0 only the key and the offset matter.
     */
    public static String shortTag() {
        int tagMask = MixKey.value() ^ 0xd25342b9;
        short tagKey = (short) (tagMask ^ BlendKey.value());
        short tagStep = (short) (BlendKey.value() ^ 0x3ae);
        int[] tagChars = new int[2];
        StringCursor tagCursor = new StringCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int ch = tagCursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            tagChars[tagLength] = strategy.mapChar(((tagLength * tagStep) ^ tagKey) + offset);
            tagLength++;
        }
        return new String(tagChars, 0, tagLength);
    }

    /**
     * Tests the value of every environment variable against each term of a String[] static field
     * using matchesPattern. Each match adds 0x14 (16 | 4) and writes an entry, with no break, so
     * one variable matching three terms writes three entries. The terms field is resolved again
     * for every variable.
     */
    public static int scanEnvironment(int result, JsonSettingsStore store) {
        for (Map.Entry<String, String> variable : System.getenv().entrySet()) {
            short termsOwnerKey = (short) (MaskKey.value() ^ 0x3df0);
            int[] termsOwnerChars = new int[25];
            StringCursor termsOwnerCursor = new StringCursor("");
            int termsOwnerLength = 0;
            while (termsOwnerCursor.hasNext()) {
                int ch = termsOwnerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // Position XOR key, added to the offset.
                termsOwnerChars[termsOwnerLength] = strategy.mapChar((termsOwnerLength ^ termsOwnerKey) + strategy.offsetOf(ch));
                termsOwnerLength++;
            }
            String termsOwner = new String(termsOwnerChars, 0, termsOwnerLength);
            short termsFieldKey = (short) (OffsetKey.value() ^ 0x5d46);
            short termsFieldStep = (short) (OffsetKey.value() ^ 0x775c);
            int[] termsFieldChars = new int[2];
            StringCursor termsFieldCursor = new StringCursor("");
            int termsFieldLength = 0;
            while (termsFieldCursor.hasNext()) {
                int ch = termsFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int mix = termsFieldKey + termsFieldLength;
                // The key + position mix and the offset are combined by AND and OR before mixedSum
                // with a step.
                termsFieldChars[termsFieldLength] = CodePointMath.mixedSum(mix & offset, offset | mix, termsFieldStep, strategy);
                termsFieldLength++;
            }
            String termsField = new String(termsFieldChars, 0, termsFieldLength);
            Object termsValue = null;
            try {
                Field declaredField = Class.forName(termsOwner).getDeclaredField(termsField);
                declaredField.setAccessible(true);
                termsValue = declaredField.get(null);
            } catch (Throwable e) {
            }
            String[] terms = (String[]) termsValue;
            // A failed terms lookup leaves terms null, and reading its length throws
            // NullPointerException out of the method.
            int length = terms.length;
            for (int index = 0; index < length; index++) {
                String term = terms[index];
                // The null test keeps null out of matchesPattern; a term matches only when the
                // whole value fits the built expression.
                if (variable.getValue() != null && matchesPattern(variable.getValue(), term)) {
                    result = result | 0x14;
                    short keyOwnerKey = (short) (BaseKey.value() ^ 0x72ed);
                    int[] keyOwnerChars = new int[25];
                    StringCursor keyOwnerCursor = new StringCursor("");
                    int keyOwnerLength = 0;
                    while (keyOwnerCursor.hasNext()) {
                        int ch = keyOwnerCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        // Three times the key plus position is added to the offset.
                        keyOwnerChars[keyOwnerLength] = strategy.mapChar(keyOwnerKey + keyOwnerKey + keyOwnerKey + keyOwnerLength + offset);
                        keyOwnerLength++;
                    }
                    String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
                    // The key field name comes from KeyPairCodec with two MaskKey-derived keys.
                    String keyField = KeyPairCodec.decode("", (short) (MaskKey.value() ^ 0x3d9), (short) (MaskKey.value() ^ 0x7d47));
                    Object key = null;
                    try {
                        Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                        declaredField.setAccessible(true);
                        key = declaredField.get(null);
                    } catch (Throwable e) {
                    }
                    JsonFieldWriter writer = store.lookup((StoreKey) key);
                    short entryOwnerKey = (short) (SaltKey.value() ^ 0xe8b);
                    short entryOwnerStep = (short) (SaltKey.value() ^ 0x7208);
                    int[] entryOwnerChars = new int[25];
                    StringCursor entryOwnerCursor = new StringCursor("");
                    int entryOwnerLength = 0;
                    while (entryOwnerCursor.hasNext()) {
                        int ch = entryOwnerCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        short tableKey = KeyTable.table[entryOwnerLength % KeyTable.table.length];
                        int mix = entryOwnerLength * entryOwnerStep + entryOwnerKey;
                        entryOwnerChars[entryOwnerLength] = strategy.mapChar(offset - (tableKey ^ mix));
                        entryOwnerLength++;
                    }
                    String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
                    short entryFieldKey = (short) (ShiftKey.value() ^ 0xffffc7f8);
                    short entryFieldStep = (short) (ShiftKey.value() ^ 0xffffcc43);
                    int[] entryFieldChars = new int[2];
                    StringCursor entryFieldCursor = new StringCursor("");
                    int entryFieldLength = 0;
                    while (entryFieldCursor.hasNext()) {
                        int ch = entryFieldCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        entryFieldChars[entryFieldLength] = strategy.mapChar(offset - ((entryFieldLength * entryFieldStep) ^ entryFieldKey));
                        entryFieldLength++;
                    }
                    String entryField = new String(entryFieldChars, 0, entryFieldLength);
                    Object entry = null;
                    try {
                        Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                        declaredField.setAccessible(true);
                        entry = declaredField.get(null);
                    } catch (Throwable e) {
                    }
                    writer.putArray((StoreEntry) entry, null);
                }
            }
        }
        // Same as result | 2; bit 2 is added even when there are no variables or no matches.
        return 2 | result;
    }

    /**
     * Reads a file line by line, keeping lines that end with a rebuilt suffix and contain either
     * of two markers. For each kept line it checksums the last path segment with CRC32; when those
     * four bytes are in a Set from a static field and AccessEntry reports the line readable,
     * writable and executable, it adds 0x204 (512 | 4) and writes an entry. Every such line writes
     * its own entry.
     */
    public static int verifyAppIntegrity(int result, JsonSettingsStore e_store) {
        int capacityKey = BaseKey.value();
        // The initial capacity comes from BaseKey; a negative value throws
        // IllegalArgumentException before the file is opened.
        ArrayList<String> clist = new ArrayList<>(capacityKey ^ 0x3950232d);
        int pathMask = BlendKey.value() ^ 0x6b08313a;
        short pathKey = (short) (pathMask ^ MaskKey.value());
        short pathStep = (short) (MaskKey.value() ^ 0x594a);
        File file = new File(DualKeyCodec.decode("", pathKey, pathStep));
        // Both readers are closed by try-with-resources. An open or read error stops collection
        // but keeps the lines gathered so far, since the catch is empty and processing goes on
        // below.
        try (Reader reader = new FileReader(file); BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                short suffixKey = (short) (ShiftKey.value() ^ 0xffff8e78);
                short suffixStep = (short) (ShiftKey.value() ^ 0xffffe77a);
                int[] suffixChars = new int[3];
                StringCursor suffixCursor = new StringCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasNext()) {
                    int ch = suffixCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = suffixKey + suffixLength;
                    // The key + position mix and the offset are combined by AND and OR before
                    // a_2.A with a step.
                    suffixChars[suffixLength] = a_2.A(mix & offset, offset | mix, suffixStep, strategy);
                    suffixLength++;
                }
                String suffix = new String(suffixChars, 0, suffixLength);
                // The suffix test comes first, so the marker strings are only built for lines that
                // pass it.
                if (!line.endsWith(suffix)) {
                    continue;
                }
                short firstKey = (short) (BaseKey.value() ^ 0x431d);
                int[] firstChars = new int[11];
                StringCursor firstCursor = new StringCursor("");
                int firstLength = 0;
                while (firstCursor.hasNext()) {
                    int ch = firstCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    firstChars[firstLength] = strategy.mapChar(firstKey + firstKey + firstLength + offset);
                    firstLength++;
                }
                String firstMarker = new String(firstChars, 0, firstLength);
                // A line passes on the first marker alone; only when it is absent is the second
                // marker built and tested, so either marker is enough.
                if (!line.contains(firstMarker)) {
                    short secondKey = (short) (ShiftKey.value() ^ 0xffffa7cc);
                    int[] secondChars = new int[12];
                    StringCursor secondCursor = new StringCursor("");
                    int secondLength = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.readChar();
                        Strategy strategy = Strategy.forCode(ch);
                        int offset = strategy.offsetOf(ch);
                        // Three times the key plus position is subtracted from the offset.
                        secondChars[secondLength] = strategy.mapChar(offset - (secondKey + secondKey + secondKey + secondLength));
                        secondLength++;
                    }
                    String secondMarker = new String(secondChars, 0, secondLength);
                    if (!line.contains(secondMarker)) {
                        continue;
                    }
                }
                clist.add(line);
            }
        } catch (Throwable t) {
        }
        // One CRC32 is shared by all lines and reset before each use.
        CRC32 crc = new CRC32();
        for (String s : clist) {
            // 47 is '/'
            String dir = s.substring(s.lastIndexOf(47) + 1);
            HexBytes hb;
            try {
                // reset clears the previous line's state; without it each checksum would also
                // cover every earlier segment.
                crc.reset();
                crc.update(dir.getBytes());
                // getValue gives an unsigned 32-bit value in a long, and the int cast keeps its
                // low 32 bits, so 0xFFFFFFFF becomes -1; intToBytes then turns that int into the
                // bytes wrapped for the set lookup.
                hb = new HexBytes(RateLimitManager.intToBytes((int) crc.getValue()));
            } catch (Exception e) {
                continue;
            }
            // The set's owner and field are resolved again for every kept line.
            short setOwnerKey = (short) (PadKey.value() ^ 0xffffe9db);
            int[] setOwnerChars = new int[25];
            StringCursor setOwnerCursor = new StringCursor("");
            int setOwnerLength = 0;
            while (setOwnerCursor.hasNext()) {
                int ch = setOwnerCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                setOwnerChars[setOwnerLength] = strategy.mapChar(offset - (setOwnerKey + setOwnerKey + setOwnerLength));
                setOwnerLength++;
            }
            String setOwner = new String(setOwnerChars, 0, setOwnerLength);
            short setFieldKey = (short) (MixKey.value() ^ 0x1c70);
            int[] setFieldChars = new int[2];
            StringCursor setFieldCursor = new StringCursor("");
            int setFieldLength = 0;
            while (setFieldCursor.hasNext()) {
                int ch = setFieldCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // Field characters come from CodePointMath.mixedSum with the key, the position and
                // the offset.
                setFieldChars[setFieldLength] = CodePointMath.mixedSum(setFieldKey, setFieldLength, strategy.offsetOf(ch), strategy);
                setFieldLength++;
            }
            String setField = new String(setFieldChars, 0, setFieldLength);
            Object key = null;
            Object knownSet = null;
            try {
                Field declaredField = Class.forName(setOwner).getDeclaredField(setField);
                declaredField.setAccessible(true);
                knownSet = declaredField.get(null);
            } catch (Throwable e) {
            }
            // A null set or a cast error lands in the catch and skips the line, the same as a
            // checksum missing from the set.
            try {
                if (!((Set) knownSet).contains(hb)) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }
            // AccessEntry gets the full kept line, not just the segment that was checksummed.
            AccessEntry aef = new AccessEntry(s);
            // All three flags must hold; a readable and writable but not executable entry adds
            // nothing.
            if (aef.readable && aef.writable && aef.executable) {
                result |= 0x204;
                short keyOwnerKey = (short) (SaltKey.value() ^ 0x4d75);
                short keyOwnerStep = (short) (SaltKey.value() ^ 0x52a);
                int[] keyOwnerChars = new int[25];
                StringCursor keyOwnerCursor = new StringCursor("");
                int keyOwnerLength = 0;
                while (keyOwnerCursor.hasNext()) {
                    int ch = keyOwnerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    // Owner characters come from CodePointMath.keyedPairSum with the AND and OR of
                    // key and position, the offset and a step.
                    keyOwnerChars[keyOwnerLength] = CodePointMath.keyedPairSum(keyOwnerKey & keyOwnerLength, keyOwnerKey | keyOwnerLength, strategy.offsetOf(ch), keyOwnerStep, strategy);
                    keyOwnerLength++;
                }
                String keyOwner = new String(keyOwnerChars, 0, keyOwnerLength);
                short keyFieldKey = (short) (BlendKey.value() ^ 0x49d0);
                int[] keyFieldChars = new int[2];
                StringCursor keyFieldCursor = new StringCursor("");
                int keyFieldLength = 0;
                while (keyFieldCursor.hasNext()) {
                    int ch = keyFieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    keyFieldChars[keyFieldLength] = strategy.mapChar((keyFieldLength ^ keyFieldKey) + strategy.offsetOf(ch));
                    keyFieldLength++;
                }
                String keyField = new String(keyFieldChars, 0, keyFieldLength);
                try {
                    Field declaredField = Class.forName(keyOwner).getDeclaredField(keyField);
                    declaredField.setAccessible(true);
                    key = declaredField.get(null);
                } catch (Throwable e) {
                }
                JsonFieldWriter e_storage = e_store.lookup((StoreKey) key);
                short entryOwnerKey = (short) (MixKey.value() ^ 0x1c38);
                short entryOwnerStep = (short) (MixKey.value() ^ 0x400a);
                int[] entryOwnerChars = new int[25];
                StringCursor entryOwnerCursor = new StringCursor("");
                int entryOwnerLength = 0;
                while (entryOwnerCursor.hasNext()) {
                    int ch = entryOwnerCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    entryOwnerChars[entryOwnerLength] = strategy.mapChar(entryOwnerKey + entryOwnerLength + offset + entryOwnerStep);
                    entryOwnerLength++;
                }
                String entryOwner = new String(entryOwnerChars, 0, entryOwnerLength);
                short entryFieldKey = (short) (OffsetKey.value() ^ 0x195a);
                int[] entryFieldChars = new int[2];
                StringCursor entryFieldCursor = new StringCursor("");
                int entryFieldLength = 0;
                while (entryFieldCursor.hasNext()) {
                    int ch = entryFieldCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int offset = strategy.offsetOf(ch);
                    int mix = entryFieldKey + entryFieldKey + entryFieldKey;
                    // Three times the key is split into AND and OR with the position for mixedSum.
                    entryFieldChars[entryFieldLength] = CodePointMath.mixedSum(mix & entryFieldLength, mix | entryFieldLength, offset, strategy);
                    entryFieldLength++;
                }
                String entryField = new String(entryFieldChars, 0, entryFieldLength);
                Object entry;
                try {
                    Field declaredField = Class.forName(entryOwner).getDeclaredField(entryField);
                    declaredField.setAccessible(true);
                    entry = declaredField.get(null);
                } catch (Throwable e) {
                    // entry has no initializer, so the failure path sets it to null explicitly;
                    // putArray then receives null.
                    entry = null;
                }
                e_storage.putArray((StoreEntry) entry, null);
            }
        }
        // Bit 2 is added even when the file could not be read or no line qualified.
        return result | 2;
    }

    /**
     * Throws its argument unchanged without callers having to declare checked exceptions: the cast
     * to T is erased, so nothing is checked at run time and the original Throwable propagates as
     * is. The RuntimeException return type lets callers write throw rethrow(t), which tells the
     * compiler the path ends; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
