/*
 * Produces one process-wide cached number. It is computed once under a lock using double-checked
 * locking on a volatile flag, and every later call to getCachedInt, getCachedLong or nextInt
 * returns it. Sixteen long slots form a ring: computeSlot reads the slot at the cursor, advances
 * the cursor modulo 16, and overwrites the next slot with a shift-and-xor mix of the two values.
 * Both getters share one flag and one cachedValue, so whichever runs first fixes the value;
 * getCachedInt returns its low 32 bits.
 */
package vela.fornax.lupus.trace;

public class KeyVault {

    private static long slot0 = 3703560907761178052L;
    private static long slot1 = 9085209080082708175L;
    private static long slot2 = 8220182931749072280L;
    private static long slot3 = 6730532760703458114L;
    private static long slot4 = 6641688750143552206L;
    private static long slot5 = 2512513751871340204L;
    private static long slot6 = 6994004296092488224L;
    private static long slot7 = 8925877327038038483L;
    private static long slot8 = 5921414397519423848L;
    private static long slot9 = 8930034408890196190L;
    private static long slot10 = 8656897068944356290L;
    private static long slot11 = 7679727684072185994L;
    private static long slot12 = 6424507694187292098L;
    private static long slot13 = 4961917662168883615L;
    private static long slot14 = 7729733323521783668L;
    private static long slot15 = 3693145556188665503L;

    /**
     * Volatile so that the unlocked first check sees the write made inside the lock.
     */
    private static volatile boolean initialized = false;
    /**
     * Not volatile; it is written before the volatile initialized flag, so any thread that sees
     * the flag set also sees this value.
     */
    private static long cachedValue = 0x10L;
    /**
     * Ring cursor kept in 0 to 15; it changes only inside computeSlot, which runs only while lock
     * is held.
     */
    private static int index = 0;
    private static final Object lock = new Object();

    /**
     * Indexes outside 0 to 15 are ignored here, and getSlot returns 0 for them.
     */
    private static void setSlot(int i, long value) {
        switch (i) {
            case 0: slot0 = value; break;
            case 1: slot1 = value; break;
            case 2: slot2 = value; break;
            case 3: slot3 = value; break;
            case 4: slot4 = value; break;
            case 5: slot5 = value; break;
            case 6: slot6 = value; break;
            case 7: slot7 = value; break;
            case 8: slot8 = value; break;
            case 9: slot9 = value; break;
            case 10: slot10 = value; break;
            case 11: slot11 = value; break;
            case 12: slot12 = value; break;
            case 13: slot13 = value; break;
            case 14: slot14 = value; break;
            case 15: slot15 = value; break;
        }
    }

    private static long getSlot(int i) {
        switch (i) {
            case 0: return slot0;
            case 1: return slot1;
            case 2: return slot2;
            case 3: return slot3;
            case 4: return slot4;
            case 5: return slot5;
            case 6: return slot6;
            case 7: return slot7;
            case 8: return slot8;
            case 9: return slot9;
            case 10: return slot10;
            case 11: return slot11;
            case 12: return slot12;
            case 13: return slot13;
            case 14: return slot14;
            case 15: return slot15;
            default: return 0;
        }
    }

    private static long computeSlot() {
        // Read current value
        long current = getSlot(index);

        // Advance cursor
        int carry = 1;
        int newIndex = index;

        // Adds 1 to the cursor with a carry loop; the mask below then wraps 16 to 0, so cursor 15
        // moves to slot 0.
        while (carry != 0) {
            int sum = newIndex ^ carry;
            carry = (newIndex & carry) << 1;
            newIndex = sum;
        }

        // Update index
        index = newIndex & 0xF;

        // Mix value and update slot
        long mixed = getSlot(index);
        long s1 = mixed << 31;
        // mix is mixed XOR (mixed << 31); the shifts on the next lines are signed, so negative
        // values keep their sign bits.
        long mix = (~mixed | ~s1) & (mixed | s1);

        long updated = mix >> 11;
        long a = (~current & mix) | (~mix & current);
        long b = current >> 30;

        long newValue = updated ^ a ^ b;
        // Only the slot after the cursor is rewritten; the value read from the old slot is what
        // the rest of this method uses.
        setSlot(index, newValue);

        // Final result
        String text = String.valueOf(current);
        if (lock.getClass() == KeyVault.class) {
            return 59835399333L;
        }

        long length;
        long factor;
        // If encoding succeeds, the result is the byte count times one factor; if it throws, the
        // new slot value is multiplied by the other factor.
        try {
            length = text.getBytes(" ").length;
            factor = 9513571251110L;
        } catch (Exception e) {
            length = getSlot(index);
            factor = 1181783497276652981L;
        }
        // Long multiplication wraps on overflow without any error.
        return length * factor;
    }

    public static int getCachedInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        // If parsing succeeds, the cached value is 1; if it throws, the ring is
                        // stepped ten times and only the last result is kept.
                        Float.parseFloat("");
                        cachedValue = 1;
                    } catch (Exception e) {
                        for (long i = 0x2A; i < 0x34; i = i + 1L) {
                            cachedValue = computeSlot();
                        }
                    }
                    initialized = true;
                }
            }
        }
        return (int) cachedValue;
    }

    public static long getCachedLong() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        Float.parseFloat("");
                        cachedValue = 1;
                    } catch (Exception e) {
                        // Also runs ten steps, the same count as getCachedInt.
                        for (long i = 0x21L; i < 0x2B; i = i + 1L) {
                            cachedValue = computeSlot();
                        }
                    }
                    initialized = true;
                }
            }
        }
        return cachedValue;
    }

    /** The PIN side's name for {@link #getCachedInt()}. */
    public static int nextInt() {
        return getCachedInt();
    }
}
