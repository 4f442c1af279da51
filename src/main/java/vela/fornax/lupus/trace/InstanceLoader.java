package vela.fornax.lupus.trace;

import java.lang.reflect.Field;

public class InstanceLoader
{
	/** Reads the shared Provider from a static field found by reflection */
	public static Provider getInstance()
	{
		int alpha = AlphaKey.value();
		short key = (short) ((~alpha | 0x69bdab15) & (0x964254ea | alpha) ^ DeltaKey.value());
		int[] chars = new int[23];
		CodePointIterator iterator = new CodePointIterator("");
		int length = 0;
		while (iterator.hasNext())
		{
			int codePoint = iterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			int decoded = charCodec.decode(codePoint);
			chars[length] = charCodec.encode((key ^ length) + decoded);
			length++;
		}
		String className = new String(chars, 0, length);
		String methodName = FieldKeyDecoder.decode("", (short) (DeltaKey.value() ^ 0xffff9980));
		Object inst = null;
		try
		{
			Field fl=Class.forName(className).getDeclaredField(methodName);
			fl.setAccessible(true);
			inst=fl.get(null);
		}
		catch (Throwable ignore)
		{
		}
		return (Provider) inst;
	}
}
