/*
 * Failure callback for a Play services Task that logs the exception and reports it to a
 * StatusListener. onFailure passes a fixed selector and the exception to handleFailure, which acts
 * only when that selector reduces to 1 against the runtime key. It builds a log line from a
 * decoded prefix and the exception message, logs it with PelneLinLogger.e, and then reports error
 * code E103 to the callback.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.google.android.gms.tasks.OnFailureListener;

class ErrorLogListener implements OnFailureListener {

    final IntegrityTokenManager owner;
    final StatusListener callback;

    public ErrorLogListener(IntegrityTokenManager owner, StatusListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    private Object handleFailure(int sel, Object... params) {
        if ((sel % (ConstantPool.getKey() ^ 0x1b01ea8)) != 1) {
            return null;
        }
        Exception ex = (Exception) params[0];
        StringBuilder builder = new StringBuilder();
        short key = (short) (MersenneTwister.nextInt() ^ 0x7b62);
        int[] part = new int[12];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int encoded = cursor.popEncoded();
            Strategy strategy = Strategy.forCode(encoded);
            int offset = strategy.offsetOf(encoded);
            // The carry loop adds key to 2*key, so intKey is 3*key; e.g. key 4 gives 12.
            int intKey = key + key;
            int carry = key;
            while (carry != 0) {
                int partial = intKey ^ carry;
                carry = (intKey & carry) << 1;
                intKey = partial;
            }
            part[index] = a_2.w(intKey, index, offset, strategy);
            index = (index | 1) + (index & 1);
        }
        // The exception message follows the decoded prefix; StringBuilder appends "null" when the
        // message is null.
        String message = builder.append(new String(part, 0, index)).append(ex.getMessage()).toString();
        PelneLinLogger.e(message);
        // Reported after logging, with the raw message, which may be null.
        callback.onError(InternalErrorCodes.E103, ex.getMessage());
        return null;
    }

    @Override
    public void onFailure(@NonNull Exception ex) {
        handleFailure(121474, ex);
    }

    public Object invoke(int sel, Object... params) {
        return handleFailure(sel, params);
    }
}
