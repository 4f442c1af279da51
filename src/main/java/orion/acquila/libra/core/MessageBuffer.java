/*
 * Holds a payload, a header, an offset and a length, and routes every getter and setter through
 * one dispatcher that picks a case from a fixed code modulo a ConstantPool-derived divisor. Cases
 * 1 to 4 read the header, offset, payload and length. Cases 5 to 8 write them from args[0], and
 * any other remainder returns null.
 */
package orion.acquila.libra.core;

public class MessageBuffer {
    private byte[] payload;
    private byte[] header;
    private int length;
    private int offset;

    private Object dispatchState(int opCode, Object... args) {
        int action = opCode % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (action) {
            case 1:
                result = header;
                break;
            case 2:
                result = offset;
                break;
            case 3:
                result = payload;
                break;
            case 4:
                result = length;
                break;
            case 5:
                header = (byte[]) args[0];
                break;
            case 6:
                this.offset = (Integer) args[0];
                break;
            case 7:
                this.payload = (byte[]) args[0];
                break;
            case 8:
                this.length = (Integer) args[0];
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * If the dispatcher returns null, unboxing to int throws NullPointerException; the byte[]
     * getters would instead return null.
     */
    public int getOffset() { return (Integer) dispatchState(22090); }

    public int getLength() { return (Integer) dispatchState(25769); }

    public void setOffset(int offset) { dispatchState(77309, offset); }

    /**
     * The array is wrapped in an Object[] so it arrives as args[0].
     */
    public void setPayload(byte[] payload) { dispatchState(28228, new Object[]{payload}); }

    public byte[] getPayload() { return (byte[]) dispatchState(14725); }

    public void setHeader(byte[] header) { dispatchState(74852, new Object[]{header}); }

    public Object invokeOperation(int opCode, Object... args) {
        return dispatchState(opCode, args);
    }

    public byte[] getHeader() {
        return (byte[]) dispatchState(115341);
    }

    public void setLength(int length) { dispatchState(33135, length); }
}
