/*
 * Starts a card transaction as a runnable task. It first applies a selector gate and a guard
 * check. It then validates listeners and device prerequisites through reflective lookups, whose
 * class and method names are rebuilt from code points at run time. Finally it resets controller
 * state and passes the request to the controller's app-context holder to begin the transaction.
 * Each failed prerequisite after the guard reports a PelneLinError with its own internal code to
 * the controller's transaction listener and returns null. An Exception in that main body becomes
 * an E100 error, and any other throwable is rethrown unchecked.
 */
package orion.acquila.libra.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CharMixer;
import com.pelriren.pelnelin.PelneLinService;
import com.pelriren.pelnelin.constants.TransactionType;
import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runnable wrapper that carries every argument needed to start one transaction and reaches the
 * controller only through its static accessors, so listeners, kernel listener, transaction data
 * and the cancelled flag are shared with the controller rather than held here.
 */
public class TransactionStarter implements Runnable {

    /**
     * Request handed to the controller as transaction data; its expiry is passed to
     * beginTransaction, so a null request fails there with a NullPointerException that becomes an
     * E100 error.
     */
    final ScaPayload request;
    /**
     * When true, the POS-check requirement is bypassed, the controller is marked cancelled and the
     * state reset on a ready TaskOwner is skipped.
     */
    final boolean skipChecks;
    final TransactionType transactionType;
    /**
     * Optional card application to reset before starting; null skips that reset.
     */
    final CardAppInfo cardAppInfo;
    /**
     * Passed unchanged to beginTransaction together with transactionType.
     */
    final int transactionMode;
    /**
     * Set as the holder's activity just before the transaction begins.
     */
    final Activity activity;
    final TransactionController controller;

    /**
     * Only stores the arguments; nothing is validated until run or dispatch executes
     * startTransaction.
     */
    public TransactionStarter(TransactionController controller, ScaPayload request, TransactionType transactionType,
                              CardAppInfo cardAppInfo, boolean skipChecks, Activity activity, int transactionMode) {
        this.controller = controller;
        this.request = request;
        this.transactionType = transactionType;
        this.cardAppInfo = cardAppInfo;
        this.skipChecks = skipChecks;
        this.activity = activity;
        this.transactionMode = transactionMode;
    }

    @Override
    public void run() {
        // Uses a fixed selector, so run starts a transaction only when 102836 passes the remainder
        // test in startTransaction.
        startTransaction(102836);
    }

    /**
     * Exposes the same gated entry point with a caller-chosen selector; the args are accepted but
     * never read by startTransaction.
     */
    public Object dispatch(int selector, Object... args) {
        return startTransaction(selector, args);
    }

