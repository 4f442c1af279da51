/*
 * Turns an X509Certificate into a hex hash of its public key, behind a prefix. The one working
 * branch decodes a class name and a no-argument method name and invokes that method on the
 * certificate by reflection. It casts the result to PublicKey and hashes its encoded bytes through
 * a CertificateRepository built from AppContextHolder.context. ByteFormatter formats the hash. The
 * result is logged after a decoded label and then returned after a decoded prefix. Each failure
 * along the way is logged and turned into an empty string, not an exception.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * Hashes the public key of an {@link X509Certificate}, logs the hash and
 * returns it behind a decoded prefix.
 */
public class CertificateHasher {

    public static int digestSize = 16;
    public static int lastStatus = 0;

    /**
     * Only remainder 4 of the key-derived divisor does any work; any other tag returns null.
     */
    public static Object dispatchHash(int i, Object... obj) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 4:
                X509Certificate certificate = (X509Certificate) obj[0];
                short s92 = (short) (RandomSource3.nextInt() ^ 0x5228);
                int[] iArr6 = new int[30];
                int i6 = 0;
                StringCursor stringCursor6 = new StringCursor("");
                while (stringCursor6.hasNext()) {
                    int sa = stringCursor6.readChar();
                    Strategy strategy = Strategy.forCode(sa);
                    iArr6[i6] = strategy.mapChar(strategy.offsetOf(sa) - (s92 + s92 + i6));
                    i6++;
                }
                String str = new String(iArr6, 0, i6);
                Class<?> cls;
                try {
                    // If the class cannot be loaded, the error is logged and "" is returned, so
                    // callers must treat an empty result as failure.
                    cls = Class.forName(str);
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    return "";
                }
                int cachedValue = ValueCache.getCachedValue();
                short s = (short) (~cachedValue & ~0x3d07 | 0x3d07 & cachedValue);
                int[] iArr = new int[12];
                StringCursor stringCursor = new StringCursor("");
                int i1 = 0;
                while (stringCursor.hasNext()) {
                    int sa = stringCursor.readChar();
                    Strategy strategy = Strategy.forCode(sa);
                    iArr[i1] = PathIndexUtil.tjAtSumThree(s & i1, s | i1, strategy.offsetOf(sa), strategy);
                    i1++;
                }
                String methodName = new String(iArr, 0, i1);
                String u;
                try {
                    // The method is looked up with no parameter types. An
                    // InvocationTargetException is unwrapped so the real cause reaches the outer
                    // catch and gets logged.
                    Method method = cls.getMethod(methodName, new Class[0]);
                    Object publicKey;
                    try {
                        method.setAccessible(true);
                        publicKey = method.invoke(certificate, new Object[0]);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // AppContextHolder.context must be set before this call. A result that is not
                    // a PublicKey fails the cast here and also yields "".
                    u = ByteFormatter.format(new CertificateRepository(AppContextHolder.context).hashData(((PublicKey) publicKey).getEncoded()));
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    return "";
                }
                int nextInt = RandomSource.nextInt2();
                short s2 = (short) (~nextInt & ~0x5ce8 | 0x5ce8 & nextInt);
                short s3 = (short) (RandomSource.nextInt2() ^ 0xffff8215);
                int[] iArr2 = new int[6];
                int i2 = 0;
                StringCursor stringCursor2 = new StringCursor("");
                while (stringCursor2.hasNext()) {
                    int sa2 = stringCursor2.readChar();
                    Strategy strategy2 = Strategy.forCode(sa2);
                    iArr2[i2] = strategy2.mapChar(strategy2.offsetOf(sa2) - (s2 + i2) + s3);
                    i2++;
                }
                String str2 = new String(iArr2, 0, i2);
                try {
                    // A logging failure discards the hash already computed and returns "".
                    PelneLinLogger.d(new StringBuilder().append(str2).append(u).toString());
                } catch (Throwable th) {
                    PelneLinLogger.logStackTrace(th, false);
                    return "";
                }
                int cachedValue2 = ValueCache.getCachedValue();
                String prefix = TextDecoder.decode("", (short) ((~cachedValue2 | 0x34e9) & (cachedValue2 | 0xffffcb16)));
                return new StringBuilder().append(prefix).append(u).toString();
            default:
                return null;
        }
    }

    public static String hashCertificate(X509Certificate certificate) {
        // hash forwards here, and this forwards with a fixed tag, so all three entry points share
        // the dispatchHash branch.
        return (String) dispatchHash(85894, certificate);
    }

    public static int cachedValue;

    public static int lastCode;

    public static float limit;

    public static int mode;

    public static float threshold;

    public static int value;

    public static String hash(java.security.cert.X509Certificate p0) {
        return hashCertificate(p0);
    }
}
