/*
 * Coordinates start-up. initialize() checks a stored reset flag, the permissions and the static
 * session data. It then submits an UpdateTask that carries a new InitCallback to a background
 * ExecutorService. The public static forwarders let other classes call the private steps: digest
 * check, profile-key fetch, sync completion, token refresh, update, executor reset and posting to
 * the Handler. The executor and the Handler's Looper both come from static no-argument methods
 * whose class and method names are built at runtime from code points and resolved by reflection. A
 * missing, shut-down or terminated executor is rebuilt on demand, either directly or through the
 * Handler while the caller waits on a latch. callbackOf and notifyUpdateRequired read fields that
 * only initialize() sets.
 */
package orion.acquila.libra.core;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.interfaces.CustomUpdateListener;
import com.pelriren.pelnelin.interfaces.InitializeListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public class DispatchOwner {

    /**
     * Clears registrations, checks certificates and syncs device info. The constructor also takes
     * the permissions collector from it.
     */
    private final HostManager session;
    /**
     * Taken from session.getSession() at construction. It answers the permission check, lists
     * missing permissions and verifies the device hash against the session token.
     */
    private final DeviceInfoCollector permissions;
    /**
     * Not final because getExecutor and recreateExecutor replace it when it is null, shut down or
     * terminated, and shutdown() shuts it down in place.
     */
    private ExecutorService executor;
    /**
     * Created on the first runOnMainThread call and reused for every later one.
     */
    private Handler mainHandler;
    /**
     * Set by initialize() to the InitCallback it creates. It is null until then, and that null is
     * what callbackOf returns before initialization.
     */
    private ErrorListener callback;
    /**
     * Kept by initialize() so that notifyUpdateRequired can start an update without the caller
     * supplying a listener.
     */
    private CustomUpdateListener updateListener;
    /**
     * Reassigned only while initialize() handles an active session. continueAfterSync reads it to
     * choose between beginning a transaction and posting a RefreshTask.
     */
    private boolean needsRetry = false;

    /**
     * Besides creating the executor, the constructor stores the session and takes the collector
     * from session.getSession(). Any failure, checked or not, escapes unchanged through rethrow,
     * so a failed lookup aborts construction.
     */
    public DispatchOwner(HostManager session) {
        try {
            // The executor is obtained through a reflectively resolved static factory
            int classSeed = KeyHolder.value();
            // (~s | K) & (s | ~K) keeps exactly the bits where seed and K agree, and 0xffff9813 is
            // the 32-bit complement of 0x67ec. The key is therefore ~(seed ^ 0x67ec), cut to its
            // low 16 bits by the short cast.
            short classKey = (short) ((~classSeed | 0x67ec) & (classSeed | 0xffff9813));
            int[] classCodes = new int[30];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                int value = mapper.decode(codePoint);
                int doubled = classKey + classKey;
                // The pair (2k & k, 2k | k) sums to 3k, because a & b plus a | b equals a + b. The
                // pair is passed with the position and the decoded value. The array size caps how
                // many code points can be stored.
                classCodes[classLength] = a_2.v(doubled & classKey, doubled | classKey, classLength, value, mapper);
                classLength++;
            }
            Class factoryClass = a_2.g(classCodes, 0, classLength);
            short methodKey = (short) (KeyHolder.value() ^ 0xffffb73a);
            int[] methodCodes = new int[23];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (true) {
                boolean hasNext = methodReader.hasNext();
                // carry is reset to 1 on every pass because it is the increment that the inner
                // loop adds to methodLength. It is set before the exit test but used only after
                // it.
                int carry = 1;
                if (!hasNext) {
                    break;
                }
                int codePoint = methodReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                methodCodes[methodLength] = a_2.v(methodKey, methodKey, methodLength, mapper.decode(codePoint), mapper);
                // Adds carry into methodLength without +: XOR gives the carry-free sum, AND
                // shifted left gives the carries, repeated until none remain. For 3 + 1: sum 2,
                // carry 2; sum 0, carry 4; sum 4, carry 0, so methodLength becomes 4.
                while (carry != 0) {
                    int sum = methodLength ^ carry;
                    carry = (methodLength & carry) << 1;
                    methodLength = sum;
                }
            }
            Method factoryMethod = a_2.p(methodCodes, 0, methodLength, factoryClass, null);
            Object result;
            try {
                // setAccessible allows the call even if the resolved method is not public. A null
                // target with null arguments calls it as a static method with no parameters.
                factoryMethod.setAccessible(true);
                result = factoryMethod.invoke(null, null);
            } catch (InvocationTargetException e) {
                // Unwrapping InvocationTargetException makes the caller see the factory's own
                // exception instead of the reflection wrapper.
                throw e.getCause();
            }
            // The cast throws ClassCastException if the factory returns another type. session is
            // assigned only after the executor exists.
            this.executor = (ExecutorService) result;
            this.session = session;
            this.permissions = session.getSession();
        } catch (Throwable undeclared) {
            // rethrow rethrows the original Throwable without wrapping it, so the constructor
            // needs no throws clause for checked reflection exceptions.
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs the checks in a fixed order, and each early return reports one outcome. A pending reset
     * flag gives E120 or onRegisterNeed; missing permissions give onPermissionNeed; absent session
     * data or an enabled DeviceReporter gives onRegisterNeed. An approved, active session without
     * a ready controller gives E125. Otherwise the method stores the listeners and starts the
     * background task.
     */
    public void initialize(final InitializeListener initializeListener, final CustomUpdateListener updateListener) {
        // AppContextHolder.context must already be set, because the default preferences are read
        // through it.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context);
        int flagSeed = KeyHolder.value();
        // (~s & ~K) | (K & s) sets the bits where seed and 0x26a2 agree, so flagKey is ~(seed ^
        // 0x26a2).
        short flagKey = (short) (~flagSeed & ~0x26a2 | 0x26a2 & flagSeed);
        int[] flagCodes = new int[16];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            int value = mapper.decode(codePoint);
            short[] table = KeyTable.entries;
            // The position modulo the table length cycles through KeyTable.entries. With a table
            // of 8 entries, position 9 uses entry 1.
            short tableKey = table[flagLength % table.length];
            // The loop adds flagLength to flagKey, so offset equals flagKey plus the position.
            int offset = flagKey;
            int carry = flagLength;
            while (carry != 0) {
                int sum = offset ^ carry;
                carry = (offset & carry) << 1;
                offset = sum;
            }
            // (~o | ~t) & (t | o) equals o XOR t. Each value is therefore reduced by (flagKey +
            // position) XOR the table entry before it is re-encoded.
            flagCodes[flagLength] = mapper.encode(value - ((~offset | ~tableKey) & (tableKey | offset)));
            flagLength++;
        }
        String registerFlag = new String(flagCodes, 0, flagLength);
        // A stored true value means a reset is pending, so registration is cleared instead of
        // continuing start-up. An absent key counts as false.
        if (sharedPreferences.getBoolean(registerFlag, false)) {
            // When clearing fails, the flag stays true, so the next initialize call tries the
            // clear again.
            if (!session.clearRegistration()){
                PelneLinError error = new PelneLinError();
                error.setErrorCode(InternalErrorCodes.E120);
                initializeListener.onInitializeError(error);
            }else {
                // commit() writes synchronously, so the flag is already off in storage before
                // onRegisterNeed runs.
                sharedPreferences.edit().putBoolean(registerFlag, false).commit();
                initializeListener.onRegisterNeed();
            }
            return;
        }

        // Start-up continues when postIfPermitted() returns true or geo coordinates are disabled.
        // postIfPermitted() always runs first, so isGeoCoordinates is consulted only when it
        // returns false.
        if (permissions.postIfPermitted() || !PelneLinInfo.isGeoCoordinates()) {
            // Every later getSessionData() call in this method relies on this null check having
            // passed.
            if (HostManager.getSessionData() == null) {
                initializeListener.onRegisterNeed();
                return;
            }

            // An enabled DeviceReporter forces re-registration. A message is built and passed to
            // a_2.r, and registration is cleared without checking the result. The static flag is
            // then reset so the next call does not repeat this branch.
            if (DeviceReporter.enabled) {
                int noticeSeed = MaskHolder.value();
                // (~s & K) | (~K & s) is seed XOR 0x79c8.
                short noticeKey = (short) (~noticeSeed & 0x79c8 | ~0x79c8 & noticeSeed);
                short noticeStep = (short) (MaskHolder.value() ^ 0x1e00);
                int[] noticeCodes = new int[44];
                CodePointReader noticeReader = new CodePointReader("");
                int noticeLength = 0;
                while (noticeReader.hasNext()) {
                    int codePoint = noticeReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    int offset = noticeKey;
                    int carry = noticeLength;
                    while (carry != 0) {
                        int sum = offset ^ carry;
                        carry = (carry & offset) << 1;
                        offset = sum;
                    }
                    noticeCodes[noticeLength] = a_2.d(value, offset, noticeStep, mapper);
                    // (n | 1) + (n & 1) equals n + 1: for n = 4 it is 5 + 0, and for n = 5 it is 5
                    // + 1.
                    noticeLength = (noticeLength | 1) + (noticeLength & 1);
                }
                a_2.r(noticeCodes, 0, noticeLength);
                session.clearRegistration();
                DeviceReporter.enabled = false;
                initializeListener.onRegisterNeed();
                return;
            }

            // Runs before the active-state checks. Any exception from it propagates out of
            // initialize.
            session.checkValidCertificates();

            // Only an active session logs its state and can stop with E125. An inactive one goes
            // straight to storing its timestamp and payload.
            if (HostManager.getSessionData().isActive()) {
                // Assigned only here, so for an inactive session needsRetry keeps its previous
                // value, which is false on a new instance.
                needsRetry = PinAppController.getInstance().isReady();
                String simpleName = getClass().getSimpleName();
                StringBuilder builder = new StringBuilder();
                short logKey = (short) (ShiftHolder.value() ^ 0x4878);
                short logStep = (short) (ShiftHolder.value() ^ 0x7f01);
                int[] logCodes = new int[13];
                CodePointReader logReader = new CodePointReader("");
                int logLength = 0;
                while (logReader.hasNext()) {
                    int codePoint = logReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    int offset = logKey;
                    int carry = logLength;
                    while (carry != 0) {
                        int sum = offset ^ carry;
                        carry = (carry & offset) << 1;
                        offset = sum;
                    }
                    // Adds value into offset, so each stored code is value + logKey + position -
                    // logStep.
                    while (value != 0) {
                        int sum = offset ^ value;
                        value = (value & offset) << 1;
                        offset = sum;
                    }
                    logCodes[logLength] = mapper.encode(offset - logStep);
                    logLength = (logLength | 1) + (logLength & 1);
                }
                StringBuilder logBuilder = builder.append(new String(logCodes, 0, logLength));
                // The suffix appended to the log line depends on whether the session is approved.
                // The two branches differ only in key and arithmetic.
                String initType;
                if (HostManager.getSessionData().isApproved()) {
                    int suffixSeed = ShiftHolder.value();
                    // (~s & K) | (~K & s) is seed XOR 0x7651.
                    short suffixKey = (short) (~suffixSeed & 0x7651 | ~0x7651 & suffixSeed);
                    int[] suffixCodes = new int[4];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        suffixCodes[suffixLength] = PathIndexUtil.offsetCode(suffixKey, suffixKey, suffixLength, mapper.decode(codePoint), mapper);
                        suffixLength++;
                    }
                    initType = new String(suffixCodes, 0, suffixLength);
                } else {
                    short suffixKey = (short) (PadHolder.value() ^ 0x4f0c);
                    int[] suffixCodes = new int[5];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int value = mapper.decode(codePoint);
                        // offset starts at 3 * suffixKey and the loop adds the position. With a
                        // key of 2 at position 1, the value is reduced by 7.
                        int offset = suffixKey + suffixKey + suffixKey;
                        int carry = suffixLength;
                        while (carry != 0) {
                            int sum = offset ^ carry;
                            carry = (offset & carry) << 1;
                            offset = sum;
                        }
                        suffixCodes[suffixLength] = mapper.encode(value - offset);
                        int increment = 1;
                        while (increment != 0) {
                            int sum = suffixLength ^ increment;
                            increment = (suffixLength & increment) << 1;
                            suffixLength = sum;
                        }
                    }
                    initType = new String(suffixCodes, 0, suffixLength);
                }
                // The log only reports state, with the class's simple name as tag; control flow
                // does not depend on it.
                PelneLinLogger.d(simpleName, logBuilder.append(initType).toString());
                // An approved session whose controller is not ready cannot continue. The error
                // message starts with the controller package name, and the method returns before
                // SessionReset or the callback are touched.
                if (!needsRetry && HostManager.getSessionData().isApproved()) {
                    PelneLinError error = new PelneLinError(InternalErrorCodes.E125);
                    StringBuilder messageBuilder = new StringBuilder().append(PelneLinInfo.getPinAppPackageName());
                    int messageSeed = SeedHolder.value();
                    // 0xfffff842 is the complement of 0x7bd, so (~s | ~K) & (s | K) becomes ~(seed
                    // ^ 0x7bd).
                    short messageKey = (short) ((~messageSeed | 0xfffff842) & (messageSeed | 0x7bd));
                    int[] messageCodes = new int[17];
                    CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int value = mapper.decode(codePoint);
                        int doubled = messageKey + messageKey;
                        // The pair (2k & n, 2k | n) sums to 2k + n, where n is the position.
                        messageCodes[messageLength] = a_2.w(doubled & messageLength, doubled | messageLength, value, mapper);
                        int increment = 1;
                        while (increment != 0) {
                            int sum = messageLength ^ increment;
                            increment = (messageLength & increment) << 1;
                            messageLength = sum;
                        }
                    }
                    error.setInternalErrorMessage(messageBuilder.append(new String(messageCodes, 0, messageLength)).toString());
                    initializeListener.onInitializeError(error);
                    return;
                }
            }

            // The session's timestamp and payload are copied into the static SessionReset fields
            // before the task is submitted.
            SessionReset.nonce = HostManager.getSessionData().getTimestamp();
            SessionReset.iv = HostManager.getSessionData().getPayload();
            this.updateListener = updateListener;
            // callback is assigned before the task is submitted, so callbackOf already returns
            // this InitCallback while the task runs.
            initInit(this.callback = new InitCallback(this, initializeListener), updateListener);

        } else {
            // On this path neither a callback nor an executor task is created.
            initializeListener.onPermissionNeed(permissions.getMissingPermissions());
        }
    }

    /**
     * Goes through getExecutor, so it may create the executor or block waiting for it before
     * submitting the UpdateTask.
     */
    private void initInit(final ErrorListener callback, final CustomUpdateListener updateListener) {
        getExecutor().execute(new UpdateTask(this, updateListener, callback));
    }

    /**
     * When the collector confirms the hash against the session token, DeferredSync is posted to
     * the Handler. Otherwise device info is synced with a ResultNotifier. Any Throwable, including
     * one from null session data, is printed and posted as an ErrorDispatcher, so the callback
     * still hears of the failure.
     */
    private void verifyDigest(ErrorListener callback) {
        try {
            if (permissions.verifyDeviceHash(HostManager.getSessionData().getToken())) {
                runOnMainThread(new DeferredSync(callback));
                return;
            }
            session.syncDeviceInfo(new ResultNotifier(this, callback));
        } catch (Throwable e) {
            e.printStackTrace();
            runOnMainThread(new ErrorDispatcher(callback, e));
        }
    }

    /**
     * Builds mainHandler on first use around a Looper returned by a static no-argument method
     * resolved at runtime. It then invokes a one-parameter method on the handler, found by a
     * runtime-built name and parameter type, passing the action. Failures and exceptions from the
     * invoked method leave unchanged through rethrow.
     */
    private void runOnMainThread(final Runnable action) {
        try {
            if (mainHandler == null) {
                int classSeed = SeedHolder.value();
                // 0xffffcbe5 is the complement of 0x341a, so the key is ~(seed ^ 0x341a).
                short classKey = (short) ((~classSeed | 0xffffcbe5) & (classSeed | 0x341a));
                short classStep = (short) (SeedHolder.value() ^ 0x42fc);
                int[] classCodes = new int[17];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    int product = classLength * classStep;
                    // (p | k) & (~k | ~p) is p XOR k, so each value is reduced by (position *
                    // classStep) XOR classKey.
                    classCodes[classLength] = mapper.encode(value - ((product | classKey) & (~classKey | ~product)));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = classLength ^ increment;
                        increment = (increment & classLength) << 1;
                        classLength = sum;
                    }
                }
                Class looperClass = a_2.g(classCodes, 0, classLength);
                int methodSeed = KeyHolder.value();
                short methodKey = (short) (~methodSeed & ~0x12f3 | 0x12f3 & methodSeed);
                int[] methodCodes = new int[13];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    short[] table = KeyTable.entries;
                    short tableKey = table[methodLength % table.length];
                    int carry = methodKey;
                    // doubled starts at the key and the loop adds the key again, giving 2 *
                    // methodKey. For key 5: sum 0, carry 10; sum 10, carry 0, so doubled is 10.
                    int doubled = carry;
                    while (carry != 0) {
                        int sum = doubled ^ carry;
                        carry = (carry & doubled) << 1;
                        doubled = sum;
                    }
                    int offset = doubled + methodLength;
                    // mixed is tableKey XOR (2 * methodKey + position), and the loop below then
                    // adds the decoded value.
                    int mixed = ~tableKey & offset | ~offset & tableKey;
                    while (value != 0) {
                        int sum = mixed ^ value;
                        value = (value & mixed) << 1;
                        mixed = sum;
                    }
                    methodCodes[methodLength] = mapper.encode(mixed);
                    methodLength = (methodLength | 1) + (methodLength & 1);
                }
                Method looperGetter = a_2.p(methodCodes, 0, methodLength, looperClass, null);
                Object result;
                try {
                    looperGetter.setAccessible(true);
                    result = looperGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                Looper looper = (Looper) result;
                // Bound to that looper and kept in the field, so later calls skip the lookup
                // entirely.
                mainHandler = new Handler(looper);
            }
            Handler handler = this.mainHandler;
            // The class is loaded by the name TextDecoder returns. A ClassNotFoundException
            // escapes through rethrow.
            Class<?> handlerClass = Class.forName(TextDecoder.decode("",
                    (short) (ShiftHolder.value() ^ 0x1656)));
            short typeKey = (short) (MaskHolder.value() ^ 0x7218);
            short typeStep = (short) (MaskHolder.value() ^ 0x2b88);
            int[] typeCodes = new int[18];
            CodePointReader typeReader = new CodePointReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                int value = mapper.decode(codePoint);
                int product = typeLength * typeStep;
                // product XOR typeKey, and the value is then added by the carry loop.
                int mixed = ~product & typeKey | ~typeKey & product;
                while (value != 0) {
                    int sum = mixed ^ value;
                    value = (value & mixed) << 1;
                    mixed = sum;
                }
                typeCodes[typeLength] = mapper.encode(mixed);
                int increment = 1;
                while (increment != 0) {
                    int sum = typeLength ^ increment;
                    increment = (typeLength & increment) << 1;
                    typeLength = sum;
                }
            }
            // A one-element type array makes getMethod match a method taking exactly that one
            // parameter type, and the action is its single argument.
            Class[] parameterTypes = {a_2.g(typeCodes, 0, typeLength)};
            Object[] arguments = {action};
            int nameSeed = OffsetHolder.value();
            short nameKey = (short) (~nameSeed & ~0x1371 | 0x1371 & nameSeed);
            int[] nameCodes = new int[4];
            CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                int codePoint = nameReader.next();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                int value = mapper.decode(codePoint);
                int offset = nameKey;
                int carry = nameLength;
                while (carry != 0) {
                    int sum = offset ^ carry;
                    carry = (carry & offset) << 1;
                    offset = sum;
                }
                // Each code is value minus (nameKey + position).
                nameCodes[nameLength] = mapper.encode(value - offset);
                nameLength = (nameLength | 1) + (nameLength & 1);
            }
            // getMethod finds only public methods, inherited ones included.
            Method postMethod = handlerClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);
            try {
                postMethod.setAccessible(true);
                postMethod.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the current executor, replacing it first when it is null, shut down or terminated.
     * If this thread's Looper is the one the reflective getter returns, the executor is created
     * here. Otherwise a WorkerRunner holding a one-count latch is posted and this thread blocks
     * until the latch reaches zero; recreateExecutor counts such a latch down.
     */
    private ExecutorService getExecutor() {
        try {
            // The local copy is read once for the null and isShutdown tests.
            ExecutorService executor = this.executor;
            if (executor == null || executor.isShutdown() || this.executor.isTerminated()) {
                // Null on a thread without a Looper, which then takes the waiting branch unless
                // the getter also returns null.
                Looper looper = Looper.myLooper();
                int classSeed = KeyHolder.value();
                short classKey = (short) ((~classSeed | 0x3a9c) & (classSeed | 0xffffc563));
                int[] classCodes = new int[17];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    int offset = classKey;
                    int carry = classLength;
                    while (carry != 0) {
                        int sum = offset ^ carry;
                        carry = (carry & offset) << 1;
                        offset = sum;
                    }
                    // Each code is the value plus (classKey + position).
                    classCodes[classLength] = mapper.encode(offset + value);
                    classLength++;
                }
                Class looperClass = a_2.g(classCodes, 0, classLength);
                int firstSeed = KeyHolder.value();
                // Both keys use the complement-pair form: firstKey is ~(seed ^ 0x4c4f) and
                // secondKey is ~(seed ^ 0x32ac).
                short firstKey = (short) (~firstSeed & ~0x4c4f | 0x4c4f & firstSeed);
                int secondSeed = KeyHolder.value();
                short secondKey = (short) ((~secondSeed | 0x32ac) & (secondSeed | 0xffffcd53));
                int[] methodCodes = new int[13];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    // The pair (firstKey & n, firstKey | n) sums to firstKey + n and is passed
                    // with the value and secondKey.
                    methodCodes[methodLength] = PathIndexUtil.mixCode(firstKey & methodLength, firstKey | methodLength, mapper.decode(codePoint), secondKey, mapper);
                    int increment = 1;
                    while (increment != 0) {
                        int sum = methodLength ^ increment;
                        increment = (increment & methodLength) << 1;
                        methodLength = sum;
                    }
                }
                Method looperGetter = a_2.p(methodCodes, 0, methodLength, looperClass, null);
                Object result;
                try {
                    looperGetter.setAccessible(true);
                    result = looperGetter.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // On the main thread the executor is created directly; elsewhere the main thread creates it while this one waits
                if (looper == (Looper) result) {
                    short factoryKey = (short) (SaltHolder.value() ^ 0x7c54);
                    int[] factoryCodes = new int[30];
                    CodePointReader factoryReader = new CodePointReader("");
                    int factoryLength = 0;
                    while (factoryReader.hasNext()) {
                        int codePoint = factoryReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int value = mapper.decode(codePoint);
                        // mixed is factoryKey XOR position. (m & v) + (v | m) equals m + v: for m
                        // = 6 and v = 3 it is 2 + 7 = 9.
                        int mixed = (factoryKey | factoryLength) & (~factoryKey | ~factoryLength);
                        factoryCodes[factoryLength] = mapper.encode((mixed & value) + (value | mixed));
                        int increment = 1;
                        while (increment != 0) {
                            int sum = factoryLength ^ increment;
                            increment = (factoryLength & increment) << 1;
                            factoryLength = sum;
                        }
                    }
                    Class factoryClass = a_2.g(factoryCodes, 0, factoryLength);
                    int creatorSeed = KeyHolder.value();
                    short creatorKey = (short) ((~creatorSeed | 0x1abc) & (creatorSeed | 0xffffe543));
                    short creatorStep = (short) (KeyHolder.value() ^ 0xffff889f);
                    int[] creatorCodes = new int[23];
                    CodePointReader creatorReader = new CodePointReader("");
                    int creatorLength = 0;
                    while (creatorReader.hasNext()) {
                        int codePoint = creatorReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        int value = mapper.decode(codePoint);
                        // total starts as creatorKey + position through the and/or sum. The two
                        // loops then add the value and creatorStep.
                        int total = (creatorKey & creatorLength) + (creatorKey | creatorLength);
                        while (value != 0) {
                            int sum = total ^ value;
                            value = (value & total) << 1;
                            total = sum;
                        }
                        int carry = creatorStep;
                        while (carry != 0) {
                            int sum = total ^ carry;
                            carry = (carry & total) << 1;
                            total = sum;
                        }
                        creatorCodes[creatorLength] = mapper.encode(total);
                        creatorLength++;
                    }
                    Method factoryMethod = a_2.p(creatorCodes, 0, creatorLength, factoryClass, null);
                    Object created;
                    try {
                        factoryMethod.setAccessible(true);
                        created = factoryMethod.invoke(null, null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // On this branch the field is replaced directly, and no latch is involved.
                    this.executor = (ExecutorService) created;
                } else {
                    // With a count of one, a single countDown releases the wait. await has no
                    // timeout, so this thread stays blocked until the posted work counts down.
                    CountDownLatch latch = new CountDownLatch(1);
                    runOnMainThread(new WorkerRunner(this, latch));
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        // Restores the interrupt status that InterruptedException cleared, so
                        // callers further up can still see it.
                        Thread.currentThread().interrupt();
                        int errorSeed = MaskHolder.value();
                        short errorKey = (short) (~errorSeed & 0x49c0 | ~0x49c0 & errorSeed);
                        int[] errorCodes = new int[35];
                        CodePointReader errorReader = new CodePointReader("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                            int value = mapper.decode(codePoint);
                            int doubled = errorKey + errorKey;
                            // tripled is 3 * errorKey through the and/or sum of 2k and k. total
                            // adds the position, and the loop adds the value.
                            int tripled = (doubled & errorKey) + (doubled | errorKey);
                            int total = (tripled & errorLength) + (tripled | errorLength);
                            while (value != 0) {
                                int sum = total ^ value;
                                value = (value & total) << 1;
                                total = sum;
                            }
                            errorCodes[errorLength] = mapper.encode(total);
                            errorLength = (errorLength | 1) + (errorLength & 1);
                        }
                        String message = new String(errorCodes, 0, errorLength);
                        // The RuntimeException keeps the InterruptedException as its cause, and
                        // the executor field is left as it was.
                        throw new RuntimeException(message, e);
                    }
                }
            }
            // The field is read again because either branch above may have replaced it.
            return this.executor;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Creates a new executor from a static factory resolved at runtime when the current one is
     * null, shut down or terminated, then releases the latch. The re-check lets a request posted
     * twice find the executor already replaced and only count down.
     */
    private void recreateExecutor(CountDownLatch latch) {
        try {
            ExecutorService executor = this.executor;
            if (executor == null || executor.isShutdown() || this.executor.isTerminated()) {
                int classSeed = SaltHolder.value();
                short classKey = (short) ((~classSeed | 0xfffffc96) & (classSeed | 0x369));
                short classStep = (short) (SaltHolder.value() ^ 0x4ab7);
                int[] classCodes = new int[30];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    short[] table = KeyTable.entries;
                    short tableKey = table[classLength % table.length];
                    int carry = classKey;
                    int doubled = carry;
                    while (carry != 0) {
                        int sum = doubled ^ carry;
                        carry = (carry & doubled) << 1;
                        doubled = sum;
                    }
                    // * binds before +, and + before ^. The code is therefore tableKey XOR
                    // (position * classStep + 2 * classKey), plus the value.
                    classCodes[classLength] = mapper.encode((tableKey ^ classLength * classStep + doubled) + value);
                    classLength++;
                }
                Class factoryClass = a_2.g(classCodes, 0, classLength);
                int firstSeed = SeedHolder.value();
                short firstKey = (short) ((~firstSeed | 0xffffae33) & (firstSeed | 0x51cc));
                int secondSeed = SeedHolder.value();
                short secondKey = (short) ((~secondSeed | 0xffffaa18) & (secondSeed | 0x55e7));
                int[] methodCodes = new int[23];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    int value = mapper.decode(codePoint);
                    short[] table = KeyTable.entries;
                    short tableKey = table[methodLength % table.length];
                    // total is position * secondKey + firstKey, and each code is the value minus
                    // (tableKey XOR total).
                    int total = methodLength * secondKey;
                    int carry = firstKey;
                    while (carry != 0) {
                        int sum = total ^ carry;
                        carry = (total & carry) << 1;
                        total = sum;
                    }
                    methodCodes[methodLength] = mapper.encode(value - (~tableKey & total | ~total & tableKey));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = methodLength ^ increment;
                        increment = (methodLength & increment) << 1;
                        methodLength = sum;
                    }
                }
                Method factoryMethod = a_2.p(methodCodes, 0, methodLength, factoryClass, null);
                Object result;
                try {
                    factoryMethod.setAccessible(true);
                    result = factoryMethod.invoke(null, null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                this.executor = (ExecutorService) result;
            }
            // Counting down after the assignment matters: actions before countDown happen-before a
            // successful await returns, so the waiting getExecutor sees the new executor.
            latch.countDown();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * An active, unapproved session with needsRetry set goes through the controller's
     * beginTransaction with an ErrorReporter5. Every other state posts a RefreshTask to the
     * Handler. Session data must be non-null here.
     */
    private void continueAfterSync(ErrorListener callback) {
        if (HostManager.getSessionData().isActive() && !HostManager.getSessionData().isApproved() && needsRetry) {
            PinAppController.getInstance().beginTransaction(new ErrorReporter5(this, callback));
            return;
        }
        runOnMainThread(new RefreshTask(callback));
    }

    private void awaitUpdate(CustomUpdateListener updateListener, ErrorListener callback) {
        // Device info is synced with a CustomUpdateNotifier that wraps both the update listener
        // and the callback.
        session.syncDeviceInfo(new CustomUpdateNotifier(this, updateListener, callback));
    }

    private void fetchProfileKeys(ErrorListener callback) {
        // Only attaches an ErrorReporter4 to the controller; nothing else is done here.
        PinAppController.getInstance().attachCallback(new ErrorReporter4(this, callback));
    }

    private void scheduleDeviceSync(ErrorListener callback) {
        // Like the other schedule methods, this goes through getExecutor, so it may create the
        // executor or block before submitting.
        getExecutor().execute(new DispatchTask(this, callback));
    }

    private void scheduleKeyLoad(ErrorListener callback) {
        getExecutor().execute(new ProfileSaveTask(this, callback));
    }

    private void scheduleTokenRefresh(ErrorListener callback) {
        getExecutor().execute(new TokenRefreshTask(this, callback));
    }

    /**
     * Stops new submissions, while tasks already submitted still run. This is not final: the next
     * getExecutor call sees the shut-down executor and builds a new one.
     */
    public void shutdown() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    /**
     * Each static forwarder takes the owner explicitly and calls one of its private steps, so
     * classes outside this one can drive the sequence.
     */
    public static void startDigestCheck(DispatchOwner owner, ErrorListener callback) {
        owner.verifyDigest(callback);
    }

    public static void startProfileKeyFetch(DispatchOwner owner, ErrorListener callback) {
        owner.fetchProfileKeys(callback);
    }

    public static void finishSync(DispatchOwner owner, ErrorListener callback) {
        owner.continueAfterSync(callback);
    }

    public static void startTokenRefresh(DispatchOwner owner, ErrorListener callback) {
        owner.scheduleTokenRefresh(callback);
    }

    public static void startUpdate(DispatchOwner owner, CustomUpdateListener updateListener, ErrorListener callback) {
        owner.awaitUpdate(updateListener, callback);
    }

    public static void notifyUpdateRequired(DispatchOwner owner, ErrorListener callback) {
        // Uses the listener stored by initialize(), which is null if initialize never reached the
        // point of storing it.
        owner.awaitUpdate(owner.updateListener, callback);
    }

    public static ErrorListener callbackOf(DispatchOwner owner) {
        // Null before initialize stores the InitCallback. Each pass that reaches the end of
        // initialize replaces it.
        return owner.callback;
    }

    /**
     * The latch passed in must be the one getExecutor is waiting on, or that thread stays blocked.
     */
    public static void resetExecutor(DispatchOwner owner, CountDownLatch latch) {
        owner.recreateExecutor(latch);
    }

    public static void postToMainThread(DispatchOwner owner, Runnable runnable) {
        owner.runOnMainThread(runnable);
    }

    private static void notifyInitialized(ErrorListener callback) {
        // Reports INITIALIZED with a null result value.
        callback.onResult(null, ResultState.INITIALIZED);
    }

    public static void reportInitialized(ErrorListener callback) {
        notifyInitialized(callback);
    }

    private static void notifyUnavailable(ErrorListener callback) {
        // Reports SKIPPED with a null result value.
        callback.onResult(null, ResultState.SKIPPED);
    }

    public static void reportSkipped(ErrorListener callback) {
        notifyUnavailable(callback);
    }

    private static void notifyCrash(ErrorListener callback, Throwable throwable) {
        // Every failure maps to E100. getLocalizedMessage may return null, for example for a
        // throwable created without a message.
        callback.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
    }

    public static void notifyFailure(ErrorListener callback, Throwable throwable) {
        notifyCrash(callback, throwable);
    }

    /**
     * T is inferred as RuntimeException at each call site, and the cast is unchecked after
     * erasure. The original Throwable is therefore thrown unchanged, checked or not, without a
     * throws clause. The RuntimeException return type lets callers write throw rethrow(x), so the
     * compiler treats the path as ending; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
