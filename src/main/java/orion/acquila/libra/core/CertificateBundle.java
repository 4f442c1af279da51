package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Map;

public class CertificateBundle implements Parcelable {

    @Json(name = "certificate")
    private Map<String, String> certificates;

    public Map<String, String> getCertificates() {
        return certificates;
    }

    public CertificateBundle(Parcel in) {
    }

    private Object handle(int i, Object... os) {
        int action = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object result;
        if (action != 1) {
            if (action != 253) {
                result = null;
                if (action != 1223) {
                    return null;
                }
                Parcel dest = (Parcel) os[0];
                int flags = (Integer) os[1];
            } else {
                result = 0;
            }
        } else {
            result = certificates;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Object dispatch(int i, Object... os) {
        return handle(i, os);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CertificateBundle> CREATOR = new CertificateBundleCreator();
}
