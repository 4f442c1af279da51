package orion.acquila.libra.core;

import com.pelriren.pelnelin.CodecMath;
import com.pelriren.pelnelin.log.PelneLinLogger;

public class LogAndStopTask implements Runnable {
    final TransactionController session;

    public LogAndStopTask(TransactionController session) {
        this.session = session;
    }

    private Object reportAndClose(int i, Object... os) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) return null;

        int seed = RandomSource3.nextInt();
        short k1 = (short) ((~seed | 0xffffea9b) & (seed | 0x1564));

        int seed2 = RandomSource3.nextInt();
        short k4 = (short) (~seed2 & 0x4ea4 | ~0x4ea4 & seed2);

        int[] chars = new int[3];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            CharCodec codec = CharCodec.forCode(code);
            int enc = codec.offsetOf(code);
            int local = (k1 & index) + (k1 | index);
            while (enc != 0) {
                int xor = local ^ enc;
                enc = (enc & local) << 1;
                local = xor;
            }
            chars[index] = codec.mapChar(local - k4);
            index = (index | 1) + (index & 1);
        }

        String tag = new String(chars, 0, index);

        int seed3 = ValueCache.getCachedValue();
        short k7 = (short) ((~seed3 | 0x3936) & (seed3 | 0xffffc6c9));

        int[] chars2 = new int[30];
        StringCursor cursor2 = new StringCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int code = cursor2.readChar();
            CharCodec codec = CharCodec.forCode(code);
            int enc = codec.offsetOf(code);
            int doubled = k7 + k7;
            chars2[index2] = CodecMath.decodeSum(doubled & index2, doubled | index2, enc, codec);
            index2++;
        }

        String message = new String(chars2, 0, index2);
        PelneLinLogger.d(tag, message);

        TransactionController.assignPinAppActive(this.session, true);
        this.session.clearState();
        return null;
    }

    public static boolean isCountExceeded(final int threshold) {
        if (threshold < 0) return false;

        return Counter2.count < threshold;
    }

    @Override
    public void run() {
        Object[] os = null;
        this.dispatch(3449, os);
    }

    public Object dispatch(final int i, final Object... os) {
        return this.reportAndClose(i, os);
    }
}
