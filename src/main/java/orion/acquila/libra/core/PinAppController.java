/*
 * Links a payment SDK to an external PIN entry app through PelneLinPinManager. The constructor
 * picks the display whose ID matches PelneLinInfo, reads the screen orientation from the resources
 * configuration, takes a snapshot of the debug flag and sets up file logging. getInstance caches
 * one controller and rebuilds it through reset when the debug flag or the orientation has changed
 * since it was built. Work that talks to the PIN app runs on a cached thread pool: several entry
 * points first block until a ServiceStopTask finishes and then queue their own task.
 * initializePinManager must run before pinManager is used, and dispatch plus the static accessors
 * let other code reach the private methods and fields.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Moshi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.log.FileLogger;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;
import com.pelnelin.pin.sdk.OrientationType;
import com.pelnelin.pin.sdk.PelneLinPinManager;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ════════════════════════════════════════════════════════════════
 * PIN App → PELNELIN iletişim katmanı
 *
 * Sorumluluklar:
 *   - PIN App servisini init/destroy eder
 *   - PIN App'in kurulu olduğunu ve sürümünü kontrol eder
 *   - Pin yakalama akışını yönetir
 *   - Ekran / oryantasyon tespiti yapar
 *   - Pin App arka plan sonlandırma işlemini yönetir
 * ════════════════════════════════════════════════════════════════
 */

public class PinAppController {
    /**
     * Created only on the first successful pass of initializePinManager, so it is null until
     * isReady or initializePinManager has been called on this controller.
     */
    private PelneLinPinManager pinManager;
    /**
     * Defaults to portrait. It is replaced only when the configuration reports landscape, and it
     * is passed to PelneLinPinManager.init, so a rotation takes effect only after getInstance
     * rebuilds the controller.
     */
    private OrientationType orientation = OrientationType.Portrait;
    /**
     * Stays 0 unless one of the system displays has the ID from PelneLinInfo.getDisplayID(). It is
     * passed as the display argument to PelneLinPinManager.init.
     */
    private int displayId = 0;
    /**
     * Set only by attachCallback, to a CallbackRelay around the listener. startSession and
     * sendRequest report E121 through it, so attachCallback must have run before their failure
     * paths can report.
     */
    private PaymentCallback callback;
    /**
     * Cached pool: idle threads are reused and new ones are created on demand. Tasks queued
     * without waiting on their Future may therefore run at the same time as tasks submitted later.
     */
    private final ExecutorService executor;
    /**
     * Last value produced by generateRandom, in the range 1 to 100. It is 0 until generateRandom
     * has been called.
     */
    private int randomValue = 0;
    /**
     * Starts as a fresh zero-length array. Nothing in this class reassigns it, and it is read
     * through getSessionKey.
     */
    private byte[] sessionKey = createEmptyKey();
    /**
     * Starts as a fresh zero-length array. Nothing in this class reassigns it, and it is read
     * through getSessionIv.
     */
    private byte[] sessionIv = createEmptyIv();
    /**
     * Filled either by the constructor from PelneLinInfo when the package name matches a built
     * constant, or by isPinAppAvailable from the installed package's versionName. postRequest
     * sends whatever value it holds at that moment.
     */
    private String pinAppVersion = "";
    /**
     * Snapshot of AppContextHolder.isDebug() taken at construction. getInstance compares it with
     * the live value to decide whether to rebuild the controller.
     */
    private boolean debugEnabled;
    /**
     * Makes PelneLinPinManager.init run once per controller. A controller built after reset starts
     * with false, so the next use initializes the manager again.
     */
    private boolean initialized = false;

