package orion.acquila.libra.core;

import com.pelriren.pelnelin.interfaces.InternalInputListener;
import com.pelriren.pelnelin.results.PinResult;
import com.pelriren.pelnelin.results.TransactionResult;

/**
 * Receives the end of a PIN or input step and either completes the transaction with the stored
 * error or sends the QR request.
 */
public class PaymentInputListener implements InternalInputListener {
    final TransactionController owner;

    public PaymentInputListener(TransactionController client) {
        this.owner = client;
    }

    /**
     * Returns true by default: when the class cannot be loaded, the method is missing or throws,
     * or it returns null, since unboxing that null fails inside the try.
     */
    public static boolean readReflectedFlag() {
        int key = ConstantPool.getKey();
        short s = (short) (~key & 0x41a2 | ~0x41a2 & key);
        int[] codes = new int[16];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            GlyphCodec codec = GlyphCodec.of(c);
            int ordinal = codec.toOrdinal(c);
            short[] shifts = ShiftTable.shifts;
            // Picks a per-position value from ShiftTable, wrapping around with the modulo once
            // index passes the table length.
            short shift = shifts[index % shifts.length];
            int sum = s + s;
            int carry = index;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // sum is 2 * s + index, and the XOR identity makes the stored value (sum ^ shift) +
            // ordinal.
            codes[index] = codec.fromOrdinal((~sum & shift | ~shift & sum) + ordinal);
            index++;
        }
        String className = new String(codes, 0, index);
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            return true;
        }
        int key1 = ConstantPool.getKey();
        short s2 = (short) ((~key1 | 0xffffa788) & (key1 | 0x5877));
        int[] codes1 = new int[19];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            GlyphCodec codec = GlyphCodec.of(c);
            // Each code point is shifted down by s2 ^ index1, so the key varies with position.
            codes1[index1] = codec.fromOrdinal(codec.toOrdinal(c) - (s2 ^ index1));
            index1 = (index1 | 1) + (index1 & 1);
        }
        String methodName = new String(codes1, 0, index1);
        try {
            // getDeclaredMethod with no parameter types finds the method even when it is not
            // public; passing null as the target invokes it as static.
            return (Boolean) cls.getDeclaredMethod(methodName, null).invoke(null, null);
        } catch (Exception ignored) {
        }
        return true;
    }

    private Object handleInputEvent(int i, Object... args) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 770:
                // The started flag is cleared first on both paths, before the result is delivered
                // or the request is sent.
                TransactionController.assignStarted(this.owner, false);
                // A stored error ends the transaction here, with kernel, card-removal and PIN
                // state copied into the result, and no request is sent.
                if (TransactionController.getLastError(this.owner) != null) {
                    TransactionResult transactionResult = new TransactionResult();
                    transactionResult.setPinResult(new PinResult(TransactionController.isKernelDone(this.owner), TransactionController.isCardRemovedFlag(this.owner), TransactionController.getLastError(this.owner)));
                    transactionResult.setWithPin(TransactionController.isPinAppActive(this.owner));
                    // The QR flag is taken from isCardPresent on the controller.
                    transactionResult.setQRTransaction(TransactionController.isCardPresent(this.owner));
                    TransactionController.getTransactionListener(this.owner).onCompleted(transactionResult);
                    // The result goes to the transaction listener first and then to ResultBus for
                    // logging.
                    ResultBus.getInstance().logTransaction(transactionResult);
                } else {
                    // The pending request becomes the session's PIN data, and the call state is
                    // reset to STANDARD before the session is sent.
                    TransactionController.getSessionState(this.owner).setPinData(TransactionController.getPendingRequest(this.owner));
                    TransactionController.getSessionState(this.owner).setCallState(CallState.STANDARD);
                    // The send is asynchronous; its outcome arrives later on the controller's
                    // response callback.
                    PosApi.sendQRTransaction2(TransactionController.getSessionState(this.owner)).enqueue(TransactionController.getResponseCallback(this.owner));
                }
                return null;
            // A timeout or cancellation only notifies the transaction listener; the started flag
            // and session are not touched here.
            case 843:
                TransactionController.getTransactionListener(this.owner).onTimeout();
                return null;
            default:
                return null;
        }
    }

    @Override // com.pelriren.pelnelin.interfaces.InternalInputListener
    public void onInputCompleted() {
        dispatch(4451, new Object[0]);
    }

    @Override // com.pelriren.pelnelin.interfaces.InternalInputListener
    public void onTimeoutOrCancelled() {
        dispatch(116181, new Object[0]);
    }

    public Object dispatch(int i, Object... args) {
        return handleInputEvent(i, args);
    }
}
