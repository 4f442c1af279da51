/*
 * Delivers a failure report when run: the constructor captures a listener, an error code and a
 * message, and run forwards all three to ResultNotifier.failNotify once its fixed selector passes
 * the SelectorTable remainder check. decode turns keyed text into a String; decodeLiteral and
 * decodeWithOffset return their input unchanged and ignore the keys.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class ErrorReporter3 implements Runnable {
    public final ErrorListener session;
    public final InternalErrorCodes errorCode_tunnel;
    public final String errorMsg_tunnel;

    public ErrorReporter3(ErrorListener errorListener, InternalErrorCodes internalErrorCodes, String message) {
        this.session = errorListener;
        this.errorCode_tunnel = internalErrorCodes;
        this.errorMsg_tunnel = message;
    }

    @Override
    public final void run() {
        handle(107744);
    }

    public static String decode(String encoded, short key) {
        int carry;
        int[] chars = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Starting both addend and sum at key makes the carry loop add key to itself, so sum
            // becomes 2*key; carry is left at 1 for the index increment below.
            int addend = key;
            int sum = addend;
            while (true) {
                carry = 1;
                if (addend == 0) {
                    break;
                }
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            // Worked example: key 3, index 2, offset 10 gives 6 + 2 = 8, then 8 + 10 = 18 passed
            // to mapChar.
            int total = sum + index;
            while (offset != 0) {
                int partial = total ^ offset;
                offset = (offset & total) << 1;
                total = partial;
            }
            chars[index] = strategy.mapChar(total);
            while (carry != 0) {
                int partial = index ^ carry;
                carry = (index & carry) << 1;
                index = partial;
            }
        }
        return new String(chars, 0, index);
    }

    private Object handle(int selector, Object... args) {
        // Only a remainder of 995 reports the failure; any other remainder returns null and
        // nothing is notified.
        if (selector % (SelectorTable.getSelector() ^ 0x1b01ea8) != 995) {
            return null;
        }
        ResultNotifier.failNotify(this.session, this.errorCode_tunnel, this.errorMsg_tunnel);
        return null;
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    public static String decodeLiteral(String p0, short p1) {
        return p0;
    }

    public static String decodeWithOffset(String p0, short p1, short p2) {
        return p0;
    }
}
