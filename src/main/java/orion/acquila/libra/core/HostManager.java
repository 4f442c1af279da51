/*
 * Drives a terminal's exchanges with a remote host: each public operation builds a request, then
 * either enqueues a PosApi call or submits a task to the shared executor, and reports to an
 * OperationListener through a callback object constructed with this manager and that listener.
 * Shared state lives in statics: SessionParams.current holds the session data, ApiClient holds the
 * context, token provider and pinning flag, and PelneLinInfo holds the host certificate list.
 * checkValidCertificates registers only certificate files whose signature files verify, and
 * initialize runs it before asking the host for certifications. Two dispatch methods map integer
 * keys to members, and each static accessor after dispatchStatic goes through it. File,
 * preference, class, method and log names are built one character at a time by CharDecoder2 from
 * per-position arithmetic on masks taken from key sources.
 */
package orion.acquila.libra.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.DecodeMath;
import com.pelriren.pelnelin.constants.MtiType;
import com.pelriren.pelnelin.interfaces.UnregisterListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.squareup.moshi.Moshi;

/**
 * Each instance owns its executor and callback wiring, but the constructor also writes
 * process-wide statics (SessionParams.current and the ApiClient context and token provider), so
 * the most recently constructed instance determines them.
 */
public class HostManager {

    /**
     * TaskOwner singleton; it supplies the registration parameters read by isRegistered and is
     * cleared, reset and checked for readiness by clearSession and clearRegistration.
     */
    private final TaskOwner taskOwner;
    private final AppContextHolder listener;
    /**
     * Supplies transformData for certificate hashes, padBlock for key requests and the session key
     * for credentials; it is also installed as the ApiClient token provider.
     */
    private final CertificateRepository repository;
    /**
     * Built over the repository; fetchAcquirerData takes its device and app info from here.
     */
    private final DeviceInfoCollector session;
    private final ZipWriter processor;
    /**
     * Cached pool that runs the background tasks submitted by loadCertificates,
     * verifyCertificates, syncDeviceInfo and checkPOS; each task gets this manager and the
     * caller's listener.
     */
    private ExecutorService executor;

    /**
     * Starts at IDLE, becomes LOAD_CERTIFICATES when verifyCertificates starts and COMPLETE when
     * loadCertificates starts, and can also be set through dispatchStatic; no lock guards it.
     */
    private HostState state = HostState.IDLE;
    /**
     * Starts empty and is only exposed through dispatchStatic; nothing in this class adds to it.
     */
    private List<Object> pending;

    public HostManager(final Context context,
                       final AppContextHolder listener,
                       final CertificateRepository repository) {
        this.listener = listener;
        this.taskOwner = TaskOwner.getInstance();
        this.repository = repository;
        // Loads the stored session during construction. It runs after taskOwner and repository are
        // assigned, and it overwrites whatever session an earlier instance left in the static.
        SessionParams.current = getSessionData();
        this.session = new DeviceInfoCollector(repository);
        this.processor = new ZipWriter(this);
        this.pending = new ArrayList<>();
        // These two ApiClient settings are static, so a later HostManager replaces the context and
        // token provider used by every request.
        ApiClient.setContext(context);
        ApiClient.setTokenProvider(repository);
        this.executor = Executors.newCachedThreadPool();
    }