    /**
     * Runs the full start sequence when the selector passes, always returning null; results and
     * errors reach the caller only through the controller's listeners.
     */
    private Object startTransaction(int selector, Object... args) {
        try {
            // Only selectors matching this task's key start a transaction.
            if (selector % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
                return null;
            }
            int expectedSeed = DispatchKey.value();
            int expectedSeed2 = DispatchKey.value();
            // Each masked seed has the shape (~s | ~M) & (s | M) with M and the other constant
            // complementary in the low 16 bits, which reduces to s ^ M before the short cast keeps
            // the low 16 bits.
            String expected = DualKeyDecoder.decode("",
                    (short) ((~expectedSeed | 0xffffa598) & (expectedSeed | 0x5a67)),
                    (short) ((~expectedSeed2 | 0xfffff082) & (expectedSeed2 | 0xf7d)));
            // The short cast drops the upper bits, so only the low 16 bits of OffsetKey.value()
            // XOR 0xa61a survive.
            short checkBase = (short) (OffsetKey.value() ^ 0xffffa61a);
            short checkStep = (short) (OffsetKey.value() ^ 0xffffef1e);
            // Fixed capacity of four; more code points would throw ArrayIndexOutOfBoundsException
            // outside the inner try, and the outer catch would rethrow it rather than report E100.
            int[] checkChars = new int[4];
            CodePointIterator checkIterator = new CodePointIterator("");
            int checkLength = 0;
            while (checkIterator.hasNext()) {
                int codePoint = checkIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                int value = transform.toValue(codePoint);
                // Each character is shifted down by (index * step) ^ base; for example at index 0
                // the offset is just checkBase.
                checkChars[checkLength] = transform.toCodePoint(value - ((checkLength * checkStep) ^ checkBase));
                checkLength++;
            }
            // GuardHandler runs only when both conditions hold: a_2.t returns false and the
            // session reports cancelled. Otherwise execution continues even if a_2.t returned
            // false.
            if (!a_2.t(0, checkLength, expected, checkChars) && HostManager.getSessionData().isCancelled()) {
                GuardHandler.trigger();
                return null;
            }
            try {
                TransactionController.getCallbackHub(controller);
                // A session whose card info equals either listener mode requires a double-tap
                // listener before anything else is started.
                boolean needsListener =
                        HostManager.getSessionData().getCardInfo() == TransactionMode.LISTENER_PRIMARY;
                if (!needsListener) {
                    TransactionController.getCallbackHub(controller);
                    needsListener =
                            HostManager.getSessionData().getCardInfo() == TransactionMode.LISTENER_SECONDARY;
                }
                // Without that listener the start is refused with E132 before config, card app or
                // device checks run.
                if (needsListener && TransactionController.getDoubleTapListener(controller) == null) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E132);

                    TransactionController.getTransactionListener(controller).onStartTransactionError(error);
                    return null;
                }
                // Config is refreshed only when TaskOwner already holds records.
                if (TaskOwner.getInstance().hasRecords()) {
                    controller.refreshConfig();
                }

                if (cardAppInfo != null) {
                    TransactionController.callResetCardApp(controller, cardAppInfo);
                }

                // Resolves the PackageManager of the application context reflectively.
                Context context = AppContextHolder.context;
                int contextSeed = ShiftKey.value();
                // The expression ~s & C | ~C & s is s ^ C, so contextShift is the low 16 bits of
                // the seed XOR 0x1763; a seed of 0 gives 0x1763.
                short contextShift = (short) (~contextSeed & 0x1763 | ~0x1763 & contextSeed);
                int[] contextClassChars = new int[23];
                CodePointIterator contextClassIterator = new CodePointIterator("");
                int contextClassLength = 0;
                while (contextClassIterator.hasNext()) {
                    int codePoint = contextClassIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] keys = KeyTable.keys;
                    // Keys cycle through KeyTable.keys by index; an empty table would make the
                    // modulo throw ArithmeticException, reported as E100.
                    short key = keys[contextClassLength % keys.length];
                    contextClassChars[contextClassLength] =
                            transform.toCodePoint((key ^ (contextShift + contextShift + contextClassLength)) + value);
                    contextClassLength++;
                }
                String contextClassName = new String(contextClassChars, 0, contextClassLength);
                Class<?> contextClass = Class.forName(contextClassName);

                short managerGetterKey = (short) (OffsetKey.value() ^ 0xffff87d7);
                int[] managerGetterChars = new int[17];
                CodePointIterator managerGetterIterator = new CodePointIterator("");
                int managerGetterLength = 0;
                while (managerGetterIterator.hasNext()) {
                    int codePoint = managerGetterIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    managerGetterChars[managerGetterLength] =
                            transform.toCodePoint(transform.toValue(codePoint) - (managerGetterKey ^ managerGetterLength));
                    managerGetterLength++;
                }
                String managerGetterName = new String(managerGetterChars, 0, managerGetterLength);
                Method managerGetter = contextClass.getMethod(managerGetterName);
                Object managerResult;
                try {
                    managerGetter.setAccessible(true);
                    managerResult = managerGetter.invoke(context);
                } catch (InvocationTargetException invocationError) {
                    // Unwrapping the invocation error means an Exception cause reaches the E100
                    // handler with its own message, while a non-Exception cause goes to the outer
                    // rethrow.
                    throw invocationError.getCause();
                }
                PackageManager packageManager = (PackageManager) managerResult;

