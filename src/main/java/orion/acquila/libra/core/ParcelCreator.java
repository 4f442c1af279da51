/*
 * Implements Parcelable.Creator for TransactionInfo, sending createFromParcel, newArray and the
 * typed readFromParcel and createArray through one dispatcher keyed by a fixed code modulo a
 * ConstantPool-derived divisor. Cases 1 and 2 build a TransactionInfo from the parcel or an array
 * of the requested size. Cases 228 and 675 call the typed methods, which re-enter the dispatcher
 * with their own codes.
 */
package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator implements Parcelable.Creator {

    public ParcelCreator() {
    }

    private Object dispatchParcel(int opCode, Object... args) {
        int action = opCode % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result;
        switch (action) {
            case 1:
                result = new TransactionInfo((Parcel) args[0]);
                break;
            case 2:
                // A negative size throws NegativeArraySizeException.
                result = new TransactionInfo[((Integer) args[0]).intValue()];
                break;
            case 228:
                result = readFromParcel((Parcel) args[0]);
                break;
            case 675:
                result = createArray((Integer) args[0]);
                break;
            default:
                return null;
        }
        return result;
    }

    public TransactionInfo readFromParcel(Parcel source) { return (TransactionInfo) dispatchParcel(110431, source); }

    public TransactionInfo[] createArray(int size) { return (TransactionInfo[]) dispatchParcel(24542, size); }

    @Override
    public Object createFromParcel(Parcel source) { return dispatchParcel(59124, source); }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) dispatchParcel(119694, size); }

    public Object invokeOperation(int opCode, Object... args) {
        return dispatchParcel(opCode, args);
    }

}
