package vela.fornax.lupus.trace;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import codec.CodePointMixer;

/** Keeps one JSONObject section per key.
 * The backing object is stored and read through reflection.
 */
public class JsonCache implements Callback2
{
	/** Sections by key */
	private	JSONObject	cache;
	public	JsonCache()
	{
		JSONObject	object	= new JSONObject();
		int alpha = AlphaKey.value();
		int classMask = (~alpha | 0x69bdce6c) & (0x96423193 | alpha);
		int beta = BetaKey.value();
		int stepMask = (~beta | 0xfd16f910) & (0x2e906ef | beta);
		int gamma = GammaKey.value();
		short base = (short) ((~classMask | ~gamma) & (gamma | classMask));
		int gamma1 = GammaKey.value();
		short step = (short) (stepMask & ~gamma1 | ~stepMask & gamma1);
		// decode the owner class name
		int[] classChars = new int[23];
		CodePointIterator classIterator = new CodePointIterator("");
		int classLength = 0;
		while (classIterator.hasNext())
		{
			int codePoint = classIterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			int decoded = charCodec.decode(codePoint);
			short[] table = KeyTable.entries;
			short tableKey = table[classLength % table.length];
			int shift = (base + base + classLength * step) ^ tableKey;
			classChars[classLength] = charCodec.encode(shift + decoded);
			classLength++;
		}
		String className = new String(classChars, 0, classLength);
		// decode the field name
		short fieldKey = (short) (DeltaKey.value() ^ 0xfffffed0);
		int[] fieldChars = new int[2];
		CodePointIterator fieldIterator = new CodePointIterator("");
		int fieldLength = 0;
		while (fieldIterator.hasNext())
		{
			int codePoint = fieldIterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			int decoded = charCodec.decode(codePoint);
			fieldChars[fieldLength] = charCodec.encode(decoded - (fieldKey + fieldKey + fieldLength));
			fieldLength++;
		}
		String fieldName = new String(fieldChars, 0, fieldLength);
		try
		{
			Field fl = Class.forName(className).getDeclaredField(fieldName);
			fl.setAccessible(true);
			fl.set(this, object);
		}
		catch (Throwable ignore)
		{
		}
	}
	/** Fetch a JSONObject by Key from cache, creating an empty one if missing
	 *
	 * @param	key	Key To query
	 * @return	wrapper of JSONObject
	 */
	public ReflectiveJsonWrapper fetch(Key2	key)
	{
		int epsilon = EpsilonKey.value();
		int classMask = (~epsilon | 0x986dac55) & (0x679253aa | epsilon);
		int epsilon1 = EpsilonKey.value();
		int epsilon2 = EpsilonKey.value();
		String className = PairKeyDecoder.decode("", (short) (classMask & ~epsilon1 | ~classMask & epsilon1),
				(short) (~epsilon2 & 0xd2f | ~0xd2f & epsilon2));
		int beta = BetaKey.value();
		int fieldMask = ~beta & 0x2e93a68 | 0xfd16c597 & beta;
		int beta1 = BetaKey.value();
		String fieldName = SingleKeyDecoder.decode("", (short) ((~fieldMask | ~beta1) & (beta1 | fieldMask)));
		Object section = null;
		try
		{
			Field fl = Class.forName(className).getDeclaredField(fieldName);
			fl.setAccessible(true);
			section = fl.get(this);
		}
		catch (Throwable ignore)
		{
		}
		if(!((JSONObject) section).has(key.toString()))
		{
			JSONObject			element		= new JSONObject();
			int zeta = ZetaKey.value();
			short base = (short) (~zeta & ~0xd13 | 0xd13 & zeta);
			short offset = (short) (ZetaKey.value() ^ 0xfffff3be);
			int[] putClassChars = new int[23];
			CodePointIterator classIterator = new CodePointIterator("");
			int putClassLength = 0;
			while (classIterator.hasNext())
			{
				int codePoint = classIterator.next();
				CharCodec charCodec = CharCodec.forCodePoint(codePoint);
				int decoded = charCodec.decode(codePoint);
				putClassChars[putClassLength] = charCodec.encode(decoded - (base + putClassLength) - offset);
				putClassLength++;
			}
			String putClassName = new String(putClassChars, 0, putClassLength);
			int gamma = GammaKey.value();
			short fieldBase = (short) ((~gamma | 0x6924) & (gamma | 0xffff96db));
			short fieldOffset = (short) (GammaKey.value() ^ 0xffffea22);
			int[] putFieldChars = new int[2];
			CodePointIterator fieldIterator = new CodePointIterator("");
			int putFieldLength = 0;
			while (fieldIterator.hasNext())
			{
				int codePoint = fieldIterator.next();
				CharCodec charCodec = CharCodec.forCodePoint(codePoint);
				int decoded = charCodec.decode(codePoint);
				int shift = fieldBase + putFieldLength;
				putFieldChars[putFieldLength] = CodePointMixer.mix(shift & decoded, decoded | shift, fieldOffset, charCodec);
				putFieldLength++;
			}
			String putFieldName = new String(putFieldChars, 0, putFieldLength);
			Object target = null;
			try
			{
				Field fl = Class.forName(putClassName).getDeclaredField(putFieldName);
				fl.setAccessible(true);
				target = fl.get(this);
			}
			catch (Throwable ignore)
			{
			}
			try
			{
				((JSONObject) target).put(key.toString(), element);
			}
			catch(JSONException ignore)
			{
			}
		}
		int delta = DeltaKey.value();
		String readClassName = SingleKeyDecoder.decodeAlternate("", (short) ((~delta | 0xc40) & (delta | 0xfffff3bf)));
		int alpha = AlphaKey.value();
		short readKey = (short) (~alpha & ~0x72c7 | 0x72c7 & alpha);
		int[] readChars = new int[2];
		CodePointIterator readIterator = new CodePointIterator("");
		int readLength = 0;
		while (readIterator.hasNext())
		{
			int codePoint = readIterator.next();
			CharCodec charCodec = CharCodec.forCodePoint(codePoint);
			readChars[readLength] = charCodec.encode(charCodec.decode(codePoint) - (readKey ^ readLength));
			readLength++;
		}
		String readFieldName = new String(readChars, 0, readLength);
		Object sections = null;
		try
		{
			Field fl = Class.forName(readClassName).getDeclaredField(readFieldName);
			fl.setAccessible(true);
			sections = fl.get(this);
		}
		catch (Throwable ignore)
		{
		}
		try
		{
			JSONObject object = (JSONObject) ((JSONObject) sections).get(key.toString());
			return new ReflectiveJsonWrapper(this, object);
		}
		catch (JSONException ignore)
		{
			return null;
		}
	}

	private final java.util.Map<ThreatCategory, ReportEntry> entries = new java.util.EnumMap<>(ThreatCategory.class);

	/** The findings recorded under {@code category}, created on first use. */
	public synchronized ReportEntry entryFor(ThreatCategory category)
	{
		return entries.computeIfAbsent(category, ReportEntry::new);
	}
}
