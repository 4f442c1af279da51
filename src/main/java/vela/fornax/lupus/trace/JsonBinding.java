/*
 * Wraps a JSONObject for a JsonStore owner and hands out JsonStore2 children keyed by the string
 * form of an Action. Its JSON fields are reached by reflection: class and field names are built
 * from keys and character cursors. The constructor stores the given JSON through such a field, and
 * childFor reads JSON back the same way. childFor first makes sure the parent JSON has an entry
 * for the action, adding an empty object when it does not. It then wraps that entry with this
 * binding as parent. Reflection failures are swallowed.
 */
package vela.fornax.lupus.trace;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBinding {
	private JSONObject json;
	final JsonStore owner;

	public JsonBinding(JsonStore owner, JSONObject json) {
		this.owner = owner;
		short randomKey = (short) (SeededRandom2.secureInt() ^ 0xFFFFE8A3);
		short seed1 = (short) (SeededRandom2.secureInt() ^ 0xFFFF94A4);
		int[] codes = new int[23];
		CharCursor cursor = new CharCursor("");
		int position = 0;
		while (cursor.hasMore()) {
			int c = cursor.nextChar();
			Codec codec = Codec.forValue(c);
			int value = codec.scramble(c);
			int key = position * seed1;
			// The bit expression is key XOR randomKey, and the decoded char is that plus the
			// scrambled value.
			codes[position] = codec.reduce(((~key | ~randomKey) & (key | randomKey)) + value);
			// Equals position + 1: for 4 it gives 5 + 0 = 5, and for 5 it gives 5 + 1 = 6.
			position = (position | 1) + (position & 1);
		}
		String className = new String(codes, 0, position);

		int mixKey = MersenneRandom.nextInt() ^ 0x2e93da8;
		int seed2 = BadPrngThreaded.nextInt();
		String fieldName = StringDecoder.decodeKeyed("", (short) ((~mixKey | ~seed2) & (seed2 | mixKey)));
		// Writes the constructor's json argument through the reflected field of this object; if
		// any lookup fails, the catch leaves the field untouched.
		try {
			Class<?> targetClass = Class.forName(className);
			Field targetField = targetClass.getDeclaredField(fieldName);
			targetField.setAccessible(true);
			targetField.set(this, json);
		} catch (Throwable t) {
		}
	}

	public JsonStore2 childFor(Action action) {
		int seed = PcgRandom.nextInt();
		int mixed = ~seed & 0x10c41f36 | 0xef3be0c9 & seed;
		int seed1 = MersenneRandom.nextInt();
		int seed2 = PcgRandom.nextInt();
		String className = NativeBridge.decodeString("", (short) (mixed & ~seed2 | ~mixed & seed2),
				(short) ((~seed1 & 0xfd16db99 | 0x2e92466 & seed1) ^ PcgRandom.nextInt()));

		int base = SeededRandom.nextSeed() ^ 0x1a8d7057;
		int seed3 = MersenneRandom.nextInt();
		short key = (short) (base & ~seed3 | ~base & seed3);
		int[] codes = new int[2];
		CharCursor cursor = new CharCursor("");
		int position = 0;
		while (cursor.hasMore()) {
			int c = cursor.nextChar();
			Codec codec = Codec.forValue(c);
			int value = codec.scramble(c);
			short tableKey = StringDecoder.keys[position % StringDecoder.keys.length];
			// Starting carry and sum both at key doubles it, so sum becomes key + key; the second
			// loop then adds position. For key 3 and position 1 the result is 7.
			int carry = key;
			int sum = carry;
			while (carry != 0) {
				int next = sum ^ carry;
				carry = (carry & sum) << 1;
				sum = next;
			}
			int carry2 = position;
			while (carry2 != 0) {
				int next = sum ^ carry2;
				carry2 = (carry2 & sum) << 1;
				sum = next;
			}
			// mix is tableKey XOR sum, and the next line's expression equals mix + value.
			int mix = (tableKey | sum) & (~tableKey | ~sum);
			codes[position] = codec.reduce((mix & value) + (value | mix));
			position++;
		}
		String fieldName = new String(codes, 0, position);

		JSONObject childJson = null;
		Object json2 = null;
		try {
			Class<?> targetClass = Class.forName(className);
			Field targetField = targetClass.getDeclaredField(fieldName);
			targetField.setAccessible(true);
			json2 = targetField.get(this);
		} catch (Throwable t) {
		}

		// An existing entry for the action is kept, and only a missing one gets a new empty
		// object, so repeated calls reuse the same child.
		if (!((JSONObject) json2).has(action.toString())) {
			JSONObject tmp = new JSONObject();

			short randomKey = (short) (MersenneRandom.nextInt() ^ 0xFFFFEC71);
			int seed4 = MersenneRandom.nextInt();
			short mulKey = (short) (~seed4 & ~0xfc3 | 0xfc3 & seed4);
			int[] classCodes = new int[23];
			CharCursor classCursor = new CharCursor("");
			int classPosition = 0;
			while (classCursor.hasMore()) {
				int c = classCursor.nextChar();
				Codec codec = Codec.forValue(c);
				int value = codec.scramble(c);
				short tableKey = StringDecoder.keys[classPosition % StringDecoder.keys.length];
				int product = classPosition * mulKey;
				// (product & randomKey) + (product | randomKey) equals product + randomKey, and
				// the next line subtracts tableKey XOR keyed from the value.
				int keyed = (product & randomKey) + (product | randomKey);
				classCodes[classPosition] = codec.reduce(value - (~tableKey & keyed | ~keyed & tableKey));
				// Adds 1 to classPosition through a carry loop.
				int carry = 1;
				while (carry != 0) {
					int next = classPosition ^ carry;
					carry = (classPosition & carry) << 1;
					classPosition = next;
				}
			}
			String tmpClassName = new String(classCodes, 0, classPosition);

			short keyL = (short) (KeyVault.getCachedInt() ^ 0x870);
			int seed5 = KeyVault.getCachedInt();
			String tmpFieldName = KeyedStringDecoder.decode("", keyL,
					(short) ((~seed5 | 0xffff9ab0) & (seed5 | 0x654f)));

			Object parent = null;
			try {
				Class<?> tmpClass = Class.forName(tmpClassName);
				Field tmpField = tmpClass.getDeclaredField(tmpFieldName);
				tmpField.setAccessible(true);
				parent = tmpField.get(this);
			} catch (Throwable t) {
			}
			// Stores the empty child under the action's name in the object read back by
			// reflection; a JSONException here is ignored.
			try {
				((JSONObject) parent).put(action.toString(), tmp);
			} catch (JSONException e) {
				// ignore
			}
		}

		int seed6 = PcgRandom.nextInt();
		String lookupClassName = StringDecoder.decodeIndexed("", (short) ((~seed6 | 0xffffa2e5) & (seed6 | 0x5d1a)));
		short offsetKey = (short) (KeyTable.getCachedSeed() ^ 0xffffd03d);
		short stepKey = (short) (KeyTable.getCachedSeed() ^ 0xffffc871);
		int[] fieldCodes = new int[2];
		CharCursor fieldCursor = new CharCursor("");
		int fieldPosition = 0;
		while (fieldCursor.hasMore()) {
			int c = fieldCursor.nextChar();
			Codec codec = Codec.forValue(c);
			int value = codec.scramble(c);
			int product = fieldPosition * stepKey;
			// Subtracts product XOR offsetKey, where product is the position times stepKey, then
			// advances fieldPosition by one in the loop below.
			fieldCodes[fieldPosition] = codec.reduce(value - (~product & offsetKey | ~offsetKey & product));
			int carry = 1;
			while (carry != 0) {
				int next = fieldPosition ^ carry;
				carry = (fieldPosition & carry) << 1;
				fieldPosition = next;
			}
		}
		String lookupFieldName = new String(fieldCodes, 0, fieldPosition);

		Object source = null;
		try {
			Class<?> lookupClass = Class.forName(lookupClassName);
			Field lookupField = lookupClass.getDeclaredField(lookupFieldName);
			lookupField.setAccessible(true);
			source = lookupField.get(this);
		} catch (Throwable t) {
		}

		// get throws when the key is absent; the catch then leaves childJson null, and the
		// JsonStore2 is built with null.
		try {
			childJson = (JSONObject) ((JSONObject) source).get(action.toString());
		} catch (JSONException e) {
		}
		return new JsonStore2(this, childJson);
	}
}
