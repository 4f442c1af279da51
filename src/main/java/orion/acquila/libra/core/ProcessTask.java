/*
 * Runnable wrapping an ErrorListener. run passes a fixed request to runTask, which calls
 * ErrorReporter4.notifyReady with that listener only when the remainder by the
 * ConstantPool-derived divisor is 995. The static initialize method needs no instance: it builds a
 * string and a short code-point array and registers them together through
 * Shims.registerCodePoints.
 */
package orion.acquila.libra.core;

import app.support.helpers.Shims;

public final class ProcessTask implements Runnable {
    public final ErrorListener processor;

    public ProcessTask(ErrorListener processor) {
        this.processor = processor;
    }

    private Object runTask(int request, Object... args) {
        // Any other remainder returns null and the listener is not notified.
        if (request % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        ErrorReporter4.notifyReady(this.processor);
        return null;
    }

    public static void initialize() {
        int key = ConstantPool.getKey();
        String value = LocationTask.decodeStringAlt("", (short) ((~key | 0xfffff585) & (key | 0xa7a)));
        short seed = (short) (RandomSource.nextInt2() ^ 0xffffc741);
        int[] codes = new int[2];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            int offset = strategy.offsetOf(ch);
            short tableKey = ReceiverRegistrar.keyTable[length % ReceiverRegistrar.keyTable.length];
            int shift = seed + length;
            // Each code point subtracts the table key XORed with seed plus index, and the table
            // wraps modulo its length.
            codes[length] = strategy.mapChar(offset - (tableKey ^ shift));
            length++;
        }
        Shims.registerCodePoints(0, length, value, codes);
    }

    @Override
    public final void run() {
        this.runTask(13265);
    }

    public Object dispatch(int request, Object... args) {
        return runTask(request, args);
    }
}
