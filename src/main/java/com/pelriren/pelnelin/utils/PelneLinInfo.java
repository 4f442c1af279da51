/*
 * Holds the SDK's process-wide settings as static fields. Setters and enable/disable methods write
 * these fields, and matching getters hand them to the rest of the SDK. A static initializer fills
 * several string defaults at class load: it maps each code point from a StringCursor to a number,
 * mixes in a key and the position, and collects the results into a String. setUrl and the
 * certificate error paths build strings the same way at call time. Host certificates are kept as
 * in-memory byte buffers and handed back as fresh streams, while the detection listener lives in
 * TaskLauncher and the PIN app language is also pushed to PelneLinPinManager.
 */
package com.pelriren.pelnelin.utils;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharDecoder;
import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.interfaces.DetectionListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelnelin.pin.sdk.PelneLinPinManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.CodecUtil;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.PcgRandom;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.RandomSource3;
import orion.acquila.libra.core.TaskLauncher;
import orion.acquila.libra.core.StringDecoder4;

public class PelneLinInfo {

    /**
     * Starts empty; the static initializer and setUrl overwrite it, and getUrl returns whatever
     * was stored last.
     */
    private static String url = "";
    private static CurrencyCode currency = CurrencyCode.EUR;
    private static String safetyNetApiKey;
    private static long acquirerId = 400025;
    private static String UiName;
    private static String UiVersion;
    /**
     * The unit is in each name: 30 seconds here, 60000 ms (one minute) for the PIN app and 180000
     * ms (three minutes) for the L2 host response.
     */
    private static int connectionTimeoutSec = 30;
    private static long pinAppTimeoutMs = 60000L;
    /**
     * After load this value can only go down, because setL2HostResponseTimeoutMs keeps the smaller
     * of the old and new values.
     */
    private static int L2HostResponseTimeoutMs = 180000;
    /**
     * Each entry holds a whole certificate in memory, so getHostCertificateList can stream it out
     * again any number of times.
     */
    private static List<ByteArrayOutputStream> HostCertificateList = new ArrayList<>();
    private static String HostName = "";
    private static String TestUIIP;
    private static int TestUIPort = 5744;
    /**
     * Null until setTestUICert is called; the setter stores the caller's array reference and the
     * getter returns that same array.
     */
    private static byte[] testUICert = null;
    private static int BeepSampleRate = 44100;
    private static boolean nfcForegroundDispatch = false;
    /**
     * Same three-minute default as the L2 host response timeout, but this setter replaces the
     * value outright instead of taking a minimum.
     */
    private static int PayloadStoreTimeoutMs = 180000;
    private static String pinAppPackageName;
    private static String pinAppVersion = "";
    private static String pinAppLanguage;
    /**
     * Both separators default to char value 0 and stay there until their own setters run.
     */
    private static char forceAmountDecimalSeparator = (char) 0, forceAmountThousandSeparator = (char) 0;
    private static boolean pinAppAutoKill = false;
    private static int displayID = 0;
    private static boolean cookieManager = false;
    /**
     * Default of 2000 ms, replaced as-is by setIsoDepTimeoutMs with no range check.
     */
    private static int isoDepTimeoutMs = 2000;
    private static boolean askPinOnRefund = false;

    private static boolean fileLogging = false;
    private static String fileLogPath = "";
    private static String fileNameId = "";
    /**
     * Cleared by each successful setHostCertificate or setHostCertificateList call; only
     * setCertExract can set it to true.
     */
    private static boolean certExract = false;
    /**
     * The only boolean switch here that starts enabled, apart from the public LogApiDisable.
     */
    private static boolean geoCoordinates = true;
    private static String LogAPIKey;
    /**
     * Public and non-final, so other code can change it directly without calling setLogApiDisable;
     * it starts true.
     */
    public static boolean LogApiDisable = true;