                short queryBase = (short) (DispatchKey.value() ^ 0x3181);
                int querySeed = DispatchKey.value();
                // Again s ^ 0x4b81 in the low 16 bits, since 0xb47e and 0x4b81 are complements.
                short queryStep = (short) ((~querySeed | 0xffffb47e) & (querySeed | 0x4b81));
                int[] queryChars = new int[20];
                CodePointIterator queryIterator = new CodePointIterator("");
                int queryLength = 0;
                while (queryIterator.hasNext()) {
                    int codePoint = queryIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // Unlike the check string above, this string is shifted up by (index * step) ^
                    // base rather than down.
                    queryChars[queryLength] = transform.toCodePoint(((queryLength * queryStep) ^ queryBase) + value);
                    queryLength++;
                }
                String queryValue = new String(queryChars, 0, queryLength);

                short managerClassKey = (short) (DispatchKey.value() ^ 0x23d7);
                int[] managerClassChars = new int[33];
                CodePointIterator managerClassIterator = new CodePointIterator("");
                int managerClassLength = 0;
                while (managerClassIterator.hasNext()) {
                    int codePoint = managerClassIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    managerClassChars[managerClassLength] = a_2.w(managerClassKey & managerClassLength,
                            managerClassKey | managerClassLength, transform.toValue(codePoint), transform);
                    managerClassLength++;
                }
                String managerClassName = new String(managerClassChars, 0, managerClassLength);
                Class<?> managerClass = Class.forName(managerClassName);

