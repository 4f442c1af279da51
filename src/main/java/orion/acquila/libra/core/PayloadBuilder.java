/*
 * Turns a value into an encrypted request: Moshi serialises it to JSON, the JSON bytes become hex,
 * the hex is padded to a 16-byte multiple, encrypted through
 * CertificateRepository.encryptWithKeySlot(TypeCodes.typeFour, ...), and wrapped in an
 * EncryptedPayload. handle picks one of two paths from a selector. Step 2 also hashes the JSON,
 * encrypts the digest with the typeOne slot and appends it before padding, then adds session keys
 * from getSession. Step 1 splits the ciphertext hex at 512 characters instead. Step 2 runs under
 * the instance monitor and turns any failure into a null result, while step 1 lets failures
 * propagate. startup, reached through init, resets certificate state, starts ClearDatabaseTask2
 * and initialises keys, then always ends in a throw.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Moshi;


import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PayloadBuilder<T> {
    private Object handle(int selector, Object... args) {
        // The selector is reduced modulo ConstantPool.getKey() XOR 0x1b01ea8; only remainders 1
        // and 2 do work, and every other remainder returns null.
        int step = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Declared here but only advanced by the suffix loop of step 1; it must start at 0 there.
        int suffixLength = 0;
        EncryptedPayload payload;
        if (step != 1) {
            if (step != 2) {
                return null;
            }
            // args[0] is the value to serialise and args[1] its Class; fewer arguments or a
            // non-Class second argument throw before the lock is taken.
            Object value = args[0];
            Class type = (Class) args[1];
            // Holding the instance monitor serialises step 2 calls on this builder;
            // buildRequestSync already holds the same monitor, and Java monitors are reentrant, so
            // entering it again does not block.
            synchronized (this) {
                try {
                    Moshi appState = new Moshi.Builder().build();
                    CryptoDevice cipher = new CertificateRepository(AppContextHolder.context);
                    String json = appState.adapter(type).toJson(value);
                    StringBuilder builder = new StringBuilder();
                    int jsonSeed = PcgRandom.getInt();
                    short jsonKey = (short) ((~jsonSeed | 0xffffffb6) & (jsonSeed | 0x49));
                    int[] jsonLabel = new int[7];
                    StringCursor jsonCursor = new StringCursor("");
                    int jsonLength = 0;
                    while (jsonCursor.hasNext()) {
                        int ch = jsonCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        jsonLabel[jsonLength] = strategy.fromValue(strategy.toValue(ch) - ((jsonKey & jsonLength) + (jsonKey | jsonLength)));
                        jsonLength = (jsonLength | 1) + (jsonLength & 1);
                    }
                    // Each JSON byte becomes two lowercase hex characters, so a 10-byte JSON gives
                    // 20 characters; getBytes uses the platform default charset.
                    String hex32 = CodecUtil.bytesToHexLower(json.getBytes());
                    // The digest covers the raw JSON bytes, not the hex form.
                    byte[] digest = cipher.hashData(json.getBytes());
                    int hashTagSeed = ValueCache.getCachedValue();
                    short hashTagKey = (short) (~hashTagSeed & ~0x68a8 | 0x68a8 & hashTagSeed);
                    int[] hashTag = new int[7];
                    StringCursor hashTagCursor = new StringCursor("");
                    int hashTagLength = 0;
                    while (hashTagCursor.hasNext()) {
                        int ch = hashTagCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int code = strategy.toValue(ch);
                        short[] table = ReceiverRegistrar.keyTable;
                        // The table index is reduced modulo the table length, so it never runs
                        // past keyTable; because + binds tighter than ^, the entry is XORed with
                        // (hashTagKey & i) + (hashTagKey | i), which equals hashTagKey + i.
                        hashTag[hashTagLength] = strategy.fromValue(code - (table[hashTagLength % table.length] ^ (hashTagKey & hashTagLength) + (hashTagKey | hashTagLength)));
                        hashTagLength = (hashTagLength & 1) + (hashTagLength | 1);
                    }
                    String hashTagText = new String(hashTag, 0, hashTagLength);
                    short hashMsgKey = (short) (SecureRng.nextInt3() ^ 0x582c);
                    int hashMsgSeed = SecureRng.nextInt3();
                    short hashMsgShift = (short) (~hashMsgSeed & 0x2d94 | ~0x2d94 & hashMsgSeed);
                    int[] hashMsg = new int[9];
                    StringCursor hashMsgCursor = new StringCursor("");
                    int hashMsgLength = 0;
                    while (hashMsgCursor.hasNext()) {
                        int ch = hashMsgCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int code = strategy.toValue(ch);
                        int carry = hashMsgLength;
                        int sum = hashMsgKey;
                        // Adds carry into sum without +: XOR keeps the bits without carry and the
                        // shifted AND carries the rest, e.g. 5 + 3 gives 6 then 4 then 0 and
                        // finally 8.
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        hashMsg[hashMsgLength] = strategy.fromValue(code - sum - hashMsgShift);
                        int increment = 1;
                        // The same carry loop with an addend of 1 increments hashMsgLength.
                        while (increment != 0) {
                            int next = hashMsgLength ^ increment;
                            increment = (hashMsgLength & increment) << 1;
                            hashMsgLength = next;
                        }
                    }
                    PelneLinLogger.d(hashTagText, new String(hashMsg, 0, hashMsgLength), digest);
                    // The typeOne key slot encrypts only the digest; the JSON itself is encrypted
                    // later with typeFour.
                    byte[] inferno1 = cipher.encryptWithKeySlot(TypeCodes.typeOne, digest);
                    int encTagSeed = PcgRandom.getInt();
                    short encTagKey = (short) ((~encTagSeed | 0xffffbf55) & (encTagSeed | 0x40aa));
                    short encTagShift = (short) (PcgRandom.getInt() ^ 0x388);
                    int[] encTag = new int[7];
                    StringCursor encTagCursor = new StringCursor("");
                    int encTagLength = 0;
                    while (encTagCursor.hasNext()) {
                        int ch = encTagCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int code = strategy.toValue(ch);
                        int carry = encTagLength;
                        int sum = encTagKey;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        encTag[encTagLength] = strategy.fromValue(sum + code - encTagShift);
                        int increment = 1;
                        while (increment != 0) {
                            int next = encTagLength ^ increment;
                            increment = (encTagLength & increment) << 1;
                            encTagLength = next;
                        }
                    }
                    String encTagText = new String(encTag, 0, encTagLength);
                    short encMsgKey = (short) (MersenneTwister.nextInt() ^ 0x7833);
                    int[] encMsg = new int[6];
                    StringCursor encMsgCursor = new StringCursor("");
                    int encMsgLength = 0;
                    while (encMsgCursor.hasNext()) {
                        int ch = encMsgCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int code = strategy.toValue(ch);
                        int carry = encMsgKey;
                        int sum = carry;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = next;
                        }
                        // total starts at 2 * encMsgKey + encMsgLength, and the loop below adds
                        // the code point to it.
                        int total = sum + encMsgLength;
                        while (code != 0) {
                            int next = total ^ code;
                            code = (code & total) << 1;
                            total = next;
                        }
                        encMsg[encMsgLength] = strategy.fromValue(total);
                        encMsgLength++;
                    }
                    PelneLinLogger.d(encTagText, new String(encMsg, 0, encMsgLength), inferno1);
                    // The plaintext for the outer encryption is the JSON hex followed by the
                    // encrypted-digest hex, so padding below is sized on both together.
                    String infernoHex = hex32 + CodecUtil.bytesToHex(inferno1);
                    // pad the hex payload to a 16-byte boundary
                    int padRemainder = 16 - infernoHex.length() / 2 % 16;
                    short firstPadKey = (short) (MersenneTwister.nextInt() ^ 0x67d9);
                    int[] firstPad = new int[2];
                    StringCursor firstPadCursor = new StringCursor("");
                    int firstPadLength = 0;
                    while (firstPadCursor.hasNext()) {
                        int ch = firstPadCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int code = strategy.toValue(ch);
                        // sum becomes firstPadKey * 3: the line starts it at twice the key, and
                        // the loop adds the key once more.
                        int sum = firstPadKey + firstPadKey;
                        int carry = firstPadKey;
                        while (carry != 0) {
                            int next = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = next;
                        }
                        firstPad[firstPadLength] = strategy.fromValue(code - ((sum & firstPadLength) + (sum | firstPadLength)));
                        firstPadLength = (firstPadLength | 1) + (firstPadLength & 1);
                    }
                    // One pad unit is appended here unconditionally, and the loop adds
                    // padRemainder - 1 more, so padRemainder units are appended in total.
                    String paddedHex = infernoHex.concat(new String(firstPad, 0, firstPadLength));
                    int padIndex = 1;
                    while (padIndex < padRemainder) {
                        int repeatSeed = ConstantPool.getKey();
                        short repeatKey = (short) (~repeatSeed & 0x597c | ~0x597c & repeatSeed);
                        int[] repeatPad = new int[2];
                        StringCursor repeatCursor = new StringCursor("");
                        int repeatLength = 0;
                        while (repeatCursor.hasNext()) {
                            int ch = repeatCursor.nextIndex();
                            Strategy strategy = Strategy.forChar(ch);
                            repeatPad[repeatLength] = strategy.fromValue(strategy.toValue(ch) - (repeatKey + repeatKey + repeatLength));
                            int increment = 1;
                            while (increment != 0) {
                                int next = repeatLength ^ increment;
                                increment = (repeatLength & increment) << 1;
                                repeatLength = next;
                            }
                        }
                        paddedHex = paddedHex.concat(new String(repeatPad, 0, repeatLength));
                        int increment = 1;
                        while (increment != 0) {
                            int next = padIndex ^ increment;
                            increment = (padIndex & increment) << 1;
                            padIndex = next;
                        }
                    }
                    StringBuilder paddedBuilder = new StringBuilder();
                    short paddedKey = (short) (SecureRng.nextInt3() ^ 0x2767);
                    int[] paddedLabel = new int[10];
                    StringCursor paddedCursor = new StringCursor("");
                    int paddedLabelLength = 0;
                    while (paddedCursor.hasNext()) {
                        int ch = paddedCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        paddedLabel[paddedLabelLength] = strategy.fromValue(paddedKey + paddedLabelLength + strategy.toValue(ch));
                        paddedLabelLength = (paddedLabelLength | 1) + (paddedLabelLength & 1);
                    }
                    // hexToBytes needs the padded string to still be valid hex, so the pad units
                    // appended above must keep it that way.
                    String gtwHex = CodecUtil.bytesToHex(cipher.encryptWithKeySlot(TypeCodes.typeFour, CodecUtil.hexToBytes(paddedHex)));
                    StringBuilder gtwBuilder = new StringBuilder();
                    short gtwKey = (short) (PcgRandom.getInt() ^ 0x6bc5);
                    short gtwShift = (short) (PcgRandom.getInt() ^ 0xb0c);
                    int[] gtwLabel = new int[11];
                    StringCursor gtwCursor = new StringCursor("");
                    int gtwLabelLength = 0;
                    while (gtwCursor.hasNext()) {
                        int ch = gtwCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        int shifted = strategy.toValue(ch) - (gtwKey + gtwLabelLength);
                        gtwLabel[gtwLabelLength] = strategy.fromValue((shifted & gtwShift) + (shifted | gtwShift));
                        gtwLabelLength++;
                    }
                    PelneLinLogger.d(gtwBuilder.append(new String(gtwLabel, 0, gtwLabelLength)).append(gtwHex).toString());
                    // The session supplies the two keys that go into the payload alongside the
                    // ciphertext, hex-encoded.
                    KernelData keys = cipher.getSession();
                    StringBuilder keyBuilder = new StringBuilder();
                    int keySeed = SeedProvider.getSeed();
                    short keyLabelKey = (short) (~keySeed & ~0x372b | 0x372b & keySeed);
                    int[] keyLabel = new int[15];
                    StringCursor keyCursor = new StringCursor("");
                    int keyLabelLength = 0;
                    while (keyCursor.hasNext()) {
                        int ch = keyCursor.nextIndex();
                        Strategy strategy = Strategy.forChar(ch);
                        keyLabel[keyLabelLength] = strategy.fromValue(((keyLabelKey | keyLabelLength) & (~keyLabelKey | ~keyLabelLength)) + strategy.toValue(ch));
                        keyLabelLength++;
                    }
                    long acquirerId = PelneLinInfo.getAcquirerId();
                    String keyD = CodecUtil.bytesToHex(keys.getKeyD());
                    String keyB = CodecUtil.bytesToHex(keys.getKeyB());
                    // The fourth constructor argument is passed as null in this path.
                    payload = new EncryptedPayload(gtwHex, acquirerId, keyD, null, keyB);
                } catch (Throwable e) {
                    PelneLinLogger.logStackTrace(e, false);
                    payload = null;
                }
            }
        } else {
            Object value = args[0];
            Class type = (Class) args[1];
            // Step 1 has no catch and no lock: serialisation or encryption failures reach the
            // caller, and each call builds its own Moshi and CertificateRepository.
            String json = new Moshi.Builder().build().adapter(type).toJson(value);
            StringBuilder builder = new StringBuilder();
            int jsonSeed = ConstantPool.getKey();
            short jsonKey = (short) (~jsonSeed & 0x1334 | ~0x1334 & jsonSeed);
            short jsonShift = (short) (ConstantPool.getKey() ^ 0x2a66);
            int[] jsonLabel = new int[7];
            StringCursor jsonCursor = new StringCursor("");
            int jsonLength = 0;
            while (jsonCursor.hasNext()) {
                int ch = jsonCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int sum = jsonKey;
                int carry = jsonLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                int shifted = sum + code;
                jsonLabel[jsonLength] = strategy.fromValue((shifted & jsonShift) + (shifted | jsonShift));
                jsonLength++;
            }
            String hex32 = CodecUtil.bytesToHexLower(json.getBytes());
            // pad the hex payload to a 16-byte boundary
            int padRemainder = 16 - hex32.length() / 2 % 16;
            int padSeed = SecureRng.nextInt3();
            short padKey = (short) ((~padSeed | 0xffff8ea7) & (padSeed | 0x7158));
            int[] firstPad = new int[2];
            StringCursor firstPadCursor = new StringCursor("");
            int firstPadLength = 0;
            while (firstPadCursor.hasNext()) {
                int ch = firstPadCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int sum = padKey + padKey + padKey;
                int carry = firstPadLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                firstPad[firstPadLength] = strategy.fromValue((sum & code) + (code | sum));
                firstPadLength = (firstPadLength | 1) + (firstPadLength & 1);
            }
            String paddedHex = hex32.concat(new String(firstPad, 0, firstPadLength));
            // The update (i | 1) + (i & 1) is i + 1, so the body runs padRemainder - 1 times after
            // the unconditional first unit.
            for (int padIndex = 1; padIndex < padRemainder; padIndex = (padIndex | 1) + (padIndex & 1)) {
                short repeatKey = (short) (ConstantPool.getKey() ^ 0x73b2);
                int repeatSeed = ConstantPool.getKey();
                short repeatFactor = (short) (~repeatSeed & 0x4a3b | ~0x4a3b & repeatSeed);
                int[] repeatPad = new int[2];
                StringCursor repeatCursor = new StringCursor("");
                int repeatLength = 0;
                while (repeatCursor.hasNext()) {
                    int ch = repeatCursor.nextIndex();
                    Strategy strategy = Strategy.forChar(ch);
                    int code = strategy.toValue(ch);
                    short[] table = ReceiverRegistrar.keyTable;
                    short mask = table[repeatLength % table.length];
                    int carry = repeatKey;
                    int sum = carry;
                    while (carry != 0) {
                        int next = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = next;
                    }
                    // sum holds 2 * repeatKey here; adding repeatLength * repeatFactor gives the
                    // offset, which is XORed with the table mask before the code point is added.
                    int product = repeatLength * repeatFactor;
                    while (product != 0) {
                        int next = sum ^ product;
                        product = (sum & product) << 1;
                        sum = next;
                    }
                    repeatPad[repeatLength] = strategy.fromValue((mask ^ sum) + code);
                    repeatLength++;
                }
                paddedHex = paddedHex.concat(new String(repeatPad, 0, repeatLength));
            }
            StringBuilder paddedBuilder = new StringBuilder();
            short paddedKey = (short) (SecureRng.nextInt3() ^ 0x7762);
            int paddedSeed = SecureRng.nextInt3();
            short paddedFactor = (short) (~paddedSeed & 0x5ab1 | ~0x5ab1 & paddedSeed);
            int[] paddedLabel = new int[10];
            StringCursor paddedCursor = new StringCursor("");
            int paddedLabelLength = 0;
            while (paddedCursor.hasNext()) {
                int ch = paddedCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                short[] table = ReceiverRegistrar.keyTable;
                short mask = table[paddedLabelLength % table.length];
                int sum = paddedLabelLength * paddedFactor;
                int carry = paddedKey;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = next;
                }
                // ~mask & sum | ~sum & mask is mask XOR sum, where sum is paddedLabelLength *
                // paddedFactor + paddedKey.
                paddedLabel[paddedLabelLength] = strategy.fromValue(code - (~mask & sum | ~sum & mask));
                paddedLabelLength++;
            }
            String gtwHex = CodecUtil.bytesToHex(new CertificateRepository(AppContextHolder.context).encryptWithKeySlot(TypeCodes.typeFour, CodecUtil.hexToBytes(paddedHex)));
            StringBuilder gtwBuilder = new StringBuilder();
            short gtwKey = (short) (ValueCache.getCachedValue() ^ 0xffffe95c);
            int gtwSeed = ValueCache.getCachedValue();
            short gtwFactor = (short) ((~gtwSeed | 0x1208) & (gtwSeed | 0xffffedf7));
            int[] gtwLabel = new int[11];
            StringCursor gtwCursor = new StringCursor("");
            int gtwLabelLength = 0;
            while (gtwCursor.hasNext()) {
                int ch = gtwCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int product = gtwLabelLength * gtwFactor;
                // The XOR of product and gtwKey is subtracted from each code point, with product =
                // index * gtwFactor.
                gtwLabel[gtwLabelLength] = strategy.fromValue(code - ((~product | ~gtwKey) & (product | gtwKey)));
                gtwLabelLength++;
            }
            PelneLinLogger.d(gtwBuilder.append(new String(gtwLabel, 0, gtwLabelLength)).append(gtwHex).toString());
            // substring(0, 512) throws if the ciphertext hex is shorter than 512 characters, i.e.
            // under 256 bytes; the remainder taken below may be empty when it is exactly 512.
            String gtwHex1 = gtwHex.substring(0, 512);
            StringBuilder firstHalfBuilder = new StringBuilder();
            int firstHalfSeed = MersenneTwister.nextInt();
            short firstHalfKey = (short) ((~firstHalfSeed | 0xffffa845) & (firstHalfSeed | 0x57ba));
            int[] firstHalfLabel = new int[10];
            StringCursor firstHalfCursor = new StringCursor("");
            int firstHalfLength = 0;
            while (firstHalfCursor.hasNext()) {
                int ch = firstHalfCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                short[] table = ReceiverRegistrar.keyTable;
                short mask = table[firstHalfLength % table.length];
                int carry = firstHalfKey;
                int sum = carry;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                // + binds tighter than ^, so the mask is XORed with 2 * firstHalfKey + index
                // before the code point is added.
                firstHalfLabel[firstHalfLength] = strategy.fromValue((mask ^ sum + firstHalfLength) + code);
                firstHalfLength = (firstHalfLength | 1) + (firstHalfLength & 1);
            }
            PelneLinLogger.d(firstHalfBuilder.append(new String(firstHalfLabel, 0, firstHalfLength)).append(gtwHex1).toString());
            String gtwHex2 = gtwHex.substring(512);
            StringBuilder secondHalfBuilder = new StringBuilder();
            int secondHalfSeed = ConstantPool.getKey();
            short secondHalfKey = (short) ((~secondHalfSeed | 0xfffff065) & (secondHalfSeed | 0xf9a));
            int[] secondHalfLabel = new int[11];
            StringCursor secondHalfCursor = new StringCursor("");
            int secondHalfLength = 0;
            while (secondHalfCursor.hasNext()) {
                int ch = secondHalfCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                secondHalfLabel[secondHalfLength] = strategy.fromValue(strategy.toValue(ch) - ((secondHalfKey | secondHalfLength) & (~secondHalfKey | ~secondHalfLength)));
                int increment = 1;
                while (increment != 0) {
                    int next = secondHalfLength ^ increment;
                    increment = (secondHalfLength & increment) << 1;
                    secondHalfLength = next;
                }
            }
            PelneLinLogger.d(secondHalfBuilder.append(new String(secondHalfLabel, 0, secondHalfLength)).append(gtwHex2).toString());
            long acquirerId = PelneLinInfo.getAcquirerId();
            int suffixSeed = RandomSource3.nextInt();
            short suffixKey = (short) ((~suffixSeed | 0xffff9572) & (suffixSeed | 0x6a8d));
            int suffixFactorSeed = RandomSource3.nextInt();
            short suffixFactor = (short) (~suffixFactorSeed & 0x7e66 | ~0x7e66 & suffixFactorSeed);
            int[] suffixChars = new int[15];
            StringCursor suffixCursor = new StringCursor("");
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int product = suffixLength * suffixFactor;
                int mixed = (~suffixKey | ~product) & (product | suffixKey);
                // (m & c) + (m | c) equals m + c, so each code point is offset by (suffixLength *
                // suffixFactor) XOR suffixKey.
                suffixChars[suffixLength] = strategy.fromValue((mixed & code) + (mixed | code));
                int increment = 1;
                while (increment != 0) {
                    int next = suffixLength ^ increment;
                    increment = (suffixLength & increment) << 1;
                    suffixLength = next;
                }
            }
            String suffix = new String(suffixChars, 0, suffixLength);
            // The constructor takes the second half before the first half.
            payload = new EncryptedPayload(gtwHex2, gtwHex1, acquirerId, suffix);
        }
        return payload;
    }

    public static void init() {
        // Forwards a fixed selector; whether startup does anything depends on that selector's
        // step.
        startup(9820);
    }

    /**
     * Synchronised on the same monitor that step 2 takes inside handle, so sync calls also exclude
     * concurrent step 2 work.
     */
    public synchronized EncryptedPayload buildRequestSync(T v, Class<T> clz) {
        return (EncryptedPayload) handle(24542, v, clz);
    }

    /**
     * Not synchronised here; only the step 2 path inside handle takes the lock.
     */
    public EncryptedPayload buildRequest(T v, Class<T> clz) {
        return (EncryptedPayload) handle(92026, v, clz);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    public static Object startup(int selector, Object... args) {
        try {
            // Same selector reduction as handle; only remainder 4 proceeds, otherwise null is
            // returned.
            int step = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
            if (step != 4) {
                return null;
            }

            try {
                // The order is: clear certificate state, start ClearDatabaseTask2 on a new thread,
                // then init keys. startup never waits for that thread, and an Exception from any
                // step skips the later steps but is only logged, so execution still reaches the
                // reflective part below.
                new CertificateRepository(AppContextHolder.context).clearState();
                new Thread(new ClearDatabaseTask2()).start();
                new KeyManager(AppContextHolder.context).initKeys();
            } catch (Exception e) {
                PelneLinLogger.logStackTrace(e, false);
            }

            ExceptionSource source = new ExceptionSource();
            int seed = ValueCache.getCachedValue();
            short classKey = (short) (~seed & ~0x28c1 | 0x28c1 & seed);
            short classShift = (short) (ValueCache.getCachedValue() ^ 0xffffa808);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int sum = classKey;
                // The carry loop gives sum = classKey + classLength, which a_2.z combines with the
                // code point and classShift.
                int carry = classLength;
                while (carry != 0) {
                    int next = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = next;
                }
                classChars[classLength] = a_2.z(code, sum, classShift, strategy);
                classLength = (classLength | 1) + (classLength & 1);
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            short methodKey = (short) (ConstantPool.getKey() ^ 0x494e);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                // ~i & k | ~k & i is i XOR k, which the next line adds to the code point through
                // (m & c) + (m | c).
                int mixed = ~methodLength & methodKey | ~methodKey & methodLength;
                methodChars[methodLength] = strategy.fromValue((mixed & code) + (code | mixed));
                methodLength = (methodLength | 1) + (methodLength & 1);
            }
            // the reflective call yields the exception that is thrown below
            Method method = a_2.x(methodChars, 0, methodLength, targetClass, null);
            Object result;
            try {
                method.setAccessible(true);
                // Invoked on a fresh ExceptionSource with no arguments.
                result = method.invoke(source, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Past the step check, startup never returns normally: it throws the result, a
            // ClassCastException if the result is another type, or a NullPointerException if it is
            // null.
            throw (RuntimeException) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to erased T lets checked throwables leave startup without a throws
        // clause.
        throw (T) thrown;
    }
}
