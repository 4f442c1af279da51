/*
 * Parses a record header from a ScrambledInputStream, and separately offers invokeNative.
 * invokeNative builds a class name and a method name from code points, then calls that static
 * no-argument method reflectively. The constructor reads version first, then branches on
 * isScrambled(). The scrambled layout puts the timestamp after four discarded bytes and follows it
 * with a discarded long. The plain layout puts the timestamp right after the version and follows
 * it with eight discarded bytes.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RecordHeader {
    public final int version;
    public final long timestamp;

    /**
     * The discarded reads must keep this order and these sizes; reordering them would read
     * timestamp from the wrong bytes and leave the stream at a different position.
     */
    public RecordHeader(ScrambledInputStream dis) throws IOException {
        version = dis.readInt();

        if (dis.isScrambled()) {
            dis.readByte();
            dis.readByte();
            dis.readShort();
            timestamp = dis.readLongValue();
            dis.readLong();
        } else {
            timestamp = dis.readLongValue();
            dis.readInt();
            dis.readByte();
            dis.readByte();
            dis.readShort();
        }
    }

    public static void invokeNative() throws Throwable {
        int key = PcgRandom.getInt();
        // The two constants are bitwise complements, so mask equals ~(key ^ 0x47df05ef).
        int mask = (~key | 0x47df05ef) & (0xb820fa10 | key);
        int key1 = RandomSource.nextInt2();
        // a & ~b | ~a & b is a XOR b.
        short classShift = (short) (mask & ~key1 | ~mask & key1);
        // Decode the class name one code point at a time
        int[] classCodes = new int[25];
        CodePointReader classReader = new CodePointReader("");
        int classCount = 0;
        while (true) {
            boolean hasNext = classReader.hasNext();
            int increment = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = classReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            // (s | c) & (~s | ~c) is classShift XOR classCount, and that value is subtracted from
            // each offset; for example, shift 6 at position 1 subtracts 7.
            classCodes[classCount] = strategy.fromOffset(strategy.offsetOf(codePoint)
                    - ((classShift | classCount) & (~classShift | ~classCount)));
            while (increment != 0) {
                int sum = classCount ^ increment;
                increment = (classCount & increment) << 1;
                classCount = sum;
            }
        }
        Class<?> cls = a_2.g(classCodes, 0, classCount);
        int key2 = PcgRandom.getInt();
        int mask2 = (~key2 | 0xb820bcfb) & (0x47df4304 | key2);
        int key3 = PcgRandom.getInt();
        int mask3 = (~key3 | 0xb820cdda) & (0x47df3225 | key3);
        int key4 = KeyTable.getKeyInt();
        short base = (short) (mask2 & ~key4 | ~mask2 & key4);
        int key5 = KeyTable.getKeyInt();
        short step = (short) (mask3 & ~key5 | ~mask3 & key5);
        // Decode the method name one code point at a time
        int[] methodCodes = new int[8];
        CodePointReader methodReader = new CodePointReader("");
        int methodCount = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            Strategy strategy = Strategy.forCode(codePoint);
            int offset = strategy.offsetOf(codePoint);
            // Multiplication binds tighter than ^, so shift is (methodCount·step) XOR base. The
            // next line adds it to the offset, since (a & b) + (a | b) equals a + b.
            int shift = methodCount * step ^ base;
            methodCodes[methodCount] = strategy.fromOffset((shift & offset) + (offset | shift));
            methodCount++;
        }
        Method method = a_2.p(methodCodes, 0, methodCount, cls, null);
        try {
            method.setAccessible(true);
            // With a null receiver this works only for a static method; an instance method would
            // throw NullPointerException.
            method.invoke(null, (Object[]) null);
        } catch (InvocationTargetException ex) {
            // Rethrows the invoked method's own exception rather than the reflection wrapper.
            throw ex.getCause();
        }
    }
}
