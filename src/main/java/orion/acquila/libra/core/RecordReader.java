/*
 * Splits line-based text, read from a file or a string, into records handed out one at a time
 * through Enumeration as RecordScaler objects. A record starts at a record line that contains the
 * separator, where a record line is one whose text before its first '-' passes isHexRange. It then
 * gathers the following lines isHeader accepts, joined by a string built from code points. All
 * reading goes through nextLine, which first returns the single line held in pending; readRecord
 * and advance push a record line back there. hasMore falls to false at end of input or on close,
 * and the static configure is independent of reader state.
 */
package orion.acquila.libra.core;

import checks.AnalyticsUtils;

import com.pelriren.pelnelin.PathIndexUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Reads records from text lines (Enumeration-based with one line of lookahead).
 */
public class RecordReader implements Enumeration, AutoCloseable {
    /**
     * One line of lookahead: a line already read but not yet consumed, which nextLine hands out
     * before reading from reader again.
     */
    private String pending = null;
    /**
     * Turns false when a read reaches end of input or close runs; it can still be true when no
     * further usable record exists, in which case nextElement throws.
     */
    private boolean hasMore = true;
    private final String separator;
    private final BufferedReader reader;

    /**
     * Opens the file at a path built from code points; the separator argument plays no part in
     * choosing the file.
     */
    public RecordReader(String separator) throws IOException {
        int mtKey = MersenneTwister.nextInt();
        int poolKey = ConstantPool.getKey();
        // The two constants are bitwise complements, so this is poolKey XOR 0x1b04d3e.
        int mixed = ~poolKey & 0x1b04d3e | 0xfe4fb2c1 & poolKey;
        short offset = (short) ((~mtKey | 0x94f7e35d) & (0x6b081ca2 | mtKey) ^ CounterSource.get());
        int counterKey = CounterSource.get();
        // (~a | ~b) & (a | b) equals a ^ b, so shift is mixed XOR counterKey cut to 16 bits.
        short shift = (short) ((~mixed | ~counterKey) & (counterKey | mixed));

        // Sized for 16 path code points.
        int[] pathChars = new int[16];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decodedChar = codec.decode(codePoint);
            int sum = offset;
            int index = length;
            // Adds length to offset without the + operator: XOR keeps the carry-free bits and the
            // shifted AND carries them, so for offset 5 and length 3 the loop passes 6, 4, 0 and
            // ends with sum 8.
            while (index != 0) {
                int next = sum ^ index;
                index = (index & sum) << 1;
                sum = next;
            }
            // Each output code point is the input minus (offset + position) plus shift, the add
            // done by the same carry loop.
            int value = decodedChar - sum;
            int carry = shift;
            while (carry != 0) {
                int next = value ^ carry;
                carry = (value & carry) << 1;
                value = next;
            }
            pathChars[length] = codec.encode(value);
            // (n | 1) + (n & 1) equals n + 1: for 4 it is 5 + 0, for 5 it is 5 + 1.
            length = (length | 1) + (length & 1);
        }

        String decoded = new String(pathChars, 0, length);

