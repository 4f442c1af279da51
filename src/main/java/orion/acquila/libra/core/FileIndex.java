package orion.acquila.libra.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileIndex {
    public static List listNumericFileNames() {
        List result = new ArrayList();
        int key = RandomSource3.nextInt();
        String prefix = StringDecoder2.decode("", (short) ((~key | 0xfffffd2a) & (key | 0x2d5)));
        File dir = new File(prefix);
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        } else {
            for (File f : files) {
                try {
                    Integer value = Integer.decode(f.getName());
                    result.add(value);
                } catch (Exception e) {
                }
            }

            return result;
        }
    }

    public static boolean anyValueInRange(long minInclusive, long maxInclusive) {
        long[] values = LongArrayHolder.values;
        if (values == null) return false;
        for (long value : values) {
            // Zero entries are skipped
            if (value == 0) continue;
            // Check if the value is within the range
            if (value >= minInclusive && value <= maxInclusive) {
                return true;
            }
        }
        return false;
    }
}
