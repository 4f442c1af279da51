/*
 * Adds an offset header and a signature header to matching outgoing OkHttp requests and stores a
 * numeric value read from the response. intercept hands the chain to dispatch, whose request case
 * lets requests without a URL marker pass untouched, reads a DataBlock from the TaskOwner, logs
 * its offset, counter and length, and gets the signature by reflectively invoking a method on this
 * interceptor with that block. The other case builds a signature from a DataBlock: it derives the
 * static derivedKey once through the CertificateRepository, packs nonce, offset and
 * length-or-counter into 24 bytes, pads their hex form and returns the encrypted bytes as hex. The
 * static iv, derivedKey and nonce are shared by every instance.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionReset implements Interceptor {
    /**
     * Supplies the DataBlock for each request and receives the number parsed from the response
     * header.
     */
    private TaskOwner store;
    /**
     * Used for the key derivation and for encrypting the padded block.
     */
    private CertificateRepository cipher;
    /**
     * Public and static, so the key derivation uses whatever value other code has set by the first
     * signing call.
     */
    public static byte[] iv;
    /**
     * Cached derivation result shared by all instances; computed in the signing case only while it
     * is null.
     */
    public static byte[] derivedKey;
    /**
     * Copied into bytes 0-7 of every block built for signing.
     */
    public static long nonce;

    /**
     * context is accepted but not stored.
     */
    public SessionReset(TaskOwner store, CertificateRepository cipher, Context context) {
        this.store = store;
        this.cipher = cipher;
    }

    private String computeSignature(DataBlock params) {
        // Routes to dispatch with code 110433; the result is cast to String, so a non-String
        // result throws ClassCastException and a code matching no case yields null.
        return (String) dispatch(110433, params);
    }

    private Object dispatch(int code, Object... obfArgs) {
        try {
            // Case choice depends on code modulo (0x1B01EA8 XOR the ConstantPool key); unmatched
            // codes return null.
            switch (code % (0x1B01EA8 ^ ConstantPool.getKey())) {
                case 1: {
                    // Expects the chain as the first argument; anything else throws
                    // ClassCastException.
                    Interceptor.Chain chain = (Interceptor.Chain) obfArgs[0];
                    // Stays empty unless a DataBlock is available, so a matching request with null
                    // params still gets the offset header with an empty value.
                    String offsetHeader = "";
                    Request request = chain.request();
                    String urlStr = request.url().toString();
                    int urlKey = RandomSource3.nextInt();
                    String mathUrl = StringDecoder2.decode("", (short) (~urlKey & 0x6CE9 | ~0x6CE9 & urlKey));
                    // Only requests whose URL contains the decoded marker are signed.
                    if (!urlStr.contains(mathUrl)) {
                        // Such requests get no headers and never update the stored timestamp.
                        return chain.proceed(request);
                    }
                    String currentSignature;
                    // Any failure while building the signature, including reflection errors and
                    // exceptions from the invoked method, is logged below and becomes an empty
                    // signature instead of failing the request.
                    try {
                        DataBlock params = this.store.getParams();
                        if (params == null) {
                            currentSignature = "";
                        } else {
                            // The runtime simple class name is the log tag, so a subclass logs
                            // under its own name.
                            String paramsSim = this.getClass().getSimpleName();
                            StringBuilder offsetLine = new StringBuilder();
                            int n1 = MersenneTwister.nextInt();
                            short p2 = (short) (~n1 & 0xD19 | ~0xD19 & n1);
                            int n2 = MersenneTwister.nextInt();
                            short p3_ = (short) (~n2 & 0x6637 | ~0x6637 & n2);
                            int[] chars = new int[18];
                            int i = 0;
                            StringCursor _cur = new StringCursor("");
                            while (_cur.hasNext()) {
                                int c = _cur.readChar();
                                Strategy _s = Strategy.forCode(c);
                                int x = _s.offsetOf(c);
                                int r = p2;
                                int m = i;
                                // Bitwise addition loop leaving r = p2 + i; for example p2=5, i=3
                                // passes through 6, 4, 0 and ends at 8.
                                while (m != 0) {
                                    int d = r ^ m;
                                    m = (r & m) << 1;
                                    r = d;
                                }
                                // Using (a & b) + (a | b) = a + b, sum is r + x and the stored
                                // char is mapChar(sum + p3_).
                                int sum = (r & x) + (r | x);
                                chars[i] = _s.mapChar((sum & p3_) + (sum | p3_));
                                int c2 = 1;
                                while (c2 != 0) {
                                    int d = i ^ c2;
                                    c2 = (c2 & i) << 1;
                                    i = d;
                                }
                            }
                            // Logs the decoded label followed by the block's offset in decimal.
                            PelneLinLogger.d(paramsSim, offsetLine.append(new String(chars, 0, i))
                                    .append(Long.toString(params.getOffset())).toString());

                            String SG = this.getClass().getSimpleName();
                            StringBuilder counterLine = new StringBuilder();
                            int k3 = ValueCache.getCachedValue();
                            String counterLabel = LabelDecoder.decode("", (short) ((~k3 | 0x5BBE) & (k3 | 0xFFFFA441)));
                            // Same pattern for the counter, with the label from LabelDecoder keyed
                            // by the cached value.
                            PelneLinLogger.d(SG, counterLine.append(counterLabel)
                                    .append(Long.toString(params.getCounter())).toString());

                            String SG_ = this.getClass().getSimpleName();
                            StringBuilder lengthLine = new StringBuilder();
                            short k2 = (short) (MersenneTwister.nextInt() ^ 0x714A);
                            short k4_ = (short) (MersenneTwister.nextInt() ^ 0x7B69);
                            int[] chars4 = new int[18];
                            int i2 = 0;
                            StringCursor _cur2 = new StringCursor("");
                            while (_cur2.hasNext()) {
                                int c = _cur2.readChar();
                                Strategy _s = Strategy.forCode(c);
                                int x = _s.offsetOf(c);
                                short delta = CharKeys.keyTable[i2 % CharKeys.keyTable.length];
                                // carry starts at k2 and the first loop adds k2 again, then the
                                // second adds i2*k4_, so carry ends as 2*k2 + i2*k4_; k2=3 and
                                // i2=0 give 6.
                                int m = k2;
                                int carry = m;
                                while (m != 0) {
                                    int sum = carry ^ m;
                                    m = (carry & m) << 1;
                                    carry = sum;
                                }
                                int n = i2 * k4_;
                                while (n != 0) {
                                    int sum = carry ^ n;
                                    n = (carry & n) << 1;
                                    carry = sum;
                                }
                                int mixed = delta ^ carry;
                                // mixed is the key-table entry XOR carry, and the char is
                                // mapChar(mixed + x).
                                chars4[i2] = _s.mapChar((mixed & x) + (mixed | x));
                                i2++;
                            }
                            PelneLinLogger.d(SG_, lengthLine.append(new String(chars4, 0, i2))
                                    .append(Long.toString(params.getLength())).toString());
                            // The offset header carries the same offset just logged, in decimal.
                            offsetHeader = Long.toString(params.getOffset());

                            int q1 = RandomSource3.nextInt();
                            // By (~q | ~C) & (q | C) = q ^ C, g3 is q1 ^ 0x3930 and g4 is q2 ^
                            // 0x3FE2.
                            short g3 = (short) ((~q1 | 0xFFFFC6CF) & (q1 | 0x3930));
                            int q2 = RandomSource3.nextInt();
                            short g4 = (short) ((~q2 | 0xFFFFC01D) & (q2 | 0x3FE2));
                            int[] chars16 = new int[25];
                            int i11 = 0;
                            StringCursor _cur15 = new StringCursor("");
                            while (_cur15.hasNext()) {
                                int c = _cur15.readChar();
                                Strategy _s = Strategy.forCode(c);
                                int cv = _s.offsetOf(c);
                                short key___ = CharKeys.keyTable[i11 % CharKeys.keyTable.length];
                                int step = i11 * g4;
                                int dm = (step & g3) + (step | g3);
                                // dm is i11*g4 + g3, and the char is the offset minus (key XOR
                                // dm).
                                chars16[i11] = _s.mapChar(cv - ((key___ | dm) & (~key___ | ~dm)));
                                int c15 = 1;
                                while (c15 != 0) {
                                    int dd = i11 ^ c15;
                                    c15 = (i11 & c15) << 1;
                                    i11 = dd;
                                }
                            }
                            String className = new String(chars16, 0, i11);
                            // An unknown name throws ClassNotFoundException, which lands in the
                            // catch and yields an empty signature.
                            Class<?> clazz = Class.forName(className);

                            int q3 = SecureRng.nextInt3();
                            short g5 = (short) (~q3 & 0x3262 | ~0x3262 & q3);
                            int q4 = SecureRng.nextInt3();
                            short g6 = (short) ((~q4 | 0xFFFFE9C7) & (q4 | 0x1638));
                            int[] chars18 = new int[25];
                            int i12 = 0;
                            StringCursor _cur17 = new StringCursor("");
                            while (_cur17.hasNext()) {
                                int c = _cur17.readChar();
                                Strategy _s = Strategy.forCode(c);
                                int cv = _s.offsetOf(c);
                                int step = i12 * g6;
                                chars18[i12] = _s.mapChar(cv - ((~g5 | ~step) & (step | g5)));
                                int c17 = 1;
                                while (c17 != 0) {
                                    int dd = i12 ^ c17;
                                    c17 = (c17 & i12) << 1;
                                    i12 = dd;
                                }
                            }
                            String retClassName = new String(chars18, 0, i12);
                            // This class is the exact parameter type the method lookup must match.
                            Class<?> paramType = Class.forName(retClassName);

                            int q5 = RandomSource.nextInt();
                            short g7 = (short) ((~q5 | 0x6BE) & (q5 | 0xFFFFF941));
                            int[] chars19 = new int[2];
                            int i13 = 0;
                            StringCursor _cur18 = new StringCursor("");
                            while (_cur18.hasNext()) {
                                int c = _cur18.readChar();
                                Strategy _s = Strategy.forCode(c);
                                int p = _s.offsetOf(c);
                                short key_ = CharKeys.keyTable[i13 % CharKeys.keyTable.length];
                                int dbase = g7 + g7 + i13;
                                chars19[i13] = _s.mapChar(((~key_ | ~dbase) & (key_ | dbase)) + p);
                                // (i|1)+(i&1) is i+1: i=2 gives 3+0, i=3 gives 3+1.
                                i13 = (i13 | 1) + (i13 & 1);
                            }
                            String methodName = new String(chars19, 0, i13);
                            // getDeclaredMethod sees only methods declared directly on clazz, not
                            // inherited ones; a missing method throws NoSuchMethodException,
                            // caught below.
                            Method method = clazz.getDeclaredMethod(methodName, paramType);
                            Object result;
                            try {
                                method.setAccessible(true);
                                // Called on this interceptor with the block, so clazz must be this
                                // class or a supertype; otherwise invoke throws
                                // IllegalArgumentException.
                                result = method.invoke(this, params);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // A non-String result throws ClassCastException here, caught below to
                            // give an empty signature.
                            currentSignature = (String) result;
                        }
                    } catch (Throwable th) {
                        PelneLinLogger.logStackTrace(th, false);
                        currentSignature = "";
                    }

                    // addHeader keeps any existing header of the same name alongside the new one
                    // rather than replacing it.
                    Request.Builder requestBuilder = request.newBuilder();
                    int h1 = SecureRng.nextInt3();
                    short hb = (short) ((~h1 | 0xFFFF8E00) & (h1 | 0x71FF));
                    int[] chars9 = new int[12];
                    int i7 = 0;
                    StringCursor _cur8 = new StringCursor("");
                    while (_cur8.hasNext()) {
                        int c = _cur8.readChar();
                        Strategy _s = Strategy.forCode(c);
                        // Each char is the offset minus (i7 XOR hb), since ~a & b | ~b & a is XOR.
                        chars9[i7] = _s.mapChar(_s.offsetOf(c) - (~i7 & hb | ~hb & i7));
                        i7++;
                    }
                    Request.Builder withOffset = requestBuilder.addHeader(new String(chars9, 0, i7), offsetHeader);

                    int h2 = KeyTable.getKeyInt();
                    short hb2 = (short) (~h2 & 0x7794 | ~0x7794 & h2);
                    short hb3 = (short) (KeyTable.getKeyInt() ^ 0x1ACE);
                    int[] chars12 = new int[7];
                    int i8 = 0;
                    StringCursor _cur11 = new StringCursor("");
                    while (_cur11.hasNext()) {
                        int c = _cur11.readChar();
                        Strategy _s = Strategy.forCode(c);
                        int x___ = _s.offsetOf(c);
                        int step = i8 * hb3;
                        // dm is step XOR hb2 by (~a | ~b) & (a | b), then added to the offset.
                        int dm = (~step | ~hb2) & (step | hb2);
                        chars12[i8] = _s.mapChar((dm & x___) + (x___ | dm));
                        int c12 = 1;
                        while (c12 != 0) {
                            int dd = i8 ^ c12;
                            c12 = (i8 & c12) << 1;
                            i8 = dd;
                        }
                    }
                    // The signature value is empty when params is null or when building it failed.
                    Request NttR = withOffset.addHeader(new String(chars12, 0, i8), currentSignature).build();
                    // Exceptions from proceed are not caught here; the outer catch rethrows them
                    // unchanged to OkHttp.
                    Response response = chain.proceed(NttR);

                    int keyBase = KeyTable.getKeyInt();
                    short ml = (short) ((~keyBase) & 0x7BE | ~0x7BE & keyBase);
                    String headName = LocationTask.decodeStringAlt("", ml);
                    String serverOffsetStr = response.header(headName);
                    // Only a present, non-empty header reaches the store; a non-numeric value
                    // makes parseLong throw NumberFormatException, which is logged, and
                    // writeTimestamp is then not called.
                    if (serverOffsetStr != null && !serverOffsetStr.isEmpty()) {
                        try {
                            this.store.writeTimestamp(Long.parseLong(serverOffsetStr));
                        } catch (Exception e2) {
                            PelneLinLogger.logStackTrace(e2, false);
                        }
                    }
                    // The response is returned whether or not a timestamp was stored.
                    return response;
                }
                case 3: {
                    // A null block throws NullPointerException at its first use, inside the key
                    // derivation or at getOffset.
                    DataBlock params = (DataBlock) obfArgs[0];
                    // Logging and derivation run only while the static key is null, so the first
                    // signing call on any instance does them and later calls reuse the result.
                    if (derivedKey == null) {
                        String nonceTag = this.getClass().getSimpleName();
                        StringBuilder nonceLine = new StringBuilder();
                        int t1 = KeyTable.getKeyInt();
                        short nb = (short) (~t1 & 0x20C1 | ~0x20C1 & t1);
                        int t2 = KeyTable.getKeyInt();
                        short nm = (short) ((~t2 | 0xFFFF802F) & (t2 | 0x7FD0));
                        int[] chars = new int[14];
                        int i = 0;
                        StringCursor _cur = new StringCursor("");
                        while (_cur.hasNext()) {
                            int c = _cur.readChar();
                            Strategy _s = Strategy.forCode(c);
                            int x = _s.offsetOf(c);
                            int r = nb;
                            int m = i;
                            while (m != 0) {
                                int d = r ^ m;
                                m = (r & m) << 1;
                                r = d;
                            }
                            // r is nb + i from the carry loop, and the char comes from a_2.d with
                            // r, nm and the strategy.
                            chars[i] = a_2.d(x, r, nm, _s);
                            i = (i | 1) + (i & 1);
                        }
                        a_2.s(chars, 0, i, nonceLine);
                        PelneLinLogger.d(nonceTag, nonceLine.toString(), true);

                        String ivTag = this.getClass().getSimpleName();
                        int t3 = RandomSource3.nextInt();
                        short ib = (short) ((~t3 | 0xFFFF9E6F) & (t3 | 0x6190));
                        short is_ = (short) (RandomSource3.nextInt() ^ 0x2781);
                        int[] chars1 = new int[18];
                        int i1 = 0;
                        StringCursor _cur1 = new StringCursor("");
                        while (_cur1.hasNext()) {
                            int c = _cur1.readChar();
                            Strategy _s = Strategy.forCode(c);
                            int x = _s.offsetOf(c);
                            int r = ib;
                            int m = i1;
                            while (m != 0) {
                                int d = r ^ m;
                                m = (m & r) << 1;
                                r = d;
                            }
                            // r starts at ib, gains i1 and then x through two carry loops, so each
                            // char is mapChar(ib + i1 + x - is_).
                            while (x != 0) {
                                int d = r ^ x;
                                x = (x & r) << 1;
                                r = d;
                            }
                            chars1[i1] = _s.mapChar(r - is_);
                            i1++;
                        }
                        PelneLinLogger.d(ivTag, new String(chars1, 0, i1));

                        String ivBytesTag = this.getClass().getSimpleName();
                        short k4 = (short) (NestedKeys.nextInt() ^ 0x16CB);
                        int[] chars5 = new int[21];
                        int i3 = 0;
                        StringCursor _cur3 = new StringCursor("");
                        while (_cur3.hasNext()) {
                            int c = _cur3.readChar();
                            Strategy _s = Strategy.forCode(c);
                            int x = _s.offsetOf(c);
                            // r is 2*k4, then the loops add i3 and x, so each char is mapChar(2*k4
                            // + i3 + x).
                            int r = k4 + k4;
                            int carry = i3;
                            while (carry != 0) {
                                int sum = r ^ carry;
                                carry = (r & carry) << 1;
                                r = sum;
                            }
                            while (x != 0) {
                                int sum = r ^ x;
                                x = (x & r) << 1;
                                r = sum;
                            }
                            chars5[i3] = _s.mapChar(r);
                            i3++;
                        }
                        PelneLinLogger.d(ivBytesTag, new String(chars5, 0, i3));
                        // Receives TypeCodes.typeSeven, the block's key bytes, the static iv, the
                        // block's IV bytes and 16; its result becomes the shared derivedKey.
                        derivedKey = this.cipher.processCommand(TypeCodes.typeSeven,
                                params.getKeyBytes(), iv, params.getIvBytes(), 16);

                        String paramsSimOut = this.getClass().getSimpleName();
                        int q1 = KeyTable.getKeyInt();
                        short m = (short) ((~q1 | 0xFFFF850A) & (q1 | 0x7AF5));
                        int[] chars7 = new int[11];
                        int i6 = 0;
                        StringCursor _cur6 = new StringCursor("");
                        while (_cur6.hasNext()) {
                            int c = _cur6.readChar();
                            Strategy _s = Strategy.forCode(c);
                            int x = _s.offsetOf(c);
                            int d = m + m;
                            chars7[i6] = a_2.v(d & m, d | m, i6, x, _s);
                            i6 = (i6 | 1) + (i6 & 1);
                        }
                        String key3 = new String(chars7, 0, i6);
                        PelneLinLogger.d(paramsSimOut, key3);
                    }

                    // 24-byte block: nonce, offset, then length (or counter when length is zero).
                    byte[] block = new byte[24];
                    // longToBytes must return at least 8 bytes; only the first 8 are copied,
                    // giving the nonce bytes 0-7 and the offset bytes 8-15.
                    System.arraycopy(CodecUtil.longToBytes(nonce), 0, block, 0, 8);
                    System.arraycopy(CodecUtil.longToBytes(params.getOffset()), 0, block, 8, 8);
                    long stamp;
                    // A non-zero length wins; a zero length falls back to the counter, so length 0
                    // and counter 7 put 7 in bytes 16-23.
                    if (params.getLength() != 0L) {
                        stamp = params.getLength();
                    } else {
                        stamp = params.getCounter();
                    }
                    String stampTag = this.getClass().getSimpleName();
                    StringBuilder sb = new StringBuilder();
                    int t4 = NestedKeys.nextInt();
                    short r2 = (short) ((~t4 | 0xFFFFBD07) & (t4 | 0x42F8));
                    int[] chars12 = new int[13];
                    int i8 = 0;
                    StringCursor _cur11 = new StringCursor("");
                    while (_cur11.hasNext()) {
                        int c = _cur11.readChar();
                        Strategy _s = Strategy.forCode(c);
                        chars12[i8] = a_2.v(r2, r2, i8, _s.offsetOf(c), _s);
                        int c12 = 1;
                        while (c12 != 0) {
                            int dd = i8 ^ c12;
                            c12 = (i8 & c12) << 1;
                            i8 = dd;
                        }
                    }
                    a_2.s(chars12, 0, i8, sb);
                    PelneLinLogger.d(stampTag, sb.append(Long.toString(stamp)).toString());
                    System.arraycopy(CodecUtil.longToBytes(stamp), 0, block, 16, 8);

                    // Pad the hex form of the block up to a multiple of 16 bytes before encrypting.
                    String hex = CodecUtil.bytesToHex(block);
                    // The block is always 24 bytes, so the hex has 48 chars: 48/2 = 24, 24 % 16 =
                    // 8 and padCount is 8; a byte count already a multiple of 16 would give 16.
                    int padCount = 16 - hex.length() / 2 % 16;
                    short pb = (short) (SecureRng.nextInt3() ^ 0x6F13);
                    int[] chars13 = new int[2];
                    int i9 = 0;
                    StringCursor _cur12 = new StringCursor("");
                    while (_cur12.hasNext()) {
                        int c = _cur12.readChar();
                        Strategy _s = Strategy.forCode(c);
                        int cv = _s.offsetOf(c);
                        int r = pb + i9;
                        while (cv != 0) {
                            int sum = r ^ cv;
                            cv = (cv & r) << 1;
                            r = sum;
                        }
                        chars13[i9] = _s.mapChar(r);
                        i9 = (i9 | 1) + (i9 & 1);
                    }
                    // One piece is appended here and padCount - 1 in the loop, padCount in all;
                    // with padCount 8 the loop runs for p = 1 to 7.
                    String padded = hex.concat(new String(chars13, 0, i9));
                    // The update (p|1)+(p&1) is p+1.
                    for (int p = 1; p < padCount; p = (p | 1) + (p & 1)) {
                        int t5 = MersenneTwister.nextInt();
                        short pa = (short) ((~t5 | 0xFFFFAD23) & (t5 | 0x52DC));
                        int t6 = MersenneTwister.nextInt();
                        short pc = (short) ((~t6 | 0xFFFFCA1A) & (t6 | 0x35E5));
                        int[] chars14 = new int[2];
                        int i10 = 0;
                        StringCursor _cur13 = new StringCursor("");
                        while (_cur13.hasNext()) {
                            int c = _cur13.readChar();
                            Strategy _s = Strategy.forCode(c);
                            int v = _s.offsetOf(c) - ((pa & i10) + (pa | i10));
                            chars14[i10] = _s.mapChar((v & pc) + (v | pc));
                            i10 = (i10 | 1) + (i10 & 1);
                        }
                        padded = padded.concat(new String(chars14, 0, i10));
                    }
                    // The padded hex goes back to bytes, is encrypted by the repository and
                    // returned as hex; failures propagate through the outer catch unchanged.
                    return CodecUtil.bytesToHex(this.cipher.encrypt(CodecUtil.hexToBytes(padded)));
                }
                default:
                    return null;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        // Always passes 15952; the sneaky rethrow lets IOException from proceed escape although
        // this override declares no checked exceptions.
        return (Response) dispatch(15952, chain);
    }

    public Object invokeDispatch(int code, Object... obfArgs) {
        // Lets other code select any case directly with its own arguments.
        return dispatch(code, obfArgs);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrowUnchecked(...);
        // the unchecked cast lets the original throwable propagate as is.
        throw (T) thrown;
    }
}
