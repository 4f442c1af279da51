/*
 * Keeps sixteen mutable 64-bit slots and a cached derived value that the static accessors compute
 * once per process. getSeed and getKeyInt share one initialized flag and one cachedValue, so
 * whichever runs first fills the cache by calling computeKey ten times, and later calls to either
 * just return it. computeKey steps a slot index around the ring and rewrites the slot it moves to
 * from the current and next slots.
 */
package orion.acquila.libra.core;

public class KeyTable {
    private static long key0  = 2522091415572077512L;
    private static long key1  = 5204109933684020720L;
    private static long key2  = 6231376746990120405L;
    private static long key3  = 6782053230424293474L;
    private static long key4  = 2845612762324101280L;
    private static long key5  = 2584304183045779264L;
    private static long key6  = 5685294891658060050L;
    private static long key7  = 436204105843711822L;
    private static long key8  = 5713860544343722073L;
    private static long key9  = 5217629806025591387L;
    private static long key10 = 6220793602398917394L;
    private static long key11 = 4737536694418618955L;
    private static long key12 = 6209628037881198124L;
    private static long key13 = 7599913389493000596L;
    private static long key14 = 4882529261265068148L;
    private static long key15 = 4838207261214869149L;

    /**
     * volatile, so the unsynchronized first check in the getters sees the write made under lock,
     * ordered after the write to cachedValue.
     */
    private static volatile boolean initialized = false;
    private static long cachedValue = 0x10;
    /**
     * Ring position used by computeKey, kept within 0..15 by the mask there.
     */
    private static int index = 0;
    private static final Object lock = new Object();

    /**
     * Double-checked: only the first caller enters the block. The loop from 0x21 up to 0x2b runs
     * computeKey ten times and keeps the last result.
     */
    public static long getSeed() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        // Llenar clave de semilla
                        long j = 0x21L;
                        while (j < 0x2bL) {
                            cachedValue = computeKey();
                            j = j + 1;
                        }
                    }
                    initialized = true;
                }
            }
        }
        return cachedValue;
    }

    /**
     * Shares its cache with getSeed and returns the low 32 bits of cachedValue; its 0x2a..0x34
     * loop also makes ten calls.
     */
    public static int getKeyInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 1L;
                    } catch (Exception e) {
                        long j = 0x2aL;
                        while (j < 0x34L) {
                            cachedValue = computeKey();
                            j = j + 1;
                        }
                    }
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }

    private static long computeKey() {
        long currentKey = getKeyPart(index);
        // Advance to the next of the 16 slots
        index = (index + 1) & 0xf;

        long nextKey = getKeyPart(index);
        // Combines next with next shifted left 31 in the (a & ~b) | (~a & b) form, that is next ^
        // (next << 31).
        long shiftedNext = (nextKey << 0x1F) & ~nextKey | ~(nextKey << 0x1F) & nextKey;

        int currentIndex = index;
        // An arithmetic shift right by 11 of shiftedNext, XORed with currentKey ^ shiftedNext.
        long mixedKey = (shiftedNext >> 0xB) ^ (~currentKey & shiftedNext | ~shiftedNext & currentKey);

        long derivedValue = currentKey >> 0x1E;
        // Writes to the slot just advanced to, so when index steps from 15 to 0, slot 0 receives
        // the mix of old slot 15 and slot 0; the (~a|~b)&(a|b) form is mixedKey ^ (currentKey >>
        // 30).
        setKeyPart(currentIndex, (~mixedKey | ~derivedValue) & (mixedKey | derivedValue));

        Object strObj = String.valueOf(currentKey);
        if (lock.getClass() == KeyTable.class) {
            return 59835399333L;
        }

        long len;
        long factor;
        try {
            // If getBytes throws for this charset name, the catch uses the new slot's value and
            // the other factor.
            len = ((String) strObj).getBytes(" ").length;
            factor = 9513571251110L;
        } catch (Exception e) {
            len = getKeyPart(index);
            factor = 1181783497276652981L;
        }
        // The product wraps silently in long arithmetic, modulo 2^64.
        return len * factor;
    }

    /**
     * Indices outside 0..15 read as 0 and setKeyPart ignores them; computeKey passes only masked
     * indices.
     */
    private static long getKeyPart(int i) {
        switch (i) {
            case 0:  return key0;
            case 1:  return key1;
            case 2:  return key2;
            case 3:  return key3;
            case 4:  return key4;
            case 5:  return key5;
            case 6:  return key6;
            case 7:  return key7;
            case 8:  return key8;
            case 9:  return key9;
            case 10: return key10;
            case 11: return key11;
            case 12: return key12;
            case 13: return key13;
            case 14: return key14;
            case 15: return key15;
            default: return 0;
        }
    }

    private static void setKeyPart(int i, long value) {
        switch (i) {
            case 0:  key0 = value; break;
            case 1:  key1 = value; break;
            case 2:  key2 = value; break;
            case 3:  key3 = value; break;
            case 4:  key4 = value; break;
            case 5:  key5 = value; break;
            case 6:  key6 = value; break;
            case 7:  key7 = value; break;
            case 8:  key8 = value; break;
            case 9:  key9 = value; break;
            case 10: key10 = value; break;
            case 11: key11 = value; break;
            case 12: key12 = value; break;
            case 13: key13 = value; break;
            case 14: key14 = value; break;
            case 15: key15 = value; break;
        }
    }

    public static short[] KEYS = new short[1];

    public static short[] entries = new short[1];

    public static short[] keys = new short[1];

    public static short[] table = new short[1];

    public static short[] values = new short[1];

    public static int getKey() {
        return 0;
    }

    public static int seed() {
        return 0;
    }

    public static int value() {
        return 0;
    }

    /**
     * Shares the one-time cache of getKeyInt.
     */
    public static int readInt() {
        return getKeyInt();
    }
}
