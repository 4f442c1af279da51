/*
 * A guard task posted by RootDetectionGuardTwo. When its opcode matches, it first runs
 * DefaultCipher, starts the database-clearing thread and calls initKeys. It then resolves a class
 * and a no-argument method by reflection, calls that method on a new ExceptionSource and throws
 * the RuntimeException it returns. Because every Throwable is rethrown unchecked, run() ends
 * abruptly whenever the opcode matches.
 */
package com.pelriren.pelnelin.results;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.DefaultCipher;
import orion.acquila.libra.core.ExceptionSource;
import orion.acquila.libra.core.KeyManager;
import orion.acquila.libra.core.KeyTable;
import orion.acquila.libra.core.PcgRandom;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.StringCursor;

class RootDetectionGuardTwo$1 implements Runnable {
	// Clears local data on a background thread, then throws the exception obtained from ExceptionSource.
	private Object startGuardTasks(int opcode, Object... args) {
		try {
			if ((opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) == 995) {
				// Failures in these three setup steps are only logged, so the exception below is
				// thrown regardless. The clearing runs on its own thread and may not have finished
				// when that exception propagates.
				try {
					new DefaultCipher().execute();
					new Thread(new RootDetectionGuardTwo$1$1(this)).start();
					new KeyManager(AppContextHolder.appContext).initKeys();
				} catch (Exception e) {
					PelneLinLogger.logStackTrace(e, true);
				}

				ExceptionSource exceptionSource = new ExceptionSource();

				Class sourceClass;
				{ int seed = PcgRandom.getInt();
				  // This mixed form is seed XOR 0x6a, truncated to a short.
				  short key = (short) (~seed & 0x6a | ~0x6a & seed);
				  short step = (short) (PcgRandom.getInt() ^ 0xc9);
				  // Each character is written at str[j2] with no bound check, so a name longer
				  // than 25 characters would throw ArrayIndexOutOfBoundsException.
				  int[] str = new int[25];
				  StringCursor cursor = new StringCursor("");
				  int j2 = 0;
				  while (cursor.hasNext()) {
					  int cp = cursor.readChar();
					  Strategy hChar = Strategy.forCode(cp);
					  int d = hChar.offsetOf(cp);
					  int b6 = key;
					  int b3 = j2;
					  // The carry loop adds key to j2 without using +. For example, with key 3 and
					  // j2 5 it passes through 6, 4 and 0 before ending at 8.
					  while (b6 != 0) {
						  int b4 = b3 ^ b6;
						  int b5 = b3 & b6;
						  b6 = b5 << 1;
						  b3 = b4;
					  }
					  b6 = a_2.A(b3 & d, d | b3, step, hChar);
					  str[j2] = b6;
					  j2++;
				  }
				  sourceClass = a_2.g(str, 0, j2);
				}

				Method m;
				{ int seed = KeyTable.value();
				  // Because 0xffff85fc equals ~0x7a03, this expression is seed XOR 0x7a03.
				  short step = (short) ((~seed | 0xffff85fc) & (seed | 0x7a03));
				  int[] str = new int[2];
				  StringCursor cursor = new StringCursor("");
				  int j = 0;
				  while (cursor.hasNext()) {
					  int hC = cursor.readChar();
					  Strategy hChar = Strategy.forCode(hC);
					  int l5 = hChar.offsetOf(hC);
					  int b4 = (step + step);
					  int b5 = (b4 & j);
					  int b6 = (b4 | j);
					  // Since (x & y) + (x | y) equals x + y, b2 is 2*step + j, and the loop below
					  // then adds l5.
					  int b2 = b5 + b6;
					  while (l5 != 0) {
						  int b3 = b2 ^ l5;
						  int b5B = b2 & l5;
						  l5 = b5B << 1;
						  b2 = b3;
					  }
					  str[j] = hChar.mapChar(b2);
					  j++;
				  }
				  m = a_2.x(str, 0, j, sourceClass, null);
				}

				RuntimeException thrown;
				try {
					m.setAccessible(true);
					// A null argument array calls the method with no arguments on exceptionSource.
					// Its return value must be a RuntimeException or the cast fails.
					thrown = ((RuntimeException) m.invoke(exceptionSource, null));
				} catch (InvocationTargetException wrapped) {
					// Unwrapping the reflection wrapper lets the target's own exception propagate.
					throw wrapped.getCause();
				}
				// If the method returned null, this throw raises NullPointerException instead.
				throw thrown;
			}
		} catch (Throwable th) {
			// rethrowUnchecked never returns; the leading throw only satisfies the compiler's flow
			// analysis.
			throw rethrowUnchecked(th);
		}
		return null;
	}

	public RootDetectionGuardTwo$1() {
	}

	@Override
	public void run() {
		startGuardTasks(120014);
	}

	/**
	 * A non-matching opcode skips every step and returns null.
	 */
	public Object dispatchGuard(int opcode, Object... args) {
		return startGuardTasks(opcode, args);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
		throw (T) th;
	}
}
