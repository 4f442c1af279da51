/*
 * Supplies QrPaymentData objects and arrays to Android's Parcel mechanism by sending every public
 * method through dispatchConstruct with a fixed integer index. The case that runs is the remainder
 * of that index divided by a value derived from DispatchKey, so each entry point maps to its
 * construction only under the key the build expects.
 */
package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable creator for QrPaymentData; every entry point goes through one index-based dispatcher.
class CardRecordCreator implements Parcelable.Creator {
    public CardRecordCreator() {}

    private Object dispatchConstruct(int i, Object... objArr) {
        // A remainder outside the four cases returns null, and the caller then receives null
        // instead of an object or array.
        switch (i % (DispatchKey.getKey() ^ 0x1b01ea8)) {
            case 2:
                return new QrPaymentData[((Integer) objArr[0]).intValue()];
            case 228:
                return createQrPaymentData((Parcel) objArr[0]);
            case 675:
                return newQrPaymentDataArray(((Integer) objArr[0]).intValue());
            case 1:
                return new QrPaymentData((Parcel) objArr[0]);
            default:
                return null;
        }
    }

    public QrPaymentData[] newQrPaymentDataArray(int i) {
        return (QrPaymentData[]) ((QrPaymentData[]) dispatchConstruct(12272, Integer.valueOf(i)));
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return dispatchConstruct(78756, parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return (Object[]) ((Object[]) dispatchConstruct(57117, Integer.valueOf(i)));
    }

    public QrPaymentData createQrPaymentData(Parcel parcel) {
        return (QrPaymentData) ((QrPaymentData) dispatchConstruct(18406, parcel));
    }

    public Object doInvoke(int i, Object... objArr) {
        return dispatchConstruct(i, objArr);
    }
}
