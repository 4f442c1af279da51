/*
 * A Runnable that, when run, asks TransactionController to start the online flow with its stored
 * PinRequestData and TransactionListener. The static postToCallbackThread resolves an executor and
 * a Looper reflectively from names built at run time. It then wraps the given Runnable, together
 * with a Handler on that Looper, in a HandlerPost and gives that to the executor.
 */
package orion.acquila.libra.core;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.interfaces.TransactionListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class MainThreadTask implements Runnable {
    final TransactionController service;
    final PinRequestData observer;
    final TransactionListener listener;

    public MainThreadTask(TransactionController service, PinRequestData observer, TransactionListener listener) {
        this.service = service;
        this.observer = observer;
        this.listener = listener;
    }

    private Object invokeTask(int token, Object... args) {
        int kb2 = ConstantPool.getKey();
        int k1 = kb2 ^ 0x1b01ea8;
        // Only remainder 995 starts the online flow; any other token returns null without side
        // effects.
        int k3 = token % k1;
        if (k3 != 995) {
            return null;
        }
        TransactionController.callStartOnline(service, observer, listener);
        return null;
    }

    public static void postToCallbackThread(Runnable runnable) throws Throwable {
        // The crash handler is installed before any reflective lookup, so failures that follow
        // happen with it in place.
        CrashHandlerInstaller.installCrashHandler();

        int j2 = MersenneTwister.nextInt();
        int k3 = PcgRandom.getInt();
        // The first term is the bitwise complement of j2 XOR 0x39500040, since the two masks are
        // complements of each other. Because & binds tighter than ^, that result is then XORed
        // with the cached value.
        short classKey = (short) ((~j2 | 0x39500040) & (0xc6afffbf | j2) ^ ValueCache.getCachedValue());
        short classShift = (short) ((~k3 | 0x47df07ce) & (0xb820f831 | k3) ^ ValueCache.getCachedValue());
        int[] buf4 = new int[30];
        StringCursor cur5 = new StringCursor("");
        int idx4 = 0;
        while (cur5.hasNext()) {
            int ch0 = cur5.readChar();
            Strategy strat6 = Strategy.forCode(ch0);
            int offset7 = strat6.offsetOf(ch0);

            // add with carry
            int sum9 = classKey + idx4;
            // Bitwise addition: XOR gives the sum without carries and the shifted AND gives the
            // carries, repeated until no carry is left. For 5 + 3, the steps go (6, 2), then (4,
            // 4), then (0, 8), then (8, 0), so the sum is 8.
            while (offset7 != 0) {
                int and = sum9 ^ offset7;
                offset7 = (offset7 & sum9) << 1;
                sum9 = and;
            }

            // (a & b) + (a | b) equals a + b, so the character is mapped from sum9 + classShift.
            buf4[idx4] = strat6.mapChar((sum9 & classShift) + (sum9 | classShift));
            // (i | 1) + (i & 1) equals i + 1. For example, i = 2 gives 3 + 0 and i = 3 gives 3 +
            // 1.
            idx4 = (idx4 | 1) + (idx4 & 1);
        }
        // The code points built so far, up to idx4, are passed to a_2.g to obtain the executor's
        // class.
        Class executorClass = a_2.g(buf4, 0, idx4);

        int v = ValueCache.getCachedValue();
        int mixed = (~v | 0x142d49f0) & (0xebd2b60f | v);
        int k4 = KeyTable.getKeyInt();
        // (~a | ~b) & (a | b) is a XOR b, so methodKey is mixed XOR k4, truncated to 16 bits.
        short methodKey = (short) ((~mixed | ~k4) & (k4 | mixed));
        int[] buf41 = new int[23];
        StringCursor cur4 = new StringCursor("");
        int idx5 = 0;
        while (cur4.hasNext()) {
            int ch1 = cur4.readChar();
            Strategy strat3 = Strategy.forCode(ch1);
            int off = strat3.offsetOf(ch1);

            // doubles the key with a carry-propagating add
            int carry = methodKey;
            // Starting with sum and carry both equal to the key, the first pass gives sum 0 and
            // carry 2 × key, and the second gives sum 2 × key. Then tripled = sum + methodKey. For
            // a key of 4, sum is 8 and tripled is 12.
            int sum = carry;
            while (carry != 0) {
                int tmp = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = tmp;
            }
            int tripled = (sum & methodKey) + (sum | methodKey);
            buf41[idx5] = PathIndexUtil.mapOffsetSum(tripled & idx5, tripled | idx5, off, strat3);
            idx5++;
        }
        Method executorGetter = a_2.p(buf41, 0, idx5, executorClass, (Class<?>[]) null);
        Object instance;
        try {
            executorGetter.setAccessible(true);
            // A null receiver means the method is static. Unwrapping InvocationTargetException
            // lets callers see the method's own exception, which this method can rethrow because
            // it declares Throwable.
            instance = executorGetter.invoke(null, (Object[]) null);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
        // If the invoked method returns something that is not an ExecutorService, this cast throws
        // ClassCastException.
        Executor executor = (ExecutorService) instance;

        Class handlerClass;
        int rnd = RandomSource3.nextInt();
        int rnd2 = RandomSource3.nextInt();
        String className = Bootstrap8.decodeText("", (short) ((~rnd & 5955) | (rnd & ~5955)),
                (short) ((rnd2 & ~17771) | (~rnd2 & 17771)));
        handlerClass = Class.forName(className);

        int mod = ConstantPool.getKey();
        // mod3 is mod XOR 0x4e0e. mod4 is mod2 XOR 0x7025, because 0xffff8fda is the complement of
        // 0x7025 in the low 16 bits.
        short mod3 = (short) (~mod & 0x4e0e | ~0x4e0e & mod);
        int mod2 = ConstantPool.getKey();
        short mod4 = (short) ((~mod2 | 0xffff8fda) & (mod2 | 0x7025));

        int[] buf22 = new int[13];
        int idx2 = 0;
        StringCursor cur2 = new StringCursor("");
        while (cur2.hasNext()) {
            int ch = cur2.readChar();
            Strategy st2 = Strategy.forCode(ch);
            int valN = st2.offsetOf(ch);
            short[] keyTable = ReceiverRegistrar.keyTable;
            short shortVal = keyTable[idx2 % keyTable.length];
            int newVal = idx2 * mod4 + mod3;
            // The key table is cycled with a modulo, so any index stays in range. Each code is the
            // offset minus (table entry XOR (idx2 × mod4 + mod3)).
            buf22[idx2] = st2.mapChar(valN - (~shortVal & newVal | ~newVal & shortVal));
            idx2 = (idx2 | 1) + (idx2 & 1);
        }
        Method looperGetter = a_2.p(buf22, 0, idx2, handlerClass, (Class<?>[]) null);

        Object handlerImpl;
        try {
            looperGetter.setAccessible(true);
            handlerImpl = looperGetter.invoke(null, (Object[]) null);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }

        // The static getter is invoked with a null receiver, and the Handler is bound to the
        // Looper it returns.
        Looper looper = (Looper) handlerImpl;
        Handler handler = new Handler(looper);
        HandlerPost hp = new HandlerPost(handler, runnable);
        // The executor decides on which thread HandlerPost runs; this method returns without
        // waiting for it.
        executor.execute(hp);
    }

    @Override
    public void run() {
        invokeTask(50075);
    }

    public Object dispatch(int token, Object... args) {
        return invokeTask(token, args);
    }
}
