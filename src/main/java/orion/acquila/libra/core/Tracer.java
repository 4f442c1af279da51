/*
 * Holds a nonce and a SafetyNet-support flag, which Moshi serializes under the names nonce and
 * safetynetSupported. The getters and setters read and write these fields through dispatch, where
 * a fixed index reduced modulo the runtime key selects the case.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class Tracer {

    /**
     * Nonce
     */
    @Json(name = "nonce")
    String nonce;

    /**
     * Safetynet check supported
     */
    @Json(name = "safetynetSupported")
    boolean safetynetSupported;

    public Tracer(String nonce) {
        this.nonce = nonce;
    }

    // The branch is chosen from the call index and the runtime key.
    private Object dispatch(int _i, Object... _args) {
        int _m = _i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (_m) {
            case 1:
                return nonce;
            case 3:
                this.nonce = (String) _args[0];
                return null;
            case 2:
                return safetynetSupported;
            case 4:
                this.safetynetSupported = (Boolean) _args[0];
                return null;
        }
        return null;
    }

    /**
     * Adds a positive amount to Globals.ratio and wraps the sum with a float remainder by a
     * constant. Zero, negative and NaN amounts leave the value unchanged.
     */
    public static void mixSeed(float amount) {
        if (amount > 0.0F) {
            Globals.ratio = (Globals.ratio + amount) % Float.intBitsToFloat(1115684864);
        }

    }

    public void setSafetynetSupported(boolean safetynetSupported) {

        dispatch(30679, safetynetSupported);
    }

    public boolean isSafetynetSupported() {

        // Unboxing the result throws NullPointerException if the index reaches a case that returns
        // null.
        return (Boolean) dispatch(121475);
    }

    public void setNonce(String nonce) {

        dispatch(84666, nonce);
    }

    public String getNonce() {

        return (String) dispatch(53989);
    }

    public Object execute(int _i, Object... _args) {
        return dispatch(_i, _args);
    }
}
