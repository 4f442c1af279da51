package orion.acquila.libra.core;

import android.content.Context;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class QueryTask2 implements Runnable {
    final TaskOwner database;
    final List[] results;
    final String query;
    final Object lock;
    final boolean[] done;

    public QueryTask2(TaskOwner database, List[] results, String query, Object lock, boolean[] done) {
        this.database = database;
        this.results = results;
        this.query = query;
        this.lock = lock;
        this.done = done;
    }

    public static String decodeText() {
        short key = (short) (CachedValue.getCachedValue() ^ 0xffff856f);
        int[] chars = new int[25];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int mixed = ~length & key | ~key & length;
            int carry;
            while (true) {
                carry = 1;
                if (offset == 0) {
                    break;
                }
                int partial = mixed ^ offset;
                offset = (offset & mixed) << 1;
                mixed = partial;
            }
            chars[length] = strategy.mapChar(mixed);
            while (carry != 0) {
                int sum = length ^ carry;
                carry = (length & carry) << 1;
                length = sum;
            }
        }
        return new String(chars, 0, length);
    }

    @Override
    public void run() {
        dispatch(110198);
    }

    // Loads the records for the query into the shared result slot and wakes up the waiting caller.
    private Object dispatch(int id, Object... args) {
        try {
            if (id % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            List[] listArray = this.results;
            Context context = AppContextHolder.appContext;
            short key = (short) (SaltSource.getKey() ^ 0x6243);
            int seed = SaltSource.getKey();
            short step = (short) (~seed & 0x1423 | ~0x1423 & seed);
            int[] chars = new int[23];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int shifted = key;
                int remaining = length;
                while (remaining != 0) {
                    int partial = shifted ^ remaining;
                    remaining = (remaining & shifted) << 1;
                    shifted = partial;
                }
                chars[length] = PathIndexUtil.decodeSummedChar(shifted & offset, offset | shifted, step, strategy);
                length = (length | 1) + (length & 1);
            }
            Class contextClass = androidx.compose.ui.focus.a_2.g(chars, 0, length);
            int methodSeed = RandomSource3.nextInt();
            Method getContextMethod = contextClass.getMethod(MethodNameDecoder.decode("",
                    (short) ((~methodSeed | 0xffffce93) & (methodSeed | 0x316c))), null);
            Object appContext;
            try {
                getContextMethod.setAccessible(true);
                appContext = getContextMethod.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            listArray[0] = PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().findCardAppsByTxnType(query);
            synchronized (this.lock) {
                done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Object invoke(int id, Object... args) {
        return this.dispatch(id, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
