package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

/** QrPaymentData's Parcelable creator. */
public class QrPaymentDataCreator implements Parcelable.Creator<QrPaymentData> {
    @Override
    public QrPaymentData createFromParcel(Parcel in) {
        return new QrPaymentData(in);
    }

    @Override
    public QrPaymentData[] newArray(int size) {
        return new QrPaymentData[size];
    }
}
