package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PelneLinSaveTask implements Runnable {
    final TaskOwner owner;
    final SecureAppProfile request;
    final Object lock;
    final boolean[] done;

    public PelneLinSaveTask(TaskOwner owner, SecureAppProfile request, Object lock, boolean[] done) {
        this.owner = owner;
        this.request = request;
        this.lock = lock;
        this.done = done;
    }

    // Does nothing unless the selector matches the runtime dispatch key.
    private Object handle(int selector, Object... args) {
        try {
            if (selector % (DispatchKey.get() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context context = AppContextHolder.appContext;
            short seed = (short) ~(ShiftKey.get() ^ 0x72d0);
            int[] codes = new int[23];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                int offset = strategy.offsetOf(codePoint);
                int key = seed + seed + seed;
                codes[count] = PathIndexUtil.combine(key & count, key | count, offset, strategy);
                count++;
            }
            Class<?> type = a_2.g(codes, 0, count);
            short key1 = (short) (MaskKey.get() ^ 0xffff8eae);
            short key2 = (short) (MaskKey.get() ^ 0xffffce6a);
            int[] nameCodes = new int[21];
            StringCursor nameCursor = new StringCursor("");
            int nameCount = 0;
            while (nameCursor.hasNext()) {
                int codePoint = nameCursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                int offset = strategy.offsetOf(codePoint);
                short[] keys = KeyTable.keys;
                short mask = keys[nameCount % keys.length];
                int sum = key1 + key1 + nameCount * key2;
                int xored = mask ^ sum;
                nameCodes[nameCount] = strategy.mapChar(xored + offset);
                nameCount++;
            }
            Method method = a_2.x(nameCodes, 0, nameCount, type, null);
            Object ctx;
            try {
                method.setAccessible(true);
                ctx = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PelneLinDatabase.getInstance((Context) ctx).getPelneLinDao().insertSecureAppProfile(request);
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        handle(9584);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
