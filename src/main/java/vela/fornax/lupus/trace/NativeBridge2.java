package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NativeBridge2 {

	public static boolean isAllZero(byte[] array) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] != 0) {
				return false;
			}
		}
		return true;
	}

	public static void xorCopy(byte[] target, int targetOffset, byte[] source, int sourceOffset, int length) {
		for (int i = 0; i < length; i++) {
			int index = targetOffset + i;
			byte b = target[index];
			byte b2 = source[sourceOffset + i];
			target[index] = (byte) (~b & b2 | ~b2 & b);
		}
	}

	public static boolean hasSignature(byte[] array, int offset) {
		return array[offset] == 4 && array[offset + 1] == -16 && array[offset + 2] == 31 && array[offset + 3] == -27;
	}

	public static int computeCode(int value, long key) throws Throwable {
		int mixed = ((~value | 0xfe1950b5) & (0x1e6af4a | value)) << 7 ^ 0x41;
		int lowByte = (int) (0xffL & key);
		int seedA = SeededRandom2.secureInt() ^ 0xa06dd0f;
		int vaultA = KeyVault.getCachedInt();
		String encoded = ReflectionLoader.decodeString("", (short) ((~seedA | ~vaultA) & (vaultA | seedA)));
		int lazySeed = LazyRandomSource.nextInt();
		int radix = ~lazySeed & 0x9998c3b5 | 0x66673c4a & lazySeed;
		int parsed = Integer.parseInt(encoded, radix);
		int base = (~lowByte | ~parsed) & (parsed | lowByte);
		int seedB = SeededRandom2.secureInt() ^ 0xf5f9679c;
		int vaultB = KeyVault.getCachedInt();
		int maskB = ~vaultB & 0x986db9ef | 0x67924610 & vaultB;
		int seedC = SeededRandom2.secureInt();
		short offsetKey = (short) ((~seedB | ~seedC) & (seedC | seedB));
		int seedD = SeededRandom2.secureInt();
		short lastKey = (short) (maskB & ~seedD | ~maskB & seedD);
		int[] digits = new int[3];
		CharCursor charCursor = new CharCursor("");
		int digitCount = 0;
		while (charCursor.hasMore()) {
			int nextChar = charCursor.nextChar();
			Codec codec = Codec.forValue(nextChar);
			digits[digitCount] = PathIndexUtil.ujAtOffsetSubLast(offsetKey & digitCount, offsetKey | digitCount, codec.scramble(nextChar), lastKey, codec);
			digitCount++;
		}
		int shiftBase = Integer.parseInt(new String(digits, 0, digitCount), radix);
		int factor = base << (shiftBase & ~0x289) + (shiftBase | 0xfffffd76);
		factor += base;
		Object[] firstArgs = new Object[1];
		int fourfold = base << 2;
		int product = ((fourfold & base) + (fourfold | base)) * factor;
		int mkSeed = SeededRandom.nextSeed();
		int seedE = SeededRandom2.secureInt() ^ 0xf5f93f97;
		Class<?> firstClass = Class.forName(ProbeHelper.decodeWithKeys("",
				(short) ((~mkSeed | 0xe572fb5c) & (0x1a8d04a3 | mkSeed) ^ SeededRandom.nextSeed()), (short) (seedE ^ SeededRandom.nextSeed())));
		Class<?>[] firstParams = {int.class};
		firstArgs[0] = (base & product) + (base | product);
		int randomSeed = RandomSource.nextInt();
		int maskC = (~randomSeed | 0x96420418) & (0x69bdfbe7 | randomSeed);
		int vaultC = KeyVault.getCachedInt();
		Method firstMethod = firstClass.getDeclaredMethod(ReflectionLoader.decodeLiteral("", (short) ((~maskC | ~vaultC) & (vaultC | maskC))), firstParams);
		Object firstResult;
		try {
			firstMethod.setAccessible(true);
			firstResult = firstMethod.invoke(null, firstArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		int first = mixed ^ ((Integer) firstResult).intValue();
		int tableSeed = KeyTable.getCachedSeed();
		// the shift amount is the low four bits of key
		int second = Integer.parseInt(decodeString("", (short) (~tableSeed & ~0x4f33 | 0x4f33 & tableSeed)), radix) + 20
				<< (byte) (int) (15L + key - (key | 0xfL));
		int combined = ~first & second | ~second & first;
		int lazySeed2 = LazyRandomSource.nextInt();
		short addKey = (short) ((~lazySeed2 | 0x403) & (lazySeed2 | 0xfffffbfc));
		short addLastKey = (short) (LazyRandomSource.nextInt() ^ 0xffff98ab);
		int[] classChars = new int[23];
		CharCursor charCursor2 = new CharCursor("");
		int classLength = 0;
		while (charCursor2.hasMore()) {
			int nextChar = charCursor2.nextChar();
			Codec codec = Codec.forValue(nextChar);
			classChars[classLength] = PathIndexUtil.ujAtOffsetAddLast(addKey & classLength, addKey | classLength, codec.scramble(nextChar), addLastKey, codec);
			classLength++;
		}
		Class<?> secondClass = androidx.compose.ui.focus.a_2.g(classChars, 0, classLength);
		Class<?>[] secondParams = {int.class};
		Object[] secondArgs = {combined};
		short nameSeed = (short) (SeededRandom2.secureInt() ^ 0xffffc2f7);
		int[] nameChars = new int[2];
		CharCursor charCursor3 = new CharCursor("");
		int nameLength = 0;
		while (charCursor3.hasMore()) {
			int nextChar = charCursor3.nextChar();
			Codec codec = Codec.forValue(nextChar);
			int scramble = codec.scramble(nextChar);
			short[] keys = StringDecoder.keys;
			short keyValue = keys[nameLength % keys.length];
			int shifted = nameSeed + nameLength;
			nameChars[nameLength] = codec.reduce(scramble - ((~keyValue | ~shifted) & (keyValue | shifted)));
			nameLength++;
		}
		Method secondMethod = secondClass.getDeclaredMethod(new String(nameChars, 0, nameLength), secondParams);
		Object secondResult;
		try {
			secondMethod.setAccessible(true);
			secondResult = secondMethod.invoke(null, secondArgs);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		return (Integer) secondResult;
	}

	public static void runInit() throws Throwable {
		short seed = (short) (SeededRandom2.secureInt() ^ 0xffffed96);
		int[] array = new int[23];
		CharCursor charCursor = new CharCursor("");
		int length = 0;
		while (charCursor.hasMore()) {
			int nextChar = charCursor.nextChar();
			Codec codec = Codec.forValue(nextChar);
			array[length] = PathIndexUtil.ujAtSubFirstPair(seed & length, seed | length, codec.scramble(nextChar), codec);
			length++;
		}
		Method method = androidx.compose.ui.focus.a_2.g(array, 0, length)
				.getDeclaredMethod(StringDecoder.decodeOffset("", (short) (KeyTable.getCachedSeed() ^ 0xffffc987)), null);
		try {
			method.setAccessible(true);
			method.invoke(null, null);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	// Shifts each code point of s back by seed ^ index
	public static String decodeString(String s, short seed) {
		int[] a = new int[s.length()];
		int index = 0;
		CharCursor charCursor = new CharCursor(s);
		while (charCursor.hasMore()) {
			int nextChar = charCursor.nextChar();
			Codec codec = Codec.forValue(nextChar);
			int scramble = codec.scramble(nextChar);
			a[index] = codec.reduce(scramble - ((seed | index) & (~seed | ~index)));
			index++;
		}
		return new String(a, 0, index);
	}

	public static void updateLength(String s) {
		if (s != null && s.length() == Metrics.count) {
			String string = LabelStore.label + Counters.chars;
			short securityKey = (short)(LazyRandomSource.nextInt() ^ 0x66675ec9 ^ RandomSource.nextInt());
			int[] array = new int[7];
			int index = 0;
			CharCursor charCursor = new CharCursor("");
			while (charCursor.hasMore()) {
				int nextChar = charCursor.nextChar();
				Codec codec = Codec.forValue(nextChar);
				int scramble = codec.scramble(nextChar);
				int doubled = securityKey + securityKey;
				array[index] = PathIndexUtil.ujAtSumFour(doubled & securityKey, doubled | securityKey, index, scramble, codec);
				index++;
			}
			string.concat(new String(array, 0, index));
			Settings4.ratio = string.length();
		}
	}
}