                int parameterSeed = MaskKey.value();
                // The parameter key reduces to the low 16 bits of seed ^ 0x662.
                short parameterKey = (short) ((~parameterSeed | 0xfffff99d) & (parameterSeed | 0x662));
                int[] parameterClassChars = new int[16];
                CodePointIterator parameterClassIterator = new CodePointIterator("");
                int parameterClassLength = 0;
                while (parameterClassIterator.hasNext()) {
                    int codePoint = parameterClassIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] keys = KeyTable.keys;
                    parameterClassChars[parameterClassLength] = transform.toCodePoint(
                            value - (keys[parameterClassLength % keys.length] ^ (parameterKey + parameterClassLength)));
                    parameterClassLength++;
                }
                Class<?>[] queryParameterTypes = new Class<?>[1];
                String parameterClassName = new String(parameterClassChars, 0, parameterClassLength);
                // The single parameter type of the query method is loaded by its rebuilt name, and
                // queryValue is the one argument.
                queryParameterTypes[0] = Class.forName(parameterClassName);
                Object[] queryArguments = new Object[]{queryValue};

                int queryMethodSeed = PrimaryKey.value();
                short queryMethodBase = (short) ((~queryMethodSeed | 0xffffa440) & (queryMethodSeed | 0x5bbf));
                int queryMethodSeed2 = PrimaryKey.value();
                short queryMethodStep = (short) ((~queryMethodSeed2 | 0xffffb243) & (queryMethodSeed2 | 0x4dbc));
                int[] queryMethodChars = new int[16];
                CodePointIterator queryMethodIterator = new CodePointIterator("");
                int queryMethodLength = 0;
                while (queryMethodIterator.hasNext()) {
                    int codePoint = queryMethodIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    queryMethodChars[queryMethodLength] = a_2.y(queryMethodBase & queryMethodLength,
                            queryMethodBase | queryMethodLength, transform.toValue(codePoint), queryMethodStep, transform);
                    queryMethodLength++;
                }
                String queryMethodName = new String(queryMethodChars, 0, queryMethodLength);
                Method queryMethod = managerClass.getMethod(queryMethodName, queryParameterTypes);
                Object queryResult;
                try {
                    queryMethod.setAccessible(true);
                    queryResult = queryMethod.invoke(packageManager, queryArguments);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getCause();
                }
                // The result is unboxed, so a null result throws NullPointerException and a
                // non-Boolean result throws ClassCastException, both reported as E100; false is
                // refused with E110.
                if (!(Boolean) queryResult) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E110);
                    TransactionController.getTransactionListener(controller).onStartTransactionError(error);
                    return null;
                }

                // Obtains a context reflectively and requires an NFC adapter for it.
                Context sourceContext = AppContextHolder.context;
                int sourceSeed = SecondaryKey.value();
                // The form ~s & ~C | C & s keeps the bits where s and C agree, so sourceBase is
                // ~(s ^ 0x6bf1) truncated to 16 bits.
                short sourceBase = (short) (~sourceSeed & ~0x6bf1 | 0x6bf1 & sourceSeed);
                short sourceStep = (short) (SecondaryKey.value() ^ 0xffff917e);
                int[] sourceClassChars = new int[23];
                CodePointIterator sourceClassIterator = new CodePointIterator("");
                int sourceClassLength = 0;
                while (sourceClassIterator.hasNext()) {
                    int codePoint = sourceClassIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    sourceClassChars[sourceClassLength] = a_2.c(sourceBase, sourceClassLength,
                            transform.toValue(codePoint), sourceStep, transform);
                    sourceClassLength++;
                }
                String sourceClassName = new String(sourceClassChars, 0, sourceClassLength);
                Class<?> sourceClass = Class.forName(sourceClassName);

                short contextMethodKey = (short) (StepKey.value() ^ 0x4998);
                int[] contextMethodChars = new int[21];
                CodePointIterator contextMethodIterator = new CodePointIterator("");
                int contextMethodLength = 0;
                while (contextMethodIterator.hasNext()) {
                    int codePoint = contextMethodIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    contextMethodChars[contextMethodLength] =
                            transform.toCodePoint(contextMethodKey + contextMethodKey + contextMethodLength + value);
                    contextMethodLength++;
                }
                String contextMethodName = new String(contextMethodChars, 0, contextMethodLength);
                // The method is looked up with no parameters on the rebuilt class and invoked on
                // the application context; its result is cast to Context for the NFC lookup.
                Method contextMethod = sourceClass.getMethod(contextMethodName);
                Object resolvedContext;
                try {
                    contextMethod.setAccessible(true);
                    resolvedContext = contextMethod.invoke(sourceContext);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getCause();
                }
                // A device without a default NFC adapter for that context is refused with E110,
                // the same code as the failed query.
                if (NfcAdapter.getDefaultAdapter((Context) resolvedContext) == null) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E110);
                    TransactionController.getTransactionListener(controller).onStartTransactionError(error);
                    return null;
                }

                Context lookupContext = AppContextHolder.context;
                int lookupKeySeed = OffsetKey.value();
                // As above, this keeps the agreeing bits: ~(s ^ 0x307) truncated to 16 bits.
                short lookupKeyBase = (short) (~lookupKeySeed & ~0x307 | 0x307 & lookupKeySeed);
                int[] lookupKeyChars = new int[3];
                CodePointIterator lookupKeyIterator = new CodePointIterator("");
                int lookupKeyLength = 0;
                while (lookupKeyIterator.hasNext()) {
                    int codePoint = lookupKeyIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    // The doubled base feeds a_2.v together with the index and the decoded value;
                    // the three-slot buffer limits the key to three code points.
                    int doubled = lookupKeyBase + lookupKeyBase;
                    lookupKeyChars[lookupKeyLength] = a_2.v(doubled & lookupKeyBase, doubled | lookupKeyBase,
                            lookupKeyLength, value, transform);
                    lookupKeyLength++;
                }
                String lookupKey = new String(lookupKeyChars, 0, lookupKeyLength);

                short lookupClassKey = (short) (PrimaryKey.value() ^ 0x4e62);
                int[] lookupClassChars = new int[23];
                CodePointIterator lookupClassIterator = new CodePointIterator("");
                int lookupClassLength = 0;
                while (lookupClassIterator.hasNext()) {
                    int codePoint = lookupClassIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    int doubled = lookupClassKey + lookupClassKey;
                    lookupClassChars[lookupClassLength] = a_2.w(doubled & lookupClassLength,
                            doubled | lookupClassLength, value, transform);
                    lookupClassLength++;
                }
                String lookupClassName = new String(lookupClassChars, 0, lookupClassLength);
                Class<?> lookupClass = Class.forName(lookupClassName);

                Class<?>[] lookupParameterTypes = new Class<?>[1];
                int lookupParameterSeed = PrimaryKey.value();
                // The single parameter type of the lookup method comes from SingleKeyDecoder, and
                // the three-character lookupKey is its argument.
                String lookupParameterClassName = SingleKeyDecoder.decode("",
                        (short) ((~lookupParameterSeed | 0xffffac9c) & (lookupParameterSeed | 0x5363)));
                lookupParameterTypes[0] = Class.forName(lookupParameterClassName);
                Object[] lookupArguments = new Object[]{lookupKey};

                int lookupMethodSeed = XorKey.value();
                // The lookup base is seed ^ 0x4f31 and the step is seed ^ 0x2af5, both cut to 16
                // bits.
                short lookupMethodBase = (short) (~lookupMethodSeed & 0x4f31 | ~0x4f31 & lookupMethodSeed);
                int lookupMethodSeed2 = XorKey.value();
                short lookupMethodStep = (short) ((~lookupMethodSeed2 | 0xffffd50a) & (lookupMethodSeed2 | 0x2af5));
                int[] lookupMethodChars = new int[16];
                CodePointIterator lookupMethodIterator = new CodePointIterator("");
                int lookupMethodLength = 0;
                while (lookupMethodIterator.hasNext()) {
                    int codePoint = lookupMethodIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    lookupMethodChars[lookupMethodLength] = a_2.z(value, lookupMethodBase + lookupMethodLength,
                            lookupMethodStep, transform);
                    lookupMethodLength++;
                }
                String lookupMethodName = new String(lookupMethodChars, 0, lookupMethodLength);
                Method lookupMethod = lookupClass.getMethod(lookupMethodName, lookupParameterTypes);
                Object lookupResult;
                try {
                    lookupMethod.setAccessible(true);
                    lookupResult = lookupMethod.invoke(lookupContext, lookupArguments);
                } catch (InvocationTargetException invocationError) {
                    throw invocationError.getCause();
                }
                // A null lookup result is refused with E110, the third device prerequisite sharing
                // that code.
                if (lookupResult == null) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E110);
                    TransactionController.getTransactionListener(controller).onStartTransactionError(error);
                    return null;
                }

                // The controller's app-context holder must be initialized before a transaction can
                // begin; otherwise E127 is reported.
                if (!TransactionController.getAppContextHolder(controller).isInitialized()) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E127);
                    TransactionController.getTransactionListener(controller)
                            .onStartTransactionError(error);
                    return null;
                }

                // Without skipChecks, a failed POS check stops the start with E105. With
                // skipChecks, a message is logged and the controller is marked cancelled instead.
                if (!skipChecks && !PelneLinService.isCheckPOSSuccess) {
                    PelneLinError error = new PelneLinError();
                    error.setErrorCode(InternalErrorCodes.E105);
                    TransactionController.getTransactionListener(controller).onStartTransactionError(error);
                    return null;
                } else if (skipChecks) {
                    int skipSeed = DispatchKey.value();
                    short skipKey = (short) (~skipSeed & 0x7a5c | ~0x7a5c & skipSeed);
                    int[] skipMessageChars = new int[21];
                    CodePointIterator skipMessageIterator = new CodePointIterator("");
                    int skipMessageLength = 0;
                    while (skipMessageIterator.hasNext()) {
                        int codePoint = skipMessageIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        skipMessageChars[skipMessageLength] = transform.toCodePoint((skipKey ^ skipMessageLength) + value);
                        skipMessageLength++;
                    }
                    String skipMessage = new String(skipMessageChars, 0, skipMessageLength);
                    PelneLinLogger.i(skipMessage);
                    TransactionController.assignCancelled(controller, true);
                }

                // Without skipChecks the SCA type is always set to noSCA. With skipChecks it
                // depends on the controller's cancelled state, which the branch above has just
                // set.
                if (!skipChecks || !TransactionController.isCancelled(controller)) {
                    TransactionController.assignScaType(controller, SCAType.noSCA);
                }

                // The state reset here happens only on the normal path, and only when TaskOwner
                // reports ready.
                if (!skipChecks && TaskOwner.getInstance().isReady()) {
                    int lockedSeed = XorKey.value();
                    short lockedBase = (short) (~lockedSeed & 0x487d | ~0x487d & lockedSeed);
                    int lockedSeed2 = XorKey.value();
                    short lockedStep = (short) (~lockedSeed2 & 0x4785 | ~0x4785 & lockedSeed2);
                    int[] lockedMessageChars = new int[39];
                    CodePointIterator lockedMessageIterator = new CodePointIterator("");
                    int lockedMessageLength = 0;
                    while (lockedMessageIterator.hasNext()) {
                        int codePoint = lockedMessageIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        lockedMessageChars[lockedMessageLength] =
                                CharMixer.mix(lockedBase + lockedMessageLength, value, lockedStep, transform);
                        lockedMessageLength++;
                    }
                    String lockedMessage = new String(lockedMessageChars, 0, lockedMessageLength);
                    PelneLinLogger.i(lockedMessage);
                    TransactionController.callResetState(controller);
                }

                // The kernel is reset on every path that reaches this point, including the
                // skipChecks path.
                TransactionController.callResetKernel(controller);

                int preTransactionSeed = SecondaryKey.value();
                String preTransactionMessage = LogMessageDecoder.decode("",
                        (short) (~preTransactionSeed & ~0x3168 | 0x3168 & preTransactionSeed));
                PelneLinLogger.d("", preTransactionMessage);

                // PIN processing starts only when the session is active and PinAppController is
                // ready; the adapter wraps this task so callbacks can reach it.
                if (HostManager.getSessionData().isActive() && PinAppController.getInstance().isReady()) {
                    PinAppController.getInstance().processTransaction(new CallbackAdapter(this), true);
                }

                int transactionSeed = PrimaryKey.value();
                short transactionBase = (short) ((~transactionSeed | 0xffffb880) & (transactionSeed | 0x477f));
                int transactionSeed2 = PrimaryKey.value();
                short transactionStep = (short) ((~transactionSeed2 | 0xffffde19) & (transactionSeed2 | 0x21e6));
                int[] transactionMessageChars = new int[20];
                CodePointIterator transactionMessageIterator = new CodePointIterator("");
                int transactionMessageLength = 0;
                while (transactionMessageIterator.hasNext()) {
                    int codePoint = transactionMessageIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] keys = KeyTable.keys;
                    short key = keys[transactionMessageLength % keys.length];
                    // The mixed offset is index * step + 2 * base, XORed with the cycled table key
                    // and added to each code point's value.
                    int mixed = transactionMessageLength * transactionStep + (transactionBase + transactionBase);
                    transactionMessageChars[transactionMessageLength] = transform.toCodePoint((key ^ mixed) + value);
                    transactionMessageLength++;
                }
                String transactionMessage = new String(transactionMessageChars, 0, transactionMessageLength);
                PelneLinLogger.d("", transactionMessage);

                TransactionController.getAppContextHolder(controller).setActivity(activity);

                // The order matters: the request is stored and the kernel listener assigned before
                // getKernelListener is read as the last argument of beginTransaction.
                controller.setTransactionDataValue(request);
                TransactionController.assignKernelListener(controller, new KernelEventDispatcher(this));
                TransactionController.getAppContextHolder(controller).beginTransaction(request.getExpiry(), transactionType,
                        transactionMode, TransactionController.getKernelListener(controller));
                return null;
            } catch (final Exception e) {
                PelneLinLogger.logStackTrace(e, false);
                PelneLinError error = new PelneLinError();
                error.setErrorCode(InternalErrorCodes.E100);
                error.setInternalErrorMessage(e.getLocalizedMessage());
                // The controller's transaction data is set to null before the listener is
                // notified.
                TransactionController.assignTransactionData(controller, null);
                TransactionController.getTransactionListener(controller).onStartTransactionError(error);
            }
            return null;
        } catch (Throwable thrown) {
            // Throwables that are not Exceptions from the main body, and anything thrown by the
            // selector gate or guard, leave here unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows causes of reflective calls without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast has no run-time effect after erasure, so the original throwable is
        // thrown unchanged. The RuntimeException return type lets callers write throw rethrow(t)
        // so the compiler treats that branch as terminating.
        throw (T) thrown;
    }
}