    /**
     * Declared to throw Throwable because every reflective call below unwraps
     * InvocationTargetException and throws the underlying cause directly. Callers go through
     * getInstance, which rethrows it unchecked.
     */
    public PinAppController() throws Throwable {
        Context context = AppContextHolder.context;
        // Argument for the reflective call made further down. It is decoded with a key derived
        // from a random integer.
        String serviceName = StringDecoder0.decode("", (short) (SecureRandomUtil.nextInt() ^ 0x24f8));
        int maskSeed = MaskProvider.getValue();
        // The form (~m | C) & (m | ~C) keeps a bit only where m and C agree, so it equals ~(m ^ C)
        // cut to a short. The same XNOR identity appears wherever a constant is paired with its
        // 16-bit complement, as 0x54d1 is with 0xffffab2e.
        short classKey = (short) ((~maskSeed | 0x54d1) & (maskSeed | 0xffffab2e));
        int maskSeed2 = MaskProvider.getValue();
        short classShift = (short) ((~maskSeed2 | 0x7ece) & (maskSeed2 | 0xffff8131));
        int[] classChars = new int[23];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        // Builds a class name one code point at a time. Each code point is turned into an offset
        // by its Strategy, shifted by a key that depends on its position, and mapped back into a
        // character.
        while (classCursor.hasNext()) {
            int code = classCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Base for this character, before the offset is added: the key plus the character's
            // index.
            int sum = classKey + classLength;
            // XOR gives the sum without carries, and AND shifted left gives the carries, so the
            // loop adds offset to sum. For example, sum 5 and offset 3 pass through (6, 2), then
            // (4, 4), then (0, 8), and end at 8.
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            // The stored character is classKey + index + offset + classShift, mapped back by the
            // same Strategy that produced the offset.
            classChars[classLength] = strategy.mapChar(sum + classShift);
            classLength++;
        }
        // The result is used below as the class on which the named public method is looked up.
        Class contextClass = a_2.g(classChars, 0, classLength);
        // The parameter key is a plain XOR of a provider value with a constant, with no XNOR step.
        short paramKey = (short) (ReceiverRegistrar5.getValue() ^ 0xb6a);
        int[] paramChars = new int[16];
        StringCursor paramCursor = new StringCursor("");
        int paramLength = 0;
        while (paramCursor.hasNext()) {
            int code = paramCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // doubled is 2k. (d & k) + (d | k) equals d + k, so tripled is 3k; with k = 1 that
            // gives (2 & 1) + (2 | 1) = 0 + 3 = 3. Adding the index in the same way gives sum = 3k
            // + index.
            int doubled = paramKey + paramKey;
            int tripled = (doubled & paramKey) + (doubled | paramKey);
            int sum = (tripled & paramLength) + (tripled | paramLength);
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            paramChars[paramLength] = strategy.mapChar(sum);
            // (i | 1) + (i & 1) equals i + 1. For i = 2 that is 3 + 0 = 3, and for i = 3 it is 3 +
            // 1 = 4.
            paramLength = (paramLength | 1) + (paramLength & 1);
        }
        // A single parameter type, so the lookup below matches a one-argument method, which
        // receives serviceName.
        Class[] parameterTypes = {a_2.g(paramChars, 0, paramLength)};
        Object[] arguments = {serviceName};
        // Two separate reads from the provider, one for the key and one for the per-index step.
        short methodKey = (short) (RandomSource2.getValue() ^ 0x7317);
        short methodStep = (short) (RandomSource2.getValue() ^ 0x7b21);
        int[] methodChars = new int[16];
        StringCursor methodCursor = new StringCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int code = methodCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short[] table = KeyTable.values;
            // The table entry cycles with the index modulo the table length, so names longer than
            // the table reuse its entries in order.
            short tableKey = table[methodLength % table.length];
            // The carry loop adds methodKey to itself, which leaves doubledKey equal to 2 *
            // methodKey.
            int carry = methodKey;
            int doubledKey = carry;
            while (carry != 0) {
                int partial = doubledKey ^ carry;
                carry = (doubledKey & carry) << 1;
                doubledKey = partial;
            }
            int step = methodLength * methodStep;
            // In Java, + binds tighter than & and ^, so this is tableKey ^ ((d & s) + (d | s)),
            // which is tableKey ^ (2 * methodKey + index * methodStep).
            int mixed = tableKey ^ (doubledKey & step) + (doubledKey | step);
            // Adds the Strategy offset to the mixed key, using the same carry-add loop.
            while (offset != 0) {
                int partial = mixed ^ offset;
                offset = (mixed & offset) << 1;
                mixed = partial;
            }
            methodChars[methodLength] = strategy.mapChar(mixed);
            methodLength++;
        }
        // getMethod finds only public methods, including inherited ones. A name that does not
        // resolve throws NoSuchMethodException out of the constructor.
        Method getServiceMethod = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
        Object displayService;
        try {
            // The catch below unwraps InvocationTargetException, so callers see the exception the
            // target method itself threw.
            getServiceMethod.setAccessible(true);
            displayService = getServiceMethod.invoke(context, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast shows that the reflective call returns a DisplayManager. getDisplays returns
        // every display the system currently reports.
        Display[] displays = ((DisplayManager) displayService).getDisplays();
        // The pool is created only after the display query succeeds, so a reflective failure above
        // leaves no thread pool behind.
        executor = Executors.newCachedThreadPool();
        // Every display is printed to System.out with a label and its ID. Only a display matching
        // the configured ID is selected.
        for (Display display : displays) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            int labelSeed = SaltProvider.getValue();
            // (~s & C) | (~C & s) is s ^ C, so both label values are plain XORs of a salt with a
            // constant.
            short labelKey = (short) (~labelSeed & 0x4708 | ~0x4708 & labelSeed);
            int labelSeed2 = SaltProvider.getValue();
            short labelStep = (short) (~labelSeed2 & 0x2501 | ~0x2501 & labelSeed2);
            int[] labelChars = new int[13];
            StringCursor labelCursor = new StringCursor("");
            int labelLength = 0;
            while (labelCursor.hasNext()) {
                int code = labelCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                short[] table = KeyTable.values;
                short tableKey = table[labelLength % table.length];
                // sum starts at index * labelStep, and the carry loop below adds labelKey to it.
                int sum = labelLength * labelStep;
                int carry = labelKey;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                // (t | s) & (~t | ~s) is t ^ s, so the character is offset - (tableKey ^ (index *
                // step + key)).
                labelChars[labelLength] = strategy.mapChar(offset - ((tableKey | sum) & (~tableKey | ~sum)));
                // Adds 1 to labelLength with the carry loop. Starting from 3, the steps are (2,
                // carry 2), then (0, carry 4), then 4 with no carry left.
                int increment = 1;
                while (increment != 0) {
                    int partial = labelLength ^ increment;
                    increment = (increment & labelLength) << 1;
                    labelLength = partial;
                }
            }
            printStream.println(sb.append(new String(labelChars, 0, labelLength)).append(display.getDisplayId()).toString());
            // Display IDs are compared exactly. If no display matches, displayId keeps its initial
            // 0 and PelneLinPinManager.init receives 0.
            if (display.getDisplayId() == PelneLinInfo.getDisplayID()) {
                this.displayId = display.getDisplayId();
                PrintStream printStream2 = System.out;
                StringBuilder sb2 = new StringBuilder();
                int selectedSeed = OffsetProvider.getValue();
                // (~s & ~C) | (C & s) keeps the bits where s and C agree, which is ~(s ^ C).
                short selectedKey = (short) (~selectedSeed & ~0x6018 | 0x6018 & selectedSeed);
                int selectedSeed2 = OffsetProvider.getValue();
                short selectedStep = (short) ((~selectedSeed2 | 0x62b3) & (selectedSeed2 | 0xffff9d4c));
                int[] selectedChars = new int[21];
                StringCursor selectedCursor = new StringCursor("");
                int selectedLength = 0;
                while (selectedCursor.hasNext()) {
                    int code = selectedCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    int step = selectedLength * selectedStep;
                    // (~step & key) | (~key & step) is step ^ key, so each character is offset -
                    // ((index * step) ^ key).
                    selectedChars[selectedLength] = strategy.mapChar(offset - (~step & selectedKey | ~selectedKey & step));
                    selectedLength = (selectedLength | 1) + (selectedLength & 1);
                }
                printStream2.println(sb2.append(new String(selectedChars, 0, selectedLength)).append(display.getDisplayId()).toString());
            }
        }
        // The log path is passed on only when it is non-null and non-blank; otherwise
        // PelneLinPinManager keeps its own setting.
        if (PelneLinInfo.getFileLogPath() != null && !PelneLinInfo.getFileLogPath().equals("")) {
            PelneLinPinManager.setFilePath(PelneLinInfo.getFileLogPath());
        }
        // The name ID has equals called on it directly, so getFileNameId must not return null when
        // file logging is on. The final name is the ID, a decoded separator and FileLogger's
        // date-time string.
        if (PelneLinInfo.isFileLoggingEnabled() && !PelneLinInfo.getFileNameId().equals("")) {
            String fileNameId = PelneLinInfo.getFileNameId();
            int separatorSeed = SaltProvider.getValue();
            PelneLinPinManager.setFileNameId(fileNameId + StringDecoder5.decode("", (short) ((~separatorSeed | 0xffffb6db) & (separatorSeed | 0x4924))) + FileLogger.getDateTime());
        }
        // A second reflective call follows, this time with no arguments. Its result is cast to
        // Resources to read the configuration.
        Context resourcesContext = AppContextHolder.context;
        int ownerSeed = SaltProvider.getValue();
        short ownerKey = (short) ((~ownerSeed | 0xfffff9ae) & (ownerSeed | 0x651));
        int[] ownerChars = new int[23];
        StringCursor ownerCursor = new StringCursor("");
        int ownerLength = 0;
        while (ownerCursor.hasNext()) {
            int code = ownerCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            // (k | i) & (~k | ~i) is k ^ i, so each character is offset - (ownerKey ^ index).
            ownerChars[ownerLength] = strategy.mapChar(strategy.offsetOf(code) - ((ownerKey | ownerLength) & (~ownerKey | ~ownerLength)));
            int increment = 1;
            while (increment != 0) {
                int partial = ownerLength ^ increment;
                increment = (ownerLength & increment) << 1;
                ownerLength = partial;
            }
        }
        // The result is used as the class that declares the no-argument getter invoked on the
        // context.
        Class resourcesOwner = a_2.g(ownerChars, 0, ownerLength);
        int getterSeed = ReceiverRegistrar5.getValue();
        // XNOR again: 0xfffff625 is the 16-bit complement of 0x9da.
        short getterMask = (short) ((~getterSeed | 0xfffff625) & (getterSeed | 0x9da));
        int getterSeed2 = ReceiverRegistrar5.getValue();
        short getterStep = (short) (~getterSeed2 & 0x4cf4 | ~0x4cf4 & getterSeed2);
        int[] getterChars = new int[12];
        StringCursor getterCursor = new StringCursor("");
        int getterLength = 0;
        while (getterCursor.hasNext()) {
            int code = getterCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Multiplication binds before ^, so mask is (index * step) ^ getterMask.
            int mask = getterLength * getterStep ^ getterMask;
            // (m & o) + (o | m) equals m + o, so the character is offset + mask.
            getterChars[getterLength] = strategy.mapChar((mask & offset) + (offset | mask));
            getterLength++;
        }
        // The returned Method is made accessible and invoked on the context with no arguments.
        Method getResourcesMethod = a_2.x(getterChars, 0, getterLength, resourcesOwner, null);
        Object resources;
        try {
            getResourcesMethod.setAccessible(true);
            resources = getResourcesMethod.invoke(resourcesContext, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Configuration orientation 2 is landscape. Portrait and undefined both map to Portrait.
        this.orientation = ((Resources) resources).getConfiguration().orientation == 2 ? OrientationType.Landscape : OrientationType.Portrait;
        // Taken after the reflective steps, so a failure above leaves no partly built controller
        // in ControllerHolder.
        this.debugEnabled = AppContextHolder.isDebug();
        // Must not be null, because equals is called on it below.
        String pinAppPackageName = PelneLinInfo.getPinAppPackageName();
        int packageSeed = NumberSource.getValue();
        // XNOR of the seed with 0x7c, because 0xffffff83 is its complement.
        short packageKey = (short) ((~packageSeed | 0xffffff83) & (packageSeed | 0x7c));
        int[] packageChars = new int[11];
        StringCursor packageCursor = new StringCursor("");
        int packageLength = 0;
        while (packageCursor.hasNext()) {
            int code = packageCursor.nextChar();
            Strategy strategy = Strategy.forCode(code);
            packageChars[packageLength] = a_2.w(packageKey, packageLength, strategy.offsetOf(code), strategy);
            packageLength++;
        }
        // The version is preset here only for one specific package name and only when the
        // configured version is non-empty. In all other cases it waits for isPinAppAvailable.
        if (pinAppPackageName.equals(new String(packageChars, 0, packageLength)) && PelneLinInfo.getPinAppVersion() != null && !PelneLinInfo.getPinAppVersion().isEmpty()) {
            this.pinAppVersion = PelneLinInfo.getPinAppVersion();
        }
    }

    /**
     * Returns the shared controller and builds it on first use. Every call re-reads the
     * orientation and the debug flag; if either differs from the cached snapshot, reset discards
     * and rebuilds the instance. The rebuilt controller takes fresh snapshots, so the nested
     * getInstance call made by reset does not trigger another reset unless the values change again
     * in between.
     */
    public static synchronized PinAppController getInstance() {
        try {
            synchronized (PinAppController.class) {
                // The null check and the assignment both run under the class lock, so concurrent
                // first calls build only one controller.
                if (ControllerHolder.instance == null) {
                    ControllerHolder.instance = new PinAppController();
                }
                // The orientation is read again on every call, because the cached controller holds
                // only the value from its own construction.
                Context context = AppContextHolder.context;
                // Plain XOR key; the shift below uses the (~s & C) | (~C & s) form, which is also
                // an XOR.
                short classKey = (short) (NumberSource.getValue() ^ 0x2168);
                int numberSeed = NumberSource.getValue();
                short classShift = (short) (~numberSeed & 0x1a64 | ~0x1a64 & numberSeed);
                int[] classChars = new int[23];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // The two carry loops add the index and then the offset to classKey, so the
                    // character is classKey + index + offset + classShift.
                    int carry = classLength;
                    int sum = classKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    while (offset != 0) {
                        int partial = sum ^ offset;
                        offset = (offset & sum) << 1;
                        sum = partial;
                    }
                    classChars[classLength] = strategy.mapChar(sum + classShift);
                    classLength++;
                }
                // This lookup resolves the class by name through Class.forName directly.
                Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
                int saltSeed = SaltProvider.getValue();
                short methodKey = (short) (~saltSeed & 0x4c1d | ~0x4c1d & saltSeed);
                int[] methodChars = new int[12];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // sum starts at 2 * methodKey, and the carry loop adds methodKey once more,
                    // giving 3 * methodKey.
                    int sum = methodKey + methodKey;
                    int carry = methodKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    // (a & b) + (a | b) is a + b, so mask is 3 * methodKey + index, and the next
                    // line adds the offset the same way.
                    int mask = (sum & methodLength) + (sum | methodLength);
                    methodChars[methodLength] = strategy.mapChar((mask & offset) + (offset | mask));
                    methodLength++;
                }
                // Public no-argument method; its result is cast to Resources below.
                Method getResourcesMethod = contextClass.getMethod(new String(methodChars, 0, methodLength), null);
                Object resources;
                try {
                    getResourcesMethod.setAccessible(true);
                    resources = getResourcesMethod.invoke(context, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Same landscape test as in the constructor, so the comparison below treats both
                // values alike.
                OrientationType orientationType = ((Resources) resources).getConfiguration().orientation == 2 ? OrientationType.Landscape : OrientationType.Portrait;
                // A rebuild happens when either snapshot is out of date. reset runs while this
                // thread holds the class lock, and Java locks are reentrant, so the nested
                // getInstance does not block.
                if (ControllerHolder.instance.debugEnabled != AppContextHolder.isDebug() || ControllerHolder.instance.orientation != orientationType) {
                    ControllerHolder.instance.reset();
                }
                // Read after a possible reset, so the caller receives the rebuilt controller
                // rather than the discarded one.
                return ControllerHolder.instance;
            }
        } catch (Throwable t) {
            // rethrow throws t itself, so checked exceptions from construction or reflection leave
            // this method unwrapped.
            throw rethrow(t);
        }
    }

    /**
     * Logs the current initialized flag. On the first call it creates pinManager and initializes
     * PelneLinPinManager with a reflectively obtained Context and the configured language,
     * timeout, package name, orientation, debug flag and display; later calls only log a message.
     */
    private void initializePinManager() {
        try {
            StringBuilder stateBuilder = new StringBuilder();
            // The XOR constant is wider than 16 bits, and the cast keeps only its low 16 bits.
            short stateKey = (short) (MaskProvider.getValue() ^ 0xffffb839);
            int[] stateChars = new int[61];
            StringCursor stateCursor = new StringCursor("");
            int stateLength = 0;
            while (stateCursor.hasNext()) {
                int code = stateCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                short[] table = KeyTable.values;
                short tableKey = table[stateLength % table.length];
                // mask is stateKey + index, and the character is offset - (mask ^ tableKey).
                int mask = stateKey + stateLength;
                stateChars[stateLength] = strategy.mapChar(offset - (~mask & tableKey | ~tableKey & mask));
                stateLength++;
            }
            a_2.s(stateChars, 0, stateLength, stateBuilder);
            // The flag's value is appended to the decoded text, so the log line shows whether init
            // had already run.
            PelneLinLogger.d(stateBuilder.append(initialized).toString());

            // This branch runs only while the flag is false, so init happens at most once per
            // controller when it succeeds.
            if (!initialized) {
                short createKey = (short) (SecureRandomUtil.nextInt() ^ 0x29c2);
                int createSeed = SecureRandomUtil.nextInt();
                // XNOR with 0x46d2, because 0xffffb92d is its complement.
                short createShift = (short) ((~createSeed | 0xffffb92d) & (createSeed | 0x46d2));
                int[] createChars = new int[44];
                StringCursor createCursor = new StringCursor("");
                int createLength = 0;
                while (createCursor.hasNext()) {
                    int code = createCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // The carry loop gives sum = createKey + index.
                    int sum = createKey;
                    int carry = createLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // The offset, the summed key, the shift and the strategy together produce each
                    // character.
                    createChars[createLength] = a_2.d(offset, sum, createShift, strategy);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = createLength ^ increment;
                        increment = (createLength & increment) << 1;
                        createLength = partial;
                    }
                }
                PelneLinLogger.d(new String(createChars, 0, createLength));
                // The instance is stored for isReadyForExecution, but init is called on the class
                // itself.
                pinManager = new PelneLinPinManager();
                Context context = AppContextHolder.context;
                int classSeed = SaltProvider.getValue();
                // XNOR of a salt with 0x5fc7; the shift on the next line is a plain XOR.
                short classKey = (short) ((~classSeed | 0xffffa038) & (classSeed | 0x5fc7));
                short classShift = (short) (SaltProvider.getValue() ^ 0x610b);
                int[] classChars = new int[23];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // (k & i) + (k | i) is k + i, and the loop adds the offset, so the character
                    // is classKey + index + offset - classShift.
                    int sum = (classKey & classLength) + (classKey | classLength);
                    while (offset != 0) {
                        int partial = sum ^ offset;
                        offset = (offset & sum) << 1;
                        sum = partial;
                    }
                    // Subtracting the shift here mirrors the addition of the shift in the
                    // constructor's loops.
                    classChars[classLength] = strategy.mapChar(sum - classShift);
                    classLength = (classLength | 1) + (classLength & 1);
                }
                Class loadClass = a_2.g(classChars, 0, classLength);
                int methodSeed = SecureRandomUtil.nextInt();
                // (~s & C) | (~C & s) is s ^ C.
                short methodKey = (short) (~methodSeed & 0x3884 | ~0x3884 & methodSeed);
                int[] methodChars = new int[21];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // doubled is 2 * methodKey.
                    int doubled = methodKey + methodKey;
                    // The AND and OR halves of doubled and the index add up to doubled + index.
                    methodChars[methodLength] = PathIndexUtil.mapSummedOffset(doubled & methodLength, doubled | methodLength, offset, strategy);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = methodLength ^ increment;
                        increment = (methodLength & increment) << 1;
                        methodLength = partial;
                    }
                }
                Method getContextMethod = a_2.x(methodChars, 0, methodLength, loadClass, null);
                Object newInstance;
                try {
                    getContextMethod.setAccessible(true);
                    // The invoked getter's result is cast to Context and passed to init.
                    newInstance = getContextMethod.invoke(context, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Orientation, debug flag and displayId all come from construction time, which is
                // why getInstance rebuilds the controller when they change.
                PelneLinPinManager.init((Context) newInstance, PelneLinInfo.getPinAppLanguage(), PelneLinInfo.getPinAppTimeoutMs(), PelneLinInfo.getPinAppPackageName(), orientation, debugEnabled, displayId);
                // Set only after init returns. If init throws, the flag stays false and the next
                // call tries again.
                initialized = true;
                short doneKey = (short) (SecureRandomUtil.nextInt() ^ 0x2869);
                int[] doneChars = new int[33];
                StringCursor doneCursor = new StringCursor("");
                int doneLength = 0;
                while (doneCursor.hasNext()) {
                    int code = doneCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // sum starts at 2 * doneKey, the first loop adds doneKey, and the loop below
                    // adds the index, giving 3 * doneKey + index.
                    int sum = doneKey + doneKey;
                    int carry = doneKey;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (sum & carry) << 1;
                        sum = partial;
                    }
                    int indexCarry = doneLength;
                    while (indexCarry != 0) {
                        int partial = sum ^ indexCarry;
                        indexCarry = (sum & indexCarry) << 1;
                        sum = partial;
                    }
                    // The character is offset - (3 * doneKey + index).
                    doneChars[doneLength] = strategy.mapChar(offset - sum);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = doneLength ^ increment;
                        increment = (doneLength & increment) << 1;
                        doneLength = partial;
                    }
                }
                PelneLinLogger.d(new String(doneChars, 0, doneLength));
                return;
            }
            // Reached only when the manager was already initialized, so nothing is created and
            // only a message is logged.
            int skipSeed = SaltProvider.getValue();
            short skipKey = (short) (~skipSeed & 0x7a6c | ~0x7a6c & skipSeed);
            int[] skipChars = new int[56];
            StringCursor skipCursor = new StringCursor("");
            int skipLength = 0;
            while (skipCursor.hasNext()) {
                int code = skipCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int doubled = skipKey + skipKey;
                skipChars[skipLength] = a_2.w(doubled & skipLength, doubled | skipLength, offset, strategy);
                int increment = 1;
                while (increment != 0) {
                    int partial = skipLength ^ increment;
                    increment = (skipLength & increment) << 1;
                    skipLength = partial;
                }
            }
            // The message for the already-initialized case, logged in place of a second init.
            PelneLinLogger.d(new String(skipChars, 0, skipLength));
        } catch (Throwable t) {
            // Unchecked rethrow of any failure, including the unwrapped cause of a reflective
            // call.
            throw rethrow(t);
        }
    }

    /**
     * The order matters: the caller blocks until a ServiceStopTask has finished and only then
     * queues CallbackRunner3.
     */
    private void startSession() {
        try {
            // get() blocks until the stop task has finished, so the next task never starts before
            // it.
            executor.submit(new ServiceStopTask(this)).get();
            // The Future is dropped, so failures inside CallbackRunner3 do not reach the catch
            // below.
            executor.submit(new CallbackRunner3(this));
        } catch (ExecutionException | InterruptedException e) {
            // Only the stop task's failure or an interrupted wait reaches here, and both are
            // reported as E121 through the field callback.
            callback.onFailure(InternalErrorCodes.E121, e.getMessage());
        }
    }

    /**
     * When auto-kill is disabled, this method only logs. Otherwise it logs the PIN app package,
     * obtains an ActivityManager by reflection and asks it to kill that package's background
     * processes. Any Exception, including reflective failures and a missing kill permission, is
     * logged with its stack trace instead of being thrown.
     */
    public void PostponeMessageDispatcher() {
        try {
            // The early return keeps the PIN app running when the configuration turns auto-kill
            // off.
            if (!PelneLinInfo.isPinAppAutoKillEnabled()) {
                String tag = getClass().getSimpleName();
                int skipSeed = SaltProvider.getValue();
                // The key is an XOR of a salt, and the shift is a second salt XORed with a
                // constant.
                short skipKey = (short) (~skipSeed & 0x622a | ~0x622a & skipSeed);
                short skipShift = (short) (SaltProvider.getValue() ^ 0x4b52);
                int[] skipChars = new int[21];
                StringCursor skipCursor = new StringCursor("");
                int skipLength = 0;
                while (skipCursor.hasNext()) {
                    int code = skipCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // The carry loop gives sum = skipKey + index.
                    int sum = skipKey;
                    int carry = skipLength;
                    while (carry != 0) {
                        int partial = sum ^ carry;
                        carry = (carry & sum) << 1;
                        sum = partial;
                    }
                    // The character is offset - (skipKey + index) + skipShift, using (a & b) + (a
                    // | b) = a + b.
                    int shifted = offset - sum;
                    skipChars[skipLength] = strategy.mapChar((shifted & skipShift) + (shifted | skipShift));
                    skipLength++;
                }
                PelneLinLogger.d(tag, new String(skipChars, 0, skipLength));
                return;
            }
            // The auto-kill path starts here, and the package name is logged first.
            String tag = getClass().getSimpleName();
            StringBuilder sb = new StringBuilder();
            int prefixSeed = SaltProvider.getValue();
            // Both the key and the shift are salts XORed with constants.
            short prefixKey = (short) (~prefixSeed & 0xcdc | ~0xcdc & prefixSeed);
            int prefixSeed2 = SaltProvider.getValue();
            short prefixShift = (short) (~prefixSeed2 & 0x12ae | ~0x12ae & prefixSeed2);
            int[] prefixChars = new int[15];
            StringCursor prefixCursor = new StringCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int code = prefixCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // (k & i) + (k | i) is k + i, and the loop adds the offset; the shift is then
                // subtracted.
                int sum = (prefixKey & prefixLength) + (prefixKey | prefixLength);
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                prefixChars[prefixLength] = strategy.mapChar(sum - prefixShift);
                prefixLength++;
            }
            String prefix = new String(prefixChars, 0, prefixLength);
            // The decoded prefix is followed by the configured PIN app package name.
            PelneLinLogger.d(tag, sb.append(prefix).append(PelneLinInfo.getPinAppPackageName()).toString());
            Context context = AppContextHolder.context;
            short serviceKey = (short) (SecureRandomUtil.nextInt() ^ 0x247e);
            int[] serviceChars = new int[8];
            StringCursor serviceCursor = new StringCursor("");
            int serviceLength = 0;
            while (serviceCursor.hasNext()) {
                int code = serviceCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // mask is 2 * serviceKey + index, and the character is mask + offset.
                int mask = serviceKey + serviceKey + serviceLength;
                serviceChars[serviceLength] = strategy.mapChar((mask & offset) + (offset | mask));
                int increment = 1;
                while (increment != 0) {
                    int partial = serviceLength ^ increment;
                    increment = (serviceLength & increment) << 1;
                    serviceLength = partial;
                }
            }
            // This name is the only argument of the reflective call below.
            String serviceName = new String(serviceChars, 0, serviceLength);
            short classKey = (short) (ShiftProvider.getValue() ^ 0x56fc);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // (d & k) + (d | k) with d = 2k gives 3k, and the carry loop adds the index.
                int doubled = classKey + classKey;
                int sum = (doubled & classKey) + (doubled | classKey);
                int carry = classLength;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                // The character is offset - (3 * classKey + index), and the index then increases
                // by 1 using (i | 1) + (i & 1).
                classChars[classLength] = strategy.mapChar(offset - sum);
                classLength = (classLength | 1) + (classLength & 1);
            }
            String className = new String(classChars, 0, classLength);
            // Class.forName throws ClassNotFoundException, which the outer catch logs.
            Class loadClass = Class.forName(className);
            int paramSeed = SaltProvider.getValue();
            short paramKey = (short) (~paramSeed & 0x3dd4 | ~0x3dd4 & paramSeed);
            int[] paramChars = new int[16];
            StringCursor paramCursor = new StringCursor("");
            int paramLength = 0;
            while (paramCursor.hasNext()) {
                int code = paramCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // sum starts at 2 * paramKey, and the carry loop adds the index.
                int sum = paramKey + paramKey;
                int carry = paramLength;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                paramChars[paramLength] = strategy.mapChar(offset - sum);
                paramLength = (paramLength | 1) + (paramLength & 1);
            }
            // One parameter type, resolved by name, so the lookup below matches a one-argument
            // public method.
            Class[] parameterTypes = new Class[1];
            String paramClassName = new String(paramChars, 0, paramLength);
            parameterTypes[0] = Class.forName(paramClassName);
            Object[] arguments = new Object[]{serviceName};
            int methodSeed = NumberSource.getValue();
            short methodKey = (short) (~methodSeed & 0x68dd | ~0x68dd & methodSeed);
            int[] methodChars = new int[16];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // The key, the index and the Strategy offset together produce each character of
                // the method name.
                methodChars[methodLength] = PathIndexUtil.mapSummedOffset(methodKey, methodLength, strategy.offsetOf(code), strategy);
                methodLength++;
            }
            String methodName = new String(methodChars, 0, methodLength);
            // Looked up on the resolved class and then invoked on the app context with
            // serviceName.
            Method getServiceMethod = loadClass.getMethod(methodName, parameterTypes);
            Object newInstance;
            try {
                getServiceMethod.setAccessible(true);
                newInstance = getServiceMethod.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                // The cause is rethrown unchecked. If it is an Exception, the outer catch logs it;
                // an Error propagates.
                throw rethrow(e.getCause());
            }
            // The cast shows that the reflective call returns an ActivityManager.
            ActivityManager manager = (ActivityManager) newInstance;
            // A null result skips the kill call without raising an error.
            if (manager != null) {
                // Android requires the KILL_BACKGROUND_PROCESSES permission for this call. Without
                // it a SecurityException is thrown and then logged by the catch below.
                manager.killBackgroundProcesses(PelneLinInfo.getPinAppPackageName());
            }
        } catch (Exception e) {
            // Only Exceptions are caught here, so Errors still propagate to the caller.
            String tag = getClass().getSimpleName();
            short errorKey = (short) (RandomSource2.getValue() ^ 0x18bb);
            int[] errorChars = new int[73];
            StringCursor errorCursor = new StringCursor("");
            int errorLength = 0;
            while (errorCursor.hasNext()) {
                int code = errorCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // mask is errorKey ^ index, and the character is mask + offset.
                int mask = errorKey ^ errorLength;
                errorChars[errorLength] = strategy.mapChar((mask & offset) + (offset | mask));
                int increment = 1;
                while (increment != 0) {
                    int partial = errorLength ^ increment;
                    increment = (errorLength & increment) << 1;
                    errorLength = partial;
                }
            }
            // Logged at error level under the class's simple name, followed by the stack trace.
            PelneLinLogger.e(tag, new String(errorChars, 0, errorLength));
            PelneLinLogger.logStackTrace(e, false);
        }
    }


    /**
     * nextInt(100) returns 0 to 99, so the stored and returned value lies in 1 to 100. A new
     * Random is created on each call.
     */
    private int generateRandom() {
        return randomValue = new Random().nextInt(100) + 1;
    }

    /**
     * Follows the same pattern as startSession: block on the stop task, then queue RkiKeyTask with
     * the merchant keys without waiting for it.
     */
    private void sendRequest(MerchantKeys sessionData) {
        try {
            // Blocking here means RkiKeyTask starts only after the stop task has finished.
            executor.submit(new ServiceStopTask(this)).get();
            executor.submit(new RkiKeyTask(this, sessionData));
        } catch (ExecutionException | InterruptedException e) {
            // Reports through the field callback, so attachCallback must have run earlier.
            callback.onFailure(InternalErrorCodes.E121, e.getMessage());
        }
    }

    /**
     * Sends the client exchange key to PosApi asynchronously, and IqCallback receives the response
     * with this controller.
     */
    private void postRequest(String clientExchangeKey) {
        AppKeyParams appKeyParams = new AppKeyParams();
        appKeyParams.setClientExchangeKey(clientExchangeKey);
        // The fingerprint field is filled with the device serial number from DeviceState.
        appKeyParams.setPkFingerprint(DeviceState.getInstance().getSerialNumber());
        // Sends the cached version, which is empty unless the constructor or isPinAppAvailable has
        // filled it.
        appKeyParams.setPinAppVersion(getPinAppVersion());

        // enqueue returns at once, so this method does not wait for the response.
        PosApi.getPinKeys2(appKeyParams).enqueue(new IqCallback(this));
    }

    /**
     * Builds a device payload and encodes it as bytes. A statically obtained reporter builds a
     * TransactionRecord from fresh TamperFlags; its application part is stamped with
     * PelneLinPinManager's version; Moshi serializes it to JSON; the JSON bytes become lowercase
     * hex, and CodecUtil.textToBytes converts that text to bytes.
     */
    private byte[] readPinBlock() {
        try {
            int classSeed = RandomSource2.getValue();
            short classKey = (short) (~classSeed & 0x5e1d | ~0x5e1d & classSeed);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // mask is classKey + index, and the character is mask + offset.
                int mask = (classKey & classLength) + (classKey | classLength);
                classChars[classLength] = strategy.mapChar((mask & offset) + (offset | mask));
                int increment = 1;
                while (increment != 0) {
                    int partial = classLength ^ increment;
                    increment = (classLength & increment) << 1;
                    classLength = partial;
                }
            }
            // The class on which a static no-argument factory method is looked up.
            Class reporterClass = a_2.g(classChars, 0, classLength);
            int methodSeed = OffsetProvider.getValue();
            // Both values use (~s & ~C) | (C & s), which is ~(s ^ C).
            short methodKey = (short) (~methodSeed & ~0x250 | 0x250 & methodSeed);
            int methodSeed2 = OffsetProvider.getValue();
            short methodShift = (short) (~methodSeed2 & ~0x1f28 | 0x1f28 & methodSeed2);
            int[] methodChars = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                // shifted is offset - (methodKey + index), and the next line adds the shift.
                int shifted = strategy.offsetOf(code) - (methodKey + methodLength);
                methodChars[methodLength] = strategy.mapChar((shifted & methodShift) + (shifted | methodShift));
                // (i | 1) + (i & 1) increments the index by 1.
                methodLength = (methodLength | 1) + (methodLength & 1);
            }
            // The returned Method is invoked with a null receiver, so it must be static.
            Method factoryMethod = a_2.p(methodChars, 0, methodLength, reporterClass, null);
            Object reporter;
            try {
                factoryMethod.setAccessible(true);
                // A null receiver is valid only for a static method; an instance method would
                // throw NullPointerException here.
                reporter = factoryMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The factory's result is cast to DeviceReporter, and its payload is built from newly
            // created tamper flags.
            TransactionRecord request = ((DeviceReporter) reporter).buildPayload(new TamperFlags());
            StringBuilder sb = new StringBuilder();
            short versionKey = (short) (ShiftProvider.getValue() ^ 0x570f);
            int[] versionChars = new int[18];
            StringCursor versionCursor = new StringCursor("");
            int versionLength = 0;
            while (versionCursor.hasNext()) {
                int code = versionCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // (k | i) & (~k | ~i) is k ^ i, and the loop adds the offset.
                int sum = (versionKey | versionLength) & (~versionKey | ~versionLength);
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                versionChars[versionLength] = strategy.mapChar(sum);
                int increment = 1;
                while (increment != 0) {
                    int partial = versionLength ^ increment;
                    increment = (versionLength & increment) << 1;
                    versionLength = partial;
                }
            }
            // The SDK version is logged at info level before it is stamped into the payload.
            PelneLinLogger.i(sb.append(new String(versionChars, 0, versionLength)).append(PelneLinPinManager.getVersion()).toString());
            // getApplication must return a non-null object, or this line throws before any
            // encoding happens.
            request.getApplication().setSdkVersion(PelneLinPinManager.getVersion());
            // getBytes uses the platform default charset, which is UTF-8 on Android. Each byte
            // becomes two lowercase hex digits, so the byte 0x7b becomes the text 7b before
            // textToBytes runs.
            return CodecUtil.textToBytes(CodecUtil.bytesToHexLower(
                    new Moshi.Builder().build().adapter(TransactionRecord.class).toJson(request).getBytes()));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns the cached value without checking again, so call isPinAppAvailable first to refresh
     * it from the installed package.
     */
    public String getPinAppVersion() {
        return pinAppVersion;
    }

    /**
     * Logs a decoded message and then starts an asynchronous transaction with the debug-mode flag
     * set to false.
     */
    public void beginTransaction(PaymentCallback callback) {
        int logSeed = OffsetProvider.getValue();
        int logSeed2 = OffsetProvider.getValue();
        PelneLinLogger.d(StringDecoder1.decode("",
                (short) ((~logSeed | 0x6713) & (logSeed | 0xffff98ec)),
                (short) ((~logSeed2 | 0x29c1) & (logSeed2 | 0xffffd63e))));
        // Returns at once; the work runs as a StreamDecryptTask on the executor.
        processTransaction(callback, false);
    }

    /**
     * Reports whether the PIN app is present and records its version as a side effect. For most
     * package names it scans the installed packages reflectively and takes versionName from a
     * case-insensitive name match. For one built package name it relies instead on a non-empty
     * configured version.
     */
    public boolean isPinAppAvailable() {
        try {
            // Stays false unless one of the two branches below finds a version.
            boolean available = false;
            String pinAppPackageName = PelneLinInfo.getPinAppPackageName();
            int packageSeed = ReceiverRegistrar5.getValue();
            // (~s & C) | (~C & s) is s ^ C, and the step is a plain XOR.
            short packageKey = (short) (~packageSeed & 0xf9 | ~0xf9 & packageSeed);
            short packageStep = (short) (ReceiverRegistrar5.getValue() ^ 0xd5a);
            int[] packageChars = new int[11];
            StringCursor packageCursor = new StringCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int code = packageCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                short[] table = KeyTable.values;
                short tableKey = table[packageLength % table.length];
                // mask is index * step + key, and the character is offset - (mask ^ tableKey).
                int step = packageLength * packageStep;
                int mask = (step & packageKey) + (step | packageKey);
                // XOR written as (~t & m) | (~m & t).
                packageChars[packageLength] = strategy.mapChar(offset - (~tableKey & mask | ~mask & tableKey));
                int increment = 1;
                while (increment != 0) {
                    int partial = packageLength ^ increment;
                    increment = (packageLength & increment) << 1;
                    packageLength = partial;
                }
            }
            // A package name equal to the built constant takes the configured-version branch at
            // the bottom instead of the package scan.
            if (!pinAppPackageName.equals(new String(packageChars, 0, packageLength))) {
                Context context = AppContextHolder.context;
                int contextSeed = RandomSource2.getValue();
                // The class name comes from StringDecoder5 with a key derived from a random value.
                Class contextClass = Class.forName(StringDecoder5.decode("",
                        (short) ((~contextSeed | 0xffff934e) & (contextSeed | 0x6cb1))));
                // Plain XOR key. Each character below is offset - (index ^ getterKey).
                short getterKey = (short) (NumberSource.getValue() ^ 0x62de);
                int[] getterChars = new int[17];
                StringCursor getterCursor = new StringCursor("");
                int getterLength = 0;
                while (getterCursor.hasNext()) {
                    int code = getterCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    // (~i & k) | (~k & i) is i ^ k.
                    getterChars[getterLength] = strategy.mapChar(strategy.offsetOf(code) - (~getterLength & getterKey | ~getterKey & getterLength));
                    getterLength++;
                }
                // The Method is invoked on the context with no arguments, and its result is cast
                // to PackageManager.
                Method getPackageManagerMethod = a_2.x(getterChars, 0, getterLength, contextClass, null);
                Object packageManager;
                try {
                    getPackageManagerMethod.setAccessible(true);
                    packageManager = getPackageManagerMethod.invoke(context, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Reflective receiver for the listing call below.
                PackageManager manager = (PackageManager) packageManager;
                int managerSeed = OffsetProvider.getValue();
                // Both values are XNORs, because each constant is paired with its 16-bit
                // complement.
                short managerKey = (short) ((~managerSeed | 0x6730) & (managerSeed | 0xffff98cf));
                int managerSeed2 = OffsetProvider.getValue();
                short managerStep = (short) (~managerSeed2 & ~0x755 | 0x755 & managerSeed2);
                int[] managerChars = new int[33];
                StringCursor managerCursor = new StringCursor("");
                int managerLength = 0;
                while (managerCursor.hasNext()) {
                    int code = managerCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    // mask is (index * step) ^ managerKey.
                    int step = managerLength * managerStep;
                    int mask = ~step & managerKey | ~managerKey & step;
                    // (m & o) + (o | m) adds mask and offset.
                    managerChars[managerLength] = strategy.mapChar((mask & offset) + (offset | mask));
                    int increment = 1;
                    while (increment != 0) {
                        int partial = managerLength ^ increment;
                        increment = (managerLength & increment) << 1;
                        managerLength = partial;
                    }
                }
                // The class on which the one-int-argument listing method is looked up.
                Class managerClass = a_2.g(managerChars, 0, managerLength);
                // Exactly one int parameter, so the lookup matches an overload that takes a single
                // int.
                Class[] parameterTypes = {int.class};
                // The int argument is autoboxed; Method.invoke unboxes it again to match the int
                // parameter.
                Object[] arguments = {0};
                short listKey = (short) (SecureRandomUtil.nextInt() ^ 0x57c4);
                int[] listChars = new int[20];
                StringCursor listCursor = new StringCursor("");
                int listLength = 0;
                while (listCursor.hasNext()) {
                    int code = listCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    listChars[listLength] = a_2.w(listKey, listLength, strategy.offsetOf(code), strategy);
                    int increment = 1;
                    while (increment != 0) {
                        int partial = listLength ^ increment;
                        increment = (listLength & increment) << 1;
                        listLength = partial;
                    }
                }
                // Looked up on managerClass and invoked on the PackageManager instance.
                Method listMethod = managerClass.getMethod(new String(listChars, 0, listLength), parameterTypes);
                Object installed;
                try {
                    listMethod.setAccessible(true);
                    installed = listMethod.invoke(manager, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The result is treated as a List whose elements are cast to PackageInfo in the
                // loop.
                List packages = (List) installed;
                String tag = getClass().getSimpleName();
                StringBuilder sb = new StringBuilder();
                short messageKey = (short) (ReceiverRegistrar5.getValue() ^ 0x4d1e);
                int[] messageChars = new int[23];
                StringCursor messageCursor = new StringCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int code = messageCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    short[] table = KeyTable.values;
                    short tableKey = table[messageLength % table.length];
                    // mask is messageKey + index, and the character is offset - (mask ^ tableKey).
                    int mask = messageKey + messageLength;
                    // The same decoded message is reused below as the prefix of the not-found log
                    // line.
                    messageChars[messageLength] = strategy.mapChar(offset - (~tableKey & mask | ~mask & tableKey));
                    messageLength++;
                }
                String message = new String(messageChars, 0, messageLength);
                PelneLinLogger.i(tag, sb.append(message).append(PelneLinInfo.getPinAppPackageName()).toString());
                // Linear scan over every returned package.
                Iterator iterator = packages.iterator();
                while (iterator.hasNext()) {
                    PackageInfo info = (PackageInfo) iterator.next();
                    // The match ignores case, and the break keeps the first match.
                    if (PelneLinInfo.getPinAppPackageName().equalsIgnoreCase(info.packageName)) {
                        // Overwrites any version set earlier with the installed package's
                        // versionName.
                        pinAppVersion = info.versionName;
                        available = true;
                        break;
                    }
                }
                // Reached only when the scan found no matching package, so pinAppVersion keeps its
                // earlier value.
                if (!available) {
                    String notFoundTag = getClass().getSimpleName();
                    // A builder is started from the earlier message, and the package name is
                    // appended.
                    StringBuilder notFoundBuilder = b_2.u(message).append(PelneLinInfo.getPinAppPackageName());
                    int notFoundSeed = SecureRandomUtil.nextInt();
                    int notFoundSeed2 = SecureRandomUtil.nextInt();
                    // A decoded suffix is added to mark the not-found case in the log.
                    PelneLinLogger.i(notFoundTag, notFoundBuilder.append(MessageDecoder.decode("",
                            (short) (~notFoundSeed & 0xeb8 | ~0xeb8 & notFoundSeed),
                            (short) ((~notFoundSeed2 | 0xfffff299) & (notFoundSeed2 | 0xd66)))).toString());
                }
            } else {
                String tag = getClass().getSimpleName();
                StringBuilder sb = new StringBuilder();
                // The key is an XNOR with 0x2c0b; the step uses (~s & ~C) | (C & s), which is also
                // an XNOR.
                int bundledSeed = MaskProvider.getValue();
                short bundledKey = (short) ((~bundledSeed | 0x2c0b) & (bundledSeed | 0xffffd3f4));
                int bundledSeed2 = MaskProvider.getValue();
                short bundledStep = (short) (~bundledSeed2 & ~0x2e4 | 0x2e4 & bundledSeed2);
                int[] bundledChars = new int[69];
                StringCursor bundledCursor = new StringCursor("");
                int bundledLength = 0;
                while (bundledCursor.hasNext()) {
                    int code = bundledCursor.nextChar();
                    Strategy strategy = Strategy.forCode(code);
                    // Multiplication binds before ^, so the character is offset - ((index * step)
                    // ^ key).
                    bundledChars[bundledLength] = strategy.mapChar(strategy.offsetOf(code) - (bundledLength * bundledStep ^ bundledKey));
                    // (i | 1) + (i & 1) increments the index by 1.
                    bundledLength = (bundledLength | 1) + (bundledLength & 1);
                }
                PelneLinLogger.i(tag, sb.append(new String(bundledChars, 0, bundledLength))
                        .append(PelneLinInfo.getPinAppPackageName()).toString());
                // No scan is made in this branch: availability depends only on the configured
                // version being non-null and non-empty.
                if (PelneLinInfo.getPinAppVersion() != null && !PelneLinInfo.getPinAppVersion().isEmpty()) {
                    pinAppVersion = PelneLinInfo.getPinAppVersion();
                    available = true;
                }
            }
            // Errors raised during the reflective steps do not produce false; they are rethrown by
            // the catch below.
            return available;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Ensures the manager exists before asking whether it can execute. Because of the initialized
     * flag, repeated calls only log.
     */
    public boolean isReady() {
        initializePinManager();
        // Safe to dereference only because initializePinManager either assigned pinManager or
        // threw.
        return pinManager.isReadyForExecution();
    }

    /**
     * Each call returns a new zero-length array, so the key and IV fields never share one array.
     */
    public static byte[] createEmptyKey() {
        return new byte[]{};
    }

    /**
     * Each call returns a new zero-length array, independent of createEmptyKey's.
     */
    public static byte[] createEmptyIv() {
        return new byte[]{};
    }

    /**
     * Queues StreamDecryptTask without waiting. Its Future is dropped, so exceptions inside the
     * task are not reported here.
     */
    public void processTransaction(PaymentCallback callback, boolean isDebugMode) {
        executor.submit(new StreamDecryptTask(this,callback,isDebugMode));
    }

    /**
     * The order matters: the relay is stored in the field before startSession runs, because
     * startSession reports its failures through that field.
     */
    public void attachCallback(OperationListener listener) {
        // Every call replaces the previous relay, so only the latest listener receives callbacks
        // from later tasks.
        this.callback = new CallbackRelay(this,listener);

        // Blocks until the stop task has finished, then queues CallbackRunner3.
        startSession();

    }

    /**
     * Blocks on a ServiceStopTask, then queues PinRequestTask with the listener, currency and card
     * number.
     */
    public void submitPayment(long cardNumber, CurrencyCode currency, OperationListener callback) {
        try {
        // The calling thread waits here for the stop task to finish.
        executor.submit(new ServiceStopTask(this)).get();
        // The Future of PinRequestTask is dropped, so its own errors are not caught below.
        executor.submit(new PinRequestTask(this,callback,currency,cardNumber));
        } catch (ExecutionException | InterruptedException e) {
            // Uses the listener parameter, which hides the callback field, and the code E122,
            // unlike the E121 used by startSession and sendRequest.
            callback.onError(InternalErrorCodes.E122, e.getMessage());
        }
    }

    /**
     * Clears the cached instance, deinitializes PelneLinPinManager and builds a fresh controller,
     * which starts with initialized set to false.
     */
    public void reset() {
        // Cleared first, so the getInstance call below constructs a new controller instead of
        // returning this one.
        ControllerHolder.instance = null;
        // Deinitializes at class level, so the next initializePinManager on the new controller
        // runs init again.
        PelneLinPinManager.deInit();
        // The new controller is stored in ControllerHolder; callers must fetch it through
        // getInstance because this method returns nothing.
        getInstance();
    }

    // İşlem kodunu ilgili metoda yönlendirir; tanımsız kodlar null döner
    public Object dispatch(int operation, Object... args) {
        // Java's % keeps the sign of the dividend, so a negative operation gives a remainder of
        // zero or less, which hits no case below and returns null.
        switch (operation % (ReceiverRegistrar5.getValue() ^ 0x1b01ea8)) {
            case 1:
                beginTransaction((PaymentCallback) args[0]);
                return null;
            case 2:
                // args[1] is unboxed, so a null Boolean throws NullPointerException; each case
                // also expects enough elements in args.
                processTransaction((PaymentCallback) args[0], (Boolean) args[1]);
                return null;
            case 3:
                return getPinAppVersion();
            case 4:
                reset();
                return null;
            case 5:
                return isPinAppAvailable();
            case 6:
                return isReady();
            case 7:
                PostponeMessageDispatcher();
                return null;
            case 8:
                // The card number is unboxed from Long to long, so args[0] must be a non-null
                // Long.
                submitPayment((Long) args[0], (CurrencyCode) args[1], (OperationListener) args[2]);
                return null;
            case 9:
                attachCallback((OperationListener) args[0]);
                return null;
            // Codes from 23 upward reach the private methods; code 23 runs initialization
            // directly.
            case 23:
                initializePinManager();
                return null;
            case 24:
                sendRequest((MerchantKeys) args[0]);
                return null;
            case 25:
                return readPinBlock();
            // Returns the new value boxed as an Integer and also stores it in randomValue.
            case 27:
                return generateRandom();
            case 28:
                startSession();
                return null;
            case 29:
                postRequest((String) args[0]);
                return null;
            // Unlisted codes, including 10 to 22 and 26, return null without doing anything.
            default:
                return null;
        }
    }

    /**
     * Static accessor that hands this controller's private executor to code outside the class,
     * such as the tasks constructed with it.
     */
    public static ExecutorService getExecutor(PinAppController controller) {
        ExecutorService executor = controller.executor;
        return executor;
    }
    /**
     * Returns null until initializePinManager has run on this controller.
     */
    public static PelneLinPinManager getPinManager(PinAppController controller) {
        PelneLinPinManager manager = controller.pinManager;
        return manager;
    }

    /**
     * Returns null until attachCallback has run; otherwise it returns the CallbackRelay.
     */
    public static PaymentCallback getCallback(PinAppController controller) {
        PaymentCallback callback = controller.callback;
        return callback;
    }

    /**
     * Returns the field's own array, not a copy, so writes by the caller change the controller's
     * key.
     */
    public static byte[] getSessionKey(PinAppController controller) {
        byte[] key = controller.sessionKey;
        return key;
    }

    /**
     * Returns the field's own array, not a copy.
     */
    public static byte[] getSessionIv(PinAppController controller) {
        byte[] iv = controller.sessionIv;
        return iv;
    }

        /**
         * Runs readPinBlock on every call, so each call builds and encodes a new payload.
         */
        public static byte[] getSessionBytes(PinAppController controller) {
        byte[] bytes = controller.readPinBlock();
        return bytes;
    }

    /**
     * Static bridge to the private sendRequest, with its blocking wait on the stop task.
     */
    public static void sendRequest(PinAppController controller, MerchantKeys keys) {
        controller.sendRequest(keys);
    }

    public static void postRequest(PinAppController controller, String token) {
        controller.postRequest(token);
    }

    /**
     * Reads the last stored value without generating a new one; it is 0 before the first
     * generateRandom.
     */
    public static int getRandomValue(PinAppController controller) {
        int val = controller.randomValue;
        return val;
    }

    /**
     * Generates and stores a new value from 1 to 100.
     */
    public static int nextRandomValue(PinAppController controller) {
        return controller.generateRandom();
    }

    /**
     * Reads a static value from ControllerHolder, not from any controller instance.
     */
    public static int getHolderValue() {
        return ControllerHolder.value;
    }

    /**
     * Static bridge to the private initializePinManager; like a direct call, it initializes at
     * most once per controller.
     */
    public static void initializePinManager(PinAppController controller) {
        controller.initializePinManager();
    }

    // Checked istisnaları sarmadan yeniden fırlatır
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so any Throwable passes
        // through unchanged. The declared RuntimeException return lets callers write throw
        // rethrow(t), although the method always throws and never returns.
        throw (T) thrown;
    }
}
