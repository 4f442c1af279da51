/*
 * Runs cancellable work: each task has an atomic cancelled flag, and cancel() sets it and drops
 * the worker thread reference while holding the task's monitor. The static initializer builds a
 * code array from a character cursor and passes it to a_2.o, then calls the returned constructor
 * reflectively and keeps the result as the shared SecureRandom. Any failure there leaves class
 * initialization through rethrow. scaleRandom multiplies a value by a random factor from that
 * generator and divides it by a float constant. Subclasses supply execute().
 */
package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CancellableTask {
	private static final SecureRandom random;
	private Thread worker;
	private final AtomicBoolean cancelled = new AtomicBoolean(false);

	static {
		try {
			int base = SeededRandom.nextSeed() ^ 0x1a8d5a7f;
			int seed = KeyTable.getCachedSeed();
			short randomKey = (short) (~seed & ~0x70f3 | 0x70f3 & seed);
			int seed1 = KeyTable.getCachedSeed();
			short offsetKey = (short) (base & ~seed1 | ~base & seed1);
			int[] codes = new int[26];
			CharCursor cursor = new CharCursor("");
			int position = 0;
			while (cursor.hasMore()) {
				int c = cursor.nextChar();
				Codec codec = Codec.forValue(c);
				int value = codec.scramble(c);
				int sum = randomKey;
				int carry = position;
				// Adds position to randomKey using only xor, and, and shift; for randomKey 5 and
				// position 3 the sum steps through 6, 4, 0 and ends at 8.
				while (carry != 0) {
					int next = sum ^ carry;
					carry = (carry & sum) << 1;
					sum = next;
				}
				// The array holds 26 codes, so the cursor must yield no more than 26 characters.
				codes[position] = codec.reduce(value - sum + offsetKey);
				position++;
			}
			Constructor<?> ctor = a_2.o(codes, 0, position, null);
			Object instance;
			try {
				ctor.setAccessible(true);
				instance = ctor.newInstance();
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so the constructor's own exception is the one
				// that escapes.
				throw e.getCause();
			}
			random = (SecureRandom) instance;
		} catch (Throwable t) {
			// rethrow lets a checked Throwable leave the static block; the JVM then reports class
			// initialization as failed.
			throw rethrow(t);
		}
	}

	public static AtomicBoolean cancelledFlag(CancellableTask target) {
		return target.cancelled;
	}

	private int scaleRandom(int value) {
		Random source = random;
		int seed = BadPrngThreaded.nextInt();
		int bound = ~seed & 0x69bddca0 | 0x9642235f & seed;
		// The factor lies in 80 to 79 + bound; a bound that is zero or negative makes nextInt
		// throw IllegalArgumentException.
		int scale = source.nextInt(bound) + 80;
		float base = Float.intBitsToFloat(1120403456);
		return (int) ((scale * value) / base);
	}

	public static int scaleBy(CancellableTask target, int value) {
		return target.scaleRandom(value);
	}

	public void cancel() {
		synchronized (this) {
			// Both blocks lock the same monitor; Java monitors are reentrant, so the inner block
			// is entered at once.
			synchronized (this) {
				// set cancelled flag
				cancelled.set(true);

				// drop worker reference
				worker = null;
			}
		}
	}

	public abstract void execute();

	// Throws a checked throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
