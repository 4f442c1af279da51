package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;


import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds BER-TLV encoded data objects into a fixed-size buffer.
 * An optional header tag wraps everything appended once the builder is finished.
 */
public class DataBuilder {
	private static final int BUFFER_SIZE = 5 * 1024;
	
	private static final Charset TEXT_CHARSET;
	private static final BigDecimal HUNDRED;
	
	static {
		int key = RouteKey.value();
		TEXT_CHARSET = Charset.forName(StringCipher.decode("", (short) (key ^ 0x780f)));
		HUNDRED = new BigDecimal(100);
	}
	
	private int marker;
	private final ByteBlob header;
	private final byte[] buffer;
	private int position;
	private final int start;
	
	/**
	 * Creates a builder without a header tag.
	 */
	public DataBuilder() {
		this((ByteBlob) null);
	}
	
	public DataBuilder(ByteBlob tag) {
		this(tag, new byte[5120], 0, 5120);
	}
	
	public DataBuilder(ByteBlob header, byte[] buffer, int position, int capacity) {
		this.header = header;
		this.buffer = buffer;
		this.position = position;
		this.start = position;
	}

	/**
	 * Routes an operation id to the matching static factory.
	 */
	public static Object invokeStatic(int id, Object... args) {
		int operation = id % (RouteKey.value() ^ 0x1b01ea8);
		DataBuilder builder;
		if (operation != 25) {
			if (operation != 26) {
				return null;
			}
			builder = new DataBuilder((ByteBlob) args[0]);
		} else {
			builder = fromTag((TlvNode) args[0]);
		}
		return builder;
	}

	public static DataBuilder fromBlob(ByteBlob tag) {
		return new DataBuilder(tag);
	}

	public static DataBuilder fromTag(TlvNode tlv) {
		if (tlv.isConstructed()) {
			DataBuilder builder = DataBuilder.fromBlob(tlv.getTag());
			
			for (TlvNode child: tlv.children)
				builder.addTlv(child);
			
			return builder;
		}
		
		return new DataBuilder().addTlv(tlv);
	}

	/**
	 * Creates a builder without a header tag and appends every item of the list.
	 * 
	 * @param list Items to append
	 */
	public DataBuilder(TlvList list) {
		this((ByteBlob) null);
		
		for (TlvNode tlv: list.getNodes())
			addTlv(tlv);
	}
	
