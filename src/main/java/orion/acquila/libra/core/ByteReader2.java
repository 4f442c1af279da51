/*
 * Runnable whose dispatch clears all tables of the app database, taken from the shared application
 * context, only when the selector's remainder is 995.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.db.PelneLinDatabase;

public class ByteReader2 implements Runnable {
    final ServiceStarter2 starter;

    public ByteReader2(ServiceStarter2 starter) {
        super();
        this.starter = starter;
    }

    private Object dispatch(int selector, Object... values) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }

        PelneLinDatabase.getInstance(AppContextHolder.context).clearAllTables();
        return null;
    }

    public static int readByte(byte[] bytes, int index) {
        // (index & 2) + (index | 2) equals index + 2, so index 5 reads bytes[7], and an index + 2
        // past the end throws.
        return bytes[(index & 2) + (index | 2)];
    }

    @Override
    public void run() {
        this.dispatch(58664);
    }

    public Object invoke(int selector, Object... values) {
        return this.dispatch(selector, values);
    }
}
