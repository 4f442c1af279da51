package vela.fornax.lupus.trace;

public class ByteReader {

	public static long readLong(byte[] buf, int offset) {
		long val = 0L;
		for (int i = 0; i < 8; i++) {
			val = (val << 8) | (buf[offset + i] & 0xFF);
		}
		return val;
	}

	public static int readInt(byte[] arr, int p, int len) {
		if (p + len > arr.length) {
			throw new IllegalArgumentException();
		}
		int val = 0;
		for (int i = 0; i < len; i++) {
			val = (val << 8) | (int) (0xFF & arr[p + i]);
		}
		return val;
	}

	public static int readIntReversed(byte[] arr, int p, int len) {
		if (p + len <= arr.length) {
			// len is bounded by a value derived from PcgRandom.nextInt()
			final int probe = PcgRandom.nextInt();
			if (len <= (~probe & 0x10c44673 | 0xef3bb98c & probe)) {
				int val = 0;
				for (int i = p + len - 1; i >= p; i--) {
					val = (val << 8) | (int) (0xFF & arr[i]);
				}
				return val;
			}
		}
		throw new IllegalArgumentException();
	}

}
