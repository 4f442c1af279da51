/*
 * Combines two SessionData.scrambleKey results into one long. The low word is placed above the
 * masked high word by a runtime shift taken from SecureRng.
 */
package orion.acquila.libra.core;

public class LongMixer {

    public static long mix(long value) {

        long lo = SessionData.scrambleKey((int) value);
        int shift = SecureRng.nextInt3() ^ 0xd2537349;
        long hi = ((long) SessionData.scrambleKey((int) (value >>> shift))) & 4294967295L;
        return (lo << shift) | hi;
    }
}