        File file = new File(decoded);
        // A missing or unreadable file fails construction with an IOException that carries no
        // message, before any reader is opened.
        if (!file.exists() || !file.canRead()) {
            throw new IOException();
        }
        this.separator = separator;
        // The reader belongs to this instance and is released by close.
        FileReader fileReader = new FileReader(file);
        this.reader = new BufferedReader(fileReader);
    }

    /**
     * Reads records from in-memory text instead of a file, so no IOException can arise here.
     */
    public RecordReader(String text, String sep) {
        this.separator = sep;
        this.reader = new BufferedReader(new StringReader(text));
    }

    /**
     * Accepts lines of at least 4 characters whose first character is an uppercase ASCII letter
     * and whose start matches the prefix built below, as judged by AnalyticsUtils.matchesPrefix
     * over the first count entries.
     */
    private boolean isHeader(String line) {
        int length = line.length();
        boolean result = false;
        if (length < 4) return false;
        char first = line.charAt(0);
        if (first >= 'A' && first <= 'Z') {
            int key = PcgRandom.getInt();
            short mask = (short) ((~key | 0xffff8436) & (key | 0x7bc9));
            int[] prefixChars = new int[1];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // (mask | i) & (~mask | ~i) is mask XOR i, so each prefix character is the input
                // code point plus (mask ^ index).
                prefixChars[count] = codec.encode(((mask | count) & (~mask | ~count)) + codec.decode(codePoint));
                int carry = 1;
                while (carry != 0) {
                    int sum = count ^ carry;
                    carry = (count & carry) << 1;
                    count = sum;
                }
            }
            if (AnalyticsUtils.matchesPrefix(0, count, line, prefixChars)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Skips lines until the next record line, which it leaves in pending for nextLine to return;
     * at end of input it clears hasMore instead.
     */
    private void advance() throws IOException {
        String line;
        while ((line = nextLine()) != null) {
            if (isRecordLine(line)) {
                pending = line;
                return;
            }
        }
        hasMore = false;
    }

    /**
     * Returns true when every character in [from, to) lies in one of three ranges: from '0' to a
     * computed bound, from a second computed bound to 'f', or from 'A' to a third computed bound;
     * an empty range returns true.
     */
    private boolean isHexRange(String line, int from, int to) {
        for (int i = from; i < to; i = (i | 1) + (i & 1)) {
            char c = line.charAt(i);
            if (c >= '0') {
                int key = MaskSource.get();
                if (c <= (~key & 0xc51aa7a2 | 0x3ae5585d & key)) {
                    continue;
                }
            }
            int key = MaskSource.get();
            if (c < (~key & 0xc51aa7fa | 0x3ae55805 & key) || c > 'f') {
                if (c >= 'A') {
                    int upperKey = SeedProvider.get();
                    if (c <= ((~upperKey | 0x2dac8cd0) & (0xd253732f | upperKey))) {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one record: the first record line that contains the separator, then a joiner, then
     * each following line isHeader accepts, each followed by another joiner, while lines that are
     * neither are dropped. For record line R and header lines H1, H2 before the next record line,
     * the result is R + J + H1 + J + H2 + J. Returns null when no record line with the separator
     * remains.
     */
    private String readRecord() throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;

        while ((line = nextLine()) != null) {
            if (!isRecordLine(line)) continue;
            if (line.contains(separator)) break;
            // A record line without the separator is discarded; advance moves on to the next
            // record line and parks it in pending, so the loop's next read examines it.
            advance();
        }

        // Input ran out before any record line with the separator was found.
        if (line == null) {
            hasMore = false;
            return null;
        }

        sb.append(line);

        short offset = (short) (CounterSource.get() ^ 0x3f4c);
        int key = CounterSource.get();
        short shift = (short) ((~key | 0xffffb6a0) & (key | 0x495f));
        int[] joinChars = new int[1];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int decodedChar = codec.decode(codePoint);
            int sum = offset;
            int index = count;
            while (index != 0) {
                int next = sum ^ index;
                index = (index & sum) << 1;
                sum = next;
            }
            // Each joiner character comes from PathIndexUtil.shiftChar, given the AND and the OR
            // of the code point with offset + position.
            joinChars[count] = PathIndexUtil.shiftChar(sum & decodedChar, decodedChar | sum, shift, codec);
            int carry = 1;
            while (carry != 0) {
                int next = count ^ carry;
                carry = (count & carry) << 1;
                count = next;
            }
        }

        String joiner = new String(joinChars, 0, count);

        while (true) {
            sb.append(joiner);

            while ((line = nextLine()) != null) {
                if (isRecordLine(line)) {
                    // A record line ends this record and is pushed back so the next call starts
                    // from it.
                    pending = line;
                    return sb.toString();
                }
                if (isHeader(line)) {
                    sb.append(line);
                    break;
                }
            }

            // End of input also ends the record, so the last record closes with a trailing joiner
            // and no following record line.
            if (line == null) {
                hasMore = false;
                return sb.toString();
            }
        }
    }

    /**
     * Every line read in this class passes through here, so a line stored in pending is returned
     * exactly once before reading resumes.
     */
    private String nextLine() throws IOException {
        if (pending != null) {
            String temp = pending;
            pending = null;
            return temp;
        }
        return reader.readLine();
    }

    /**
     * Acts only when checkConfig is non-null and its length equals Dispatcher2.counter; otherwise
     * it changes nothing.
     */
    public static void configure(String checkConfig) {
        if (checkConfig != null
                && checkConfig.length() == Dispatcher2.counter) {

            String buff = ScaleSettings.label + Bootstrap.text;
            int key = NonceProvider.get();
            short dive = (short) ((~key | 0x3264) & (key | 0xffffcd9b));
            int[] suffixChars = new int[7];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decodedChar = codec.decode(codePoint);
                // Each suffix character is the input code point plus 3 * dive + position, the add
                // done by the carry loop below.
                int sum = dive + dive + dive + count;
                while (decodedChar != 0) {
                    int next = sum ^ decodedChar;
                    decodedChar = (decodedChar & sum) << 1;
                    sum = next;
                }
                suffixChars[count] = codec.encode(sum);
                count = (count | 1) + (count & 1);
            }
            buff.concat(new String(suffixChars, 0, count));
            Globals.ratio = buff.length();
        }
    }

    /**
     * A record line has its first '-' after position 0 and before position 25, not as the last
     * character, and everything before it passes isHexRange. For "3f-x" the dash is at 2, so "3f"
     * is checked, while "-x" and "3f-" are rejected before any character check.
     */
    private boolean isRecordLine(String line) {
        int cutline = line.indexOf('-');
        return cutline > 0
                && cutline < 25
                && cutline < line.length() - 1
                && isHexRange(line, 0, cutline);
    }

    @Override
    public void close() throws IOException {
        // Clearing hasMore first makes hasMoreElements report false even if closing the reader
        // throws.
        hasMore = false;
        BufferedReader current = reader;
        if (current != null) {
            current.close();
        }
    }

    @Override
    public boolean hasMoreElements() {
        return hasMore;
    }

    /**
     * Narrows the raw Enumeration return type to RecordScaler.
     */
    @Override
    public RecordScaler nextElement() {
        if (!hasMoreElements()) throw new NoSuchElementException();
        String data = "";
        try {
            data = readRecord();
            // hasMore can still be true when no record with the separator remains, so a null
            // record becomes NoSuchElementException here.
            if (data == null) throw new NoSuchElementException();
        } catch (IOException e) {
            // I/O failures surface as NoSuchElementException carrying only the message, since
            // Enumeration methods cannot throw checked exceptions.
            throw new NoSuchElementException(e.getMessage());
        }
        RecordScaler record = new RecordScaler(data);
        return record;
    }
}
