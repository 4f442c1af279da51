package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class ItemCreator implements Parcelable.Creator {

    public ItemCreator() {
    }

    // Does nothing unless the selector matches one of the runtime dispatch branches.
    private Object handle(int selector, Object... args) {
        int branch = selector % (DispatchKey.get() ^ 0x1b01ea8);
        Object result;
        if (branch != 1) {
            if (branch != 2) {
                if (branch != 228) {
                    if (branch != 675) {
                        return null;
                    }
                    result = newBundleArray((Integer) args[0]);
                } else {
                    result = readBundle((Parcel) args[0]);
                }
            } else {
                result = new CertificateBundle[(Integer) args[0]];
            }
        } else {
            Parcel in = (Parcel) args[0];
            result = new CertificateBundle(in);
        }
        return result;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return handle(45627, in);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) handle(17853, size);
    }

    public CertificateBundle readBundle(Parcel in) {
        return (CertificateBundle) handle(24541, in);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }

    public CertificateBundle[] newBundleArray(int size) {
        return (CertificateBundle[]) handle(56444, size);
    }
}
