/*
 * Builds a set of tamper signals and schedules the follow-up guard task. Every reflected class and
 * method name is rebuilt character by character from a StringCursor. For each position, the
 * Strategy chosen for the code point maps an offset mixed with a per-call key, a step and the
 * index, and a_2 or getMethod then resolves the result. Each reflective call unwraps
 * InvocationTargetException so the target's own exception reaches the caller. All steps run in
 * order on the calling thread, and only the final posted task runs later.
 */
package com.pelriren.pelnelin.results;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import orion.acquila.libra.core.Delay;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.DeviceReporter;
import orion.acquila.libra.core.ElfHeader;
import orion.acquila.libra.core.PcgRandom;
import orion.acquila.libra.core.RandomSource;
import orion.acquila.libra.core.RandomSource3;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.SecureRng;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.TamperFlags;
import orion.acquila.libra.core.ValueCache;

@SuppressWarnings("unused")
public class RootDetectionGuardTwo { 
	// Flags tampering, reports code 901 and hands the guard task to a handler with a random delay of 2000 to 4000.
	public static Object runGuardChecks(int opcode, Object... args) throws Throwable {
		// Only remainder 2 does any work; every other opcode returns null at once.
		if ((opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) == 2) {
			TamperFlags h = new TamperFlags();
			h.setHooking(true);

			Class f;
			{ int seed = SecureRng.nextInt3();
			  // Each (~s | ~C) & (s | C) pair here is s XOR C, because 0xffffe05e is ~0x1fa1 and
			  // 0xffffc417 is ~0x3be8.
			  short key = (short) ((~seed | 0xffffe05e) & (seed | 0x1fa1));
			  int seed2 = SecureRng.nextInt3();
			  short step = (short) ((~seed2 | 0xffffc417) & (seed2 | 0x3be8));
			  int[] str = new int[25];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  int b4 = PathIndexUtil.tjAtOffsetAddLast((key & j2), (key | j2), d, step, hChar);
				  str[j2] = b4;
				  // (j2 | 1) + (j2 & 1) is j2 + 1. For example, 4 gives 5 + 0 = 5, and 5 gives 5 +
				  // 1 = 6.
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  f = a_2.g(str, 0, j2);
			}

			Method m;
			{ int seed = ConstantPool.getKey();
			  short step = (short) ((~seed | 0xffffa3a5) & (seed | 0x5c5a));
			  int[] str = new int[2];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  int b4 = (step ^ j2);
				  int b6 = (b4 & d);
				  int b7 = (b4 | d);
				  // Since (x & d) + (x | d) equals x + d, b3 is (step ^ j2) + d. For example, x =
				  // 6 and d = 3 give 2 + 7 = 9.
				  int b3 = b6 + b7;
				  int b5 = hChar.mapChar(b3);
				  str[j2] = b5;
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  m = a_2.p(str, 0, j2, f, null);
			}

			DeviceReporter f2Instance;
			try {
				m.setAccessible(true);
				// A null receiver means the resolved method is static. Its result must be a
				// DeviceReporter.
				f2Instance = (DeviceReporter) m.invoke(null, null);
			} catch (InvocationTargetException wrapped) {
				throw wrapped.getCause();
			}

			Class dr;
			{ int seed = RandomSource3.nextInt();
			  short key = (short) ((~seed | 0xffffa07d) & (seed | 0x5f82));
			  int seed2 = RandomSource3.nextInt();
			  short step = (short) ((~seed2 | 0xffff9c19) & (seed2 | 0x63e6));
			  int[] str = new int[25];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  // The three carry loops add j2, d and step to key in turn, so b3 ends as key +
				  // j2 + d + step.
				  int b6 = j2;
				  int b3 = key;
				  while (b6 != 0) {
					  int b4 = b3 ^ b6;
					  int b5 = b3 & b6;
					  b6 = b5 << 1;
					  b3 = b4;
				  }
				  b6 = d;
				  while (b6 != 0) {
					  int b4 = b3 ^ b6;
					  int b5 = b3 & b6;
					  b6 = b5 << 1;
					  b3 = b4;
				  }
				  b6 = step;
				  while (b6 != 0) {
					  int b4 = b3 ^ b6;
					  int b5 = b3 & b6;
					  b6 = b5 << 1;
					  b3 = b4;
				  }
				  str[j2] = hChar.mapChar(b3);
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  dr = a_2.g(str, 0, j2);
			}

			Class g;
			{ short key = (short) (RandomSource3.nextInt() ^ 0x4165);
			  int[] str = new int[25];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  int b6 = key;
				  int b4 = key;
				  // Adding key to itself gives b4 = 2*key. The next lines form (b4 | key) + (b4 &
				  // key) + j2 = 3*key + j2, and the loop then adds d. For example, key 2, j2 1 and
				  // d 4 give 6 + 0 + 1 + 4 = 11.
				  while (b6 != 0) {
					  int b3 = b4 ^ b6;
					  int b5 = b4 & b6;
					  b6 = b5 << 1;
					  b4 = b3;
				  }
				  b6 = b4 & key;
				  b4 = b4 | key;
				  b6 = b4 + b6 + j2;
				  while (d != 0) {
					  int b3 = b6 ^ d;
					  int b5 = b6 & d;
					  d = b5 << 1;
					  b6 = b3;
				  }
				  str[j2] = hChar.mapChar(b6);
				  // This carry loop increments j2 by one.
				  int carry = 1;
				  while (carry != 0) {
					  int sum = j2 ^ carry;
					  carry = (j2 & carry) << 1;
					  j2 = sum;
				  }
			  }
			  g = a_2.g(str, 0, j2);
			}

			Method m2;
			{ int seed = RandomSource.nextInt2();
			  // Both shorts are the complement of seed XOR constant. In each, 0xffffdc75 is
			  // ~0x238a, and the mixed form is bitwise equality.
			  short key = (short) ((~seed | 0x238a) & (seed | 0xffffdc75));
			  int seed2 = RandomSource.nextInt2();
			  short step = (short) (~seed2 & ~0x32f5 | 0x32f5 & seed2);
			  int[] str = new int[2];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  // keyTable is indexed modulo its length, so it repeats for names longer than the
				  // table.
				  short keyChar = ReceiverRegistrar.keyTable[j2 % ReceiverRegistrar.keyTable.length];
				  int b4 = key;
				  b4 = b4 * 2;
				  int b5 = j2;
				  int b5b = b5 * step;
				  int b5c = b4 & b5b;
				  b4 = b4 | b5b;
				  b4 = b5c + b4;
				  // b6 is keyChar XOR (2*key + j2*step), plus the offset d.
				  int b6 = (keyChar | b4) & (~keyChar | ~b4);
				  b6 = b6 + d;
				  int b3 = hChar.mapChar(b6);
				  str[j2] = b3;
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  // getMethod finds only public methods, inherited ones included, with a single
			  // parameter of type g.
			  m2 = dr.getMethod(new String(str, 0, j2), g);
			}

			try {
				m2.setAccessible(true);
				// The TamperFlags with hooking set is handed to the reporter instance returned
				// above.
				m2.invoke(f2Instance, h);
			} catch (InvocationTargetException wrapped) {
				throw wrapped.getCause();
			}

			Delay.reportRisk(901);
			// nextInt(2001) returns 0 to 2000, so both ends of the delay range can occur.
			long timerValue = new Random().nextInt(2000 + 1) + 2000;

			Class<?> ownerClass;
			Method pM;
			int classLen;
			{ classLen = ValueCache.getCachedValue();
			  int classLen2 = ValueCache.getCachedValue();
			  // Both shorts passed to decodeString are the complement of the cached value XOR a
			  // constant. If the class is not found, forName throws ClassNotFoundException to the
			  // caller.
			  ownerClass = Class.forName(ElfHeader.decodeString("", (short) ((~classLen | 0x2d06) & (classLen | 0xffffd2f9)), (short) ((~classLen2 | 0x1ea1) & (classLen2 | 0xffffe15e))));
			  int seed = SecureRng.nextInt3();
			  short key = (short) (~seed & 0xced | ~0xced & seed);
			  int seed2 = SecureRng.nextInt3();
			  short step = (short) ((~seed2 | 0xffffa8c6) & (seed2 | 0x5739));
			  int[] str = new int[13];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  int b3 = j2 * step;
				  b3 = (key ^ b3);
				  // Each character is d minus (key XOR j2*step), where key is seed XOR 0xced.
				  str[j2] = hChar.mapChar((d - b3));
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  pM = a_2.p(str, 0, j2, ownerClass, null);
			}

			Looper looper;
			try {
				pM.setAccessible(true);
				// The result is cast to Looper, and the Handler built from it runs posted work on
				// that looper's thread.
				looper = (Looper) pM.invoke(null, null);
			} catch (InvocationTargetException wrapped) {
				throw wrapped.getCause();
			}

			Handler handlerInstance = new Handler(looper);

			Runnable runnableInstance;
			RootDetectionGuardTwo$1 handlerTask = new RootDetectionGuardTwo$1();

			Class handlerClass;
			{ int seed = SecureRng.nextInt3();
			  short key = (short) ((~seed | 0xffffbc8f) & (seed | 0x4370));
			  int[] str = new int[18];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  short keyChar = ReceiverRegistrar.keyTable[j2 % ReceiverRegistrar.keyTable.length];
				  int sum = key + key;
				  int b6 = j2;
				  while (b6 != 0) {
					  int b4 = sum ^ b6;
					  int b5 = sum & b6;
					  b6 = b5 << 1;
					  sum = b4;
				  }
				  // sum is 2*key + j2, built with a carry loop, and the character is (keyChar XOR
				  // sum) + d.
				  str[j2] = hChar.mapChar((keyChar ^ sum) + d);
				  j2++;
			  }
			  handlerClass = a_2.g(str, 0, j2);
			}