    // Loads the stored host certificates whose signature files verify; unreadable ones are skipped.
    public void checkValidCertificates() {
        // The same pattern runs four times: build a class name and a method name, call that
        // no-argument method reflectively on the application context, treat the result as a
        // directory, and build a file name inside it. This yields certFile, secondCertFile,
        // certSignatureFile and secondSignatureFile, which the verification step at the end uses.
        try {
            Context context = AppContextHolder.context;
            int key = RandomSource.nextInt1();
            // The expression (~key & C | ~C & key) is key XOR C, here truncated to a short, so the
            // mask can be negative when bit 15 is set.
            short mask = (short) (~key & 0x2e15 | ~0x2e15 & key);
            // The array size caps the name length; a longer name throws
            // ArrayIndexOutOfBoundsException, which the outer catch rethrows unchanged.
            int[] chars = new int[23];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                // Starts the sum at twice the mask, then adds the position without a plus sign:
                // XOR adds without carries and AND shifted left carries, repeated until no carry
                // remains. For example, 6 plus 3 gives 5 with carry 4, then 1 with carry 8, then 9
                // with no carry.
                int sum = mask + mask;
                int index = length;
                while (index != 0) {
                    int partial = sum ^ index;
                    index = (sum & index) << 1;
                    sum = partial;
                }
                // Each character is the decoder offset minus (2 * mask + position), mapped back
                // through the same decoder.
                chars[length] = decoder.mapChar(base - sum);
                length++;
            }
            // The value returned here is used as the target class for the method lookup that
            // follows.
            Class contextClass = a_2.g(chars, 0, length);
            int key2 = ConstantPool.getKey();
            short mask2 = (short) (~key2 & 0x17aa | ~0x17aa & key2);
            int[] chars2 = new int[11];
            CharCursor2 cursor2 = new CharCursor2("");
            int length2 = 0;
            while (cursor2.hasNext()) {
                int code = cursor2.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                // Uses the identity (a & b) + (a | b) == a + b, so offset is mask2 + position; for
                // mask2 5 and position 3 that is 1 + 7 = 8.
                int offset = (mask2 & length2) + (mask2 | length2);
                chars2[length2] = decoder.mapChar((offset & base) + (base | offset));
                // (n | 1) + (n & 1) equals n + 1: for n = 2 it gives 3 + 0 = 3, and for n = 3 it
                // gives 3 + 1 = 4.
                length2 = (length2 | 1) + (length2 & 1);
            }
            // The name and the class from above produce the Method that is invoked with no
            // arguments.
            Method method = a_2.x(chars2, 0, length2, contextClass, null);
            Object result;
            try {
                method.setAccessible(true);
                // Invoked on the application context held in AppContextHolder; setAccessible lets
                // the call pass Java access checks.
                result = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the exception the target
                // method threw, which the outer catch then rethrows.
                throw e.getCause();
            }
            // The result must be a File, or the cast throws ClassCastException; it serves as the
            // parent directory for the first certificate file.
            File directory = (File) result;
            int key3 = MersenneTwister.nextInt();
            String certName = TextDecoder.decode("",
                    (short) (~key3 & 0x70a3 | ~0x70a3 & key3), (short) (MersenneTwister.nextInt() ^ 0x6cf2));
            File certFile = new File(directory, certName);

            Context context2 = AppContextHolder.context;
            int key4 = ConstantPool.getKey();
            // Unlike the other three lookups, this class is loaded directly with Class.forName
            // from a decoded name.
            Class contextClass2 = Class.forName(NameDecoder.decode("",
                    (short) ((~key4 | 0xffffbb29) & (key4 | 0x44d6))));
            int key5 = SecureRng.nextInt3();
            // 0xffffd001 is the complement of 0x2ffe in the low 16 bits, and (~k | ~c) & (k | c)
            // equals k XOR c, so mask3 is key5 XOR 0x2ffe as a short.
            short mask3 = (short) ((~key5 | 0xffffd001) & (key5 | 0x2ffe));
            int key6 = SecureRng.nextInt3();
            short mask4 = (short) (~key6 & 0x38f4 | ~0x38f4 & key6);
            int[] chars3 = new int[11];
            CharCursor2 cursor3 = new CharCursor2("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int code = cursor3.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                // The two carry loops accumulate mask3 + position, then add base and mask4, so the
                // value mapped is base + mask3 + mask4 + position.
                int sum = mask3;
                int index = length3;
                while (index != 0) {
                    int partial = sum ^ index;
                    index = (sum & index) << 1;
                    sum = partial;
                }
                int total = (sum & base) + (sum | base);
                int addend = mask4;
                while (addend != 0) {
                    int partial = total ^ addend;
                    addend = (addend & total) << 1;
                    total = partial;
                }
                chars3[length3] = decoder.mapChar(total);
                length3++;
            }
            Method method2 = a_2.x(chars3, 0, length3, contextClass2, null);
            Object result2;
            try {
                method2.setAccessible(true);
                result2 = method2.invoke(context2, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            File directory2 = (File) result2;
            int key7 = PcgRandom.getInt();
            short mask5 = (short) ((~key7 | 0x3bad) & (key7 | 0xffffc452));
            int[] chars4 = new int[20];
            CharCursor2 cursor4 = new CharCursor2("");
            int length4 = 0;
            while (cursor4.hasNext()) {
                int code = cursor4.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                chars4[length4] = decoder.mapChar(DecodeMath.combine(mask5, mask5, mask5, length4, decoder.offsetOf(code)));
                length4 = (length4 | 1) + (length4 & 1);
            }
            // The second certificate file name is placed in the second reflectively obtained
            // directory.
            String secondCertName = new String(chars4, 0, length4);
            File secondCertFile = new File(directory2, secondCertName);

            Context context3 = AppContextHolder.context;
            short mask6 = (short) (MersenneTwister.nextInt() ^ 0x24f6);
            short factor = (short) (MersenneTwister.nextInt() ^ 0x3d6e);
            int[] chars5 = new int[23];
            CharCursor2 cursor5 = new CharCursor2("");
            int length5 = 0;
            while (cursor5.hasNext()) {
                int code = cursor5.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                short[] table = ReceiverRegistrar.keyTable;
                // The shared table is indexed cyclically by position; with a table of 4 entries,
                // position 5 would use entry 1.
                short tableValue = table[length5 % table.length];
                // Adding mask6 to itself through the carry loop leaves sum equal to 2 * mask6.
                int addend = mask6;
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // The loop adds position * factor to the doubled mask, so total = 2 * mask6 +
                // position * factor.
                int product = length5 * factor;
                int total;
                while (true) {
                    total = sum;
                    if (product == 0) {
                        break;
                    }
                    sum = total ^ product;
                    product = (total & product) << 1;
                }
                // The table entry is XORed with total, base is added, and the decoder maps the
                // result.
                chars5[length5] = decoder.mapChar((~tableValue & total | ~total & tableValue) + base);
                length5++;
            }
            Class contextClass3 = a_2.g(chars5, 0, length5);
            int key8 = SecureRng.nextInt3();
            short mask7 = (short) ((~key8 | 0xffffb514) & (key8 | 0x4aeb));
            int key9 = SecureRng.nextInt3();
            short factor2 = (short) ((~key9 | 0xffffc9a9) & (key9 | 0x3656));
            int[] chars6 = new int[11];
            CharCursor2 cursor6 = new CharCursor2("");
            int length6 = 0;
            while (cursor6.hasNext()) {
                int code = cursor6.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                short[] table = ReceiverRegistrar.keyTable;
                // XOR binds more loosely than * and +, so this subtracts table ^ (position *
                // factor2 + mask7) from base.
                chars6[length6] = decoder.mapChar(base - (table[length6 % table.length] ^ length6 * factor2 + mask7));
                int one = 1;
                // Adds one to length6 with the carry loop: from 3, the steps give 2 with carry 2,
                // then 0 with carry 4, then 4 with no carry.
                while (one != 0) {
                    int partial = length6 ^ one;
                    one = (length6 & one) << 1;
                    length6 = partial;
                }
            }
            Method method3 = a_2.x(chars6, 0, length6, contextClass3, null);
            Object result3;
            try {
                method3.setAccessible(true);
                result3 = method3.invoke(context3, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            File directory3 = (File) result3;
            int key10 = RandomSource.nextInt1();
            short mask8 = (short) ((~key10 | 0xffffc021) & (key10 | 0x3fde));
            int key11 = RandomSource.nextInt1();
            short factor3 = (short) ((~key11 | 0xffffd453) & (key11 | 0x2bac));
            int[] chars7 = new int[25];
            CharCursor2 cursor7 = new CharCursor2("");
            int length7 = 0;
            while (cursor7.hasNext()) {
                int code = cursor7.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                int product = length7 * factor3;
                // Subtracts (position * factor3) XOR mask8 from the offset for each character of
                // the signature file name.
                chars7[length7] = decoder.mapChar(base - (~product & mask8 | ~mask8 & product));
                length7++;
            }
            String signatureName = new String(chars7, 0, length7);
            File certSignatureFile = new File(directory3, signatureName);

            Context context4 = AppContextHolder.context;
            int key12 = RandomSource.nextInt1();
            short mask9 = (short) (~key12 & 0x335 | ~0x335 & key12);
            int[] chars8 = new int[23];
            CharCursor2 cursor8 = new CharCursor2("");
            int length8 = 0;
            while (cursor8.hasNext()) {
                int code = cursor8.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                short[] table = ReceiverRegistrar.keyTable;
                short tableValue = table[length8 % table.length];
                // The two carry loops give sum = 2 * mask9 + position, which is XORed with the
                // cyclic table entry before base is added.
                int addend = mask9;
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                int index = length8;
                while (index != 0) {
                    int partial = sum ^ index;
                    index = (index & sum) << 1;
                    sum = partial;
                }
                chars8[length8] = decoder.mapChar((tableValue ^ sum) + base);
                int one = 1;
                while (one != 0) {
                    int partial = length8 ^ one;
                    one = (length8 & one) << 1;
                    length8 = partial;
                }
            }
            Class contextClass4 = a_2.g(chars8, 0, length8);
            short mask10 = (short) (KeyTable.getKeyInt() ^ 0x3f3c);
            int[] chars9 = new int[11];
            CharCursor2 cursor9 = new CharCursor2("");
            int length9 = 0;
            while (cursor9.hasNext()) {
                int code = cursor9.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                // Here each character is the offset minus (mask10 XOR position).
                chars9[length9] = decoder.mapChar(decoder.offsetOf(code) - (mask10 ^ length9));
                length9 = (length9 | 1) + (length9 & 1);
            }
            Method method4 = a_2.x(chars9, 0, length9, contextClass4, null);
            Object result4;
            try {
                method4.setAccessible(true);
                result4 = method4.invoke(context4, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            File directory4 = (File) result4;
            int key13 = MersenneTwister.nextInt();
            int key14 = MersenneTwister.nextInt();
            String secondSignatureName = TextCipher.decode("",
                    (short) (~key13 & 0x7668 | ~0x7668 & key13),
                    (short) (~key14 & 0x1d68 | ~0x1d68 & key14));
            File secondSignatureFile = new File(directory4, secondSignatureName);
            // When certFile or secondSignatureFile exists, the host certificate list is replaced
            // by an empty list before verification; when neither exists, the list is left as it
            // was.
            if (certFile.exists() || secondSignatureFile.exists()) {
                PelneLinInfo.setHostCertificateList(new ArrayList());
            }
            Context context5 = AppContextHolder.context;
            // One decryptor, bound to the application context, handles both signature files.
            KeyDecryptor decryptor = new KeyDecryptor(context5);
            try {
                // A certificate counts as valid when its signature file decrypts to bytes that,
                // read as hex text, match case-insensitively the lowercase hex of the repository
                // transform of the certificate bytes.
                if (certFile.exists() && CodecUtil.hexToText(CodecUtil.bytesToHexLower(decryptor.decrypt(CertificateBytes.read(CertificateFileInput.open(certSignatureFile)))))
                        .equalsIgnoreCase(CodecUtil.bytesToHexLower(this.repository.transformData(CertificateBytes.read(CertificateFileInput.open(certFile)), true, false)))) {
                    // The certificate file is read again here and handed over as a fresh in-memory
                    // stream.
                    byte[] certificate = CertificateBytes.read(CertificateFileInput.open(certFile));
                    PelneLinInfo.setHostCertificate(new ByteArrayInputStream(certificate));
                }
                // The second pair follows the same rule but shares the same try block, so an
                // exception on the first pair also skips this one.
                if (secondCertFile.exists() && CodecUtil.hexToText(CodecUtil.bytesToHexLower(decryptor.decrypt(CertificateBytes.read(CertificateFileInput.open(secondSignatureFile)))))
                        .equalsIgnoreCase(CodecUtil.bytesToHexLower(this.repository.transformData(CertificateBytes.read(CertificateFileInput.open(secondCertFile)), true, false)))) {
                    byte[] certificate = CertificateBytes.read(CertificateFileInput.open(secondCertFile));
                    PelneLinInfo.setHostCertificate(new ByteArrayInputStream(certificate));
                }
            } catch (Exception e) {
                // a certificate that cannot be read or verified is left out
            }
        } catch (Throwable t) {
            // Any failure in the name building or reflective calls propagates to the caller
            // unchanged, even a checked exception, through the undeclared rethrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Registration is taken as present only when the task owner returns parameters whose offset
     * and counter are both non-zero.
     */
    private boolean isRegistered() {
        boolean flag = true;
        try {
            DataBlock keyInfo = this.taskOwner.getParams();
            if (keyInfo == null || keyInfo.getOffset() == 0L || keyInfo.getCounter() == 0L) {
                flag = false;
            }
        } catch (Exception ex) {
            // A failure while reading the parameters is logged and counts as not registered rather
            // than propagating.
            flag = false;
            PelneLinLogger.logStackTrace(ex, false);
        }
        return flag;
    }

    public ZipWriter getTaskProcessor() {
        return this.processor;
    }

    public void unregister(UnregisterListener unregisterListener) {
        // Only after the session and registration are cleared does the preference flag get reset
        // and success reported; otherwise the listener receives error E112 and preferences stay
        // untouched.
        if (this.clearRegistration()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context);
            SharedPreferences.Editor editor = preferences.edit();
            int key = KeyState.getKey();
            // (~k | c) & (k | ~c) is the complement of k XOR c, so this mask is key XNOR 0x372e
            // truncated to a short.
            short mask = (short) ((~key | 0x372e) & (key | 0xffffc8d1));
            int key2 = KeyState.getKey();
            short shift = (short) ((~key2 | 0x73b5) & (key2 | 0xffff8c4a));
            int[] chars = new int[16];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int base = decoder.offsetOf(code);
                // The carry loop leaves sum = mask + position; the two values passed next also add
                // up to sum + base, by the (a & b) + (a | b) identity.
                int sum = mask;
                int index = length;
                while (index != 0) {
                    int partial = sum ^ index;
                    index = (index & sum) << 1;
                    sum = partial;
                }
                chars[length] = a_2.A(sum & base, base | sum, shift, decoder);
                length = (length | 1) + (length & 1);
            }
            // commit writes synchronously before the listener is told; its boolean result is not
            // checked.
            editor.putBoolean(new String(chars, 0, length), false);
            editor.commit();
            unregisterListener.onUnregisterSuccess();
        } else {
            PelneLinError error = new PelneLinError();
            error.setErrorCode(InternalErrorCodes.E112);
            unregisterListener.onUnregisterError(error);
        }
    }

    public void loadHostCertificates(final OperationListener operationListener) {
        try {
            // The integrity check result reaches the listener through ApiRequestHandler; only
            // failures thrown while starting the request are reported here as E100.
            IntegrityTokenManager.getInstance().requestIntegrityCheck(new ApiRequestHandler(HostManager.this, operationListener));
        } catch (Throwable t) {
            PelneLinLogger.logStackTrace(t, false);
            operationListener.onError(InternalErrorCodes.E100, t.getLocalizedMessage());
        }
    }

    public void initialize(final OperationListener operationListener) {
        Throwable error;
        AppInfo request;
        Context context;
        try {
            // Refreshes the host certificate list from disk before the certification request goes
            // out.
            checkValidCertificates();
            // The condition holds when the pinning flag disagrees with session presence, so
            // pinning is turned on once a session exists and off when it does not, and
            // clearRetrofit runs only when the flag actually changes.
            if (ApiClient.isPinningEnabled() == (getSessionData() == null)) {
                ApiClient.setPinningEnabled(getSessionData() != null);
                ApiClient.clearRetrofit();
            }
            // The request carries the acquirer id from PelneLinInfo; a failure in this block is
            // reported as E100 and ends the call.
            request = new AppInfo();
            request.setAcquirerId(PelneLinInfo.getAcquirerId());
            context = AppContextHolder.context;
        } catch (Throwable t) {
            error = t;
            PelneLinLogger.logStackTrace(error, false);
            PelneLinLogger.logStackTrace(error, false);
            operationListener.onError(InternalErrorCodes.E100, error.getLocalizedMessage());
            return;
        }
        int key = KeyTable.getKeyInt();
        short mask = (short) ((~key | 0xffffa21a) & (key | 0x5de5));
        int[] chars = new int[23];
        CharCursor2 cursor = new CharCursor2("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int base = decoder.offsetOf(code);
            int addend = mask;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int index = length;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            // The value mapped is base + 2 * mask + position, with the (a & b) + (a | b) identity
            // providing the final addition.
            chars[length] = decoder.mapChar((sum & base) + (base | sum));
            length = (length | 1) + (length & 1);
        }
        String className = new String(chars, 0, length);
        Class contextClass;
        try {
            // Failing to load the class is reported to the listener as E100 instead of
            // propagating.
            contextClass = Class.forName(className);
        } catch (Throwable t) {
            error = t;
            PelneLinLogger.logStackTrace(error, false);
            PelneLinLogger.logStackTrace(error, false);
            operationListener.onError(InternalErrorCodes.E100, error.getLocalizedMessage());
            return;
        }
        int key2 = SecureRng.nextInt3();
        short mask2 = (short) ((~key2 | 0xffffe225) & (key2 | 0x1dda));
        int[] chars2 = new int[14];
        CharCursor2 cursor2 = new CharCursor2("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            int base = decoder.offsetOf(code);
            // step starts at three times mask2 and the loop adds the position, so each character
            // is base - (3 * mask2 + position).
            int step = mask2 + mask2 + mask2;
            int index = length2;
            while (index != 0) {
                int partial = step ^ index;
                index = (step & index) << 1;
                step = partial;
            }
            chars2[length2] = decoder.mapChar(base - step);
            int one = 1;
            while (one != 0) {
                int partial = length2 ^ one;
                one = (length2 & one) << 1;
                length2 = partial;
            }
        }
        String methodName = new String(chars2, 0, length2);
        try {
            // getMethod finds only public methods, including inherited ones; null means no
            // parameter types.
            Method method = contextClass.getMethod(methodName, null);
            Object value;
            try {
                method.setAccessible(true);
                value = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The string returned by the reflective call is stored with setPackageName, and the
            // app version is taken from DeviceState.
            request.setPackageName((String) value);
            request.setVersion(DeviceState.getInstance().getAppVersion());
            // Success and failure of the certification request arrive asynchronously through
            // ResponseCallback3; any throwable raised before enqueueing lands in the shared error
            // path below.
            PosApi.getCertifications2(request).enqueue(new ResponseCallback3(HostManager.this, operationListener));
            return;
        } catch (Throwable t) {
            error = t;
        }
        PelneLinLogger.logStackTrace(error, false);
        PelneLinLogger.logStackTrace(error, false);
        operationListener.onError(InternalErrorCodes.E100, error.getLocalizedMessage());
    }

    // Routes an encoded key to the static member it stands for.
    public static Object dispatchStatic(int i, Object... objArr) {
        Object obj = null;
        // Java's % keeps the sign of the dividend, so a negative key yields a remainder no case
        // matches and the method returns null.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 22:
                // Cases 22 to 33 read one instance field or the static session; only 27 and 29
                // write, and both return the value they stored.
                obj = ((HostManager) objArr[0]).isRegistered();
                break;
            case 23:
                obj = ((HostManager) objArr[0]).pending;
                break;
            case 24:
                obj = ((HostManager) objArr[0]).session;
                break;
            case 25:
                obj = ((HostManager) objArr[0]).taskOwner;
                break;
            case 26:
                obj = SessionParams.current;
                break;
            case 27: {
                SessionData sessionData = (SessionData) objArr[0];
                obj = sessionData;
                SessionParams.current = sessionData;
                break;
            }
            case 28:
                obj = ((HostManager) objArr[0]).state;
                break;
            case 29: {
                HostManager hostManager = (HostManager) objArr[0];
                HostState state = (HostState) objArr[1];
                obj = state;
                hostManager.state = state;
                break;
            }
            case 30:
                obj = ((HostManager) objArr[0]).processor;
                break;
            case 31:
                obj = ((HostManager) objArr[0]).executor;
                break;
            case 32:
                obj = ((HostManager) objArr[0]).repository;
                break;
            case 33:
                obj = ((HostManager) objArr[0]).listener;
                break;
            // Delegates to loadSessionData with reload false while holding the class lock; the
            // lock is re-entrant, so the nested synchronized call does not block.
            case 35:
                synchronized (HostManager.class) {
                    obj = loadSessionData(false);
                }
                break;
            // Reads a Boolean from the first argument; passing null or a non-Boolean throws while
            // unboxing, before the lock is taken.
            case 36: {
                boolean reload = (Boolean) objArr[0];
                synchronized (HostManager.class) {
                    try {
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecoderC.decode("", (short) (KeyTable.getKeyInt() ^ 0x1d4d)));
                        SessionData current = SessionParams.current;
                        String description;
                        if (current == null) {
                            int key = ConstantPool.getKey();
                            short mask = (short) ((~key | 0xffffe33d) & (key | 0x1cc2));
                            int[] chars = new int[4];
                            CharCursor2 cursor = new CharCursor2("");
                            int length = 0;
                            while (cursor.hasNext()) {
                                int code = cursor.readChar();
                                CharDecoder2 decoder = CharDecoder2.forCode(code);
                                chars[length] = decoder.mapChar(decoder.offsetOf(code) - (~length & mask | ~mask & length));
                                int one = 1;
                                while (one != 0) {
                                    int partial = length ^ one;
                                    one = (length & one) << 1;
                                    length = partial;
                                }
                            }
                            description = new String(chars, 0, length);
                        } else {
                            // The session is logged by its hash code, not its contents; when there
                            // is no session, a decoded placeholder is logged instead.
                            description = String.valueOf(current.hashCode());
                        }
                        PelneLinLogger.d(builder.append(description).toString());
                        StringBuilder reloadBuilder = new StringBuilder();
                        int key = ConstantPool.getKey();
                        short mask = (short) (~key & 0x3d80 | ~0x3d80 & key);
                        int key2 = ConstantPool.getKey();
                        short factor = (short) (~key2 & 0x2fff | ~0x2fff & key2);
                        int[] chars = new int[11];
                        CharCursor2 cursor = new CharCursor2("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            CharDecoder2 decoder = CharDecoder2.forCode(code);
                            int base = decoder.offsetOf(code);
                            int product = length * factor;
                            // (~m | ~p) & (p | m) equals m XOR p, so offset is mask XOR (position
                            // * factor) and the character is offset + base.
                            int offset = (~mask | ~product) & (product | mask);
                            chars[length] = decoder.mapChar((offset & base) + (offset | base));
                            length = (length | 1) + (length & 1);
                        }
                        PelneLinLogger.d(reloadBuilder.append(new String(chars, 0, length)).append(reload).toString());
                        // Storage is read only when no session is cached or a reload is requested;
                        // otherwise the cached session is returned as it stands.
                        if (SessionParams.current == null || reload) {
                            int key3 = KeyTable.getKeyInt();
                            short mask3 = (short) ((~key3 | 0xffff901d) & (key3 | 0x6fe2));
                            int[] chars3 = new int[32];
                            CharCursor2 cursor3 = new CharCursor2("");
                            int length3 = 0;
                            while (cursor3.hasNext()) {
                                int code = cursor3.readChar();
                                CharDecoder2 decoder = CharDecoder2.forCode(code);
                                int base = decoder.offsetOf(code);
                                int index = length3;
                                int sum = mask3;
                                while (index != 0) {
                                    int partial = sum ^ index;
                                    index = (index & sum) << 1;
                                    sum = partial;
                                }
                                chars3[length3] = decoder.mapChar(base - sum);
                                int one = 1;
                                while (one != 0) {
                                    int partial = length3 ^ one;
                                    one = (length3 & one) << 1;
                                    length3 = partial;
                                }
                            }
                            PelneLinLogger.d(new String(chars3, 0, length3));
                            // Replaces the cached session with whatever the task owner holds,
                            // which can be null.
                            SessionParams.current = TaskOwner.getInstance().getProfileData();
                        }
                        StringBuilder resultBuilder = new StringBuilder();
                        int key3 = SecureRng.nextInt3();
                        short mask3 = (short) (~key3 & 0x757b | ~0x757b & key3);
                        int[] chars3 = new int[32];
                        CharCursor2 cursor3 = new CharCursor2("");
                        int length3 = 0;
                        while (cursor3.hasNext()) {
                            int code = cursor3.readChar();
                            CharDecoder2 decoder = CharDecoder2.forCode(code);
                            int base = decoder.offsetOf(code);
                            short[] table = ReceiverRegistrar.keyTable;
                            short tableValue = table[length3 % table.length];
                            int index = length3;
                            int sum = mask3;
                            while (index != 0) {
                                int partial = sum ^ index;
                                index = (index & sum) << 1;
                                sum = partial;
                            }
                            // Each character subtracts the cyclic table entry XOR (mask3 +
                            // position) from base.
                            chars3[length3] = decoder.mapChar(base - (~tableValue & sum | ~sum & tableValue));
                            length3 = (length3 | 1) + (length3 & 1);
                        }
                        StringBuilder resultLine = resultBuilder.append(new String(chars3, 0, length3));
                        SessionData updated = SessionParams.current;
                        String updatedDescription;
                        if (updated == null) {
                            int key4 = SecureRng.nextInt3();
                            short mask4 = (short) (~key4 & 0x671c | ~0x671c & key4);
                            short shift4 = (short) (SecureRng.nextInt3() ^ 0x6c37);
                            int[] chars4 = new int[4];
                            CharCursor2 cursor4 = new CharCursor2("");
                            int length4 = 0;
                            while (cursor4.hasNext()) {
                                int code = cursor4.readChar();
                                CharDecoder2 decoder = CharDecoder2.forCode(code);
                                int base = decoder.offsetOf(code);
                                int index = length4;
                                int sum = mask4;
                                while (index != 0) {
                                    int partial = sum ^ index;
                                    index = (index & sum) << 1;
                                    sum = partial;
                                }
                                chars4[length4] = decoder.mapChar(base - sum - shift4);
                                int one = 1;
                                while (one != 0) {
                                    int partial = length4 ^ one;
                                    one = (length4 & one) << 1;
                                    length4 = partial;
                                }
                            }
                            updatedDescription = new String(chars4, 0, length4);
                        } else {
                            updatedDescription = String.valueOf(updated.hashCode());
                        }
                        PelneLinLogger.d(resultLine.append(updatedDescription).toString());
                        // Returns the session as it stands after the optional reload.
                        obj = SessionParams.current;
                    } catch (Exception e) {
                        StringBuilder errorBuilder = new StringBuilder();
                        int key = MersenneTwister.nextInt();
                        short mask = (short) (~key & 0xb60 | ~0xb60 & key);
                        int key2 = MersenneTwister.nextInt();
                        short shift = (short) ((~key2 | 0xffff91da) & (key2 | 0x6e25));
                        int[] chars = new int[27];
                        CharCursor2 cursor = new CharCursor2("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            CharDecoder2 decoder = CharDecoder2.forCode(code);
                            int base = decoder.offsetOf(code);
                            int index = length;
                            int sum = mask;
                            while (index != 0) {
                                int partial = sum ^ index;
                                index = (index & sum) << 1;
                                sum = partial;
                            }
                            chars[length] = decoder.mapChar(sum + base - shift);
                            int one = 1;
                            while (one != 0) {
                                int partial = length ^ one;
                                one = (length & one) << 1;
                                length = partial;
                            }
                        }
                        // On any exception, the decoded message and the exception text are logged
                        // and null is returned; SessionParams.current keeps its earlier value when
                        // the failure comes before the reload assignment.
                        PelneLinLogger.d(errorBuilder.append(new String(chars, 0, length)).append(e.getMessage()).toString());
                        PelneLinLogger.logStackTrace(e, false);
                        obj = null;
                    }
                }
                break;
            }
            // The cached session changes only after the task owner reports a successful save; a
            // failed save clears it to null, and this case returns null either way.
            case 37: {
                SessionData sessionData = (SessionData) objArr[0];
                if (TaskOwner.getInstance().saveProfileData(sessionData)) {
                    SessionParams.current = sessionData;
                    break;
                }
                SessionParams.current = null;
                break;
            }
            default:
                return null;
        }
        return obj;
    }

    public static SessionData getCurrentSession() {
        // Each static accessor here passes a fixed key and casts the dispatcher's result to its
        // declared return type, so the key must land on a case that yields that type or null.
        return (SessionData) dispatchStatic(116591);
    }

    public static AppContextHolder listenerOf(HostManager hostManager) {
        return (AppContextHolder) dispatchStatic(120279, hostManager);
    }

    public static void saveSession(SessionData sessionData) {
        dispatchStatic(68749, sessionData);
    }

    public static HostState setStateOf(HostManager hostManager, HostState state) {
        return (HostState) dispatchStatic(31931, hostManager, state);
    }

    public static DeviceInfoCollector sessionOf(HostManager hostManager) {
        return (DeviceInfoCollector) dispatchStatic(25791, hostManager);
    }

    public static SessionData setCurrentSession(SessionData sessionData) {
        return (SessionData) dispatchStatic(79782, sessionData);
    }

    public static TaskOwner taskOwnerOf(HostManager hostManager) {
        return (TaskOwner) dispatchStatic(57694, hostManager);
    }

    public static ExecutorService executorOf(HostManager hostManager) {
        return (ExecutorService) dispatchStatic(87148, hostManager);
    }

    public static List pendingOf(HostManager hostManager) {
        return (List) dispatchStatic(83459, hostManager);
    }

    public static HostState stateOf(HostManager hostManager) {
        return (HostState) dispatchStatic(65059, hostManager);
    }

    public static boolean isRegisteredOf(HostManager hostManager) {
        // Unboxing a null result, such as one from the default branch, throws NullPointerException
        // here.
        return (Boolean) dispatchStatic(101863, hostManager);
    }

    /**
     * Holds the class lock, which cases 35 and 36 take as well, so session loads are serialized
     * across threads.
     */
    public static synchronized SessionData loadSessionData(boolean reload) {
        return (SessionData) dispatchStatic(94515, reload);
    }

    public static CertificateRepository repositoryOf(HostManager hostManager) {
        return (CertificateRepository) dispatchStatic(119051, hostManager);
    }

    public static synchronized SessionData getSessionData() {
        return (SessionData) dispatchStatic(33164);
    }

    public static ZipWriter processorOf(HostManager hostManager) {
        return (ZipWriter) dispatchStatic(111687, hostManager);
    }

    public void loadCertificates(DeviceConfigResponse config, final OperationListener operationListener) {

        // The state moves to COMPLETE before any check, even when the method returns early.
        HostManager.this.state = HostState.COMPLETE;
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context);
        int key = SecureRng.nextInt3();
        short mask = (short) (~key & 0x1949 | ~0x1949 & key);
        int[] chars = new int[13];
        CharCursor2 cursor = new CharCursor2("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(code);
            // The two values passed first add up to mask + position, by the (a & b) + (a | b)
            // identity.
            chars[length] = a_2.w(mask & length, mask | length, decoder.offsetOf(code), decoder);
            length = (length | 1) + (length & 1);
        }
        // A missing preference reads as -1, meaning no custom UI version has been saved.
        int savedVersion = prefs.getInt(new String(chars, 0, length), -1);
        // The task is skipped when there is no config, the index is zero or negative, or a saved
        // value is at least the index. With a saved value of 3, index 3 succeeds immediately and
        // index 4 submits the task; with nothing saved, index 1 submits it.
        if (config == null || config.getCustomUIIndex() <= 0 || (savedVersion != -1 && config.getCustomUIIndex() <= savedVersion)) {
            operationListener.onSuccess2(null);
            return;
        }
        // The task runs on the executor, so this method returns before the custom UI work
        // finishes.
        HostManager.this.executor.submit(new EnqueueTask(HostManager.this, operationListener));
    }


    public void verifyCertificates(final DeviceConfigResponse config, final OperationListener operationListener, boolean forceAllCerts) {

        // The state is set before the early-return checks, so it reads LOAD_CERTIFICATES even when
        // nothing needs updating.
        HostManager.this.state = HostState.LOAD_CERTIFICATES;
        ArrayList<String> certHashes = new ArrayList<>();
        // Unless all certificates are forced, a missing or empty expected-hash list counts as
        // success; past this check, config and its hash list are non-null whenever forceAllCerts
        // is false.
        if (!forceAllCerts && (config == null || config.getCertificationHashes() == null || config.getCertificationHashes().isEmpty())) {
            operationListener.onSuccess2(null);
            return;
        }
        for (InputStream certStream : PelneLinInfo.getHostCertificateList()) {
            try {
                // Each stored certificate is hashed as the upper-cased hex of the repository
                // transform, which makes the comparison below case-insensitive.
                String hash = CodecUtil.bytesToHexLower(HostManager.this.repository.transformData(CodecUtil.readStreamBytes(certStream), true, false)).toUpperCase();
                certHashes.add(hash);
            } catch (IOException | HaltException e) {
                // A stream that fails to read or transform reports E100 to the listener, and the
                // loop then continues with the next stream.
                operationListener.onError(InternalErrorCodes.E100, e.getMessage());
            }
        }
        // When forceAllCerts is true, the comparison is skipped and the update task is always
        // submitted.
        if (!forceAllCerts) {
            boolean allCertificatesPresent = true;
            for (String expectedHash : config.getCertificationHashes()) {
                // For example, expected hashes [ab12] against stored [AB12, CD34] are all present,
                // so success is reported; any absent hash stops the loop and leads to the update
                // task.
                if (!certHashes.contains(expectedHash.toUpperCase())) {
                    allCertificatesPresent = false;
                    break;
                }
            }
            if (allCertificatesPresent) {
                operationListener.onSuccess2(null);
                return;
            }
        }
        HostManager.this.executor.submit(new CertificateUpdateTask(HostManager.this, operationListener));
    }

    public <T> void reportEvent(final T eventData, String eventType, final OperationListener operationListener) {
        int key = RandomSource.nextInt1();
        // The decoded label is passed as the device id and eventType as the session id, and the
        // empty amount string selects the request form without a type.
        sendPayload(eventData, LabelDecoder.decode("", (short) ((~key | 0xffffe26c) & (key | 0x1d93))), eventType, "", operationListener);
    }

    public void reportFailure(final OperationListener operationListener) {
        try {
            String serialNumber = DeviceState.getInstance().getSerialNumber();
            SecureRequestQueue keyStore = SecureRequestQueue.getInstance();
            // The next queued value is padded by the repository and sent as hex together with the
            // serial number; any throwable is reported as E100.
            String encryptedData = CodecUtil.bytesToHex(HostManager.this.repository.padBlock(keyStore.processNext()));
            PosApi.getKeys(serialNumber, encryptedData)
                    .enqueue(new ResponseCallback6(HostManager.this, operationListener));
        } catch (Throwable t) {
            PelneLinLogger.logStackTrace(t, false);
            operationListener.onError(InternalErrorCodes.E100, t.getLocalizedMessage());
        }
    }

    public void requestCredentials(final OperationListener operationListener) {
        // Sends the credentials request with no payload, so TerminalInfo receives only the session
        // key.
        sendCredentials(null, operationListener);
    }

    public void sendCredentials(String encodedPayload, final OperationListener operationListener) {
        try {
            // The session key E from the repository is sent as hex; a missing session surfaces as
            // a throwable and is reported as E100.
            String keyHex = CodecUtil.bytesToHex(HostManager.this.repository.getSession().getKeyE());
            PosApi.getParameters2(new TerminalInfo(keyHex, encodedPayload))
                    .enqueue(new ResponseCallback4(HostManager.this, operationListener));
        } catch (Throwable t) {
            PelneLinLogger.logStackTrace(t, false);
            operationListener.onError(InternalErrorCodes.E100, t.getLocalizedMessage());
        }
    }

    public void sendReceipt(String transactionId, String receiptData, final OperationListener operationListener) {
        try {
            TransactionMessage request = new TransactionMessage();
            // transactionId is stored with setMti, the receipt type value with setTransactionMti,
            // and receiptData with setTransactionId; both strings also go to ResultCallback.
            request.setMti(transactionId);
            request.setTransactionMti(MtiType.Receipt.getValue());
            request.setTransactionId(receiptData);
            PosApi.getReceipt2(request)
                    .enqueue(new ResultCallback(HostManager.this, operationListener, transactionId, receiptData));
        } catch (final Throwable throwable) {
            PelneLinLogger.logStackTrace(throwable, false);
            operationListener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
        }
    }

    public <E> void sendPayload(final E transactionData, final String deviceId, final String sessionId, final String amountString, final OperationListener operationListener) {
        String requestObj;
        StringBuilder builder;
        try {
            // Non-string data is serialized to JSON with a Moshi adapter for its runtime class,
            // while a String is sent as is; null data fails on getClass and is reported as E100.
            if (!(transactionData instanceof String)) {
                requestObj = new Moshi.Builder().build().adapter((java.lang.reflect.Type) transactionData.getClass()).toJson(transactionData);
            } else {
                requestObj = (String) transactionData;
            }
            builder = new StringBuilder();
        } catch (final Throwable throwable) {
            PelneLinLogger.logStackTrace(throwable, false);
            operationListener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
            return;
        }
        int key = SecureRng.nextInt3();
        short offset = (short) ((~key | 0xffffa19b) & (key | 0x5e64));
        int key2 = SecureRng.nextInt3();
        short shift = (short) (~key2 & 0x2ef1 | ~0x2ef1 & key2);
        int[] chars = new int[17];
        CharCursor2 cursor = new CharCursor2("");
        int i = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(ch);
            // The loop builds the log prefix; the carry loop after it advances i by one.
            chars[i] = a_2.y(offset, i, decoder.offsetOf(ch), shift, decoder);
            int carry = 1;
            while (carry != 0) {
                int next = i ^ carry;
                carry = (carry & i) << 1;
                i = next;
            }
        }
        String prefix = new String(chars, 0, i);
        try {
            // Logs the prefix followed by the full request body at info level, then sends the
            // typed request only when amountString is non-null and non-empty, otherwise the plain
            // one.
            PelneLinLogger.i(builder.append(prefix).append(requestObj).toString());
            (amountString != null && !amountString.isEmpty()
                    ? PosApi.sendCustomRequestWithType(requestObj, deviceId, sessionId, amountString)
                    : PosApi.sendCustomRequest2(requestObj, deviceId, sessionId))
                    .enqueue(new ServerResponseCallback(HostManager.this, operationListener, transactionData, sessionId));
        } catch (final Throwable throwable) {
            PelneLinLogger.logStackTrace(throwable, false);
            operationListener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
        }
    }


    public void syncDeviceInfo(final OperationListener operationListener) {
        // Runs on the executor, so this returns at once and the listener hears from
        // DeviceInfoReporter.
        HostManager.this.executor.submit(new DeviceInfoReporter(HostManager.this, operationListener));
    }

    // Asks the host for this terminal's config (ProfileUploadTask: PosApi.checkPOS2), then checks certificates and custom UI.
    public void checkPOS(final OperationListener operationListener) {
        HostManager.this.executor.submit(new ProfileUploadTask(HostManager.this, operationListener));
    }

    public void fetchKeys(String terminalId, String merchantId, final OperationListener operationListener) {
        TerminalConfig5 request = new TerminalConfig5();
        request.setTerminalId(terminalId);
        request.setMerchantId(merchantId);
        // Unlike the other request methods, this one has no catch, so a failure while building or
        // enqueueing propagates to the caller instead of reaching the listener.
        PosApi.sendManuelSettlement2(request)
                .enqueue(new SettleCallback(HostManager.this, operationListener, terminalId, merchantId));
    }

    public boolean clearSession() {
        boolean cleared = true;
        try {
            // The static session and key cache are reset before the task owner is touched, so an
            // exception from clear or reset leaves the statics already empty and returns false.
            SessionParams.current = null;
            KeyCache.counter = 0L;
            KeyCache.data = new byte[0];
            this.taskOwner.clear();
            this.taskOwner.reset();
        } catch (Exception e) {
            cleared = false;
            PelneLinLogger.logStackTrace(e, false);
        }
        return cleared;
    }

    public boolean clearRegistration() {
        boolean cleared = false;
        try {
            boolean sessionCleared = this.clearSession();

            // isReady is consulted only when clearing succeeded, thanks to short-circuit
            // evaluation; an exception logs and returns false.
            cleared = sessionCleared && this.taskOwner.isReady();
        } catch (Exception ex) {
            PelneLinLogger.logStackTrace(ex, false);
        }
        return cleared;
    }

    public void fetchAcquirerData(final OperationListener operationListener) {
        try {
            DeviceInfo5 request = new DeviceInfo5();
            // Device and app info both come from the collector, and both objects are also handed
            // to the callback together with the listener.
            DeviceInfo3 deviceInfo = HostManager.this.session.getDeviceInfo();
            VersionInfo appInfo = HostManager.this.session.buildAppInfo();

            request.setSdkVersion(deviceInfo.getOsFmBuild());
            request.setUiVersion(deviceInfo.getDeviceUniqueId());
            request.setOsFmBuild(deviceInfo.getModel());
            request.setUiName(appInfo.getUiName());
            request.setSdkVersion(deviceInfo.getOsFmBuild());
            request.setOsVersion(appInfo.getOsVersion());
            request.setSerialNumber(appInfo.getUiVersion());

            PosApi.updateDevice2(request)
                    .enqueue(new ResponseCallback(HostManager.this, deviceInfo, appInfo, operationListener));
        } catch (final Throwable throwable) {
            PelneLinLogger.logStackTrace(throwable, false);
            operationListener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
        }
    }

    public AppContextHolder getContext() {
        return this.listener;
    }

    public DeviceInfoCollector getSession() {
        return this.session;
    }

    // Routes an encoded key to the instance member it stands for.
    public Object dispatch(int key, Object... args) {
        // Uses the same key reduction as dispatchStatic; keys 1 to 20 and 34 reach instance
        // members, so a negative key or an unmatched remainder returns null.
        switch (key % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                initialize((OperationListener) args[0]);
                return null;
            case 2:
                syncDeviceInfo((OperationListener) args[0]);
                return null;
            case 3:
                checkValidCertificates();
                return null;
            case 4:
                loadHostCertificates((OperationListener) args[0]);
                return null;
            case 5:
                loadCertificates((DeviceConfigResponse) args[0], (OperationListener) args[1]);
                return null;
            case 6:
                reportFailure((OperationListener) args[0]);
                return null;
            case 7:
                requestCredentials((OperationListener) args[0]);
                return null;
            case 8:
                sendCredentials((String) args[0], (OperationListener) args[1]);
                return null;
            case 9:
                sendReceipt((String) args[0], (String) args[1], (OperationListener) args[2]);
                return null;
            case 10:
                verifyCertificates((DeviceConfigResponse) args[0], (OperationListener) args[1], (Boolean) args[2]);
                return null;
            case 11:
                // Cases 11 to 13 return fields directly, and the boolean results of clearSession,
                // clearRegistration and isRegistered are returned boxed.
                return this.session;
            case 12:
                return this.processor;
            case 13:
                return this.listener;
            case 14:
                return clearSession();
            case 15:
                reportEvent(args[0], (String) args[1], (OperationListener) args[2]);
                return null;
            case 16:
                sendPayload(args[0], (String) args[1], (String) args[2], (String) args[3], (OperationListener) args[4]);
                return null;
            case 17:
                fetchKeys((String) args[0], (String) args[1], (OperationListener) args[2]);
                return null;
            case 18:
                unregister((UnregisterListener) args[0]);
                return null;
            case 19:
                return clearRegistration();
            case 20:
                fetchAcquirerData((OperationListener) args[0]);
                return null;
            case 34:
                return isRegistered();
            default:
                return null;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates untouched; the
        // method never returns normally, and its return type only lets callers write throw at the
        // call site.
        throw (T) thrown;
    }

}
