/*
 * Implements Parcelable.Creator for CardDataPayload by sending every call through one switch keyed
 * on reqCode modulo a divisor derived from ConstantPool.getKey(). Depending on that remainder, a
 * call builds a payload from a Parcel, allocates a payload array, forwards to readPayload or
 * newPayloadArray, or returns null.
 */
package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelItemCreator implements Parcelable.Creator {
    public ParcelItemCreator() {}

    private Object route(int reqCode, Object... extraArgs) {
        int flowKey = ConstantPool.getKey();
        int flowKey3 = flowKey ^ 0x1b01ea8;
        // The remainder picks the case, so which case each fixed caller code reaches depends on
        // the runtime key.
        switch (reqCode % flowKey3) {
            case 1:
                Parcel parcel = (Parcel) extraArgs[0];
                return new CardDataPayload(parcel);
            case 2:
                return new CardDataPayload[((Integer) extraArgs[0]).intValue()];
            case 228:
                return readPayload((Parcel) extraArgs[0]);
            case 675:
                return newPayloadArray((Integer) extraArgs[0]);
            default:
                return null;
        }
    }

    public CardDataPayload[] newPayloadArray(int size) {
        return (CardDataPayload[]) route(42947, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return route(49308, parcel);
    }

    public CardDataPayload readPayload(Parcel parcel) {
        return (CardDataPayload) route(39265, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) route(57117, size);
    }

    public Object dispatch(int reqCode, Object... extraArgs) {
        return route(reqCode, extraArgs);
    }
}
