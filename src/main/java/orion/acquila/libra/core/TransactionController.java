/*
 * Coordinates one card-payment session on a terminal. It holds the session's flags, listeners,
 * card data and kernel outcome, drives the card kernel through CardKernelHost, hands PIN entry to
 * PinAppController, and sends online requests through HostManager, NetworkClient and PosApi. Every
 * accessor and operation goes through opcode dispatch: static dispatch and dispatchDefault read
 * and write fields or call a few private methods, while dispatchInstance passes any selector it
 * does not handle to dispatchSession, which passes on to dispatchFlow. Slow steps run on a cached
 * worker pool or are scheduled on a Handler, and each task receives this controller. A session
 * resets its state and prepares the kernel, then goes online or to the PIN app, and failures end
 * up in lastError or with the registered listeners.
 */
package orion.acquila.libra.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelriren.pelnelin.PelneLinService;
import com.pelriren.pelnelin.a_2;
import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.constants.TransactionType;
import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.interfaces.DoubleTapListener;
import com.pelriren.pelnelin.interfaces.InternalInputListener;
import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.interfaces.PinAppListener;
import com.pelriren.pelnelin.interfaces.RupayTransactionListener;
import com.pelriren.pelnelin.interfaces.TransactionListener;
import com.pelriren.pelnelin.kernel.KernelResultType;
import com.pelriren.pelnelin.kernel.L2KernelNative2Java;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.outcome.L2Outcome;
import com.pelriren.pelnelin.results.CardInfo;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import retrofit2.Callback;

/**
 * Worker tasks and Handler tasks created by this class each receive the controller itself. The
 * fields below are therefore written and read from the caller's thread, from pool threads and from
 * the thread behind each Handler. The static instance is the only state that any case reads under
 * a lock.
 */
public class TransactionController {
    /**
     * Selector 91 of static dispatch returns unauthorizedCode. approvedCode and declinedCode are
     * public and not final, so other classes can read them and can also reassign them.
     */
    private static int unauthorizedOfflineCode = 254;
    private static int unauthorizedCode = 274;
    /**
     * Holds the most recently constructed controller. The constructor writes it. Selector 107 of
     * static dispatch reads it while holding the class lock, and selector 59 of dispatchDefault
     * reads it without the lock.
     */
    private static TransactionController instance;
    public static int approvedCode = 272;
    public static int declinedCode = 271;
    /**
     * The static initializer below assigns this once, when the class loads. Because it is public,
     * static and final, other classes can read it without a controller instance.
     */
    public static final String lookupKey;
    /**
     * Receives the E109 error when a session start is refused because the kernel host is busy.
     * dispatchDefault selectors 47 and 48 read and write it.
     */
    private L2KernelListener kernelListener;
    private CardInfo cardInfo;
    /**
     * Selector 110 passes this as the url argument of sendRequest, next to the kernel's tag value.
     * The full reset in selector 111 clears it.
     */
    private String pendingToken;
    /**
     * Holds the last TransactionResult that selector 109 stored before it ran processResult. The
     * static setTransactionResult writes this field directly, without going through dispatch.
     */
    private TransactionResult transactionResult;
    /**
     * Each session start installs a new TransactionInputListener here. When the PIN app starts and
     * this is still null, a PaymentInputListener is installed instead. Selector 111 clears it.
     */
    private InternalInputListener internalInputListener;
    /**
     * Selectors 80 and 81 read and write this list, and the full reset sets it back to null.
     */
    private List<CardAppInfo> cardApps;
    private RupayTransactionListener rupayListener;
    /**
     * The session-start case creates a fresh QrPaymentData here before its busy and POS checks. A
     * start that is refused therefore still replaces the previous object.
     */
    private QrPaymentData sessionState;
    /**
     * Written when the PIN app step fails. It gets E125 when the configured PIN app is missing and
     * E122 for any other failure. Selector 111 clears it.
     */
    private PelneLinError lastError;
    /**
     * When this PIN data is non-null, selectors 8 and 9 attach it to the signed request they
     * build. It is cleared when the PIN app starts and by the full reset.
     */
    private PinRequestData pendingRequest;
    private DoubleTapListener doubleTapListener;
    private Callback<ApiResponse> responseCallback;
    /**
     * Dispatch selector 78 stores this error and selector 77 returns it. The full reset clears it.
     */
    private PelneLinError pendingError;
    /**
     * The SCA payload of the current session. Selector 116, the PIN app start, the two
     * signed-request cases and startPin all read it. Only selector 116 checks it for null, and it
     * stops early when it is.
     */
    private ScaPayload transactionData;
    /**
     * dispatchDefault selectors 64 and 65 read and write this map, and the full reset sets it to
     * null.
     */
    private Map<String, String> extraParams;
    private TransactionListener transactionListener;
    private PinAppListener pinAppListener;
    /**
     * Replaced by a new PinCallbackHandler each time the PIN app is started, whether by selector 6
     * or by startPin. The same callback is then passed to startPayment.
     */
    private PaymentCallback retryCallback;
    /**
     * Selector 116 reads this for RuPay cards and compares its error code with
     * EMV_GO_ONLINE_SECONDTAP. Selector 111 clears it.
     */
    private L2Outcome kernelOutcome;
    /**
     * Selector 116 sets this to true once it commits to going online. While this flag or
     * pinAppActive is true, selector 1 will not stop the kernel.
     */
    private boolean finished = false;
    private boolean cancelled = false;
    /**
     * True once the PIN app has been started. It stops selector 1 from stopping the kernel. It
     * also makes a failed PIN app start call onPinAppClosed.
     */
    private boolean pinAppActive = false;
    private boolean stopped = false;
    /**
     * Set to true at the very start of the PIN app attempt, before any check can fail. Only
     * selector 111 and setPinAppPending reset it.
     */
    private boolean pinAppPending = false;
    private boolean started = false;
    private boolean cardRead = false;
    private boolean errorReported = false;
    /**
     * When this is true at go-online time, selector 116 replaces the payload data with fresh
     * random bytes from the ScaProcessor and marks the payload ready. The flag is cleared straight
     * after that check and on every failed PIN app start.
     */
    private boolean reloadRequired = false;
    private boolean outcomeHandled = false;
    private boolean resultReceived = false;
    private boolean kernelDone = false;
    /**
     * If either this flag or cardRemovedFlag is true, the PIN app step does not send
     * onCardRemoved.
     */
    private boolean cardRemovedNotified = false;
    private boolean cardRemovedFlag = false;
    /**
     * Starts true and records the result of the last card check. A check that finds the card still
     * in the reader sets it to false. onCardStillExists fires only when the value changes from
     * true to false, so repeated checks with the card still inserted send that callback once.
     */
    private boolean cardPresent = true;
    /**
     * While this is true, the PIN app step skips onPinAppStarting. It is reset to false once the
     * PIN app reports that it is ready.
     */
    private boolean pinAppSkipped = false;
    private String statusMessage = "";
    /**
     * Defaults to noSCA. Selector 116 copies it into the payload before the transaction runs.
     */
    private SCAType scaType = SCAType.noSCA;
    /**
     * The kernel and card-reader host. It is used to prepare, stop, reload, reinitialize and read
     * the kernel, and to query the reader.
     */
    private final CardKernelHost appContextHolder;
    /**
     * Builds signed results and receipts for the online cases. It also supplies random payload
     * bytes and normalizes parameter maps.
     */
    private final ScaProcessor serverGateway;
    private final HostManager callbackHub;
    /**
     * Created in the constructor over the same HostManager. It sends receipts and response data.
     */
    private final NetworkClient requestQueue;
    /**
     * A cached pool creates threads on demand and reuses idle ones. Submitted session tasks
     * therefore do not queue behind each other waiting for a free thread.
     */
    private final ExecutorService workerPool;
    /**
     * The only field that its static getter reads directly instead of through dispatch.
     */
    private final MessagePolicy messagePolicy = new MessagePolicy();

    static {
        // Builds lookupKey at class load from a key derived from CipherSeed. Each output code
        // point depends on its position. The inner while loops are bitwise additions, not
        // searches.
        int seed = CipherSeed.value();
        // The two constants are bitwise complements of each other, so (~seed | M) & (seed | ~M)
        // equals seed ^ ~M, which is seed ^ 0x56ed. The cast then keeps the low 16 bits.
        short key = (short) ((~seed | 0xffffa912) & (seed | 0x56ed));
        // The array has room for 50 code points. A longer source would throw
        // ArrayIndexOutOfBoundsException when writing past slot 49.
        int[] codePoints = new int[50];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int value = codec.toIndex(codePoint);
            // Adds key to itself without the + operator. Each pass keeps the carry-free sum as an
            // XOR and shifts the carries left until none remain. For key 5, the first pass gives
            // sum 0 with carry 10, and the second gives sum 10 with no carry, so sum ends at 10
            // and step at 1.
            int addend = key;
            int sum = addend;
            int step;
            while (true) {
                step = 1;
                if (addend == 0) {
                    break;
                }
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // The helper receives sum & index and sum | index. Those two values add up to sum +
            // index, so each slot depends on both the key and its position.
            codePoints[index] = a_2.h(sum & index, sum | index, value, codec);
            // Increments index by the step of 1 using the same carry loop. For index 3, the passes
            // give 2 with carry 2, then 0 with carry 4, then 4 with no carry, leaving index at 4.
            while (step != 0) {
                int partial = index ^ step;
                step = (index & step) << 1;
                index = partial;
            }
        }
        // Only the first index slots form the string, so unused slots of the 50-entry array never
        // reach it.
        lookupKey = new String(codePoints, 0, index);
    }

