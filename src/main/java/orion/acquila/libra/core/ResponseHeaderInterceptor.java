/*
 * Inspects the headers of HTTP responses passing through an OkHttp chain, records some of their
 * values and checks one of them, then hands the same response back. intercept sends a fixed code
 * through handle, which runs only when that code passes a seed-based gate, proceeds down the chain
 * first and then works on the returned headers. For requests whose path matches either of two
 * built strings, a header value is checked against a CertificateRepository computation over the
 * status code; a mismatch leads to a reflective call on a named class. Afterwards, header values,
 * a parsed integer and a clock offset are written to the default SharedPreferences under one
 * static lock. Every header name, preference key and log text is built at runtime by feeding
 * characters from a StringCursor through a per-character Strategy.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Arrays;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseHeaderInterceptor implements Interceptor {
    /**
     * Static, so every instance shares it: preference edits and their log lines from concurrent
     * calls on different OkHttp threads are serialized across all interceptors, not just within
     * one.
     */
    private static final Object LOCK = new Object();
    /**
     * Held for the interceptor's lifetime; it supplies the CertificateRepository and the default
     * SharedPreferences used in handle.
     */
    private final Context context;
    private final String primaryKey;
    private final String secondaryKey;
    {
        // Instance initializers run on every construction, before the constructor body. The XOR
        // result is truncated to 16 bits and sign-extended when used in int arithmetic, so for
        // example 0x18000 becomes the short 0x8000, which is -32768.
        short m = (short) (PcgRandom.getInt() ^ 0x4e60);
        StringCursor cursor = new StringCursor("");
        int idx = 0;
        // The array caps the built key at nine code points; a longer input would overflow it. Only
        // the idx filled slots are turned into the string.
        int[] chars = new int[9];
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            Strategy strategy = Strategy.forCode(c);
            int offset = strategy.offsetOf(c);
            // Each position's argument grows by one, so with m of 3 and an offset of 5 the first
            // character maps 11, the second 12, and so on.
            chars[idx] = strategy.mapChar(m + m + idx + offset);
            idx++;
        }
        // String(int[], int, int) reads the values as Unicode code points and rejects invalid ones
        // with IllegalArgumentException.
        primaryKey = new String(chars, 0, idx);
    }
    {
        short m = (short) (KeyTable.getKeyInt() ^ 0x6319);
        StringCursor cursor = new StringCursor("");
        int idx = 0;
        int[] chars = new int[13];
        while (cursor.hasNext()) {
            int c = cursor.readChar();
            Strategy strategy = Strategy.forCode(c);
            int offset = strategy.offsetOf(c);
            // Unlike the first initializer, the seed term is subtracted and tripled: with m of 2
            // and an offset of 20, index 0 maps 14 and index 1 maps 13.
            chars[idx] = strategy.mapChar(offset - (m + m + m + idx));
            idx += 1;
        }
        secondaryKey = new String(chars, 0, idx);
    }

    /**
     * Only the context is assigned here; both key fields are already set by the initializers
     * above.
     */
    public ResponseHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every call from OkHttp uses the same constant, so whether any work happens depends
        // entirely on the seed gate in handle.
        return (Response) handle(29449, chain);
    }

    // Only codes that match the runtime seed are handled; any other code yields null.
    private Object handle(int code, Object... args) throws IOException {
        // The divisor is recomputed on each call from RuntimeSeed. Java's % takes the sign of the
        // dividend, so a negative code can never leave remainder 1, and a divisor of zero throws
        // ArithmeticException.
        if (code % (RuntimeSeed.get() ^ 0x1b01ea8) != 1) {
            return null;
        }
        // args[0] must be an Interceptor.Chain; dispatch callers passing anything else get a
        // ClassCastException.
        Interceptor.Chain chain = (Interceptor.Chain) args[0];
        // The request goes downstream before any checks, so everything below only reads the
        // finished response and adds side effects; the request is never altered.
        Response response = chain.proceed(chain.request());
        String path = chain.request().url().url().getPath();
        boolean pathMatches;
        {
            short m = (short) (RuntimeSeed.get() ^ 0x71a);
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            int[] chars = new int[11];
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                Strategy strategy = Strategy.forCode(c);
                int offset = strategy.offsetOf(c);
                int shift = m + m;
                // The two leading arguments are the AND and the OR of the doubled seed with the
                // index, so every position receives a distinct pair.
                chars[idx] = a_2.w(shift & idx, shift | idx, offset, strategy);
                idx++;
            }
            pathMatches = a_2.t(0, idx, path, chars);
        }
        // The same path is tried against a second built string; pathMatches ends true if either
        // comparison succeeds.
        if (!pathMatches) {
            String otherPath = chain.request().url().url().getPath();
            {
                short m = (short) (RuntimeSeed.get() ^ 0x93);
                StringCursor cursor = new StringCursor("");
                int idx = 0;
                int[] chars = new int[8];
                while (cursor.hasNext()) {
                    int c = cursor.readChar();
                    Strategy strategy = Strategy.forCode(c);
                    int offset = strategy.offsetOf(c);
                    chars[idx] = strategy.mapChar(m + idx + offset);
                    idx++;
                }
                pathMatches = a_2.t(0, idx, otherPath, chars);
            }
        }
        // Only the matching paths reach the verification block; the header storage that follows
        // runs for every response.
        if (pathMatches) {
            Headers headers = response.headers();
            String checkName;
            {
                short m = (short) (PcgRandom.getInt() ^ 0x4c43);
                short n = (short) (PcgRandom.getInt() ^ 0xc60);
                StringCursor cursor = new StringCursor("");
                int idx = 0;
                int[] chars = new int[13];
                while (cursor.hasNext()) {
                    int c = cursor.readChar();
                    Strategy strategy = Strategy.forCode(c);
                    int offset = strategy.offsetOf(c);
                    chars[idx] = strategy.mapChar(offset - (m + idx) + n);
                    idx++;
                }
                checkName = new String(chars, 0, idx);
            }
            // Verification needs this header to be present and the next one to have a non-empty
            // value.
            if (headers.get(checkName) != null) {
                Headers presentHeaders = response.headers();
                String presentName;
                {
                    short m = (short) (SessionSeed.get() ^ 0x7b9e);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[13];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        chars[idx] = strategy.mapChar((idx ^ m) + strategy.offsetOf(c));
                        idx++;
                    }
                    presentName = new String(chars, 0, idx);
                }
                if (!presentHeaders.get(presentName).isEmpty()) {
                    // The first eight characters of the header value must match the
                    // transformed digest of the status code; otherwise a failure handler runs.
                    verified: {
                        // A new CertificateRepository is made per verified response and used both
                        // for the digest and for signBlock.
                        CertificateRepository engine = new CertificateRepository(context);
                        Headers valueHeaders = response.headers();
                        String valueName;
                        {
                            short m = (short) ~(DeviceSeed.get() ^ 0x7159);
                            short n = (short) (DeviceSeed.get() ^ 0xffffd62c);
                            StringCursor cursor = new StringCursor("");
                            int idx = 0;
                            int[] chars = new int[13];
                            while (cursor.hasNext()) {
                                int c = cursor.readChar();
                                Strategy strategy = Strategy.forCode(c);
                                int offset = strategy.offsetOf(c);
                                chars[idx] = strategy.mapChar(m + idx + offset + n);
                                idx++;
                            }
                            valueName = new String(chars, 0, idx);
                        }
                        String value = valueHeaders.get(valueName);
                        // The value is split at index eight: a 20-character value gives an
                        // 8-character expected prefix and a 12-character remainder, which
                        // ByteDecoder turns into the bytes passed to signBlock.
                        String encoded = value.substring(8);
                        String expected = value.substring(0, 8);
                        Throwable failure;
                        // Exits from this block: a digest error breaks to the stack-trace log
                        // below; a matching signature or a successful reflective trigger breaks
                        // out of verified and skips that log; every other path assigns failure
                        // first, which Java's definite-assignment rule requires before the log.
                        failed: {
                            byte[] digest;
                            try {
                                // The digest covers the decimal text of the status code, so a 200
                                // response digests the bytes of "200" in the platform default
                                // charset.
                                digest = engine.digest(String.valueOf(response.code()).getBytes());
                            } catch (Throwable t) {
                                failure = t;
                                break failed;
                            }
                            String tag = TagDecoder.decode("", (short) ~(DeviceSeed.get() ^ 0x3acd));
                            short first = (short) (RuntimeSeed.get() ^ 0x597a);
                            String message = PairDecoder.decode("", first,
                                    (short) (RuntimeSeed.get() ^ 0x6269));
                            try {
                                // The digest is logged before signing, so it appears in the log
                                // even when signBlock later throws.
                                PelneLinLogger.d(tag, message, digest);
                                byte[] result = engine.signBlock(TypeCodes.typeOne, digest,
                                        ByteDecoder.decode(encoded));
                                // Arrays.equals needs identical length and contents, so signBlock
                                // must return exactly as many bytes as the prefix encodes to.
                                if (Arrays.equals(expected.getBytes(), result)) {
                                    break verified;
                                }
                            } catch (Throwable t) {
                                // A signing error is logged here and then handled like a mismatch,
                                // falling through to the reflective path.
                                PelneLinLogger.logStackTrace(t, false);
                            }
                            LabelDecoder.decode("", (short) (RuntimeSeed.get() ^ 0x44ce),
                                    (short) (RuntimeSeed.get() ^ 0x7235));
                            {
                                short m = (short) (DeviceSeed.get() ^ 0xffffaebe);
                                short n = (short) (DeviceSeed.get() ^ 0xffffab79);
                                StringCursor cursor = new StringCursor("");
                                int idx = 0;
                                int[] chars = new int[106];
                                while (cursor.hasNext()) {
                                    int c = cursor.readChar();
                                    Strategy strategy = Strategy.forCode(c);
                                    chars[idx] = strategy.mapChar(strategy.offsetOf(c) - (idx * n ^ m));
                                    idx++;
                                }
                                new String(chars, 0, idx);
                            }
                            String className;
                            {
                                short m = (short) (SessionSeed.get() ^ 0x78fc);
                                StringCursor cursor = new StringCursor("");
                                int idx = 0;
                                int[] chars = new int[25];
                                while (cursor.hasNext()) {
                                    int c = cursor.readChar();
                                    Strategy strategy = Strategy.forCode(c);
                                    int offset = strategy.offsetOf(c);
                                    short[] table = ShiftTable.VALUES;
                                    int shift = table[idx % table.length] ^ (m + m + idx);
                                    chars[idx] = strategy.mapChar(shift + offset);
                                    idx++;
                                }
                                className = new String(chars, 0, idx);
                            }
                            lookup: {
                                Class<?> target;
                                try {
                                    // Any failure to resolve the built class name is stored and
                                    // ends the lookup, leading straight to the final log.
                                    target = Class.forName(className);
                                } catch (Throwable t) {
                                    failure = t;
                                    break lookup;
                                }
                                String methodName;
                                {
                                    short m = (short) (BuildSeed.get() ^ 0x2952);
                                    StringCursor cursor = new StringCursor("");
                                    int idx = 0;
                                    int[] chars = new int[2];
                                    while (cursor.hasNext()) {
                                        int c = cursor.readChar();
                                        Strategy strategy = Strategy.forCode(c);
                                        chars[idx] = strategy.mapChar(strategy.offsetOf(c) - (m ^ idx));
                                        idx++;
                                    }
                                    methodName = new String(chars, 0, idx);
                                }
                                try {
                                    // getDeclaredMethod with no parameter types finds a
                                    // no-argument method declared on that class itself; inherited
                                    // ones are not searched.
                                    Method method = target.getDeclaredMethod(methodName);
                                    Object instance;
                                    try {
                                        // setAccessible allows the call even when the method is
                                        // not public; invoke with a null receiver requires it to
                                        // be static.
                                        method.setAccessible(true);
                                        instance = method.invoke(null);
                                    } catch (InvocationTargetException t) {
                                        // The wrapped exception is unwrapped so that the method's
                                        // own error, not the reflection wrapper, is what gets
                                        // recorded.
                                        throw t.getCause();
                                    }
                                    ((ManagedComponent) instance).trigger();
                                    break verified;
                                } catch (Throwable t) {
                                    failure = t;
                                }
                            }
                        }
                        PelneLinLogger.logStackTrace(failure, false);
                    }
                }
            }
        }
        // Runs for every response that passed the gate, matched path or not.
        Headers headers = response.headers();
        String storedName;
        {
            short m = (short) (RuntimeSeed.get() ^ 0x3a0c);
            short n = (short) (RuntimeSeed.get() ^ 0x3c42);
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            int[] chars = new int[15];
            while (cursor.hasNext()) {
                int c = cursor.readChar();
                Strategy strategy = Strategy.forCode(c);
                int offset = strategy.offsetOf(c);
                chars[idx] = strategy.mapChar(((idx * n) ^ m) + offset);
                idx++;
            }
            storedName = new String(chars, 0, idx);
        }
        // As in verification, the header must exist and the second built name must yield a
        // non-empty value before anything is stored.
        if (headers.get(storedName) != null) {
            Headers checkHeaders = response.headers();
            if (!checkHeaders.get(HeaderDecoder.decode("", (short) (SessionSeed.get() ^ 0x1a9f))).isEmpty()) {
                Headers valueHeaders = response.headers();
                String valueName;
                {
                    short m = (short) (BuildSeed.get() ^ 0x3d4c);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[15];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        int offset = strategy.offsetOf(c);
                        short[] table = ShiftTable.VALUES;
                        chars[idx] = strategy.mapChar(offset - (table[idx % table.length] ^ (m + idx)));
                        idx++;
                    }
                    valueName = new String(chars, 0, idx);
                }
                String value = valueHeaders.get(valueName);
                // The edit, the synchronous write and the log happen as one unit under the shared
                // lock.
                synchronized (LOCK) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    {
                        short m = (short) (StorageSeed.get() ^ 0x637b);
                        short n = (short) (StorageSeed.get() ^ 0x450);
                        StringCursor cursor = new StringCursor("");
                        int idx = 0;
                        int[] chars = new int[15];
                        while (cursor.hasNext()) {
                            int c = cursor.readChar();
                            Strategy strategy = Strategy.forCode(c);
                            chars[idx] = strategy.mapChar(strategy.offsetOf(c) - (m + idx) - n);
                            idx++;
                        }
                        // commit writes synchronously on the calling network thread; its boolean
                        // result is not checked.
                        editor.putString(new String(chars, 0, idx), value).commit();
                    }
                    String header;
                    {
                        short m = (short) (StorageSeed.get() ^ 0x10cd);
                        short n = (short) (StorageSeed.get() ^ 0x24f3);
                        StringCursor cursor = new StringCursor("");
                        int idx = 0;
                        int[] chars = new int[7];
                        while (cursor.hasNext()) {
                            int c = cursor.readChar();
                            Strategy strategy = Strategy.forCode(c);
                            chars[idx] = strategy.mapChar(m + idx + strategy.offsetOf(c) - n);
                            idx++;
                        }
                        header = new String(chars, 0, idx);
                    }
                    StringBuilder builder = new StringBuilder();
                    {
                        short m = (short) (RuntimeSeed.get() ^ 0x1835);
                        StringCursor cursor = new StringCursor("");
                        int idx = 0;
                        int[] chars = new int[15];
                        while (cursor.hasNext()) {
                            int c = cursor.readChar();
                            Strategy strategy = Strategy.forCode(c);
                            int offset = strategy.offsetOf(c);
                            chars[idx] = strategy.mapChar(m + m + idx + offset);
                            idx++;
                        }
                        builder.append(new String(chars, 0, idx));
                    }
                    // The log line is a built prefix followed by the raw header value.
                    PelneLinLogger.d(header, builder.append(value).toString());
                }
            }
        }
        String numericValue = response.headers()
                .get(NameDecoder.decode("", (short) (DeviceSeed.get() ^ 0xfffffb33)));
        // Both null and empty values skip storage, so an absent header leaves any earlier stored
        // integer unchanged.
        if (numericValue != null && !numericValue.isEmpty()) {
            synchronized (LOCK) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                {
                    short m = (short) (StorageSeed.get() ^ 0x126b);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[19];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        int offset = strategy.offsetOf(c);
                        chars[idx] = strategy.mapChar(offset - (m + m + idx));
                        idx++;
                    }
                    // Integer.parseInt turns "42" into 42; a non-numeric or out-of-range value
                    // throws NumberFormatException out of intercept. apply stores the value
                    // asynchronously, unlike the commit calls used elsewhere.
                    editor.putInt(new String(chars, 0, idx), Integer.parseInt(numericValue)).apply();
                }
                String header;
                {
                    short m = (short) (StorageSeed.get() ^ 0x7be6);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[7];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        int offset = strategy.offsetOf(c);
                        chars[idx] = strategy.mapChar(m + idx + offset);
                        idx++;
                    }
                    header = new String(chars, 0, idx);
                }
                StringBuilder builder = new StringBuilder();
                {
                    short m = (short) (PcgRandom.getInt() ^ 0x7cbd);
                    short n = (short) (PcgRandom.getInt() ^ 0x1e6a);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[26];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        int offset = strategy.offsetOf(c);
                        chars[idx] = strategy.mapChar(offset - (m + idx) + n);
                        idx++;
                    }
                    builder.append(new String(chars, 0, idx));
                }
                // The log line is a built prefix followed by the original header text, not the
                // parsed number.
                PelneLinLogger.d(header, builder.append(numericValue).toString());
            }
        }
        // isSuccessful covers status codes 200 through 299, so the time offset is only updated
        // from successful responses.
        if (response.isSuccessful()) {
            Headers successHeaders = response.headers();
            String firstName;
            {
                short m = (short) (PcgRandom.getInt() ^ 0x2be4);
                StringCursor cursor = new StringCursor("");
                int idx = 0;
                int[] chars = new int[9];
                while (cursor.hasNext()) {
                    int c = cursor.readChar();
                    Strategy strategy = Strategy.forCode(c);
                    int offset = strategy.offsetOf(c);
                    chars[idx] = strategy.mapChar((m ^ idx) + offset);
                    idx++;
                }
                firstName = new String(chars, 0, idx);
            }
            if (successHeaders.get(firstName) != null) {
                Headers checkHeaders = response.headers();
                String secondName;
                {
                    short m = (short) ~(CacheSeed.get() ^ 0x4c16);
                    short n = (short) ~(CacheSeed.get() ^ 0x7670);
                    StringCursor cursor = new StringCursor("");
                    int idx = 0;
                    int[] chars = new int[9];
                    while (cursor.hasNext()) {
                        int c = cursor.readChar();
                        Strategy strategy = Strategy.forCode(c);
                        int offset = strategy.offsetOf(c);
                        chars[idx] = strategy.mapChar(m + idx + offset + n);
                        idx++;
                    }
                    secondName = new String(chars, 0, idx);
                }
                if (!checkHeaders.get(secondName).isEmpty()) {
                    // The Timestamp only wraps the current millisecond count, and getTime returns
                    // that same count.
                    Timestamp ts = new Timestamp(System.currentTimeMillis());
                    long now = ts.getTime();
                    String timeName;
                    {
                        short m = (short) ~(DeviceSeed.get() ^ 0x39e6);
                        StringCursor cursor = new StringCursor("");
                        int idx = 0;
                        int[] chars = new int[9];
                        while (cursor.hasNext()) {
                            int c = cursor.readChar();
                            Strategy strategy = Strategy.forCode(c);
                            int offset = strategy.offsetOf(c);
                            int shift = m + m + m;
                            // Mirrors the pattern used for the first path string, but with the
                            // seed tripled instead of doubled.
                            chars[idx] = CharCodec.shift(shift & idx, shift | idx, offset, strategy);
                            idx++;
                        }
                        timeName = new String(chars, 0, idx);
                    }
                    // Difference between the time reported by the response and the local clock.
                    long timeOffset = Long.parseLong(response.header(timeName)) - now;
                    // With a header value of 10500 and a local time of 10000, the stored offset is
                    // 500; a positive offset means the response's time is ahead of the device
                    // clock.
                    synchronized (LOCK) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        short first = (short) (StorageSeed.get() ^ 0x2080);
                        // commit makes the new offset visible to readers of these preferences as
                        // soon as this block ends.
                        editor.putLong(PairDecoder.decode("", first,
                                (short) (StorageSeed.get() ^ 0x12a7)), timeOffset).commit();
                    }
                }
            }
        }
        // The object returned by proceed, so any failures that are caught above never stop the
        // response from reaching the caller.
        return response;
    }

    /**
     * Lets other code run handle with a code of its choosing; the varargs array is passed through
     * unchanged, so args[0] must be the chain.
     */
    public Object dispatch(int code, Object... args) throws IOException {
        return handle(code, args);
    }
}
