/*
 * Validates server certificate chains by combining its own date and host-name checks with the
 * platform's default X.509 trust managers, and passes client checks and accepted issuers straight
 * through to those managers. The constructor captures the default trust managers once, and each of
 * the other three methods iterates over that array. For each certificate, checkServerTrusted reads
 * two dates and a subject principal through reflection and runs a reflective date check against
 * the current time. It then compares the principal's extracted name with the host of
 * PelneLinInfo.getUrl() before running the platform's chain check. The boolean fields record the
 * outcomes, and any failure leaves the method as the exception that caused it.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.DecodeMath;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


public class DateHostTrustManager implements X509TrustManager {

    /**
     * Filled once by the constructor and read by every trust method; each loop skips entries that
     * are not X509TrustManager.
     */
    private TrustManager[] trustManagers = null;
    /**
     * Set in checkServerTrusted from the comparison of the two reflected dates with the current
     * time, and also assigned when the date check reports expiry; it is never reset between calls,
     * so it holds the result for the last certificate processed.
     */
    private Boolean valid = true;
    /**
     * Assigned only in checkServerTrusted, when the reflective date check throws
     * CertificateNotYetValidException.
     */
    private Boolean dateFailed = true;
    /**
     * Recomputed for each certificate from the comparison of the subject name with the configured
     * host.
     */
    private Boolean hostMismatch = true;
    /**
     * Assigned only when a platform trust manager rejects the chain with a message matching a
     * decoded text.
     */
    private Boolean trustRejected = true;

    public DateHostTrustManager() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, java.io.IOException {
        // Passing a null KeyStore to init makes the factory use the platform's default trust
        // store, so the managers reflect the system CAs.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);

        ArrayList<TrustManager> allManagers = new ArrayList<>(Arrays.asList(trustManagerFactory.getTrustManagers()));
        this.trustManagers = new TrustManager[allManagers.size()];
        allManagers.toArray(this.trustManagers);
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it affect later checks.
     */
    public TrustManager[] getTrustManagers() {
        return this.trustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Delegates to every X509 manager in turn; the first one that throws stops the loop and
        // its CertificateException reaches the caller unchanged.
        for (TrustManager trust : this.trustManagers) {
            if (trust instanceof X509TrustManager) {
                ((X509TrustManager) trust).checkClientTrusted(chain, authType);
            }
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Everything below runs inside one catch of Throwable that rethrows through sneakyThrow. A
        // reflection failure, a ClassCastException, or a delegate's CertificateException therefore
        // leaves this method as the original exception rather than a wrapper.
        try {
            // Decode the log tag
            short tagShift = (short) (MixKey.value() ^ 0x3265);
            // Each decoded character is built from the cursor's code point, its position, and two
            // key-derived shorts, and written into a fixed array of 7. The string's length is
            // however many code points the cursor yields.
            short tagMask = (short) (MixKey.value() ^ 0x6291);
            int[] tagChars = new int[7];
            StringCursor tagCursor = new StringCursor("");
            int tagLength = 0;
            while (tagCursor.hasNext()) {
                int code = tagCursor.next();
                CharCodec codec = CharCodec.forChar(code);
                tagChars[tagLength] = a_2.y(tagShift & tagLength, tagShift | tagLength, codec.toValue(code), tagMask, codec);
                tagLength++;
            }
            String tag = new String(tagChars, 0, tagLength);

            // The date, host and platform steps repeat for each certificate, so for a chain of
            // three the platform check runs three times on the whole chain.
            for (X509Certificate cert : chain) {
                // First date read from the certificate by reflection
                short firstClassShift = (short) (ShiftKey.value() ^ 0xffff85e9);
                short firstClassOffset = (short) (ShiftKey.value() ^ 0xffffe8a3);
                int[] firstClassChars = new int[34];
                StringCursor firstClassCursor = new StringCursor("");
                int firstClassLength = 0;
                while (firstClassCursor.hasNext()) {
                    int code = firstClassCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Each character is shifted by firstClassShift plus its index minus
                    // firstClassOffset. For example, index 2 with shift 10 and offset 4 moves the
                    // value by 10 + 2 - 4 = 8.
                    firstClassChars[firstClassLength] = codec.fromValue(firstClassShift + firstClassLength + codec.toValue(code) - firstClassOffset);
                    firstClassLength++;
                }
                Class<?> firstClass = a_2.g(firstClassChars, 0, firstClassLength);

                short firstMethodShift = (short) (SaltKey.value() ^ 0x1898);
                int[] firstMethodChars = new int[11];
                StringCursor firstMethodCursor = new StringCursor("");
                int firstMethodLength = 0;
                while (firstMethodCursor.hasNext()) {
                    int code = firstMethodCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int doubled = firstMethodShift + firstMethodShift;
                    firstMethodChars[firstMethodLength] = DecodeMath.decode(doubled & firstMethodLength, doubled | firstMethodLength, codec.toValue(code), codec);
                    firstMethodLength++;
                }
                // The getter is looked up by the decoded name on the Class returned above, and
                // then called on the certificate with no arguments.
                Method firstGetter = a_2.x(firstMethodChars, 0, firstMethodLength, firstClass, null);
                Object firstResult;
                try {
                    firstGetter.setAccessible(true);
                    firstResult = firstGetter.invoke(cert, (Object[]) null);
                } catch (InvocationTargetException e) {
                    // Unwrapping the InvocationTargetException means the caller sees the getter's
                    // own exception instead of the reflection wrapper.
                    throw sneakyThrow(e.getCause());
                }
                // If the getter returns something other than a Date, this cast throws
                // ClassCastException, which the outer catch rethrows.
                Date firstDate = (Date) firstResult;

                // Second date read from the certificate by reflection
                short secondClassShift = (short) (SaltKey.value() ^ 0x5073);
                int[] secondClassChars = new int[34];
                StringCursor secondClassCursor = new StringCursor("");
                int secondClassLength = 0;
                while (secondClassCursor.hasNext()) {
                    int code = secondClassCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    // Unlike the first class name, the shift here is subtracted: three times the
                    // key-derived short plus the index.
                    secondClassChars[secondClassLength] = codec.fromValue(codec.toValue(code) - (secondClassShift + secondClassShift + secondClassShift + secondClassLength));
                    secondClassLength++;
                }
                Class<?> secondClass = a_2.g(secondClassChars, 0, secondClassLength);

                short secondMethodShift = (short) (StepKey.value() ^ 0x936);
                int[] secondMethodChars = new int[12];
                StringCursor secondMethodCursor = new StringCursor("");
                int secondMethodLength = 0;
                while (secondMethodCursor.hasNext()) {
                    int code = secondMethodCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int doubled = secondMethodShift + secondMethodShift;
                    secondMethodChars[secondMethodLength] = a_2.w(doubled & secondMethodLength, doubled | secondMethodLength, codec.toValue(code), codec);
                    secondMethodLength++;
                }
                Method secondGetter = a_2.x(secondMethodChars, 0, secondMethodLength, secondClass, null);
                Object secondResult;
                try {
                    secondGetter.setAccessible(true);
                    secondResult = secondGetter.invoke(cert, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getCause());
                }
                Date secondDate = (Date) secondResult;

                // Captured once per certificate, before the reflective check, and used later in
                // the date comparison.
                Date now = new Date();
                try {
                    Date checkDate = new Date();
                    // Only InvocationTargetException is caught around this block. A missing class
                    // or method, or an access error, falls through to the outer catch and aborts
                    // the whole check.
                    Class<?> checkedClass = Class.forName(ShortKeyDecoder.decode("", (short) (BaseKey.value() ^ 0x270e)));

                    short parameterShift = (short) (MixKey.value() ^ 0x7ea6);
                    short parameterOffset = (short) (MixKey.value() ^ 0x360a);
                    int[] parameterChars = new int[14];
                    StringCursor parameterCursor = new StringCursor("");
                    int parameterLength = 0;
                    while (parameterCursor.hasNext()) {
                        int code = parameterCursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        int shifted = codec.toValue(code) - (parameterShift + parameterLength);
                        parameterChars[parameterLength] = codec.fromValue(shifted + parameterOffset);
                        parameterLength++;
                    }
                    Class<?>[] parameterTypes = new Class<?>[1];
                    // The single parameter type is loaded by decoded name, and the check method is
                    // invoked with a fresh Date matching that one-element signature.
                    parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
                    Object[] checkArgs = new Object[]{checkDate};

                    short checkShift = (short) (MaskKey.value() ^ 0x377);
                    int[] checkChars = new int[13];
                    StringCursor checkCursor = new StringCursor("");
                    int checkLength = 0;
                    while (checkCursor.hasNext()) {
                        int code = checkCursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        checkChars[checkLength] = codec.fromValue((checkShift ^ checkLength) + codec.toValue(code));
                        checkLength++;
                    }
                    // getMethod finds only public methods, including inherited ones, and matches
                    // on the exact parameter type array.
                    Method check = checkedClass.getMethod(new String(checkChars, 0, checkLength), parameterTypes);
                    check.setAccessible(true);
                    check.invoke(cert, checkArgs);
                } catch (InvocationTargetException e) {
                    // Two causes are absorbed so processing continues with the next steps: expiry
                    // is logged by message, and not-yet-valid is logged with its stack trace. Any
                    // other cause is rethrown.
                    Throwable cause = e.getCause();
                    if (cause instanceof CertificateExpiredException) {
                        this.valid = true;
                        PelneLinLogger.e(tag, "" + cause.getMessage());
                    } else if (cause instanceof CertificateNotYetValidException) {
                        dateFailed = true;
                        PelneLinLogger.logStackTrace((CertificateNotYetValidException) cause, false);
                    } else {
                        throw sneakyThrow(cause);
                    }
                }

                int firstComparison = firstDate.compareTo(now);
                // Date.compareTo yields -1, 0 or 1, so the product is at most 0 when either side
                // is 0 or the signs differ. For example, firstComparison -1 and
                // now.compareTo(secondDate) 1 give -1, which is true. Both -1 give 1, which is
                // false.
                this.valid = now.compareTo(secondDate) * firstComparison <= 0;

                // Principal read from the certificate by reflection
                short subjectClassShift = (short) (StepKey.value() ^ 0x7354);
                short subjectClassOffset = (short) (StepKey.value() ^ 0x3556);
                int[] subjectClassChars = new int[34];
                StringCursor subjectClassCursor = new StringCursor("");
                int subjectClassLength = 0;
                while (subjectClassCursor.hasNext()) {
                    int code = subjectClassCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    subjectClassChars[subjectClassLength] = codec.fromValue(subjectClassShift + subjectClassLength + codec.toValue(code) + subjectClassOffset);
                    subjectClassLength++;
                }
                Class<?> subjectClass = a_2.g(subjectClassChars, 0, subjectClassLength);

                short subjectMethodShift = (short) (SaltKey.value() ^ 0x5152);
                int[] subjectMethodChars = new int[12];
                StringCursor subjectMethodCursor = new StringCursor("");
                int subjectMethodLength = 0;
                while (subjectMethodCursor.hasNext()) {
                    int code = subjectMethodCursor.next();
                    CharCodec codec = CharCodec.forChar(code);
                    int shifted = subjectMethodShift + subjectMethodShift + subjectMethodShift + subjectMethodLength;
                    subjectMethodChars[subjectMethodLength] = codec.fromValue(shifted + codec.toValue(code));
                    subjectMethodLength++;
                }
                Method subjectGetter = a_2.x(subjectMethodChars, 0, subjectMethodLength, subjectClass, null);
                Object cn;
                try {
                    subjectGetter.setAccessible(true);
                    cn = subjectGetter.invoke(cert, (Object[]) null);
                } catch (InvocationTargetException e) {
                    throw sneakyThrow(e.getCause());
                }
                // Throws ClassCastException if the returned object does not implement Principal.
                String nombre = ((Principal) cn).getName();

                short patternShift = (short) (PadKey.value() ^ 0x76);
                short patternMask = (short) (PadKey.value() ^ 0x7f40);
                String tagCommons = PairKeyDecoder.decode("", patternShift, patternMask);
                // The principal's full name is passed through ExtractTask.extractValue with a
                // decoded pattern, and that result is what gets compared with the host below.
                nombre = ExtractTask.extractValue(nombre, tagCommons);

                String equals;
                URL url;
                try {
                    url = new URL(PelneLinInfo.getUrl());
                    // getAuthority returns the host, any port, and any user-info section as
                    // written in the URL string.
                    equals = url.getAuthority();

                    // When the URL has no explicit port, getPort returns -1, so this test looks
                    // for "-1" in the authority.
                    if (equals.contains(String.valueOf(url.getPort()))) {
                        StringBuilder builder = new StringBuilder();
                        short separatorShift = (short) (BaseKey.value() ^ 0x7b30);
                        short separatorStep = (short) (BaseKey.value() ^ 0x4b92);
                        int[] separatorChars = new int[1];
                        StringCursor separatorCursor = new StringCursor("");
                        int separatorLength = 0;
                        while (separatorCursor.hasNext()) {
                            int code = separatorCursor.next();
                            CharCodec codec = CharCodec.forChar(code);
                            short[] table = ShiftTable.values;
                            short tableValue = table[separatorLength % table.length];
                            int stepped = separatorLength * separatorStep + separatorShift;
                            // Each separator character subtracts a ShiftTable entry, picked by
                            // index modulo the table length, XORed with index times separatorStep
                            // plus separatorShift.
                            separatorChars[separatorLength] = codec.fromValue(codec.toValue(code) - (tableValue ^ stepped));
                            separatorLength++;
                        }
                        String separator = new String(separatorChars, 0, separatorLength);
                        // Removes the decoded separator followed by the port number, leaving the
                        // authority to compare against the certificate name.
                        equals = equals.replace(builder.append(separator).append(url.getPort()).toString(), "");
                    }

                } catch (MalformedURLException e) {
                    // A malformed configured URL is logged and then ends the check with a
                    // CertificateException built by reflection, so no host comparison takes place.
                    PelneLinLogger.e(tag, "" + e.getMessage());
                    String tagMensaje = SingleKeyDecoder.decode("", (short) (MixKey.value() ^ 0x12e9));

                    short exceptionShift = (short) (OffsetKey.value() ^ 0xffffe769);
                    int[] exceptionChars = new int[39];
                    StringCursor exceptionCursor = new StringCursor("");
                    int exceptionLength = 0;
                    while (exceptionCursor.hasNext()) {
                        int code = exceptionCursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        exceptionChars[exceptionLength] = codec.fromValue(codec.toValue(code) - (exceptionLength ^ exceptionShift));
                        exceptionLength++;
                    }
                    Class<?> exceptionClass = a_2.g(exceptionChars, 0, exceptionLength);
                    Class<?>[] constructorTypes = new Class<?>[1];
                    short typeShift = (short) (MaskKey.value() ^ 0x6880);
                    short typeMask = (short) (MaskKey.value() ^ 0x112);
                    constructorTypes[0] = Class.forName(TwinKeyDecoder.decode("", typeShift, typeMask));
                    Object[] constructorArgs = {tagMensaje};
                    // The constructor taking one argument of the decoded type is called with the
                    // decoded message. A non-CertificateException instance would fail the cast on
                    // the throw below.
                    Constructor<?> constructorCertificate = exceptionClass.getConstructor(constructorTypes);
                    Object certificateError;
                    try {
                        constructorCertificate.setAccessible(true);
                        certificateError = constructorCertificate.newInstance(constructorArgs);
                    } catch (InvocationTargetException ite) {
                        throw sneakyThrow(ite.getCause());
                    }
                    throw (CertificateException) certificateError;
                }

                // The comparison ignores case, so a certificate name and host differing only in
                // letter case count as a match and store FALSE.
                hostMismatch = nombre.equalsIgnoreCase(equals) ? Boolean.FALSE : Boolean.TRUE;

                // The platform managers run only after the date and host steps for the current
                // certificate have completed without throwing.
                for (TrustManager trustManager : this.trustManagers) {
                    String decodeMessage;
                    try {
                        if (trustManager instanceof X509TrustManager) {
                            ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                        }
                    } catch (CertificateException ce) {
                        if (null != ce.getMessage()) {
                            decodeMessage = ce.getMessage();
                            short messageShift = (short) (StepKey.value() ^ 0x45be);
                            short messageStep = (short) (StepKey.value() ^ 0x36e1);
                            int[] messageChars = new int[46];
                            StringCursor messageCursor = new StringCursor("");
                            int messageLength = 0;
                            while (messageCursor.hasNext()) {
                                int code = messageCursor.next();
                                CharCodec codec = CharCodec.forChar(code);
                                // Each decoded character subtracts the index times messageStep,
                                // XORed with messageShift. The decoded text is then matched
                                // against the rejection message starting at position 0.
                                messageChars[messageLength] = codec.fromValue(codec.toValue(code) - (messageLength * messageStep ^ messageShift));
                                messageLength++;
                            }
                            if (CodePointMatcher.matches(0, messageLength, decodeMessage, messageChars)) {
                                trustRejected = true;
                            }
                        }
                        // Logging happens whether or not the message matched, and the exception is
                        // always rethrown, so any platform rejection ends the check.
                        PelneLinLogger.logStackTrace(ce, false);
                        throw ce;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped unchanged, which keeps CertificateException as the
            // declared failure type seen by the TLS layer.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Gathers the issuers of every X509 manager into one array; duplicates across managers are
        // kept.
        ArrayList<X509Certificate> certificates = new ArrayList<>();
        for (TrustManager trustManager : this.trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                certificates.addAll(Arrays.asList(((X509TrustManager) trustManager).getAcceptedIssuers()));
            }
        }
        return certificates.toArray(new X509Certificate[certificates.size()]);
    }

    // Rethrows any throwable unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the throwable leaves as its real type.
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(...) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
