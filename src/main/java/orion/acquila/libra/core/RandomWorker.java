/*
 * Base class for a background job. Subclasses supply execute, start3 launches one worker thread
 * running a WorkerLoop built from this object and the two limits, and stop flags that loop to end.
 * The stopped flag and the jitter helper are reachable through static accessors for the loop. The
 * shared SecureRandom is created once in the static initializer through a constructor resolved by
 * reflection.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RandomWorker {
    /**
     * Shared with the worker loop through getStopped; reset to false on each start and set to true
     * on stop.
     */
    private final AtomicBoolean stopped;

    private static final SecureRandom random;

    /**
     * Non-null from a start until the next stop, which keeps a second thread from being launched.
     */
    private Thread worker;

    public static int computeJitter(RandomWorker v, int i) {
        return v.jitter(i);
    }

    public static AtomicBoolean getStopped(RandomWorker v) {
        return v.stopped;
    }

    static {
        try {
            // decode the obfuscated text and resolve its constructor reflectively
            short key = (short) (ReflectionKey.getKey() ^ 0x5c13);
            // Each character code is mapped through its decoder, using the key twice plus the
            // character's position. The result names the constructor that is looked up by
            // reflection, and its instance must be a SecureRandom or the cast fails.
            int[] chars = new int[26];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                chars[length] = decoder.mapChar(decoder.offsetOf(code) + key + key + length);
                length++;
            }
            Constructor constructor = a_2.o(chars, 0, length, null);
            try {
                constructor.setAccessible(true);
                Object instance = constructor.newInstance();
                random = (SecureRandom) instance;
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception so that the real cause propagates.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Any failure is rethrown unchecked, which makes class initialization fail and leaves
            // the class unusable.
            throw sneakyThrow(t);
        }
    }

    public RandomWorker() {
        this.stopped = new AtomicBoolean(false);
    }

    // scales i by a random factor between 0.80 and 1.19
    private int jitter(int i) {
        // nextInt(40) gives 0 to 39, so the factor runs from 80 to 119 percent; for i = 1000 the
        // result is 800 to 1190, truncated toward zero.
        return (int) ((random.nextInt(40) + 80) * i / 100.0f);
    }

    public abstract void execute();

    public void start3(int maxDelay, int maxJitter) {
        synchronized (this) {
            synchronized (this) {
                // Only the first start after construction or after stop creates a thread, and
                // later calls do nothing.
                if (worker == null) {
                    stopped.set(false);
                    worker = new Thread(new WorkerLoop(this, maxDelay, maxJitter));
                    worker.start();
                }
            }
        }
    }

    public void stop() {
        synchronized (this) {
            synchronized (this) {
                stopped.set(true);
                // Clearing the reference lets a later start3 create a fresh thread. The old thread
                // is not joined or interrupted here.
                worker = null;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
