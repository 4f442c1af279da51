/*
 * computeResult gathers a set of integers, drops the banned ones, and folds the rest into an int
 * through PermissionSyncTask.reflectiveCall. Below API level 29 it first fills the set through
 * ErrorReporter.loadAddresses, once per decoded name. On every level, AddressFilter.blacklist then
 * receives the set and param2. The fold starts from key, applies base first with flag false and
 * then with true, then each set element with true, and finally sets bit 1. readFileBytes is a
 * plain wrapper over Files.readAllBytes.
 */
package orion.acquila.libra.core;

import android.os.Build;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Iterator;

public final class StorageUtil {

    public static int computeResult(int key, JsonSettingsStore store, int param2,
                                    int base, int[] bannedHashes) {
        HashSet<Integer> result = new HashSet<>();
        // On API 29 and above both loads are skipped, so the set is still empty when it reaches
        // AddressFilter.
        if (Build.VERSION.SDK_INT < 29) {
            int key1 = ConstantPool.getKey();
            int key2 = ConstantPool.getKey();
            ErrorReporter.loadAddresses(result, Bootstrap8.decodeText("", (short) (~key1 & 0x22cb | ~0x22cb & key1),
                    (short) ((~key2 | 0xffffd7d5) & (key2 | 0x282a))), param2);
            int key3 = KeyTable.getKeyInt();
            int mask = (~key3 | 0x94f7dadc) & (0x6b082523 | key3);
            int key4 = PcgRandom.getInt();
            short offsetBase = (short) ((~mask | ~key4) & (key4 | mask));
            short step = (short) (PcgRandom.getInt() ^ 0x7175);
            // Decode the second name one code point at a time
            int[] codes = new int[14];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Strategy strategy = Strategy.forCode(codePoint);
                int offset = strategy.offsetOf(codePoint);
                short[] masks = MaskTable.masks;
                short keyMask = masks[count % masks.length];
                int shift = count * step + offsetBase;
                // ~m & s | ~s & m is m XOR s, and the result is subtracted from the offset; for
                // example, offset 20, shift 3 and mask 1 give 18.
                codes[count] = strategy.fromOffset(offset - (~keyMask & shift | ~shift & keyMask));
                count++;
            }
            ErrorReporter.loadAddresses(result, new String(codes, 0, count), param2);
        }
        AddressFilter.blacklist(result, param2);
        if (bannedHashes != null) {
            Iterator<Integer> iterator = result.iterator();
            while (iterator.hasNext()) {
                Integer value = iterator.next();
                for (int banned : bannedHashes) {
                    // The Integer is unboxed and compared numerically, and removal goes through
                    // the iterator so the loop does not throw ConcurrentModificationException.
                    if (value == banned) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        int current = PermissionSyncTask.reflectiveCall(base, param2, key, store, false);
        current = PermissionSyncTask.reflectiveCall(base, param2, current, store, true);
        // Elements are folded in HashSet iteration order, which Java does not specify.
        for (Integer element : result) {
            current = PermissionSyncTask.reflectiveCall(element, param2, current, store, true);
        }
        // x + 2 - (x & 2) sets bit 1: 5 becomes 7, while 6 stays 6.
        current = current + 2 - (current & 2);
        return current;
    }

    public static byte[] readFileBytes(Path path) throws IOException {
        return Files.readAllBytes(path);
    }
}