    // Default values kept encoded in the binary are decoded at class load.
    static {
        {
            // Each block below follows one pattern. A key is derived from a generator seed, and
            // every code point from the cursor is mapped to a number by the Strategy chosen for
            // that code point. The key and the running index are mixed into that number, and the
            // result is mapped back into the codes array. Only the first index entries become the
            // string, so the array length is just an upper bound; more code points than that would
            // throw ArrayIndexOutOfBoundsException.
            short offset = (short) (RandomSource3.nextInt() ^ 0xc06);
            short step = (short) (RandomSource3.nextInt() ^ 0x5a05);
            int[] codes = new int[23];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.toValue(codePoint);
                short[] keys = ReceiverRegistrar.keyTable;
                short key = keys[index % keys.length];
                int scaled = index * step;
                int shift = (scaled & offset) + (scaled | offset);
                // (~key | ~shift) & (key | shift) equals key ^ shift, so each mapped value is
                // reduced by the key XOR a position-dependent shift; shift itself, (scaled &
                // offset) + (scaled | offset), equals scaled + offset.
                codes[index] = strategy.fromValue(value - ((~key | ~shift) & (key | shift)));
                // (index | 1) + (index & 1) equals index + 1: for index 2 it gives 3 + 0 = 3, and
                // for index 3 it gives 3 + 1 = 4.
                index = (index | 1) + (index & 1);
            }
            // The string is cut at index, the count of code points written, not at the array
            // length of 23.
            url = new String(codes, 0, index);
        }
        {
            int seed = SecureRng.seed();
            // Since 0xffffca1b is ~0x35e4, this mask equals seed ^ 0x35e4, the same XOR form used
            // for the key on the next line.
            short mask = (short) ((~seed | 0xffffca1b) & (seed | 0x35e4));
            short key = (short) (SecureRng.seed() ^ 0x2e63);
            int[] codes = new int[39];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                // The per-character mixing here is delegated to a_2.y, which receives mask &
                // index, mask | index, the mapped value, the key and the strategy.
                codes[index] = a_2.y(mask & index, mask | index, strategy.toValue(codePoint), key, strategy);
                index = (index | 1) + (index & 1);
            }
            safetyNetApiKey = new String(codes, 0, index);
        }
        {
            int seed = SecureRng.seed();
            // Both base and key use the same XOR-by-complement form, equalling seed ^ 0x3f26 and
            // keySeed ^ 0x1a78.
            short base = (short) ((~seed | 0xffffc0d9) & (seed | 0x3f26));
            int keySeed = SecureRng.seed();
            short key = (short) ((~keySeed | 0xffffe587) & (keySeed | 0x1a78));
            int[] codes = new int[6];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.toValue(codePoint);
                int shifted = base + index;
                codes[index] = a_2.A(shifted & value, value | shifted, key, strategy);
                // This block advances index with a plain increment; the result is the same as the
                // bitwise forms in the other blocks.
                index++;
            }
            UiName = new String(codes, 0, index);
        }
        {
            int seed = RandomSource3.nextInt();
            // ~seed & 0x6bd3 | ~0x6bd3 & seed is seed ^ 0x6bd3, written without the XOR operator.
            short key = (short) (~seed & 0x6bd3 | ~0x6bd3 & seed);
            int[] codes = new int[3];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                codes[index] = CharDecoder.decodeChar(key, key, index, strategy.toValue(codePoint), strategy);
                index++;
            }
            UiVersion = new String(codes, 0, index);
        }
        {
            int seed = ConstantPool.seed();
            short key = (short) ((~seed | 0xffffdaba) & (seed | 0x2545));
            int[] codes = new int[13];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.toValue(codePoint);
                int doubled = key + key;
                // (doubled & key) + (doubled | key) equals doubled + key, so sum starts at three
                // times the key before the index is added to it.
                int sum = (doubled & key) + (doubled | key);
                int carry = index;
                // add the index to the key without using '+'
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // With key 2 and index 1, sum becomes 6 + 1 = 7, so the stored code is the mapped
                // value minus 7.
                codes[index] = strategy.fromValue(value - sum);
                index = (index | 1) + (index & 1);
            }
            TestUIIP = new String(codes, 0, index);
        }
        {
            int seed = SecureRng.seed();
            short key = (short) (~seed & 0x7757 | ~0x7757 & seed);
            int[] codes = new int[23];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                codes[index] = a_2.v(key, key, index, strategy.toValue(codePoint), strategy);
                // This loop adds 1 to index bit by bit. For index 3, the first pass gives partial
                // 2 and carry 2, and the next gives partial 0 and carry 4. The last gives partial
                // 4 and carry 0, leaving index 4.
                int carry = 1;
                while (carry != 0) {
                    int partial = index ^ carry;
                    carry = (index & carry) << 1;
                    index = partial;
                }
            }
            pinAppPackageName = new String(codes, 0, index);
        }
        {
            int seed = ConstantPool.seed();
            short key = (short) (~seed & 0x744d | ~0x744d & seed);
            int[] codes = new int[2];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.toValue(codePoint);
                int sum = key;
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // Unlike the blocks that subtract, this one adds key + index to the mapped value
                // before mapping it back.
                codes[index] = strategy.fromValue(sum + value);
                index = (index | 1) + (index & 1);
            }
            pinAppLanguage = new String(codes, 0, index);
        }
        {
            int seed = KeyTable.seed();
            // base equals seed ^ 0x7d78 by the same complement form, and key is keySeed ^ 0x5ead.
            short base = (short) ((~seed | 0xffff8287) & (seed | 0x7d78));
            int keySeed = KeyTable.seed();
            short key = (short) (~keySeed & 0x5ead | ~0x5ead & keySeed);
            int[] codes = new int[20];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                codes[index] = CharDecoder.decodeCharWithKeys(base, index, strategy.toValue(codePoint), key, strategy);
                // The same carry loop as in the pinAppPackageName block increments index by one
                // per code point.
                int carry = 1;
                while (carry != 0) {
                    int partial = index ^ carry;
                    carry = (index & carry) << 1;
                    index = partial;
                }
            }
            LogAPIKey = new String(codes, 0, index);
        }
    }


    public static void enablePinAppAutoKill() {
        pinAppAutoKill = true;
    }

    public static void disablePinAppAutoKill() {
        pinAppAutoKill = false;
    }

    public static void enablePinOnRefund() {
        askPinOnRefund = true;
    }

    public static void disablePinOnRefund() {
        askPinOnRefund = false;
    }

    /**
     * Turns logging on and records the path. The no-argument overload keeps whatever path was
     * stored before, which is the empty string if none ever was.
     */
    public static void enableFileLogging(String filePath) {
        fileLogging = true;
        fileLogPath = filePath;
    }

    public static void enableFileLogging() {
        fileLogging = true;
    }

    public static void disableFileLogging() {
        fileLogging = false;
    }

    public static void setDisplayID(int displayID) {
        PelneLinInfo.displayID = displayID;
    }

    /**
     * Returns the value just assigned, so callers always get true here and false from
     * disableCookieManager.
     */
    public static boolean enableCookieManager() {
        return cookieManager = true;
    }

    public static boolean disableCookieManager() {
        return cookieManager = false;
    }

    // Appends the encoded suffix unless the given url already ends with it. The setting
    // pelnelin.host.url (a system property) replaces the given host, e.g. by the local stand-in.
    public static void setUrl(String url) {
        // When the property is unset, getProperty returns the argument unchanged.
        url = System.getProperty("pelnelin.host.url", url);
        short key = (short) (SecureRng.seed() ^ 0x2cd3);
        int[] codes = new int[1];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            Strategy strategy = Strategy.forCodePoint(codePoint);
            int value = strategy.toValue(codePoint);
            // key + key + key is three times the key. shift equals tripled + index by the (a & b)
            // + (a | b) identity, and (shift & value) + (value | shift) adds that shift to the
            // mapped code point.
            int tripled = key + key + key;
            int shift = (tripled & index) + (tripled | index);
            codes[index] = strategy.fromValue((shift & value) + (value | shift));
            index = (index | 1) + (index & 1);
        }
        String suffix = new String(codes, 0, index);
        // Because the suffix is only added when missing, passing getUrl() back into setUrl stores
        // the same string instead of a doubled suffix.
        if (!url.endsWith(suffix)) {
            PelneLinInfo.url = url.concat(suffix);
            return;
        }
        PelneLinInfo.url = url;
    }

    public static void setCurrency(CurrencyCode currency) {
        PelneLinInfo.currency = currency;
    }

    public static void setAcquirerId(long acquirerId) {
        PelneLinInfo.acquirerId = acquirerId;
    }

    public static void setUiName(String uiName) {
        UiName = uiName;
    }

    public static void setUiVersion(String uiVersion) {
        UiVersion = uiVersion;
    }

    public static void setConnectionTimeoutSec(int connectionTimeOutSec) {
        PelneLinInfo.connectionTimeoutSec = connectionTimeOutSec;
    }

    public static void setPinAppTimeoutMs(long pinAppTimeoutMs) {
        PelneLinInfo.pinAppTimeoutMs = pinAppTimeoutMs;
    }

    /**
     * Appends one more certificate to those already stored; setHostCertificateList is the way to
     * replace them. The ByteArrayOutputStream returned by CodecUtil is what gets kept. certExract
     * is reset only after a successful read. On an IOException the error is logged under a message
     * built like the defaults above and rethrown unchecked, leaving the list and the flag as they
     * were.
     */
    public static void setHostCertificate(InputStream HostCertificate) {
        try {
            HostCertificateList.add(CodecUtil.readStreamToBuffer(HostCertificate));
        } catch (IOException e) {
            short key = (short) (KeyTable.seed() ^ 0x6cec);
            int[] codes = new int[20];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                Strategy strategy = Strategy.forCodePoint(codePoint);
                int value = strategy.toValue(codePoint);
                int shift = (key | index) & (~key | ~index);
                codes[index] = strategy.fromValue((shift & value) + (value | shift));
                index = (index | 1) + (index & 1);
            }
            PelneLinLogger.e(new String(codes, 0, index), e.getMessage());
            throw new RuntimeException(e);
        }
        certExract = false;
    }

    public static void setHostCertificateList(List<InputStream> HostCertificateList) {
        // The old list is cleared before any stream is read. If a later stream fails, the list
        // keeps only the certificates read before the failure, and certExract is left unchanged.
        PelneLinInfo.HostCertificateList.clear();
        for (InputStream stream : HostCertificateList) {
            try {
                PelneLinInfo.HostCertificateList.add(CodecUtil.readStreamToBuffer(stream));
            } catch (IOException e) {
                int seed = PcgRandom.seed();
                int keySeed = PcgRandom.seed();
                // The two shorts passed here equal seed ^ 0x4591 and keySeed ^ 0x6f6e.
                PelneLinLogger.e(StringDecoder4.decodeString("",
                        (short) ((~seed | 0xffffba6e) & (seed | 0x4591)),
                        (short) ((~keySeed | 0xffff9091) & (keySeed | 0x6f6e))), e.getMessage());
                throw new RuntimeException(e);
            }
        }
        certExract = false;
    }

    public static void setHostCertificateList(InputStream... HostCertificateStreams) {
        // Arrays.asList wraps the varargs array, so both overloads share the clear-then-read path.
        setHostCertificateList(Arrays.asList(HostCertificateStreams));
    }

    public static void setHostName(String HostName) {
        PelneLinInfo.HostName = HostName;
    }

    public static void setTestUIIP(String TestUIIP) {
        PelneLinInfo.TestUIIP = TestUIIP;
    }

    public static void setTestUIPort(int TestUIPort) {
        PelneLinInfo.TestUIPort = TestUIPort;
    }

    public static void setTestUICert(byte[] testUICert) {
        PelneLinInfo.testUICert = testUICert;
    }

    public static void setBeepSampleRate(int BeepSampleRate) {
        PelneLinInfo.BeepSampleRate = BeepSampleRate;
    }

    public static void setDetectionListener(DetectionListener listener) {
        // The listener is held in TaskLauncher's static field, not in this class, and
        // getDetectionListener reads it back from there.
        TaskLauncher.detectionListener = listener;
    }

    public static void enableForegroundDispatch() {
        nfcForegroundDispatch = true;
    }

    public static void disableForegroundDispatch() {
        nfcForegroundDispatch = false;
    }

    public static void setPayloadStoreTimeoutMs(int PayloadStoreTimeoutMs) {
        PelneLinInfo.PayloadStoreTimeoutMs = PayloadStoreTimeoutMs;
    }

    public static void setPinAppPackageName(String PinAppPackgeName) {
        PelneLinInfo.pinAppPackageName = PinAppPackgeName;
    }

    public static void setPinAppVersion(String PinAppVersion) {
        PelneLinInfo.pinAppVersion = PinAppVersion;
    }

    public static void setPinAppLanguage(String PinAppLanguage) {
        PelneLinInfo.pinAppLanguage = PinAppLanguage;
        // Besides storing the language, this forwards it at once to PelneLinPinManager, so the PIN
        // manager gets the new value without reading it from here.
        PelneLinPinManager.setLanguage(PinAppLanguage);
    }

    public static void setForceAmountDecimalSeparator(char forceAmountDecimalSeparator) {
        PelneLinInfo.forceAmountDecimalSeparator = forceAmountDecimalSeparator;
    }

    public static void setForceAmountThousandSeparator(char forceAmountThousandSeparator) {
        PelneLinInfo.forceAmountThousandSeparator = forceAmountThousandSeparator;
    }

    public static void setIsoDepTimeoutMs(int isoDepTimeoutMs) {
        PelneLinInfo.isoDepTimeoutMs = isoDepTimeoutMs;
    }

    public static void setL2HostResponseTimeoutMs(int L2HostResponseTimeoutMs) {
        // Math.min means this can only lower the timeout. Starting from 180000, a call with 200000
        // leaves 180000 and a call with 60000 stores 60000. A later call with 120000 still leaves
        // 60000.
        PelneLinInfo.L2HostResponseTimeoutMs = Math.min(L2HostResponseTimeoutMs,PelneLinInfo.L2HostResponseTimeoutMs);
    }

    public static String getUrl() {
        return url;
    }

    public static CurrencyCode getCurrency() {
        return currency;
    }

    public static String getSafetyNetApiKey() {
        return safetyNetApiKey;
    }

    public static long getAcquirerId() {
        return acquirerId;
    }

    public static String getUiName() {
        return UiName;
    }

    public static String getUiVersion() {
        return UiVersion;
    }

    public static int getConnectionTimeoutSec() {
        return connectionTimeoutSec;
    }

    public static long getPinAppTimeoutMs() {
        return pinAppTimeoutMs;
    }

    public static int getL2HostResponseTimeoutMs() {
        return L2HostResponseTimeoutMs;
    }

    public static List<InputStream> getHostCertificateList() {
        // Each call builds new ByteArrayInputStream objects over fresh toByteArray copies. Callers
        // can read or close them without affecting the stored certificates or each other.
        List<InputStream> hostCertsStreams = new ArrayList<>();
        for (ByteArrayOutputStream HostCertificate : HostCertificateList) {
            hostCertsStreams.add(new ByteArrayInputStream(HostCertificate.toByteArray()));
        }
        return hostCertsStreams;
    }

    public static String getHostName() {
        return HostName;
    }

    public static String getTestUIIP() {
        return TestUIIP;
    }

    public static int getTestUIPort() {
        return TestUIPort;
    }

    public static byte[] getTestUICert() {
        return testUICert;
    }

    public static int getBeepSampleRate() {
        return BeepSampleRate;
    }

    public static DetectionListener getDetectionListener() {
        return TaskLauncher.detectionListener;
    }

    public static boolean isForegroundDispatchEnabled() {
        return nfcForegroundDispatch;
    }

    public static int getPayloadStoreTimeoutMs() {
        return PayloadStoreTimeoutMs;
    }

    public static String getPinAppPackageName() {
        return pinAppPackageName;
    }

    public static String getPinAppVersion() {
        return pinAppVersion;
    }

    public static String getPinAppLanguage() {
        return pinAppLanguage;
    }

    public static char getForceAmountDecimalSeparator() {
        return forceAmountDecimalSeparator;
    }

    public static char getForceAmountThousandSeparator() {
        return forceAmountThousandSeparator;
    }

    public static boolean isPinAppAutoKillEnabled() {
        return pinAppAutoKill;
    }

    public static boolean isPinOnRefundEnabled() {
        return askPinOnRefund;
    }

    public static int getIsoDepTimeoutMs() {
        return isoDepTimeoutMs;
    }

    public static boolean isFileLoggingEnabled() {
        return fileLogging;
    }

    public static String getFileLogPath() {
        return fileLogPath;
    }

    public static int getDisplayID() {
        return displayID;
    }

    public static String getFileNameId() {
        return fileNameId;
    }

    public static void setFileNameId(String fileNameId) {
        PelneLinInfo.fileNameId = fileNameId;
    }

    /**
     * Reads the flag that setHostCertificate and setHostCertificateList clear and that only
     * setCertExract can set to true.
     */
    public static boolean isCertExract() {
        return certExract;
    }

    public static void setCertExract(boolean certExract) {
        PelneLinInfo.certExract = certExract;
    }

    public static boolean isCookieManagerEnabled() {
        return cookieManager;
    }

    public static boolean isGeoCoordinates() {
        return geoCoordinates;
    }

    public static void enableGeoCoordinates() {
        geoCoordinates = true;
    }

    public static void disableGeoCoordinates() {
        geoCoordinates = false;
    }

    public static String getLogAPIKey() {
        return LogAPIKey;
    }

    public static void setLogAPIKey(String logAPIKey) {
        LogAPIKey = logAPIKey;
    }

    public static boolean isLogApiDisable() {
        return LogApiDisable;
    }

    /**
     * Writes the same public field that other code may also assign directly.
     */
    public static void setLogApiDisable(boolean LogApiStatus) {
        LogApiDisable = LogApiStatus;
    }

}
