/*
 * Receives each L2 kernel callback, turns it into a fixed integer key and routes it through
 * dispatchEvent, which handles the success and timeout remainders itself and hands every other
 * remainder to the switch in handleEvent. Branches read and write the transaction state held by
 * host.controller through TransactionController's static accessors, then forward to the
 * transaction, double-tap or RuPay listeners. Several branches depend on earlier ones:
 * onGetOutcome stores the kernel outcome that onGoOnline, onSuccess and onFail read;
 * onOutcomeMsgId stores the status message they fall back on; onGetCardData or onGoOnline set the
 * card info and card-read flag used at completion. Log and lookup strings are built at run time
 * from per-character Strategy arithmetic keyed by static key sources.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.constants.TransactionType;
import com.pelriren.pelnelin.interfaces.L2KernelListener;
import com.pelriren.pelnelin.kernel.BeepType;
import com.pelriren.pelnelin.kernel.KernelResultType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.outcome.CVMType;
import com.pelriren.pelnelin.outcome.L2Outcome;
import com.pelriren.pelnelin.results.PinResult;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * L2 kernel callback dispatcher.
 * Every L2KernelListener method passes a numeric key; the key modulo a runtime
 * constant selects the branch that handles the callback.
 */
public class KernelEventDispatcher implements L2KernelListener {

    /**
     * Owner of the controller whose state every branch reads and changes; skipChecks and activity
     * are also read from it. Being final, it stays the same object for the dispatcher's whole
     * life.
     */
    final TransactionStarter host;

    /**
     * Stores the owner and nothing more; no listener is registered here, so the instance acts only
     * when the kernel calls one of its listener methods.
     */
    public KernelEventDispatcher(TransactionStarter host) {
        this.host = host;
    }

