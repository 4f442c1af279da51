/*
 * Builds class, method, field and path names at run time from per-character keyed arithmetic, and
 * uses reflection both to fill static holder fields and to call check methods. The static
 * initializer builds a string table, key bytes, a set of known digests and a two-element long
 * array, and tries to store each one in a field found by a decoded owner and field name. runChecks
 * hashes a stored byte prefix together with candidate paths from eight PathEnumeration sources and
 * from a stored path list, and looks each new digest up in a known set read from a reflected
 * field. If those find nothing, it tries a fixed chain of further checks: a file-content pattern,
 * two checks that return false, and a scan of other processes' files. A HashSet of digests already
 * seen is shared by every step, so a path met twice is compared only once, and each run that is
 * not skipped ends in one SecurityStrings.report call with one of two decoded title and message
 * pairs.
 */
package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import textcodec.CodecMath;
import textsearch.TextMatcher;

/**
 * Runs multiple integrity checks against the running environment.
 */
public class IntegrityChecker2 {
    private static String []keyNames;
    private static String []tableNames;
    private static String []pathNames;
    private static String []classNames;
    private static byte[] keyBytes;
    private static VersionTriple lookupCache;
    private static VersionTriple sharedKeys;
    private static Set<ByteArrayKey> knownHashes;
    /**
     * KEY_A and KEY_B are the two values that defaultKeys returns, in that order; the static
     * initializer stores that array into a field located by reflection.
     */
    private static      final long   KEY_A       = 0x5800L;
    private static final long KEY_B = 0x3000L;
    private static final long LIMIT_LONG = 0x200L;
    private static final int  BUFFER_SIZE     = 512;
    private static final int  MAX_RETRIES     = 100;
    private static final long[] keyArray = null;

    private static final int SHIFT_BITS      = 31;

