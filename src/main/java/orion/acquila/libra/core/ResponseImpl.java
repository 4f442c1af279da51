/*
 * OperationListener wrapper that tracks a ZipWriter's state around a wrapped listener. Error and
 * status callbacks set the writer to IDLE and pass through unchanged. A success callback sets it
 * to RUNNING and, depending on errorType, starts a follow-up request built from the stored args.
 * The wrapped listener is handed to that request, so its outcome reaches the wrapped listener
 * directly. All three callbacks go through dispatch with fixed selectors, and the selector's
 * remainder picks the branch.
 */
package orion.acquila.libra.core;

import app.support.helpers.Shims;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.util.List;
import java.util.Map;

public class ResponseImpl implements OperationListener {
    final ZipWriter writer;
    final ErrorType errorType;
    /**
     * Final receiver of results, also passed to every follow-up request.
     */
    final OperationListener listener;
    /**
     * Positional arguments for the follow-up call; count, order and types must match the errorType
     * branch, e.g. RESULT reads two Strings, and a mismatch throws ClassCastException or
     * IndexOutOfBoundsException.
     */
    final List args;

    public ResponseImpl(ZipWriter instance, ErrorType errorType, OperationListener listener, List args) {
        this.writer = instance;
        this.errorType = errorType;
        this.listener = listener;
        this.args = args;
    }

    private Object dispatch(int selector, Object... values) {
        // Only remainders 624, 629 and 861 act; any other does nothing and returns null.
        int action = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (action == 624) {
            InternalErrorCodes errorCode = (InternalErrorCodes) values[0];
            String message = (String) values[1];
            // State is set before forwarding, so the listener already sees the writer idle.
            this.writer.state = Outcome.IDLE;
            this.listener.onError(errorCode, message);
        } else if (action == 629) {
            Object result = values[0];
            // RUNNING is set before the follow-up call starts.
            this.writer.state = Outcome.RUNNING;
            switch (this.errorType) {
                case RESPONSE:
                    ZipWriter.getSession(this.writer).checkPOS(this.listener);
                    break;
                case RESULT:
                    ZipWriter.getSession(this.writer).sendReceipt((String) this.args.get(0), (String) this.args.get(1), this.listener);
                    break;
                case HTTP_ERROR:
                    ZipWriter.getSession(this.writer).reportEvent(this.args.get(0), (String) this.args.get(1), this.listener);
                    break;
                case type:
                    // Reads a String, a RequestContext, a String and a Map from args 0 to 3.
                    TransactionService.getInstance().requestWithCallback((String) this.args.get(0), (RequestContext) this.args.get(1), (String) this.args.get(2), (Map) this.args.get(3), this.listener);
                    break;
                case REMOTE:
                    TransactionController.getInstance().sendOnline((CardDataPayload) this.args.get(0), this.listener);
                    break;
                case TRANSACTION_REQUEST:
                    NetworkClient.getInstance().sendRequest((TransactionInfo) this.args.get(0), this.listener);
                    break;
                case REQUEST:
                    TransactionController.getInstance().sendRequest((String) this.args.get(0), (String) this.args.get(1), this.listener);
                    break;
                case TOKEN_REQUEST:
                    ZipWriter.getSession(this.writer).loadHostCertificates(this.listener);
                    break;
                case RESPONSE_ERROR:
                    ZipWriter.getSession(this.writer).reportFailure(this.listener);
                    break;
                case SETTLEMENT:
                    ZipWriter.getSession(this.writer).fetchKeys((String) this.args.get(0), (String) this.args.get(1), this.listener);
                    break;
                // Any other errorType leaves the writer RUNNING with no follow-up call.
                default:
                    break;
            }
        } else if (action == 861) {
            int first = (Integer) values[0];
            int second = (Integer) values[1];
            String message = (String) values[2];
            this.writer.state = Outcome.IDLE;
            this.listener.onStatus(first, second, message);
        }
        return null;
    }

    public static void verify() {
        int randomKey = RandomSource3.nextInt();
        int poolKey = ConstantPool.getKey();
        // Both shorts are mixed from fresh key values at each call, so the decoded text is
        // computed again every time.
        String decoded = TextDecoder.decode("", (short) ((~poolKey | 0xffffd9fb) & (poolKey | 0x2604)),
                (short) ((~randomKey | 0x96f18878) & (0x690e7787 | randomKey) ^ ConstantPool.getKey()));
        int maskKey = ConstantPool.getKey();
        int mask = ~maskKey & 0x1b00055 | 0xfe4fffaa & maskKey;
        int tableKey = KeyTable.getKeyInt();
        short seed = (short) (mask & ~tableKey | ~mask & tableKey);
        int[] chars = new int[2];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            chars[index] = PathIndexUtil.mapAtSum(seed, seed, index, strategy.offsetOf(code), strategy);
            // Steps by one: (n | 1) + (n & 1) == n + 1.
            index = ((index | 1) + (index & 1));
        }

        // Passes the count built, the decoded string and the code-point array together.
        Shims.registerCodePoints(0, index, decoded, chars);
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String message) {
        // Packed in the order the error branch unpacks them: code, then message.
        this.dispatch(107373, errorCode, message);
    }

    @Override
    public void onSuccess2(Object result) {
        this.dispatch(73022, result);
    }

    @Override
    public void onStatus(int first, int second, String message) {
        // Packed as two ints then the message, the order the status branch casts them.
        this.dispatch(121107, first, second, message);
    }

    public Object invoke(int selector, Object... values) {
        return this.dispatch(selector, values);
    }
}
