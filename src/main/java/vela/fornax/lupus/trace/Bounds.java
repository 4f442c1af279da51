/*
 * Holds a group of public integer fields and a private array of sizes, all filled once while the
 * object is built. The constructor picks one of three preset groups by its argument. For that
 * group it loads a class by name, looks up a declared method whose parameters are ints with an int
 * array last, and invokes that method on the new object with the preset values. Any other argument
 * ends construction with an IllegalArgumentException. The five-parameter setter copies its
 * arguments into the fields, and the stored sizes leave the object only as copies.
 */
package vela.fornax.lupus.trace;

import androidx.compose.ui.focus.a_2;
import com.pelriren.pelnelin.GlyphMixer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class Bounds {
   
	/**
	 * Takes the second argument passed to init.
	 */
	public int start;
	/**
	 * Takes the first argument passed to init, and half is derived from it at the same moment.
	 */
	public int length;
	/**
	 * Kept as the very array reference given to init and read only through getSizes.
	 */
	private int[] sizes;
	public int step;
	public int count;
	/**
	 * Integer half of length, computed once in init, so a length of 21 gives 10; later writes to
	 * the public length field do not update it.
	 */
	public int half;

	// Resolves the private init method reflectively and invokes it with the preset values for the given kind.
	public Bounds(int n) throws Throwable {
		// Kind 1 passes 20 as the second value and a single size of 8, while the remaining values
		// come from runtime sources.
		if (n == 1) {
			int[] sizes = new int[] { 8 };
			int first = 0x10c44673 ^ PcgRandom.nextInt();
			int third = SeededRandom.nextSeed() ^ 0xe572b1de;
			int fourth = SeededRandom2.secureInt() ^ 0xa06b10b;
			int maskSeed = SeededRandom2.secureInt();
			int mask = ~maskSeed & 0xf5f92c3f | 0xa06d3c0 & maskSeed;
			int firstKey = KeyTable.getCachedSeed();
			int secondKey = KeyTable.getCachedSeed();
			Class<?> clazz = Class.forName(PortProbe.decodeWithKeys("",
					(short) ((~firstKey | 0x4d) & (firstKey | 0xffffffb2)), (short) ((~mask | ~secondKey) & (secondKey | mask))));
			Class<?>[] paramTypes = new Class<?>[5];
			paramTypes[0] = int.class;
			paramTypes[1] = int.class;
			int typeSeed = SeededRandom2.secureInt();
			paramTypes[0xa06b10b & ~typeSeed | 0xf5f94ef4 & typeSeed] = int.class;
			paramTypes[3] = int.class;
			paramTypes[4] = int[].class;
			Object[] args = new Object[SeededRandom2.secureInt() ^ 0xa06b10c];
			args[0] = first;
			args[1] = 20;
			args[2] = third;
			int argSeed = RandomSource.nextInt();
			args[0x69bddc8b & ~argSeed | 0x96422374 & argSeed] = fourth;
			args[4] = sizes;
			int nameSeed = RandomSource.nextInt();
			int nameMask = (~nameSeed | 0x69bdc76a) & (0x96423895 | nameSeed);
			int nameKey = LazyRandomSource.nextInt();
			Method method = clazz.getDeclaredMethod(NameDecoder.decode("", (short) (nameMask & ~nameKey | ~nameMask & nameKey)), paramTypes);
			try {
				method.setAccessible(true);
				// Invoking on this runs the resolved method against the object under construction,
				// so the fields are set before the constructor returns.
				method.invoke(this, args);
			} catch (InvocationTargetException iEx) {
				// Unwraps the reflective wrapper so callers receive the exception that the invoked
				// method itself threw.
				Throwable cause = iEx.getCause();
				throw cause;
			}
		} else if (n == 2) {
			// Kind 2 passes the fixed values 6, 21, 8 and 3 with sizes 9 and 12, and two of those
			// values land in slots whose index is computed at runtime.
			int[] sizes = new int[] { 9, 12 };
			int firstSeed = KeyVault.getCachedInt() ^ 0x986db515;
			int secondSeed = SeededRandom.nextSeed();
			int secondMask = (~secondSeed | 0xe572818d) & (0x1a8d7e72 | secondSeed);
			int firstKey = LazyRandomSource.nextInt();
			short base = (short) ((~firstSeed | ~firstKey) & (firstKey | firstSeed));
			int secondKey = LazyRandomSource.nextInt();
			short factor = (short) (secondMask & ~secondKey | ~secondMask & secondKey);
			// Decode the class name character by character.
			int[] codes = new int[23];
			CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasMore()) {
				int ch = cursor.nextChar();
				Codec codec = Codec.forValue(ch);
				int scrambled = codec.scramble(ch);
				short[] keys = StringDecoder.keys;
				// Keys cycle by position, so the character index modulo the key table length
				// selects the key for each character.
				short key = keys[index % keys.length];
				int mixed = index * factor + (base + base);
				codes[index] = codec.reduce((~key & mixed | ~mixed & key) + scrambled);
				index++;
			}
			// Only the first index entries hold decoded codes, so any unused tail of the array is
			// ignored.
			Class<?> clazz = a_2.g(codes, 0, index);
			int typeSeed = LazyRandomSource.nextInt();
			Class<?>[] paramTypes = new Class<?>[~typeSeed & 0x9998c3a0 | 0x66673c5f & typeSeed];
			paramTypes[0] = int.class;
			paramTypes[1] = int.class;
			paramTypes[KeyVault.getCachedInt() ^ 0x679253a4] = int.class;
			paramTypes[0x69bddc8b ^ RandomSource.nextInt()] = int.class;
			paramTypes[4] = int[].class;
			Object[] args = new Object[KeyTable.getCachedSeed() ^ 0x75109ce2];
			args[0] = 6;
			args[1] = 21;
			args[SeededRandom.nextSeed() ^ 0xe572b1db] = 8;
			int argSeed = KeyVault.getCachedInt();
			args[(~argSeed | 0x986dac5a) & (0x679253a5 | argSeed)] = 3;
			args[4] = sizes;
			int nameSeed = KeyTable.getCachedSeed();
			short nameKey = (short) ((~nameSeed | 0x8aef7032) & (0x75108fcd | nameSeed) ^ KeyVault.getCachedInt());
			// Decode the method name character by character.
			int[] nameCodes = new int[2];
			CharCursor nameCursor = new CharCursor("");
			int nameIndex = 0;
			while (nameCursor.hasMore()) {
				int ch = nameCursor.nextChar();
				Codec codec = Codec.forValue(ch);
				int scrambled = codec.scramble(ch);
				int doubled = nameKey + nameKey;
				nameCodes[nameIndex] = GlyphMixer.mix(doubled, nameKey, nameIndex, scrambled, codec);
				nameIndex++;
			}
			// The name is built only from the characters decoded up to nameIndex.
			Method method = clazz.getDeclaredMethod(new String(nameCodes, 0, nameIndex), paramTypes);
			try {
				method.setAccessible(true);
				method.invoke(this, args);
			} catch (InvocationTargetException iEx) {
				Throwable cause = iEx.getCause();
				throw cause;
			}
		} else if (n == 3) {
			// Kind 3 passes 8 first, 3 at a computed slot, and sizes 12 and 16, with the middle
			// two values taken from runtime sources.
			int[] sizes = new int[] { 12, 16 };
			int second = LazyRandomSource.nextInt() ^ 0x9998c3bc;
			int thirdSeed = LazyRandomSource.nextInt();
			int third = (~thirdSeed | 0x66673c52) & (0x9998c3ad | thirdSeed);
			int classMask = MaskSource.nextMask() ^ 0x2e91705;
			int classKey = SeededRandom2.secureInt();
			Class<?> clazz = Class.forName(ReflectionHelper2.decodeString("",
					(short) ((~classMask | ~classKey) & (classKey | classMask))));
			Class<?>[] paramTypes = new Class<?>[5];
			paramTypes[0] = int.class;
			paramTypes[1] = int.class;
			paramTypes[2] = int.class;
			paramTypes[3] = int.class;
			paramTypes[4] = int[].class;
			Object[] args = new Object[5];
			args[0] = 8;
			args[1] = second;
			args[2] = third;
			int countSeed = SeededRandom.nextSeed();
			args[(~countSeed | 0x1a8d4e25) & (0xe572b1da | countSeed)] = 3;
			int sizesSeed = PcgRandom.nextInt();
			args[~sizesSeed & 0x10c44673 | 0xef3bb98c & sizesSeed] = sizes;
			short nameKey = (short) (SeededRandom.nextSeed() ^ 0xe572805a ^ PcgRandom.nextInt());
			int nameSeed = PcgRandom.nextInt();
			Method method = clazz.getDeclaredMethod(ReflectionLoader.decodeString("", nameKey,
					(short) ((~nameSeed | 0xffff9325) & (nameSeed | 0x6cda))), paramTypes);
			try {
				method.setAccessible(true);
				method.invoke(this, args);
			} catch (InvocationTargetException iEx) {
				Throwable cause = iEx.getCause();
				throw cause;
			}
		} else {
			// Any kind other than 1, 2 or 3 fails here, before any field has been set.
			int messageSeed = SeededRandom2.secureInt() ^ 0xf5f97898;
			int maskSeed = SeededRandom2.secureInt();
			int mask = ~maskSeed & 0xf5f95035 | 0xa06afca & maskSeed;
			short messageKey = (short) (messageSeed ^ KeyTable.getCachedSeed());
			int secondKey = KeyTable.getCachedSeed();
			String message = MessageDecoder.decode("", messageKey, (short) (mask & ~secondKey | ~mask & secondKey));
			throw new IllegalArgumentException(message);
		}
	}
       
	private void init(int index, int slot, int len, int kind, int... items) {
		length = index;
		// Integer division truncates toward zero, so an index of 21 yields 10 and an index of -3
		// yields -1.
		half = index / 2;
		start = slot;
		step = len;
		count = kind;
		sizes = items;

	}

	/**
	 * Returns a fresh copy on every call, so callers cannot alter the stored sizes through the
	 * result.
	 */
	public int[] getSizes() {
		return Arrays.copyOf(sizes, sizes.length);
	}
}
