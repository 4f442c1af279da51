/*
 * Holds three strings that Moshi maps to the JSON names clientExchangeKey, pkFingerprint and
 * pinAppVersion, filled through the setters or through dispatch, which reduces an integer code to
 * a selector and routes it to one setter. The static readLong works separately: it gets a length
 * from LengthUtil for the byte array and, depending on the AlgorithmKind, passes that length (or
 * length plus 4) to PelneLinQueryTask2.readLongFromBytes, returns the length itself, or returns 0.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class AppKeyParams {

    @Json(name = "clientExchangeKey")
    private String clientExchangeKey;

    @Json(name = "pkFingerprint")
    private String pkFingerprint;

    @Json(name = "pinAppVersion")
    private String pinAppVersion;

    public void setPinAppVersion(String pinAppVersion) {
        this.pinAppVersion = pinAppVersion;
    }

    public void setPkFingerprint(String pkFingerprint) {
        this.pkFingerprint = pkFingerprint;
    }

    public void setClientExchangeKey(String clientExchangeKey) {
        this.clientExchangeKey = clientExchangeKey;
    }

    /**
     * The selector is code modulo (DispatchSeed.getValue() ^ 0x1b01ea8); a zero divisor throws
     * ArithmeticException, and a negative code gives a selector of zero or less, which matches no
     * setter; args[0] must be a String for selectors 1 to 3.
     */
    public Object dispatch(int code, Object... args) {
        int selector = code % (DispatchSeed.getValue() ^ 0x1b01ea8);
        if (selector == 1) {
            setClientExchangeKey((String) args[0]);
        } else if (selector == 2) {
            setPkFingerprint((String) args[0]);
        } else if (selector == 3) {
            setPinAppVersion((String) args[0]);
        }
        return null;
    }


    public static long readLong(byte[] bytes, AlgorithmKind type, boolean isLittleEndian) {
        long length = LengthUtil.computeLength(bytes, type, isLittleEndian);

        switch (type) {
            case X86_64:
            case X86:
                return PelneLinQueryTask2.readLongFromBytes(bytes, (int) length, type, isLittleEndian);

            case ARM:
                // The length is cut to its low 32 bits and sign-extended; the loop then adds 4
                // without using +, e.g. prev 6, carry 4: temp 2, carry 8, then temp 10, carry 0,
                // giving 10.
                long prev = (int) length;
                long carry = 4;

                // Ripple-carry toplama
                while (carry != 0) {
                    long temp = prev ^ carry;      // XOR
                    carry = (prev & carry) << 1;   // Carry shift
                    prev = temp;
                }

                return PelneLinQueryTask2.readLongFromBytes(bytes, (int) prev, type, isLittleEndian);

            case ARM64:
                // ARM64 reads only when the prefix matches at offset 0; otherwise a tagged array
                // yields the raw length and anything else yields 0.
                if (PrefixMatcher.matchesAt(bytes, 0)) {
                    return PelneLinQueryTask2.readLongFromBytes(bytes, (int) length, type, isLittleEndian);
                }
                if (StringDecoder3.checkTag(bytes, 0)) {
                    return length;
                }
                return 0L;

            default:
                return 0L;
        }
    }

}