			Class[] paramsTypes;
			{ int seed = PcgRandom.getInt();
			  short key = (short) (~seed & 0x6d7c | ~0x6d7c & seed);
			  { int[] str = new int[18];
				StringCursor cursor = new StringCursor("");
				int j2 = 0;
				while (cursor.hasNext()) {
					int cp = cursor.readChar();
					Strategy hChar = Strategy.forCode(cp);
					// (~j2 | ~key) & (key | j2) is j2 XOR key, which is subtracted from the
					// offset.
					str[j2] = hChar.mapChar(hChar.offsetOf(cp) - ((~j2 | ~key) & (key | j2)));
					j2 = (j2 | 1) + (j2 & 1);
				}
				// The parameter list pairs the resolved class with primitive long, matching the
				// shape of the extras array below.
				paramsTypes = new Class[] { a_2.g(str, 0, j2), long.class };
			  }
			}

			Object[] extras;
			{ runnableInstance = handlerTask;
			  // The delay is boxed as a Long, and reflection unboxes it to the long parameter.
			  extras = new Object[]{runnableInstance, Long.valueOf(timerValue)};
			}

			Method dm;
			{ short key = (short) (SecureRng.nextInt3() ^ 0xba1);
			  short step = (short) (SecureRng.nextInt3() ^ 0x2680);
			  int[] str = new int[11];
			  StringCursor cursor = new StringCursor("");
			  int j2 = 0;
			  while (cursor.hasNext()) {
				  int cp = cursor.readChar();
				  Strategy hChar = Strategy.forCode(cp);
				  int d = hChar.offsetOf(cp);
				  int b7 = j2 * step;
				  int b7b = (key | b7);
				  int b7c = (~b7 | ~key);
				  // b7 is key XOR (j2*step), and adding d gives the mapped offset.
				  b7 = b7b & b7c;
				  b7 = b7 + d;
				  str[j2] = hChar.mapChar(b7);
				  j2 = (j2 | 1) + (j2 & 1);
			  }
			  dm = handlerClass.getMethod(new String(str, 0, j2), paramsTypes);
			}

			try {
				dm.setAccessible(true);
				// Invokes the resolved method on the Handler with the task and delay, so
				// RootDetectionGuardTwo$1 runs later on the looper's thread.
				dm.invoke(handlerInstance, extras);
			} catch (InvocationTargetException wrapped) {
				throw wrapped.getCause();
			}

		} return null;
	}

	/**
	 * Uses a fixed opcode meant to reach remainder 2. Any Throwable from the checks propagates to
	 * the caller.
	 */
	public static void Tamper_rdg2() throws Throwable {
		runGuardChecks(109205);
	}


}