    // Decodes class, method and field names and stores the built tables into their holder fields by reflection.
    static {
        // Anything thrown inside this block that is not caught by one of the inner store guards
        // reaches the outer catch and leaves through rethrow, because a static initializer cannot
        // declare checked exceptions. The JVM then wraps it as an ExceptionInInitializerError for
        // whoever first touched the class. Only the four reflective field stores swallow their own
        // failures.
        try {
            int classSeed = SeededRandom.nextSeed();
            // The form ~a & ~b | b & a keeps exactly the bits where the seed and 0x73f2 agree, so
            // the key is the complement of seed XOR 0x73f2, cut to 16 bits. Example on four low
            // bits: 1010 and 0110 agree only in bits 0 and 1, giving 0011.
            short classKey = (short) (~classSeed & ~0x73f2 | 0x73f2 & classSeed);
            // The capacity of 23 caps the decoded class name. A longer source would throw
            // ArrayIndexOutOfBoundsException at the store below, and the outer catch would rethrow
            // it.
            int[] classChars = new int[23];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (true) {
                boolean hasMore = classCursor.hasMore();
                // one is reset to 1 on every pass because the increment loop at the bottom runs it
                // down to zero while it adds 1 to classLength.
                int one = 1;
                if (!hasMore) {
                    break;
                }
                int ch = classCursor.nextChar();
                // The Codec chosen from the character itself is used for both the scramble and the
                // reduce at this position, so both steps must use the same codec instance.
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                short[] keys = StringDecoder.keys;
                // Keys are taken by position modulo the table length, so they repeat every
                // keys.length characters. An empty table would make the modulo throw
                // ArithmeticException.
                short tableKey = keys[classLength % keys.length];
                // This loop adds classKey to itself without using +. XOR gives the sum without
                // carries, and AND shifted left gives the carries, and the two are repeated until
                // no carry is left. Example 5 + 3: (6, carry 2), (4, carry 4), (0, carry 8), (8,
                // carry 0), giving 8. Here it gives 2 * classKey.
                int carry = classKey;
                int sum = carry;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // The same carry loop adds the position, so sum becomes 2 * classKey +
                // classLength.
                int offset = classLength;
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                // ~a & b | ~b & a is XOR written out, so mixed is tableKey XOR (2 * classKey +
                // position). The loop below then adds the scrambled value to it.
                int mixed = ~tableKey & sum | ~sum & tableKey;
                while (value != 0) {
                    int partial = mixed ^ value;
                    value = (value & mixed) << 1;
                    mixed = partial;
                }
                classChars[classLength] = codec.reduce(mixed);
                // Carry-loop increment of classLength. Example 3 + 1: partial 2 with carry 2, then
                // partial 0 with carry 4, then partial 4 with carry 0, giving 4.
                while (one != 0) {
                    int partial = classLength ^ one;
                    one = (classLength & one) << 1;
                    classLength = partial;
                }
            }
            // Only the first classLength entries of the 23-slot buffer are passed. The Class that
            // comes back is searched for the table method next.
            Class tableClass = a_2.g(classChars, 0, classLength);
            int methodSeed = SeededRandom2.secureInt();
            // 0x96420c00 and 0x69bdf3ff are bit complements of each other, so this picks bits from
            // the complement of the seed where the first mask is set and from the seed where the
            // second is set. methodStep below is methodMask XOR methodSeed2 in the same expanded
            // form.
            int methodMask = ~methodSeed & 0x96420c00 | 0x69bdf3ff & methodSeed;
            short methodBase = (short) (SeededRandom.nextSeed() ^ 0xffff9d5a);
            int methodSeed2 = SeededRandom.nextSeed();
            short methodStep = (short) (methodMask & ~methodSeed2 | ~methodMask & methodSeed2);
            int[] methodChars = new int[2];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasMore()) {
                int ch = methodCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                short[] keys = StringDecoder.keys;
                short tableKey = keys[methodLength % keys.length];
                // The position key is i * methodStep + methodBase, added by the carry loop. It is
                // XORed with the table key and then subtracted from the scrambled value. Example:
                // i=2, step=3, base=1 gives 7; tableKey 5 gives 7^5=2; value 10 stores reduce(8).
                int sum = methodLength * methodStep;
                int carry = methodBase;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                methodChars[methodLength] = codec.reduce(value - (tableKey ^ sum));
                methodLength++;
            }
            // The trailing null passed with the decoded name and tableClass ends up as the Method
            // that is invoked below.
            Method tableMethod = a_2.p(methodChars, 0, methodLength, tableClass, null);
            Object tableResult;
            // setAccessible lets a non-public method be called. invoke(null, null) calls it as a
            // static method with no arguments. The InvocationTargetException wrapper is removed so
            // that the outer catch rethrows the method's own exception.
            try {
                tableMethod.setAccessible(true);
                tableResult = tableMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A result of any other type throws ClassCastException here, which ends the whole
            // initializer through rethrow.
            String[] table = (String[]) tableResult;
            int ownerSeed = SeededRandom2.secureInt();
            short ownerBase = (short) (~ownerSeed & ~0x41c4 | 0x41c4 & ownerSeed);
            short ownerStep = (short) (SeededRandom2.secureInt() ^ 0xffffe97a);
            int[] ownerChars = new int[23];
            CharCursor ownerCursor = new CharCursor("");
            int ownerLength = 0;
            while (ownerCursor.hasMore()) {
                int ch = ownerCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                short[] keys = StringDecoder.keys;
                short tableKey = keys[ownerLength % keys.length];
                // The position key is i * ownerStep + 2 * ownerBase. The (~a | ~b) & (a | b) form
                // is XOR with the table key, and the scrambled value is then added by the carry
                // loop.
                int product = ownerLength * ownerStep + (ownerBase + ownerBase);
                int mixed = (~tableKey | ~product) & (tableKey | product);
                while (value != 0) {
                    int partial = mixed ^ value;
                    value = (value & mixed) << 1;
                    mixed = partial;
                }
                ownerChars[ownerLength] = codec.reduce(mixed);
                int one = 1;
                while (one != 0) {
                    int partial = ownerLength ^ one;
                    one = (ownerLength & one) << 1;
                    ownerLength = partial;
                }
            }
            // The owner name is used as a fully qualified name for Class.forName, so it must
            // decode to a loadable class name.
            String tableOwner = new String(ownerChars, 0, ownerLength);
            short fieldKey = (short) (ZeroSeed.nextSeed() ^ 0x7c1c);
            int[] fieldChars = new int[2];
            CharCursor fieldCursor = new CharCursor("");
            int fieldLength = 0;
            while (fieldCursor.hasMore()) {
                int ch = fieldCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                // sum starts at 3 * fieldKey, and the carry loop adds the position. Example:
                // fieldKey 2 at position 1 gives 7, which is subtracted from the scrambled value.
                int sum = fieldKey + fieldKey + fieldKey;
                int offset = fieldLength;
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (sum & offset) << 1;
                    sum = partial;
                }
                fieldChars[fieldLength] = codec.reduce(value - sum);
                int one = 1;
                while (one != 0) {
                    int partial = fieldLength ^ one;
                    one = (fieldLength & one) << 1;
                    fieldLength = partial;
                }
            }
            String tableField = new String(fieldChars, 0, fieldLength);
            // Class.forName may load and initialize the owner. A missing class or field, or a
            // value the field cannot take, is swallowed so the remaining stores still run, and the
            // field then keeps whatever it held before.
            try {
                Field declaredField = Class.forName(tableOwner).getDeclaredField(tableField);
                declaredField.setAccessible(true);
                declaredField.set(null, table);
            } catch (Throwable e) {
                // ignored
            }
            int bytesClassSeed = SeededRandom.nextSeed();
            // Both keys use the agreeing-bits (XNOR) form. 0xffffdf07 is the complement of 0x20f8,
            // so the step is the complement of bytesClassSeed2 XOR 0x20f8.
            short bytesClassBase = (short) (~bytesClassSeed & ~0x3e29 | 0x3e29 & bytesClassSeed);
            int bytesClassSeed2 = SeededRandom.nextSeed();
            short bytesClassStep = (short) ((~bytesClassSeed2 | 0x20f8) & (bytesClassSeed2 | 0xffffdf07));
            int[] bytesClassChars = new int[23];
            CharCursor bytesClassCursor = new CharCursor("");
            int bytesClassLength = 0;
            while (bytesClassCursor.hasMore()) {
                int ch = bytesClassCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                int product = bytesClassLength * bytesClassStep;
                // The position key (i * step) XOR base, in the ~a & b | ~b & a form, is subtracted
                // from the scrambled value before reduce.
                bytesClassChars[bytesClassLength] = codec.reduce(value - (~product & bytesClassBase | ~bytesClassBase & product));
                bytesClassLength++;
            }
            Class bytesClass = a_2.g(bytesClassChars, 0, bytesClassLength);
            int bytesMethodSeed = KeyTable.getCachedSeed();
            // 0xffffdda7 is the complement of 0x2258, so (~s | k) & (s | ~k) keeps the bits where
            // the seed and 0x2258 agree.
            short bytesMethodKey = (short) ((~bytesMethodSeed | 0x2258) & (bytesMethodSeed | 0xffffdda7));
            int[] bytesMethodChars = new int[2];
            CharCursor bytesMethodCursor = new CharCursor("");
            int bytesMethodLength = 0;
            while (bytesMethodCursor.hasMore()) {
                int ch = bytesMethodCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                // sum is 2 * key + position. The carry loop then adds the scrambled value, so
                // nothing is subtracted in this decoder.
                int sum = bytesMethodKey + bytesMethodKey + bytesMethodLength;
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (value & sum) << 1;
                    sum = partial;
                }
                bytesMethodChars[bytesMethodLength] = codec.reduce(sum);
                bytesMethodLength++;
            }
            Method bytesMethod = a_2.p(bytesMethodChars, 0, bytesMethodLength, bytesClass, null);
            Object bytesResult;
            try {
                bytesMethod.setAccessible(true);
                // Same static, no-argument call as for the table. The result must be a byte[], or
                // the cast below ends the initializer.
                bytesResult = bytesMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] keyData = (byte[]) bytesResult;
            int bytesOwnerSeed = SeededRandom2.secureInt();
            int bytesOwnerSeed2 = SeededRandom2.secureInt();
            String bytesOwner = SecurityStrings.decodePair("", (short) (~bytesOwnerSeed & ~0x46e | 0x46e & bytesOwnerSeed),
                    (short) ((~bytesOwnerSeed2 | 0x21a2) & (bytesOwnerSeed2 | 0xffffde5d)));
            int bytesFieldSeed = ZeroSeed.nextSeed();
            // 0x5976 is the complement of 0xffffa689 in the low 16 bits, so this (~a | ~b) & (a |
            // b) form is the seed XOR 0x5976, cut to 16 bits. The line below is the seed XOR
            // 0x1dbc, written as ~a & k | ~k & a.
            short bytesFieldBase = (short) ((~bytesFieldSeed | 0xffffa689) & (bytesFieldSeed | 0x5976));
            int bytesFieldSeed2 = ZeroSeed.nextSeed();
            short bytesFieldKey = (short) (~bytesFieldSeed2 & 0x1dbc | ~0x1dbc & bytesFieldSeed2);
            int[] bytesFieldChars = new int[2];
            CharCursor bytesFieldCursor = new CharCursor("");
            int bytesFieldLength = 0;
            while (bytesFieldCursor.hasMore()) {
                int ch = bytesFieldCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                // The arithmetic for each position is handed to PathIndexUtil, which is given the
                // base, position, scrambled value, key and codec, and returns the code point to
                // store.
                bytesFieldChars[bytesFieldLength] = PathIndexUtil.codecAtSumMinusLast(bytesFieldBase, bytesFieldLength,
                        codec.scramble(ch), bytesFieldKey, codec);
                bytesFieldLength++;
            }
            String bytesField = new String(bytesFieldChars, 0, bytesFieldLength);
            try {
                Field declaredField = Class.forName(bytesOwner).getDeclaredField(bytesField);
                declaredField.setAccessible(true);
                // The key bytes go in only if the reflective lookup succeeds; a failure is
                // swallowed like the table store above.
                declaredField.set(null, keyData);
            } catch (Throwable e) {
                // ignored
            }
            int hashClassSeed = KeyTable.getCachedSeed();
            // XNOR of the seed with 0x47bc. Each position then uses key XOR position plus the
            // scrambled value, added by the carry loop.
            short hashClassKey = (short) (~hashClassSeed & ~0x47bc | 0x47bc & hashClassSeed);
            int[] hashClassChars = new int[23];
            CharCursor hashClassCursor = new CharCursor("");
            int hashClassLength = 0;
            while (hashClassCursor.hasMore()) {
                int ch = hashClassCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                int sum = hashClassKey ^ hashClassLength;
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (value & sum) << 1;
                    sum = partial;
                }
                hashClassChars[hashClassLength] = codec.reduce(sum);
                hashClassLength++;
            }
            Class hashClass = a_2.g(hashClassChars, 0, hashClassLength);
            int hashMethodSeed = ZeroSeed.nextSeed();
            // This method is found directly through getDeclaredMethod with a null parameter list,
            // meaning no parameters, rather than through a_2.p as the earlier lookups are.
            Method hashMethod = hashClass.getDeclaredMethod(NameDecoder.decode("",
                    (short) ((~hashMethodSeed | 0xffff96fd) & (hashMethodSeed | 0x6902))), null);
            Object hashResult;
            try {
                hashMethod.setAccessible(true);
                hashResult = hashMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A raw HashSet cast. Its elements are not checked here, and a non-HashSet result ends
            // the initializer with ClassCastException.
            HashSet hashSet = (HashSet) hashResult;
            int hashOwnerSeed = KeyVault.getCachedInt();
            short hashOwnerBase = (short) (~hashOwnerSeed & 0x7908 | ~0x7908 & hashOwnerSeed);
            short hashOwnerKey = (short) (KeyVault.getCachedInt() ^ 0x3a53);
            int[] hashOwnerChars = new int[23];
            CharCursor hashOwnerCursor = new CharCursor("");
            int hashOwnerLength = 0;
            while (hashOwnerCursor.hasMore()) {
                int ch = hashOwnerCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                hashOwnerChars[hashOwnerLength] = PathIndexUtil.codecAtKeyedDiff(hashOwnerBase, hashOwnerLength,
                        codec.scramble(ch), hashOwnerKey, codec);
                // (i | 1) + (i & 1) equals i + 1. Example: 4 gives 5 + 0 = 5, and 5 gives 5 + 1 =
                // 6.
                hashOwnerLength = (hashOwnerLength | 1) + (hashOwnerLength & 1);
            }
            String hashOwner = new String(hashOwnerChars, 0, hashOwnerLength);
            int hashFieldSeed = MersenneRandom.nextInt();
            String hashField = NativeBridge2.decodeWithKey("", (short) (~hashFieldSeed & ~0x743d | 0x743d & hashFieldSeed));
            try {
                Field declaredField = Class.forName(hashOwner).getDeclaredField(hashField);
                declaredField.setAccessible(true);
                declaredField.set(null, hashSet);
            } catch (Throwable e) {
                // ignored
            }
            // The long array {KEY_A, KEY_B} from defaultKeys is the fourth value stored through
            // reflection.
            long[] limits = defaultKeys();
            int limitsOwnerSeed = MersenneRandom.nextInt();
            String limitsOwner = StringDecoder.decode("", (short) ((~limitsOwnerSeed | 0x219c) & (limitsOwnerSeed | 0xffffde63)));
            int limitsFieldSeed = ClockSource.nextInt();
            short limitsFieldKey = (short) ((~limitsFieldSeed | 0x6e56) & (limitsFieldSeed | 0xffff91a9));
            int[] limitsFieldChars = new int[2];
            CharCursor limitsFieldCursor = new CharCursor("");
            int limitsFieldLength = 0;
            while (limitsFieldCursor.hasMore()) {
                int ch = limitsFieldCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                // doubled is 2 * key. The AND and the OR of doubled and the position are passed as
                // a pair whose sum is doubled + position, since (a & b) + (a | b) = a + b.
                int doubled = limitsFieldKey + limitsFieldKey;
                limitsFieldChars[limitsFieldLength] = PathIndexUtil.codecAtPairSum(doubled & limitsFieldLength,
                        doubled | limitsFieldLength, value, codec);
                int one = 1;
                while (one != 0) {
                    int partial = limitsFieldLength ^ one;
                    one = (limitsFieldLength & one) << 1;
                    limitsFieldLength = partial;
                }
            }
            String limitsField = new String(limitsFieldChars, 0, limitsFieldLength);
            try {
                Field declaredField = Class.forName(limitsOwner).getDeclaredField(limitsField);
                declaredField.setAccessible(true);
                declaredField.set(null, limits);
            } catch (Throwable e) {
                // ignored
            }
        } catch (Throwable thrown) {
            // rethrow declares a generic throwable type and returns RuntimeException, so throw
            // rethrow(...) compiles even when thrown is checked, and the original exception object
            // leaves unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Each knownHashN method returns a new empty array on every call. buildKnownHashes wraps every
     * one of them in a ByteArrayKey.
     */
    public static byte[] knownHash4() {
        return new byte[]{};
    }

    public static byte[] knownHash30() {
        return new byte[]{};
    }

    public static byte[] knownHash74() {
        return new byte[]{};
    }

    public static byte[] knownHash19() {
        return new byte[]{};
    }

    public static byte[] knownHash45() {
        return new byte[]{};
    }

    public static byte[] knownHash51() {
        return new byte[]{};
    }

    public static byte[] knownHash18() {
        return new byte[]{};
    }

    public static byte[] knownHash62() {
        return new byte[]{};
    }

    public static byte[] knownHash12() {
        return new byte[]{};
    }

    public static byte[] knownHash73() {
        return new byte[]{};
    }

    public static byte[] knownHash23() {
        return new byte[]{};
    }

    public static byte[] knownHash66() {
        return new byte[]{};
    }

    public static byte[] knownHash13() {
        return new byte[]{};
    }

    public static byte[] knownHash57() {
        return new byte[]{};
    }

    public static byte[] knownHash9() {
        return new byte[]{};
    }

    public static byte[] knownHash53() {
        return new byte[]{};
    }

    public static byte[] knownHash2() {
        return new byte[]{};
    }

    public static byte[] knownHash42() {
        return new byte[]{};
    }

    public static byte[] knownHash20() {
        return new byte[]{};
    }

    public static byte[] knownHash25() {
        return new byte[]{};
    }

    public static byte[] knownHash68() {
        return new byte[]{};
    }

    public static byte[] knownHash43() {
        return new byte[]{};
    }

    public static byte[] knownHash28() {
        return new byte[]{};
    }

    /**
     * Returns false without touching findings, so when runChecks reaches this step it goes on to
     * secondInactiveCheck.
     */
    private static boolean firstInactiveCheck(Findings findings) {
        return false;
    }

    public static byte[] knownHash70() {
        return new byte[]{};
    }

    public static byte[] knownHash71() {
        return new byte[]{};
    }

    public static byte[] knownHash21() {
        return new byte[]{};
    }

    public static byte[] knownHash64() {
        return new byte[]{};
    }

    public static byte[] knownHash72() {
        return new byte[]{};
    }

    public static byte[] knownHash39() {
        return new byte[]{};
    }

    public static byte[] knownHash10() {
        return new byte[]{};
    }

    // Looks through the files of every other process for a decoded marker.
    private static boolean isOtherProcessRunning() {
        // Only the side effects of this call matter here, because the decoded string is not kept.
        StringDecoder.decodeWithKey("", (short) (KeyVault.getCachedInt() ^ 0x986de7fd ^ ConstantSeedK.nextInt()));
        // The caller's own pid is compared with each listed id so that its own entries are not
        // searched.
        int myPid = android.os.Process.myPid();
        // Each element of the list is unboxed as an Integer pid below. An element of any other
        // type throws ClassCastException out of this method.
        Iterator iterator = PayloadUtil.listVersionDirs().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // index is the write position for the separator decode. It starts at 0 for each pid
            // and is reset after each file.
            int index = 0;
            if (!hasNext) {
                return false;
            }
            int pid = (Integer) iterator.next();
            // Skipping its own pid means a marker in its own process files cannot count as another
            // running process.
            if (myPid == pid) {
                continue;
            }
            int seed;
            String procPrefix;
            // The directory path is the decoded prefix, then the pid, then a decoded suffix, and
            // procPrefix is kept for the second read at the end of this pass. File.listFiles
            // returns null when the path is not a readable directory, which the null check below
            // handles.
            File[] files = new File((procPrefix = FileUtil.decodePair("", (short) (SeededRandom2.secureInt() ^ 0xffff955b),
                    (short) (~(seed = SeededRandom2.secureInt()) & ~0xf9d | 0xf9d & seed))) + pid
                    + CharDecoder.decode("", (short) (KeyVault.getCachedInt() ^ 0x7785))).listFiles();
            int markerSeed = MersenneRandom.nextInt();
            short markerBase = (short) (~markerSeed & ~0x4b25 | 0x4b25 & markerSeed);
            int markerSeed2 = MersenneRandom.nextInt();
            short markerStep = (short) ((~markerSeed2 | 0x1f09) & (markerSeed2 | 0xffffe0f6));
            int[] markerChars = new int[6];
            CharCursor markerCursor = new CharCursor("");
            int markerLength = 0;
            while (markerCursor.hasMore()) {
                int ch = markerCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                short[] keys = StringDecoder.keys;
                // Java precedence binds * and + before ^, so the subtracted key is tableKey ^ (i *
                // markerStep + markerBase). The marker buffer holds at most 6 characters.
                markerChars[markerLength] = codec.reduce(value - (keys[markerLength % keys.length] ^ markerLength * markerStep + markerBase));
                markerLength++;
            }
            String marker = new String(markerChars, 0, markerLength);
            if (files != null) {
                int length = files.length;
                int fileIndex = 0;
                while (fileIndex < length) {
                    String absolutePath = files[fileIndex].getAbsolutePath();
                    int suffixSeed = KeyTable.getCachedSeed();
                    // Each listed entry's absolute path gets a decoded suffix appended before its
                    // text is read.
                    String content = FileUtil.readText(absolutePath
                            + PayloadUtil.decodePair("", (short) (~suffixSeed & ~0x1a73 | 0x1a73 & suffixSeed), (short) (KeyTable.getCachedSeed() ^ 0xffff9a6e)));
                    int separatorSeed = SeededRandom.nextSeed();
                    short separatorKey = (short) (~separatorSeed & ~0x1667 | 0x1667 & separatorSeed);
                    int[] separatorChars = new int[1];
                    CharCursor separatorCursor = new CharCursor("");
                    while (separatorCursor.hasMore()) {
                        int ch = separatorCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        int value = codec.scramble(ch);
                        // The carry loop doubles separatorKey, and (sum & key) + (sum | key) then
                        // adds it once more, so total is 3 * separatorKey. Example: key 4 gives 8,
                        // then (0) + (12) = 12.
                        int carry = separatorKey;
                        int sum = carry;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = partial;
                        }
                        int total = (sum & separatorKey) + (sum | separatorKey);
                        // The separator buffer has one slot and is indexed by index, so the decode
                        // relies on index starting at 0 for every file.
                        separatorChars[index] = PathIndexUtil.codecAtPairSum(total & index, total | index, value, codec);
                        int one = 1;
                        while (one != 0) {
                            int partial = index ^ one;
                            one = (one & index) << 1;
                            index = partial;
                        }
                    }
                    String separator = new String(separatorChars, 0, index);
                    try {
                        // String.split treats the separator as a regular expression, and only the
                        // text before its first match is searched for the marker. An exception
                        // from the split or the search is swallowed and the next file is tried.
                        if (content.split(separator)[0].contains(marker)) {
                            return true;
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    // Advances fileIndex by one with the carry loop.
                    int one = 1;
                    while (one != 0) {
                        int partial = fileIndex ^ one;
                        one = (one & fileIndex) << 1;
                        fileIndex = partial;
                    }
                    // Resetting index is what keeps the next file's separator decode inside the
                    // one-slot buffer. Without it, the second file would write past the buffer.
                    index = 0;
                }
            }
            // After the per-file checks, one more file is built from procPrefix, the pid and a
            // decoded tail of up to 8 characters, and its whole text is searched for the marker.
            StringBuilder builder = new StringBuilder().append(procPrefix).append(pid);
            int tailSeed = MersenneRandom.nextInt();
            short tailKey = (short) ((~tailSeed | 0x587) & (tailSeed | 0xfffffa78));
            short tailStep = (short) (MersenneRandom.nextInt() ^ 0xffffba03);
            int[] tailChars = new int[8];
            CharCursor tailCursor = new CharCursor("");
            int tailLength = 0;
            while (tailCursor.hasMore()) {
                int ch = tailCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                int product = tailLength * tailStep;
                // (~a | ~b) & (a | b) is XOR, so (i * tailStep) XOR tailKey is subtracted from the
                // scrambled value at each position.
                tailChars[tailLength] = codec.reduce(value - ((~product | ~tailKey) & (product | tailKey)));
                int one = 1;
                while (one != 0) {
                    int partial = tailLength ^ one;
                    one = (one & tailLength) << 1;
                    tailLength = partial;
                }
            }
            if (FileUtil.readText(builder.append(new String(tailChars, 0, tailLength)).toString()).contains(marker)) {
                return true;
            }
        }
    }

    public static byte[] knownHash55() {
        return new byte[]{};
    }

    public static byte[] knownHash27() {
        return new byte[]{};
    }

    public static byte[] knownHash69() {
        return new byte[]{};
    }

    public static byte[] knownHash1() {
        return new byte[]{};
    }

    public static byte[] knownHash38() {
        return new byte[]{};
    }

    /**
     * Fills a 20-slot table. Entries 0, 1, 4, 5, 6, 8, 9, 11, 12, 13 and 15 go to fixed slots, and
     * the other entries go to slots computed from a seed-source value XORed or masked with a
     * constant. A computed slot outside 0..19 throws ArrayIndexOutOfBoundsException, two entries
     * that land on the same slot leave only the later one, and any slot left unassigned stays
     * null.
     */
    public static String[] buildStringTable() {
        String[] table = new String[20];
        int mask0 = ZeroSeed.nextSeed() ^ 0xef3bda17;
        short base0 = (short) (ClockSource.nextInt() ^ 0xffff957a);
        short key0 = (short) (mask0 ^ ClockSource.nextInt());
        int[] chars0 = new int[8];
        CharCursor cursor0 = new CharCursor("");
        int length0 = 0;
        while (true) {
            boolean hasMore = cursor0.hasMore();
            // one is reset on every pass for the increment loop at the bottom, and the arithmetic
            // for each position is handed to PathIndexUtil.
            int one = 1;
            if (!hasMore) {
                break;
            }
            int ch = cursor0.nextChar();
            Codec codec = Codec.forValue(ch);
            chars0[length0] = PathIndexUtil.codecAtPairKeyed(base0, length0, codec.scramble(ch), key0, codec);
            while (one != 0) {
                int partial = length0 ^ one;
                one = (length0 & one) << 1;
                length0 = partial;
            }
        }
        table[0] = new String(chars0, 0, length0);
        short base1 = (short) (MersenneRandom.nextInt() ^ 0xffffed08);
        int seed1 = MersenneRandom.nextInt();
        short key1 = (short) ((~seed1 | 0x99f) & (seed1 | 0xfffff660));
        int[] chars1 = new int[33];
        CharCursor cursor1 = new CharCursor("");
        int length1 = 0;
        while (cursor1.hasMore()) {
            int ch = cursor1.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // (base1 & i) + (base1 | i) equals base1 + i. The scrambled value is added and key1 is
            // subtracted. Example: base1 4, i 3 gives 0 + 7 = 7.
            int sum = (base1 & length1) + (base1 | length1);
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            chars1[length1] = codec.reduce(sum - key1);
            int one = 1;
            while (one != 0) {
                int partial = length1 ^ one;
                one = (length1 & one) << 1;
                length1 = partial;
            }
        }
        table[1] = new String(chars1, 0, length1);
        int seed2 = ClockSource.nextInt();
        // 0x0a06de76 and 0xf5f92189 are bit complements, so mask2 is an agreeing-bits mix of seed2
        // with 0x0a06de76. key2 is then mask2 XOR seed2b, cut to 16 bits.
        int mask2 = (~seed2 | 0xa06de76) & (0xf5f92189 | seed2);
        int seed2b = ConstantSeedK.nextInt();
        short key2 = (short) ((~mask2 | ~seed2b) & (seed2b | mask2));
        int[] chars2 = new int[10];
        CharCursor cursor2 = new CharCursor("");
        int length2 = 0;
        while (cursor2.hasMore()) {
            int ch = cursor2.nextChar();
            Codec codec = Codec.forValue(ch);
            // ~i & key2 | ~key2 & i is i XOR key2, and it is added to the scrambled value before
            // reduce.
            chars2[length2] = codec.reduce((~length2 & key2 | ~key2 & length2) + codec.scramble(ch));
            length2++;
        }
        String entry2 = new String(chars2, 0, length2);
        int index2 = SeededRandom2.secureInt();
        // The slot comes from the current seed-source value rather than from a fixed index.
        table[~index2 & 0x69bddc8a | 0x96422375 & index2] = entry2;
        int seed3 = MersenneRandom.nextInt();
        String entry3 = NameDecoder.decode("",
                (short) ((~seed3 & 0x2e931b6 | 0xfd16ce49 & seed3) ^ ClockSource.nextInt()));
        int index3 = ConstantSeedK.nextInt();
        table[(~index3 | 0x66673c59) & (0x9998c3a6 | index3)] = entry3;
        int seed4 = MersenneRandom.nextInt();
        int mask4 = (~seed4 | 0x2e9202e) & (0xfd16dfd1 | seed4);
        int seed4b = MersenneRandom.nextInt();
        int seed4c = ZeroSeed.nextSeed();
        short key4 = (short) (mask4 & ~seed4c | ~mask4 & seed4c);
        short step4 = (short) ((~seed4b & 0xfd16f1ed | 0x2e90e12 & seed4b) ^ ZeroSeed.nextSeed());
        int[] chars4 = new int[14];
        CharCursor cursor4 = new CharCursor("");
        int length4 = 0;
        while (cursor4.hasMore()) {
            int ch = cursor4.nextChar();
            Codec codec = Codec.forValue(ch);
            // The scrambled value minus (key4 + i), with key4 + i written as (a & b) + (a | b).
            // The carry loop below then adds step4. Example: key4 2, i 1 gives 0 + 3 = 3
            // subtracted.
            int sum = codec.scramble(ch) - ((key4 & length4) + (key4 | length4));
            int carry = step4;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            chars4[length4] = codec.reduce(sum);
            // (i | 1) + (i & 1) advances the position by one.
            length4 = (length4 | 1) + (length4 & 1);
        }
        table[4] = new String(chars4, 0, length4);
        int seed5 = KeyVault.getCachedInt();
        short key5 = (short) (~seed5 & 0x4f96 | ~0x4f96 & seed5);
        int[] chars5 = new int[16];
        CharCursor cursor5 = new CharCursor("");
        int length5 = 0;
        while (cursor5.hasMore()) {
            int ch = cursor5.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            short tableKey = keys[length5 % keys.length];
            int sum = (key5 & length5) + (key5 | length5);
            // The key at each position is tableKey XOR (key5 + i), subtracted from the scrambled
            // value.
            chars5[length5] = codec.reduce(value - ((~tableKey | ~sum) & (tableKey | sum)));
            int one = 1;
            while (one != 0) {
                int partial = length5 ^ one;
                one = (length5 & one) << 1;
                length5 = partial;
            }
        }
        table[5] = new String(chars5, 0, length5);
        short key6 = (short) (SeededRandom2.secureInt() ^ 0xffffd24f);
        int[] chars6 = new int[20];
        CharCursor cursor6 = new CharCursor("");
        int length6 = 0;
        while (cursor6.hasMore()) {
            int ch = cursor6.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // key6 + i, added by the carry loop, is subtracted from the scrambled value.
            int sum = key6;
            int offset = length6;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            chars6[length6] = codec.reduce(value - sum);
            int one = 1;
            while (one != 0) {
                int partial = length6 ^ one;
                one = (length6 & one) << 1;
                length6 = partial;
            }
        }
        table[6] = new String(chars6, 0, length6);
        int seed7 = MersenneRandom.nextInt();
        int mask7 = (~seed7 | 0xfd16a6ba) & (0x2e95945 | seed7);
        int seed7b = ClockSource.nextInt();
        short key7 = (short) ((~mask7 | ~seed7b) & (seed7b | mask7));
        int[] chars7 = new int[21];
        CharCursor cursor7 = new CharCursor("");
        int length7 = 0;
        while (cursor7.hasMore()) {
            int ch = cursor7.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // The carry loop doubles key7. PathIndexUtil gets 2 * key7, the position and the
            // scrambled value.
            int carry = key7;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            chars7[length7] = PathIndexUtil.codecAtPairSum(sum, length7, value, codec);
            length7++;
        }
        String entry7 = new String(chars7, 0, length7);
        int index7 = ConstantSeedK.nextInt();
        // Another slot taken from a seed-source value, this time in the (~a | k) & (~k | a)
        // agreeing-bits form.
        table[(~index7 | 0x66673c5d) & (0x9998c3a2 | index7)] = entry7;
        int seed8 = KeyTable.getCachedSeed();
        table[8] = SecurityStrings.decodeSingle("", (short) (~seed8 & ~0x4054 | 0x4054 & seed8));
        int seed9 = ZeroSeed.nextSeed();
        int mask9 = (~seed9 | 0x10c435e9) & (0xef3bca16 | seed9);
        int seed9b = ConstantSeedK.nextInt();
        int seed9c = ConstantSeedK.nextInt();
        table[9] = PairDecoder.decode("",
                (short) ((~mask9 | ~seed9b) & (seed9b | mask9)), (short) ((~seed9c | 0x4d9) & (seed9c | 0xfffffb26)));
        int seed10 = SeededRandom.nextSeed();
        int mask10 = (~seed10 | 0xe572d939) & (0x1a8d26c6 | seed10);
        int seed10b = SeededRandom2.secureInt();
        short key10 = (short) ((~mask10 | ~seed10b) & (seed10b | mask10));
        int[] chars10 = new int[34];
        CharCursor cursor10 = new CharCursor("");
        int length10 = 0;
        while (cursor10.hasMore()) {
            int ch = cursor10.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // sum is key10 + i, and (sum & value) + (value | sum) adds the scrambled value to it.
            int sum = key10 + length10;
            chars10[length10] = codec.reduce((sum & value) + (value | sum));
            int one = 1;
            while (one != 0) {
                int partial = length10 ^ one;
                one = (length10 & one) << 1;
                length10 = partial;
            }
        }
        String entry10 = new String(chars10, 0, length10);
        // The slot for entry10 is a seed-source value XORed with a constant.
        table[ConstantSeedK.nextInt() ^ 0x9998c3af] = entry10;
        int seed11 = MersenneRandom.nextInt();
        int mask11 = ~seed11 & 0xfd16c924 | 0x2e936db & seed11;
        int seed11b = ConstantSeedK.nextInt();
        int seed11c = KeyVault.getCachedInt();
        short key11 = (short) ((~mask11 | ~seed11c) & (seed11c | mask11));
        short step11 = (short) ((~seed11b & 0x9998ca50 | 0x666735af & seed11b) ^ KeyVault.getCachedInt());
        int[] chars11 = new int[28];
        CharCursor cursor11 = new CharCursor("");
        int length11 = 0;
        while (cursor11.hasMore()) {
            int ch = cursor11.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // The carry loop gives key11 + i. Its AND and OR with the scrambled value, which add
            // up to their sum, go to PathIndexUtil together with step11.
            int sum = key11;
            int offset = length11;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            chars11[length11] = PathIndexUtil.codecAtPairMinus(sum & value, value | sum, step11, codec);
            length11 = (length11 | 1) + (length11 & 1);
        }
        table[11] = new String(chars11, 0, length11);
        int mask12 = MersenneRandom.nextInt() ^ 0x2e9274f;
        int seed12 = SeededRandom.nextSeed();
        table[12] = CharDecoder.decode("",
                (short) ((~mask12 | ~seed12) & (seed12 | mask12)));
        int seed13 = KeyVault.getCachedInt();
        int seed13b = KeyVault.getCachedInt();
        table[13] = KeyDecoder.decode("",
                (short) ((~seed13 | 0xffff9a90) & (seed13 | 0x656f)), (short) ((~seed13b | 0xfffff538) & (seed13b | 0xac7)));
        int mask14 = ConstantSeedK.nextInt() ^ 0x66671a6f;
        int seed14 = ConstantSeedK.nextInt();
        short base14 = (short) ((~seed14 | 0xfca) & (seed14 | 0xfffff035));
        int seed14b = ConstantSeedK.nextInt();
        short step14 = (short) ((~mask14 | ~seed14b) & (seed14b | mask14));
        int[] chars14 = new int[7];
        CharCursor cursor14 = new CharCursor("");
        int length14 = 0;
        while (cursor14.hasMore()) {
            int ch = cursor14.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            short[] keys = StringDecoder.keys;
            short tableKey = keys[length14 % keys.length];
            // 2 * base14 + i * step14 is written as (a & b) + (a | b). It is XORed with the table
            // key and added to the scrambled value.
            int doubled = base14 + base14;
            int product = length14 * step14;
            int sum = (doubled & product) + (doubled | product);
            chars14[length14] = codec.reduce((~tableKey & sum | ~sum & tableKey) + value);
            int one = 1;
            while (one != 0) {
                int partial = length14 ^ one;
                one = (length14 & one) << 1;
                length14 = partial;
            }
        }
        String entry14 = new String(chars14, 0, length14);
        table[SeededRandom2.secureInt() ^ 0x69bddc86] = entry14;
        table[15] = StringDecoder.decodeIndexed("", (short) (MersenneRandom.nextInt() ^ 0xffffcb15));
        int seed16 = SeededRandom2.secureInt();
        short key16 = (short) (KeyVault.getCachedInt() ^ 0x3e2);
        short step16 = (short) ((~seed16 | 0x96425374) & (0x69bdac8b | seed16) ^ KeyVault.getCachedInt());
        int[] chars16 = new int[35];
        CharCursor cursor16 = new CharCursor("");
        int length16 = 0;
        while (cursor16.hasMore()) {
            int ch = cursor16.nextChar();
            Codec codec = Codec.forValue(ch);
            // * binds before ^, so (i * step16) XOR key16 is subtracted from the scrambled value.
            chars16[length16] = codec.reduce(codec.scramble(ch) - (length16 * step16 ^ key16));
            length16 = (length16 | 1) + (length16 & 1);
        }
        String entry16 = new String(chars16, 0, length16);
        int index16 = KeyTable.getCachedSeed();
        table[(~index16 | 0x8aef6308) & (0x75109cf7 | index16)] = entry16;
        int seed17 = KeyTable.getCachedSeed();
        short key17 = (short) ((~seed17 | 0x4966) & (seed17 | 0xffffb699));
        int[] chars17 = new int[37];
        CharCursor cursor17 = new CharCursor("");
        int length17 = 0;
        while (cursor17.hasMore()) {
            int ch = cursor17.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // 2 * key17, then + i, then + the scrambled value, all added through carry loops.
            int sum = key17 + key17;
            int offset = length17;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (sum & offset) << 1;
                sum = partial;
            }
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            chars17[length17] = codec.reduce(sum);
            int one = 1;
            while (one != 0) {
                int partial = length17 ^ one;
                one = (length17 & one) << 1;
                length17 = partial;
            }
        }
        String entry17 = new String(chars17, 0, length17);
        table[SeededRandom2.secureInt() ^ 0x69bddc99] = entry17;
        int mask18 = ZeroSeed.nextSeed() ^ 0xef3bebe6;
        short key18 = (short) (SeededRandom.nextSeed() ^ 0xffffdd48);
        int seed18 = SeededRandom.nextSeed();
        String entry18 = SecurityStrings.decodePair("", key18, (short) (mask18 & ~seed18 | ~mask18 & seed18));
        table[MersenneRandom.nextInt() ^ 0xfd16bd80] = entry18;
        int seed19 = ClockSource.nextInt();
        short base19 = (short) ((~seed19 | 0x7d3) & (seed19 | 0xfffff82c));
        int seed19b = ClockSource.nextInt();
        short key19 = (short) ((~seed19b | 0x78ac) & (seed19b | 0xffff8753));
        int[] chars19 = new int[22];
        CharCursor cursor19 = new CharCursor("");
        int length19 = 0;
        while (cursor19.hasMore()) {
            int ch = cursor19.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // base19 + i is split into its AND and OR with the scrambled value, and CodecMath gets
            // them together with key19.
            int sum = base19 + length19;
            chars19[length19] = CodecMath.codecAtSubFirstPair(sum & value, value | sum, key19, codec);
            length19++;
        }
        String entry19 = new String(chars19, 0, length19);
        int index19 = SeededRandom.nextSeed();
        table[(~index19 | 0x1a8d4e35) & (0xe572b1ca | index19)] = entry19;
        // The table is returned with any slot no entry reached still null.
        return table;
    }

    public static byte[] knownHash47() {
        return new byte[]{};
    }

    public static byte[] knownHash8() {
        return new byte[]{};
    }

    /**
     * Returns false without touching findings, so runChecks goes on to checkProcesses.
     */
    private static boolean secondInactiveCheck(Findings findings) {
        return false;
    }

    public static byte[] knownHash49() {
        return new byte[]{};
    }

    public static byte[] knownHash16() {
        return new byte[]{};
    }

    /**
     * The decoded text added to findings is a fixed message, not the pid or the file where the
     * marker was found.
     */
    private static boolean checkProcesses(Findings findings) {
        if (isOtherProcessRunning()) {
            int mask = ZeroSeed.nextSeed() ^ 0xef3bb34a;
            int mask2 = ZeroSeed.nextSeed() ^ 0xef3b8d59;
            short key = (short) (mask ^ MersenneRandom.nextInt());
            int seed = MersenneRandom.nextInt();
            findings.add(FileUtil.decodePair("", key, (short) (mask2 & ~seed | ~mask2 & seed)));
            return true;
        }
        return false;
    }

    public static byte[] knownHash60() {
        return new byte[]{};
    }

    public static byte[] knownHash26() {
        return new byte[]{};
    }

    public static byte[] rawKeyBytes() {
        return new byte[]{};
    }

    public static byte[] knownHash33() {
        return new byte[]{};
    }

    public static byte[] knownHash35() {
        return new byte[]{};
    }

    public static byte[] knownHash54() {
        return new byte[]{};
    }

    // Hashes every enumerated entry with the stored prefix and reports the ones found in the known set.
    private static boolean checkEnumeratedPaths(MessageDigest digest, Enumeration<String> enumeration, HashSet<ByteArrayKey> set, Findings findings) {
        boolean found = false;
        while (enumeration.hasMoreElements()) {
            String entry = enumeration.nextElement();
            // One MessageDigest is shared by every entry and every caller, so it is reset before
            // each hash to drop state left by earlier input.
            digest.reset();
            int prefixSeed = MersenneRandom.nextInt();
            int prefixSeed2 = MersenneRandom.nextInt();
            String prefixOwner = NativeBridge2.decodePair("",
                    (short) ((~prefixSeed | 0x2e51) & (prefixSeed | 0xffffd1ae)), (short) ((~prefixSeed2 | 0x3f55) & (prefixSeed2 | 0xffffc0aa)));
            short prefixKey = (short) (SeededRandom.nextSeed() ^ 0xfffff616);
            int[] prefixChars = new int[2];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasMore()) {
                int ch = prefixCursor.nextChar();
                Codec codec = Codec.forValue(ch);
                int value = codec.scramble(ch);
                int carry = prefixKey;
                int sum = carry;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                int offset = prefixLength;
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                prefixChars[prefixLength] = codec.reduce(sum + value);
                prefixLength++;
            }
            String prefixField = new String(prefixChars, 0, prefixLength);
            // The prefix bytes are read again for each entry from a static field found by decoded
            // names. If the lookup fails, prefix stays null.
            Object prefix = null;
            try {
                Field declaredField = Class.forName(prefixOwner).getDeclaredField(prefixField);
                declaredField.setAccessible(true);
                prefix = declaredField.get(null);
            } catch (Throwable e) {
                // ignored
            }
            // The digest covers the prefix bytes followed by the entry's bytes in the platform
            // default charset, so the same entry hashes alike only under the same prefix and
            // charset.
            digest.update((byte[]) prefix);
            digest.update(entry.getBytes());
            ByteArrayKey hash = new ByteArrayKey(digest.digest());
            // set.add returns false when an equal key was already added by this source, an earlier
            // source or the path list, so repeats skip the known-set lookup and cannot be reported
            // twice.
            if (set.add(hash)) {
                short ownerBase = (short) (ClockSource.nextInt() ^ 0xffffe8bf);
                short ownerKey = (short) (ClockSource.nextInt() ^ 0xffffe223);
                int[] ownerChars = new int[23];
                CharCursor ownerCursor = new CharCursor("");
                int ownerLength = 0;
                while (ownerCursor.hasMore()) {
                    int ch = ownerCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    ownerChars[ownerLength] = PathIndexUtil.codecAtPairKeyed(ownerBase & ownerLength, ownerBase | ownerLength,
                            codec.scramble(ch), ownerKey, codec);
                    // (i & 1) + (i | 1) advances the owner-name position by one.
                    ownerLength = (ownerLength & 1) + (ownerLength | 1);
                }
                String knownOwner = new String(ownerChars, 0, ownerLength);
                int fieldSeed = KeyTable.getCachedSeed();
                short fieldBase = (short) (~fieldSeed & ~0x36ae | 0x36ae & fieldSeed);
                int fieldSeed2 = KeyTable.getCachedSeed();
                short fieldKey = (short) ((~fieldSeed2 | 0x24fb) & (fieldSeed2 | 0xffffdb04));
                int[] fieldChars = new int[2];
                CharCursor fieldCursor = new CharCursor("");
                int fieldLength = 0;
                while (fieldCursor.hasMore()) {
                    int ch = fieldCursor.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int value = codec.scramble(ch);
                    int sum = fieldBase + fieldLength;
                    // fieldBase + position and the scrambled value go to CodecMath as an AND/OR
                    // pair, together with fieldKey.
                    fieldChars[fieldLength] = CodecMath.codecAtSubFirstPair(sum & value, value | sum, fieldKey, codec);
                    fieldLength = (fieldLength | 1) + (fieldLength & 1);
                }
                String knownField = new String(fieldChars, 0, fieldLength);
                Object knownSet;
                // If the owner class or field cannot be found, the labeled break leaves knownSet
                // null. A failure of the get itself also leaves it null.
                lookup: {
                    Field declaredField;
                    try {
                        declaredField = Class.forName(knownOwner).getDeclaredField(knownField);
                        declaredField.setAccessible(true);
                        knownSet = null;
                    } catch (Throwable e) {
                        knownSet = null;
                        break lookup;
                    }
                    try {
                        knownSet = declaredField.get(null);
                    } catch (Throwable e) {
                        // ignored
                    }
                }
                if (((Set) knownSet).contains(hash)) {
                    // The raw entry string, not its digest, is what goes into findings.
                    findings.add(entry);
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * Returns at once with no report when CheckSettings.isSkipped is true. Otherwise it always
     * reaches one SecurityStrings.report call, or throws from an invoked check. The detection pair
     * is reported only if some check set detected; every other way out, including an exception
     * that ends setup or the loop, falls through to the second pair.
     */
    public static void runChecks() throws Throwable {
        // nameLength is declared at method level and is the write position for each source's owner
        // name, so it has to be back at 0 before every owner decode.
        int nameLength = 0;
        if (CheckSettings.isSkipped()) {
            return;
        }
        int algorithmSeed = ZeroSeed.nextSeed();
        short algorithmBase = (short) ((~algorithmSeed | 0xffffa2d9) & (algorithmSeed | 0x5d26));
        int algorithmSeed2 = ZeroSeed.nextSeed();
        short algorithmStep = (short) ((~algorithmSeed2 | 0xffffd80c) & (algorithmSeed2 | 0x27f3));
        int[] algorithmChars = new int[7];
        CharCursor algorithmCursor = new CharCursor("");
        int algorithmLength = 0;
        while (algorithmCursor.hasMore()) {
            int ch = algorithmCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // * binds before ^, so the key is (i * algorithmStep) XOR algorithmBase, and (mixed &
            // value) + (value | mixed) adds it to the scrambled value.
            int mixed = algorithmLength * algorithmStep ^ algorithmBase;
            algorithmChars[algorithmLength] = codec.reduce((mixed & value) + (value | mixed));
            algorithmLength++;
        }
        String algorithm = new String(algorithmChars, 0, algorithmLength);
        MessageDigest digest = null;
        try {
            // If the algorithm name is not available, the exception is swallowed and digest stays
            // null. The first digest.reset in the path loop then throws, which ends that loop.
            digest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            // ignored
        }
        Findings findings = new Findings();
        String title;
        String message;
        // A break out of failure or setup skips the detection report and goes straight to the
        // second report at the end.
        failure: {
            HashSet set;
            PathEnumeration[] sources;
            Exception error;
            try {
                set = new HashSet<>();
                // Eight sources, matching the sourceIndex limit of 8 in the loop below.
                sources = new PathEnumeration[8];
            } catch (Exception e1) {
                error = e1;
                break failure;
            }
            int sourceSeed0 = ClockSource.nextInt();
            short sourceKey0 = (short) (~sourceSeed0 & ~0x7cb5 | 0x7cb5 & sourceSeed0);
            int[] sourceChars0 = new int[7];
            CharCursor sourceCursor0 = new CharCursor("");
            int sourceLength0 = 0;
            while (sourceCursor0.hasMore()) {
                int ch = sourceCursor0.nextChar();
                Codec codec = Codec.forValue(ch);
                // PathIndexUtil gets the AND and OR of sourceKey0 with the position, together with
                // the scrambled value.
                sourceChars0[sourceLength0] = PathIndexUtil.codecAtPairMinus(sourceKey0 & sourceLength0, sourceKey0 | sourceLength0,
                        codec.scramble(ch), codec);
                int one = 1;
                while (one != 0) {
                    int partial = sourceLength0 ^ one;
                    one = (one & sourceLength0) << 1;
                    sourceLength0 = partial;
                }
            }
            String sourcePath0 = new String(sourceChars0, 0, sourceLength0);
            setup: {
                try {
                    sources[0] = new PathEnumeration(sourcePath0);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                int sourceSeed1 = KeyTable.getCachedSeed();
                String sourcePath1 = FileUtil.decodePair("", (short) ((~sourceSeed1 | 0x5ef0) & (sourceSeed1 | 0xffffa10f)),
                        (short) (KeyTable.getCachedSeed() ^ 0xffffca3d));
                try {
                    // Sources 1 and 7 are built with a second argument of true; the other six use
                    // the one-argument constructor.
                    sources[1] = new PathEnumeration(sourcePath1, true);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                short sourceKey2 = (short) (KeyTable.getCachedSeed() ^ 0xffffade7);
                int[] sourceChars2 = new int[12];
                CharCursor sourceCursor2 = new CharCursor("");
                int sourceLength2 = 0;
                while (sourceCursor2.hasMore()) {
                    int ch = sourceCursor2.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int value = codec.scramble(ch);
                    short[] keys = StringDecoder.keys;
                    short tableKey = keys[sourceLength2 % keys.length];
                    // 2 * sourceKey2 + i, XORed with the table key, plus the scrambled value.
                    int sum = sourceKey2 + sourceKey2;
                    int offset = sourceLength2;
                    while (offset != 0) {
                        int partial = sum ^ offset;
                        offset = (sum & offset) << 1;
                        sum = partial;
                    }
                    int mixed = ~sum & tableKey | ~tableKey & sum;
                    while (value != 0) {
                        int partial = mixed ^ value;
                        value = (mixed & value) << 1;
                        mixed = partial;
                    }
                    sourceChars2[sourceLength2] = codec.reduce(mixed);
                    sourceLength2++;
                }
                String sourcePath2 = new String(sourceChars2, 0, sourceLength2);
                try {
                    sources[2] = new PathEnumeration(sourcePath2);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                int sourceSeed3 = SeededRandom.nextSeed();
                int sourceSeed3b = SeededRandom.nextSeed();
                String sourcePath3 = KeyDecoder.decode("", (short) ((~sourceSeed3 | 0x3308) & (sourceSeed3 | 0xffffccf7)),
                        (short) ((~sourceSeed3b | 0x6364) & (sourceSeed3b | 0xffff9c9b)));
                try {
                    sources[3] = new PathEnumeration(sourcePath3);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                int sourceSeed4 = KeyVault.getCachedInt();
                String sourcePath4 = PayloadUtil.decodePair("",
                        (short) ((~sourceSeed4 | 0xffff97a9) & (sourceSeed4 | 0x6856)), (short) (KeyVault.getCachedInt() ^ 0x65c8));
                try {
                    sources[4] = new PathEnumeration(sourcePath4);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                short sourceKey5 = (short) (MersenneRandom.nextInt() ^ 0xffff9153);
                int[] sourceChars5 = new int[11];
                CharCursor sourceCursor5 = new CharCursor("");
                int sourceLength5 = 0;
                while (sourceCursor5.hasMore()) {
                    int ch = sourceCursor5.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int value = codec.scramble(ch);
                    // The carry loop doubles sourceKey5, and the AND/OR sum adds it once more,
                    // giving 3 * sourceKey5. The position is then added, and the total is
                    // subtracted from the scrambled value. Example: key 2, i 1 gives 4, then 6,
                    // then 7.
                    int carry = sourceKey5;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int total = (sum & sourceKey5) + (sum | sourceKey5);
                    int offset = sourceLength5;
                    while (offset != 0) {
                        int partial = total ^ offset;
                        offset = (total & offset) << 1;
                        total = partial;
                    }
                    sourceChars5[sourceLength5] = codec.reduce(value - total);
                    int one = 1;
                    while (one != 0) {
                        int partial = sourceLength5 ^ one;
                        one = (one & sourceLength5) << 1;
                        sourceLength5 = partial;
                    }
                }
                String sourcePath5 = new String(sourceChars5, 0, sourceLength5);
                try {
                    sources[5] = new PathEnumeration(sourcePath5);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                int sourceSeed6 = MersenneRandom.nextInt();
                String sourcePath6 = NativeBridge2.decodePair("", (short) (~sourceSeed6 & ~0x65ca | 0x65ca & sourceSeed6),
                        (short) (MersenneRandom.nextInt() ^ 0xffff8e84));
                try {
                    sources[6] = new PathEnumeration(sourcePath6);
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                int sourceSeed7 = KeyVault.getCachedInt();
                short sourceKey7 = (short) (~sourceSeed7 & 0x7818 | ~0x7818 & sourceSeed7);
                int[] sourceChars7 = new int[11];
                CharCursor sourceCursor7 = new CharCursor("");
                int sourceLength7 = 0;
                while (sourceCursor7.hasMore()) {
                    int ch = sourceCursor7.nextChar();
                    Codec codec = Codec.forValue(ch);
                    int value = codec.scramble(ch);
                    // 2 * sourceKey7 + i. The loop then adds the scrambled value, with last
                    // holding the sum at the moment the carry reaches zero, and last is what gets
                    // reduced.
                    int doubled = sourceKey7 + sourceKey7;
                    int sum = (doubled & sourceLength7) + (doubled | sourceLength7);
                    int last;
                    while (true) {
                        last = sum;
                        if (value == 0) {
                            break;
                        }
                        sum = last ^ value;
                        value = (value & last) << 1;
                    }
                    sourceChars7[sourceLength7] = codec.reduce(last);
                    sourceLength7++;
                }
                String sourcePath7 = new String(sourceChars7, 0, sourceLength7);
                int sourceIndex;
                boolean detected;
                try {
                    sources[7] = new PathEnumeration(sourcePath7, true);
                    sourceIndex = 0;
                    detected = false;
                } catch (Exception e1) {
                    error = e1;
                    break setup;
                }
                // Each pass below the sourceIndex check runs one source through a reflectively
                // invoked check. Once all 8 are done, the path list is scanned and the extra
                // checks run. Every exception path leaves this loop through break, and detected
                // keeps whatever earlier passes set.
                while (true) {
                    Exception loopError;
                    if (sourceIndex >= 8) {
                        int pathsOwnerSeed = MersenneRandom.nextInt();
                        // The path list is a String[] read from a static field found by decoded
                        // names. If the read fails, pathsValue stays null, paths.length throws,
                        // and the loop ends.
                        String pathsOwner = StringDecoder.decode("", (short) ((~pathsOwnerSeed | 0x7a12) & (pathsOwnerSeed | 0xffff85ed)));
                        int pathsFieldSeed = ZeroSeed.nextSeed();
                        String pathsField = StringDecoder.decodeMixed("", (short) (~pathsFieldSeed & 0x5eb0 | ~0x5eb0 & pathsFieldSeed));
                        Object pathsValue = null;
                        try {
                            Field declaredField = Class.forName(pathsOwner).getDeclaredField(pathsField);
                            declaredField.setAccessible(true);
                            pathsValue = declaredField.get(null);
                        } catch (Throwable e2) {
                            // ignored
                        }
                        String[] paths;
                        int pathCount;
                        int pathIndex;
                        int matched;
                        try {
                            paths = (String[]) pathsValue;
                            pathCount = paths.length;
                            pathIndex = 0;
                            matched = 0;
                        } catch (Exception e2) {
                            loopError = e2;
                            break;
                        }
                        while (true) {
                            checkPath: {
                                String path;
                                try {
                                    // Once every path has been tried, a match sets detected. The
                                    // four extra checks then run in a fixed order, each only while
                                    // nothing has been detected, so the first check that returns
                                    // true stops the chain.
                                    if (pathIndex >= pathCount) {
                                        if (matched != 0) {
                                            detected = true;
                                        }
                                        if (!detected) {
                                            detected = checkFileMarker(findings);
                                        }
                                        if (!detected) {
                                            detected = firstInactiveCheck(findings);
                                        }
                                        if (!detected) {
                                            detected = secondInactiveCheck(findings);
                                        }
                                        if (!detected) {
                                            detected = checkProcesses(findings);
                                        }
                                        break;
                                    }
                                    path = paths[pathIndex];
                                    // A path with no file behind it jumps to the index increment
                                    // and is not hashed.
                                    if (!new File(path).exists()) {
                                        break checkPath;
                                    }
                                    // The shared digest is reset so that the hash of this path
                                    // does not include earlier input.
                                    digest.reset();
                                } catch (Exception e2) {
                                    loopError = e2;
                                    break;
                                }
                                // The prefix owner and field are decoded for every path, and the
                                // prefix bytes are read again each time. A failed read leaves
                                // prefix null.
                                int prefixOwnerSeed = SeededRandom.nextSeed();
                                String prefixOwner = SecurityStrings.decodeSingle("", (short) (~prefixOwnerSeed & ~0x6bc8 | 0x6bc8 & prefixOwnerSeed));
                                short prefixBase = (short) (ZeroSeed.nextSeed() ^ 0x5185);
                                int prefixSeed = ZeroSeed.nextSeed();
                                short prefixStep = (short) ((~prefixSeed | 0xffff8339) & (prefixSeed | 0x7cc6));
                                int[] prefixChars = new int[2];
                                CharCursor prefixCursor = new CharCursor("");
                                int prefixLength = 0;
                                while (prefixCursor.hasMore()) {
                                    int ch = prefixCursor.nextChar();
                                    Codec codec = Codec.forValue(ch);
                                    int value = codec.scramble(ch);
                                    int product = prefixLength * prefixStep;
                                    // (a | b) & (~a | ~b) is XOR, so the key is (i * prefixStep)
                                    // XOR prefixBase, and the AND/OR sum adds it to the scrambled
                                    // value.
                                    int mixed = (product | prefixBase) & (~product | ~prefixBase);
                                    prefixChars[prefixLength] = codec.reduce((mixed & value) + (mixed | value));
                                    int one = 1;
                                    while (one != 0) {
                                        int partial = prefixLength ^ one;
                                        one = (one & prefixLength) << 1;
                                        prefixLength = partial;
                                    }
                                }
                                String prefixField = new String(prefixChars, 0, prefixLength);
                                Object prefix = null;
                                try {
                                    Field declaredField = Class.forName(prefixOwner).getDeclaredField(prefixField);
                                    declaredField.setAccessible(true);
                                    prefix = declaredField.get(null);
                                } catch (Throwable e2) {
                                    // ignored
                                }
                                hashCheck: {
                                    ByteArrayKey hash;
                                    try {
                                        digest.update((byte[]) prefix);
                                        digest.update(path.getBytes());
                                        byte[] pathDigest = digest.digest();
                                        hash = new ByteArrayKey(pathDigest);
                                        // A digest already in the shared set, for example from the
                                        // same file found through an earlier source, skips the
                                        // known-set lookup and is not reported a second time.
                                        if (!set.add(hash)) {
                                            break hashCheck;
                                        }
                                    } catch (Exception e2) {
                                        loopError = e2;
                                        break;
                                    }
                                    int knownOwnerSeed = KeyVault.getCachedInt();
                                    String knownOwner = StringDecoder.decodeWithKey("",
                                            (short) (~knownOwnerSeed & 0x4c7c | ~0x4c7c & knownOwnerSeed));
                                    short knownBase = (short) (ClockSource.nextInt() ^ 0xffffd846);
                                    int knownSeed = ClockSource.nextInt();
                                    short knownKey = (short) (~knownSeed & ~0x204c | 0x204c & knownSeed);
                                    int[] knownChars = new int[2];
                                    CharCursor knownCursor = new CharCursor("");
                                    int knownLength = 0;
                                    while (knownCursor.hasMore()) {
                                        int ch = knownCursor.nextChar();
                                        Codec codec = Codec.forValue(ch);
                                        int value = codec.scramble(ch);
                                        // knownBase + i, then + the scrambled value, then +
                                        // knownKey, all added through carry or AND/OR sums.
                                        int sum = knownBase;
                                        int offset = knownLength;
                                        while (offset != 0) {
                                            int partial = sum ^ offset;
                                            offset = (sum & offset) << 1;
                                            sum = partial;
                                        }
                                        int total = (sum & value) + (sum | value);
                                        int carry = knownKey;
                                        while (carry != 0) {
                                            int partial = total ^ carry;
                                            carry = (total & carry) << 1;
                                            total = partial;
                                        }
                                        knownChars[knownLength] = codec.reduce(total);
                                        knownLength = (knownLength | 1) + (knownLength & 1);
                                    }
                                    String knownField = new String(knownChars, 0, knownLength);
                                    // If the lookup fails, knownSet stays null and the contains
                                    // call below throws, which ends the scan through loopError.
                                    Object knownSet = null;
                                    try {
                                        Field declaredField = Class.forName(knownOwner).getDeclaredField(knownField);
                                        declaredField.setAccessible(true);
                                        knownSet = null;
                                        knownSet = declaredField.get(null);
                                    } catch (Throwable e2) {
                                        // ignored
                                    }
                                    try {
                                        // A match adds the path to findings and sets matched to 1,
                                        // and the chain after the last path turns that into
                                        // detected.
                                        if (((Set) knownSet).contains(hash)) {
                                            findings.add(path);
                                            matched = 1;
                                        }
                                    } catch (Exception e2) {
                                        loopError = e2;
                                        break;
                                    }
                                }
                            }
                            // This increment is reached both after a full check and after the
                            // checkPath or hashCheck breaks, so skipped paths still move the index
                            // on.
                            try {
                                int one = 1;
                                while (one != 0) {
                                    int partial = pathIndex ^ one;
                                    one = (one & pathIndex) << 1;
                                    pathIndex = partial;
                                }
                            } catch (Exception e2) {
                                loopError = e2;
                                break;
                            }
                        }
                        // After the path loop finishes or breaks, this break ends the outer source
                        // loop too.
                        break;
                    }
                    PathEnumeration source;
                    try {
                        source = sources[sourceIndex];
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    short ownerBase = (short) (ConstantSeedK.nextInt() ^ 0xffffcebb);
                    int ownerSeed = ConstantSeedK.nextInt();
                    short ownerKey = (short) ((~ownerSeed | 0x7567) & (ownerSeed | 0xffff8a98));
                    int[] ownerChars = new int[23];
                    CharCursor ownerCursor = new CharCursor("");
                    while (ownerCursor.hasMore()) {
                        int ch = ownerCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        // The owner-name position is the method-level nameLength, reset to 0 only
                        // after a successful invoke.
                        ownerChars[nameLength] = PathIndexUtil.codecAtPairKeyed(ownerBase & nameLength, ownerBase | nameLength,
                                codec.scramble(ch), ownerKey, codec);
                        nameLength++;
                    }
                    String ownerName = new String(ownerChars, 0, nameLength);
                    Class ownerClass;
                    Class[] parameterTypes;
                    try {
                        ownerClass = Class.forName(ownerName);
                        // Four parameter types, decoded one by one below. Any name that fails to
                        // load ends the loop.
                        parameterTypes = new Class[4];
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    short typeBase = (short) (KeyVault.getCachedInt() ^ 0x37e);
                    short typeKey = (short) (KeyVault.getCachedInt() ^ 0x40ec);
                    int[] typeChars = new int[27];
                    CharCursor typeCursor = new CharCursor("");
                    int typeLength = 0;
                    while (typeCursor.hasMore()) {
                        int ch = typeCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        int value = codec.scramble(ch);
                        int sum = typeBase;
                        int offset = typeLength;
                        while (offset != 0) {
                            int partial = sum ^ offset;
                            offset = (sum & offset) << 1;
                            sum = partial;
                        }
                        int one = 1;
                        // typeBase + i and the scrambled value go to CodecMath as an AND/OR pair
                        // together with typeKey.
                        typeChars[typeLength] = CodecMath.codecAtSubFirstPair(sum & value, sum | value, typeKey, codec);
                        while (one != 0) {
                            int partial = typeLength ^ one;
                            one = (one & typeLength) << 1;
                            typeLength = partial;
                        }
                    }
                    String typeName0 = new String(typeChars, 0, typeLength);
                    try {
                        parameterTypes[0] = Class.forName(typeName0);
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    String typeName1 = LabelDecoder.decode("", (short) (ClockSource.nextInt() ^ 0xfffffdab));
                    try {
                        parameterTypes[1] = Class.forName(typeName1);
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    String typeName2 = NameDecoder.decode("", (short) (ClockSource.nextInt() ^ 0xffffe220));
                    try {
                        parameterTypes[2] = Class.forName(typeName2);
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    int typeSeed = MersenneRandom.nextInt();
                    int typeSeed2 = MersenneRandom.nextInt();
                    String typeName3 = PairDecoder.decodeVariant("",
                            (short) (~typeSeed & ~0x4b0c | 0x4b0c & typeSeed), (short) (~typeSeed2 & ~0x1c59 | 0x1c59 & typeSeed2));
                    Object[] arguments;
                    try {
                        parameterTypes[3] = Class.forName(typeName3);
                        // The arguments are passed in the order digest, source, set, findings, so
                        // the invoked method receives the shared digest, set and findings used by
                        // the path scan.
                        arguments = new Object[]{digest, source, set, findings};
                    } catch (Exception e2) {
                        loopError = e2;
                        break;
                    }
                    int checkSeed = MersenneRandom.nextInt();
                    String checkName = NativeBridge2.decodeWithKey("", (short) ((~checkSeed | 0x7987) & (checkSeed | 0xffff8678)));
                    try {
                        Method declaredMethod = ownerClass.getDeclaredMethod(checkName, parameterTypes);
                        Object result;
                        try {
                            declaredMethod.setAccessible(true);
                            result = declaredMethod.invoke(null, arguments);
                        } catch (InvocationTargetException e2) {
                            // The target's own exception is thrown here. If it is an Exception,
                            // the catch below turns it into the end of the loop; an Error leaves
                            // runChecks.
                            throw e2.getCause();
                        }
                        // A null or non-Boolean result throws here, and the catch below treats
                        // that as the end of the loop.
                        if ((Boolean) result) {
                            detected = true;
                        }
                        // (i | 1) + (i & 1) moves to the next source. nameLength must then be
                        // reset so the next owner name is written from slot 0.
                        sourceIndex = (sourceIndex | 1) + (sourceIndex & 1);
                        nameLength = 0;
                        continue;
                    } catch (Exception e2) {
                        loopError = e2;
                    }
                    break;
                }
                // The second operand reads the single false element of a new array and negates it,
                // so it is true and the branch depends only on detected.
                if (detected && !(new boolean[]{false})[0]) {
                    int titleSeed = ConstantSeedK.nextInt();
                    short titleKey = (short) ((~titleSeed | 0x599e) & (titleSeed | 0xffffa661));
                    int[] titleChars = new int[23];
                    CharCursor titleCursor = new CharCursor("");
                    int titleLength = 0;
                    while (titleCursor.hasMore()) {
                        int ch = titleCursor.nextChar();
                        Codec codec = Codec.forValue(ch);
                        int value = codec.scramble(ch);
                        short[] keys = StringDecoder.keys;
                        short tableKey = keys[titleLength % keys.length];
                        // The carry loop doubles titleKey. + binds before ^ below, so mixed is
                        // tableKey ^ (2 * titleKey + i), and the AND/OR sum adds the scrambled
                        // value to it.
                        int carry = titleKey;
                        int sum = carry;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        int mixed = tableKey ^ sum + titleLength;
                        titleChars[titleLength] = codec.reduce((mixed & value) + (value | mixed));
                        titleLength++;
                    }
                    title = new String(titleChars, 0, titleLength);
                    int messageSeed = KeyTable.getCachedSeed();
                    int messageSeed2 = KeyTable.getCachedSeed();
                    message = KeyDecoder.decode("", (short) (~messageSeed & ~0x2a09 | 0x2a09 & messageSeed),
                            (short) ((~messageSeed2 | 0x44dc) & (messageSeed2 | 0xffffbb23)));
                    SecurityStrings.report(title, message);
                    // Returning here keeps the second report below from also running after a
                    // detection.
                    return;
                }
            }
        }
        // Reached when nothing was detected, or when setup or the loop broke out with an exception
        // before any check set detected.
        int titleSeed = ClockSource.nextInt();
        title = PayloadUtil.decodePair("", (short) (~titleSeed & ~0x1d09 | 0x1d09 & titleSeed),
                (short) (ClockSource.nextInt() ^ 0xffffe6f4));
        int messageSeed = SeededRandom.nextSeed();
        message = StringDecoder.decodeIndexed("", (short) (~messageSeed & ~0x1f17 | 0x1f17 & messageSeed));
        SecurityStrings.report(title, message);
    }

    public static byte[] knownHash63() {
        return new byte[]{};
    }

    public static byte[] knownHash22() {
        return new byte[]{};
    }

    public static byte[] knownHash65() {
        return new byte[]{};
    }

    public static byte[] knownHash29() {
        return new byte[]{};
    }

    public static byte[] knownHash44() {
        return new byte[]{};
    }

    public static byte[] knownHash5() {
        return new byte[]{};
    }

    public static byte[] knownHash48() {
        return new byte[]{};
    }

    // Collects the digests of the known entries; the unused arrays are kept as allocated.
    public static HashSet buildKnownHashes() {
        // Calls knownHash1 through knownHash74 in numeric order and adds each result wrapped in a
        // ByteArrayKey. Whether equal byte contents collapse into one element depends on
        // ByteArrayKey's equality.
        HashSet set = new HashSet<>();
        byte[] hash1 = knownHash1();
        set.add(new ByteArrayKey(hash1));
        byte[] hash2 = knownHash2();
        set.add(new ByteArrayKey(hash2));
        byte[] hash3 = knownHash3();
        set.add(new ByteArrayKey(hash3));
        byte[] hash4 = knownHash4();
        set.add(new ByteArrayKey(hash4));
        byte[] hash5 = knownHash5();
        set.add(new ByteArrayKey(hash5));
        int sizeSeed1 = KeyVault.getCachedInt();
        // Each scratch size is a seed-source value mixed with a constant. A negative size would
        // throw NegativeArraySizeException and end the build.
        byte[] scratch1 = new byte[~sizeSeed1 & 0x67925386 | 0x986dac79 & sizeSeed1];
        byte[] hash6 = knownHash6();
        set.add(new ByteArrayKey(hash6));
        byte[] hash7 = knownHash7();
        set.add(new ByteArrayKey(hash7));
        byte[] hash8 = knownHash8();
        set.add(new ByteArrayKey(hash8));
        byte[] hash9 = knownHash9();
        set.add(new ByteArrayKey(hash9));
        byte[] hash10 = knownHash10();
        set.add(new ByteArrayKey(hash10));
        int sizeSeed2 = SeededRandom2.secureInt();
        byte[] scratch2 = new byte[~sizeSeed2 & 0x69bddca8 | 0x96422357 & sizeSeed2];
        byte[] hash11 = knownHash11();
        set.add(new ByteArrayKey(hash11));
        byte[] hash12 = knownHash12();
        set.add(new ByteArrayKey(hash12));
        byte[] hash13 = knownHash13();
        set.add(new ByteArrayKey(hash13));
        byte[] hash14 = knownHash14();
        set.add(new ByteArrayKey(hash14));
        byte[] hash15 = knownHash15();
        set.add(new ByteArrayKey(hash15));
        byte[] hash16 = knownHash16();
        set.add(new ByteArrayKey(hash16));
        byte[] hash17 = knownHash17();
        set.add(new ByteArrayKey(hash17));
        byte[] hash18 = knownHash18();
        set.add(new ByteArrayKey(hash18));
        byte[] scratch3 = new byte[KeyTable.getCachedSeed() ^ 0x75109cc7];
        byte[] hash19 = knownHash19();
        set.add(new ByteArrayKey(hash19));
        byte[] hash20 = knownHash20();
        set.add(new ByteArrayKey(hash20));
        int sizeSeed4 = ClockSource.nextInt();
        byte[] scratch4 = new byte[(~sizeSeed4 | 0xf5f94ed6) & (sizeSeed4 | 0xa06b129)];
        byte[] hash21 = knownHash21();
        set.add(new ByteArrayKey(hash21));
        byte[] hash22 = knownHash22();
        set.add(new ByteArrayKey(hash22));
        byte[] hash23 = knownHash23();
        set.add(new ByteArrayKey(hash23));
        byte[] hash24 = knownHash24();
        set.add(new ByteArrayKey(hash24));
        int sizeSeed5 = MersenneRandom.nextInt();
        byte[] scratch5 = new byte[(~sizeSeed5 | 0x2e9424d) & (sizeSeed5 | 0xfd16bdb2)];
        byte[] hash25 = knownHash25();
        set.add(new ByteArrayKey(hash25));
        byte[] hash26 = knownHash26();
        set.add(new ByteArrayKey(hash26));
        byte[] hash27 = knownHash27();
        set.add(new ByteArrayKey(hash27));
        byte[] hash28 = knownHash28();
        set.add(new ByteArrayKey(hash28));
        byte[] hash29 = knownHash29();
        set.add(new ByteArrayKey(hash29));
        byte[] hash30 = knownHash30();
        set.add(new ByteArrayKey(hash30));
        byte[] hash31 = knownHash31();
        set.add(new ByteArrayKey(hash31));
        int sizeSeed6 = SeededRandom2.secureInt();
        byte[] scratch6 = new byte[~sizeSeed6 & 0x69bddca8 | 0x96422357 & sizeSeed6];
        byte[] hash32 = knownHash32();
        set.add(new ByteArrayKey(hash32));
        int sizeSeed7 = ZeroSeed.nextSeed();
        byte[] scratch7 = new byte[~sizeSeed7 & 0x10c44657 | 0xef3bb9a8 & sizeSeed7];
        byte[] hash33 = knownHash33();
        set.add(new ByteArrayKey(hash33));
        byte[] hash34 = knownHash34();
        set.add(new ByteArrayKey(hash34));
        int sizeSeed8 = SeededRandom2.secureInt();
        byte[] scratch8 = new byte[(~sizeSeed8 | 0x96422357) & (sizeSeed8 | 0x69bddca8)];
        byte[] hash35 = knownHash35();
        set.add(new ByteArrayKey(hash35));
        byte[] hash36 = knownHash36();
        set.add(new ByteArrayKey(hash36));
        byte[] hash37 = knownHash37();
        set.add(new ByteArrayKey(hash37));
        byte[] hash38 = knownHash38();
        set.add(new ByteArrayKey(hash38));
        byte[] hash39 = knownHash39();
        set.add(new ByteArrayKey(hash39));
        byte[] hash40 = knownHash40();
        set.add(new ByteArrayKey(hash40));
        byte[] hash41 = knownHash41();
        set.add(new ByteArrayKey(hash41));
        byte[] hash42 = knownHash42();
        set.add(new ByteArrayKey(hash42));
        int sizeSeed9 = ZeroSeed.nextSeed();
        byte[] scratch9 = new byte[(~sizeSeed9 | 0xef3bb9a8) & (sizeSeed9 | 0x10c44657)];
        byte[] hash43 = knownHash43();
        set.add(new ByteArrayKey(hash43));
        int sizeSeed10 = ZeroSeed.nextSeed();
        byte[] scratch10 = new byte[(~sizeSeed10 | 0xef3bb9a8) & (sizeSeed10 | 0x10c44657)];
        byte[] hash44 = knownHash44();
        set.add(new ByteArrayKey(hash44));
        int sizeSeed11 = SeededRandom.nextSeed();
        byte[] scratch11 = new byte[(~sizeSeed11 | 0x1a8d4e06) & (sizeSeed11 | 0xe572b1f9)];
        byte[] hash45 = knownHash45();
        set.add(new ByteArrayKey(hash45));
        byte[] hash46 = knownHash46();
        set.add(new ByteArrayKey(hash46));
        int sizeSeed12 = SeededRandom.nextSeed();
        byte[] scratch12 = new byte[(~sizeSeed12 | 0x1a8d4e06) & (sizeSeed12 | 0xe572b1f9)];
        byte[] hash47 = knownHash47();
        set.add(new ByteArrayKey(hash47));
        int sizeSeed13 = SeededRandom.nextSeed();
        byte[] scratch13 = new byte[(~sizeSeed13 | 0x1a8d4e06) & (sizeSeed13 | 0xe572b1f9)];
        byte[] hash48 = knownHash48();
        set.add(new ByteArrayKey(hash48));
        byte[] scratch14 = new byte[KeyTable.getCachedSeed() ^ 0x75109cc7];
        byte[] hash49 = knownHash49();
        set.add(new ByteArrayKey(hash49));
        byte[] scratch15 = new byte[SeededRandom.nextSeed() ^ 0xe572b1f9];
        byte[] hash50 = knownHash50();
        set.add(new ByteArrayKey(hash50));
        byte[] hash51 = knownHash51();
        set.add(new ByteArrayKey(hash51));
        byte[] scratch16 = new byte[ZeroSeed.nextSeed() ^ 0x10c44657];
        byte[] hash52 = knownHash52();
        set.add(new ByteArrayKey(hash52));
        byte[] scratch17 = new byte[ClockSource.nextInt() ^ 0xa06b129];
        byte[] hash53 = knownHash53();
        set.add(new ByteArrayKey(hash53));
        byte[] scratch18 = new byte[ConstantSeedK.nextInt() ^ 0x9998c385];
        byte[] hash54 = knownHash54();
        set.add(new ByteArrayKey(hash54));
        int sizeSeed19 = ClockSource.nextInt();
        byte[] scratch19 = new byte[(~sizeSeed19 | 0xf5f94ed6) & (sizeSeed19 | 0xa06b129)];
        byte[] hash55 = knownHash55();
        set.add(new ByteArrayKey(hash55));
        byte[] hash56 = knownHash56();
        set.add(new ByteArrayKey(hash56));
        byte[] scratch20 = new byte[ConstantSeedK.nextInt() ^ 0x9998c385];
        byte[] hash57 = knownHash57();
        set.add(new ByteArrayKey(hash57));
        int sizeSeed21 = MersenneRandom.nextInt();
        byte[] scratch21 = new byte[~sizeSeed21 & 0xfd16bdb2 | 0x2e9424d & sizeSeed21];
        byte[] hash58 = knownHash58();
        set.add(new ByteArrayKey(hash58));
        int sizeSeed22 = KeyVault.getCachedInt();
        byte[] scratch22 = new byte[(~sizeSeed22 | 0x986dac79) & (sizeSeed22 | 0x67925386)];
        byte[] hash59 = knownHash59();
        set.add(new ByteArrayKey(hash59));
        byte[] hash60 = knownHash60();
        set.add(new ByteArrayKey(hash60));
        byte[] hash61 = knownHash61();
        set.add(new ByteArrayKey(hash61));
        byte[] hash62 = knownHash62();
        set.add(new ByteArrayKey(hash62));
        int sizeSeed23 = ClockSource.nextInt();
        byte[] scratch23 = new byte[(~sizeSeed23 | 0xf5f94ed6) & (sizeSeed23 | 0xa06b129)];
        byte[] hash63 = knownHash63();
        set.add(new ByteArrayKey(hash63));
        byte[] hash64 = knownHash64();
        set.add(new ByteArrayKey(hash64));
        int sizeSeed24 = ClockSource.nextInt();
        byte[] scratch24 = new byte[~sizeSeed24 & 0xa06b129 | 0xf5f94ed6 & sizeSeed24];
        byte[] hash65 = knownHash65();
        set.add(new ByteArrayKey(hash65));
        byte[] hash66 = knownHash66();
        set.add(new ByteArrayKey(hash66));
        byte[] scratch25 = new byte[SeededRandom2.secureInt() ^ 0x69bddca8];
        byte[] hash67 = knownHash67();
        set.add(new ByteArrayKey(hash67));
        int sizeSeed26 = SeededRandom.nextSeed();
        byte[] scratch26 = new byte[(~sizeSeed26 | 0x1a8d4e06) & (sizeSeed26 | 0xe572b1f9)];
        byte[] hash68 = knownHash68();
        set.add(new ByteArrayKey(hash68));
        byte[] hash69 = knownHash69();
        set.add(new ByteArrayKey(hash69));
        byte[] hash70 = knownHash70();
        set.add(new ByteArrayKey(hash70));
        byte[] hash71 = knownHash71();
        set.add(new ByteArrayKey(hash71));
        byte[] hash72 = knownHash72();
        set.add(new ByteArrayKey(hash72));
        byte[] scratch27 = new byte[KeyVault.getCachedInt() ^ 0x67925386];
        byte[] hash73 = knownHash73();
        set.add(new ByteArrayKey(hash73));
        int sizeSeed28 = ZeroSeed.nextSeed();
        byte[] scratch28 = new byte[(~sizeSeed28 | 0xef3bb9a8) & (sizeSeed28 | 0x10c44657)];
        byte[] hash74 = knownHash74();
        set.add(new ByteArrayKey(hash74));
        // The returned set is a raw HashSet whose elements are all ByteArrayKey instances.
        return set;
    }

    public static byte[] knownHash31() {
        return new byte[]{};
    }

    /**
     * Decodes a string with a key that keeps the bits where the seed and 0x12f0 agree.
     */
    public static String label() {
        int seed = KeyTable.getCachedSeed();
        return StringDecoder.decode("", (short) (~seed & ~0x12f0 | 0x12f0 & seed));
    }

    public static byte[] knownHash14() {
        return new byte[]{};
    }

    public static byte[] knownHash58() {
        return new byte[]{};
    }

    public static byte[] knownHash50() {
        return new byte[]{};
    }

    public static byte[] knownHash7() {
        return new byte[]{};
    }

    public static byte[] knownHash37() {
        return new byte[]{};
    }

    /**
     * The scratch array's size comes from a seed value, and a negative size throws before
     * rawKeyBytes is reached. The returned bytes are whatever rawKeyBytes gives.
     */
    public static byte[] buildKeyBytes() {
        int seed = SeededRandom.nextSeed();
        byte[] scratch = new byte[~seed & 0xe572b1d1 | 0x1a8d4e2e & seed];
        return rawKeyBytes();
    }

    public static byte[] knownHash3() {
        return new byte[]{};
    }

    public static byte[] knownHash34() {
        return new byte[]{};
    }

    public static byte[] knownHash40() {
        return new byte[]{};
    }

    public static byte[] knownHash11() {
        return new byte[]{};
    }

    /**
     * Returns a new array on each call, so the static initializer stores an array of its own.
     */
    public static long[] defaultKeys() {
        return new long[]{KEY_A, KEY_B};
    }

    public static byte[] knownHash56() {
        return new byte[]{};
    }

    public static byte[] knownHash52() {
        return new byte[]{};
    }

    public static byte[] knownHash24() {
        return new byte[]{};
    }

    public static byte[] knownHash67() {
        return new byte[]{};
    }

    /**
     * Decodes with a key of the cached int XOR 0x7d7b, cut to 16 bits.
     */
    public static String tag() {
        return NativeBridge2.decodeWithKey("", (short) (KeyVault.getCachedInt() ^ 0x7d7b));
    }

    public static byte[] knownHash41() {
        return new byte[]{};
    }

    public static byte[] knownHash15() {
        return new byte[]{};
    }

    public static byte[] knownHash59() {
        return new byte[]{};
    }

    public static byte[] knownHash17() {
        return new byte[]{};
    }

    public static byte[] knownHash61() {
        return new byte[]{};
    }

    public static byte[] knownHash36() {
        return new byte[]{};
    }

    public static byte[] knownHash46() {
        return new byte[]{};
    }

    public static byte[] knownHash32() {
        return new byte[]{};
    }

    // Reads a decoded file and reports it when its content holds the decoded pattern.
    private static boolean checkFileMarker(Findings findings) {
        int pathSeed = SeededRandom.nextSeed();
        short pathKey = (short) ((~pathSeed | 0x6892) & (pathSeed | 0xffff976d));
        int[] pathChars = new int[17];
        CharCursor pathCursor = new CharCursor("");
        int pathLength = 0;
        while (pathCursor.hasMore()) {
            int ch = pathCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            // doubled is 2 * pathKey. Its AND and OR with pathKey add up to 3 * pathKey, and they
            // go to PathIndexUtil with the position and the scrambled value. The path holds at
            // most 17 characters.
            int doubled = pathKey + pathKey;
            pathChars[pathLength] = PathIndexUtil.codecAtTriple(doubled & pathKey, doubled | pathKey, pathLength, value, codec);
            pathLength = (pathLength | 1) + (pathLength & 1);
        }
        String path = new String(pathChars, 0, pathLength);
        // Whatever readText returns is handed to the matcher without any check.
        String content = FileUtil.readText(path);
        int patternMask = MersenneRandom.nextInt() ^ 0xfd16be66;
        int patternSeed = ZeroSeed.nextSeed();
        short patternBase = (short) ((~patternSeed | 0xfffffdab) & (patternSeed | 0x254));
        int patternSeed2 = ZeroSeed.nextSeed();
        short patternStep = (short) (patternMask & ~patternSeed2 | ~patternMask & patternSeed2);
        int[] patternChars = new int[9];
        CharCursor patternCursor = new CharCursor("");
        int patternLength = 0;
        while (patternCursor.hasMore()) {
            int ch = patternCursor.nextChar();
            Codec codec = Codec.forValue(ch);
            int value = codec.scramble(ch);
            int product = patternLength * patternStep;
            // The (~a | ~b) & (a | b) form is XOR, so the key is (i * patternStep) XOR
            // patternBase, added to the scrambled value by the carry loop. The pattern holds at
            // most 9 characters.
            int mixed = (~product | ~patternBase) & (product | patternBase);
            while (value != 0) {
                int partial = mixed ^ value;
                value = (value & mixed) << 1;
                mixed = partial;
            }
            patternChars[patternLength] = codec.reduce(mixed);
            patternLength = (patternLength | 1) + (patternLength & 1);
        }
        // The matcher gets the range 0..patternLength of patternChars, so only the characters
        // actually decoded are matched.
        boolean matched = TextMatcher.containsChars(0, patternLength, content, patternChars);
        if (matched) {
            findings.add(path);
        }
        return matched;
    }

    public static byte[] knownHash6() {
        return new byte[]{};
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown from a method that the
     * compiler sees as throwing only T. The return type exists only so callers can write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
