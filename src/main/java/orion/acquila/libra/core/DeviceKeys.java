/*
 * Holds a device's encrypted identifier, a set of key strings, their KSN strings and a signature,
 * filled by Moshi through the @Json names or once through the constructor. Every public getter
 * goes through the private dispatch, which picks a branch from the code modulo a value derived
 * from ConstantPool.seed(), so which field a getter reaches depends on that runtime value. Key
 * branches drop the first 16 characters of the stored string before CodecUtil.textToBytes, while
 * KSN branches keep the whole KSN and append a suffix built at run time. The class has no setters.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

/**
 * DeviceKeys - Cihaz anahtarları ve KSN değerleri.
 */
public class DeviceKeys {

    /**
     * Passed to CodecUtil.textToBytes whole, without the 16-character skip that the key fields
     * get.
     */
    @Json(name = "encryptedDeviceId")
    private String encryptedDeviceId;

    /**
     * Each key string here and below must be longer than 16 characters, since its branch calls
     * substring(16); a shorter value throws StringIndexOutOfBoundsException and null throws
     * NullPointerException.
     */
    @Json(name = "mhek")
    private String mhek;
    @Json(name = "mkek")
    private String mkek;

    @Json(name = "mtik")
    private String mtik;
    @Json(name = "mtek")
    private String mtek;
    @Json(name = "mtak")
    private String mtak;
    @Json(name = "mtsk")
    private String mtsk;
    @Json(name = "mmamk")
    private String mmamk;
    @Json(name = "mkimk")
    private String mkimk;

    // KSN değerleri
    @Json(name = "mtik_KSN")
    private String mtikKsn;
    /**
     * KSN strings become the prefix of their branch's result; a null KSN turns into the text
     * "null" through StringBuilder.append.
     */
    @Json(name = "mtek_KSN")
    private String mtekKsn;
    @Json(name = "mtak_KSN")
    private String mtakKsn;
    @Json(name = "mtsk_KSN")
    private String mtskKsn;
    @Json(name = "mmamk_KSN")
    private String mmamkKsn;
    @Json(name = "mkimk_KSN")
    private String mkimkKsn;

    // İmza
    @Json(name = "signature")
    private String signature;

    /**
     * Stores every argument as given, with no null or length checks; bad values show up only when
     * a getter's branch calls substring(16).
     */
    public DeviceKeys(String encryptedDeviceId, String mhek, String mkek, String mtik,
                      String mtek, String mtak, String mtsk, String mmamk, String mkimk,
                      String mtikKsn, String mtekKsn, String mtakKsn, String mtskKsn,
                      String mmamkKsn, String mkimkKsn, String signature) {
        this.encryptedDeviceId = encryptedDeviceId;
        this.mhek = mhek;
        this.mkek = mkek;
        this.mtik = mtik;
        this.mtek = mtek;
        this.mtak = mtak;
        this.mtsk = mtsk;
        this.mmamk = mmamk;
        this.mkimk = mkimk;
        this.mtikKsn = mtikKsn;
        this.mtekKsn = mtekKsn;
        this.mtakKsn = mtakKsn;
        this.mtskKsn = mtskKsn;
        this.mmamkKsn = mmamkKsn;
        this.mkimkKsn = mkimkKsn;
        this.signature = signature;
    }