	/**
	 * Routes an operation id to the matching builder method.
	 */
	public Object invoke(int id, Object... args) {
		switch (id % (RouteKey.value() ^ 0x1b01ea8)) {
			case 1:
				return appendBuilder((DataBuilder) args[0]);
			case 2:
				return appendAmount((ByteBlob) args[0], (BigDecimal) args[1]);
			case 3:
				return addTlv((TlvNode) args[0]);
			case 4:
				return appendByte((ByteBlob) args[0], (Byte) args[1]);
			case 5:
				return appendBytes((ByteBlob) args[0], (byte[]) args[1]);
			case 6:
				return appendSlice((ByteBlob) args[0], (byte[]) args[1], (Integer) args[2], (Integer) args[3]);
			case 7:
				return appendDate((ByteBlob) args[0], (Date) args[1]);
			case 8:
				return appendEmpty((ByteBlob) args[0]);
			case 9:
				return appendString((ByteBlob) args[0], (String) args[1]);
			case 10:
				return appendPair((ByteBlob) args[0], (Integer) args[1], (Integer) args[2]);
			case 11:
				return appendDefaultText((ByteBlob) args[0], (String) args[1]);
			case 12:
				return appendText((ByteBlob) args[0], (String) args[1], (Charset) args[2]);
			case 13:
				return appendDateText((ByteBlob) args[0], (Date) args[1]);
			case 14:
				return finish();
			case 15:
				return getBytes();
			case 16:
				return toTlv();
			case 17:
				return toTlvList();
			case 23:
				return lengthBytes((Integer) args[0]);
			case 24:
				writeLengthAt((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
				return null;
			default:
				return null;
		}
	}
	
	public byte[] getBytes() {
		int size = finish();
		byte[] out = new byte[size];
		System.arraycopy(buffer, start, out, 0, size);
		
		return out;
	}
	
	/**
	 * Finishes the builder and parses the result as a single TLV.
	 * 
	 * @return TLV parsed from the buffer
	 */
	public TlvNode toTlv() {
		int size = finish();
		return new ApduRequestBuilder().parseTlv(buffer, start, size);
	}
	
	/**
	 * Finishes the builder and parses the result as a list of TLVs.
	 * 
	 * @return TLV list parsed from the buffer
	 */
	public TlvList toTlvList() {
		int size = finish();
		return new ApduRequestBuilder().parse(buffer, start, size);
	}
	
	/**
	 * Appends a TLV: constructed ones as their serialized form, primitive ones as tag and value.
	 * 
	 * @param field Source TLV
	 * @return Current builder state for chaining
	 */
	public DataBuilder addTlv(TlvNode field) {
		if (field.isConstructed()) {
			return appendBuilder(DataBuilder.fromTag(field));
		}
		return appendBytes(field.getTag(), field.getRawValue());
	}
	
	public DataBuilder appendBuilder(DataBuilder other) {
		byte[] bytes = other.getBytes();
		System.arraycopy(bytes, 0, buffer, position, bytes.length);
		position += bytes.length;
		
		return this;
	}
	
	public DataBuilder appendDate(ByteBlob tag, Date date) {
		int key = PatternKey.value();
		short offset = (short) (key ^ 0x3ba2);
		int key2 = PatternKey.value();
		short shift = (short) (key2 ^ 0x5b35);
		int[] codes = new int[6];
		CodeReader reader = new CodeReader("");
		int count = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec codec = CharCodec.of(code);
			int decoded = codec.toCode(code);
			codes[count] = codec.fromCode(offset + count + decoded - shift);
			count++;
		}
		String pattern = new String(codes, 0, count);
		return appendString(tag, new SimpleDateFormat(pattern).format(date));
	}
	
	public DataBuilder appendDateText(ByteBlob tag, Date date) {
		int key = TextKey.value();
		short offset = (short) (key ^ 0x656d);
		int[] codes = new int[6];
		CodeReader reader = new CodeReader("");
		int count = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec codec = CharCodec.of(code);
			int decoded = codec.toCode(code);
			codes[count] = codec.fromCode(offset + offset + count + decoded);
			count++;
		}
		String pattern = new String(codes, 0, count);
		return appendString(tag, new SimpleDateFormat(pattern).format(date));
	}
	
	public DataBuilder appendAmount(ByteBlob tag, BigDecimal value) {
		BigDecimal withDecimals = value.multiply(HUNDRED);
		StringBuilder amountString = new StringBuilder(12);
		amountString.append(withDecimals.longValue());
		while (amountString.length() < 12) {
			amountString.insert(0, '0');
		}
		return appendString(tag, amountString.toString());
	}
	
	public DataBuilder appendPair(ByteBlob tag, int v1, int v2) {
		int len = v2 * 2;
		StringBuilder pairString = new StringBuilder(len);
		pairString.append(v1);
		while (pairString.length() < len) {
			pairString.insert(0, '0');
		}
		return appendString(tag, pairString.toString());
	}
	
	/**
	 * Appends the tag followed by a one-byte length and the given byte.
	 */
	public DataBuilder appendByte(ByteBlob tag, byte value) {
		byte[] tagData = tag.data;
		int tagLength = tagData.length;
		System.arraycopy(tagData, 0, buffer, position, tagLength);
		position += tagLength;
		buffer[position++] = 1;
		buffer[position++] = value;
		
		return this;
	}
	
	/**
	 * Appends the tag with a zero length and no value.
	 */
	public DataBuilder appendEmpty(ByteBlob tag) {
		return appendSlice(tag, new byte[0], 0, 0);
	}
	
	public DataBuilder appendString(ByteBlob tag, String value) {
		byte[] bytes = BytesDecoder.hexToBytes(value);
		return appendSlice(tag, bytes, 0, bytes.length);
	}
	
	public DataBuilder appendDefaultText(ByteBlob tag, String value) {
		return appendText(tag, value, TEXT_CHARSET);
	}
	
	public DataBuilder appendText(ByteBlob tag, String value, Charset codec) {
		byte[] bytes = value.getBytes(codec);
		return appendSlice(tag, bytes, 0, bytes.length);
	}
	
	public DataBuilder appendBytes(ByteBlob tag, byte[] value) {
		return appendSlice(tag, value, 0, value.length);
	}
	
