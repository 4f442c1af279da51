/*
 * Holds six byte arrays supplied at construction and exposes them through getters. Each getter
 * passes a fixed index through dispatch to handle, where the index's remainder modulo a
 * key-derived divisor picks the field to return. The arrays are stored and returned as the same
 * references, so callers share and can alter them. The no-argument constructor leaves all six
 * fields null.
 */
package orion.acquila.libra.core;

public class KernelData {

    private byte[] keyA;
    private byte[] keyB;
    private byte[] keyC;
    private byte[] keyD;
    private byte[] keyE;
    private byte[] keyF;

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch (i % (0x01b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                return keyF;

            case 2:
                return keyE;

            case 3:
                return keyA;

            case 4:
                return keyB;

            case 5:
                return keyC;

            case 6:
                return keyD;
        }
        // A remainder outside one to six returns null instead of throwing, so a getter can return
        // null even after the full constructor.
        return null;
    }

    public KernelData() {}

    /**
     * Arguments are assigned to fields in order A to F, without copying or null checks.
     */
    public KernelData(
            byte[] keyA, byte[] keyB, byte[] keyC, byte[] keyD, byte[] keyE, byte[] keyF) {
        super();
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
        this.keyD = keyD;
        this.keyE = keyE;
        this.keyF = keyF;
    }

    public byte[] getKeyB() {
        return (byte[]) dispatch(0x1976B, new Object[0]);
    }

    public byte[] getKeyD() {
        return (byte[]) dispatch(0x11F9A, new Object[0]);
    }

    public byte[] getKeyA() {
        return (byte[]) dispatch(0x14ABA, new Object[0]);
    }

    public byte[] getKeyC() {
        return (byte[]) dispatch(0x10C6D, new Object[0]);
    }

    public byte[] getKeyE() {
        return (byte[]) dispatch(0x1AA95, new Object[0]);
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }

    public byte[] getKeyF() {
        return (byte[]) dispatch(0x19768, new Object[0]);
    }
}
