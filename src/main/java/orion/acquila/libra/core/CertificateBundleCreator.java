package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

/** CertificateBundle's Parcelable creator. */
public class CertificateBundleCreator implements Parcelable.Creator<CertificateBundle> {
    @Override
    public CertificateBundle createFromParcel(Parcel in) {
        return new CertificateBundle(in);
    }

    @Override
    public CertificateBundle[] newArray(int size) {
        return new CertificateBundle[size];
    }
}