	public DataBuilder appendSlice(ByteBlob tag, byte[] value, int offset, int valueLength) {
		int tagBytes = tag.data.length;
		int lengthBytes = lengthBytes(valueLength);
		
		System.arraycopy(tag.data, 0, buffer, position, tagBytes);
		position += tagBytes;
		
		writeLengthAt(buffer, position, valueLength);
		position += lengthBytes;
		
		System.arraycopy(value, offset, buffer, position, valueLength);
		position += valueLength;
		
		return this;
	}
	
	/**
	 * Finalizes the object layout by moving the accumulated body behind the
	 * header tag and its length, then writing both in front of it; only the
	 * first call wraps, later calls return the same length.
	 * 
	 * @return Total output length in bytes
	 */
	public int finish() {
		if (header != null && marker == 0) {
			int th = header.data.length;
			int bodyLength = position - start;
			int bodyOffset = lengthBytes(bodyLength) + th;
			
			// Move the body behind the header tag and its length field.
			System.arraycopy(buffer, start, buffer, start + bodyOffset, bodyLength);
			
			// Copy header tag
			System.arraycopy(header.data, 0, buffer, start, header.data.length);
			
			// Write Length
			writeLengthAt(buffer, start + th, bodyLength);
			
			// Move position to the end of the wrapped object and mark it wrapped
			position += bodyOffset;
			marker = position;
		}
		
		return position - start;
	}
	
	/**
	 * Writes a BER length field: short form below 128, otherwise 0x81-0x83 followed by 1-3 bytes.
	 */
	private void writeLengthAt(byte[] target, int offset, int length) {
		if (length < 128) {
			target[offset] = (byte) length;
		} else if (length < 256) {
			target[offset] = -127;
			target[offset + 1] = (byte) length;
		} else if (length < 65536) {
			target[offset] = -126;
			target[offset + 1] = (byte) (length / 256);
			target[offset + 2] = (byte) (length % 256);
		} else {
			if (length >= 16777216) {
				StringBuilder message = new StringBuilder();
				short key = (short) (TextKey.value() ^ 0x3783);
				int[] codes = new int[8];
				CodeReader reader = new CodeReader("");
				int count = 0;
				while (reader.hasNext()) {
					int code = reader.next();
					CharCodec codec = CharCodec.of(code);
					int decoded = codec.toCode(code);
					short[] table = KeyTable.values;
					short mask = table[count % table.length];
					codes[count] = codec.fromCode(decoded - (mask ^ (key + count)));
					count++;
				}
				StringBuilder prefixed = message.append(new String(codes, 0, count)).append(length);
				int key2 = TextKey.value();
				short offsetKey = (short) (key2 ^ 0x60e2);
				int key3 = TextKey.value();
				short mixKey = (short) (key3 ^ 0x922);
				int[] suffix = new int[26];
				CodeReader suffixReader = new CodeReader("");
				int suffixCount = 0;
				while (suffixReader.hasNext()) {
					int code = suffixReader.next();
					CharCodec codec = CharCodec.of(code);
					suffix[suffixCount] = a_2.y(offsetKey & suffixCount, offsetKey | suffixCount, codec.toCode(code), mixKey, codec);
					suffixCount++;
				}
				String text = CodeText.appendTo(suffix, 0, suffixCount, prefixed);
				throw new IllegalStateException(text);
			}
			target[offset] = -125;
			target[offset + 1] = (byte) (length / 65536);
			target[offset + 2] = (byte) (length / 256);
			target[offset + 3] = (byte) (length % 256);
		}
	}
	
	/**
	 * Number of bytes the BER length field for the given length takes.
	 */
	private int lengthBytes(int length) {
		int size = 3;
		if (length < 128) {
			size = 1;
		} else if (length < 256) {
			size = 2;
		} else if (length >= 65536) {
			if (length >= 16777216) {
				StringBuilder message = new StringBuilder();
				short key = (short) (TextKey.value() ^ 0x6e39);
				short step = (short) (TextKey.value() ^ 0x44d6);
				int[] codes = new int[8];
				CodeReader reader = new CodeReader("");
				int count = 0;
				while (reader.hasNext()) {
					int code = reader.next();
					CharCodec codec = CharCodec.of(code);
					int decoded = codec.toCode(code);
					codes[count] = codec.fromCode(((count * step) ^ key) + decoded);
					count++;
				}
				StringBuilder prefixed = message.append(new String(codes, 0, count)).append(length);
				int key2 = MemberKey.value();
				String text = prefixed.append(MessageCipher.decode("", (short) (key2 ^ 0x4c94))).toString();
				throw new IllegalStateException(text);
			}
			size = 4;
		}
		return size;
	}
}