    /**
     * Central dispatch point for all L2 callbacks. Handles success and timeout here,
     * everything else in handleEvent().
     */
    private Object dispatchEvent(int key, Object... params) {
        // The remainder of the caller's key, divided by a value derived from ConstantPool at run
        // time, picks the branch. The keys in the public listener methods and the case labels must
        // stay in step: changing a key, a label or the XOR constant reroutes callbacks. A
        // remainder with no label reaches the default case of handleEvent and returns null with no
        // effect.
        int event = key % (ConstantPool.getKey() ^ 0x1b01ea8);
        // Only the success and timeout remainders are handled in this method; exceptions thrown on
        // those two paths are not wrapped by the catch in handleEvent and reach the kernel's
        // calling thread as they are.
        if (event != 837) {
            if (event != 842) {
                return handleEvent(event, params);
            }
            // onTimeout
            String simpleName = getClass().getSimpleName();
            // The log text is built one character at a time: each code read from the cursor picks
            // a Strategy, and its offset is passed with values from pos and three times the shift
            // to a_2.w, whose return fills the slot. Only the first pos slots of the fixed-size
            // array become the string.
            short shift = (short) (KeyVault.getKey() ^ 0x1f72);
            int[] codes = new int[19];
            StringCursor cursor = new StringCursor("");
            int pos = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int base = shift + shift + shift;
                codes[pos] = a_2.w(base & pos, base | pos, offset, strategy);
                pos++;
            }
            PelneLinLogger.i(simpleName, new String(codes, 0, pos));
            // The listener hears of the timeout before the config refresh, so a failing refresh
            // cannot hold back the notification. refreshConfig runs only when TaskOwner reports
            // stored records, and any exception it throws is printed and swallowed.
            TransactionController.getTransactionListener(this.host.controller).onTimeout();
            try {
                if (TaskOwner.getInstance().hasRecords()) {
                    this.host.controller.refreshConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // onSuccess
            TransactionResult result = (TransactionResult) params[0];
            // The reload flag is cleared first; onGoOnline is the branch that sets it to true.
            // isSessionActive is called here and its return value is dropped.
            TransactionController.assignReloadRequired(this.host.controller, false);
            this.host.controller.isSessionActive();
            // Fills in a missing card type from the caller's extra parameters, only when card info
            // exists, its type is null or None and the map is present. The map key is assembled
            // from the cursor below; a present value is parsed as a decimal int and passed to
            // CardType.fromId, so a stored "3" becomes CardType.fromId(3).
            if (TransactionController.getCardInfo(this.host.controller) != null
                    && (TransactionController.getCardInfo(this.host.controller).getCardType() == null
                    || TransactionController.getCardInfo(this.host.controller).getCardType() == CardType.None)
                    && TransactionController.getExtraParams(this.host.controller) != null) {
                Map map = TransactionController.getExtraParams(this.host.controller);
                short shift = (short) (CipherSeed.getKey() ^ 0x5ee4);
                int[] codes = new int[8];
                StringCursor cursor = new StringCursor("");
                int pos = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    short mask = KeyTable.KEYS[pos % KeyTable.KEYS.length];
                    int value = mask ^ (shift + shift + pos);
                    codes[pos] = strategy.mapChar(value + offset);
                    pos++;
                }
                String cardTypeKey = new String(codes, 0, pos);
                if (map.containsKey(cardTypeKey)) {
                    // A null or non-numeric value makes Integer.parseInt throw
                    // NumberFormatException; the handler builds a message but neither logs nor
                    // rethrows it, so the card type stays unset and completion carries on.
                    try {
                        int intCardType = Integer.parseInt(
                                (String) TransactionController.getExtraParams(this.host.controller).get(cardTypeKey));
                        TransactionController.getCardInfo(this.host.controller).setCardType(CardType.fromId(intCardType));
                    } catch (NumberFormatException e) {
                        short errorShift = (short) (MaskSource.getKey() ^ 0xffffa90e);
                        int[] errorCodes = new int[28];
                        StringCursor errorCursor = new StringCursor("");
                        int errorPos = 0;
                        while (errorCursor.hasNext()) {
                            int code = errorCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            errorCodes[errorPos] = strategy.mapChar(strategy.offsetOf(code) - (errorPos ^ errorShift));
                            errorPos++;
                        }
                        new String(errorCodes, 0, errorPos);
                        e.getMessage();
                    }
                }
            }
            // With skipChecks set, controller state is reset before the RuPay checks and the
            // result filling below; onFail resets at the same point in its flow.
            if (this.host.skipChecks) {
                TransactionController.callResetState(this.host.controller);
            }
            // RuPay cards can stop here without completing: a stopped controller hands the result
            // to callStoreResult, and a PIN app not marked skipped stores it with
            // setTransactionResult; neither path calls onCompleted. onGetOutcome marks the PIN app
            // skipped when a RuPay outcome asks to go online, which lets such a result fall
            // through to full completion below.
            if (TransactionController.getCardInfo(this.host.controller) != null
                    && TransactionController.getCardInfo(this.host.controller).getCardType() == CardType.Rupay) {
                short shift = (short) (SaltSource.getKey() ^ 0x17e4);
                short step = (short) (SaltSource.getKey() ^ 0x57c4);
                int[] codes = new int[17];
                StringCursor cursor = new StringCursor("");
                int pos = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    codes[pos] = strategy.mapChar(((pos * step) ^ shift) + offset);
                    pos++;
                }
                // The debug line is built from the cursor with pos times step XORed with the
                // shift, both derived from SaltSource, added to each strategy offset.
                PelneLinLogger.d(new String(codes, 0, pos));
                if (TransactionController.isStopped(this.host.controller)) {
                    short stoppedShift = (short) (MaskSource.getKey() ^ 0xffff97d7);
                    int[] stoppedCodes = new int[23];
                    StringCursor stoppedCursor = new StringCursor("");
                    int stoppedPos = 0;
                    while (stoppedCursor.hasNext()) {
                        int code = stoppedCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        stoppedCodes[stoppedPos] = a_2.w(stoppedShift & stoppedPos, stoppedShift | stoppedPos,
                                strategy.offsetOf(code), strategy);
                        stoppedPos++;
                    }
                    PelneLinLogger.d(new String(stoppedCodes, 0, stoppedPos));
                    TransactionController.callStoreResult(this.host.controller, result);
                    return null;
                }
                if (!TransactionController.isPinAppSkipped(this.host.controller)) {
                    // decodeText builds this debug text from the SaltSource-derived key before the
                    // result is stored for a later step.
                    PelneLinLogger.d(decodeText("", (short) (SaltSource.getKey() ^ 0x6236)));
                    TransactionController.setTransactionResult(this.host.controller, result);
                    return null;
                }
            }
            // TVR and TSI are read from the application context as raw tag values and stored as
            // hex text; the request arrays come fresh from the two static helpers.
            String tvr = CodecUtil.bytesToHex(TransactionController.getAppContextHolder(this.host.controller).readTag(getTvrTagBytes()));
            String tsi = CodecUtil.bytesToHex(TransactionController.getAppContextHolder(this.host.controller).readTag(getTsiTagBytes()));
            result.setTVR(tvr);
            result.setTSI(tsi);
            // Without card info, empty strings and CardType.None are stored, so these three fields
            // of the result are never left null by this path.
            if (TransactionController.getCardInfo(this.host.controller) != null) {
                result.setMaskedPan(TransactionController.getCardInfo(this.host.controller).getMaskedPan());
                result.setCardType(TransactionController.getCardInfo(this.host.controller).getCardType());
                result.setIssuerIdentificationNumber(TransactionController.getCardInfo(this.host.controller).getIssuerIdentificationNumber());
            } else {
                result.setMaskedPan("");
                result.setCardType(CardType.None);
                result.setIssuerIdentificationNumber("");
            }
            // Reaching this point marks the result EMV-accepted whatever the PIN outcome; the
            // extra parameters and pending token are copied as they stand, and may be null.
            result.setEMVAccepted(true);
            result.setCustomMessage(TransactionController.getExtraParams(this.host.controller));
            result.setTransactionId(TransactionController.getPendingToken(this.host.controller));
            // With a kernel outcome, the on-outcome message id is tested by a_2.t against codes
            // built from MaskSource; only when that test and the matching test on the on-restart
            // id both pass is the restart id stored, otherwise the on-outcome id is used. Without
            // an outcome, the status message last stored by onOutcomeMsgId is used instead.
            if (TransactionController.getKernelOutcome(this.host.controller) != null) {
                String messageIdOnOutcome = TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId();
                short shift = (short) (MaskSource.getKey() ^ ~0xab3);
                short step = (short) (MaskSource.getKey() ^ 0xffffe2a1);
                int[] codes = new int[2];
                StringCursor cursor = new StringCursor("");
                int pos = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    Strategy strategy = Strategy.forCode(code);
                    int offset = strategy.offsetOf(code);
                    codes[pos] = a_2.d(offset, shift + pos, step, strategy);
                    pos++;
                }
                if (a_2.t(0, pos, messageIdOnOutcome, codes)) {
                    String messageIdOnRestart = TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnRestart().getMsgId();
                    short restartShift = (short) (KeyVault.getKey() ^ 0x1b37);
                    short restartStep = (short) (KeyVault.getKey() ^ 0x56a0);
                    int[] restartCodes = new int[2];
                    StringCursor restartCursor = new StringCursor("");
                    int restartPos = 0;
                    while (restartCursor.hasNext()) {
                        int code = restartCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        restartCodes[restartPos] = strategy.mapChar(restartShift + restartPos + offset - restartStep);
                        restartPos++;
                    }
                    if (a_2.t(0, restartPos, messageIdOnRestart, restartCodes)) {
                        result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnRestart().getMsgId());
                    } else {
                        result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId());
                    }
                } else {
                    result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId());
                }
            } else {
                result.setOutcomeMsgId(TransactionController.getStatusMessage(this.host.controller));
            }
            if (TransactionController.getCardInfo(this.host.controller) != null) {
                result.setApplicationLabel(TransactionController.getCardInfo(this.host.controller).getApplicationLabel());
                result.setApplicationPreferredName(TransactionController.getCardInfo(this.host.controller).getApplicationPreferredName());
                result.setAID(TransactionController.getCardInfo(this.host.controller).getAID());
            }
            // The PIN block is added only when a PIN app was active. PIN counts as received
            // exactly when no last error is recorded, and a null refusal code is replaced by an
            // empty string so the result carries a value.
            if (TransactionController.isPinAppActive(this.host.controller)) {
                result.setWithPin(true);
                PinResult pinResult = new PinResult();
                pinResult.setPinReceived(TransactionController.getLastError(this.host.controller) == null);
                if (result.getRefusalCode() == null) {
                    result.setRefusalCode("");
                }
                pinResult.setPinError(TransactionController.getLastError(this.host.controller));
                // A set card-removed flag is reported as a PIN-app timeout or cancellation and is
                // also logged through ResultBus with level 2, an empty second argument and text
                // built from TokenSeed.
                if (TransactionController.isCardRemovedFlag(this.host.controller)) {
                    pinResult.setPinAppTimeoutOrCancelled(true);
                    ResultBus logger = ResultBus.getInstance();
                    short shift = (short) (TokenSeed.getKey() ^ 0x3371);
                    int[] codes = new int[15];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codes[pos] = strategy.mapChar(shift + shift + pos + offset);
                        pos++;
                    }
                    logger.logError(2, "", new String(codes, 0, pos));
                } else {
                    pinResult.setPinAppTimeoutOrCancelled(false);
                }
                result.setPinResult(pinResult);
            } else {
                result.setWithPin(false);
            }
            // Transaction data and queued requests are cleared before onCompleted runs, so the
            // listener cannot reach this transaction's pending data. The result is then logged,
            // and the PIN app controller is reset only if card data was read during this
            // transaction.
            TransactionController.assignTransactionData(this.host.controller, null);
            TransactionController.getRequestQueue(this.host.controller).clear();
            TransactionController.getTransactionListener(this.host.controller).onCompleted(result);
            ResultBus.getInstance().logTransaction(result);
            if (TransactionController.isCardRead(this.host.controller)) {
                PinAppController.getInstance().reset();
            }
        }
        // Every path in this method yields null, including the early RuPay returns above.
        return null;
    }

    /**
     * Handles every L2 callback except success and timeout.
     */
    private Object handleEvent(int event, Object... params) {
        // Every Throwable raised inside the switch, checked or not, is caught and rethrown
        // unchanged through rethrow. This lets the public listener methods pass on checked
        // exceptions such as ClassNotFoundException without declaring them.
        try {
            switch (event) {
                // Card detection can take another route: two code arrays are built and compared
                // with a_2.t. When that test fails and DetectionConfig is enabled, a class is
                // loaded by name, a static no-argument method found through a_2.p is invoked, and
                // its return value is cast to CardDetectionHook and handled. The break in that
                // branch skips onCardDetected, so the listener is told of the card only when the
                // test passes or detection is disabled.
                case 720: {
                    // onCardDetected
                    short shift = (short) (KeyVault.getKey() ^ 0x7229);
                    int[] codes = new int[4];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        int base = shift + shift;
                        codes[pos] = a_2.w(base & pos, base | pos, offset, strategy);
                        pos++;
                    }
                    String expected = new String(codes, 0, pos);
                    short checkShift = (short) (ConstantPool.getKey() ^ 0x419);
                    int[] checkCodes = new int[4];
                    StringCursor checkCursor = new StringCursor("");
                    int checkPos = 0;
                    while (checkCursor.hasNext()) {
                        int code = checkCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        checkCodes[checkPos] = strategy.mapChar(checkShift + checkPos + offset);
                        checkPos++;
                    }
                    if (!a_2.t(0, checkPos, expected, checkCodes) && DetectionConfig.getInstance().isEnabled()) {
                        int classKey = ConstantPool.getKey();
                        int classStep = ConstantPool.getKey();
                        Class hookClass = Class.forName(StringDecoder.decode("",
                                (short) (classKey ^ 0x616f),
                                (short) (classStep ^ 0x26d8)));
                        short methodShift = (short) (SaltSource.getKey() ^ 0x1bb4);
                        int[] methodCodes = new int[2];
                        StringCursor methodCursor = new StringCursor("");
                        int methodPos = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            methodCodes[methodPos] = strategy.mapChar((methodShift ^ methodPos) + strategy.offsetOf(code));
                            methodPos++;
                        }
                        Method method = a_2.p(methodCodes, 0, methodPos, hookClass, null);
                        Object hook;
                        // setAccessible allows the call even on a non-public method.
                        // InvocationTargetException is unwrapped so that the invoked method's own
                        // exception, not the reflection wrapper, reaches the outer catch and the
                        // kernel; a failed cast to CardDetectionHook also propagates.
                        try {
                            method.setAccessible(true);
                            hook = method.invoke(null, (Object[]) null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        ((CardDetectionHook) hook).handle();
                        break;
                    }
                    TransactionController.getTransactionListener(this.host.controller).onCardDetected();
                    break;
                }
                // The stored kernel outcome is cleared before the listener is told, so later
                // success or fail paths take the status message as the outcome message id.
                case 721: {
                    // onCardReadFail
                    TransactionController.assignKernelOutcome(this.host.controller, null);
                    TransactionController.getTransactionListener(this.host.controller).onCardReadFail();
                    break;
                }
                // The listener hears of a successful read here only while the controller reports
                // stopped, and flags are reset after it returns; otherwise this callback has no
                // effect, and read success is reported instead from onOutcomeMsgId.
                case 722: {
                    // onCardReadSuccess
                    if (TransactionController.isStopped(this.host.controller)) {
                        TransactionController.getTransactionListener(this.host.controller).onCardReadSuccess();
                        TransactionController.callResetFlags(this.host.controller);
                    }
                    break;
                }
                case 748: {
                    // onDoubleTapNeeded — match the listed AIDs against the terminal's card apps.
                    byte[] aidData = (byte[]) params[0];
                    // The int from onDoubleTapNeeded arrives boxed as an Integer in the varargs
                    // array; this cast unboxes it, and a missing second parameter would throw
                    // before any state changes.
                    int transactionTypeId = (Integer) params[1];
                    TransactionController.assignReloadRequired(this.host.controller, false);
                    TransactionController.callResetFlags(this.host.controller);
                    this.host.controller.isSessionActive();
                    ArrayList<String> aids = new ArrayList<>();
                    int index = 0;
                    try {
                        while (index < aidData.length) {
                            int start = index + 1;
                            byte[] aidBytes = Arrays.copyOfRange(aidData, start, aidData[index] + start);
                            index += 17;
                            aids.add(CodecUtil.bytesToHex(aidBytes));
                        }
                        ArrayList<CardAppInfo> apps = new ArrayList<>();
                        // Each listed AID is matched case-insensitively against the terminal's
                        // card apps for this transaction type; a match keeps the app and rewrites
                        // its AID to the listed spelling. The app list is fetched again for every
                        // AID, and an AID listed twice adds its apps twice. The new list replaces
                        // the controller's card apps, which onFail later passes to the double-tap
                        // listener.
                        for (String aid : aids) {
                            for (CardAppInfo appInfo : TaskOwner.getInstance().getCardAppsByName(TransactionType.fromId(transactionTypeId).toValueStr())) {
                                if (aid.equalsIgnoreCase(appInfo.getAID())) {
                                    appInfo.setAID(aid);
                                    apps.add(appInfo);
                                }
                            }
                        }
                        TransactionController.assignCardApps(this.host.controller, apps);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 750: {
                    // onError — log failure and stop the transaction.
                    PelneLinError error = (PelneLinError) params[0];
                    String simpleName = getClass().getSimpleName();
                    StringBuilder builder = new StringBuilder();
                    short shift = (short) (ShiftSource.getKey() ^ 0x130);
                    short step = (short) (ShiftSource.getKey() ^ 0x60c1);
                    int[] codes = new int[21];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codes[pos] = strategy.mapChar(shift + pos + offset + step);
                        pos++;
                    }
                    StringBuilder withErrorCode = builder.append(new String(codes, 0, pos))
                            .append(error.getErrorCode());
                    short codeShift = (short) (SaltSource.getKey() ^ 0x21a7);
                    int[] codeCodes = new int[3];
                    StringCursor codeCursor = new StringCursor("");
                    int codePos = 0;
                    while (codeCursor.hasNext()) {
                        int code = codeCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codeCodes[codePos] = strategy.mapChar(codeShift + codeShift + codeShift + codePos + offset);
                        codePos++;
                    }
                    StringBuilder withInternalCode = withErrorCode.append(new String(codeCodes, 0, codePos))
                            .append(error.getInternalErrorCode());
                    short messageShift = (short) (ShiftSource.getKey() ^ 0x1078);
                    short messageStep = (short) (ShiftSource.getKey() ^ 0x5f65);
                    int[] messageCodes = new int[3];
                    StringCursor messageCursor = new StringCursor("");
                    int messagePos = 0;
                    while (messageCursor.hasNext()) {
                        int code = messageCursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        short mask = KeyTable.KEYS[messagePos % KeyTable.KEYS.length];
                        int value = messagePos * messageStep + (messageShift + messageShift);
                        messageCodes[messagePos] = strategy.mapChar((mask ^ value) + offset);
                        messagePos++;
                    }
                    PelneLinLogger.i(simpleName,
                            withInternalCode.append(new String(messageCodes, 0, messagePos))
                                    .append(error.getInternalErrorMessage()).toString());
                    TransactionController.getAppContextHolder(this.host.controller).cancel();
                    this.host.controller.isSessionActive();
                    TransactionController.assignTransactionData(this.host.controller, null);
                    TransactionController.getTransactionListener(this.host.controller).onStartTransactionError(error);
                    break;
                }
                case 751: {
                    // onFail
                    TransactionResult result = (TransactionResult) params[0];
                    String reason = (String) params[1];
                    TransactionController.assignReloadRequired(this.host.controller, false);
                    short shift = (short) (MaskSource.getKey() ^ 0xffffd194);
                    short step = (short) (MaskSource.getKey() ^ ~0x6d76);
                    int[] codes = new int[23];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        short mask = KeyTable.KEYS[pos % KeyTable.KEYS.length];
                        int value = pos * step + shift;
                        codes[pos] = strategy.mapChar(offset - (mask ^ value));
                        pos++;
                    }
                    new String(codes, 0, pos);
                    // As in onSuccess, skipChecks resets controller state first. An aborted
                    // application context ends this branch after a message is built: no result is
                    // filled in and no listener is called.
                    if (this.host.skipChecks) {
                        TransactionController.callResetState(this.host.controller);
                    }
                    if (TransactionController.getAppContextHolder(this.host.controller).isAborted()) {
                        short abortShift = (short) (ConstantPool.getKey() ^ 0x1daf);
                        short abortStep = (short) (ConstantPool.getKey() ^ 0x2092);
                        int[] abortCodes = new int[52];
                        StringCursor abortCursor = new StringCursor("");
                        int abortPos = 0;
                        while (abortCursor.hasNext()) {
                            int code = abortCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            abortCodes[abortPos] = strategy.mapChar(offset - ((abortPos * abortStep) ^ abortShift));
                            abortPos++;
                        }
                        new String(abortCodes, 0, abortPos);
                    } else {
                        short failShift = (short) (NoiseSource.getKey() ^ 0xffff9ea1);
                        int[] failCodes = new int[15];
                        StringCursor failCursor = new StringCursor("");
                        int failPos = 0;
                        while (failCursor.hasNext()) {
                            int code = failCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            short mask = KeyTable.KEYS[failPos % KeyTable.KEYS.length];
                            int value = mask ^ (failShift + failShift + failPos);
                            failCodes[failPos] = strategy.mapChar(value + offset);
                            failPos++;
                        }
                        new String(failCodes, 0, failPos);
                        // The non-abort path repeats the card-type fill from extra parameters used
                        // by onSuccess, with its own key and the same silent handling of a
                        // non-numeric value.
                        this.host.controller.isSessionActive();
                        if (TransactionController.getCardInfo(this.host.controller) != null
                                && (TransactionController.getCardInfo(this.host.controller).getCardType() == null
                                || TransactionController.getCardInfo(this.host.controller).getCardType() == CardType.None)
                                && TransactionController.getExtraParams(this.host.controller) != null) {
                            Map map = TransactionController.getExtraParams(this.host.controller);
                            short keyShift = (short) (MaskSource.getKey() ^ 0xffff9c9b);
                            int[] keyCodes = new int[8];
                            StringCursor keyCursor = new StringCursor("");
                            int keyPos = 0;
                            while (keyCursor.hasNext()) {
                                int code = keyCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                keyCodes[keyPos] = strategy.mapChar(strategy.offsetOf(code) - (keyShift ^ keyPos));
                                keyPos++;
                            }
                            String cardTypeKey = new String(keyCodes, 0, keyPos);
                            if (map.containsKey(cardTypeKey)) {
                                try {
                                    int intCardType = Integer.parseInt(
                                            (String) TransactionController.getExtraParams(this.host.controller).get(cardTypeKey));
                                    TransactionController.getCardInfo(this.host.controller).setCardType(CardType.fromId(intCardType));
                                } catch (NumberFormatException e) {
                                    short errorShift = (short) (ConstantPool.getKey() ^ 0x1a40);
                                    short errorStep = (short) (ConstantPool.getKey() ^ 0x5183);
                                    int[] errorCodes = new int[28];
                                    StringCursor errorCursor = new StringCursor("");
                                    int errorPos = 0;
                                    while (errorCursor.hasNext()) {
                                        int code = errorCursor.readChar();
                                        Strategy strategy = Strategy.forCode(code);
                                        int offset = strategy.offsetOf(code);
                                        int value = (errorPos * errorStep) ^ errorShift;
                                        errorCodes[errorPos] = strategy.mapChar(value + offset);
                                        errorPos++;
                                    }
                                    new String(errorCodes, 0, errorPos);
                                    e.getMessage();
                                }
                            }
                        }
                        // SCA is reported as needed whenever the cancelled flag is set, which
                        // onRupaySecondTap does.
                        result.setSCANeeded(TransactionController.isCancelled(this.host.controller));
                        // A finished controller still counts as EMV-accepted. Otherwise the
                        // refusal code is emptied, and a fail beep is requested only when the
                        // outcome's on-outcome message id differs, ignoring case, from the status
                        // message stored by onOutcomeMsgId.
                        if (TransactionController.isFinished(this.host.controller)) {
                            result.setEMVAccepted(true);
                        } else {
                            result.setEMVAccepted(false);
                            result.setRefusalCode("");
                            if (TransactionController.getKernelOutcome(this.host.controller) != null
                                    && TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters() != null
                                    && !TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters()
                                    .getUiRequestOnOutCome().getMsgId()
                                    .equalsIgnoreCase(TransactionController.getStatusMessage(this.host.controller))) {
                                TransactionController.getTransactionListener(this.host.controller).onPlaySound(BeepType.FAIL);
                            }
                        }
                        // PIN details follow the success path, except that a recorded last error
                        // also empties the refusal code, and the card-removed flag marks a timeout
                        // or cancellation without the extra ResultBus entry that onSuccess writes.
                        if (TransactionController.isPinAppActive(this.host.controller)) {
                            result.setWithPin(true);
                            PinResult pinResult = new PinResult();
                            if (TransactionController.getLastError(this.host.controller) == null) {
                                pinResult.setPinReceived(true);
                            } else {
                                pinResult.setPinReceived(false);
                                result.setRefusalCode("");
                            }
                            pinResult.setPinError(TransactionController.getLastError(this.host.controller));
                            if (TransactionController.isCardRemovedFlag(this.host.controller)) {
                                pinResult.setPinAppTimeoutOrCancelled(true);
                            } else {
                                pinResult.setPinAppTimeoutOrCancelled(false);
                            }
                            result.setPinResult(pinResult);
                        } else {
                            result.setWithPin(false);
                        }
                        // Unlike onSuccess, a missing card info here also empties the refusal
                        // code, and label, preferred name and AID keep whatever the result already
                        // held.
                        if (TransactionController.getCardInfo(this.host.controller) != null) {
                            result.setMaskedPan(TransactionController.getCardInfo(this.host.controller).getMaskedPan());
                            result.setCardType(TransactionController.getCardInfo(this.host.controller).getCardType());
                            result.setIssuerIdentificationNumber(TransactionController.getCardInfo(this.host.controller).getIssuerIdentificationNumber());
                            result.setApplicationLabel(TransactionController.getCardInfo(this.host.controller).getApplicationLabel());
                            result.setApplicationPreferredName(TransactionController.getCardInfo(this.host.controller).getApplicationPreferredName());
                            result.setAID(TransactionController.getCardInfo(this.host.controller).getAID());
                        } else {
                            result.setMaskedPan("");
                            result.setCardType(CardType.None);
                            result.setIssuerIdentificationNumber("");
                            result.setRefusalCode("");
                        }
                        String tvrFail = CodecUtil.bytesToHex(TransactionController.getAppContextHolder(this.host.controller).readTag(getTvrTagBytesCopy()));
                        String tsiFail = CodecUtil.bytesToHex(TransactionController.getAppContextHolder(this.host.controller).readTag(getTsiTagBytesCopy()));
                        result.setTVR(tvrFail);
                        result.setTSI(tsiFail);
                        result.setCustomMessage(TransactionController.getExtraParams(this.host.controller));
                        result.setTransactionId(TransactionController.getPendingToken(this.host.controller));
                        // The outcome message id is chosen as in onSuccess, with codes from
                        // KeyVault and CipherSeed for the two a_2.t tests and the status message
                        // as the fallback.
                        if (TransactionController.getKernelOutcome(this.host.controller) != null) {
                            String messageIdOnOutcome = TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId();
                            short outcomeShift = (short) (KeyVault.getKey() ^ 0x36ae);
                            int[] outcomeCodes = new int[2];
                            StringCursor outcomeCursor = new StringCursor("");
                            int outcomePos = 0;
                            while (outcomeCursor.hasNext()) {
                                int code = outcomeCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                outcomeCodes[outcomePos] = a_2.w(outcomeShift, outcomePos, strategy.offsetOf(code), strategy);
                                outcomePos++;
                            }
                            if (a_2.t(0, outcomePos, messageIdOnOutcome, outcomeCodes)) {
                                String messageIdOnRestart = TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnRestart().getMsgId();
                                short restartShift = (short) (CipherSeed.getKey() ^ 0x7479);
                                int[] restartCodes = new int[2];
                                StringCursor restartCursor = new StringCursor("");
                                int restartPos = 0;
                                while (restartCursor.hasNext()) {
                                    int code = restartCursor.readChar();
                                    Strategy strategy = Strategy.forCode(code);
                                    int offset = strategy.offsetOf(code);
                                    short mask = KeyTable.KEYS[restartPos % KeyTable.KEYS.length];
                                    int value = restartShift + restartPos;
                                    restartCodes[restartPos] = strategy.mapChar(offset - (mask ^ value));
                                    restartPos++;
                                }
                                if (a_2.t(0, restartPos, messageIdOnRestart, restartCodes)) {
                                    result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnRestart().getMsgId());
                                } else {
                                    result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId());
                                }
                            } else {
                                result.setOutcomeMsgId(TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getUiRequestOnOutCome().getMsgId());
                            }
                        } else {
                            result.setOutcomeMsgId(TransactionController.getStatusMessage(this.host.controller));
                        }
                        // The first error stored as pending wins: the last error is copied in only
                        // when none is pending yet, and the pending error is what the result
                        // reports.
                        if (TransactionController.getPendingError(this.host.controller) == null) {
                            TransactionController.assignPendingError(this.host.controller, TransactionController.getLastError(this.host.controller));
                        }
                        result.setTransactionError(TransactionController.getPendingError(this.host.controller));
                        TransactionController.assignTransactionData(this.host.controller, null);
                        // Kernel error code 21 turns the failure into a double-tap request: the
                        // double-tap listener receives the card apps gathered in
                        // onDoubleTapNeeded, and neither onCompleted nor the transaction log is
                        // reached. Any other code, or no outcome at all, completes the transaction
                        // normally.
                        if (TransactionController.getKernelOutcome(this.host.controller) != null
                                && TransactionController.getKernelOutcome(this.host.controller).getErrorCode() == 21) {
                            TransactionController.getDoubleTapListener(this.host.controller).onDoubleTapNeeded(TransactionController.getCardApps(this.host.controller));
                        } else {
                            TransactionController.getTransactionListener(this.host.controller).onCompleted(result);
                            ResultBus.getInstance().logTransaction(result);
                        }
                        // The PIN app controller is reset after either notification, and only when
                        // card data was read, matching the end of onSuccess.
                        if (TransactionController.isCardRead(this.host.controller)) {
                            String simpleName = getClass().getSimpleName();
                            short releaseShift = (short) (SaltSource.getKey() ^ 0x3926);
                            short releaseStep = (short) (SaltSource.getKey() ^ 0x78ac);
                            int[] releaseCodes = new int[27];
                            StringCursor releaseCursor = new StringCursor("");
                            int releasePos = 0;
                            while (releaseCursor.hasNext()) {
                                int code = releaseCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                releaseCodes[releasePos] = a_2.y(releaseShift & releasePos, releaseShift | releasePos,
                                        strategy.offsetOf(code), releaseStep, strategy);
                                releasePos++;
                            }
                            PelneLinLogger.i(simpleName, new String(releaseCodes, 0, releasePos));
                            PinAppController.getInstance().reset();
                        }
                    }
                    break;
                }
                case 758: {
                    // onGetCardData — log and parse the card data.
                    byte[] cardData = (byte[]) params[0];
                    if (cardData.length != 0) {
                        short shift = (short) (KeyVault.getKey() ^ 0x429c);
                        short step = (short) (KeyVault.getKey() ^ 0x512a);
                        int[] codes = new int[16];
                        StringCursor cursor = new StringCursor("");
                        int pos = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            codes[pos] = a_2.c(shift, pos, strategy.offsetOf(code), step, strategy);
                            pos++;
                        }
                        PelneLinLogger.e(new String(codes, 0, pos), cardData);
                        TransactionController.assignCardRead(this.host.controller, true);
                        SessionData session = HostManager.getSessionData();
                        TransactionController.assignCardInfo(this.host.controller,
                                TransactionController.getAppContextHolder(this.host.controller)
                                        .parseCardInfo(cardData, session != null && session.isActive()));
                    }
                    break;
                }
                case 759: {
                    // onGetL2ErrorIndication — log the indication.
                    byte[] errorData = (byte[]) params[0];
                    if (errorData.length != 0) {
                        String simpleName = getClass().getSimpleName();
                        short shift = (short) (NoiseSource.getKey() ^ 0xffffe3c0);
                        int[] codes = new int[26];
                        StringCursor cursor = new StringCursor("");
                        int pos = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            codes[pos] = com.pelriren.pelnelin.a_2.s(shift, shift, pos, strategy.offsetOf(code), strategy);
                            pos++;
                        }
                        PelneLinLogger.e(simpleName, new String(codes, 0, pos), errorData);
                    }
                    break;
                }
                case 760: {
                    // onGetOutcome — parse and store the L2 kernel outcome.
                    String outcomeJson = (String) params[0];
                    // A fresh Moshi instance with these six adapters is built on each outcome
                    // callback, and the L2Outcome adapter taken from it is used once.
                    Moshi.Builder factory = new Moshi.Builder();
                    factory.add(new OutcomeMapper());
                    factory.add(new StartTypeMapper());
                    factory.add(new ValueQualifierMapper());
                    factory.add(new CvmTypeMapper());
                    factory.add(new CardInterfaceMapper());
                    factory.add(new ResponseTypeConverter());
                    JsonAdapter outcomeBinder = factory.build().adapter(L2Outcome.class);
                    // The raw JSON is logged before parsing. If fromJson throws IOException, the
                    // stack trace is logged and the previously stored outcome is kept, since
                    // assignKernelOutcome is never reached.
                    try {
                        StringBuilder builder = new StringBuilder();
                        short shift = (short) (NoiseSource.getKey() ^ ~0x524d);
                        int[] codes = new int[15];
                        StringCursor cursor = new StringCursor("");
                        int pos = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            int base = shift + shift;
                            codes[pos] = a_2.v(base & shift, base | shift, pos, offset, strategy);
                            pos++;
                        }
                        String prefix = new String(codes, 0, pos);
                        PelneLinLogger.wtf(builder.append(prefix).append(outcomeJson).toString());
                        TransactionController.assignKernelOutcome(this.host.controller, (L2Outcome) outcomeBinder.fromJson(outcomeJson));
                    } catch (IOException e) {
                        PelneLinLogger.logStackTrace(e, false);
                    }
                    // The kernel id is read as hexadecimal before CardType.fromId, so "0D" becomes
                    // 13; a non-hex id throws NumberFormatException, which escapes through the
                    // outer catch. Only a RuPay kernel whose result is EMV_GO_ONLINE marks the PIN
                    // app skipped, the flag onSuccess checks for RuPay cards.
                    if (TransactionController.getKernelOutcome(this.host.controller) != null
                            && TransactionController.getKernelOutcome(this.host.controller).getKernelId() != null
                            && CardType.fromId(Integer.parseInt(TransactionController.getKernelOutcome(this.host.controller).getKernelId(), 16)) == CardType.Rupay
                            && KernelResultType.fromId(TransactionController.getKernelOutcome(this.host.controller).getErrorCode()) == KernelResultType.EMV_GO_ONLINE) {
                        short shift = (short) (ShiftSource.getKey() ^ 0x7bd3);
                        int[] codes = new int[14];
                        StringCursor cursor = new StringCursor("");
                        int pos = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            codes[pos] = strategy.mapChar(offset - (shift + shift + pos));
                            pos++;
                        }
                        a_2.r(codes, 0, pos);
                        TransactionController.assignPinAppSkipped(this.host.controller, true);
                    }
                    break;
                }
                case 764: {
                    // onGoOnline — store card data and continue with online authorisation.
                    byte[] cardData = (byte[]) params[0];
                    // Transaction data must already be set, since setData is called on it
                    // directly; the completion and error paths set it to null. Reload and
                    // card-read flags are raised, and card info is parsed only if onGetCardData
                    // has not already stored it.
                    TransactionController.getTransactionData(this.host.controller).setData(cardData);
                    TransactionController.assignReloadRequired(this.host.controller, true);
                    TransactionController.assignCardRead(this.host.controller, true);
                    SessionData session = HostManager.getSessionData();
                    if (TransactionController.getCardInfo(this.host.controller) == null) {
                        TransactionController.assignCardInfo(this.host.controller,
                                TransactionController.getAppContextHolder(this.host.controller)
                                        .parseCardInfo(cardData, session != null && session.isActive()));
                    }
                    StringBuilder builder = new StringBuilder();
                    short shift = (short) (ConstantPool.getKey() ^ 0x6a25);
                    int[] codes = new int[11];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codes[pos] = strategy.mapChar(shift + pos + offset);
                        pos++;
                    }
                    // The prefix codes are handed to a_2.s with the builder, and the CVM type name
                    // is appended to whatever the builder then holds.
                    a_2.s(codes, 0, pos, builder);
                    // Logging the CVM type dereferences the stored kernel outcome, so onGetOutcome
                    // must have stored one before onGoOnline arrives.
                    PelneLinLogger.d(builder.append(TransactionController.getKernelOutcome(this.host.controller)
                            .getL2OutcomeParameters().getCvmType().name()).toString());
                    // Only an approved session combined with an online-PIN CVM takes the PIN
                    // route. A PIN already entered closes the kernel; otherwise a kernel id equal
                    // to the text of CardType.Pagobancomat starts online processing with the
                    // pending request read from the controller singleton rather than
                    // host.controller; any other kernel schedules SleepingRunnable on the UI
                    // thread. Every other case starts online processing with no request.
                    if (session != null && session.isApproved()
                            && TransactionController.getKernelOutcome(this.host.controller).getL2OutcomeParameters().getCvmType() == CVMType.CVM_type_OnlinePin) {
                        if (TransactionController.getAppContextHolder(this.host.controller).isPinAlreadyEntered()) {
                            short messageShift = (short) (NoiseSource.getKey() ^ 0xffffb2ae);
                            int messageKey = NoiseSource.getKey();
                            PelneLinLogger.d(StringDecoder.decode("",
                                    messageShift, (short) (messageKey ^ 0xffffcc21)));
                            TransactionController.callCloseKernel(this.host.controller);
                        } else if (TransactionController.getKernelOutcome(this.host.controller).getKernelId().equalsIgnoreCase(CardType.Pagobancomat.toString())) {
                            TransactionController.callStartOnline(this.host.controller,
                                    TransactionController.getPendingRequest(TransactionController.getInstance()),
                                    TransactionController.getTransactionListener(this.host.controller));
                        } else {
                            this.host.activity.runOnUiThread(new SleepingRunnable(this));
                        }
                    } else {
                        TransactionController.callStartOnline(this.host.controller, null,
                                TransactionController.getTransactionListener(this.host.controller));
                    }
                    break;
                }
                case 784: {
                    // onL2ResponseTimeout
                    this.host.controller.isSessionActive();
                    break;
                }
                case 800: {
                    // onOutcomeMsgId — store the message id and react to read success or failure.
                    String messageId = (String) params[0];
                    // The stored id becomes the outcome message id fallback in onSuccess and
                    // onFail and the comparison point for their fail beep. A read-success id is
                    // reported only while no card data has been read, with flags reset before the
                    // listener is told; a read-failure id requests a fail beep instead.
                    TransactionController.assignStatusMessage(this.host.controller, messageId);
                    String simpleName = getClass().getSimpleName();
                    StringBuilder builder = new StringBuilder();
                    short shift = (short) (TokenSeed.getKey() ^ 0x29f5);
                    int[] codes = new int[15];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codes[pos] = strategy.mapChar((shift ^ pos) + offset);
                        pos++;
                    }
                    PelneLinLogger.i(simpleName, builder.append(new String(codes, 0, pos)).append(messageId).toString());
                    if (TransactionController.getMessagePolicy(this.host.controller).isReadSuccess(messageId)
                            && !TransactionController.isCardRead(this.host.controller)) {
                        TransactionController.callResetFlags(this.host.controller);
                        TransactionController.getTransactionListener(this.host.controller).onCardReadSuccess();
                    } else if (TransactionController.getMessagePolicy(this.host.controller).isReadFailure(messageId)) {
                        TransactionController.getTransactionListener(this.host.controller).onPlaySound(BeepType.FAIL);
                    }
                    break;
                }
                case 804: {
                    // onPlaySound — forward beep request to the transaction listener.
                    BeepType sound = (BeepType) params[0];
                    // The beep type is forwarded unchanged; a null type passes through as null.
                    TransactionController.getTransactionListener(this.host.controller).onPlaySound(sound);
                    break;
                }
                case 816: {
                    // onRupaySecondTap
                    short shift = (short) (KeyVault.getKey() ^ 0x5a1);
                    short step = (short) (KeyVault.getKey() ^ 0x7f16);
                    int[] codes = new int[16];
                    StringCursor cursor = new StringCursor("");
                    int pos = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.readChar();
                        Strategy strategy = Strategy.forCode(code);
                        int offset = strategy.offsetOf(code);
                        codes[pos] = strategy.mapChar(shift + pos + offset + step);
                        pos++;
                    }
                    a_2.r(codes, 0, pos);
                    if (TransactionController.getCardInfo(this.host.controller) != null
                            && (TransactionController.getCardInfo(this.host.controller).getCardType() == null
                            || TransactionController.getCardInfo(this.host.controller).getCardType() == CardType.None)
                            && TransactionController.getExtraParams(this.host.controller) != null) {
                        Map map = TransactionController.getExtraParams(this.host.controller);
                        short keyShift = (short) (TokenSeed.getKey() ^ 0xff0);
                        int[] keyCodes = new int[8];
                        StringCursor keyCursor = new StringCursor("");
                        int keyPos = 0;
                        while (keyCursor.hasNext()) {
                            int code = keyCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            int base = keyShift + keyShift;
                            keyCodes[keyPos] = com.pelriren.pelnelin.a_2.s(base, keyShift, keyPos, offset, strategy);
                            keyPos++;
                        }
                        String cardTypeKey = new String(keyCodes, 0, keyPos);
                        if (map.containsKey(cardTypeKey)) {
                            try {
                                int intCardType = Integer.parseInt(
                                        (String) TransactionController.getExtraParams(this.host.controller).get(cardTypeKey));
                                TransactionController.getCardInfo(this.host.controller).setCardType(CardType.fromId(intCardType));
                            } catch (NumberFormatException e) {
                                short errorShift = (short) (MaskSource.getKey() ^ 0xffff98b5);
                                short errorStep = (short) (MaskSource.getKey() ^ ~0x30e5);
                                int[] errorCodes = new int[28];
                                StringCursor errorCursor = new StringCursor("");
                                int errorPos = 0;
                                while (errorCursor.hasNext()) {
                                    int code = errorCursor.readChar();
                                    Strategy strategy = Strategy.forCode(code);
                                    int offset = strategy.offsetOf(code);
                                    int value = KeyTable.KEYS[errorPos % KeyTable.KEYS.length]
                                            ^ (errorPos * errorStep + (errorShift + errorShift));
                                    errorCodes[errorPos] = strategy.mapChar(value + offset);
                                    errorPos++;
                                }
                                new String(errorCodes, 0, errorPos);
                                e.getMessage();
                            }
                        }
                    }
                    // After the card-type fill, the cancelled flag is set for every card type, and
                    // onFail reports it as SCA needed. For RuPay cards the application context is
                    // prepared for a second tap before the RuPay listener is called; with no
                    // listener registered, or for any other card type, only an error is logged.
                    TransactionController.assignCancelled(this.host.controller, true);
                    if (TransactionController.getCardInfo(this.host.controller) != null
                            && TransactionController.getCardInfo(this.host.controller).getCardType() == CardType.Rupay) {
                        TransactionController.getAppContextHolder(this.host.controller).prepareSecondTap();
                        if (TransactionController.getRupayListener(this.host.controller) != null) {
                            TransactionController.getRupayListener(this.host.controller).onSecondTap();
                        } else {
                            String simpleName = getClass().getSimpleName();
                            short missingShift = (short) (KeyVault.getKey() ^ 0x3a52);
                            short missingStep = (short) (KeyVault.getKey() ^ 0x52ca);
                            int[] missingCodes = new int[51];
                            StringCursor missingCursor = new StringCursor("");
                            int missingPos = 0;
                            while (missingCursor.hasNext()) {
                                int code = missingCursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                int offset = strategy.offsetOf(code);
                                short mask = KeyTable.KEYS[missingPos % KeyTable.KEYS.length];
                                int value = missingPos * missingStep + missingShift;
                                missingCodes[missingPos] = strategy.mapChar(offset - (mask ^ value));
                                missingPos++;
                            }
                            PelneLinLogger.e(simpleName, new String(missingCodes, 0, missingPos));
                        }
                    } else {
                        String simpleName = getClass().getSimpleName();
                        short otherShift = (short) (ShiftSource.getKey() ^ 0x7c35);
                        short otherStep = (short) (ShiftSource.getKey() ^ 0x81);
                        int[] otherCodes = new int[48];
                        StringCursor otherCursor = new StringCursor("");
                        int otherPos = 0;
                        while (otherCursor.hasNext()) {
                            int code = otherCursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            otherCodes[otherPos] = strategy.mapChar(offset - ((otherPos * otherStep) ^ otherShift));
                            otherPos++;
                        }
                        PelneLinLogger.e(simpleName, new String(otherCodes, 0, otherPos));
                    }
                    break;
                }
                // A remainder with no case returns null with no effect.
                default:
                    return null;
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes text hidden by the string obfuscation, using the shared key table and the given key.
     */
    public static String decodeText(String encoded, short key) {
        // The output array is sized to the input length and each code read gives one char, so only
        // the first pos slots are turned into the string.
        int[] chars = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int pos = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // The key table is cycled by position, so with a four-entry table position 5 uses
            // entry 1. That entry is XORed with the key plus the position and subtracted from the
            // strategy offset before mapChar gives the char.
            short mask = KeyTable.KEYS[pos % KeyTable.KEYS.length];
            chars[pos] = strategy.mapChar(offset - (mask ^ (key + pos)));
            pos++;
        }
        return new String(chars, 0, pos);
    }

    /**
     * Returns the TVR tag (95) request bytes.
     */
    public static byte[] getTvrTagBytes() {
        // Tag 95 holds the Terminal Verification Results in EMV. A new array is returned on each
        // call, so a caller that changes it cannot affect later reads.
        return new byte[] { (byte) 0x95, (byte) 0xFF };
    }

    /**
     * Returns the TSI tag (9B) request bytes.
     */
    public static byte[] getTsiTagBytes() {
        // Tag 9B holds the Transaction Status Information in EMV; as with the TVR request, a fresh
        // array is returned on each call.
        return new byte[] { (byte) 0x9B, (byte) 0xFF };
    }

    // ---- L2KernelListener interface implementation ----

    @Override
    public void onError(PelneLinError error) {
        // Each listener method forwards a fixed key and its arguments; the key's remainder must
        // select the case labelled for this callback, here the onError branch.
        dispatchEvent(20382, error);
    }

    /**
     * The onSuccess and onTimeout keys are handled directly in dispatchEvent; every other key goes
     * through the catch-all in handleEvent.
     */
    @Override
    public void onSuccess(TransactionResult result) {
        dispatchEvent(96543, result);
    }

    @Override
    public void onFail(TransactionResult result, String reason) {
        dispatchEvent(89095, result, reason);
    }

    @Override
    public void onCardDetected() {
        dispatchEvent(85383);
    }

    @Override
    public void onCardReadSuccess() {
        dispatchEvent(49802);
    }

    @Override
    public void onCardReadFail() {
        dispatchEvent(89065);
    }

    @Override
    public void onTimeout() {
        dispatchEvent(36425);
    }

    @Override
    public void onDoubleTapNeeded(byte[] aidData, int transactionTypeId) {
        // The int is boxed to an Integer inside the varargs array, and the onDoubleTapNeeded
        // branch unboxes it.
        dispatchEvent(98908, aidData, transactionTypeId);
    }

    @Override
    public void onRupaySecondTap() {
        dispatchEvent(51123);
    }

    @Override
    public void onGetOutcome(String outcomeJson) {
        dispatchEvent(94012, outcomeJson);
    }

    @Override
    public void onGetL2ErrorIndication(byte[] errorData) {
        // An explicit Object array keeps the byte array as the single element at params[0], the
        // position its branch reads.
        dispatchEvent(53520, new Object[] { errorData });
    }

    @Override
    public void onGetCardData(byte[] cardData) {
        dispatchEvent(78059, new Object[] { cardData });
    }

    @Override
    public void onGoOnline(byte[] cardData) {
        dispatchEvent(107513, new Object[] { cardData });
    }

    @Override
    public void onPlaySound(BeepType type) {
        dispatchEvent(105099, type);
    }

    @Override
    public void onOutcomeMsgId(String messageId) {
        dispatchEvent(74420, messageId);
    }

    @Override
    public void onL2ResponseTimeout() {
        dispatchEvent(33913);
    }

    /**
     * Returns the TVR tag (95) request bytes used by the failure path.
     */
    public static byte[] getTvrTagBytesCopy() {
        // A separate fresh array for the failure path, holding the same bytes as getTvrTagBytes.
        return new byte[] { (byte) 0x95, (byte) 0xFF };
    }

    /**
     * Returns the TSI tag (9B) request bytes used by the failure path.
     */
    public static byte[] getTsiTagBytesCopy() {
        // A separate fresh array for the failure path, holding the same bytes as getTsiTagBytes.
        return new byte[] { (byte) 0x9B, (byte) 0xFF };
    }

    /**
     * Routes a caller-chosen key through the same remainder dispatch. A key whose remainder
     * matches no case returns null, and params must match what the selected branch casts, or a
     * ClassCastException is thrown.
     */
    public Object dispatch(int key, Object... params) {
        return dispatchEvent(key, params);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable be thrown from a
        // method that declares only T. At the call site T is inferred as RuntimeException, so
        // callers need no throws clause. The RuntimeException return type lets callers write throw
        // rethrow(thrown), though nothing is ever returned.
        throw (T) thrown;
    }
}
