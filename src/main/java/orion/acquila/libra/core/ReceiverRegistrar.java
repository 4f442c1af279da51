/*
 * Static helpers shared across the package. keyTable is a table of shorts, empty at start, that
 * other decoders index by position. registerReceiver registers a receiver on a context through a
 * reflective call whose class, parameter-type and method names are decoded from code points.
 * bytesToInt reads a four-byte little-endian int and can pass it through SessionData.scrambleKey.
 */
package orion.acquila.libra.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReceiverRegistrar {
	/**
	 * Public and mutable, so anything that assigns it changes how KeyGenSpecFactory and
	 * PinSdkCallback2 decode their names.
	 */
	public static short[] keyTable = emptyShortArray();
	
	public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
			int flags) throws Throwable {
		// Returns null, not an Intent, when the fixed selector does not reduce to case 3.
		return (Intent) invokeRegisterReceiver(24543, context, receiver, filter, flags);
	}

	// Decodes the class, parameter and method names and invokes the register method on the context
	public static Object invokeRegisterReceiver(int selector,
			Object... args) throws Throwable {
		switch (selector % (KeyProvider.getKey() ^ 0x1b01ea8)) {
		case 3: {
			Context context = ((Context) args[0]);
			BroadcastReceiver receiver = ((BroadcastReceiver) args[1]);
			IntentFilter filter = ((IntentFilter) args[2]);
			Integer boxedFlags = ((Integer) args[3]);
			// Unboxing here means a null flags argument throws NullPointerException before any
			// reflection happens.
			int flags = boxedFlags;

			short classKey = (short) (PcgRandom.getInt() ^ 0x11e2);
			int[] classCodes = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
				classCodes[classLength] = a_2.v(classKey, classKey, classLength, mapper.toValue(codePoint), mapper);
				classLength++;
			}
			Class<?> contextClass = a_2.g(classCodes, 0, classLength);

			// The receiver parameter type is loaded by name through TextDecoder with a
			// KeyProvider-derived key.
			Class<?> receiverClass = Class.forName(TextDecoder.decodeText("",
					(short) (KeyProvider.getKey() ^ 0x49b3)));

			short offsetKey = (short) (RandomSource.nextInt2() ^ 0xffffc3ce);
			short shiftKey = (short) (RandomSource.nextInt2() ^ 0xffffd154);
			int[] filterCodes = new int[28];
			CodePointReader filterReader = new CodePointReader("");
			int filterLength = 0;
			while (filterReader.hasNext()) {
				int codePoint = filterReader.next();
				GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
				filterCodes[filterLength] = mapper.fromValue(mapper.toValue(codePoint) - (offsetKey + filterLength) + shiftKey);
				filterLength++;
			}

			// getMethod matches parameter types exactly and in order, so this array and the
			// arguments below must line up with the target signature.
			Class<?>[] parameterTypes = new Class<?>[] {
					receiverClass,
					a_2.g(filterCodes, 0, filterLength), int.class };
			// flags is reboxed here because invoke takes objects.
			Object[] arguments = new Object[] { receiver, filter,
					flags };

			short methodKey = (short) (SecureRng.nextInt3() ^ 0xc5b);
			int[] methodCodes = new int[16];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
				methodCodes[methodLength] = mapper.fromValue((methodKey ^ methodLength) + mapper.toValue(codePoint));
				methodLength++;
			}

			// getMethod finds only public methods, inherited ones included, so the context's class
			// must expose this one publicly.
			Method method = contextClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
			try {
				method.setAccessible(true);

				Object result = method.invoke(context, arguments);

				// The cast throws ClassCastException if the method returns a non-Intent object; a
				// null return passes through.
				return (Intent) result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

		}
		}
		return null;
	}

	public static short[] emptyShortArray() {
		return new short[]{};
	}

	// Reads four little-endian bytes as an int
	public static int bytesToInt(byte[] bytes, boolean scramble)
			throws Exception {
		int result = 0;
		// Any length other than four throws before reading, with a message decoded from code
		// points.
		if (bytes.length != 4) {
			short key = (short) ((MaskProvider.getMask() ^ 0xebd2ceab) ^ OffsetProvider.getOffset());
			int[] codes = new int[23];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
				codes[length] = mapper.fromValue(PathIndexUtil.decodeChar(key, key, key, length, mapper.toValue(codePoint)));
				length++;
			}
			throw new Exception(new String(codes, 0, length));
		}
		// Reads from the last byte down, so bytes[0] ends up lowest: {0x01,0x02,0x03,0x04} gives
		// 0x04, then 0x0403, then 0x040302, then 0x04030201. Masking with 0xff keeps a byte such
		// as 0xFF from sign-extending to -1.
		for (int index = 3; index >= 0; index--)
			result = (result << 8)
					+ (bytes[index] & 0xff);
		// With scramble set, the assembled value goes through SessionData.scrambleKey; otherwise
		// it is returned as read.
		return scramble ? SessionData.scrambleKey(result)
				: result;
	}
}
