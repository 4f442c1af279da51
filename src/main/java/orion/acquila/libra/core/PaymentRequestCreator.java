package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class PaymentRequestCreator implements Parcelable.Creator {

    public PaymentRequestCreator() {}

    private Object dispatch(int op, Object... args) {
        switch (op % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1: Parcel source = (Parcel) args[0]; return new PaymentRequest(source);
            case 2: int size = (Integer) args[0]; return new PaymentRequest[size];
            case 228: Parcel source2 = (Parcel) args[0]; return readRecord(source2);
            case 675: int size2 = (Integer) args[0]; return createArray(size2);
            default: return null;
        }
    }

    public PaymentRequest readRecord(Parcel source) {
        return (PaymentRequest) dispatch(6136,  source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return dispatch(52989,  source);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) dispatch(111105,  size);
    }

    public PaymentRequest[] createArray(int size) {
        return (PaymentRequest[]) dispatch(29450,  size);
    }

    public Object route(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

}
