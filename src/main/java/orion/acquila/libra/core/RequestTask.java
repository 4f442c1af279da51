/*
 * Runnable that sends its EncryptedPayload through PosApi.attestationInit2 and enqueues a
 * ResponseLoggingCallback built from this task. It logs any failure while building or enqueuing
 * the call instead of throwing it. dispatch runs the task for a reduced code of 995, and decode is
 * a separate per-character helper.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

public class RequestTask implements Runnable {
    final DeviceReporter listener;
    final EncryptedPayload request;

    public RequestTask(DeviceReporter listener, EncryptedPayload request) {
        this.listener = listener;
        this.request = request;
    }

    /**
     * The output buffer has one slot per UTF-16 unit, which is enough because there are never more
     * code points than units; each character's shift grows with its index.
     */
    public static String decode(String encoded, short key, short salt) {
        int[] decoded = new int[encoded.length()];
        StringCursor cursor = new StringCursor(encoded);
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);
            int originalChar = strategy.offsetOf(codePoint);
            decoded[index] = a_2.z(originalChar, key + index, salt, strategy);
            index++;
        }
        return new String(decoded, 0, index);
    }

    @Override
    public void run() {
        try {
            PosApi.attestationInit2(request).enqueue(new ResponseLoggingCallback(this));
        } catch (Throwable e) {
            PelneLinLogger.logStackTrace(e, false);
            PelneLinLogger.e(getClass().getSimpleName(),
                    MessageDecoder.decode("", (short) (MaskSeed.getValue() ^ 0x5d34)));
        }
    }

    public Object dispatch(int code, Object... args) {
        if (code % (DispatchSeed.getValue() ^ 0x1b01ea8) == 995) {
            run();
        }
        return null;
    }
}
