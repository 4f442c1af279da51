/*
 * Implements a block cipher that works on two words of params.wordSize bytes, and reaches almost
 * every helper through reflection. Before each reflective call, the class and method names are
 * built at run time from CodePointReader loops, setAccessible is applied, and any
 * InvocationTargetException is unwrapped to its cause. The constructor turns the key into the
 * int[] keyState once. encrypt and decrypt read two words from the input, run one step per
 * keyState entry and write two words back, returning 2 * w. encrypt walks keyState from the last
 * index down and decrypt from index 0 up, and reset XORs every keyState word in place with fresh
 * random ints.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;


/**
 * Both fields are final, but reset changes keyState's contents. encrypt and decrypt read
 * params.wordSize, params.key and params.offset again on every call.
 */
public class RotatingCipher implements BlockCipher {

    /**
     * Supplies wordSize, rounds, key, offset and blockSize, and is the receiver of the reflective
     * getter that lists accepted key lengths in expandKey; it is read and never reassigned.
     */
    private final TypeChecker params;
    /**
     * Filled once in the constructor from a reflective call's int[] result; its length is the
     * number of steps encrypt and decrypt run per block.
     */
    private final int[] keyState;

    /**
     * params is assigned before the reflective call because the invoked method runs on this
     * half-built object and may read it; keyState stays unassigned until that call returns. Any
     * exception thrown inside the invoked method reaches the caller unwrapped.
     */
    public RotatingCipher(byte[] key, TypeChecker params) throws Throwable {
        this.params = params;
        int baseKey = BaseKey.value();
        // With k as the second constant, (~x | ~k) & (x | k) equals x ^ k, and the two constants
        // here are bitwise complements. The value is therefore baseKey XOR a constant, XOR
        // MaskKey.value(), cut to 16 bits by the short cast.
        short classKey = (short) ((~baseKey | 0x96f1f4b0) & (0x690e0b4f | baseKey) ^ MaskKey.value());
        int maskKey = MaskKey.value();
        // Same complement-pair form, so classScale is maskKey ^ 0x4a0a truncated to a short.
        short classScale = (short) ((~maskKey | 0xffffb5f5) & (maskKey | 0x4a0a));
        // Room for 25 code points; a longer sequence from the reader would throw
        // ArrayIndexOutOfBoundsException at the store below.
        int[] classCodes = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            // A CharCodec is picked for each code point separately, and the same codec both reads
            // the value and produces the stored code, so mixed code point ranges are each handled
            // by their own codec.
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = classKey;
            int carry = classLength;
            // Carry-propagating add: XOR gives the bits without carries, and AND shifted left
            // gives the carries, repeated until none remain. sum ends as classKey + classLength;
            // for 5 + 3 the pairs run (6, carry 2), (4, carry 4), (0, carry 8), (8, carry 0).
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // a_2.d receives the decoded value, the position-adjusted key, the scale and the
            // codec; its int result is stored at the current position.
            classCodes[classLength] = a_2.d(decoded, sum, classScale, codec);
            // (n | 1) + (n & 1) is n + 1 for both parities: 4 gives 5 + 0 and 5 gives 5 + 1.
            classLength = (classLength | 1) + (classLength & 1);
        }
        // The Class returned by a_2.g for the collected codes is the one searched for the method
        // below.
        Class owner = a_2.g(classCodes, 0, classLength);
        Class[] parameterTypes = {byte[].class};
        Object[] arguments = {key};
        int mixedKey = SecureRng.nextInt3() ^ 0xd2534ed1;
        short methodKey = (short) (IndexKey.value() ^ 0x16b5);
        short methodScale = (short) (mixedKey ^ IndexKey.value());
        // Only two slots, so the method-name loop must produce at most two code points.
        int[] methodCodes = new int[2];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = methodKey;
            int carry = methodLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            methodCodes[methodLength] = a_2.A(sum & decoded, decoded | sum, methodScale, codec);
            int increment = 1;
            // Adds 1 to methodLength through the carry loop; the count is both the name length and
            // the next write index.
            while (increment != 0) {
                int partial = methodLength ^ increment;
                increment = (methodLength & increment) << 1;
                methodLength = partial;
            }
        }
        // getDeclaredMethod finds members of any access level declared on owner itself, not
        // inherited ones, and the single byte[] parameter must match exactly or
        // NoSuchMethodException is thrown.
        Method expand = owner.getDeclaredMethod(new String(methodCodes, 0, methodLength), parameterTypes);
        Object result;
        try {
            // setAccessible allows the call to reach a non-public member; invoke then runs it on
            // this with the key as its only argument.
            expand.setAccessible(true);
            result = expand.invoke(this, arguments);
        } catch (InvocationTargetException e) {
            // invoke wraps anything the target throws in InvocationTargetException; rethrowing the
            // cause keeps the original exception type for callers, which is why the method
            // declares Throwable.
            throw e.getCause();
        }
        // The cast requires the invoked method to return an int[]; a different type throws
        // ClassCastException, and keyState is then never set.
        keyState = (int[]) result;
    }

    /**
     * Fetches the accepted key lengths from params, and for the first entry equal to key.length
     * builds and returns the table S from the key's words through a mixing loop. If no entry
     * matches, it throws IllegalArgumentException whose message includes the accepted lengths.
     * Word loads and both rotations go through reflectively found methods.
     */
    private int[] expandKey(byte[] key) throws Throwable {
        TypeChecker p = this.params;
        int maskKey = MaskKey.value();
        // Complement-pair XOR form again: maskKey ^ 0x6e22 as a short.
        short classKey = (short) ((~maskKey | 0xffff91dd) & (maskKey | 0x6e22));
        int[] classCodes = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            classCodes[classLength] = com.pelriren.pelnelin.a_2.s(classKey, classKey, classLength, codec.decode(codePoint), codec);
            classLength++;
        }
        Class owner = a_2.g(classCodes, 0, classLength);
        short methodKey = (short) (ValueCache.getCachedValue() ^ 0xebd2f3a5 ^ SecureRng.nextInt3());
        int[] methodCodes = new int[2];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        // The hasNext test is the only exit. The per-pass increment is set up before the check, so
        // each stored code is followed by one carry-loop increment.
        while (true) {
            boolean more = methodReader.hasNext();
            int increment = 1;
            if (!more) {
                break;
            }
            int codePoint = methodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            // Adding methodKey to itself through the carry loop gives 2 * methodKey. The next line
            // adds methodKey again for 3 * methodKey, the loop after it adds the position, and the
            // code stored is decoded minus that total.
            int doubled = methodKey;
            int sum = doubled;
            while (doubled != 0) {
                int partial = sum ^ doubled;
                doubled = (doubled & sum) << 1;
                sum = partial;
            }
            // (a & b) + (a | b) equals a + b, because AND and OR together account for every set
            // bit of both operands; for 6 and 3 this is 2 + 7 = 9.
            int shift = (sum & methodKey) + (sum | methodKey);
            int carry = methodLength;
            while (carry != 0) {
                int partial = shift ^ carry;
                carry = (shift & carry) << 1;
                shift = partial;
            }
            methodCodes[methodLength] = codec.encode(decoded - shift);
            while (increment != 0) {
                int partial = methodLength ^ increment;
                increment = (methodLength & increment) << 1;
                methodLength = partial;
            }
        }
        // a_2.x is given the name codes, owner and a null type list. The call below passes a null
        // argument array, which Method.invoke accepts only for a method with no parameters.
        Method sizesGetter = a_2.x(methodCodes, 0, methodLength, owner, null);
        Object sizesResult;
        try {
            sizesGetter.setAccessible(true);
            // Invoked on params rather than this. The result must be an int[], whose entries are
            // compared against key.length below.
            sizesResult = sizesGetter.invoke(p, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // An empty variants array skips the loop entirely and goes straight to the exception.
        int[] variants = (int[]) sizesResult;
        int count = variants.length;
        int index = 0;
        // Linear scan; the first entry equal to key.length returns, so duplicates and any later
        // entries are never looked at.
        while (index < count) {
            int variant = variants[index];
            if (key.length == variant) {
                TypeChecker current = this.params;
                int w = current.wordSize;
                // c counts whole words in the key: a 16-byte key with w = 4 gives c = 4. Bytes
                // past the last whole word are never loaded, and a w of 0 throws
                // ArithmeticException here.
                int c = key.length / w;
                int sizeBase = current.rounds + c;
                // (a & ~1) + (a | ~1) equals a + ~1, which is a - 2 for either parity, so
                // tableSize = rounds + c - 2; rounds 12 and c 4 give 14.
                int tableSize = (sizeBase & ~1) + (sizeBase | 0xfffffffe);
                // S[0] is written unconditionally, so a tableSize of 0 throws
                // ArrayIndexOutOfBoundsException there, and a negative size throws
                // NegativeArraySizeException here.
                int[] S = new int[tableSize];
                // Byte offset of the key's last whole word: (4 - 1) * 4 = 12 for c = 4 and w = 4.
                int lastOffset = (c - 1) * w;
                int shiftKey = ShiftKey.nextInt2();
                short loadClassKey = (short) (~shiftKey & ~0x6b34 | 0x6b34 & shiftKey);
                int[] loadClassCodes = new int[25];
                CodePointReader loadClassReader = new CodePointReader("");
                int loadClassLength = 0;
                while (loadClassReader.hasNext()) {
                    int codePoint = loadClassReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    int doubled = loadClassKey;
                    int sum = doubled;
                    while (doubled != 0) {
                        int partial = sum ^ doubled;
                        doubled = (sum & doubled) << 1;
                        sum = partial;
                    }
                    // a_2.w gets the key split into (sum & position) and (sum | position), the
                    // decoded value and the codec; sum is 2 * loadClassKey from the loop above.
                    loadClassCodes[loadClassLength] = a_2.w(sum & loadClassLength, sum | loadClassLength, decoded, codec);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = loadClassLength ^ increment;
                        increment = (increment & loadClassLength) << 1;
                        loadClassLength = partial;
                    }
                }
                // loadOwner supplies the static (byte[], int, int) method that reads one word from
                // the key.
                Class loadOwner = a_2.g(loadClassCodes, 0, loadClassLength);
                Class[] loadTypes = new Class[3];
                Class byteArrayType = loadTypes[0] = byte[].class;
                loadTypes[2] = loadTypes[1] = int.class;
                // Arguments follow loadTypes: the key, the last word's offset and the word width.
                Object[] loadArguments = {key, lastOffset, w};
                int secureKey = SecureRng.nextInt3();
                short loadMethodKey = (short) ((~secureKey | 0xffffdf0a) & (secureKey | 0x20f5));
                int[] loadMethodCodes = new int[2];
                CodePointReader loadMethodReader = new CodePointReader("");
                int loadMethodLength = 0;
                while (loadMethodReader.hasNext()) {
                    int codePoint = loadMethodReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int decoded = codec.decode(codePoint);
                    int sum = loadMethodKey;
                    int carry = loadMethodLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // Code is decoded + (loadMethodKey + position), written with the (a & b) + (a
                    // | b) addition form.
                    loadMethodCodes[loadMethodLength] = codec.encode((sum & decoded) + (sum | decoded));
                    loadMethodLength++;
                }
                Method load = loadOwner.getDeclaredMethod(new String(loadMethodCodes, 0, loadMethodLength), loadTypes);
                Object loaded;
                try {
                    load.setAccessible(true);
                    // A null receiver only works for a static method; an instance method would
                    // throw NullPointerException here.
                    loaded = load.invoke(null, loadArguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Unboxing throws NullPointerException if the loader returned null, or
                // ClassCastException if it returned anything but an Integer.
                S[0] = (Integer) loaded;
                // L has c slots. The loop below fills indices 0 to c - 2, and slot c - 1 keeps its
                // initial zero until the first mixing step writes it.
                int[] L = new int[c];
                int wordIndex = 0;
                int minusOne;
                while (true) {
                    // minusOne is set here and left alone by this loop. After the break it still
                    // holds -1, which the first pass of the mixing loop adds to target.
                    minusOne = -1;
                    int carry = -1;
                    int limit = c;
                    // limit = c + (-1) = c - 1, so words are loaded for wordIndex 0 to c - 2, and
                    // c = 1 loads none.
                    while (carry != 0) {
                        int partial = limit ^ carry;
                        carry = (carry & limit) << 1;
                        limit = partial;
                    }
                    if (wordIndex >= limit) {
                        break;
                    }
                    int position = c - wordIndex;
                    int adjust = -2;
                    // position = c - wordIndex - 2, with the -2 added by the carry loop. For c = 4
                    // and w = 4, L[0], L[1] and L[2] come from byte offsets 8, 4 and 0, after S[0]
                    // took offset 12.
                    while (adjust != 0) {
                        int partial = position ^ adjust;
                        adjust = (position & adjust) << 1;
                        position = partial;
                    }
                    int wordOffset = position * w;
                    int maskValue = MaskKey.value();
                    // ~x & k | ~k & x is x ^ k, so the class key is MaskKey.value() ^ 0x67a4; the
                    // scale is a second MaskKey.value() XOR.
                    short wordClassKey = (short) (~maskValue & 0x67a4 | ~0x67a4 & maskValue);
                    short wordClassScale = (short) (MaskKey.value() ^ 0x37c6);
                    int[] wordClassCodes = new int[25];
                    CodePointReader wordClassReader = new CodePointReader("");
                    int wordClassLength = 0;
                    while (wordClassReader.hasNext()) {
                        int codePoint = wordClassReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        // The per-position key is split as (key & position) and (key | position)
                        // before being passed with the decoded value, scale and codec.
                        wordClassCodes[wordClassLength] = com.pelriren.pelnelin.a_2.e(wordClassKey & wordClassLength, wordClassKey | wordClassLength, codec.decode(codePoint), wordClassScale, codec);
                        wordClassLength++;
                    }
                    Class wordOwner = a_2.g(wordClassCodes, 0, wordClassLength);
                    Class[] wordTypes = new Class[3];
                    wordTypes[0] = byteArrayType;
                    wordTypes[2] = wordTypes[1] = int.class;
                    Object[] wordArguments = {key, wordOffset, w};
                    int shiftValue = ShiftKey.nextInt2();
                    // The name comes from NameDecoder.decode with a key derived from
                    // ShiftKey.nextInt2(). It must name a static method with the same (byte[],
                    // int, int) shape as the S[0] loader.
                    Method loadWord = wordOwner.getDeclaredMethod(NameDecoder.decode("",
                            (short) ((~shiftValue | 0x44b5) & (shiftValue | 0xffffbb4a))), wordTypes);
                    Object word;
                    try {
                        loadWord.setAccessible(true);
                        word = loadWord.invoke(null, wordArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    L[wordIndex] = (Integer) word;
                    // wordIndex + 1, written as (a & 1) + (a | 1).
                    wordIndex = (wordIndex & 1) + (wordIndex | 1);
                }
                int step = 0;
                // Runs tableSize - 1 steps, 0 to 12 for tableSize 14. Step s writes L[(s + c - 1)
                // % c] and S[s + 1], so every S entry after S[0] comes from its predecessor.
                while (step < tableSize - 1) {
                    int target = step;
                    int addend = c;
                    while (addend != 0) {
                        int partial = target ^ addend;
                        addend = (addend & target) << 1;
                        target = partial;
                    }
                    // Adds minusOne (-1 on entry) to target and leaves minusOne at 0, which is why
                    // it is restored at the end of every step.
                    while (minusOne != 0) {
                        int partial = target ^ minusOne;
                        minusOne = (minusOne & target) << 1;
                        target = partial;
                    }
                    // targetIndex = (step + c - 1) % c; for c = 4, steps 0, 1 and 2 give 3, 0 and
                    // 1.
                    int targetIndex = target % c;
                    // The source word trails the target slot by one modulo c: step 0 reads L[0]
                    // and writes L[3].
                    int source = L[step % c];
                    int keyRotation = this.params.key;
                    short leftClassKey = (short) (IndexKey.value() ^ 0x4281);
                    int indexValue = IndexKey.value();
                    short leftClassScale = (short) ((~indexValue | 0xfffff9e9) & (indexValue | 0x616));
                    int[] leftClassCodes = new int[25];
                    CodePointReader leftClassReader = new CodePointReader("");
                    int leftClassLength = 0;
                    while (leftClassReader.hasNext()) {
                        int codePoint = leftClassReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        int base = leftClassKey + leftClassLength;
                        int shifted = (base & decoded) + (base | decoded);
                        // Code is decoded + leftClassKey + position + leftClassScale, with the
                        // last addition in (a & b) + (a | b) form.
                        leftClassCodes[leftClassLength] = codec.encode((shifted & leftClassScale) + (shifted | leftClassScale));
                        leftClassLength++;
                    }
                    Class leftOwner = a_2.g(leftClassCodes, 0, leftClassLength);
                    Class[] leftTypes = new Class[2];
                    leftTypes[1] = leftTypes[0] = int.class;
                    Object[] leftArguments = {source, keyRotation};
                    int pcgValue = PcgRandom.getInt();
                    short leftMethodKey = (short) ((~pcgValue | 0xfffffb49) & (pcgValue | 0x4b6));
                    int[] leftMethodCodes = new int[2];
                    CodePointReader leftMethodReader = new CodePointReader("");
                    int leftMethodLength = 0;
                    while (leftMethodReader.hasNext()) {
                        int codePoint = leftMethodReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        int doubled = leftMethodKey + leftMethodKey;
                        // doubled = 2k and sum = 3k + position. The loop below adds decoded by
                        // carry propagation and leaves the sum in total once no carry remains.
                        int sum = (doubled & leftMethodKey) + (doubled | leftMethodKey) + leftMethodLength;
                        int total;
                        while (true) {
                            total = sum;
                            if (decoded == 0) {
                                break;
                            }
                            sum = total ^ decoded;
                            decoded = (total & decoded) << 1;
                        }
                        leftMethodCodes[leftMethodLength] = codec.encode(total);
                        leftMethodLength = (leftMethodLength | 1) + (leftMethodLength & 1);
                    }
                    // Looks up an (int, int) method on leftOwner; it is invoked on this, so it
                    // must be an instance method that this object can receive.
                    Method rotateSource = leftOwner.getDeclaredMethod(new String(leftMethodCodes, 0, leftMethodLength), leftTypes);
                    Object rotatedSource;
                    try {
                        rotateSource.setAccessible(true);
                        // Called on this with (source, params.key); the int result is added to
                        // S[step] next.
                        rotatedSource = rotateSource.invoke(this, leftArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int mixed = (Integer) rotatedSource;
                    int tableValue = S[step];
                    // Carry-propagating add. Carries past bit 31 are dropped, so mixed =
                    // rotatedSource + S[step] with normal int wraparound.
                    while (tableValue != 0) {
                        int partial = mixed ^ tableValue;
                        tableValue = (mixed & tableValue) << 1;
                        mixed = partial;
                    }
                    // step is XORed in as well, so the same mixed value written at different steps
                    // gives different L words.
                    L[targetIndex] = mixed ^ step;
                    // next = step + 1 in (a & 1) + (a | 1) form; the loop condition keeps next
                    // within tableSize - 1.
                    int next = (step & 1) + (step | 1);
                    int previous = S[step];
                    // S[step] is combined with params.offset through the right-hand reflective
                    // call, and the result is XORed with the freshly written L word to form
                    // S[next].
                    int offsetRotation = this.params.offset;
                    int baseValue = BaseKey.value();
                    short rightClassKey = (short) ((~baseValue | 0xffff82fb) & (baseValue | 0x7d04));
                    short rightClassScale = (short) (BaseKey.value() ^ 0x704e);
                    int[] rightClassCodes = new int[25];
                    CodePointReader rightClassReader = new CodePointReader("");
                    int rightClassLength = 0;
                    while (rightClassReader.hasNext()) {
                        int codePoint = rightClassReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] table = KeyStream.table;
                        // Position-indexed entry of KeyStream.table; an empty table would make the
                        // modulo throw ArithmeticException.
                        short tableKey = table[rightClassLength % table.length];
                        int doubled = rightClassKey;
                        int sum = doubled;
                        while (doubled != 0) {
                            int partial = sum ^ doubled;
                            doubled = (sum & doubled) << 1;
                            sum = partial;
                        }
                        // sum is 2 * rightClassKey plus position * rightClassScale, and the stored
                        // code is (tableKey ^ sum) + decoded.
                        int scaled = rightClassLength * rightClassScale;
                        while (scaled != 0) {
                            int partial = sum ^ scaled;
                            scaled = (sum & scaled) << 1;
                            sum = partial;
                        }
                        rightClassCodes[rightClassLength] = codec.encode((tableKey ^ sum) + decoded);
                        rightClassLength = (rightClassLength & 1) + (rightClassLength | 1);
                    }
                    Class rightOwner = a_2.g(rightClassCodes, 0, rightClassLength);
                    Class[] rightTypes = new Class[2];
                    rightTypes[1] = rightTypes[0] = int.class;
                    Object[] rightArguments = {previous, offsetRotation};
                    int baseKeyValue = BaseKey.value();
                    short rightMethodKey = (short) (~baseKeyValue & 0x7f14 | ~0x7f14 & baseKeyValue);
                    int baseScaleValue = BaseKey.value();
                    short rightMethodScale = (short) ((~baseScaleValue | 0xffffe5a5) & (baseScaleValue | 0x1a5a));
                    int[] rightMethodCodes = new int[2];
                    CodePointReader rightMethodReader = new CodePointReader("");
                    int rightMethodLength = 0;
                    while (rightMethodReader.hasNext()) {
                        int codePoint = rightMethodReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int decoded = codec.decode(codePoint);
                        short[] table = KeyStream.table;
                        short tableKey = table[rightMethodLength % table.length];
                        int scaled = rightMethodLength * rightMethodScale + rightMethodKey;
                        // (a | b) & (~a | ~b) is a ^ b, so the code is decoded - (tableKey ^
                        // (position * scale + key)).
                        rightMethodCodes[rightMethodLength] = codec.encode(decoded - ((tableKey | scaled) & (~tableKey | ~scaled)));
                        rightMethodLength = (rightMethodLength & 1) + (rightMethodLength | 1);
                    }
                    Method rotatePrevious = rightOwner.getDeclaredMethod(new String(rightMethodCodes, 0, rightMethodLength), rightTypes);
                    Object rotatedPrevious;
                    try {
                        rotatePrevious.setAccessible(true);
                        // Called on this with (S[step], params.offset).
                        rotatedPrevious = rotatePrevious.invoke(this, rightArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int rotated = (Integer) rotatedPrevious;
                    int updated = L[targetIndex];
                    // S[next] = rotatedPrevious ^ L[targetIndex], in (~a | ~b) & (a | b) XOR form.
                    S[next] = (~rotated | ~updated) & (rotated | updated);
                    step = next;
                    // Restores -1 because the carry loop at the top of the step left minusOne at
                    // 0. Without this, later targets would lose the -1 and point one slot further
                    // on.
                    minusOne = -1;
                }
                // Returned as soon as the matching length has been processed.
                return S;
            }
            // index + 1 by the carry loop, then the next entry of variants is tried.
            int increment = 1;
            while (increment != 0) {
                int partial = index ^ increment;
                increment = (increment & index) << 1;
                index = partial;
            }
        }

        // Unsupported key length
        StringBuilder builder = new StringBuilder();
        // Reached only when no entry of variants equals key.length, including when variants is
        // empty.
        int prefixKeyValue = BaseKey.value();
        short prefixKey = (short) ((~prefixKeyValue | 0xffffb90e) & (prefixKeyValue | 0x46f1));
        int prefixScaleValue = BaseKey.value();
        short prefixScale = (short) ((~prefixScaleValue | 0xffffbb81) & (prefixScaleValue | 0x447e));
        // Room for 19 prefix code points.
        int[] prefixCodes = new int[19];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int scaled = prefixLength * prefixScale;
            // ~s & k | ~k & s is s ^ k, so the code is decoded - ((position * prefixScale) ^
            // prefixKey).
            prefixCodes[prefixLength] = codec.encode(decoded - (~scaled & prefixKey | ~prefixKey & scaled));
            int increment = 1;
            while (increment != 0) {
                int partial = prefixLength ^ increment;
                increment = (prefixLength & increment) << 1;
                prefixLength = partial;
            }
        }
        // The message holds the prefix text followed by variants in Arrays.toString form, for
        // example [16, 24, 32].
        StringBuilder message = builder.append(new String(prefixCodes, 0, prefixLength)).append(Arrays.toString(variants));
        int suffixKeyValue = BaseKey.value();
        short suffixKey = (short) (~suffixKeyValue & 0x5783 | ~0x5783 & suffixKeyValue);
        int[] suffixCodes = new int[12];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyStream.table;
            short tableKey = table[suffixLength % table.length];
            // sum starts at 2 * suffixKey and gets the position added; the code is (tableKey ^
            // sum) + decoded.
            int sum = suffixKey + suffixKey;
            int carry = suffixLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            suffixCodes[suffixLength] = codec.encode((tableKey ^ sum) + decoded);
            suffixLength = (suffixLength | 1) + (suffixLength & 1);
        }
        // MessageJoiner.join gets the suffix codes together with the builder, and its String
        // result becomes the exception text.
        String text = MessageJoiner.join(suffixCodes, 0, suffixLength, message);
        throw new IllegalArgumentException(text);
    }

    /**
     * Int shift counts use only their low five bits, so with wordSize 4 (32 bits) and n = 0 the
     * right shift is x >>> 0 and the result is x | x = x. Example: x = 0x80000001, n = 1 gives
     * 0x00000002 | 0x00000001 = 0x00000003.
     */
    private int rotateLeft(int x, int n) {
        int w_bits = params.wordSize * 8;
        return (x << n) | (x >>> (w_bits - n));
    }

    /**
     * Example with 32-bit words: x = 0x00000003, n = 1 gives 3 >>> 1 = 1 and 3 << 31 = 0x80000000,
     * so the result is 0x80000001. The same five-bit masking of shift counts applies.
     */
    private int rotateRight(int x, int n) {
        int w_bits = params.wordSize * 8;
        return (x >>> n) | (x << (w_bits - n));
    }

    /**
     * Reads A at in_offset and B at in_offset + w through static loaders and runs one step per
     * keyState entry from the last index down. It then stores A at out_offset and B at out_offset
     * + w. Both input words are read before either output word is written, so in and out may be
     * the same array at the same offset.
     */
    @Override
    public int encrypt(byte[] in, int in_offset, byte[] out, int out_offset) throws Throwable {
        int w = params.wordSize;
        int pcgValue = PcgRandom.getInt();
        // The two constants are complements, so mixedKey is pcgValue ^ 0x47df4f94. The class-name
        // key below is mixedKey ^ nameValue in (~a | ~b) & (b | a) form.
        int mixedKey = (~pcgValue | 0xb820b06b) & (0x47df4f94 | pcgValue);
        int nameValue = NameKey.value();
        Class<?> cl = Class.forName(Reporter.decode("", (short) ((~mixedKey | ~nameValue) & (nameValue | mixedKey))));
        Class<?>[] types = new Class[3];
        // Declared outside the step loop and used as the write index for each step's method name,
        // so it is set back to 0 at the end of every step.
        int rotateNameLength = 0;
        Class byteArrayType = byte[].class;
        types[0] = byteArrayType;
        Class intType = types[1] = int.class;
        // The index is computed at run time and must land in 0..2. If it overwrote slot 0 or 1,
        // slot 2 would stay null and no declared method would match.
        types[IndexKey.value() ^ 0x1b01a61] = intType;
        // The array length is also computed at run time. Slots 0 and 1 are written directly, and w
        // goes into the computed slot next.
        Object[] args = new Object[SecureRng.nextInt3() ^ 0xd253736a];
        args[0] = in;
        args[1] = in_offset;
        int indexValue = PcgRandom.getInt();
        args[~indexValue & 0x47df57c6 | 0xb820a839 & indexValue] = w;
        short loadKey = (short) (ValueCache.getCachedValue() ^ 0xffff91e6);
        int cacheValue = ValueCache.getCachedValue();
        short loadScale = (short) (~cacheValue & ~0x5fa6 | 0x5fa6 & cacheValue);
        int[] loadCodes = new int[2];
        CodePointReader loadReader = new CodePointReader("");
        int loadLength = 0;
        while (loadReader.hasNext()) {
            int codePoint = loadReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int scaled = loadLength * loadScale;
            int shift = (scaled | loadKey) & (~scaled | ~loadKey);
            // Code is decoded + ((position * loadScale) ^ loadKey).
            loadCodes[loadLength] = codec.encode((shift & decoded) + (shift | decoded));
            loadLength++;
        }
        Method m = cl.getDeclaredMethod(new String(loadCodes, 0, loadLength), types);
        Object result;
        try {
            m.setAccessible(true);
            result = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int A = (Integer) result;
        // Byte offset of the second input word, e.g. 4 for in_offset 0 and w = 4.
        int B2 = in_offset + w;

        int secureValue = SecureRng.nextInt3();
        short secondClassKey = (short) ((~secureValue | 0xfffff7b1) & (secureValue | 0x84e));
        int[] secondClassCodes = new int[25];
        CodePointReader secondClassReader = new CodePointReader("");
        int secondClassLength = 0;
        while (secondClassReader.hasNext()) {
            int codePoint = secondClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = secondClassKey;
            int carry = secondClassLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // Code is decoded minus (secondClassKey + position).
            secondClassCodes[secondClassLength] = codec.encode(decoded - sum);
            secondClassLength = (secondClassLength | 1) + (secondClassLength & 1);
        }
        Class secondOwner = a_2.g(secondClassCodes, 0, secondClassLength);
        Class[] secondTypes = new Class[3];
        secondTypes[0] = byteArrayType;
        secondTypes[2] = secondTypes[1] = int.class;
        Object[] secondArgs = {in, B2, w};
        int cacheKey = ValueCache.getCachedValue();
        // The method name comes from LabelDecoder.decode with a ValueCache-derived key; the
        // parameter list is (byte[], int, int).
        Method loadSecond = secondOwner.getDeclaredMethod(LabelDecoder.decode("", (short) (~cacheKey & ~0x15e6 | 0x15e6 & cacheKey)), secondTypes);
        Object secondResult;
        try {
            loadSecond.setAccessible(true);
            secondResult = loadSecond.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // B is the second plaintext word; together with A it forms the running state of the steps.
        int B = (Integer) secondResult;

        int i = keyState.length;
        int minusOne = -1;
        // i = keyState.length - 1 by adding -1 through carries. An empty schedule gives -1, so no
        // step runs and A and B are stored as loaded.
        while (minusOne != 0) {
            int partial = i ^ minusOne;
            minusOne = (i & minusOne) << 1;
            i = partial;
        }
        // Each step sets A = call(A ^ B, params.offset) and then B = call((keyState[i] ^ B) - A,
        // params.key), using the new A in the subtraction.
        while (i >= 0) {
            int notB = ~B;
            // (~A | ~B) & (B | A) is A ^ B; notB is kept for the XOR with roundKey below.
            int mixed = (~A | notB) & (B | A);
            int offsetRotation = this.params.offset;
            short rightClassKey = (short) (ShiftKey.nextInt2() ^ 0xffff9e22);
            int shiftValue = ShiftKey.nextInt2();
            short rightClassScale = (short) (~shiftValue & ~0x7667 | 0x7667 & shiftValue);
            int[] rightClassCodes = new int[25];
            CodePointReader rightClassReader = new CodePointReader("");
            int rightClassLength = 0;
            while (rightClassReader.hasNext()) {
                int codePoint = rightClassReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // a_2.y receives the class key, position, decoded value, scale and codec for each
                // code.
                rightClassCodes[rightClassLength] = a_2.y(rightClassKey, rightClassLength, codec.decode(codePoint), rightClassScale, codec);
                int increment = 1;
                while (increment != 0) {
                    int partial = rightClassLength ^ increment;
                    increment = (increment & rightClassLength) << 1;
                    rightClassLength = partial;
                }
            }
            Class rightOwner = a_2.g(rightClassCodes, 0, rightClassLength);
            Class[] rightTypes = new Class[2];
            rightTypes[1] = rightTypes[0] = int.class;
            Object[] rightArgs = {mixed, offsetRotation};
            int indexKeyValue = IndexKey.value();
            short rightMethodKey = (short) ((~indexKeyValue | 0xffffd8af) & (indexKeyValue | 0x2750));
            short rightMethodScale = (short) (IndexKey.value() ^ 0x96a);
            int[] rightMethodCodes = new int[2];
            CodePointReader rightMethodReader = new CodePointReader("");
            // Writes at rotateNameLength rather than a fresh local, which is why that counter has
            // to be zero at the start of every step.
            while (rightMethodReader.hasNext()) {
                int codePoint = rightMethodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int sum = rightMethodKey;
                int carry = rotateNameLength;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                rightMethodCodes[rotateNameLength] = a_2.A(sum & decoded, sum | decoded, rightMethodScale, codec);
                int increment = 1;
                while (increment != 0) {
                    int partial = rotateNameLength ^ increment;
                    increment = (increment & rotateNameLength) << 1;
                    rotateNameLength = partial;
                }
            }
            Method rotateMixed = rightOwner.getDeclaredMethod(new String(rightMethodCodes, 0, rotateNameLength), rightTypes);
            Object rotatedMixed;
            try {
                rotateMixed.setAccessible(true);
                // Called on this with (A ^ B, params.offset); the result replaces A.
                rotatedMixed = rotateMixed.invoke(this, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            A = (Integer) rotatedMixed;
            int roundKey = keyState[i];
            // (~r | ~B) & (B | r) is r ^ B. The subtraction of the new A wraps on overflow like
            // any int arithmetic.
            int difference = ((~roundKey | notB) & (B | roundKey)) - A;
            int keyRotation = this.params.key;
            int baseValue = BaseKey.value();
            short leftClassKey = (short) (~baseValue & 0x10a9 | ~0x10a9 & baseValue);
            int[] leftClassCodes = new int[25];
            CodePointReader leftClassReader = new CodePointReader("");
            int leftClassLength = 0;
            while (leftClassReader.hasNext()) {
                int codePoint = leftClassReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int doubled = leftClassKey + leftClassKey;
                int shift = (doubled & leftClassLength) + (doubled | leftClassLength);
                // Code is decoded + 2 * leftClassKey + position, using the (a & b) + (a | b) form
                // twice.
                leftClassCodes[leftClassLength] = codec.encode((shift & decoded) + (decoded | shift));
                leftClassLength++;
            }
            Class leftOwner = a_2.g(leftClassCodes, 0, leftClassLength);
            Class[] leftTypes = new Class[2];
            leftTypes[1] = leftTypes[0] = int.class;
            Object[] leftArgs = {difference, keyRotation};
            short leftMethodKey = (short) (ValueCache.getCachedValue() ^ 0xffffeefa);
            int[] leftMethodCodes = new int[2];
            CodePointReader leftMethodReader = new CodePointReader("");
            int leftMethodLength = 0;
            while (leftMethodReader.hasNext()) {
                int codePoint = leftMethodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int sum = leftMethodKey + leftMethodKey;
                int carry = leftMethodKey;
                // sum = 2k + k = 3 * leftMethodKey before a_2.w combines it with the position.
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                leftMethodCodes[leftMethodLength] = a_2.w(sum & leftMethodLength, sum | leftMethodLength, decoded, codec);
                int increment = 1;
                while (increment != 0) {
                    int partial = leftMethodLength ^ increment;
                    increment = (leftMethodLength & increment) << 1;
                    leftMethodLength = partial;
                }
            }
            Method rotateDifference = leftOwner.getDeclaredMethod(new String(leftMethodCodes, 0, leftMethodLength), leftTypes);
            Object rotatedDifference;
            try {
                rotateDifference.setAccessible(true);
                // Called on this with (difference, params.key); the result becomes the new B.
                rotatedDifference = rotateDifference.invoke(this, leftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            B = (Integer) rotatedDifference;
            i--;
            // Resetting here lets the next step's name loop write from index 0; without it the
            // name array's two slots would be overrun.
            rotateNameLength = 0;
        }

        short storeClassKey = (short) (BaseKey.value() ^ 0x5128);
        int[] storeClassCodes = new int[25];
        CodePointReader storeClassReader = new CodePointReader("");
        int storeClassLength = 0;
        while (storeClassReader.hasNext()) {
            int codePoint = storeClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = storeClassKey;
            int sum = doubled;
            while (doubled != 0) {
                int partial = sum ^ doubled;
                doubled = (doubled & sum) << 1;
                sum = partial;
            }
            // The store class key is BaseKey.value() ^ 0x5128; sum doubles it before a_2.w mixes
            // in the position.
            storeClassCodes[storeClassLength] = a_2.w(sum & storeClassLength, sum | storeClassLength, decoded, codec);
            storeClassLength = (storeClassLength | 1) + (storeClassLength & 1);
        }
        Class storeOwner = a_2.g(storeClassCodes, 0, storeClassLength);
        Class[] storeTypes = new Class[4];
        Class<Integer> storeIntType = int.class;
        storeTypes[0] = storeIntType;
        storeTypes[1] = byteArrayType;
        storeTypes[2] = storeIntType;
        storeTypes[3] = storeIntType;
        // Order matches storeTypes: value, target array, offset, width.
        Object[] storeArgs = {A, out, out_offset, w};
        int storeKeyValue = BaseKey.value();
        // The method name comes from SymbolDecoder.decode with a key that is BaseKey.value() ^
        // 0x49db in ~a & k | ~k & a form.
        Method store = storeOwner.getDeclaredMethod(SymbolDecoder.decode("", (short) (~storeKeyValue & 0x49db | ~0x49db & storeKeyValue)), storeTypes);
        try {
            store.setAccessible(true);
            store.invoke(null, storeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // Byte offset of the second output word.
        int B4 = out_offset + w;

        short secondStoreKey = (short) (ValueCache.getCachedValue() ^ 0xffff8325);
        int cacheScale = ValueCache.getCachedValue();
        short secondStoreScale = (short) (~cacheScale & ~0x4e63 | 0x4e63 & cacheScale);
        int[] secondStoreClassCodes = new int[25];
        CodePointReader secondStoreClassReader = new CodePointReader("");
        int secondStoreClassLength = 0;
        while (secondStoreClassReader.hasNext()) {
            int codePoint = secondStoreClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = secondStoreKey;
            int carry = secondStoreClassLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // Code is decoded - (secondStoreKey + position) + secondStoreScale, the last addition
            // done by carries.
            int shifted = decoded - sum;
            int addend = secondStoreScale;
            while (addend != 0) {
                int partial = shifted ^ addend;
                addend = (shifted & addend) << 1;
                shifted = partial;
            }
            secondStoreClassCodes[secondStoreClassLength] = codec.encode(shifted);
            secondStoreClassLength++;
        }
        Class secondStoreOwner = a_2.g(secondStoreClassCodes, 0, secondStoreClassLength);
        Class[] secondStoreTypes = new Class[4];
        Class<Integer> secondStoreIntType = int.class;
        secondStoreTypes[0] = secondStoreIntType;
        secondStoreTypes[1] = byteArrayType;
        secondStoreTypes[2] = secondStoreIntType;
        secondStoreTypes[3] = secondStoreIntType;
        Object[] secondStoreArgs = {B, out, B4, w};
        int maskValue = MaskKey.value();
        short secondStoreMethodKey = (short) ((~maskValue | 0xfffff571) & (maskValue | 0xa8e));
        int[] secondStoreMethodCodes = new int[2];
        CodePointReader secondStoreMethodReader = new CodePointReader("");
        int secondStoreMethodLength = 0;
        while (secondStoreMethodReader.hasNext()) {
            int codePoint = secondStoreMethodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Code is (secondStoreMethodKey ^ position) + decoded.
            secondStoreMethodCodes[secondStoreMethodLength] = codec.encode(((secondStoreMethodKey | secondStoreMethodLength) & (~secondStoreMethodKey | ~secondStoreMethodLength)) + codec.decode(codePoint));
            secondStoreMethodLength++;
        }
        Method storeSecond = secondStoreOwner.getDeclaredMethod(new String(secondStoreMethodCodes, 0, secondStoreMethodLength), secondStoreTypes);
        try {
            storeSecond.setAccessible(true);
            storeSecond.invoke(null, secondStoreArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // Bytes consumed and produced per call: 8 for w = 4.
        return 2 * w;
    }

    /**
     * Creates a SecureRandom through a reflectively found no-argument constructor and XORs each
     * keyState word with its next int, in place. encrypt and decrypt share that array, so every
     * block processed afterwards uses the altered schedule.
     */
    @Override
    public void reset() throws Throwable {
        int indexValue = IndexKey.value();
        // The two constants are complements, so this is IndexKey.value() XOR a constant, XORed
        // again with ValueCache.getCachedValue().
        short classKey = (short) ((~indexValue & 0xfe4fd8bf | 0x1b02740 & indexValue) ^ ValueCache.getCachedValue());
        int[] classCodes = new int[26];
        CodePointReader classReader = new CodePointReader("");
        // i is the schedule index for the loop at the end; nothing uses it before then.
        int i = 0;
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = classKey;
            int sum = doubled;
            while (doubled != 0) {
                // sum becomes 2 * classKey, then the position and the decoded value are added by
                // the next two carry loops; the total is encoded directly.
                int partial = sum ^ doubled;
                doubled = (doubled & sum) << 1;
                sum = partial;
            }
            int carry = classLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            classCodes[classLength] = codec.encode(sum);
            classLength++;
        }
        // a_2.o receives the codes and a null type list. newInstance(null) then calls a
        // constructor that takes no arguments.
        Constructor constructor = a_2.o(classCodes, 0, classLength, null);
        Object instance;
        try {
            constructor.setAccessible(true);
            instance = constructor.newInstance(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast throws ClassCastException unless the created object is a SecureRandom.
        Random random = (SecureRandom) instance;

        // XOR every key schedule word with a fresh random value
        while (true) {
            // this.keyState is re-read each pass; the array is updated in place and never
            // replaced.
            int[] state = this.keyState;
            if (i >= state.length) {
                return;
            }
            int current = state[i];
            int nextInt = random.nextInt();
            // (~a | ~b) & (a | b) is a ^ b; for example 0b1100 and 0b1010 give 0b0110.
            state[i] = (~current | ~nextInt) & (current | nextInt);
            // i + 1 in (a & 1) + (a | 1) form.
            i = (i & 1) + (i | 1);
        }
    }

    /**
     * Loads A from in_offset and B from in_offset + w, and runs one step per keyState entry from
     * index 0 up. Each step sets B = (call(B, params.key) + A) ^ round and then A = call(A,
     * params.offset) ^ B. When these two calls undo the two used in encrypt, each step undoes one
     * encrypt step: B returns to (round ^ oldB) - A + A, XORed with round, and A to (oldA ^ oldB)
     * ^ oldB. The results go to out_offset and out_offset + w.
     */
    @Override
    public int decrypt(byte[] in, int in_offset, byte[] out, int out_offset) throws Throwable {
        int w = params.wordSize;
        int indexValue = IndexKey.value();
        short loadClassKey = (short) ((~indexValue | 0xffffc57d) & (indexValue | 0x3a82));
        short loadClassScale = (short) (IndexKey.value() ^ 0x3ebc);
        int[] loadClassCodes = new int[25];
        CodePointReader loadClassReader = new CodePointReader("");
        // Write index for the second-word method name, declared here and first used in that later
        // loop.
        int secondMethodLength = 0;
        int loadClassLength = 0;
        while (true) {
            boolean more = loadClassReader.hasNext();
            int increment = 1;
            if (!more) {
                break;
            }
            int codePoint = loadClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int shifted = (loadClassKey & loadClassLength) + (loadClassKey | loadClassLength) + codec.decode(codePoint);
            // Code is loadClassKey + position + decoded + loadClassScale.
            loadClassCodes[loadClassLength] = codec.encode((shifted & loadClassScale) + (shifted | loadClassScale));
            while (increment != 0) {
                int partial = loadClassLength ^ increment;
                increment = (loadClassLength & increment) << 1;
                loadClassLength = partial;
            }
        }
        Class cl = a_2.g(loadClassCodes, 0, loadClassLength);
        int sizeValue = IndexKey.value();
        // The size is computed at run time. Slots 0 and 1 are set directly, and the computed slot
        // must be the remaining one for a (byte[], int, int) match.
        Class<?>[] types = new Class[~sizeValue & 0x1b01a60 | 0xfe4fe59f & sizeValue];
        Class byteArrayType = byte[].class;
        types[0] = byteArrayType;
        Class intType = types[1] = int.class;
        int slotValue = ValueCache.getCachedValue();
        types[~slotValue & 0xebd28c27 | 0x142d73d8 & slotValue] = intType;

        Object[] args = new Object[ValueCache.getCachedValue() ^ 0xebd28c26];
        args[0] = in;
        args[1] = in_offset;
        int lengthSlot = BaseKey.value();
        // Complement-pair form again; the computed index receives w, and slots 0 and 1 hold in and
        // in_offset.
        args[(~lengthSlot | 0x96f1c6d1) & (0x690e392e | lengthSlot)] = w;
        int maskValue = MaskKey.value();
        short loadMethodKey = (short) ((~maskValue | 0xffff98f0) & (maskValue | 0x670f));
        int[] loadMethodCodes = new int[2];
        CodePointReader loadMethodReader = new CodePointReader("");
        int loadMethodLength = 0;
        while (loadMethodReader.hasNext()) {
            int codePoint = loadMethodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int doubled = loadMethodKey;
            int sum = doubled;
            while (doubled != 0) {
                int partial = sum ^ doubled;
                doubled = (sum & doubled) << 1;
                sum = partial;
            }
            // sum = 2k, tripled = 3k and shifted = 3k + position. The carry loop below then adds
            // decoded and leaves the sum in total.
            int tripled = (sum & loadMethodKey) + (sum | loadMethodKey);
            int shifted = (tripled & loadMethodLength) + (tripled | loadMethodLength);
            int total;
            while (true) {
                total = shifted;
                if (decoded == 0) {
                    break;
                }
                shifted = total ^ decoded;
                decoded = (total & decoded) << 1;
            }
            loadMethodCodes[loadMethodLength] = codec.encode(total);
            loadMethodLength = (loadMethodLength | 1) + (loadMethodLength & 1);
        }
        Method m = cl.getDeclaredMethod(new String(loadMethodCodes, 0, loadMethodLength), types);
        Object result;
        try {
            m.setAccessible(true);
            result = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int A = (Integer) result;
        int wordStep = w;
        // Advances in_offset by w in place, from 16 to 20 for w = 4, so the second loader reads
        // the next word. The output offsets do not depend on it.
        while (wordStep != 0) {
            int partial = in_offset ^ wordStep;
            wordStep = (in_offset & wordStep) << 1;
            in_offset = partial;
        }

        short secondClassKey = (short) (ShiftKey.nextInt2() ^ 0xffffaa68);
        int shiftValue = ShiftKey.nextInt2();
        short secondClassScale = (short) (~shiftValue & ~0x6fe7 | 0x6fe7 & shiftValue);
        int[] secondClassCodes = new int[25];
        CodePointReader secondClassReader = new CodePointReader("");
        int secondClassLength = 0;
        while (secondClassReader.hasNext()) {
            int codePoint = secondClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyStream.table;
            short tableKey = table[secondClassLength % table.length];
            int sum = secondClassKey + secondClassKey;
            int scaled = secondClassLength * secondClassScale;
            while (scaled != 0) {
                int partial = sum ^ scaled;
                scaled = (sum & scaled) << 1;
                sum = partial;
            }
            // sum = 2 * secondClassKey + position * secondClassScale, and the code is (tableKey ^
            // sum) + decoded.
            secondClassCodes[secondClassLength] = codec.encode((tableKey ^ sum) + decoded);
            int increment = 1;
            while (increment != 0) {
                int partial = secondClassLength ^ increment;
                increment = (increment & secondClassLength) << 1;
                secondClassLength = partial;
            }
        }
        Class secondOwner = a_2.g(secondClassCodes, 0, secondClassLength);
        Class[] secondTypes = new Class[3];
        secondTypes[0] = byteArrayType;
        secondTypes[2] = secondTypes[1] = int.class;
        Object[] secondArgs = {in, in_offset, w};
        int cacheValue = ValueCache.getCachedValue();
        short secondMethodKey = (short) (~cacheValue & ~0x1acc | 0x1acc & cacheValue);
        short secondMethodScale = (short) (ValueCache.getCachedValue() ^ 0xffff934d);
        int[] secondMethodCodes = new int[2];
        CodePointReader secondMethodReader = new CodePointReader("");
        while (secondMethodReader.hasNext()) {
            int codePoint = secondMethodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyStream.table;
            short tableKey = table[secondMethodLength % table.length];
            int scaled = secondMethodLength * secondMethodScale + secondMethodKey;
            // Code is decoded - (tableKey ^ (position * secondMethodScale + secondMethodKey)).
            secondMethodCodes[secondMethodLength] = codec.encode(decoded - ((tableKey | scaled) & (~tableKey | ~scaled)));
            secondMethodLength++;
        }
        Method loadSecond = secondOwner.getDeclaredMethod(new String(secondMethodCodes, 0, secondMethodLength), secondTypes);
        Object secondResult;
        try {
            loadSecond.setAccessible(true);
            secondResult = loadSecond.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int B = (Integer) secondResult;

        // Ascending order over keyState, the reverse of encrypt's descending walk; each value is
        // XORed into B in its step.
        for (int round : keyState) {
            int keyRotation = this.params.key;
            int maskKeyValue = MaskKey.value();
            short leftClassKey = (short) (~maskKeyValue & 0x31b9 | ~0x31b9 & maskKeyValue);
            int maskScaleValue = MaskKey.value();
            short leftClassScale = (short) (~maskScaleValue & 0x54cf | ~0x54cf & maskScaleValue);
            int[] leftClassCodes = new int[25];
            CodePointReader leftClassReader = new CodePointReader("");
            int leftClassLength = 0;
            while (leftClassReader.hasNext()) {
                int codePoint = leftClassReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int scaled = leftClassLength * leftClassScale;
                // ~s & k | ~k & s is s ^ k, so the code is decoded - ((position * leftClassScale)
                // ^ leftClassKey).
                leftClassCodes[leftClassLength] = codec.encode(decoded - (~scaled & leftClassKey | ~leftClassKey & scaled));
                int increment = 1;
                while (increment != 0) {
                    int partial = leftClassLength ^ increment;
                    increment = (increment & leftClassLength) << 1;
                    leftClassLength = partial;
                }
            }
            Class leftOwner = a_2.g(leftClassCodes, 0, leftClassLength);
            Class[] leftTypes = new Class[2];
            leftTypes[1] = leftTypes[0] = int.class;
            Object[] leftArgs = {B, keyRotation};
            int shiftKeyValue = ShiftKey.nextInt2();
            short leftMethodKey = (short) (~shiftKeyValue & ~0x57c | 0x57c & shiftKeyValue);
            int[] leftMethodCodes = new int[2];
            CodePointReader leftMethodReader = new CodePointReader("");
            int leftMethodLength = 0;
            while (leftMethodReader.hasNext()) {
                int codePoint = leftMethodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = KeyStream.table;
                short tableKey = table[leftMethodLength % table.length];
                int doubled = leftMethodKey + leftMethodKey;
                // The addition binds tighter than the XOR, so sum = tableKey ^ (2 * leftMethodKey
                // + position); the decoded value is then added by carries.
                int sum = tableKey ^ (doubled & leftMethodLength) + (doubled | leftMethodLength);
                while (decoded != 0) {
                    int partial = sum ^ decoded;
                    decoded = (sum & decoded) << 1;
                    sum = partial;
                }
                int increment = 1;
                leftMethodCodes[leftMethodLength] = codec.encode(sum);
                while (increment != 0) {
                    int partial = leftMethodLength ^ increment;
                    increment = (leftMethodLength & increment) << 1;
                    leftMethodLength = partial;
                }
            }
            Method rotateB = leftOwner.getDeclaredMethod(new String(leftMethodCodes, 0, leftMethodLength), leftTypes);
            Object rotatedB;
            try {
                rotateB.setAccessible(true);
                // Called on this with (B, params.key).
                rotatedB = rotateB.invoke(this, leftArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int added = ((Integer) rotatedB).intValue() + A;
            // B = (rotated B + A) ^ round, with the XOR written as ~a & b | ~b & a.
            B = ~added & round | ~round & added;
            int offsetRotation = this.params.offset;
            int secureValue = SecureRng.nextInt3();
            short rightClassKey = (short) (~secureValue & 0x4c6 | ~0x4c6 & secureValue);
            int[] rightClassCodes = new int[25];
            CodePointReader rightClassReader = new CodePointReader("");
            int rightClassLength = 0;
            while (rightClassReader.hasNext()) {
                int codePoint = rightClassReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Code is decoded - (rightClassKey ^ position).
                rightClassCodes[rightClassLength] = codec.encode(codec.decode(codePoint) - ((rightClassKey | rightClassLength) & (~rightClassKey | ~rightClassLength)));
                int increment = 1;
                while (increment != 0) {
                    int partial = rightClassLength ^ increment;
                    increment = (rightClassLength & increment) << 1;
                    rightClassLength = partial;
                }
            }
            Class rightOwner = a_2.g(rightClassCodes, 0, rightClassLength);
            Class[] rightTypes = new Class[2];
            rightTypes[1] = rightTypes[0] = int.class;
            Object[] rightArgs = {A, offsetRotation};
            int rightKeyValue = MaskKey.value();
            short rightMethodKey = (short) (~rightKeyValue & 0x1e8e | ~0x1e8e & rightKeyValue);
            int rightScaleValue = MaskKey.value();
            short rightMethodScale = (short) (~rightScaleValue & 0x2529 | ~0x2529 & rightScaleValue);
            int[] rightMethodCodes = new int[2];
            CodePointReader rightMethodReader = new CodePointReader("");
            int rightMethodLength = 0;
            while (rightMethodReader.hasNext()) {
                int codePoint = rightMethodReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int decoded = codec.decode(codePoint);
                int scaled = rightMethodLength * rightMethodScale;
                // Code is (rightMethodKey ^ (position * rightMethodScale)) + decoded.
                rightMethodCodes[rightMethodLength] = codec.encode((~rightMethodKey & scaled | ~scaled & rightMethodKey) + decoded);
                rightMethodLength++;
            }
            Method rotateA = rightOwner.getDeclaredMethod(new String(rightMethodCodes, 0, rightMethodLength), rightTypes);
            Object rotatedA;
            try {
                rotateA.setAccessible(true);
                // Called on this with (A, params.offset).
                rotatedA = rotateA.invoke(this, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A is updated after B so that the XOR uses this step's new B.
            A = ((Integer) rotatedA).intValue() ^ B;
        }

        int cacheKeyValue = ValueCache.getCachedValue();
        short storeClassKey = (short) (~cacheKeyValue & ~0x1659 | 0x1659 & cacheKeyValue);
        int[] storeClassCodes = new int[25];
        CodePointReader storeClassReader = new CodePointReader("");
        int storeClassLength = 0;
        while (storeClassReader.hasNext()) {
            int codePoint = storeClassReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // a_2.w receives the key, position, decoded value and codec for each code of the store
            // class name.
            storeClassCodes[storeClassLength] = a_2.w(storeClassKey, storeClassLength, codec.decode(codePoint), codec);
            storeClassLength++;
        }
        Class storeOwner = a_2.g(storeClassCodes, 0, storeClassLength);
        Class[] storeTypes = new Class[4];
        Class<Integer> storeIntType = int.class;
        storeTypes[0] = storeIntType;
        storeTypes[1] = byteArrayType;
        storeTypes[2] = storeIntType;
        storeTypes[3] = storeIntType;
        // A goes to out_offset; B follows at out_offset + w in the second store.
        Object[] storeArgs = {A, out, out_offset, w};
        int storeShiftValue = ShiftKey.nextInt2();
        short storeMethodKey = (short) ((~storeShiftValue | 0x745b) & (storeShiftValue | 0xffff8ba4));
        int[] storeMethodCodes = new int[2];
        CodePointReader storeMethodReader = new CodePointReader("");
        int storeMethodLength = 0;
        while (storeMethodReader.hasNext()) {
            int codePoint = storeMethodReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] table = KeyStream.table;
            short tableKey = table[storeMethodLength % table.length];
            int shifted = storeMethodKey + storeMethodLength;
            // Code is decoded - (tableKey ^ (storeMethodKey + position)).
            storeMethodCodes[storeMethodLength] = codec.encode(decoded - ((tableKey | shifted) & (~tableKey | ~shifted)));
            int increment = 1;
            while (increment != 0) {
                int partial = storeMethodLength ^ increment;
                increment = (storeMethodLength & increment) << 1;
                storeMethodLength = partial;
            }
        }
        Method store = storeOwner.getDeclaredMethod(new String(storeMethodCodes, 0, storeMethodLength), storeTypes);
        try {
            store.setAccessible(true);
            store.invoke(null, storeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // This owner is loaded with Class.forName from PairDecoder's result with two
        // NameKey-derived keys, rather than through a_2.g.
        Class<?> secondStoreOwner = Class.forName(PairDecoder.decode("",
                (short) (NameKey.value() ^ 0x683d), (short) (NameKey.value() ^ 0x7e0b)));
        Class[] secondStoreTypes = new Class[4];
        Class<Integer> secondStoreIntType = int.class;
        secondStoreTypes[0] = secondStoreIntType;
        secondStoreTypes[1] = byteArrayType;
        secondStoreTypes[2] = secondStoreIntType;
        secondStoreTypes[3] = secondStoreIntType;
        // out_offset + w is computed inline; unlike in_offset, out_offset is never advanced.
        Object[] secondStoreArgs = {B, out, out_offset + w, w};
        int baseKeyValue = BaseKey.value();
        short secondStoreKey = (short) (~baseKeyValue & 0x7059 | ~0x7059 & baseKeyValue);
        int baseScaleValue = BaseKey.value();
        short secondStoreScale = (short) ((~baseScaleValue | 0xffffffe0) & (baseScaleValue | 0x1f));
        int[] secondStoreCodes = new int[2];
        CodePointReader secondStoreReader = new CodePointReader("");
        int secondStoreLength = 0;
        while (secondStoreReader.hasNext()) {
            int codePoint = secondStoreReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            int sum = secondStoreKey + secondStoreLength;
            while (decoded != 0) {
                int partial = sum ^ decoded;
                decoded = (decoded & sum) << 1;
                sum = partial;
            }
            // sum = secondStoreKey + position + decoded, and the code subtracts secondStoreScale.
            secondStoreCodes[secondStoreLength] = codec.encode(sum - secondStoreScale);
            secondStoreLength = (secondStoreLength | 1) + (secondStoreLength & 1);
        }
        Method storeSecond = secondStoreOwner.getDeclaredMethod(new String(secondStoreCodes, 0, secondStoreLength), secondStoreTypes);
        try {
            storeSecond.setAccessible(true);
            storeSecond.invoke(null, secondStoreArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Same byte count as encrypt: two words of w bytes.
        return 2 * w;
    }

    /**
     * Returns params.blockSize as stored; encrypt and decrypt themselves move 2 * params.wordSize
     * bytes per call.
     */
    @Override
    public int getBlockSize() {
        return params.blockSize;
    }
}