    /**
     * Stores the three collaborators and builds a NetworkClient over the HostManager. It then
     * publishes this controller as the static instance and creates the cached worker pool. Each
     * new controller replaces the previously published one.
     */
    public TransactionController(final CardKernelHost uiContextHolder,
                     final ScaProcessor transactionHandler,
                     final HostManager receiver) {
        appContextHolder = uiContextHolder;
        serverGateway = transactionHandler;
        callbackHub = receiver;
        // requestQueue and callbackHub share the same HostManager, so both receipts and signed
        // payloads go through one host.
        requestQueue = new NetworkClient(receiver);
        TransactionController.instance = this;
        workerPool = Executors.newCachedThreadPool();
        ShortKeyDecoder.decode("", (short) (ShiftSeed.value() ^ 0x5243));
        short key = (short) (CipherSeed.value() ^ 0x680c);
        int[] codePoints = new int[42];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int value = codec.toIndex(codePoint);
            int carry = key;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            codePoints[index] = androidx.compose.ui.focus.a_2.w(sum & index, sum | index, value, codec);
            index++;
        }
        new String(codePoints, 0, index);
    }

    /**
     * dispatchDefault selector 37 reaches this method. The work itself happens in whichever
     * dispatchInstance case its opcode selects.
     */
    private void resetCardApp(final CardAppInfo cardApp) {
        dispatchInstance(1332, cardApp);
    }

    /**
     * Static wrappers like this one pass the controller as the first argument, which every field
     * case casts back to TransactionController. Only the opcode, after reduction by the dispatch
     * modulus, decides which case runs.
     */
    public static void callResetKernel(final TransactionController client) {
        dispatch(56493, client);
    }

    /**
     * Returns the value the selected case produced, cast to String. A case that returns null gives
     * null here.
     */
    public static String assignStatusMessage(final TransactionController client, final String message) {
        return (String) dispatch(4981, client, message);
    }

    /**
     * The result is unboxed from Boolean. If the selected case returned null, unboxing throws
     * NullPointerException.
     */
    public static boolean isCancelled(final TransactionController client) {
        return (Boolean) dispatch(79809, client);
    }

    public static Map getExtraParams(final TransactionController client) {
        return (Map) dispatch(49144, client);
    }

    /**
     * The boolean is autoboxed into the Object varargs. The setter case stores it and returns the
     * same Boolean, which is unboxed again here.
     */
    public static boolean assignOutcomeHandled(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(96983, client, value);
    }

    // Selects the field access or call to run from the opcode.
    public static Object dispatch(final int opcode, final Object... dispatchArgs) {
        // The modulus comes from DispatchSeed at run time, so the mapping from opcode to case is
        // fixed only for a given seed. Java's % keeps the sign of the positive opcode, so the
        // selector is non-negative and below the modulus. The later dispatch methods receive this
        // reduced selector, and reducing it again leaves it unchanged.
        int selector = opcode % (DispatchSeed.value() ^ 0x1b01ea8);
        Object result;
        // Selector 107 is the only case handled outside the switch. It reads the static instance
        // while holding the class lock, the same monitor held by the static synchronized
        // getInstance.
        if (selector != 107) {
            Boolean flag;
            switch (selector) {
                // Setter cases like this one store the argument and also return it as the result.
                // Wrappers that cast the result therefore get back the value they just wrote.
                case 78:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        PelneLinError error = (PelneLinError) dispatchArgs[1];
                        result = error;
                        client.pendingError = error;
                        break;
                    }
                case 79:
                    // Getter cases return the field boxed as Object. Boolean fields come back as
                    // Boolean, and the wrapper's cast unboxes them.
                    result = ((TransactionController) dispatchArgs[0]).pinAppPending;
                    break;
                case 80:
                    result = ((TransactionController) dispatchArgs[0]).cardApps;
                    break;
                case 81:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        // The list is stored by reference with an unchecked raw type. Later
                        // changes to the caller's list are visible through cardApps.
                        List list = (List) dispatchArgs[1];
                        result = list;
                        client.cardApps = list;
                        break;
                    }
                case 82:
                    result = ((TransactionController) dispatchArgs[0]).kernelDone;
                    break;
                case 83:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        flag = (Boolean) dispatchArgs[1];
                        result = flag;
                        client.kernelDone = flag;
                        break;
                    }
                case 84:
                    result = ((TransactionController) dispatchArgs[0]).rupayListener;
                    break;
                case 85:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        flag = (Boolean) dispatchArgs[1];
                        result = flag;
                        client.cardRemovedFlag = flag;
                        break;
                    }
                case 86:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        InternalInputListener listener = (InternalInputListener) dispatchArgs[1];
                        result = listener;
                        client.internalInputListener = listener;
                        break;
                    }
                case 87:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        flag = (Boolean) dispatchArgs[1];
                        result = flag;
                        client.pinAppSkipped = flag;
                        break;
                    }
                case 88:
                    result = ((TransactionController) dispatchArgs[0]).retryCallback;
                    break;
                // Calls startPayment on the given controller. The Long argument is unboxed to
                // long, so a null amount throws NullPointerException before startPayment runs.
                case 89:
                    ((TransactionController) dispatchArgs[0]).startPayment((Long) dispatchArgs[1], (CurrencyCode) dispatchArgs[2],
                            (PaymentCallback) dispatchArgs[3]);
                    result = null;
                    break;
                case 90:
                    result = ((TransactionController) dispatchArgs[0]).pinAppListener;
                    break;
                case 91:
                    // Returns a static field and does not read the argument array, so this case
                    // can be reached even with no arguments.
                    result = unauthorizedCode;
                    break;
                case 92:
                    result = ((TransactionController) dispatchArgs[0]).cardRemovedNotified;
                    break;
                case 93:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        flag = (Boolean) dispatchArgs[1];
                        result = flag;
                        client.errorReported = flag;
                        break;
                    }
                case 94:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        flag = (Boolean) dispatchArgs[1];
                        result = flag;
                        client.cardRemovedNotified = flag;
                        break;
                    }
                case 95:
                    // Returns the pool itself, so callers can submit more work to the same
                    // threads.
                    result = ((TransactionController) dispatchArgs[0]).workerPool;
                    break;
                case 96:
                    result = ((TransactionController) dispatchArgs[0]).transactionResult;
                    break;
                case 97:
                    result = ((TransactionController) dispatchArgs[0]).transactionListener;
                    break;
                case 98:
                    result = ((TransactionController) dispatchArgs[0]).pendingRequest;
                    break;
                case 99:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        PinRequestData request = (PinRequestData) dispatchArgs[1];
                        result = request;
                        client.pendingRequest = request;
                        break;
                    }
                case 100:
                    result = ((TransactionController) dispatchArgs[0]).sessionState;
                    break;
                case 101:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        QrPaymentData state = (QrPaymentData) dispatchArgs[1];
                        result = state;
                        client.sessionState = state;
                        break;
                    }
                case 102:
                    result = ((TransactionController) dispatchArgs[0]).responseCallback;
                    break;
                case 103:
                    {
                        TransactionController client = (TransactionController) dispatchArgs[0];
                        Callback callback = (Callback) dispatchArgs[1];
                        result = callback;
                        client.responseCallback = callback;
                        break;
                    }
                // Any selector not handled here goes to dispatchDefault, which returns null for
                // selectors it does not recognise.
                default:
                    return dispatchDefault(selector, dispatchArgs);
            }
        } else {
            // Locks on the class object, the same monitor that static synchronized methods of this
            // class hold.
            synchronized (TransactionController.class) {
                result = instance;
            }
        }
        return result;
    }

    public static List getCardApps(final TransactionController client) {
        // Returns the field as a raw List with no copy. Changes made through the returned list
        // affect cardApps.
        return (List) dispatch(103148, client);
    }

    /**
     * The boolean is boxed for the Object varargs, and the setter case unboxes it by casting to
     * Boolean.
     */
    public static boolean assignStopped(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(76102, client, value);
    }

    public static ScaProcessor getServerGateway(final TransactionController client) {
        return (ScaProcessor) dispatch(72423, client);
    }

    /**
     * Handles selectors 113 to 116, which need this instance's collaborators. Every other selector
     * goes to dispatchSession. Every Throwable is rethrown unchanged through rethrow, so checked
     * exceptions from reflection reach the caller without being wrapped or declared.
     */
    private Object dispatchInstance(final int opcode, final Object... args) {
        try {
            int selector = opcode % (DispatchSeed.value() ^ 0x1b01ea8);
            switch (selector) {
                // Switches a TaskOwner setting off and reapplies the kernel configuration. It
                // reloads keys with false, disables TaskOwner, reloads config and then
                // reinitializes the kernel, so reinitKernel runs only after keys and config have
                // been reloaded.
                case 113:
                    {
                        short logKey = (short) (DispatchSeed.value() ^ 0x6ae3);
                        int[] logChars = new int[24];
                        CodePointIterator logIterator = new CodePointIterator("");
                        int logIndex = 0;
                        while (logIterator.hasNext()) {
                            int codePoint = logIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            // sum ends as logKey + logIndex. For key 7 at position 2 it is 9, and
                            // that amount is subtracted from the glyph index below.
                            int sum = logKey;
                            int carry = logIndex;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (carry & sum) << 1;
                                sum = partial;
                            }
                            // Each glyph index is lowered by the key plus its position, then
                            // mapped back to a code point by the same codec that read it.
                            logChars[logIndex] = codec.fromIndex(value - sum);
                            logIndex++;
                        }
                        String message = new String(logChars, 0, logIndex);
                        try {
                            PelneLinLogger.i(message);
                            appContextHolder.loadKeys(TaskOwner.getInstance().getParams(), false);
                            TaskOwner.getInstance().setEnabled(false);
                            appContextHolder.reloadConfig();
                            appContextHolder.reinitKernel();
                            break;
                        } catch (Exception e) {
                            String className = getClass().getSimpleName();
                            StringBuilder builder = new StringBuilder();
                            int seed = MaskSeed.value();
                            // (~seed & ~M) | (M & seed) keeps a bit exactly where seed and M
                            // agree, so this is the complement of seed ^ 0xe76, cut to 16 bits.
                            short errorKey = (short) (~seed & ~0xe76 | 0xe76 & seed);
                            int[] errorChars = new int[32];
                            CodePointIterator errorIterator = new CodePointIterator("");
                            int errorIndex = 0;
                            while (errorIterator.hasNext()) {
                                int codePoint = errorIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                short[] table = SeedTable.entries;
                                // Each position also mixes in an entry of SeedTable, chosen by
                                // index modulo the table length. Position 0 and position
                                // table.length therefore use the same entry.
                                short tableKey = table[errorIndex % table.length];
                                int sum = errorKey;
                                int carry = errorIndex;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                // (~a | ~b) & (a | b) is a XOR b, so each glyph index is lowered
                                // by tableKey ^ (errorKey + errorIndex).
                                errorChars[errorIndex] = codec.fromIndex(value - ((~tableKey | ~sum) & (tableKey | sum)));
                                errorIndex++;
                            }
                            PelneLinLogger.e(className,
                                    builder.append(new String(errorChars, 0, errorIndex)).append(e.getLocalizedMessage()).toString());
                            break;
                        }
                    }
                // The enabling counterpart of selector 113. Keys are reloaded with true and
                // TaskOwner is enabled before the config reload and kernel reinit. On failure, the
                // stack trace is logged as well as the message.
                case 114:
                    {
                        short firstKey = (short) (OffsetSeed.value() ^ 0x249e);
                        int seed = OffsetSeed.value();
                        String message = DualKeyDecoder.decode("", firstKey,
                                (short) (~seed & 0x273c | ~0x273c & seed));
                        try {
                            PelneLinLogger.i(message);
                            appContextHolder.loadKeys(TaskOwner.getInstance().getParams(), true);
                            TaskOwner.getInstance().setEnabled(true);
                            appContextHolder.reloadConfig();
                            appContextHolder.reinitKernel();
                            break;
                        } catch (Exception e) {
                            PelneLinLogger.logStackTrace(e, false);
                            String className = getClass().getSimpleName();
                            StringBuilder builder = new StringBuilder();
                            short offsetKey = (short) (XorSeed.value() ^ 0x7235);
                            int xorSeed = XorSeed.value();
                            // (~s & M) | (~M & s) is s XOR M, so xorKey is XorSeed ^ 0x4ff0 cut to
                            // 16 bits.
                            short xorKey = (short) (~xorSeed & 0x4ff0 | ~0x4ff0 & xorSeed);
                            int[] errorChars = new int[27];
                            CodePointIterator errorIterator = new CodePointIterator("");
                            int errorIndex = 0;
                            while (errorIterator.hasNext()) {
                                int codePoint = errorIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                // (a & b) + (a | b) equals a + b, so sum is offsetKey +
                                // errorIndex. For key 10 at index 3 it is 13.
                                int sum = (offsetKey & errorIndex) + (offsetKey | errorIndex);
                                errorChars[errorIndex] = androidx.compose.ui.focus.a_2.A(sum & value, value | sum, xorKey, codec);
                                int step = 1;
                                while (step != 0) {
                                    int partial = errorIndex ^ step;
                                    step = (errorIndex & step) << 1;
                                    errorIndex = partial;
                                }
                            }
                            PelneLinLogger.e(className,
                                    builder.append(new String(errorChars, 0, errorIndex)).append(e.getLocalizedMessage()).toString());
                            break;
                        }
                    }
                // Hands a payment amount to the PIN app. It logs the amount and currency, then
                // asks PinAppController to take the payment. The caller's callback is wrapped in
                // an ErrorCallbackImpl that also keeps the amount and currency.
                case 115:
                    {
                        long amount = (Long) args[0];
                        CurrencyCode currencyCode = (CurrencyCode) args[1];
                        PaymentCallback callback = (PaymentCallback) args[2];
                        ResultBus logger = ResultBus.getInstance();
                        StringBuilder builder = new StringBuilder();
                        int seed = CipherSeed.value();
                        short amountKey = (short) (~seed & 0x580d | ~0x580d & seed);
                        int[] amountPrefix = new int[23];
                        CodePointIterator amountIterator = new CodePointIterator("");
                        int amountIndex = 0;
                        while (amountIterator.hasNext()) {
                            int codePoint = amountIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            int carry = amountKey;
                            int sum = carry;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // offset is sum + index, and the glyph index is raised by offset,
                            // again written as (a & b) + (a | b).
                            int offset = (sum & amountIndex) + (sum | amountIndex);
                            amountPrefix[amountIndex] = codec.fromIndex((offset & value) + (value | offset));
                            // (i | 1) + (i & 1) equals i + 1. For i = 4 it gives 5 + 0, and for i
                            // = 5 it gives 5 + 1, so the index advances by one either way.
                            amountIndex = (amountIndex | 1) + (amountIndex & 1);
                        }
                        // The helper receives the built code points, their count and the builder.
                        // The amount is appended to the same builder right after them.
                        androidx.compose.ui.focus.a_2.s(amountPrefix, 0, amountIndex, builder);
                        StringBuilder amountBuilder = builder.append(amount);
                        int xorSeed = XorSeed.value();
                        short currencyKey = (short) ((~xorSeed | 0xffffb1a4) & (xorSeed | 0x4e5b));
                        int[] currencyPrefix = new int[16];
                        CodePointIterator currencyIterator = new CodePointIterator("");
                        int currencyIndex = 0;
                        while (currencyIterator.hasNext()) {
                            int codePoint = currencyIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            int carry = currencyKey;
                            int sum = carry;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // The loop above already made sum twice currencyKey, so offset is
                            // three times the key. With key 4 the loop gives 8 and offset is 12.
                            int offset = sum + currencyKey;
                            currencyPrefix[currencyIndex] = androidx.compose.ui.focus.a_2.w(offset & currencyIndex,
                                    offset | currencyIndex, value, codec);
                            int step = 1;
                            while (step != 0) {
                                int partial = currencyIndex ^ step;
                                step = (step & currencyIndex) << 1;
                                currencyIndex = partial;
                            }
                        }
                        // The log line is the amount prefix, the amount, a second built string and
                        // the currency code, joined on one builder.
                        logger.logError(2, "",
                                amountBuilder.append(new String(currencyPrefix, 0, currencyIndex)).append(currencyCode).toString());
                        // This case does not wait for the submission. It returns null as soon as
                        // PinAppController has accepted the call.
                        PinAppController.getInstance().submitPayment(amount, currencyCode,
                                new ErrorCallbackImpl(this, callback, amount, currencyCode));
                        break;
                    }
                // Goes online with the card data after the card has left the reader. A card that
                // is still detected closes the kernel. If an earlier check found the card present,
                // the step is scheduled again on a Handler. Otherwise the payload is completed,
                // handed to runTransaction, and the listener is told to go online.
                case 116:
                    {
                        PinRequestData pinRequest = (PinRequestData) args[0];
                        TransactionListener listener = (TransactionListener) args[1];
                        // A card detected at this point ends the step. It logs and closes the
                        // kernel without touching finished or the payload.
                        if (appContextHolder.isCardDetected()) {
                            int seed = CipherSeed.value();
                            short logKey = (short) ((~seed | 0xffffdc28) & (seed | 0x23d7));
                            int[] logChars = new int[56];
                            CodePointIterator logIterator = new CodePointIterator("");
                            int logIndex = 0;
                            while (logIterator.hasNext()) {
                                int codePoint = logIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int carry = logKey;
                                int sum = carry;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                logChars[logIndex] = androidx.compose.ui.focus.a_2.w(sum & logIndex, sum | logIndex, value, codec);
                                logIndex = (logIndex | 1) + (logIndex & 1);
                            }
                            PelneLinLogger.d(new String(logChars, 0, logIndex));
                            closeKernel();
                            break;
                        }
                        // cardPresent is false after an earlier check found the card still in the
                        // reader. Instead of going online now, a MainThreadTask is created with
                        // the same PIN data and listener and handed to a Handler.
                        if (!cardPresent) {
                            int seed = SaltSeed.value();
                            short classKey = (short) (~seed & ~0x482b | 0x482b & seed);
                            int[] classChars = new int[17];
                            CodePointIterator classIterator = new CodePointIterator("");
                            int classIndex = 0;
                            while (classIterator.hasNext()) {
                                int codePoint = classIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                classChars[classIndex] = a_2.h(classKey & classIndex, classKey | classIndex,
                                        codec.toIndex(codePoint), codec);
                                int step = 1;
                                while (step != 0) {
                                    int partial = classIndex ^ step;
                                    step = (classIndex & step) << 1;
                                    classIndex = partial;
                                }
                            }
                            // Resolves a class from a name assembled at run time and calls a
                            // static no-argument method on it reflectively. The result is cast to
                            // Looper and backs the Handler below, so the method must return a
                            // Looper or the cast throws ClassCastException.
                            Class ownerClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classIndex);
                            int methodSeed = PadSeed.value();
                            short methodKey = (short) ((~methodSeed | 0xfffffd21) & (methodSeed | 0x2de));
                            int maskSeed = PadSeed.value();
                            short methodMask = (short) (~maskSeed & 0xea7 | ~0xea7 & maskSeed);
                            int[] methodChars = new int[13];
                            CodePointIterator methodIterator = new CodePointIterator("");
                            int methodIndex = 0;
                            while (methodIterator.hasNext()) {
                                int codePoint = methodIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int sum = methodKey;
                                int carry = methodIndex;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                methodChars[methodIndex] = androidx.compose.ui.focus.a_2.z(value, sum, methodMask, codec);
                                int step = 1;
                                while (step != 0) {
                                    int partial = methodIndex ^ step;
                                    step = (methodIndex & step) << 1;
                                    methodIndex = partial;
                                }
                            }
                            Method accessor = androidx.compose.ui.focus.a_2.p(methodChars, 0, methodIndex, ownerClass, null);
                            Object looperObject;
                            try {
                                // setAccessible lets the call proceed even if the method is not
                                // public. Any exception thrown inside the target is unwrapped from
                                // InvocationTargetException, so callers see the original
                                // throwable.
                                accessor.setAccessible(true);
                                looperObject = accessor.invoke(null, null);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Looper looper = (Looper) looperObject;
                            Handler handler = new Handler(looper);
                            MainThreadTask retryTask = new MainThreadTask(this, pinRequest, listener);
                            int handlerSeed = XorSeed.value();
                            short handlerKey = (short) (~handlerSeed & 0x5399 | ~0x5399 & handlerSeed);
                            int[] handlerChars = new int[18];
                            CodePointIterator handlerIterator = new CodePointIterator("");
                            int handlerIndex = 0;
                            while (handlerIterator.hasNext()) {
                                int codePoint = handlerIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int offset = ~handlerIndex & handlerKey | ~handlerKey & handlerIndex;
                                handlerChars[handlerIndex] = codec.fromIndex((offset & value) + (value | offset));
                                handlerIndex = (handlerIndex | 1) + (handlerIndex & 1);
                            }
                            Class handlerClass = androidx.compose.ui.focus.a_2.g(handlerChars, 0, handlerIndex);
                            // The Handler method is looked up with two parameter types: a class
                            // resolved from a built name, and long. It is then invoked with the
                            // retry task and 500.
                            Class[] parameterTypes = new Class[2];
                            int firstSeed = ShiftSeed.value();
                            int secondSeed = ShiftSeed.value();
                            parameterTypes[0] = Class.forName(ClassNameDecoder.decode("", (short) (~firstSeed & 0x75c2 | ~0x75c2 & firstSeed),
                                    (short) ((~secondSeed | 0xffff9195) & (secondSeed | 0x6e6a))));
                            parameterTypes[1] = long.class;
                            // 500L is boxed to Long in the argument array, and reflection unboxes
                            // it to match the long parameter.
                            Object[] callArgs = {retryTask, 500L};
                            int nameSeed = XorSeed.value();
                            short nameKey = (short) ((~nameSeed | 0xffff9b64) & (nameSeed | 0x649b));
                            int[] nameChars = new int[11];
                            CodePointIterator nameIterator = new CodePointIterator("");
                            int nameIndex = 0;
                            while (nameIterator.hasNext()) {
                                int codePoint = nameIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int doubled = nameKey + nameKey;
                                int offset = (doubled & nameKey) + (doubled | nameKey);
                                nameChars[nameIndex] = a_2.h(offset & nameIndex, offset | nameIndex, value, codec);
                                int step = 1;
                                while (step != 0) {
                                    int partial = nameIndex ^ step;
                                    step = (nameIndex & step) << 1;
                                    nameIndex = partial;
                                }
                            }
                            Method method = handlerClass.getMethod(new String(nameChars, 0, nameIndex), parameterTypes);
                            try {
                                method.setAccessible(true);
                                method.invoke(handler, callArgs);
                                break;
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        // finished is set first, so from here on selector 1 will not stop the
                        // kernel, even if the payload is null and the step ends at the next check.
                        finished = true;
                        ScaPayload payload = this.transactionData;
                        // Without a payload there is nothing to send, so the step stops here with
                        // finished already true and the listener not called.
                        if (payload == null) {
                            break;
                        }
                        // The SCA type chosen earlier goes into the payload before it is logged
                        // and passed on.
                        payload.setType(this.scaType);
                        String className = getClass().getSimpleName();
                        StringBuilder builder = new StringBuilder();
                        int seed = SaltSeed.value();
                        short typeKey = (short) (~seed & ~0x1792 | 0x1792 & seed);
                        short typeStep = (short) (SaltSeed.value() ^ 0xffffd8de);
                        int[] typeChars = new int[10];
                        CodePointIterator typeIterator = new CodePointIterator("");
                        int typeIndex = 0;
                        while (typeIterator.hasNext()) {
                            int codePoint = typeIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            short[] table = SeedTable.entries;
                            short tableKey = table[typeIndex % table.length];
                            int carry = typeKey;
                            int sum = carry;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            // The loop made sum twice typeKey, so offset is typeIndex * typeStep +
                            // 2 * typeKey. XORing the table entry with it gives the amount added
                            // to the glyph index.
                            int offset = typeIndex * typeStep + sum;
                            typeChars[typeIndex] = codec.fromIndex(((tableKey | offset) & (~tableKey | ~offset)) + value);
                            typeIndex = (typeIndex | 1) + (typeIndex & 1);
                        }
                        androidx.compose.ui.focus.a_2.s(typeChars, 0, typeIndex, builder);
                        PelneLinLogger.d(className, builder.append(this.scaType.toString()).toString());
                        // Null parameters are replaced by an empty HashMap so that the RuPay
                        // branch and runTransaction can write to and read from it.
                        if (this.transactionData.getParams() == null) {
                            this.transactionData.setParams(new HashMap<>());
                        }
                        // Fresh random data from the ScaProcessor replaces the payload data, the
                        // payload is marked ready and its parameters are normalized. The flag is
                        // cleared whether or not it was set, so the replacement happens at most
                        // once per request.
                        if (reloadRequired) {
                            this.transactionData.setData(serverGateway.getRandomBytes());
                            this.transactionData.setReady(true);
                            ScaPayload reloaded = this.transactionData;
                            reloaded.setParams(serverGateway.normalizeMap(reloaded.getParams()));
                        }
                        reloadRequired = false;
                        // Only non-empty data goes to the NetworkClient. Null or zero-length data
                        // skips this call but still reaches runTransaction.
                        if (this.transactionData.getData() != null && this.transactionData.getData().length > 0) {
                            requestQueue.submitResponse(this.transactionData.getData());
                        }
                        // A missing CardInfo is replaced by an empty one so that getCardType can
                        // be called. The card type it reports then decides whether the RuPay
                        // branch runs.
                        if (cardInfo == null) {
                            cardInfo = new CardInfo();
                        }
                        // RuPay cards get one extra parameter. Its value depends on whether the
                        // kernel outcome's error code equals the id of EMV_GO_ONLINE_SECONDTAP,
                        // which selects between two built values.
                        if (cardInfo.getCardType() == CardType.Rupay) {
                            Map<String, String> params = this.transactionData.getParams();
                            String paramValue;
                            if (kernelOutcome.getErrorCode() == KernelResultType.EMV_GO_ONLINE_SECONDTAP.getId()) {
                                int firstSeed = CipherSeed.value();
                                int secondSeed = CipherSeed.value();
                                paramValue = ValueDecoder.decode("", (short) ((~firstSeed | 0xffffa531) & (firstSeed | 0x5ace)),
                                        (short) (~secondSeed & 0x6ee8 | ~0x6ee8 & secondSeed));
                            } else {
                                int valueSeed = ShiftSeed.value();
                                short valueKey = (short) (~valueSeed & 0x6187 | ~0x6187 & valueSeed);
                                short valueStep = (short) (ShiftSeed.value() ^ 0x5ba6);
                                int[] valueChars = new int[5];
                                CodePointIterator valueIterator = new CodePointIterator("");
                                int valueIndex = 0;
                                while (valueIterator.hasNext()) {
                                    int codePoint = valueIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    // Each glyph index is lowered by (index * step) ^ key. At
                                    // index 0 this is just the key, so the first character is
                                    // shifted by the key alone.
                                    valueChars[valueIndex] = codec.fromIndex(codec.toIndex(codePoint) - (valueIndex * valueStep ^ valueKey));
                                    valueIndex++;
                                }
                                paramValue = new String(valueChars, 0, valueIndex);
                            }
                            int nameSeed = PadSeed.value();
                            short nameKey = (short) (~nameSeed & 0x5041 | ~0x5041 & nameSeed);
                            int[] nameChars = new int[9];
                            CodePointIterator nameIterator = new CodePointIterator("");
                            int nameIndex = 0;
                            while (nameIterator.hasNext()) {
                                int codePoint = nameIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                short[] table = SeedTable.entries;
                                short tableKey = table[nameIndex % table.length];
                                int sum = nameKey + nameKey;
                                int carry = nameIndex;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (sum & carry) << 1;
                                    sum = partial;
                                }
                                // mixed is tableKey XOR (2 * nameKey + nameIndex), and the glyph
                                // index is then added to it by the carry loop.
                                int mixed = ~tableKey & sum | ~sum & tableKey;
                                while (value != 0) {
                                    int partial = mixed ^ value;
                                    value = (value & mixed) << 1;
                                    mixed = partial;
                                }
                                nameChars[nameIndex] = codec.fromIndex(mixed);
                                nameIndex++;
                            }
                            // put replaces any earlier value under the same name, so a repeated
                            // go-online call leaves exactly one entry for it.
                            params.put(new String(nameChars, 0, nameIndex), paramValue);
                        }
                        // All eight values are read from the payload after the changes above.
                        // runTransaction therefore sees the replaced data, the ready flag, the
                        // normalized map and any added RuPay parameter.
                        runTransaction(this.transactionData.getData(), cardInfo.getCardType(), this.transactionData.getLabel(),
                                this.transactionData.getParams(), pinRequest, this.transactionData.isVerified(),
                                this.transactionData.getType(), this.transactionData.isReady());
                        short discardKey = (short) (PadSeed.value() ^ 0x5a32);
                        int[] discardChars = new int[10];
                        CodePointIterator discardIterator = new CodePointIterator("");
                        int discardIndex = 0;
                        while (discardIterator.hasNext()) {
                            int codePoint = discardIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            discardChars[discardIndex] = codec.fromIndex(codec.toIndex(codePoint)
                                    - ((discardKey | discardIndex) & (~discardKey | ~discardIndex)));
                            int step = 1;
                            while (step != 0) {
                                int partial = discardIndex ^ step;
                                step = (discardIndex & step) << 1;
                                discardIndex = partial;
                            }
                        }
                        new String(discardChars, 0, discardIndex);
                        Objects.toString(cardInfo);
                        short cardKey = (short) (SaltSeed.value() ^ 0xffffb5f3);
                        short cardStep = (short) (SaltSeed.value() ^ 0xffff9a83);
                        int[] cardChars = new int[7];
                        CodePointIterator cardIterator = new CodePointIterator("");
                        int cardIndex = 0;
                        while (cardIterator.hasNext()) {
                            int codePoint = cardIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            int product = cardIndex * cardStep;
                            cardChars[cardIndex] = codec.fromIndex((~product & cardKey | ~cardKey & product) + value);
                            cardIndex = (cardIndex | 1) + (cardIndex & 1);
                        }
                        new String(cardChars, 0, cardIndex);
                        // The listener receives onGoOnline with the card type only after
                        // runTransaction has returned.
                        listener.onGoOnline(cardInfo.getCardType());
                        break;
                    }
                // Selectors other than 113 to 116 go on to dispatchSession with the same argument
                // array.
                default:
                    return dispatchSession(selector, args);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isPinAppActive(final TransactionController client) {
        // Unboxes the Boolean returned by the selected case. A null result throws
        // NullPointerException.
        return (Boolean) dispatch(105597, client);
    }

    public static boolean assignFinished(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(8651, client, value);
    }

    public static ScaPayload assignTransactionData(final TransactionController client, final ScaPayload payload) {
        // Setter wrappers like this one return what the setter case stored, which is the argument
        // itself.
        return (ScaPayload) dispatch(85923, client, payload);
    }

    public static boolean assignCancelled(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(79810, client, value);
    }

    public static ScaPayload getTransactionData(final TransactionController client) {
        // Returns the payload by reference, so changes the caller makes are seen by every later
        // case.
        return (ScaPayload) dispatch(19664, client);
    }

    public static DoubleTapListener getDoubleTapListener(final TransactionController client) {
        return (DoubleTapListener) dispatch(81018, client);
    }

    public static void callResetState(final TransactionController client) {
        dispatch(28266, client);
    }

    public static RupayTransactionListener getRupayListener(final TransactionController client) {
        return (RupayTransactionListener) dispatch(17262, client);
    }

    public static boolean assignCardRemovedNotified(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(25861, client, value);
    }

    /**
     * Private entry point for going online with PIN data and a listener. dispatchDefault selector
     * 60 calls it on behalf of other classes.
     */
    private void startOnline(final PinRequestData pinData, final TransactionListener listener) {
        dispatchInstance(99503, pinData, listener);
    }

    public static NetworkClient getRequestQueue(final TransactionController client) {
        return (NetworkClient) dispatch(23387, client);
    }

    /**
     * dispatchDefault selector 66 calls this method. The work happens in the dispatchInstance case
     * its opcode selects.
     */
    private void handleResult(final TransactionResult result) {
        dispatchInstance(44282, result);
    }

    public static void callStartPayment(final TransactionController client, final long amount, final CurrencyCode currencyCode,
            final PaymentCallback callback) {
        // The amount is boxed to Long here and unboxed again by selector 89 before startPayment
        // runs.
        dispatch(56531, client, amount, currencyCode, callback);
    }

    /**
     * Handles selectors 1 to 16: kernel stop, start-error notice, getters, card-app lookup, PIN
     * app start, card-removal notice, signed and custom requests, token and secure sends, receipt
     * send, config reset and listener setters. Anything else goes to dispatchFlow. result stays
     * null unless a case assigns it.
     */
    private Object dispatchSession(final int opcode, final Object... args) {
        try {
            int selector = opcode % (DispatchSeed.value() ^ 0x1b01ea8);
            boolean kernelStopped = false;
            Object result = null;
            switch (selector) {
                // Stops the kernel only while the session has not finished and has not handed over
                // to the PIN app. It reports as a Boolean whether it actually stopped the kernel.
                case 1:
                    if (!finished && !pinAppActive) {
                        appContextHolder.stopKernel();
                        kernelStopped = true;
                    }
                    result = kernelStopped;
                    break;
                // Sends E108 as a start error. When no transaction listener is set, this case does
                // nothing.
                case 2:
                    {
                        TransactionListener listener = this.transactionListener;
                        if (listener != null) {
                            InternalErrorCodes code = InternalErrorCodes.E108;
                            listener.onStartTransactionError(new PelneLinError(code));
                        }
                        break;
                    }
                case 3:
                    result = internalInputListener;
                    break;
                case 4:
                    result = kernelOutcome;
                    break;
                // Lists card apps for a transaction type. Config is refreshed first when TaskOwner
                // has records, then apps are looked up by the type's value string. A failed
                // refresh is printed and does not stop the lookup.
                case 5:
                    {
                        TransactionType type = (TransactionType) args[0];
                        try {
                            if (TaskOwner.getInstance().hasRecords()) {
                                refreshConfig();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        result = new ArrayList<>();
                        // A null or NOT_AVAILABLE type skips the lookup and returns an empty list.
                        if (type != null && type != TransactionType.NOT_AVAILABLE) {
                            try {
                                // If the lookup throws, the exception is printed and result keeps
                                // the empty list assigned just above.
                                result = TaskOwner.getInstance().getCardAppsByName(type.toValueStr());
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        result = new ArrayList<>();
                        break;
                    }
                // Starts the PIN app once the card is gone. E125 is returned when the configured
                // app is neither the expected package nor available. If the card is still
                // inserted, the step waits and retries. If PinAppController is ready, startPayment
                // is called; otherwise a LogAndStopTask is scheduled. Every throwable on these
                // paths is collected in failure and turned into E122 after the labeled blocks.
                case 6:
                    {
                        short suffixKey = (short) (SaltSeed.value() ^ 0xffffb4e0);
                        int[] suffixChars = new int[17];
                        CodePointIterator suffixIterator = new CodePointIterator("");
                        int suffixIndex = 0;
                        while (suffixIterator.hasNext()) {
                            int codePoint = suffixIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            suffixChars[suffixIndex] = androidx.compose.ui.focus.a_2.w(suffixKey, suffixIndex,
                                    codec.toIndex(codePoint), codec);
                            suffixIndex = (suffixIndex | 1) + (suffixIndex & 1);
                        }
                        // This suffix follows the package name in both the E125 message and the
                        // warning log.
                        String errorSuffix = new String(suffixChars, 0, suffixIndex);
                        Throwable failure;
                        // The labeled blocks stand in for nested try/catch. A break to startPinApp
                        // or startAttempt carries a throwable into the shared failure handling
                        // after the blocks. break postDone and break waitForRemoval choose which
                        // scheduled follow-up runs.
                        startPinApp: {
                            String pinAppPackageName;
                            try {
                                // pinAppPending is set before anything can fail, so it stays true
                                // even when the attempt ends on the failure path.
                                pinAppPending = true;
                                pinAppPackageName = PelneLinInfo.getPinAppPackageName();
                            } catch (Exception caught) {
                                failure = caught;
                                break startPinApp;
                            }
                            int packageSeed = DispatchSeed.value();
                            short packageKey = (short) (~packageSeed & 0xca2 | ~0xca2 & packageSeed);
                            int[] packageChars = new int[11];
                            CodePointIterator packageIterator = new CodePointIterator("");
                            int packageIndex = 0;
                            while (packageIterator.hasNext()) {
                                int codePoint = packageIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                short[] table = SeedTable.entries;
                                short tableKey = table[packageIndex % table.length];
                                int offset = (packageKey & packageIndex) + (packageKey | packageIndex);
                                packageChars[packageIndex] = codec.fromIndex(value - ((tableKey | offset) & (~tableKey | ~offset)));
                                packageIndex++;
                            }
                            String expectedPackage = new String(packageChars, 0, packageIndex);
                            startAttempt: {
                                InvocationTargetException invocationFailure;
                                postFailure: {
                                    postDone: {
                                        waitForRemoval: {
                                            try {
                                                // E125 applies only when the package name differs
                                                // from the expected one and PinAppController also
                                                // reports the app as unavailable. Reload is
                                                // cancelled, the kernel closed and the error stored
                                                // in lastError. This break leaves the whole switch,
                                                // so the E122 handling is skipped.
                                                if (!pinAppPackageName.equals(expectedPackage)
                                                        && !PinAppController.getInstance().isPinAppAvailable()) {
                                                    reloadRequired = false;
                                                    closeKernel();
                                                    PelneLinError error = new PelneLinError();
                                                    error.setErrorCode(InternalErrorCodes.E125);
                                                    error.setInternalErrorMessage(PelneLinInfo.getPinAppPackageName() + errorSuffix);
                                                    PelneLinLogger.w(PelneLinInfo.getPinAppPackageName() + errorSuffix);
                                                    lastError = error;
                                                    break;
                                                }
                                                // A card still in the reader delays the PIN app.
                                                // onCardStillExists fires only on the first such
                                                // check, cardPresent goes false, and control jumps
                                                // past the ready check to schedule a TaskRunner5
                                                // with 300 as its delay argument.
                                                if (!appContextHolder.getCardReader().isCardRemoved()) {
                                                    if (cardPresent) {
                                                        this.transactionListener.onCardStillExists();
                                                    }
                                                    cardPresent = false;
                                                    break waitForRemoval;
                                                }
                                                // The card has been removed. cardPresent is
                                                // restored, and onCardRemoved is sent unless either
                                                // removal flag shows it was already reported.
                                                cardPresent = true;
                                                if (!cardRemovedNotified && !cardRemovedFlag) {
                                                    this.transactionListener.onCardRemoved();
                                                }
                                                PinAppListener listener = this.pinAppListener;
                                                // onPinAppStarting is sent only when a PIN app
                                                // listener is set and pinAppSkipped is false.
                                                if (listener != null && !pinAppSkipped) {
                                                    listener.onPinAppStarting();
                                                }
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            int tagSeed = CipherSeed.value();
                                            short tagKey = (short) ((~tagSeed | 0xfffff0cb) & (tagSeed | 0xf34));
                                            int[] tagChars = new int[3];
                                            CodePointIterator tagIterator = new CodePointIterator("");
                                            int tagIndex = 0;
                                            while (tagIterator.hasNext()) {
                                                int codePoint = tagIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                // (a & b) + (a | b) is tagKey + tagIndex. The carry
                                                // loop then adds the glyph index, giving key + index
                                                // + glyph.
                                                int sum = (tagKey & tagIndex) + (tagKey | tagIndex);
                                                while (value != 0) {
                                                    int partial = sum ^ value;
                                                    value = (value & sum) << 1;
                                                    sum = partial;
                                                }
                                                tagChars[tagIndex] = codec.fromIndex(sum);
                                                tagIndex++;
                                            }
                                            String logTag = new String(tagChars, 0, tagIndex);
                                            StringBuilder builder;
                                            try {
                                                builder = new StringBuilder();
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            int prefixSeed = PadSeed.value();
                                            short prefixKey = (short) (~prefixSeed & 0x6373 | ~0x6373 & prefixSeed);
                                            short prefixAddend = (short) (PadSeed.value() ^ 0x3d17);
                                            int[] prefixChars = new int[10];
                                            CodePointIterator prefixIterator = new CodePointIterator("");
                                            int prefixIndex = 0;
                                            while (prefixIterator.hasNext()) {
                                                int codePoint = prefixIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                int sum = prefixKey;
                                                int carry = prefixIndex;
                                                while (carry != 0) {
                                                    int partial = sum ^ carry;
                                                    carry = (sum & carry) << 1;
                                                    sum = partial;
                                                }
                                                int difference = value - sum;
                                                // The glyph index is lowered by prefixKey +
                                                // prefixIndex and then raised by prefixAddend,
                                                // written once more as (a & b) + (a | b).
                                                prefixChars[prefixIndex] = codec.fromIndex((difference & prefixAddend) + (difference | prefixAddend));
                                                prefixIndex = (prefixIndex | 1) + (prefixIndex & 1);
                                            }
                                            String readyPrefix = new String(prefixChars, 0, prefixIndex);
                                            try {
                                                // The readiness value is logged before it is acted
                                                // on, through a second isReady call.
                                                PelneLinLogger.d(logTag, builder.append(readyPrefix)
                                                        .append(PinAppController.getInstance().isReady()).toString());
                                                // When the PIN app is ready: pinAppSkipped is
                                                // cleared, pinAppActive set, pending PIN data
                                                // dropped and an input listener installed if none
                                                // exists. startPayment is then called with the
                                                // payload's getExpiry value as its amount argument
                                                // and the currency read from the payload data. The
                                                // break leaves the switch with result null.
                                                if (PinAppController.getInstance().isReady()) {
                                                    pinAppSkipped = false;
                                                    pinAppActive = true;
                                                    result = null;
                                                    pendingRequest = null;
                                                    if (internalInputListener == null) {
                                                        internalInputListener = new PaymentInputListener(this);
                                                    }
                                                    retryCallback = new PinCallbackHandler(this);
                                                    startPayment(transactionData.getExpiry(),
                                                            appContextHolder.getCurrencyCode(transactionData.getData()), retryCallback);
                                                    break;
                                                }
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            // The PIN app is not ready yet. A LogAndStopTask is
                                            // scheduled, with 250 as its delay argument, on a
                                            // Handler built the same reflective way. break
                                            // postDone then skips the TaskRunner5 scheduling.
                                            int classSeed = OffsetSeed.value();
                                            short classKey = (short) (~classSeed & 0x7747 | ~0x7747 & classSeed);
                                            int[] classChars = new int[17];
                                            CodePointIterator classIterator = new CodePointIterator("");
                                            int classIndex = 0;
                                            while (classIterator.hasNext()) {
                                                int codePoint = classIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                classChars[classIndex] = codec.fromIndex((classKey ^ classIndex) + codec.toIndex(codePoint));
                                                int step = 1;
                                                while (step != 0) {
                                                    int partial = classIndex ^ step;
                                                    step = (classIndex & step) << 1;
                                                    classIndex = partial;
                                                }
                                            }
                                            String ownerClassName = new String(classChars, 0, classIndex);
                                            Class ownerClass;
                                            try {
                                                ownerClass = Class.forName(ownerClassName);
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            int methodSeed = PadSeed.value();
                                            short methodKey = (short) ((~methodSeed | 0xffffcd8d) & (methodSeed | 0x3272));
                                            int addendSeed = PadSeed.value();
                                            short methodAddend = (short) (~addendSeed & 0x5ddf | ~0x5ddf & addendSeed);
                                            int[] methodChars = new int[13];
                                            CodePointIterator methodIterator = new CodePointIterator("");
                                            int methodIndex = 0;
                                            while (methodIterator.hasNext()) {
                                                int codePoint = methodIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                int sum = (methodKey & methodIndex) + (methodKey | methodIndex);
                                                while (value != 0) {
                                                    int partial = sum ^ value;
                                                    value = (value & sum) << 1;
                                                    sum = partial;
                                                }
                                                methodChars[methodIndex] = codec.fromIndex(sum + methodAddend);
                                                methodIndex++;
                                            }
                                            String accessorName = new String(methodChars, 0, methodIndex);
                                            Handler handler;
                                            LogAndStopTask startTask;
                                            try {
                                                // getDeclaredMethod with a null parameter list looks
                                                // for a no-argument method declared on that class
                                                // itself, not one it inherits.
                                                Method accessor = ownerClass.getDeclaredMethod(accessorName, null);
                                                Object looperObject;
                                                try {
                                                    accessor.setAccessible(true);
                                                    looperObject = accessor.invoke(null, null);
                                                } catch (InvocationTargetException caught) {
                                                    throw caught.getCause();
                                                }
                                                Looper looper = (Looper) looperObject;
                                                handler = new Handler(looper);
                                                startTask = new LogAndStopTask(this);
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            short handlerKey = (short) (DispatchSeed.value() ^ 0x5126);
                                            int[] handlerChars = new int[18];
                                            CodePointIterator handlerIterator = new CodePointIterator("");
                                            int handlerIndex = 0;
                                            while (handlerIterator.hasNext()) {
                                                int codePoint = handlerIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                int carry = handlerKey;
                                                int sum = carry;
                                                while (carry != 0) {
                                                    int partial = sum ^ carry;
                                                    carry = (carry & sum) << 1;
                                                    sum = partial;
                                                }
                                                int offset = (sum & handlerKey) + (sum | handlerKey);
                                                handlerChars[handlerIndex] = a_2.h(offset & handlerIndex, offset | handlerIndex, value, codec);
                                                handlerIndex++;
                                            }
                                            String handlerClassName = new String(handlerChars, 0, handlerIndex);
                                            Class handlerClass;
                                            try {
                                                handlerClass = Class.forName(handlerClassName);
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            int taskSeed = MaskSeed.value();
                                            short taskKey = (short) (~taskSeed & ~0x3d46 | 0x3d46 & taskSeed);
                                            short taskStep = (short) (MaskSeed.value() ^ 0xfffffd27);
                                            int[] taskChars = new int[18];
                                            CodePointIterator taskIterator = new CodePointIterator("");
                                            int taskIndex = 0;
                                            while (taskIterator.hasNext()) {
                                                int codePoint = taskIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                short[] table = SeedTable.entries;
                                                short tableKey = table[taskIndex % table.length];
                                                int carry = taskKey;
                                                int sum = carry;
                                                while (carry != 0) {
                                                    int partial = sum ^ carry;
                                                    carry = (sum & carry) << 1;
                                                    sum = partial;
                                                }
                                                // total ends as sum + taskIndex * taskStep. The loop
                                                // leaves only when the carry is zero, and total
                                                // keeps the last sum. For sum 12 and addend 6, the
                                                // passes give 10 with carry 8, then 2 with carry 16,
                                                // then 18.
                                                int addend = taskIndex * taskStep;
                                                int total;
                                                while (true) {
                                                    total = sum;
                                                    if (addend == 0) {
                                                        break;
                                                    }
                                                    sum = total ^ addend;
                                                    addend = (total & addend) << 1;
                                                }
                                                // The XOR of total and the table entry is added to
                                                // the glyph index.
                                                taskChars[taskIndex] = codec.fromIndex(((~total | ~tableKey) & (tableKey | total)) + value);
                                                taskIndex = (taskIndex | 1) + (taskIndex & 1);
                                            }
                                            Class[] parameterTypes = new Class[2];
                                            String taskTypeName = new String(taskChars, 0, taskIndex);
                                            Object[] callArgs;
                                            try {
                                                parameterTypes[0] = Class.forName(taskTypeName);
                                                parameterTypes[1] = long.class;
                                                callArgs = new Object[]{startTask, 250L};
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                            int nameSeed = OffsetSeed.value();
                                            short nameKey = (short) (~nameSeed & 0x240a | ~0x240a & nameSeed);
                                            int stepSeed = OffsetSeed.value();
                                            short nameStep = (short) (~stepSeed & 0x1e07 | ~0x1e07 & stepSeed);
                                            int[] nameChars = new int[11];
                                            CodePointIterator nameIterator = new CodePointIterator("");
                                            int nameIndex = 0;
                                            while (nameIterator.hasNext()) {
                                                int codePoint = nameIterator.next();
                                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                                int value = codec.toIndex(codePoint);
                                                short[] table = SeedTable.entries;
                                                short tableKey = table[nameIndex % table.length];
                                                int product = nameIndex * nameStep;
                                                int offset = (product & nameKey) + (product | nameKey);
                                                nameChars[nameIndex] = codec.fromIndex(value - ((tableKey | offset) & (~tableKey | ~offset)));
                                                nameIndex = (nameIndex | 1) + (nameIndex & 1);
                                            }
                                            String methodName = new String(nameChars, 0, nameIndex);
                                            try {
                                                Method method = handlerClass.getMethod(methodName, parameterTypes);
                                                try {
                                                    method.setAccessible(true);
                                                    // A failure inside the scheduled method is kept in
                                                    // invocationFailure and rethrown as its cause below,
                                                    // so it is reported like every other failure.
                                                    method.invoke(handler, callArgs);
                                                    break postDone;
                                                } catch (InvocationTargetException caught) {
                                                    invocationFailure = caught;
                                                    break postFailure;
                                                }
                                            } catch (Exception caught) {
                                                failure = caught;
                                                break startAttempt;
                                            }
                                        }
                                        // Reached only from the card-still-present branch. A
                                        // TaskRunner5 is scheduled, with 300 as its delay
                                        // argument, on a Handler resolved the same way as above.
                                        int firstSeed = PadSeed.value();
                                        int secondSeed = PadSeed.value();
                                        String ownerClassName = DualKeyDecoder.decode("",
                                                (short) (~firstSeed & 0x1ee | ~0x1ee & firstSeed),
                                                (short) (~secondSeed & 0x7a7 | ~0x7a7 & secondSeed));
                                        Class ownerClass;
                                        try {
                                            ownerClass = Class.forName(ownerClassName);
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break startAttempt;
                                        }
                                        int methodSeed = XorSeed.value();
                                        short methodKey = (short) (~methodSeed & 0x4472 | ~0x4472 & methodSeed);
                                        int maskSeed = XorSeed.value();
                                        short methodMask = (short) ((~maskSeed | 0xffff92e0) & (maskSeed | 0x6d1f));
                                        int[] methodChars = new int[13];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodIndex = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            // offset is methodKey + methodIndex. The helper gets
                                            // offset & value and value | offset, which together
                                            // add up to offset + value.
                                            int offset = methodKey + methodIndex;
                                            methodChars[methodIndex] = androidx.compose.ui.focus.a_2.A(offset & value, value | offset, methodMask, codec);
                                            methodIndex++;
                                        }
                                        String accessorName = new String(methodChars, 0, methodIndex);
                                        Handler handler;
                                        TaskRunner5 retryTask;
                                        try {
                                            Method accessor = ownerClass.getDeclaredMethod(accessorName, null);
                                            Object looperObject;
                                            try {
                                                accessor.setAccessible(true);
                                                looperObject = accessor.invoke(null, null);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getCause();
                                            }
                                            Looper looper = (Looper) looperObject;
                                            handler = new Handler(looper);
                                            retryTask = new TaskRunner5(this);
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break startAttempt;
                                        }
                                        int handlerSeed = SaltSeed.value();
                                        String handlerClassName = LiteralDecoder.decode("",
                                                (short) ((~handlerSeed | 0x435f) & (handlerSeed | 0xffffbca0)));
                                        Class handlerClass;
                                        try {
                                            handlerClass = Class.forName(handlerClassName);
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break startAttempt;
                                        }
                                        int taskSeed = SaltSeed.value();
                                        short taskKey = (short) ((~taskSeed | 0x403c) & (taskSeed | 0xffffbfc3));
                                        int[] taskChars = new int[18];
                                        CodePointIterator taskIterator = new CodePointIterator("");
                                        int taskIndex = 0;
                                        while (taskIterator.hasNext()) {
                                            int codePoint = taskIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            int carry = taskKey;
                                            int sum = carry;
                                            while (carry != 0) {
                                                int partial = sum ^ carry;
                                                carry = (carry & sum) << 1;
                                                sum = partial;
                                            }
                                            // The first loop left sum at twice taskKey, and this
                                            // loop adds taskKey again, so sum ends at three times
                                            // the key. With key 2, sum goes 4 and then 6.
                                            int addend = taskKey;
                                            while (addend != 0) {
                                                int partial = sum ^ addend;
                                                addend = (addend & sum) << 1;
                                                sum = partial;
                                            }
                                            taskChars[taskIndex] = androidx.compose.ui.focus.a_2.w(sum & taskIndex, sum | taskIndex, value, codec);
                                            taskIndex = (taskIndex | 1) + (taskIndex & 1);
                                        }
                                        Class[] parameterTypes = new Class[2];
                                        String taskTypeName = new String(taskChars, 0, taskIndex);
                                        Object[] callArgs;
                                        try {
                                            parameterTypes[0] = Class.forName(taskTypeName);
                                            parameterTypes[1] = long.class;
                                            callArgs = new Object[]{retryTask, 300L};
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break startAttempt;
                                        }
                                        int nameSeed = PadSeed.value();
                                        short nameKey = (short) ((~nameSeed | 0xffffd0c5) & (nameSeed | 0x2f3a));
                                        int[] nameChars = new int[11];
                                        CodePointIterator nameIterator = new CodePointIterator("");
                                        int nameIndex = 0;
                                        while (nameIterator.hasNext()) {
                                            int codePoint = nameIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            int sum = nameKey + nameKey;
                                            int carry = nameIndex;
                                            while (carry != 0) {
                                                int partial = sum ^ carry;
                                                carry = (sum & carry) << 1;
                                                sum = partial;
                                            }
                                            nameChars[nameIndex] = codec.fromIndex(value - sum);
                                            int step = 1;
                                            while (step != 0) {
                                                int partial = nameIndex ^ step;
                                                step = (nameIndex & step) << 1;
                                                nameIndex = partial;
                                            }
                                        }
                                        String methodName = new String(nameChars, 0, nameIndex);
                                        try {
                                            Method method = handlerClass.getMethod(methodName, parameterTypes);
                                            try {
                                                method.setAccessible(true);
                                                method.invoke(handler, callArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getCause();
                                            }
                                        } catch (Exception caught) {
                                            failure = caught;
                                            break startAttempt;
                                        }
                                    }
                                    // Both scheduling paths end here with result null and then
                                    // leave the switch.
                                    try {
                                        try {
                                            if (false) {
                                                throw (InvocationTargetException) null;
                                            }
                                            result = null;
                                            break;
                                        } catch (InvocationTargetException caught) {
                                            invocationFailure = caught;
                                        }
                                    } catch (Exception caught) {
                                        failure = caught;
                                        break startAttempt;
                                    }
                                }
                                // Rethrowing the stored cause and catching it at once turns a
                                // failure inside the scheduled call into failure for the common
                                // handling. An Error cause is not an Exception, so it escapes to
                                // the outer handler instead.
                                try {
                                    throw invocationFailure.getCause();
                                } catch (Exception caught) {
                                    failure = caught;
                                }
                            }
                        }
                        // Common failure handling. Reload is cancelled, onPinAppClosed is sent
                        // only if the PIN app was already marked active, the kernel is closed, the
                        // stack trace logged, and E122 with the failure's localized message stored
                        // in lastError. The caller gets null, not an exception.
                        reloadRequired = false;
                        PinAppListener listener = this.pinAppListener;
                        if (listener != null && pinAppActive) {
                            listener.onPinAppClosed();
                        }
                        closeKernel();
                        PelneLinLogger.logStackTrace(failure, false);
                        PelneLinError error = new PelneLinError();
                        error.setErrorCode(InternalErrorCodes.E122);
                        error.setInternalErrorMessage(failure.getLocalizedMessage());
                        lastError = error;
                        break;
                    }
                case 7:
                    // runOnUiThread runs the CardRemovedNotifier immediately when called on the UI
                    // thread, and otherwise posts it to that thread's queue.
                    appContextHolder.getActivity().runOnUiThread(new CardRemovedNotifier(this));
                    break;
                // Sends the signed result of the current payload through the HostManager, with a
                // PaymentResultHandler for the reply. If building the request throws, E100 goes to
                // the transaction listener when one is set, and sendPayload still runs with
                // request null.
                case 8:
                    {
                        CardDataPayload request = null;
                        try {
                            request = serverGateway.buildSignedResult(transactionData.getParams(), transactionData.getLabel());
                            PinRequestData pinRequest = pendingRequest;
                            if (pinRequest != null) {
                                // Pending PIN data, when present, is attached to the signed
                                // request.
                                request.setPinData(pinRequest);
                            }
                        } catch (Throwable e) {
                            if (this.transactionListener != null) {
                                PelneLinError error = new PelneLinError();
                                error.setErrorCode(InternalErrorCodes.E100);
                                short messageKey = (short) (CipherSeed.value() ^ 0x4ef4);
                                int stepSeed = CipherSeed.value();
                                short messageStep = (short) ((~stepSeed | 0xffffda34) & (stepSeed | 0x25cb));
                                int[] messageChars = new int[47];
                                CodePointIterator messageIterator = new CodePointIterator("");
                                int messageIndex = 0;
                                while (messageIterator.hasNext()) {
                                    int codePoint = messageIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int value = codec.toIndex(codePoint);
                                    int product = messageIndex * messageStep;
                                    messageChars[messageIndex] = codec.fromIndex(value - (~product & messageKey | ~messageKey & product));
                                    messageIndex = (messageIndex | 1) + (messageIndex & 1);
                                }
                                error.setInternalErrorMessage(new String(messageChars, 0, messageIndex));
                                this.transactionListener.onStartTransactionError(error);
                            }
                        }
                        // The route and action strings are assembled at run time and sent with an
                        // empty fourth argument and the result handler.
                        HostManager hub = callbackHub;
                        PaymentResultHandler callback = new PaymentResultHandler(this);
                        int routeSeed = MaskSeed.value();
                        String route = PathDecoder.decode("", (short) (~routeSeed & ~0x481b | 0x481b & routeSeed));
                        short actionKey = (short) (ShiftSeed.value() ^ 0x65fb);
                        int[] actionChars = new int[20];
                        CodePointIterator actionIterator = new CodePointIterator("");
                        int actionIndex = 0;
                        while (actionIterator.hasNext()) {
                            int codePoint = actionIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            actionChars[actionIndex] = codec.fromIndex(codec.toIndex(codePoint)
                                    - (~actionIndex & actionKey | ~actionKey & actionIndex));
                            actionIndex = (actionIndex | 1) + (actionIndex & 1);
                        }
                        hub.sendPayload(request, route, new String(actionChars, 0, actionIndex), "", callback);
                        break;
                    }
                // The same flow as selector 8, but for a custom request, answered through a
                // TransactionResponseHandler bound to the given listener. On a build failure, E100
                // goes to that CustomRequestListener, but only when a transaction listener is also
                // set.
                case 9:
                    {
                        CustomRequestListener listener = (CustomRequestListener) args[0];
                        CardDataPayload request = null;
                        try {
                            request = serverGateway.buildSignedResult(transactionData.getParams(), transactionData.getLabel());
                            PinRequestData pinRequest = pendingRequest;
                            if (pinRequest != null) {
                                request.setPinData(pinRequest);
                            }
                        } catch (Throwable e) {
                            if (this.transactionListener != null) {
                                PelneLinError error = new PelneLinError();
                                error.setErrorCode(InternalErrorCodes.E100);
                                int firstSeed = ShiftSeed.value();
                                int secondSeed = ShiftSeed.value();
                                error.setInternalErrorMessage(MessageDecoder.decode("",
                                        (short) (~firstSeed & 0x2ed8 | ~0x2ed8 & firstSeed),
                                        (short) (~secondSeed & 0x3160 | ~0x3160 & secondSeed)));
                                listener.onCustomRequestError(error);
                            }
                        }
                        HostManager hub = callbackHub;
                        TransactionResponseHandler callback = new TransactionResponseHandler(this, listener);
                        int routeSeed = OffsetSeed.value();
                        short routeKey = (short) ((~routeSeed | 0xffffc964) & (routeSeed | 0x369b));
                        // The route buffer has three slots, one for each code point of its source,
                        // and the helper takes the key and the position directly.
                        int[] routeChars = new int[3];
                        CodePointIterator routeIterator = new CodePointIterator("red");
                        int routeIndex = 0;
                        while (routeIterator.hasNext()) {
                            int codePoint = routeIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            routeChars[routeIndex] = androidx.compose.ui.focus.a_2.w(routeKey, routeIndex, codec.toIndex(codePoint), codec);
                            int step = 1;
                            while (step != 0) {
                                int partial = routeIndex ^ step;
                                step = (routeIndex & step) << 1;
                                routeIndex = partial;
                            }
                        }
                        String route = new String(routeChars, 0, routeIndex);
                        int actionSeed = MaskSeed.value();
                        short actionKey = (short) (~actionSeed & ~0x2754 | 0x2754 & actionSeed);
                        int[] actionChars = new int[20];
                        CodePointIterator actionIterator = new CodePointIterator("");
                        int actionIndex = 0;
                        while (actionIterator.hasNext()) {
                            int codePoint = actionIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            short[] table = SeedTable.entries;
                            short tableKey = table[actionIndex % table.length];
                            int offset = (actionKey & actionIndex) + (actionKey | actionIndex);
                            // The glyph index is lowered by tableKey XOR (actionKey +
                            // actionIndex), the same table-mixed shift used elsewhere in this
                            // class.
                            actionChars[actionIndex] = codec.fromIndex(value - ((tableKey | offset) & (~tableKey | ~offset)));
                            int step = 1;
                            while (step != 0) {
                                int partial = actionIndex ^ step;
                                step = (actionIndex & step) << 1;
                                actionIndex = partial;
                            }
                        }
                        hub.sendPayload(request, route, new String(actionChars, 0, actionIndex), "", callback);
                        break;
                    }
                // Sends a token request. The URL and payload go into a TokenRequest, PosApi
                // enqueues it, and ResponseCallback2 receives the listener and both values for the
                // reply. A throw while building or enqueueing is logged and reported to the
                // listener as E100 with its localized message.
                case 10:
                    {
                        String url = (String) args[0];
                        String payload = (String) args[1];
                        OperationListener listener = (OperationListener) args[2];
                        try {
                            TokenRequest request = new TokenRequest();
                            request.setUrl(url);
                            request.setPayload(payload);
                            PosApi.sendTokenRequest(request).enqueue(new ResponseCallback2(this, listener, url, payload));
                            break;
                        } catch (Throwable e) {
                            PelneLinLogger.logStackTrace(e, false);
                            listener.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
                            break;
                        }
                    }
                // Sends a secure transaction request. A null request is refused with E100 and a
                // built message. A non-null one is enqueued by PosApi with a
                // LoginResponseCallback, and the case returns at once.
                case 11:
                    {
                        CardDataPayload request = (CardDataPayload) args[0];
                        OperationListener listener = (OperationListener) args[1];
                        Throwable failure;
                        sendFailed: {
                            InternalErrorCodes code;
                            try {
                                if (request != null) {
                                    PosApi.sendSecureTransaction(request).enqueue(new LoginResponseCallback(this, listener, request));
                                    break;
                                }
                                code = InternalErrorCodes.E100;
                            } catch (Throwable caught) {
                                failure = caught;
                                break sendFailed;
                            }
                            int keySeed = PadSeed.value();
                            short messageKey = (short) (~keySeed & 0x31e0 | ~0x31e0 & keySeed);
                            int maskSeed = PadSeed.value();
                            short messageMask = (short) ((~maskSeed | 0xffff8dbd) & (maskSeed | 0x7242));
                            int[] messageChars = new int[40];
                            CodePointIterator messageIterator = new CodePointIterator("");
                            int messageIndex = 0;
                            while (messageIterator.hasNext()) {
                                int codePoint = messageIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                messageChars[messageIndex] = androidx.compose.ui.focus.a_2.y(messageKey, messageIndex,
                                        codec.toIndex(codePoint), messageMask, codec);
                                messageIndex = (messageIndex | 1) + (messageIndex & 1);
                            }
                            String message = new String(messageChars, 0, messageIndex);
                            try {
                                listener.onError(code, message);
                                break;
                            } catch (Throwable caught) {
                                failure = caught;
                            }
                        }
                        // Any throw lands here, including one from the listener's own onError. A
                        // listener whose first onError call threw is therefore called a second
                        // time, with E100 and the throwable's message.
                        PelneLinLogger.logStackTrace(failure, false);
                        listener.onError(InternalErrorCodes.E100, failure.getLocalizedMessage());
                        break;
                    }
                case 12:
                    // Forwards to sendBytes with a null listener. sendBytes then dispatches again
                    // through its own opcode.
                    sendBytes((byte[]) args[0], null);
                    break;
                // Sends a receipt built by the ScaProcessor through the NetworkClient, with a
                // CallbackDispatcher that keeps the listener and the raw data. A null receipt
                // throws a plain Exception with a built message, which reaches the caller
                // unwrapped through rethrow.
                case 13:
                    {
                        byte[] data = (byte[]) args[0];
                        OperationListener listener = (OperationListener) args[1];
                        TransactionInfo receipt = serverGateway.buildReceipt();
                        if (receipt != null) {
                            requestQueue.sendRequest(receipt, new CallbackDispatcher(this, listener, data));
                            break;
                        }
                        int seed = OffsetSeed.value();
                        short messageKey = (short) (~seed & 0x4355 | ~0x4355 & seed);
                        short messageStep = (short) (OffsetSeed.value() ^ 0x7be7);
                        int[] messageChars = new int[37];
                        CodePointIterator messageIterator = new CodePointIterator("");
                        int messageIndex = 0;
                        while (messageIterator.hasNext()) {
                            int codePoint = messageIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            int sum = (messageKey & messageIndex) + (messageKey | messageIndex);
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (value & sum) << 1;
                                sum = partial;
                            }
                            // sum is messageKey + messageIndex plus the glyph index, and
                            // messageStep is subtracted at the end before mapping back.
                            messageChars[messageIndex] = codec.fromIndex(sum - messageStep);
                            messageIndex = (messageIndex | 1) + (messageIndex & 1);
                        }
                        String message = new String(messageChars, 0, messageIndex);
                        throw new Exception(message);
                    }
                case 14:
                    doubleTapListener = (DoubleTapListener) args[0];
                    break;
                // Deactivates TaskOwner, reapplies its card apps to the kernel host, reloads
                // config and reinitializes the kernel. Any failure is logged with its message and
                // swallowed.
                case 15:
                    {
                        int seed = ShiftSeed.value();
                        short logKey = (short) (~seed & 0x2c0a | ~0x2c0a & seed);
                        int[] logChars = new int[28];
                        CodePointIterator logIterator = new CodePointIterator("");
                        int logIndex = 0;
                        while (logIterator.hasNext()) {
                            int codePoint = logIterator.next();
                            GlyphCodec codec = GlyphCodec.of(codePoint);
                            int value = codec.toIndex(codePoint);
                            // sum starts at twice logKey. The two carry loops then add the index
                            // and the glyph index.
                            int sum = logKey + logKey;
                            int carry = logIndex;
                            while (carry != 0) {
                                int partial = sum ^ carry;
                                carry = (sum & carry) << 1;
                                sum = partial;
                            }
                            while (value != 0) {
                                int partial = sum ^ value;
                                value = (value & sum) << 1;
                                sum = partial;
                            }
                            logChars[logIndex] = codec.fromIndex(sum);
                            int step = 1;
                            while (step != 0) {
                                int partial = logIndex ^ step;
                                step = (logIndex & step) << 1;
                                logIndex = partial;
                            }
                        }
                        String message = new String(logChars, 0, logIndex);
                        try {
                            PelneLinLogger.i(message);
                            TaskOwner.getInstance().setActive(false);
                            appContextHolder.applyCardApps(TaskOwner.getInstance().getCardApps());
                            appContextHolder.reloadConfig();
                            appContextHolder.reinitKernel();
                            break;
                        } catch (Exception e) {
                            StringBuilder builder = new StringBuilder();
                            int errorSeed = OffsetSeed.value();
                            short errorKey = (short) (~errorSeed & 0x3d19 | ~0x3d19 & errorSeed);
                            int[] errorChars = new int[40];
                            CodePointIterator errorIterator = new CodePointIterator("");
                            int errorIndex = 0;
                            while (errorIterator.hasNext()) {
                                int codePoint = errorIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int carry = errorKey;
                                int sum = carry;
                                while (carry != 0) {
                                    int partial = sum ^ carry;
                                    carry = (carry & sum) << 1;
                                    sum = partial;
                                }
                                int offset = sum + errorKey;
                                errorChars[errorIndex] = androidx.compose.ui.focus.a_2.w(offset & errorIndex, offset | errorIndex, value, codec);
                                errorIndex = (errorIndex | 1) + (errorIndex & 1);
                            }
                            PelneLinLogger.e(builder.append(new String(errorChars, 0, errorIndex)).append(e.getLocalizedMessage())
                                    .toString());
                            break;
                        }
                    }
                case 16:
                    this.pinAppListener = (PinAppListener) args[0];
                    break;
                default:
                    return dispatchFlow(selector, args);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isOutcomeHandled(final TransactionController client) {
        return (Boolean) dispatch(111706, client);
    }

    public static List assignCardApps(final TransactionController client, final List list) {
        return (List) dispatch(61431, client, list);
    }

    public static boolean assignPinAppActive(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(12346, client, value);
    }

    public static Callback assignResponseCallback(final TransactionController client, final Callback callback) {
        return (Callback) dispatch(63907, client, callback);
    }

    public static CardInfo assignCardInfo(final TransactionController client, final CardInfo info) {
        return (CardInfo) dispatch(12327, client, info);
    }

    /**
     * Private. dispatchDefault selector 45 calls it, and so does the session-start case, before
     * the kernel is prepared.
     */
    private void resetState() {
        dispatchInstance(94590);
    }

    public static void callStoreResult(final TransactionController client, final TransactionResult result) {
        dispatch(9885, client, result);
    }

    public static PinRequestData assignPendingRequest(final TransactionController client, final PinRequestData request) {
        return (PinRequestData) dispatch(85989, client, request);
    }

    public static boolean assignReloadRequired(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(7402, client, value);
    }

    public static MessagePolicy getMessagePolicy(final TransactionController client) {
        // messagePolicy is final and set at construction, so it is read directly without dispatch.
        return client.messagePolicy;
    }

    public static CardKernelHost getAppContextHolder(final TransactionController client) {
        return (CardKernelHost) dispatch(96967, client);
    }

    public static String assignPendingToken(final TransactionController client, final String token) {
        return (String) dispatch(81053, client, token);
    }

    public static boolean assignCardRead(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(116611, client, value);
    }

    public static TransactionController currentInstance() {
        // Passes no arguments, so whichever case its opcode selects must not read dispatchArgs[0],
        // or it throws ArrayIndexOutOfBoundsException.
        return (TransactionController) dispatch(11102);
    }

    public static L2Outcome assignKernelOutcome(final TransactionController client, final L2Outcome outcome) {
        return (L2Outcome) dispatch(4961, client, outcome);
    }

    public static SCAType assignScaType(final TransactionController client, final SCAType type) {
        return (SCAType) dispatch(105564, client, type);
    }

    public static boolean assignCardRemovedFlag(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(105607, client, value);
    }

    private void resetFlags() {
        dispatchInstance(56556);
    }

    public static PelneLinError getLastError(final TransactionController client) {
        return (PelneLinError) dispatch(74876, client);
    }

    public static L2KernelListener getKernelListener(final TransactionController client) {
        return (L2KernelListener) dispatch(33176, client);
    }

    public static void callHandleResult(final TransactionController client, final TransactionResult result) {
        dispatch(14790, client, result);
    }

    /**
     * Last link of the chain. The outer switch handles selectors 17 to 25, the first nested
     * default handles 104 to 106 and the second handles 108 to 112; anything else returns null.
     * dataLogIndex is declared at the top and counts positions in selector 112.
     */
    private Object dispatchFlow(final int opcode, final Object... args) {
        try {
            int dataLogIndex = 0;
            int selector = opcode % (DispatchSeed.value() ^ 0x1b01ea8);
            switch (selector) {
                // Selectors 17 to 22 store their single argument in a field and return null, not
                // the value stored.
                case 17:
                    pinAppActive = (Boolean) args[0];
                    break;
                case 18:
                    rupayListener = (RupayTransactionListener) args[0];
                    break;
                case 19:
                    reloadRequired = (Boolean) args[0];
                    break;
                case 20:
                    this.scaType = (SCAType) args[0];
                    break;
                case 21:
                    transactionListener = (TransactionListener) args[0];
                    break;
                case 22:
                    transactionData = (ScaPayload) args[0];
                    break;
                // Runs a custom transaction on the worker pool. The caller returns at once, and
                // CustomTransactionTask receives the listener, the payload and the verified flag.
                case 23:
                    {
                        ScaPayload payload = (ScaPayload) args[0];
                        boolean verified = (Boolean) args[1];
                        CustomRequestListener listener = (CustomRequestListener) args[2];
                        workerPool.submit(new CustomTransactionTask(this, listener, payload, verified));
                        break;
                    }
                // Starts a session. A busy kernel host is reported to the kernel listener as E109,
                // and a failed POS check to the transaction listener as E105. Otherwise state is
                // reset, the kernel prepared and marked active, a TransactionInputListener
                // installed and a TransactionHost submitted with the provider name and parameters.
                case 24:
                    {
                        String providerName = (String) args[0];
                        Map params = (Map) args[1];
                        sessionState = new QrPaymentData();
                        if (this.appContextHolder.isBusy()) {
                            PelneLinError error = new PelneLinError();
                            error.setErrorCode(InternalErrorCodes.E109);
                            // kernelListener must already be set for this path, since it is called
                            // directly.
                            kernelListener.onError(error);
                            break;
                        }
                        // isCheckPOSSuccess is a static flag on PelneLinService, and selector 111
                        // sets it to false on every full reset. Until something sets it true
                        // again, each start ends here with E105.
                        if (!PelneLinService.isCheckPOSSuccess) {
                            PelneLinError error = new PelneLinError();
                            error.setErrorCode(InternalErrorCodes.E105);
                            transactionListener.onStartTransactionError(error);
                            int seed = MaskSeed.value();
                            short logKey = (short) ((~seed | 0x7c48) & (seed | 0xffff83b7));
                            int[] logChars = new int[27];
                            CodePointIterator logIterator = new CodePointIterator("");
                            int logIndex = 0;
                            while (logIterator.hasNext()) {
                                int codePoint = logIterator.next();
                                GlyphCodec codec = GlyphCodec.of(codePoint);
                                int value = codec.toIndex(codePoint);
                                int doubled = logKey + logKey;
                                logChars[logIndex] = androidx.compose.ui.focus.a_2.w(doubled & logIndex, doubled | logIndex, value, codec);
                                logIndex++;
                            }
                            PelneLinLogger.d(new String(logChars, 0, logIndex));
                            break;
                        }
                        // Submitting to the executor makes every write above visible to the
                        // TransactionHost when it runs, because actions taken before submit
                        // happen-before the task starts.
                        resetState();
                        this.appContextHolder.prepareKernel();
                        this.appContextHolder.setTransactionActive(true);
                        internalInputListener = new TransactionInputListener(this);
                        workerPool.submit(new TransactionHost(this, providerName, params));
                        break;
                    }
                // Logs the payload through ResultBus, then starts the kernel transaction on the
                // pool. The task receives the payload, type, card app, verified flag, activity and
                // data type id.
                case 25:
                    {
                        ScaPayload payload = (ScaPayload) args[0];
                        TransactionType type = (TransactionType) args[1];
                        int dataTypeId = (Integer) args[2];
                        boolean verified = (Boolean) args[3];
                        Activity activity = (Activity) args[4];
                        CardAppInfo cardAppInfo = (CardAppInfo) args[5];
                        ResultBus.getInstance().logPayload(payload);
                        workerPool.submit(new TransactionStarter(this, payload, type, cardAppInfo, verified, activity, dataTypeId));
                        break;
                    }
                default:
                    switch (selector) {
                        // Checks whether the card has left the reader. If it is still there,
                        // onCardStillExists fires on the first such check, cardPresent goes false,
                        // and a TargetRunner is scheduled with 300 as its delay argument; the
                        // break after the invoke skips the rest. Once the card is removed,
                        // detection is restarted.
                        case 104:
                            if (!this.appContextHolder.getCardReader().isCardRemoved()) {
                                if (cardPresent) {
                                    transactionListener.onCardStillExists();
                                }
                                cardPresent = false;
                                int seed = MaskSeed.value();
                                short classKey = (short) ((~seed | 0x25eb) & (seed | 0xffffda14));
                                int[] classChars = new int[17];
                                CodePointIterator classIterator = new CodePointIterator("");
                                int classIndex = 0;
                                while (classIterator.hasNext()) {
                                    int codePoint = classIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int value = codec.toIndex(codePoint);
                                    // sum starts at classKey + classIndex, and the carry loop adds
                                    // the glyph index to it.
                                    int sum = classKey + classIndex;
                                    while (value != 0) {
                                        int partial = sum ^ value;
                                        value = (value & sum) << 1;
                                        sum = partial;
                                    }
                                    classChars[classIndex] = codec.fromIndex(sum);
                                    classIndex = (classIndex | 1) + (classIndex & 1);
                                }
                                Class ownerClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classIndex);
                                int methodSeed = XorSeed.value();
                                short methodKey = (short) (~methodSeed & 0xd09 | ~0xd09 & methodSeed);
                                int addendSeed = XorSeed.value();
                                short methodAddend = (short) ((~addendSeed | 0xffffa2bd) & (addendSeed | 0x5d42));
                                int[] methodChars = new int[13];
                                CodePointIterator methodIterator = new CodePointIterator("");
                                int methodIndex = 0;
                                while (methodIterator.hasNext()) {
                                    int codePoint = methodIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    // The glyph index is lowered by methodKey + methodIndex, and
                                    // the carry loop then adds methodAddend.
                                    int sum = codec.toIndex(codePoint) - ((methodKey & methodIndex) + (methodKey | methodIndex));
                                    int carry = methodAddend;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (sum & carry) << 1;
                                        sum = partial;
                                    }
                                    methodChars[methodIndex] = codec.fromIndex(sum);
                                    methodIndex = (methodIndex | 1) + (methodIndex & 1);
                                }
                                Method accessor = androidx.compose.ui.focus.a_2.p(methodChars, 0, methodIndex, ownerClass, null);
                                Object looperObject;
                                try {
                                    accessor.setAccessible(true);
                                    looperObject = accessor.invoke(null, null);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                Looper looper = (Looper) looperObject;
                                Handler handler = new Handler(looper);
                                TargetRunner checkTask = new TargetRunner(this);
                                int handlerSeed = SaltSeed.value();
                                Class<?> handlerClass = Class.forName(TypeNameDecoder.decode("",
                                        (short) (~handlerSeed & ~0x7ccd | 0x7ccd & handlerSeed)));
                                int taskSeed = SaltSeed.value();
                                short taskKey = (short) (~taskSeed & ~0x2d6b | 0x2d6b & taskSeed);
                                int taskAddendSeed = SaltSeed.value();
                                short taskAddend = (short) ((~taskAddendSeed | 0x52c) & (taskAddendSeed | 0xfffffad3));
                                int[] taskChars = new int[18];
                                CodePointIterator taskIterator = new CodePointIterator("");
                                int taskIndex = 0;
                                while (taskIterator.hasNext()) {
                                    int codePoint = taskIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int value = codec.toIndex(codePoint);
                                    // offset is taskKey + taskIndex. The glyph index is added to
                                    // it, and the carry loop then adds taskAddend.
                                    int offset = (taskKey & taskIndex) + (taskKey | taskIndex);
                                    int sum = (offset & value) + (value | offset);
                                    int carry = taskAddend;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (carry & sum) << 1;
                                        sum = partial;
                                    }
                                    taskChars[taskIndex] = codec.fromIndex(sum);
                                    taskIndex++;
                                }
                                Class[] parameterTypes = {androidx.compose.ui.focus.a_2.g(taskChars, 0, taskIndex), long.class};
                                Object[] callArgs = {checkTask, 300L};
                                int nameSeed = OffsetSeed.value();
                                short nameKey = (short) (~nameSeed & 0x30a3 | ~0x30a3 & nameSeed);
                                int[] nameChars = new int[11];
                                CodePointIterator nameIterator = new CodePointIterator("");
                                int nameIndex = 0;
                                while (nameIterator.hasNext()) {
                                    int codePoint = nameIterator.next();
                                    GlyphCodec codec = GlyphCodec.of(codePoint);
                                    int value = codec.toIndex(codePoint);
                                    int carry = nameKey;
                                    int sum = carry;
                                    while (carry != 0) {
                                        int partial = sum ^ carry;
                                        carry = (carry & sum) << 1;
                                        sum = partial;
                                    }
                                    // sum is twice nameKey, so offset is three times nameKey plus
                                    // the position. The glyph index is raised by that amount.
                                    int offset = (sum & nameKey) + (sum | nameKey) + nameIndex;
                                    nameChars[nameIndex] = codec.fromIndex((offset & value) + (value | offset));
                                    int step = 1;
                                    while (step != 0) {
                                        int partial = nameIndex ^ step;
                                        step = (nameIndex & step) << 1;
                                        nameIndex = partial;
                                    }
                                }
                                Method method = handlerClass.getMethod(new String(nameChars, 0, nameIndex), parameterTypes);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(handler, callArgs);
                                    break;
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            }
                            // isCardRemoved and isCardDetected are separate reads of the reader.
                            // onCardRemoved is sent only when no card is detected either.
                            if (!this.appContextHolder.isCardDetected()) {
                                cardPresent = true;
                                transactionListener.onCardRemoved();
                            }
                            this.appContextHolder.restartDetection();
                            break;
                        // Picks card apps matching the request and passes them to setupPinApp.
                        // Candidates for the request's transaction type are narrowed by card type
                        // (case-insensitive), then kernel id, then AID substring. Each filter is
                        // applied only if it matches at least one candidate, so an unmatched
                        // criterion never empties the list. A null or empty candidate list skips
                        // setupPinApp.
                        case 105:
                            {
                                CardAppInfo requested = (CardAppInfo) args[0];
                                List candidates = new ArrayList<>();
                                ArrayList matches = new ArrayList<>();
                                // A blank, null or unrecognized type is replaced by SALE inside
                                // the request itself, so the caller's CardAppInfo is modified.
                                if (requested.getTrnxType() == null || requested.getTrnxType().isEmpty()
                                        || TransactionType.fromHexStr(requested.getTrnxType())
                                        == TransactionType.NOT_AVAILABLE) {
                                    requested.setTrnxType(TransactionType.SALE.toValueStr());
                                }
                                try {
                                    // If the lookup throws, the exception is printed and
                                    // candidates keeps the empty list created above, so nothing is
                                    // selected.
                                    candidates = getCardAppsFor(TransactionType.fromHexStr(requested.getTrnxType()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Example: candidates A (card type X, kernel 3) and B (card type
                                // Y, kernel 2), with a request for card type x, kernel None and an
                                // empty AID. The card filter keeps A, the kernel and AID filters
                                // are skipped, and setupPinApp receives [A].
                                if (candidates != null && !candidates.isEmpty()) {
                                    if (requested.getCardType() != null && !requested.getCardType().isEmpty()) {
                                        for (CardAppInfo candidate : (List<CardAppInfo>) candidates) {
                                            if (candidate.getCardType().equalsIgnoreCase(requested.getCardType())) {
                                                matches.add(candidate);
                                            }
                                        }
                                    }
                                    if (!matches.isEmpty()) {
                                        candidates = new ArrayList<>(matches);
                                    }
                                    matches.clear();
                                    // The id of CardType.None means no kernel was requested, so
                                    // the kernel filter is skipped.
                                    if (requested.getKernelId() != CardType.None.getId()) {
                                        for (CardAppInfo candidate : (List<CardAppInfo>) candidates) {
                                            if (candidate.getKernelId() == requested.getKernelId()) {
                                                matches.add(candidate);
                                            }
                                        }
                                    }
                                    if (!matches.isEmpty()) {
                                        candidates = new ArrayList<>(matches);
                                    }
                                    matches.clear();
                                    if (requested.getAID() != null && !requested.getAID().isEmpty()) {
                                        for (CardAppInfo candidate : (List<CardAppInfo>) candidates) {
                                            // contains is used, not equals, so a shorter requested
                                            // AID matches every candidate whose AID includes it.
                                            if (candidate.getAID().contains(requested.getAID())) {
                                                matches.add(candidate);
                                            }
                                        }
                                    }
                                    // Uses the AID filter's matches when there are any, and
                                    // otherwise the list as narrowed so far.
                                    setupPinApp(!matches.isEmpty() ? new ArrayList<>(matches) : candidates);
                                }
                                break;
                            }
                        // Sets extra kernel data for the next run. A RuPay card gets bytes built
                        // from hex text assembled at run time. Any other card, or a missing card
                        // type, gets an empty array.
                        case 106:
                            {
                                CardInfo info = cardInfo;
                                // Checking info for null first keeps getCardType from being called
                                // on a null cardInfo.
                                if (info != null && info.getCardType() != null && cardInfo.getCardType() == CardType.Rupay) {
                                    CardKernelHost holder = this.appContextHolder;
                                    int keySeed = XorSeed.value();
                                    short dataKey = (short) (~keySeed & 0x2c2 | ~0x2c2 & keySeed);
                                    int stepSeed = XorSeed.value();
                                    short dataStep = (short) (~stepSeed & 0x4fad | ~0x4fad & stepSeed);
                                    int[] dataChars = new int[8];
                                    CodePointIterator dataIterator = new CodePointIterator("");
                                    int dataIndex = 0;
                                    while (dataIterator.hasNext()) {
                                        int codePoint = dataIterator.next();
                                        GlyphCodec codec = GlyphCodec.of(codePoint);
                                        int value = codec.toIndex(codePoint);
                                        short[] table = SeedTable.entries;
                                        // Because * and + bind tighter than ^, this is tableEntry
                                        // ^ (dataIndex * dataStep + 2 * dataKey).
                                        int offset = table[dataIndex % table.length] ^ dataIndex * dataStep + (dataKey + dataKey);
                                        dataChars[dataIndex] = codec.fromIndex((offset & value) + (value | offset));
                                        int step = 1;
                                        while (step != 0) {
                                            int partial = dataIndex ^ step;
                                            step = (dataIndex & step) << 1;
                                            dataIndex = partial;
                                        }
                                    }
                                    holder.setExtraKernelData(CodecUtil.hexToBytes(new String(dataChars, 0, dataIndex)));
                                    break;
                                }
                                this.appContextHolder.setExtraKernelData(new byte[0]);
                                break;
                            }
                        default:
                            switch (selector) {
                                // Rewrites the terminal kernel configuration so that it keeps only
                                // records whose AID and kernel match the given card apps. The
                                // stored configuration for the first app's transaction type is
                                // decoded from hex and read record by record. Matching records are
                                // copied with the app's AID written over the front, and the result
                                // is applied as TERMINAL configuration.
                                case 108:
                                    {
                                        List apps = (List) args[0];
                                        // Null or empty input does nothing. The first app's
                                        // transaction type stands for the whole list.
                                        if (apps != null && !apps.isEmpty()) {
                                            String trnxType = ((CardAppInfo) apps.get(0)).getTrnxType();
                                            FlagEntity flag = new FlagEntity();
                                            // A failed lookup leaves the empty FlagEntity created
                                            // above, while a null result from findCardApp skips
                                            // the rewrite entirely.
                                            try {
                                                flag = TaskOwner.getInstance().findCardApp(((CardAppInfo) apps.get(0)).getTrnxType());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (flag != null) {
                                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                                byte[] data = CodecUtil.hexToBytes(flag.getKernelFormat());
                                                int next;
                                                // Records start at byte 6, and the loop runs while
                                                // position is less than length - 6. The next
                                                // position comes from the end of the kernel list,
                                                // not from a fixed record size.
                                                for (int position = 6; position < data.length - 6; position = next) {
                                                    // Record layout: byte 0 is the AID length, the AID
                                                    // starts at byte 1, byte 18 holds the kernel count
                                                    // and kernel entries start at byte 19. For a record
                                                    // at 6 with AID length 7, the AID is bytes 7 to 13,
                                                    // the count is at 24 and the kernels start at 25.
                                                    int aidStart = (position & 1) + (position | 1);
                                                    byte aidLength = data[position];
                                                    // (a & b) + (a | b) is a + b, so the AID range is
                                                    // [aidStart, aidStart + aidLength).
                                                    byte[] aid = Arrays.copyOfRange(data, aidStart, (aidLength & aidStart) + (aidLength | aidStart));
                                                    // (p & 0x12) + (p | 0x12) is p + 18, which is the
                                                    // kernel-count byte of the record.
                                                    byte kernelCount = data[(position & 0x12) + (position | 0x12)];
                                                    next = position + 19;
                                                    ArrayList kernels = new ArrayList<>();
                                                    for (int kernelIndex = 0; kernelIndex < kernelCount; kernelIndex++) {
                                                        int start = next;
                                                        int step = 1;
                                                        while (step != 0) {
                                                            int partial = start ^ step;
                                                            step = (step & start) << 1;
                                                            start = partial;
                                                        }
                                                        // Each kernel entry is a length byte at next
                                                        // followed by that many bytes, read as hex and
                                                        // mapped to a CardType. start is next + 1.
                                                        kernels.add(CardType.fromHexStr(CodecUtil.bytesRangeToHex(data, start, data[next])));
                                                        int length = data[next] + 1;
                                                        // next moves past the length byte and its value
                                                        // bytes. With next 25 and length 1 it becomes 27,
                                                        // which closes the example record at [6, 27).
                                                        next = (next | length) + (next & length);
                                                    }
                                                    // Each matching app writes its own copy, so two apps
                                                    // with the same AID and kernel write the record
                                                    // twice.
                                                    for (CardAppInfo app : (List<CardAppInfo>) apps) {
                                                        if (app.getAID().equalsIgnoreCase(CodecUtil.bytesToHex(aid))
                                                                && kernels.contains(CardType.fromId(app.getKernelId()))) {
                                                            ByteArrayOutputStream aidStream = new ByteArrayOutputStream();
                                                            int length = CodecUtil.hexToBytes(app.getAID()).length;
                                                            aidStream.write(new byte[]{(byte) length}, 0, 1);
                                                            aidStream.write(CodecUtil.hexToBytes(app.getAID()), 0, length);
                                                            // The copy covers the whole record, [position,
                                                            // next). Its first bytes are overwritten with the
                                                            // app's AID length and AID, and the rest stays as
                                                            // stored.
                                                            ByteBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(data,
                                                                    position, next));
                                                            byte[] aidBytes = aidStream.toByteArray();
                                                            buffer.position(0);
                                                            buffer.put(aidBytes);
                                                            output.write(buffer.array(), 0, buffer.array().length);
                                                        }
                                                    }
                                                }
                                                String hex = CodecUtil.bytesToHex(output.toByteArray());
                                                TransactionParams params = new FlagEntity();
                                                params.setKernelFormat(CodecUtil.normalizeText(hex));
                                                params.setTrnxType(((CardAppInfo) apps.get(0)).getTrnxType());
                                                // applyConfiguration receives CardType.None,
                                                // TERMINAL, the rebuilt bytes, four empty strings
                                                // and the transaction type. Only a true result marks
                                                // the row and reloads the kernel.
                                                if (this.appContextHolder.applyConfiguration(CardType.None, ConfigType.TERMINAL,
                                                        CodecUtil.hexToBytes(params.getKernelFormat()), "", "", "", "", trnxType)) {
                                                    try {
                                                        // A failed row update is printed and does not stop
                                                        // the reload and reinit that follow.
                                                        TaskOwner.getInstance().updateSetting(flag.getRowId(), true);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    this.appContextHolder.reloadConfig();
                                                    this.appContextHolder.reinitKernel();
                                                }
                                            }
                                        }
                                        break;
                                    }
                                // Stores the result, flags it as received, then runs processResult
                                // with null. Any exception from processing is printed, and the
                                // result stays stored.
                                case 109:
                                    {
                                        TransactionResult result = (TransactionResult) args[0];
                                        resultReceived = true;
                                        transactionResult = result;
                                        try {
                                            processResult(null);
                                            break;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                // Goes online with a kernel result. The listener is told to go
                                // online with the card type, and the kernel data is read and
                                // parsed as TLV. The value of EmvTags.LOOKUP_TAG, or an empty
                                // string when that tag is absent, is logged and sent with the
                                // pending token through sendRequest. A TransactionResultHandler
                                // keeps the result for the reply.
                                case 110:
                                    {
                                        TransactionResult result = (TransactionResult) args[0];
                                        int seed = XorSeed.value();
                                        short logKey = (short) ((~seed | 0xffffe219) & (seed | 0x1de6));
                                        short logStep = (short) (XorSeed.value() ^ 0x2530);
                                        int[] logChars = new int[18];
                                        CodePointIterator logIterator = new CodePointIterator("");
                                        int logIndex = 0;
                                        while (logIterator.hasNext()) {
                                            int codePoint = logIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            short[] table = SeedTable.entries;
                                            short tableKey = table[logIndex % table.length];
                                            // offset is logIndex * logStep + logKey, and the glyph
                                            // index is lowered by offset XOR the table entry.
                                            int offset = logIndex * logStep + logKey;
                                            logChars[logIndex] = codec.fromIndex(value - ((~tableKey | ~offset) & (tableKey | offset)));
                                            logIndex++;
                                        }
                                        PelneLinLogger.d(new String(logChars, 0, logIndex));
                                        transactionListener.onGoOnline(cardInfo.getCardType());
                                        // emptyBytes returns a new zero-length array on each call,
                                        // and that array is the input passed to readKernelData.
                                        byte[] kernelData = this.appContextHolder.readKernelData(emptyBytes());
                                        TlvList tlvData = new ApduRequestBuilder().parse(kernelData, 0, kernelData.length);
                                        // The tag number is turned into bytes and wrapped in a
                                        // ByteBlob for the lookup in the parsed list.
                                        byte[] tag = CodecUtil.intToBytes(EmvTags.LOOKUP_TAG);
                                        TlvNode node = tlvData.find(new ByteBlob(tag));
                                        String tagValue;
                                        if (node != null) {
                                            tagValue = node.getValueHex();
                                        } else {
                                            tagValue = "";
                                        }
                                        StringBuilder builder = new StringBuilder();
                                        int prefixSeed = MaskSeed.value();
                                        short prefixKey = (short) (~prefixSeed & ~0x33f0 | 0x33f0 & prefixSeed);
                                        int stepSeed = MaskSeed.value();
                                        short prefixStep = (short) ((~stepSeed | 0x300b) & (stepSeed | 0xffffcff4));
                                        int[] prefixChars = new int[25];
                                        CodePointIterator prefixIterator = new CodePointIterator("");
                                        int prefixIndex = 0;
                                        while (prefixIterator.hasNext()) {
                                            int codePoint = prefixIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            int product = prefixIndex * prefixStep;
                                            prefixChars[prefixIndex] = codec.fromIndex(value - ((~product | ~prefixKey) & (product | prefixKey)));
                                            int step = 1;
                                            while (step != 0) {
                                                int partial = prefixIndex ^ step;
                                                step = (prefixIndex & step) << 1;
                                                prefixIndex = partial;
                                            }
                                        }
                                        PelneLinLogger.d(builder.append(new String(prefixChars, 0, prefixIndex)).append(tagValue).toString());
                                        sendRequest(pendingToken, tagValue, new TransactionResultHandler(this, result));
                                        break;
                                    }
                                // Full reset between sessions. The flags and references below go
                                // back to their initial values, with cardPresent true and the rest
                                // false or null, and the global POS-check flag is cleared.
                                // Listeners, transactionData, sessionState, scaType, statusMessage
                                // and errorReported keep their values.
                                case 111:
                                    {
                                        PelneLinService.isCheckPOSSuccess = false;
                                        cardInfo = null;
                                        finished = false;
                                        pinAppActive = false;
                                        stopped = false;
                                        cancelled = false;
                                        kernelOutcome = null;
                                        extraParams = null;
                                        pendingToken = null;
                                        lastError = null;
                                        pendingRequest = null;
                                        pinAppPending = false;
                                        started = false;
                                        cardRead = false;
                                        reloadRequired = false;
                                        pendingError = null;
                                        outcomeHandled = false;
                                        resultReceived = false;
                                        kernelDone = false;
                                        transactionResult = null;
                                        cardRemovedNotified = false;
                                        cardRemovedFlag = false;
                                        cardPresent = true;
                                        cardApps = null;
                                        internalInputListener = null;
                                        pinAppSkipped = false;
                                        // The kernel bridge comes from the kernel host. Its class
                                        // is resolved from a built name and the method is found
                                        // with getMethod, so that method must be public.
                                        L2KernelNative2Java kernelBridge = this.appContextHolder.getKernelBridge();
                                        int seed = SaltSeed.value();
                                        short classKey = (short) ((~seed | 0x32d3) & (seed | 0xffffcd2c));
                                        int[] classChars = new int[46];
                                        CodePointIterator classIterator = new CodePointIterator("");
                                        int classIndex = 0;
                                        while (classIterator.hasNext()) {
                                            int codePoint = classIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            short[] table = SeedTable.entries;
                                            short tableKey = table[classIndex % table.length];
                                            int carry = classKey;
                                            int sum = carry;
                                            while (carry != 0) {
                                                int partial = sum ^ carry;
                                                carry = (carry & sum) << 1;
                                                sum = partial;
                                            }
                                            // sum is twice classKey plus the position, XORed with
                                            // the table entry, and the glyph index is then added.
                                            int indexCarry = classIndex;
                                            while (indexCarry != 0) {
                                                int partial = sum ^ indexCarry;
                                                indexCarry = (indexCarry & sum) << 1;
                                                sum = partial;
                                            }
                                            int mixed = ~tableKey & sum | ~sum & tableKey;
                                            while (value != 0) {
                                                int partial = mixed ^ value;
                                                value = (value & mixed) << 1;
                                                mixed = partial;
                                            }
                                            classChars[classIndex] = codec.fromIndex(mixed);
                                            classIndex++;
                                        }
                                        Class kernelClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classIndex);
                                        Class[] parameterTypes = {int.class};
                                        // -1 is boxed to Integer in the argument array and unboxed
                                        // by reflection for the int parameter.
                                        Object[] callArgs = {-1};
                                        short methodKey = (short) (PadSeed.value() ^ 0x3f);
                                        int[] methodChars = new int[12];
                                        CodePointIterator methodIterator = new CodePointIterator("");
                                        int methodIndex = 0;
                                        while (methodIterator.hasNext()) {
                                            int codePoint = methodIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            methodChars[methodIndex] = codec.fromIndex(codec.toIndex(codePoint)
                                                    - (~methodIndex & methodKey | ~methodKey & methodIndex));
                                            int step = 1;
                                            while (step != 0) {
                                                int partial = methodIndex ^ step;
                                                step = (methodIndex & step) << 1;
                                                methodIndex = partial;
                                            }
                                        }
                                        Method method = kernelClass.getMethod(new String(methodChars, 0, methodIndex), parameterTypes);
                                        try {
                                            method.setAccessible(true);
                                            method.invoke(kernelBridge, callArgs);
                                            break;
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                    }
                                // Logs the data bytes with a built prefix, then hands all eight
                                // values to a TransactionTask2Dispatcher on the worker pool. The
                                // call returns before the task runs.
                                case 112:
                                    {
                                        byte[] data = (byte[]) args[0];
                                        CardType cardType = (CardType) args[1];
                                        String label = (String) args[2];
                                        Map params = (Map) args[3];
                                        PinRequestData pinRequest = (PinRequestData) args[4];
                                        boolean verified = (Boolean) args[5];
                                        SCAType type = (SCAType) args[6];
                                        boolean ready = (Boolean) args[7];
                                        int seed = ShiftSeed.value();
                                        short logKey = (short) ((~seed | 0xfffff395) & (seed | 0xc6a));
                                        int stepSeed = ShiftSeed.value();
                                        short logStep = (short) (~stepSeed & 0x3687 | ~0x3687 & stepSeed);
                                        int[] logChars = new int[13];
                                        CodePointIterator logIterator = new CodePointIterator("");
                                        while (logIterator.hasNext()) {
                                            int codePoint = logIterator.next();
                                            GlyphCodec codec = GlyphCodec.of(codePoint);
                                            int value = codec.toIndex(codePoint);
                                            // mixed is (dataLogIndex * logStep) XOR logKey, and
                                            // the glyph index is then added by the carry loop.
                                            int product = dataLogIndex * logStep;
                                            int mixed = ~product & logKey | ~logKey & product;
                                            while (value != 0) {
                                                int partial = mixed ^ value;
                                                value = (value & mixed) << 1;
                                                mixed = partial;
                                            }
                                            logChars[dataLogIndex] = codec.fromIndex(mixed);
                                            dataLogIndex++;
                                        }
                                        PelneLinLogger.d(new String(logChars, 0, dataLogIndex), data);
                                        workerPool.submit(new TransactionTask2Dispatcher(this, data, cardType, label, params, pinRequest,
                                                verified, type, ready));
                                        break;
                                    }
                                default:
                                    // A selector that no method in the chain handles ends here as
                                    // null. Wrappers that unbox the result would then throw
                                    // NullPointerException.
                                    return null;
                            }
                            break;
                    }
                    break;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static PelneLinError assignPendingError(final TransactionController client, final PelneLinError error) {
        // Like the other setter wrappers, this returns the error it stored.
        return (PelneLinError) dispatch(78606, client, error);
    }

    public static TransactionListener getTransactionListener(final TransactionController client) {
        return (TransactionListener) dispatch(103165, client);
    }

    public static void callResetCardApp(final TransactionController client, final CardAppInfo cardApp) {
        dispatch(2491, client, cardApp);
    }

    private void clearPendingState() {
        // dispatchDefault selector 43 calls this method. Its work is in the dispatchInstance case
        // its opcode selects.
        dispatchInstance(78641);
    }

    public static byte[] emptyBytes() {
        // A fresh array is returned each time, so callers can pass it on without sharing state.
        return new byte[] {};
    }

    private void closeKernel() {
        // dispatchDefault selector 58 and both early exits of the PIN app step call this method.
        dispatchInstance(100720);
    }

    public static boolean isCardRemovedFlag(final TransactionController client) {
        // This and the following static accessors read or write fields directly without dispatch.
        // They see the same fields that the dispatch cases use.
        return client.cardRemovedFlag;
    }

    public static boolean isCardPresent(final TransactionController client) {
        return client.cardPresent;
    }

    public static void setCardPresent(final TransactionController client, final boolean present) {
        client.cardPresent = present;
    }

    public static boolean isFinished(final TransactionController client) {
        return client.finished;
    }

    public static boolean isStopped(final TransactionController client) {
        return client.stopped;
    }

    public static boolean isPinAppSkipped(final TransactionController client) {
        return client.pinAppSkipped;
    }

    public static void setPinAppPending(final TransactionController client, final boolean pending) {
        client.pinAppPending = pending;
    }

    public static void setTransactionResult(final TransactionController client, final TransactionResult result) {
        client.transactionResult = result;
    }

    public static boolean isCardRemovedNotified(final TransactionController client) {
        return (Boolean) dispatch(87209, client);
    }

    public static HostManager getCallbackHub(final TransactionController client) {
        return (HostManager) dispatch(14759, client);
    }

    public static boolean assignResultReceived(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(45467, client, value);
    }

    public static synchronized TransactionController getInstance() {
        // Holds the class lock while dispatching. If its opcode reaches selector 107, that case
        // takes the same lock again, which Java allows because monitors are reentrant.
        return (TransactionController) dispatch(93359);
    }

    private void runTransaction(final byte[] data, final CardType cardType, final String label,
                                final Map<String, String> params, final PinRequestData pinRequest,
                                final boolean verified, final SCAType type, final boolean ready) {
        // All eight values travel through varargs. The booleans are boxed, and the receiving case
        // must unbox them in this same order.
        dispatchInstance(87229, data, cardType, label, params, pinRequest, verified, type, ready);
    }

    public static TransactionResult getTransactionResult(final TransactionController client) {
        return (TransactionResult) dispatch(81078, client);
    }

    public static boolean assignPinAppSkipped(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(23400, client, value);
    }

    public static boolean assignKernelDone(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(106832, client, value);
    }

    private void resetKernel() {
        dispatchInstance(84767);
    }

    public static boolean isResultReceived(final TransactionController client) {
        return (Boolean) dispatch(62644, client);
    }

    public static PaymentCallback getRetryCallback(final TransactionController client) {
        return (PaymentCallback) dispatch(56530, client);
    }

    public static SCAType getScaType(final TransactionController client) {
        return (SCAType) dispatch(36851, client);
    }

    public static ExecutorService getWorkerPool(final TransactionController client) {
        return (ExecutorService) dispatch(117887, client);
    }

    public static int getConfigValue() {
        // Passes no controller, so it suits only cases that ignore the argument array. The cast
        // from a null result would throw on unboxing.
        return (Integer) dispatch(35674);
    }

    public static boolean isPinAppPending(final TransactionController client) {
        return (Boolean) dispatch(4987, client);
    }

    public static QrPaymentData getSessionState(final TransactionController client) {
        return (QrPaymentData) dispatch(52861, client);
    }

    private void startPayment(final long amount, final CurrencyCode currencyCode, final PaymentCallback callback) {
        // The amount is boxed to Long here. Static dispatch selector 89 calls this method on
        // behalf of other classes.
        dispatchInstance(106864, amount, currencyCode, callback);
    }

    private void storeResult(final TransactionResult result) {
        dispatchInstance(1336, result);
    }

    public static boolean isKernelDone(final TransactionController client) {
        return (Boolean) dispatch(23395, client);
    }

    public static QrPaymentData assignSessionState(final TransactionController client, final QrPaymentData state) {
        return (QrPaymentData) dispatch(14825, client, state);
    }

    public static boolean isStarted(final TransactionController client) {
        return (Boolean) dispatch(99448, client);
    }

    public static Map assignExtraParams(final TransactionController client, final Map params) {
        // Opcode 65 is below any modulus large enough to reach the higher cases, so it reduces to
        // itself and lands on the extraParams setter, selector 65.
        return (Map) dispatch(65, client, params);
    }

    public static boolean isCardRead(final TransactionController client) {
        return (Boolean) dispatch(83480, client);
    }

    public static String getStatusMessage(final TransactionController client) {
        return (String) dispatch(24612, client);
    }

    /**
     * The second half of static dispatch, covering selectors 28 to 77. Most cases get or set a
     * field. Selectors 37, 38, 43, 45, 51, 58, 60, 66 and 69 call private operations instead.
     * Unknown selectors return null.
     */
    public static Object dispatchDefault(final int opcode, final Object... dispatchArgs) {
        int selector = opcode % (DispatchSeed.value() ^ 0x1b01ea8);
        Object result = null;
        String text;
        Boolean flag;
        switch (selector) {
            case 28:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.stopped = flag;
                    break;
                }
            case 29:
                result = ((TransactionController) dispatchArgs[0]).lastError;
                break;
            case 30:
                result = ((TransactionController) dispatchArgs[0]).serverGateway;
                break;
            case 31:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    PelneLinError error = (PelneLinError) dispatchArgs[1];
                    result = error;
                    client.lastError = error;
                    break;
                }
            case 32:
                result = ((TransactionController) dispatchArgs[0]).transactionData;
                break;
            case 33:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    ScaPayload payload = (ScaPayload) dispatchArgs[1];
                    result = payload;
                    client.transactionData = payload;
                    break;
                }
            case 34:
                result = ((TransactionController) dispatchArgs[0]).appContextHolder;
                break;
            case 35:
                result = ((TransactionController) dispatchArgs[0]).callbackHub;
                break;
            case 36:
                result = ((TransactionController) dispatchArgs[0]).doubleTapListener;
                break;
            case 37:
                ((TransactionController) dispatchArgs[0]).resetCardApp((CardAppInfo) dispatchArgs[1]);
                break;
            case 38:
                ((TransactionController) dispatchArgs[0]).resetFlags();
                break;
            case 39:
                result = ((TransactionController) dispatchArgs[0]).reloadRequired;
                break;
            case 40:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.reloadRequired = flag;
                    break;
                }
            case 41:
                result = ((TransactionController) dispatchArgs[0]).scaType;
                break;
            case 42:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    SCAType type = (SCAType) dispatchArgs[1];
                    result = type;
                    client.scaType = type;
                    break;
                }
            case 43:
                ((TransactionController) dispatchArgs[0]).clearPendingState();
                break;
            case 44:
                result = ((TransactionController) dispatchArgs[0]).cardRead;
                break;
            case 45:
                ((TransactionController) dispatchArgs[0]).resetState();
                break;
            case 46:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.cardRead = flag;
                    break;
                }
            case 47:
                result = ((TransactionController) dispatchArgs[0]).kernelListener;
                break;
            case 48:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    L2KernelListener listener = (L2KernelListener) dispatchArgs[1];
                    result = listener;
                    client.kernelListener = listener;
                    break;
                }
            case 49:
                result = ((TransactionController) dispatchArgs[0]).outcomeHandled;
                break;
            case 50:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.outcomeHandled = flag;
                    break;
                }
            case 51:
                ((TransactionController) dispatchArgs[0]).resetKernel();
                break;
            case 52:
                result = ((TransactionController) dispatchArgs[0]).kernelOutcome;
                break;
            case 53:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    L2Outcome outcome = (L2Outcome) dispatchArgs[1];
                    result = outcome;
                    client.kernelOutcome = outcome;
                    break;
                }
            case 54:
                result = ((TransactionController) dispatchArgs[0]).cancelled;
                break;
            case 55:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.cancelled = flag;
                    break;
                }
            case 56:
                result = ((TransactionController) dispatchArgs[0]).cardInfo;
                break;
            case 57:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    CardInfo info = (CardInfo) dispatchArgs[1];
                    result = info;
                    client.cardInfo = info;
                    break;
                }
            case 58:
                ((TransactionController) dispatchArgs[0]).closeKernel();
                break;
            case 59:
                // Unlike selector 107, this reads the static instance without taking the class
                // lock.
                result = instance;
                break;
            case 60:
                ((TransactionController) dispatchArgs[0]).startOnline((PinRequestData) dispatchArgs[1],
                        (TransactionListener) dispatchArgs[2]);
                break;
            case 61:
                result = ((TransactionController) dispatchArgs[0]).started;
                break;
            case 62:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.finished = flag;
                    break;
                }
            case 63:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.started = flag;
                    break;
                }
            case 64:
                result = ((TransactionController) dispatchArgs[0]).extraParams;
                break;
            case 65:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    Map map = (Map) dispatchArgs[1];
                    result = map;
                    client.extraParams = map;
                    break;
                }
            case 66:
                ((TransactionController) dispatchArgs[0]).handleResult((TransactionResult) dispatchArgs[1]);
                break;
            case 67:
                result = ((TransactionController) dispatchArgs[0]).resultReceived;
                break;
            case 68:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.resultReceived = flag;
                    break;
                }
            case 69:
                ((TransactionController) dispatchArgs[0]).storeResult((TransactionResult) dispatchArgs[1]);
                break;
            case 70:
                result = ((TransactionController) dispatchArgs[0]).pendingToken;
                break;
            case 71:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    text = (String) dispatchArgs[1];
                    result = text;
                    client.pendingToken = text;
                    break;
                }
            case 72:
                result = ((TransactionController) dispatchArgs[0]).statusMessage;
                break;
            case 73:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    text = (String) dispatchArgs[1];
                    result = text;
                    client.statusMessage = text;
                    break;
                }
            case 74:
                result = ((TransactionController) dispatchArgs[0]).requestQueue;
                break;
            case 75:
                result = ((TransactionController) dispatchArgs[0]).pinAppActive;
                break;
            case 76:
                {
                    TransactionController client = (TransactionController) dispatchArgs[0];
                    flag = (Boolean) dispatchArgs[1];
                    result = flag;
                    client.pinAppActive = flag;
                    break;
                }
            case 77:
                result = ((TransactionController) dispatchArgs[0]).pendingError;
                break;
            default:
                return null;
        }
        return result;
    }

    public static L2Outcome getKernelOutcome(final TransactionController client) {
        // Opcode 52 reduces to itself whenever the modulus is larger than 52, and then selects the
        // kernelOutcome getter.
        return (L2Outcome) dispatch(52, client);
    }

    public static void callStartOnline(final TransactionController client, final PinRequestData pinData,
            final TransactionListener listener) {
        dispatch(61410, client, pinData, listener);
    }

    public static boolean isReloadRequired(final TransactionController client) {
        return (Boolean) dispatch(104334, client);
    }

    public static String getPendingToken(final TransactionController client) {
        return (String) dispatch(24610, client);
    }

    public static void callCloseKernel(final TransactionController client) {
        dispatch(47911, client);
    }

    public static void callResetFlags(final TransactionController client) {
        dispatch(57707, client);
    }

    public static PinRequestData getPendingRequest(final TransactionController client) {
        return (PinRequestData) dispatch(115436, client);
    }

    public static boolean assignErrorReported(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(116658, client, value);
    }

    private void setupPinApp(final List<CardAppInfo> cardApps) {
        // Hands the chosen card apps to the dispatchInstance case its opcode selects. The card-app
        // selection case calls this only with a non-empty list.
        dispatchInstance(97041, cardApps);
    }

    public static PelneLinError getPendingError(final TransactionController client) {
        return (PelneLinError) dispatch(39341, client);
    }

    public static L2KernelListener assignKernelListener(final TransactionController client, final L2KernelListener listener) {
        return (L2KernelListener) dispatch(81030, client, listener);
    }

    public static boolean assignStarted(final TransactionController client, final boolean value) {
        return (Boolean) dispatch(77364, client, value);
    }

    public static Callback getResponseCallback(final TransactionController client) {
        return (Callback) dispatch(108078, client);
    }

    public static CardInfo getCardInfo(final TransactionController client) {
        return (CardInfo) dispatch(60179, client);
    }

    public static InternalInputListener assignInternalInputListener(final TransactionController client,
            final InternalInputListener listener) {
        return (InternalInputListener) dispatch(50393, client, listener);
    }

    public static void callClearPendingState(final TransactionController client) {
        dispatch(78571, client);
    }

    public static PelneLinError assignLastError(final TransactionController client, final PelneLinError error) {
        return (PelneLinError) dispatch(104326, client, error);
    }

    public static PinAppListener getPinAppListener(final TransactionController client) {
        return (PinAppListener) dispatch(117882, client);
    }

    public L2Outcome fetchKernelOutcome() {
        // Returns whatever its case produced, cast to L2Outcome. A null kernelOutcome comes back
        // as null.
        return (L2Outcome) dispatchInstance(71170);
    }

    public void setCustomRequestListener(final CustomRequestListener<TransactionResult> listener) {
        dispatchInstance(28230, listener);
    }

    public void sendRequest(final String url, final String payload, final OperationListener resultListener) {
        // The url, payload and listener travel as one argument array, in this order.
        dispatchInstance(34366, url, payload, resultListener);
    }

    public InternalInputListener getInternalInputListener() {
        return (InternalInputListener) dispatchInstance(38040);
    }

    public void sendBytes(final byte[] data, final OperationListener listener) {
        // A null listener is allowed on the path used by selector 12, which passes one.
        dispatchInstance(119032, data, listener);
    }

    public void setRetryFlag(final boolean retry) {
        dispatchInstance(92044, retry);
    }

    public void clearState() {
        dispatchInstance(117798);
    }

    public void startCustomTransaction(final ScaPayload sca, final boolean verified,
            final CustomRequestListener<TransactionResult> listener) {
        dispatchInstance(47876, sca, verified, listener);
    }

    public void setScaType(final SCAType scaTypeValue) {
        dispatchInstance(66278, scaTypeValue);
    }

    public void setCardPresentFlag(final boolean cardPresentFlagValue) {
        dispatchInstance(98177, cardPresentFlagValue);
    }

    public void setPinAppListener(final PinAppListener newPinAppListener) {
        dispatchInstance(20875, newPinAppListener);
    }

    public void startTransaction(final String providerName, final Map<String, String> params) {
        dispatchInstance(98184, providerName, params);
    }

    public void notifyStartError() {
        dispatchInstance(69941);
    }

    public void refreshConfig() {
        dispatchInstance(65046);
    }

    public void closeSession() {
        dispatchInstance(67493);
    }

    public void setTransactionDataValue(final ScaPayload newTransactionData) {
        dispatchInstance(44194, newTransactionData);
    }

    public void startKernelTransaction(final ScaPayload sca, final TransactionType transactionType,
            final int dataTypeId, final boolean verified, final Activity activity,
            final CardAppInfo cardAppInfo) {
        dispatchInstance(83461, sca, transactionType, dataTypeId, verified, activity, cardAppInfo);
    }

    public void sendOnline(final CardDataPayload request, final OperationListener listener) {
        dispatchInstance(2465, request, listener);
    }

    /** Asks the PIN app for the PIN of the current transaction (a custom transaction that the host wants with PIN). */
    public void startPin() {
        // Unlike the PIN app case, this checks neither readiness nor card removal. transactionData
        // must be non-null, or getExpiry throws NullPointerException.
        retryCallback = new PinCallbackHandler(this);
        startPayment(transactionData.getExpiry(), appContextHolder.getCurrencyCode(transactionData.getData()), retryCallback);
    }

    public void notifyCardRemoved() {
        dispatchInstance(33136);
    }

    public List<CardAppInfo> getCardAppsFor(final TransactionType transactionType) {
        return (List) dispatchInstance(19637, transactionType);
    }

    public boolean isSessionActive() {
        return (Boolean) dispatchInstance(65032);
    }

    public Object invokeDispatch(final int opcode, final Object... dispatchArgs) {
        // Hands dispatchInstance the varargs array itself, so any opcode can reach any instance
        // case with caller-chosen arguments.
        return dispatchInstance(opcode, dispatchArgs);
    }

    public void setRupayListener(final RupayTransactionListener newRupayListener) {
        dispatchInstance(67503, newRupayListener);
    }

    public void processResult(final byte[] trm) {
        // trm is a byte[], not an Object[], so it always becomes one element of the argument
        // array. That holds for null as well, which is how selector 109 calls it.
        dispatchInstance(31914, new Object[] {trm});
    }

    public void setDoubleTapListener(final DoubleTapListener newDoubleTapListener) {
        dispatchInstance(84677, newDoubleTapListener);
    }

    public void setTransactionListener(final TransactionListener newTransactionListener) {
        dispatchInstance(35604, newTransactionListener);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave as if it were unchecked. The
        // declared RuntimeException return value is never produced; it only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }
}
