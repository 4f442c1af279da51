/*
 * Read-buffered RandomAccessFile: reads are served from one byte array holding a window of the
 * file that starts at bufStart, while filePos tracks the logical position. fill reloads the window
 * from filePos, and seek moves both the underlying pointer and the index into the window. Both
 * read paths use these to decide whether the window still covers the requested bytes. close drops
 * the buffer, after which reads fail with an IOException.
 */
package orion.acquila.libra.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileHandle extends RandomAccessFile {

    /**
     * -1 means the window holds no data, either before the first fill or after a fill that reached
     * end of file; otherwise it is the byte count of the last fill.
     */
    private int bufLen = -1;
    private long bufStart;
    /**
     * Offset of the next byte inside buf; seek sets it to pos minus bufStart, so it can be
     * negative or past bufLen when the position lies outside the window.
     */
    private long bufIndex;
    private long filePos;
    private byte[] buf;
	
    public FileHandle(File file) throws FileNotFoundException {
        this(file, MersenneTwister.nextInt() ^ 0x395002d9);
    }

    /**
     * A bufferSize of zero or less throws IllegalArgumentException with a message built from the
     * cursor, so every constructed handle has a buffer until close.
     */
    public FileHandle(File file, int bufferSize) throws FileNotFoundException {
        super(file, decodeMode());
        if (bufferSize > 0) {
            buf = new byte[bufferSize];
        } else {
            int key = ValueCache.getCachedValue();
            int mask = (~key | 0x142d0ec7) & (0xebd2f138 | key);
            int key2 = RandomSource3.nextInt();
            int mask2 = (~key2 | 0x96f1d199) & (0x690e2e66 | key2);
            int key3 = MaskSource.nextInt();
            short shift = (short) (mask & ~key3 | ~mask & key3);
            int key4 = MaskSource.nextInt();
            short offset = (short) (mask2 & ~key4 | ~mask2 & key4);
            int[] chars = new int[16];
            StringCursor cursor = new StringCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int raw = cursor.readChar();
                Strategy strategy = Strategy.forCode(raw);
                int value = strategy.offsetOf(raw) - (shift + count) + offset;
                chars[count] = strategy.mapChar(value);
                count++;
            }
            throw new IllegalArgumentException(new String(chars, 0, count));
        }
    }

    // decodes the access mode passed to RandomAccessFile
    private static String decodeMode() {
        int key = KeyTable.getKeyInt();
        int mask = (~key | 0x2dacbdf3) & (0xd253420c | key);
        int key2 = RandomSource3.nextInt();
        short shift = (short) (mask & ~key2 | ~mask & key2);
        int[] chars = new int[1];
        StringCursor cursor = new StringCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int code = strategy.offsetOf(raw);
            chars[count] = strategy.mapChar(shift + count + code);
            count++;
        }
        return new String(chars, 0, count);
    }

    public boolean hasBuffer() {
        return buf != null;
    }

    /**
     * Returns true only for a non-null string of length zero; a null argument gives false.
     */
    public static boolean isNullOrEmpty(String text) {
        return text != null && text.isEmpty();
    }

    /**
     * Seeks first so that the underlying pointer matches filePos, then reads up to buf.length
     * bytes; the new window starts at filePos with index 0.
     */
    private void fill() throws IOException {
        this.seek(filePos);
        bufLen = super.read(buf, 0, buf.length);
        bufStart = filePos;
        bufIndex = 0;
    }
    
    @Override
    public int read() throws IOException {
        if (!hasBuffer()) {
            int key = ConstantPool.getKey();
            throw new IOException(StringDecoder2.decode("", (short) ((~key | 0xffffd5be) & (key | 0x2a41))));
        }
        // Refills when the index is outside the loaded bytes or filePos lies outside the window;
        // for example, with bufStart 0 and bufLen 8, a seek to 20 gives bufIndex 20, and the
        // refill starts at 20.
        if ((bufIndex >= 0 && bufIndex < bufLen)) {
            if (filePos < bufStart || filePos >= bufStart + bufLen) {
                fill();
            }
        } else {
            fill();
        }
        // A fill at end of file leaves bufLen at -1, so -1 is returned and the position does not
        // move.
        if (bufLen > 0) {
            int value = buf[(int) bufIndex] & 0xFF;
            filePos++;
            bufIndex++;
            return value;
        }
        return -1;
        }

    @Override
    public int read(byte[] dst) throws IOException {
        return read(dst, 0, dst.length);
    }

    @Override
    public int read(byte[] dst, int off, int read) throws IOException {
        if (!hasBuffer()) {
            int key = ValueCache.getCachedValue();
            int key2 = ValueCache.getCachedValue();
            throw new IOException(StringDecoder4.decodeString("", (short) ((~key | 0x5a91) & (key | 0xffffa56e)), (short) ((~key2 | 0x186f) & (key2 | 0xffffe790))));
        }
        if (bufLen == -1) {
            fill();
        }
		
        // Requests longer than the current window bypass the buffer and read directly at filePos,
        // which advances only on a positive count; at end of file the -1 is returned unchanged.
        if (read > bufLen) {
			//can't buffer it
            this.seek(filePos);
            read = super.read(dst, off, read);
            if (read > 0) {
                filePos += read;
            }
        } else {
			//reload if required else read from buffer
			// use long to avoid int wraparound
            if ((bufIndex < 0) || (bufIndex + read - 1 >= bufLen) || (filePos < bufStart) || (filePos + read - 1 >= bufStart + bufLen)) {
                fill();
            }
            if (bufLen > 0) {
                // Copies at most what the window holds after a refill; with a 10-byte file, a
                // buffer of 8, filePos 6 and a request of 6, the fill loads 4 bytes and 4 are
                // returned.
                read = (int) Math.min(read, bufLen - bufIndex);
                System.arraycopy(buf, (int) bufIndex, dst, off, read);
                filePos += read;
                bufIndex += read;
            } else {
                read = -1;
            }
        }
        return read;
    }

    @Override
    public long getFilePointer() {
        return filePos;
    }

    @Override
    public void seek(long pos) throws IOException {
        // Keeps filePos and bufIndex in step with the underlying pointer; bufIndex only addresses
        // real data when it lands in 0 to bufLen minus 1.
        super.seek(pos);
        filePos = pos;
        bufIndex = pos - bufStart;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Clearing buf makes hasBuffer false, so later reads throw rather than serve bytes from
        // the closed file.
        buf = null;
    }
}
