/*
 * Compares a set of expected string values with values read at runtime through a static
 * two-argument String getter found by reflection, and reports any mismatch. Class, method and
 * field names are rebuilt at runtime, either one character at a time from keys mixed out of
 * several key sources or by decoder calls, and are then used through reflection. The static
 * initializer calls a no-argument builder and stores the TreeMap it returns in a static field.
 * Later, scanAndReport reads a static Map field as its expected values. run calls scanAndReport,
 * calls checkDebugger only when nothing was flagged, and then sends one of two status messages.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;

import reporting.StatusReporter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

/**
 * All members are static, so the class holds no per-instance state; the class initializer runs
 * once, before the first call to run or buildStringTable.
 */
public class IntegrityChecker3 {
    // Filled reflectively by the static initializer
    private static Map<String, String> stringTable;

    static {
        // Any throwable in this block, including an unwrapped builder exception, goes to rethrow
        // below; the JVM then reports it as a failure of class initialization.
        try {
            int base = ConstantPool.getKey();
            // The two constants are bitwise complements, so this expression equals base ^
            // 0x690e053a.
            int mixed = ~base & 0x690e053a | 0x96f1fac5 & base;
            int other = ConstantPool.getKey();
            // The form (~a | ~b) & (a | b) is a ^ b, so the key is the low 16 bits of mixed ^
            // other.
            short classKey = (short) ((~mixed | ~other) & (other | mixed));
            // The buffer holds at most 25 decoded characters; classLength counts the filled slots,
            // and only that prefix is handed on.
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasMore()) {
                int codePoint = classCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // The triple is recomputed on each pass but depends only on the key, so it is 3 *
                // classKey every time.
                int triple = classKey + classKey + classKey;
                classChars[classLength] = PathIndexUtil.mixSum(triple & classLength, triple | classLength, value, codec);
                classLength++;
            }
            // The decoded characters and their used length go to the helper, and the Class it
            // returns is searched for the builder method below.
            Class ownerClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classLength);
            // Because XOR is applied left to right, the key combines a ConstantPool key, a fixed
            // constant and a KeyTable key before it is cut to 16 bits.
            short methodKey = (short) (ConstantPool.getKey() ^ 0x96f1a8c8 ^ KeyTable.getKey());
            short methodStep = (short) (KeyTable.getKey() ^ 0xffffcb9d);
            int[] methodChars = new int[3];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasMore()) {
                int codePoint = methodCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = ShortKeys.values;
                // The table key cycles by index modulo the table length; for example, with four
                // keys, index 5 uses keys[1].
                short tableKey = keys[methodLength % keys.length];
                // The offset grows linearly with the index: for example, with methodKey 3 and
                // methodStep 2, index 4 gives 6 + 8 = 14.
                int offset = methodKey + methodKey + methodLength * methodStep;
                // The mask term equals tableKey ^ offset, and that value is added to the character
                // value before it is converted back.
                methodChars[methodLength] = codec.fromValue(((~tableKey | ~offset) & (tableKey | offset)) + value);
                methodLength++;
            }
            // Builds the table through the decoded builder method
            Method tableMethod = androidx.compose.ui.focus.a_2.p(methodChars, 0, methodLength, ownerClass, null);
            Object result;
            try {
                // setAccessible is required because the builder method may be private or sit in a
                // class that is not public.
                tableMethod.setAccessible(true);
                // Both null arguments mean a static target and an empty argument list, so the
                // builder must be static and take no parameters.
                result = tableMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets the builder's own exception propagate, instead of the
                // reflection wrapper.
                throw e.getCause();
            }
            // The cast requires the builder to return a TreeMap; any other type throws
            // ClassCastException, and that is rethrown as an initialization failure.
            TreeMap table = (TreeMap) result;
            int first = ValueCache.getKey();
            int second = ValueCache.getKey();
            // Both short arguments reduce to XOR forms: first ^ 0x275b, and for the second, the
            // complement of second ^ 0x4900.
            String targetClassName = StringDecoder.decode("", (short) (~first & ~0x275b | 0x275b & first),
                    (short) ((~second | 0x4900) & (second | 0xffffb6ff)));
            short fieldKey = (short) (MaskSource.getKey() ^ 0x4b18);
            int maskValue = MaskSource.getKey();
            // The masks 0x5aba and ~0x5aba split the bits, so fieldStep is maskValue ^ 0x5aba.
            short fieldStep = (short) (~maskValue & 0x5aba | ~0x5aba & maskValue);
            int[] fieldChars = new int[2];
            StringCursor fieldCursor = new StringCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasMore()) {
                int codePoint = fieldCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = fieldLength * fieldStep;
                // The inner expression is offset ^ fieldKey, and it is subtracted from the value;
                // the step makes each position shift differently.
                fieldChars[fieldLength] = codec.fromValue(value - ((~offset | ~fieldKey) & (offset | fieldKey)));
                fieldLength++;
            }
            String fieldName = new String(fieldChars, 0, fieldLength);
            try {
                // Class.forName loads and initializes the named class, then the static field is
                // looked up by its decoded name.
                Field field = Class.forName(targetClassName).getDeclaredField(fieldName);
                field.setAccessible(true);
                // The target is null, so the field must be static; if loading, lookup or
                // assignment fails, the failure is swallowed and the table is simply not stored.
                field.set(null, table);
            } catch (Throwable ignored) {
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true only if at least one expected entry mismatched, and in that case it also writes
     * the list of numbers to jsonStore. Any setup failure before the comparison loop exits quietly
     * with false.
     */
    private static boolean scanAndReport(JsonStore jsonStore) {
        try {
            int seed = SeedSource.getKey();
            // Since & binds tighter than ^, the masked pair is evaluated first; it equals the
            // complement of seed ^ 0x1b04a63, and is then XORed with a KeyTable key.
            short defaultKey = (short) ((~seed | 0x1b04a63) & (0xfe4fb59c | seed) ^ KeyTable.getKey());
            int[] defaultChars = new int[7];
            StringCursor defaultCursor = new StringCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasMore()) {
                int codePoint = defaultCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int offset = defaultKey + defaultLength;
                // The form (a & b) + (a | b) equals a + b, so each character is shifted up by
                // defaultKey plus its index.
                defaultChars[defaultLength] = codec.fromValue((offset & value) + (value | offset));
                defaultLength++;
            }
            // This string is passed to the getter as the fallback, and a value equal to it is not
            // reported.
            String defaultValue = new String(defaultChars, 0, defaultLength);
            ArrayList<Integer> reportList = new ArrayList<>();
            int salt = SaltSource.getKey();
            // The constants are complements, so saltMixed is salt ^ 0x47df1c0f; the next key is
            // then XORed in through the same pattern.
            int saltMixed = ~salt & 0x47df1c0f | 0xb820e3f0 & salt;
            int saltSecond = SaltSource.getKey();
            short randomKey = (short) ((~saltMixed | ~saltSecond) & (saltSecond | saltMixed));
            int saltThird = SaltSource.getKey();
            // The masks are complements of 0x2aa2, so the shift is saltThird ^ 0x2aa2.
            short randomShift = (short) ((~saltThird | 0xffffd55d) & (saltThird | 0x2aa2));
            int[] randomChars = new int[26];
            StringCursor randomCursor = new StringCursor("");
            int randomLength = 0;
            while (randomCursor.hasMore()) {
                int codePoint = randomCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // Each character is moved down by randomKey plus its index, then up by the fixed
                // shift.
                randomChars[randomLength] = codec.fromValue(value - (randomKey + randomLength) + randomShift);
                randomLength++;
            }
            Constructor randomConstructor = androidx.compose.ui.focus.a_2.o(randomChars, 0, randomLength, null);
            Object randomInstance;
            try {
                randomConstructor.setAccessible(true);
                // The null argument array calls a no-argument constructor; the instance is cast to
                // SecureRandom below, so the decoded constructor must create one.
                randomInstance = randomConstructor.newInstance(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The random nonce is always the first list entry, and every reported checksum below
            // is XORed with it, so the list varies from run to run.
            int nonce = ((SecureRandom) randomInstance).nextInt();
            reportList.add(Integer.valueOf(nonce));
            int seedValue = SeedSource.getKey();
            // The masks are complements of 0x73f4, so propertiesKey is seedValue ^ 0x73f4.
            short propertiesKey = (short) ((~seedValue | 0xffff8c0b) & (seedValue | 0x73f4));
            int[] propertiesChars = new int[27];
            StringCursor propertiesCursor = new StringCursor("");
            int propertiesLength = 0;
            while (propertiesCursor.hasMore()) {
                int codePoint = propertiesCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                // This expression is propertiesKey ^ propertiesLength, so the offset changes with
                // each position and is then added to the value.
                int offset = (propertiesKey | propertiesLength) & (~propertiesKey | ~propertiesLength);
                propertiesChars[propertiesLength] = codec.fromValue((offset & value) + (value | offset));
                propertiesLength++;
            }
            String propertiesClassName = new String(propertiesChars, 0, propertiesLength);
            boolean flagged = false;
            // Every break out of this labeled block happens before flagged can be set, so a
            // missing class, method or map ends the scan with nothing flagged.
            check:
            {
                Class propertiesClass;
                try {
                    propertiesClass = Class.forName(propertiesClassName);
                } catch (Exception e) {
                    break check;
                }
                int getterSeed = SeedSource.getKey();
                String getterName = TextDecoder.decode("", (short) (~getterSeed & 0x6933 | ~0x6933 & getterSeed),
                        (short) (SeedSource.getKey() ^ 0x1718));
                Method getter;
                CRC32 crc;
                try {
                    // getMethod finds only public methods, and the lookup needs a method with
                    // exactly two String parameters; it is later invoked with a null target, so it
                    // must be static.
                    getter = propertiesClass.getMethod(getterName, String.class, String.class);
                    // One CRC32 instance is created and reused for every mismatched key, so it
                    // must be reset after each use.
                    crc = new CRC32();
                } catch (Exception e) {
                    break check;
                }
                short ownerKey = (short) (SeedSource.getKey() ^ 0x69e9);
                int[] ownerChars = new int[25];
                StringCursor ownerCursor = new StringCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasMore()) {
                    int codePoint = ownerCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int doubled = ownerKey + ownerKey;
                    // The doubled key, the key itself, the index and the value all go to the
                    // helper, which yields the decoded character.
                    ownerChars[ownerLength] = PathIndexUtil.mixIndexed(doubled, ownerKey, ownerLength, value, codec);
                    ownerLength++;
                }
                String ownerClassName = new String(ownerChars, 0, ownerLength);
                int maskFirst = MaskSource.getKey();
                // The masks are complements of 0x7f12, so tableFieldKey is maskFirst ^ 0x7f12; in
                // the same way, the step below is maskSecond ^ 0x3402.
                short tableFieldKey = (short) ((~maskFirst | 0xffff80ed) & (maskFirst | 0x7f12));
                int maskSecond = MaskSource.getKey();
                short tableFieldStep = (short) (~maskSecond & 0x3402 | ~0x3402 & maskSecond);
                int[] tableFieldChars = new int[2];
                StringCursor tableFieldCursor = new StringCursor("");
                int tableFieldLength = 0;
                while (tableFieldCursor.hasMore()) {
                    int codePoint = tableFieldCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = ShortKeys.values;
                    short tableKey = keys[tableFieldLength % keys.length];
                    int offset = tableFieldKey + tableFieldKey + tableFieldLength * tableFieldStep;
                    // The two-term form equals tableKey ^ offset, and that value is added to the
                    // character value.
                    int decoded = (tableKey | offset) & (~tableKey | ~offset);
                    tableFieldChars[tableFieldLength] = codec.fromValue(decoded + value);
                    tableFieldLength++;
                }
                String tableFieldName = new String(tableFieldChars, 0, tableFieldLength);
                Object expected = null;
                try {
                    Field field = Class.forName(ownerClassName).getDeclaredField(tableFieldName);
                    field.setAccessible(true);
                    // A null target reads a static field; if any step fails, expected stays null.
                    expected = field.get(null);
                } catch (Throwable ignored) {
                }
                Iterator iterator;
                try {
                    // If expected is null or not a Map, this throws, and the catch leaves the
                    // block with nothing flagged.
                    iterator = ((Map) expected).entrySet().iterator();
                } catch (Exception e) {
                    break check;
                }
                // Every property whose value is neither the default nor the expected one is reported
                try {
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        // The current value for each expected key is fetched, with defaultValue as
                        // the fallback; both comparisons below ignore case.
                        String actual = (String) getter.invoke(null, key, defaultValue);
                        // For example, if the expected value is "1" and the current value is "0"
                        // and differs from the default, the key is reported.
                        if (!actual.equalsIgnoreCase(defaultValue) && !actual.equalsIgnoreCase(value)) {
                            // getBytes uses the platform default charset, so the checksum depends
                            // on how that charset encodes the key.
                            crc.update(key.getBytes());
                            // The cast keeps the low 32 bits of the unsigned CRC value, which may
                            // make the int negative.
                            int checksum = (int) crc.getValue();
                            // The form (~a | ~b) & (a | b) is checksum ^ nonce, so each entry is
                            // masked by the nonce in slot zero.
                            reportList.add(Integer.valueOf((~checksum | ~nonce) & (checksum | nonce)));
                            flagged = true;
                            // Without the reset, the next key's checksum would also cover the
                            // bytes of every key reported before it.
                            crc.reset();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // The report target is fetched and written only when something mismatched; on a clean
            // scan, jsonStore is left untouched.
            if (flagged) {
                int baseKey = ConstantPool.getKey();
                // The masks 0xeea and ~0xeea make this baseKey ^ 0xeea; the step is a second
                // ConstantPool key ^ 0x473c.
                short reportClassKey = (short) (~baseKey & 0xeea | ~0xeea & baseKey);
                short reportClassStep = (short) (ConstantPool.getKey() ^ 0x473c);
                int[] reportClassChars = new int[25];
                StringCursor reportClassCursor = new StringCursor("");
                int reportClassLength = 0;
                while (reportClassCursor.hasMore()) {
                    int codePoint = reportClassCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = ShortKeys.values;
                    short tableKey = keys[reportClassLength % keys.length];
                    int offset = reportClassLength * reportClassStep + reportClassKey;
                    // This is a subtraction, the inverse of the additive pattern above: value
                    // minus (tableKey ^ (index * step + key)).
                    reportClassChars[reportClassLength] = codec.fromValue(value - (tableKey ^ offset));
                    reportClassLength++;
                }
                String reportClassName = new String(reportClassChars, 0, reportClassLength);
                int tableFirst = KeyTable.getKey();
                // This form gives the complement of tableFirst ^ 0x7de8; the step below is
                // likewise the complement of tableSecond ^ 0x948.
                short reportFieldKey = (short) (~tableFirst & ~0x7de8 | 0x7de8 & tableFirst);
                int tableSecond = KeyTable.getKey();
                short reportFieldStep = (short) ((~tableSecond | 0x948) & (tableSecond | 0xfffff6b7));
                int[] reportFieldChars = new int[2];
                StringCursor reportFieldCursor = new StringCursor("");
                int reportFieldLength = 0;
                while (reportFieldCursor.hasMore()) {
                    int codePoint = reportFieldCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    int offset = reportFieldLength * reportFieldStep;
                    reportFieldChars[reportFieldLength] = codec.fromValue(value - ((~offset | ~reportFieldKey) & (offset | reportFieldKey)));
                    reportFieldLength++;
                }
                String reportFieldName = new String(reportFieldChars, 0, reportFieldLength);
                Object report = null;
                try {
                    Field field = Class.forName(reportClassName).getDeclaredField(reportFieldName);
                    field.setAccessible(true);
                    // If the class or field cannot be reached, report stays null and is passed on
                    // as null.
                    report = field.get(null);
                } catch (Throwable ignored) {
                }
                // The list holds the nonce first, followed by one masked checksum for each
                // mismatched key, in the map's iteration order.
                jsonStore.putIntegerList((ScanReport) report, reportList);
            }
            return flagged;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when PersistListTask reports it is available; otherwise it runs the scan and
     * sends one of two status messages.
     */
    public static void run() {
        if (PersistListTask.isAvailable()) {
            return;
        }
        JsonStore jsonStore = new JsonStore();
        // The && short-circuits, so checkDebugger runs only when the scan flagged nothing; this
        // first branch runs only when both calls return false.
        if (!scanAndReport(jsonStore) && !checkDebugger(jsonStore)) {
            int tableValue = KeyTable.getKey();
            // The constants are complements, so mixed is the complement of tableValue ^
            // 0x142d5eb0; messageKey then XORs in offsetValue.
            int mixed = (~tableValue | 0x142d5eb0) & (0xebd2a14f | tableValue);
            int cacheValue = ValueCache.getKey();
            int offsetValue = OffsetSource.getKey();
            short messageKey = (short) (mixed & ~offsetValue | ~mixed & offsetValue);
            // The inner part equals cacheValue ^ 0xc51ab753, and it is then XORed with a fresh
            // OffsetSource key.
            short messageStep = (short) ((~cacheValue & 0xc51ab753 | 0x3ae548ac & cacheValue) ^ OffsetSource.getKey());
            int[] messageChars = new int[25];
            StringCursor messageCursor = new StringCursor("");
            int messageLength = 0;
            while (messageCursor.hasMore()) {
                int codePoint = messageCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                int step = messageLength * messageStep;
                int offset = (~step | ~messageKey) & (step | messageKey);
                // The offset is (index * step) ^ messageKey, and the (a & b) + (a | b) form adds
                // it to the value.
                messageChars[messageLength] = codec.fromValue((offset & value) + (value | offset));
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            int maskValue = MaskSource.getKey();
            // The masks are complements of 0x7e13, so codeKey is maskValue ^ 0x7e13.
            short codeKey = (short) ((~maskValue | 0xffff81ec) & (maskValue | 0x7e13));
            int[] codeChars = new int[2];
            StringCursor codeCursor = new StringCursor("");
            int codeLength = 0;
            while (codeCursor.hasMore()) {
                int codePoint = codeCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codeChars[codeLength] = androidx.compose.ui.focus.a_2.w(codeKey, codeLength, codec.toValue(codePoint), codec);
                codeLength++;
            }
            // The second argument is codeLength, the count of filled code characters, not the
            // capacity of the array.
            StatusReporter.report(0, codeLength, message, codeChars);
        } else {
            int seedValue = SeedSource.getKey();
            // Because & binds tighter than ^, the masked pair gives the complement of seedValue ^
            // 0xfe4fd52a, which is then XORed with a MaskSource key.
            short messageKey = (short) ((~seedValue | 0xfe4fd52a) & (0x1b02ad5 | seedValue) ^ MaskSource.getKey());
            int[] messageChars = new int[25];
            StringCursor messageCursor = new StringCursor("");
            int messageLength = 0;
            while (messageCursor.hasMore()) {
                int codePoint = messageCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = ShortKeys.values;
                short tableKey = keys[messageLength % keys.length];
                int doubled = messageKey + messageKey;
                // Since + binds tighter than ^, this is tableKey ^ (doubled + index), using the
                // identity (a & b) + (a | b) = a + b.
                int offset = tableKey ^ (doubled & messageLength) + (doubled | messageLength);
                messageChars[messageLength] = codec.fromValue((offset & value) + (value | offset));
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            short codeKey = (short) (SaltSource.getKey() ^ 0x4809);
            int[] codeChars = new int[2];
            StringCursor codeCursor = new StringCursor("");
            int codeLength = 0;
            while (codeCursor.hasMore()) {
                int codePoint = codeCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code character is moved down by codeKey ^ index.
                codeChars[codeLength] = codec.fromValue(codec.toValue(codePoint) - ((codeKey | codeLength) & (~codeKey | ~codeLength)));
                codeLength++;
            }
            StatusReporter.report(0, codeLength, message, codeChars);
        }
    }

    /**
     * Returns a sorted map built from four put calls, each pairing a decoded key with a decoded
     * value. Equal keys would overwrite, so the map holds at most four entries. Every call
     * rebuilds a new map from the key sources.
     */
    public static TreeMap buildStringTable() {
        TreeMap map = new TreeMap<>();
        int baseValue = ConstantPool.getKey();
        // The masks 0x60c2 and ~0x60c2 make this baseValue ^ 0x60c2.
        short firstKeyKey = (short) (~baseValue & 0x60c2 | ~0x60c2 & baseValue);
        int[] firstKeyChars = new int[27];
        StringCursor firstKeyCursor = new StringCursor("");
        int firstKeyLength = 0;
        while (firstKeyCursor.hasMore()) {
            int codePoint = firstKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = ShortKeys.values;
            short tableKey = keys[firstKeyLength % keys.length];
            int offset = firstKeyKey + firstKeyLength;
            // The value is reduced by tableKey ^ (firstKeyKey + index), with the table key cycling
            // by index.
            firstKeyChars[firstKeyLength] = codec.fromValue(value - (tableKey ^ offset));
            firstKeyLength++;
        }
        String firstKey = new String(firstKeyChars, 0, firstKeyLength);
        int seedValue = SeedSource.getKey();
        // The key is seedValue ^ 0x56d, and the step is a second SeedSource key ^ 0x2a43.
        short firstValueKey = (short) (~seedValue & 0x56d | ~0x56d & seedValue);
        short firstValueStep = (short) (SeedSource.getKey() ^ 0x2a43);
        int[] firstValueChars = new int[6];
        StringCursor firstValueCursor = new StringCursor("");
        int firstValueLength = 0;
        while (firstValueCursor.hasMore()) {
            int codePoint = firstValueCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The key's AND and OR with the index are passed separately, together with the value
            // and the step, and the helper returns the decoded character.
            firstValueChars[firstValueLength] = androidx.compose.ui.focus.a_2.y(firstValueKey & firstValueLength, firstValueKey | firstValueLength, codec.toValue(codePoint), firstValueStep, codec);
            firstValueLength++;
        }
        map.put(firstKey, new String(firstValueChars, 0, firstValueLength));
        int tableValue = KeyTable.getKey();
        // The constants are complements, so this is tableValue ^ 0xebd29e3b, which is then XORed
        // with a MaskSource key.
        short secondKeyKey = (short) ((~tableValue & 0xebd29e3b | 0x142d61c4 & tableValue) ^ MaskSource.getKey());
        int maskValue = MaskSource.getKey();
        short secondKeyStep = (short) ((~maskValue | 0xfffff8e1) & (maskValue | 0x71e));
        int[] secondKeyChars = new int[25];
        StringCursor secondKeyCursor = new StringCursor("");
        int secondKeyLength = 0;
        while (secondKeyCursor.hasMore()) {
            int codePoint = secondKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // By the (a & b) + (a | b) identity, the offset is secondKeyKey + index.
            int offset = (secondKeyKey & secondKeyLength) + (secondKeyKey | secondKeyLength);
            secondKeyChars[secondKeyLength] = androidx.compose.ui.focus.a_2.A(offset & value, value | offset, secondKeyStep, codec);
            secondKeyLength++;
        }
        String secondKey = new String(secondKeyChars, 0, secondKeyLength);
        int secondSeed = SeedSource.getKey();
        short secondValueKey = (short) (~secondSeed & 0x6955 | ~0x6955 & secondSeed);
        int[] secondValueChars = new int[5];
        StringCursor secondValueCursor = new StringCursor("");
        int secondValueLength = 0;
        while (secondValueCursor.hasMore()) {
            int codePoint = secondValueCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // Each value character is shifted up by twice the key plus its index; for example, key
            // 5 at index 2 adds 12.
            int offset = secondValueKey + secondValueKey + secondValueLength;
            secondValueChars[secondValueLength] = codec.fromValue(offset + value);
            secondValueLength++;
        }
        map.put(secondKey, new String(secondValueChars, 0, secondValueLength));
        int saltValue = SaltSource.getKey();
        // The constants are complements, so saltMixed is the complement of saltValue ^ 0xb820d2e1;
        // the next line XORs in a second SaltSource key.
        int saltMixed = (~saltValue | 0xb820d2e1) & (0x47df2d1e | saltValue);
        int saltSecond = SaltSource.getKey();
        short thirdKeyKey = (short) ((~saltMixed | ~saltSecond) & (saltSecond | saltMixed));
        int[] thirdKeyChars = new int[20];
        StringCursor thirdKeyCursor = new StringCursor("");
        int thirdKeyLength = 0;
        while (thirdKeyCursor.hasMore()) {
            int codePoint = thirdKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            int doubled = thirdKeyKey + thirdKeyKey;
            thirdKeyChars[thirdKeyLength] = androidx.compose.ui.focus.a_2.v(doubled & thirdKeyKey, doubled | thirdKeyKey, thirdKeyLength, value, codec);
            thirdKeyLength++;
        }
        String thirdKey = new String(thirdKeyChars, 0, thirdKeyLength);
        int offsetMixed = OffsetSource.getKey() ^ 0xc6afc536;
        int cacheValue = ValueCache.getKey();
        // The key is (OffsetSource key ^ 0xc6afc536) ^ a ValueCache key, cut to 16 bits.
        short thirdValueKey = (short) (offsetMixed & ~cacheValue | ~offsetMixed & cacheValue);
        // This value buffer has room for only one character, and the fourth value's buffer is the
        // same size.
        int[] thirdValueChars = new int[1];
        StringCursor thirdValueCursor = new StringCursor("");
        int thirdValueLength = 0;
        while (thirdValueCursor.hasMore()) {
            int codePoint = thirdValueCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            thirdValueChars[thirdValueLength] = androidx.compose.ui.focus.a_2.v(thirdValueKey, thirdValueKey, thirdValueLength, codec.toValue(codePoint), codec);
            thirdValueLength++;
        }
        map.put(thirdKey, new String(thirdValueChars, 0, thirdValueLength));
        int maskSecond = MaskSource.getKey();
        String fourthKey = NameDecoder.decode("",
                (short) (~maskSecond & 0x7f85 | ~0x7f85 & maskSecond));
        int baseMixed = ConstantPool.getKey() ^ 0x96f1911b;
        int tableSecond = KeyTable.getKey();
        short fourthValueKey = (short) (baseMixed & ~tableSecond | ~baseMixed & tableSecond);
        short fourthValueShift = (short) (KeyTable.getKey() ^ 0xffffebe7);
        int[] fourthValueChars = new int[1];
        StringCursor fourthValueCursor = new StringCursor("");
        int fourthValueLength = 0;
        while (fourthValueCursor.hasMore()) {
            int codePoint = fourthValueCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            // As in the random class name decoding, each character drops by the key plus its index
            // and then rises by the fixed shift.
            int decoded = value - (fourthValueKey + fourthValueLength) + fourthValueShift;
            fourthValueChars[fourthValueLength] = codec.fromValue(decoded);
            fourthValueLength++;
        }
        map.put(fourthKey, new String(fourthValueChars, 0, fourthValueLength));
        return map;
    }

    /**
     * Always returns false here, so in run the outcome depends only on scanAndReport.
     */
    private static boolean checkDebugger(JsonStore jsonStore) {
        return false;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(x) so the compiler treats
        // the path as ended.
        throw (T) thrown;
    }
}
