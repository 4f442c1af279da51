/*
 * Handles a server response held in target for the session reached through host. It first stores a
 * field map and a status message on the session's TransactionController, then takes one of three
 * paths. A Rupay card logs and forwards the encoded response, and a response needing retry is
 * resent with a TransactionCallback. Otherwise an SCA type is resolved, and either a PIN block is
 * sent or the response is forwarded and, when SCA is not required, the result is reported. A
 * static check reflectively calls a no-argument method that returns Boolean.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.constants.CardType;
import com.pelriren.pelnelin.enums.SCAType;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TransactionTask implements Runnable {
    final PelneLinCallback host;
    /**
     * Every use casts this to ApiResponse, so any other type throws ClassCastException.
     */
    final Object target;

    public TransactionTask(PelneLinCallback host, Object target) {
        this.host = host;
        this.target = target;
    }

    private Object handleEvent(int event, Object... args) {
        // Only remainder 995 runs the handler; run passes 31670, and the extra arguments are never
        // read.
        if (event % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        TransactionController processor = this.host.session.processor;
        // The field map and status message are stored before any branch, so every path below sees
        // them.
        TransactionController.assignExtraParams(processor, TransactionController.getServerGateway(processor).toFieldMap((ApiResponse) this.target));
        TransactionController processor2 = this.host.session.processor;
        TransactionController.assignStatusMessage(processor2, TransactionController.getServerGateway(processor2).buildStatusMessage((ApiResponse) this.target));
        if (this.host.session.cardType == CardType.Rupay) {
            short base = (short) (KeyTable.getKeyInt() ^ 0x78fa);
            int key = KeyTable.getKeyInt();
            short step = (short) (~key & 0x176e | ~0x176e & key);
            int[] chars = new int[17];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                chars[length] = decoder.mapChar(decoder.toValue(code) - (length * step ^ base));
                length++;
            }
            PelneLinLogger.d(new String(chars, 0, length));
            // Rupay cards skip the retry and SCA checks: the encoded response goes straight to the
            // app context holder.
            TransactionController.getAppContextHolder(this.host.session.processor).sendRequest(TransactionController.getServerGateway(this.host.session.processor).encode((ApiResponse) this.target));
        } else if (TransactionController.getServerGateway(this.host.session.processor).needsRetry((ApiResponse) this.target)) {
            // Kernel done is cleared before resending. The reply comes back through a
            // TransactionCallback built on this task.
            TransactionController.assignKernelDone(this.host.session.processor, false);
            TransactionCallback callback = new TransactionCallback(this);
            try {
                TransactionController processor3 = this.host.session.processor;
                processor3.sendBytes(TransactionController.getServerGateway(processor3).encode((ApiResponse) this.target), callback);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed send is reported through that same callback as E100 with the
                // exception's message, so the flow continues through its error handling instead of
                // throwing.
                callback.onError(InternalErrorCodes.E100, e.getLocalizedMessage());
            }
        } else {
            SCAType resolveScaType = TransactionController.getServerGateway(this.host.session.processor).resolveScaType(TransactionController.getCardInfo(this.host.session.processor), (ApiResponse) this.target);
            if (resolveScaType == SCAType.noSCA) {
                // The card-info resolution is used unless it yields noSCA; only then is the
                // listener-based overload asked.
                resolveScaType = TransactionController.getServerGateway(this.host.session.processor).resolveScaType((ApiResponse) this.target, TransactionController.getPinAppListener(this.host.session.processor));
            }
            // The SCA type is stored on TransactionController.getInstance(), while the other steps
            // use the session's processor.
            TransactionController.assignScaType(TransactionController.getInstance(), resolveScaType);
            StringBuilder builder = new StringBuilder();
            int cacheKey = ValueCache.getCachedValue();
            StringBuilder message = builder.append(StringDecoder2.decode("",
                    (short) ((~cacheKey | 0x42dd) & (cacheKey | 0xffffbd22)))).append(resolveScaType.name());
            short separatorKey = (short) (ValueCache.getCachedValue() ^ 0xffff8ab7);
            int[] separator = new int[3];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                separator[length] = decoder.mapChar(decoder.toValue(code) - (separatorKey ^ length));
                length++;
            }
            PelneLinLogger.i(message.append(new String(separator, 0, length)).append(resolveScaType.ordinal()).toString());
            if (resolveScaType == SCAType.PIN) {
                TransactionController.assignKernelDone(this.host.session.processor, true);
                // A clone of the transaction data bytes is sent as the PIN block, and then the
                // processor state is cleared.
                TransactionController.getServerGateway(this.host.session.processor).sendPinBlock((byte[]) TransactionController.getTransactionData(this.host.session.processor).getData().clone());
                this.host.session.processor.clearState();
            } else {
                boolean z = false;
                // Kernel done is true only for reTAP; noSCA and every other non-PIN type set it
                // false.
                if (resolveScaType == SCAType.reTAP) {
                    z = true;
                }
                TransactionController.assignKernelDone(this.host.session.processor, z);
                // Queued requests are dropped before the response is forwarded.
                TransactionController.getRequestQueue(this.host.session.processor).clear();
                TransactionController.getAppContextHolder(this.host.session.processor).sendRequest(TransactionController.getServerGateway(this.host.session.processor).encode((ApiResponse) this.target));
                // When SCA is not required, the transaction ends here: a result carrying the
                // server's refusal code goes to the listener and to ResultBus.
                if (!this.host.session.scaRequired) {
                    TransactionResult transactionResult = new TransactionResult();
                    transactionResult.setRefusalCode(TransactionController.getServerGateway(this.host.session.processor).getRefusalCode((ApiResponse) this.target));
                    TransactionController.getTransactionListener(this.host.session.processor).onCompleted(transactionResult);
                    ResultBus.getInstance().logTransaction(transactionResult);
                }
            }
        }
        return null;
    }

    /**
     * Loads a class whose name is decoded at run time, decodes a method name of up to four
     * characters, and invokes that static no-argument method. InvocationTargetException is
     * unwrapped so the method's own exception reaches the caller. A null or non-Boolean result
     * fails on unboxing or the cast.
     */
    public static boolean isSupported() throws Throwable {
        int poolKey = ConstantPool.getKey();
        Class<?> cls = Class.forName(Bootstrap8.decodeText("",
                (short) (KeyTable.getKeyInt() ^ 0x52ea), (short) ((~poolKey & 0x1b03bd9 | 0xfe4fc426 & poolKey) ^ KeyTable.getKeyInt())));
        int rngKey = SecureRng.nextInt3();
        int mask = (~rngKey | 0x96f1d0d9) & (0x690e2f26 | rngKey);
        int key = KeyTable.getKeyInt();
        short offset = (short) (~key & 0x4311 | ~0x4311 & key);
        int stepKey = KeyTable.getKeyInt();
        short step = (short) (mask & ~stepKey | ~mask & stepKey);
        int[] iArr = new int[4];
        CharCursor2 cursor = new CharCursor2("");
        int i = 0;
        while (cursor.hasNext()) {
            int readChar = cursor.readChar();
            CharDecoder2 decoder = CharDecoder2.forCode(readChar);
            int value = decoder.toValue(readChar);
            short[] sArr = ReceiverRegistrar.keyTable;
            short tableKey = sArr[i % sArr.length];
            int scaled = i * step;
            // (scaled & offset) + (scaled | offset) equals scaled + offset; for example, index 2,
            // step 3 and offset 4 give 10. On the next line, the mask form equals tableKey XOR
            // shift, with the key table cycled by index.
            int shift = (scaled & offset) + (scaled | offset);
            iArr[i] = decoder.mapChar(value - ((~tableKey | ~shift) & (tableKey | shift)));
            i++;
        }
        Method declaredMethod = a_2.p(iArr, 0, i, cls, null);
        Object invoke;
        try {
            declaredMethod.setAccessible(true);
            invoke = declaredMethod.invoke(null, new Object[0]);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return ((Boolean) invoke).booleanValue();
    }

    @Override // java.lang.Runnable
    public void run() {
        handleEvent(31670);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleEvent(i, objArr);
    }
}
