/*
 * Turns the three OperationListener callbacks into updates on a TransactionController and a call
 * to its kernel listener, all through notifyOutcome's switch on reqCode modulo a key-derived
 * divisor. The error and status paths record a PelneLinError on the host and report onFail with
 * the stored TransactionResult. The success path clears the cancelled flag, marks the card present
 * and reports onSuccess. Two static helpers decode strings character by character, using a short
 * key plus each character's position.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class TransactionResultHandler implements OperationListener {
    final TransactionController host;

    final TransactionResult result;

    public TransactionResultHandler(TransactionController host, TransactionResult result) {
        this.host = host;
        this.result = result;
    }

    /**
     * Each output code point is the strategy's mapping of offset + fe + index, so the same input
     * character decodes differently at each position.
     */
    public static String decodeText(String str, short fe) {
        int[] charCodes = new int[str.length()];
        StringCursor cursor = new StringCursor(str);
        int index = 0;
        while (cursor.hasNext()) {
            int charCode = cursor.readChar();
            Strategy strategy = Strategy.forCode(charCode);
            int offset = strategy.offsetOf(charCode);
            int sum = fe + index;
            int carry;
            // adds the offset by carry propagation
            while (true) {
                // carry is reset to 1 on each pass, so once the addition loop exits, the loop
                // below advances index by exactly one.
                carry = 1;
                if (offset == 0) {
                    break;
                }
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            charCodes[index] = strategy.mapChar(sum);
            while (carry != 0) {
                int partial = index ^ carry;
                carry = (index & carry) << 1;
                index = partial;
            }
        }
        return new String(charCodes, 0, index);
    }

    private Object notifyOutcome(int reqCode, Object... extraArgs) {
        int flowKey = ConstantPool.getKey();
        int flowKey3 = flowKey ^ 0x1b01ea8;
        // The remainder picks the branch; which one each callback's fixed code reaches depends on
        // the runtime key.
        switch (reqCode % flowKey3) {
            case 624:
                InternalErrorCodes e = (InternalErrorCodes) extraArgs[0];
                String msg = (String) extraArgs[1];
                PelneLinError error = new PelneLinError(e);
                error.setInternalErrorMessage(msg);
                // Stores the error on the host first, then reports failure with the stored result
                // and an empty second argument.
                TransactionController.assignLastError(this.host, error);
                TransactionController.getKernelListener(this.host).onFail(this.result, "");
                break;
            case 629:
                Object value = extraArgs[0];
                // Clears the cancelled flag and marks the card present before success is reported.
                TransactionController.assignCancelled(this.host, false);
                TransactionController.setCardPresent(this.host, true);
                TransactionController.getKernelListener(this.host).onSuccess(this.result);
                break;
            case 861:
                int errorCode = (Integer) extraArgs[0];
                int errorSubCode = (Integer) extraArgs[1];
                String errorMessage = (String) extraArgs[2];
                // Status reports are wrapped in an E104 error that carries the caller's code,
                // subcode and message.
                PelneLinError error2 = new PelneLinError(InternalErrorCodes.E104);
                error2.setInternalErrorCode(errorCode);
                error2.setInternalErrorSubCode(errorSubCode);
                error2.setInternalErrorMessage(errorMessage);
                TransactionController.assignLastError(this.host, error2);
                TransactionController.getKernelListener(this.host).onFail(this.result, "");
                break;
            default:
                return null;
        }

        return null;
    }

    public static String decodeWithOffset(String str, short fe, short fe2) {
        int[] charCodes = new int[str.length()];
        StringCursor cursor = new StringCursor(str);
        int index = 0;
        while (cursor.hasNext()) {
            int charCode = cursor.readChar();
            Strategy strategy = Strategy.forCode(charCode);
            int offset = strategy.offsetOf(charCode);
            // (fe & index) + (fe | index) equals fe + index; the offset is added next and fe2
            // subtracted, so fe 10, index 2, offset 5 and fe2 4 give 13.
            int sum = (fe & index) + (fe | index);
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            charCodes[index] = strategy.mapChar(sum - fe2);
            // Increments index by one through the identity (n | 1) + (n & 1) = n + 1.
            index = (index | 1) + (index & 1);
        }
        return new String(charCodes, 0, index);
    }

    @Override
    public void onError(InternalErrorCodes e, String msg) {
        // Each callback passes its own fixed code, and its arguments in the order the selected
        // case casts them.
        this.notifyOutcome(103692, e, msg);
    }

    @Override
    public void onSuccess2(Object result) {
        this.notifyOutcome(65660, result);
    }

    @Override
    public void onStatus(int errorCode, int errorSubCode, String msg) {
        this.notifyOutcome(95340, errorCode, errorSubCode, msg);
    }

    public Object dispatch(int reqCode, Object... extraArgs) {
        return this.notifyOutcome(reqCode, extraArgs);
    }
}
