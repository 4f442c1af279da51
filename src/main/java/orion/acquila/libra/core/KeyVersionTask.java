package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;

public class KeyVersionTask implements Runnable {

    public static LocationTracker sharedQuery;
    final StreamDecryptTask owner;

    public KeyVersionTask(StreamDecryptTask owner){

        this.owner = owner;
    }

    private Object dispatch(int op, Object... a) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                int seed = SeedMask.value();
                short k = (short) (~seed & 0x735d | ~0x735d & seed);
                int[] chars = new int[27]; int len = 0;
                // decode the log message
                StringCursor cur = new StringCursor("");
                while (cur.hasNext()) {
                    int c = cur.readChar();
                    CharTable table = CharTable.forChar(c);
                    int offset = table.offsetOf(c);
                    int twice = k + k;
                    int shift = (twice & k) + (twice | k);
                    int carry = len;
                    while (carry != 0) {
                        int sum = shift ^ carry;
                        carry = (carry & shift) << 1;
                        shift = sum;
                    }
                    chars[len] = table.charFor(offset - shift);
                    len++;
                }
                PelneLinLogger.d(new String(chars, 0, len));
                PinAppController.getPinManager(owner.executorHolder).getKeyVersion(new PinSdkCallback(this), owner.useBackground);
            } return null;
            default: return null;
        }
    }
    public Object dispatch2(int op, Object... a) { return dispatch(op, a); }

    @Override
    public void run() {
        this.dispatch(47621);
    }
}
