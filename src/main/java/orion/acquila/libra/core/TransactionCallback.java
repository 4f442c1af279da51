/*
 * Receives operation outcomes through OperationListener and turns a JSON result carried in the
 * session's ApiResponse into a TransactionResult for the processor's listener. onError, onSuccess2
 * and onStatus each pass a fixed opcode to handleResultCase, whose switch on the key-reduced
 * opcode picks one of three branches. Each branch does nothing once the processor is finished.
 * Otherwise it takes the first tag-value element whose tag equals a code sequence built at run
 * time and parses its value with Moshi. It may set a refusal code, then notifies the listener
 * before logging the result on ResultBus.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.io.IOException;
import java.util.Iterator;

public class TransactionCallback implements OperationListener {
    /**
     * Every branch casts session.target to ApiResponse and reaches the processor through
     * session.host.session, so both must be set before any callback arrives.
     */
    final TransactionTask session;

    public TransactionCallback(TransactionTask session) {
        this.session = session;
    }

    private Object handleResultCase(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 624: {
                // args must hold the error code first and the message second, matching the order
                // onError passes them.
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String message = (String) args[1];

                // Once the processor reports finished, the branch returns null at once, so
                // callbacks after completion are ignored.
                if (!TransactionController.isFinished(session.host.session.processor)) {
                    String tl = null;
                    Iterator<TagValue> it = ((ApiResponse) session.target).getElements().iterator();

                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        TagValue tv = it.next();
                        String tag = tv.getTag();
                        // The key comes from a fresh PcgRandom.getInt call on each element, so the
                        // expected tag is rebuilt on every pass.
                        short key = (short) (PcgRandom.getInt() ^ 0x5635);

                        // decode the expected tag and compare it with the current one
                        int[] decoded = new int[4];
                        int idx = 0;
                        // The array caps the expected tag at four codes, and a_2.t compares the
                        // first idx of them with the element's tag.
                        for (StringCursor cursor = new StringCursor(""); cursor.hasNext(); idx++) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            decoded[idx] = strategy.mapChar(offset - (key + key + idx));
                        }

                        if (a_2.t(0, idx, tag, decoded)) {
                            tl = tv.getValue();
                            break;
                        }
                    }

                    // With no matching tag, or an empty value, tl stays null or empty and neither
                    // the listener nor ResultBus is called.
                    if (tl != null && !tl.isEmpty()) {
                        Moshi.Builder ctx = new Moshi.Builder();
                        JsonAdapter adapter = ctx.build().adapter(TransactionResult.class);
                        TransactionResult error;
                        try {
                            // Malformed input surfaces as IOException and is wrapped unchecked;
                            // Moshi's JsonDataException is already unchecked and passes straight
                            // through.
                            error = (TransactionResult) adapter.fromJson(tl);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        // fromJson yields null for a JSON null literal, so the refusal code is set
                        // only on a real object, while the listener and log still receive the
                        // null.
                        if (error != null) {
                            // The two masks are complements, so the key is ~(k ^ 0xe46); k = 0
                            // gives 0xf1b9, which as a short is -3655.
                            int k = ValueCache.getCachedValue();
                            error.setRefusalCode(TransactionResultHandler.decodeText("", (short) ((~k | 0xe46) & (k | 0xfffff1b9))));
                        }
                        TransactionController.getTransactionListener(
                                this.session.host.session.processor).onCompleted(error);
                        ResultBus.getInstance().logTransaction(error);
                    }
                }
                return null;
            }
            case 629: {
                Object result = args[0];

                if (!TransactionController.isFinished(session.host.session.processor)) {
                    String tl = null;
                    Iterator<TagValue> it = ((ApiResponse) session.target).getElements().iterator();

                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        TagValue tv = it.next();
                        String tag = tv.getTag();
                        int k1 = ConstantPool.getKey();
                        // (~k & m) | (~m & k) is k XOR m, so key is the pool key XOR 0x6baf and
                        // key2 the key XOR 0x3580, each cut to a short.
                        short key = (short) (~k1 & 0x6baf | ~0x6baf & k1);
                        int k2 = ConstantPool.getKey();
                        short key2 = (short) (~k2 & 0x3580 | ~0x3580 & k2);

                        // decode the expected tag and compare it with the current one
                        int[] decoded = new int[4];
                        int idx = 0;
                        for (StringCursor cursor = new StringCursor(""); cursor.hasNext(); idx++) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            // Here the offset is lowered by key plus the position and raised by
                            // key2; unlike the other two branches, the parsed result keeps
                            // whatever refusal code the JSON held.
                            decoded[idx] = strategy.mapChar(offset - (key + idx) + key2);
                        }

                        if (a_2.t(0, idx, tag, decoded)) {
                            tl = tv.getValue();
                            break;
                        }
                    }

                    if (tl != null && !tl.isEmpty()) {
                        Moshi.Builder ctx = new Moshi.Builder();
                        JsonAdapter adapter = ctx.build().adapter(TransactionResult.class);
                        TransactionResult error;
                        try {
                            error = (TransactionResult) adapter.fromJson(tl);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        TransactionController.getTransactionListener(
                                this.session.host.session.processor).onCompleted(error);
                        ResultBus.getInstance().logTransaction(error);
                    }
                }
                return null;
            }
            case 861: {
                ((Integer) args[0]).getClass();
                ((Integer) args[1]).getClass();
                String message = (String) args[2];

                if (!TransactionController.isFinished(this.session.host.session.processor)) {
                    String tl = null;
                    Iterator<TagValue> it = ((ApiResponse) session.target).getElements().iterator();

                    while (true) {
                        boolean hasNext = it.hasNext();
                        if (!hasNext) {
                            break;
                        }
                        TagValue tv = it.next();
                        String tag = tv.getTag();
                        short key = (short) (SecureRng.nextInt3() ^ 0xe40);

                        // decode the expected tag and compare it with the current one
                        int[] decoded = new int[4];
                        int idx = 0;
                        for (StringCursor cursor = new StringCursor(""); cursor.hasNext(); idx++) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            int offset = strategy.offsetOf(code);
                            // This branch raises the offset by twice the key plus the position,
                            // the reverse direction of the first branch.
                            decoded[idx] = strategy.mapChar(offset + key + key + idx);
                        }

                        if (a_2.t(0, idx, tag, decoded)) {
                            tl = tv.getValue();
                            break;
                        }
                    }

                    if (tl != null && !tl.isEmpty()) {
                        Moshi.Builder ctx = new Moshi.Builder();
                        JsonAdapter adapter = ctx.build().adapter(TransactionResult.class);
                        TransactionResult error;
                        try {
                            error = (TransactionResult) adapter.fromJson(tl);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        if (error != null) {
                            // The refusal code is built like the class name in ReflectiveInvoker,
                            // with three times the key passed to a_2.w, but capped at two codes.
                            short key = (short) (KeyTable.getKeyInt() ^ 0x7737);
                            int[] refusal = new int[2];
                            int idx = 0;
                            for (StringCursor cursor = new StringCursor(""); cursor.hasNext(); idx++) {
                                int code = cursor.readChar();
                                Strategy strategy = Strategy.forCode(code);
                                int offset = strategy.offsetOf(code);
                                int sum = key + key + key;
                                refusal[idx] = a_2.w(sum & idx, sum | idx, offset, strategy);
                            }
                            // new String over an int array reads each entry as a Unicode code
                            // point.
                            error.setRefusalCode(new String(refusal, 0, idx));
                        }
                        TransactionController.getTransactionListener(
                                this.session.host.session.processor).onCompleted(error);

                        ResultBus.getInstance().logTransaction(error);
                    }
                }
                return null;
            }
            default: {
                return null;
            }
        }
    }

    public static boolean matchesHash(int opcode) {
        // Integer.reverse flips the bit order, so for example opcode 1 becomes Integer.MIN_VALUE
        // before the comparison with the label's hash.
        return Integer.reverse(opcode) == State2.label.hashCode();
    }

    @Override
    public void onError(InternalErrorCodes error, String tl) {
        handleResultCase(69336, error, tl);
    }

    @Override
    public void onSuccess2(Object result) {
        handleResultCase(77930, result);
    }

    @Override
    public void onStatus(int count, int total, String displayTitle) {
        // count and total are boxed into the varargs array and must stay in positions 0 and 1,
        // before the title.
        handleResultCase(20493, count, total, displayTitle);
    }

    /**
     * The args must match the layout the chosen branch casts, or a ClassCastException or
     * ArrayIndexOutOfBoundsException follows.
     */
    public Object dispatchResult(int opcode, Object... args) {
        return handleResultCase(opcode, args);
    }
}
