/*
 * Wraps an OperationListener so that each error, success or status callback passes through one
 * token-selected method that also drives the TransactionController. Errors and status reports go
 * to the wrapped listener when it is non-null and then close the kernel. A success submits a
 * SuccessNotifier to the controller's worker pool. The static encodeFrame builds a byte frame from
 * a FrameBuffer, and encode is its fixed-token entry point.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.concurrent.ExecutorService;

public class CallbackDispatcher implements OperationListener {
    final TransactionController transactionManager;
    final OperationListener listener;
    /**
     * Stored with the controller and listener; no method in this class reads it.
     */
    final byte[] payload;

    public CallbackDispatcher(TransactionController transactionManager, OperationListener listener, byte[] payload) {
        this.transactionManager = transactionManager;
        this.listener = listener;
        this.payload = payload;
    }

    // builds a frame: STX, length (2 bytes), instruction, parameter, data, checksum (2 bytes), ETX
    public static Object encodeFrame(int token, Object... args) {
        int b1 = ConstantPool.getKey();
        // Only remainder 2 builds a frame; every other token returns null.
        int sel = token % (b1 ^ 0x1b01ea8);
        if (sel != 2) {
            return null;
        }

        FrameBuffer buffer = (FrameBuffer) args[0];
        int inLen = buffer.getPosition();
        // (a & 8) + (a | 8) equals a + 8, so the array holds the data plus 8 framing bytes: STX,
        // two length bytes, instruction, parameter, two checksum bytes and ETX. For example, 5
        // data bytes give a 13-byte frame.
        byte[] out = new byte[(inLen & 8) + (inLen | 8)];
        // The length field counts the data plus 2 for the instruction and parameter bytes, so 5
        // data bytes give a length of 7.
        char length = (char) (buffer.getPosition() + 2);
        char pos = (char) 1;
        out[0] = 2;
        char next = (char) (pos + 1);
        out[pos] = DaoFetchTask.toByte(length);
        pos = (char) (next + 1);
        // SqlQueryRunnable.toByte keeps the low 8 bits of the length for this second length byte.
        out[next] = SqlQueryRunnable.toByte(length);
        next = (char) (pos + 1);
        out[pos] = buffer.getCodec().getCode();
        pos = (char) (next + 1);
        out[next] = buffer.getOwner().getValue();
        // With no data, nothing is copied and pos stays at 5, giving an 8-byte frame.
        if (buffer.getPosition() > 0) {
            ReflectiveRunner3.copyBytes(out, pos, buffer.getBuffer(), buffer.getPosition());
            pos = (char) (buffer.getPosition() + pos);
        }

        // The checksum is computed by Checksum starting at index 3 with the length value, so it
        // does not cover STX or the two length bytes.
        char crc = Checksum.checksum(out, 3, length);
        next = (char) (pos + 1);
        out[pos] = DaoFetchTask.toByte(crc);
        int end = next + 1;
        out[next] = SqlQueryRunnable.toByte(crc);
        // end is inLen + 7, the last index. With 5 data bytes, the data ends before index 10, the
        // checksum fills 10 and 11, and ETX goes at 12.
        out[(char) end] = 3;

        return (Object) out;
    }

    public static byte[] encode(FrameBuffer buffer) {
        return (byte[]) encodeFrame(119021, buffer);
    }

    private Object dispatchCallback(int token, Object... args) {
        int v = ConstantPool.getKey();
        int b2 = v ^ 0x1b01ea8;
        // Remainder 624 handles errors, 629 handles success and 861 handles status; any other
        // token returns null and does nothing.
        int z = token % b2;
        if (z == 624) {
            Object raw1 = args[0];
            // InternalErrorCodes
            Object code = raw1;
            Object raw2 = args[1];
            // String
            Object message = raw2;
            if (listener != null) {
                OperationListener listener = this.listener;
                listener.onError((InternalErrorCodes) code, (String) message);
            }
            // The kernel is closed even when no listener is set.
            TransactionController.callCloseKernel(transactionManager);
        } else if (z == 629) {
            Object ignored = args[0];
            ExecutorService executor = TransactionController.getWorkerPool(transactionManager);
            SuccessNotifier task = new SuccessNotifier(this);
            // Success is handled on the worker pool rather than the caller's thread. The result
            // argument is ignored, and the task only receives this dispatcher.
            executor.submit(task);
        } else if (z == 861) {
            Object raw1 = args[0];
            // int
            int statusCode = (Integer) raw1;
            Object raw2 = args[1];
            // int
            int statusDetail = (Integer) raw2;
            Object raw3 = args[2];
            // String
            Object message = raw3;
            if (listener != null) {
                OperationListener listener = this.listener;
                listener.onStatus(statusCode, statusDetail, (String) message);
            }
            // As with errors, closing the kernel happens after the listener call, whether or not a
            // listener exists.
            TransactionController.callCloseKernel(transactionManager);
        }
        return null;
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        dispatchCallback(101238, code, message);
    }

    @Override
    public void onSuccess2(Object result) {
        dispatchCallback(115967, result);
    }

    @Override
    public void onStatus(int code, int subCode, String message) {
        dispatchCallback(83070, code, subCode, message);
    }

    public Object dispatch(int key, Object... args) {
        return dispatchCallback(key, args);
    }
}