    /**
     * Kod numarasına göre alan değerini döndürür.
     * KSN alanlarına çalışma anında çözülen bir sonek eklenir.
     */
    private Object dispatch(int code, Object... args) {
        // Each case sets result and breaks; the default returns null directly, so a code landing
        // outside 10 to 26 makes the getter return null through its cast.
        Object result;
        // The branch is the code's remainder modulo (ConstantPool.seed() ^ 0x1b01ea8); a divisor
        // of zero would throw ArithmeticException.
        switch (code % (ConstantPool.seed() ^ 0x1b01ea8)) {
            case 10:
                result = CodecUtil.textToBytes(encryptedDeviceId);
                break;
            case 11:
                // substring(16) keeps everything from the seventeenth character on, so for a
                // 20-character value only its last 4 characters reach textToBytes.
                result = CodecUtil.textToBytes(this.mhek.substring(16));
                break;
            case 12:
                result = CodecUtil.textToBytes(mkek.substring(16));
                break;
            case 13:
                result = CodecUtil.textToBytes(mkimk.substring(16));
                break;
            // Starts the result with the stored mkimkKsn, then appends the code points produced by
            // shifting each code point the reader yields.
            case 14: {
                StringBuilder builder = new StringBuilder().append(mkimkKsn);
                short key = (short) (ConstantPool.seed() ^ 0x651e);
                // Fixed capacity of 8: a suffix longer than that would throw
                // ArrayIndexOutOfBoundsException.
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    // This loop and the next add key to sum using XOR for the carry-free bits and
                    // AND shifted left for the carries, so sum ends as 3 * key; for key 5 the
                    // first loop gives 10 and the second 15.
                    int carry = key;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    int carry2 = key;
                    while (carry2 != 0) {
                        int partial = sum ^ carry2;
                        carry2 = (carry2 & sum) << 1;
                        sum = partial;
                    }
                    int offset = (sum & index) + (sum | index);
                    codePoints[index] = mapper.encode((offset & decoded) + (decoded | offset));
                    // (i | 1) + (i & 1) equals i + 1, so index both fills the array in order and
                    // gives the length handed to new String.
                    index = (index | 1) + (index & 1);
                }
                // Only the first index entries are used, so unused slots of the array never reach
                // the string.
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 15:
                result = CodecUtil.textToBytes(mmamk.substring(16));
                break;
            case 16: {
                StringBuilder builder = new StringBuilder().append(mmamkKsn);
                int seed = SeedTable.seed();
                // (~s | m) & (s | ~m) with m = 0x3251 keeps the bits where seed and m agree, the
                // same as seed ^ 0xffffcdae, then cut to 16 bits; step is formed the same way.
                short key = (short) ((~seed | 0x3251) & (seed | 0xffffcdae));
                int stepSeed = SeedTable.seed();
                short step = (short) ((~stepSeed | 0x3da5) & (stepSeed | 0xffffc25a));
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    // The table is indexed by position modulo its length, so positions past its
                    // end reuse entries from the start.
                    short[] table = KeyTable.keys;
                    short tableKey = table[index % table.length];
                    int carry = key;
                    int sum = carry;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // The loop above doubled key, so mixed is index * step + 2 * key; offset is
                    // tableKey XOR mixed, and the encoded value is decoded + offset.
                    int mixed = index * step + sum;
                    int offset = ~tableKey & mixed | ~mixed & tableKey;
                    codePoints[index] = mapper.encode((offset & decoded) + (decoded | offset));
                    int increment = 1;
                    // Adds 1 to index by repeated XOR and carry, the same result as index++.
                    while (increment != 0) {
                        int partial = index ^ increment;
                        increment = (index & increment) << 1;
                        index = partial;
                    }
                }
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 17:
                result = CodecUtil.textToBytes(mtak.substring(16));
                break;
            case 18: {
                StringBuilder builder = new StringBuilder().append(mtakKsn);
                int seed = SeedStore.seed();
                // key is seed ^ 0x7705 and step is seed ^ 0x9cb, both cut to 16 bits.
                short key = (short) (~seed & 0x7705 | ~0x7705 & seed);
                short step = (short) (SeedStore.seed() ^ 0x9cb);
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    short[] table = KeyTable.keys;
                    short tableKey = table[index % table.length];
                    int scaled = index * step;
                    // offset is index * step + key, and since (~a | ~b) & (a | b) is a ^ b, the
                    // next line subtracts tableKey ^ offset from the decoded value; at index 0
                    // that is tableKey ^ key.
                    int offset = (scaled & key) + (scaled | key);
                    codePoints[index] = mapper.encode(decoded - ((~tableKey | ~offset) & (tableKey | offset)));
                    index++;
                }
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 19:
                result = CodecUtil.textToBytes(mtek.substring(16));
                break;
            case 20: {
                StringBuilder builder = new StringBuilder().append(mtekKsn);
                // key is seed ^ 0x72fe and step is seed ^ 0x605b, each cut to 16 bits.
                short key = (short) (SeedVault.seed() ^ 0x72fe);
                int seed = SeedVault.seed();
                short step = (short) (~seed & 0x605b | ~0x605b & seed);
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    int scaled = index * step;
                    // Subtracts (index * step) ^ key, so at index 0 the shift is key alone and it
                    // varies by position after that.
                    codePoints[index] = mapper.encode(decoded - ((~scaled | ~key) & (scaled | key)));
                    index++;
                }
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 21:
                result = CodecUtil.textToBytes(mtik.substring(16));
                break;
            case 22: {
                StringBuilder builder = new StringBuilder().append(mtikKsn);
                int seed = SeedBank.seed();
                // Equals seed ^ 0x7581 cut to 16 bits.
                short key = (short) ((~seed | 0xffff8a7e) & (seed | 0x7581));
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    int decoded = mapper.decode(codePoint);
                    short[] table = KeyTable.keys;
                    short tableKey = table[index % table.length];
                    // sum starts at 2 * key and the loop adds index, offset becomes tableKey ^
                    // sum, and the following loop adds decoded into offset, giving decoded +
                    // (tableKey ^ (2 * key + index)).
                    int sum = key + key;
                    int carry = index;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int offset = tableKey ^ sum;
                    while (decoded != 0) {
                        int partial = offset ^ decoded;
                        decoded = (decoded & offset) << 1;
                        offset = partial;
                    }
                    codePoints[index] = mapper.encode(offset);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = index ^ increment;
                        increment = (index & increment) << 1;
                        index = partial;
                    }
                }
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 23:
                result = CodecUtil.textToBytes(mtsk.substring(16));
                break;
            case 24: {
                StringBuilder builder = new StringBuilder().append(mtskKsn);
                int seed = SeedVault.seed();
                // key is seed ^ 0x1054; each code point is shifted down by key ^ index, for
                // example by key ^ 3 at index 3.
                short key = (short) (~seed & 0x1054 | ~0x1054 & seed);
                int[] codePoints = new int[8];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    codePoints[index] = mapper.encode(mapper.decode(codePoint) - ((key | index) & (~key | ~index)));
                    index = (index | 1) + (index & 1);
                }
                result = CodecUtil.textToBytes(builder.append(new String(codePoints, 0, index)).toString());
                break;
            }
            case 25:
                // Returns the stored String, not bytes, so a byte[] cast of this result would
                // throw ClassCastException.
                result = signature;
                break;
            case 26:
                // Joins the four full strings, including the 16 characters the byte branches skip,
                // in mtsk, mtik, mtek, mtak order with no separator; a null field appears as
                // "null".
                result = mtsk + mtik + mtek + mtak;
                break;
            default:
                return null;
        }
        return result;
    }

    // Getter'lar

    /** Cihaz kimliği baytları */
    public byte[] getEncryptedDeviceIdBytes() {
        // Each getter passes a fixed code and casts what dispatch returns; a null result passes
        // through the cast unchanged.
        return (byte[]) dispatch(107986);
    }

    /** MHEK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMhekBytes() {
        return (byte[]) dispatch(23324);
    }

    /** MKEK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMkekBytes() {
        return (byte[]) dispatch(68724);
    }

    /** MTIK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMtikBytes() {
        return (byte[]) dispatch(76095);
    }

    /** MTEK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMtekBytes() {
        return (byte[]) dispatch(17197);
    }

    /** MTAK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMtakBytes() {
        return (byte[]) dispatch(6152);
    }

    /** MTSK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMtskBytes() {
        return (byte[]) dispatch(23);
    }

    /** MMAMK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMmamkBytes() {
        return (byte[]) dispatch(35598);
    }

    /** MKIMK baytları (dizginin ilk 16 karakteri atlanır) */
    public byte[] getMkimkBytes() {
        return (byte[]) dispatch(101854);
    }

    /** MTIK KSN baytları */
    public byte[] getMtikKsnBytes() {
        return (byte[]) dispatch(72415);
    }

    /** MTEK KSN baytları */
    public byte[] getMtekKsnBytes() {
        return (byte[]) dispatch(44192);
    }

    /** MTAK KSN baytları */
    public byte[] getMtakKsnBytes() {
        return (byte[]) dispatch(30693);
    }

    /** MTSK KSN baytları */
    public byte[] getMtskKsnBytes() {
        return (byte[]) dispatch(15975);
    }

    /** MMAMK KSN baytları */
    public byte[] getMmamkKsnBytes() {
        return (byte[]) dispatch(85906);
    }

    /** MKIMK KSN baytları */
    public byte[] getMkimkKsnBytes() {
        return (byte[]) dispatch(45413);
    }

    /** İmza */
    public String getSignature() {
        return (String) dispatch(45424);
    }

    /** mtsk + mtik + mtek + mtak (birleşik) */
    public String getCombinedKeys() {
        return (String) dispatch(90824);
    }

    /**
     * Lets callers run dispatch with any code; the arguments are accepted, but no branch reads
     * them.
     */
    public Object call(int code, Object... args) {
        return dispatch(code, args);
    }
}
