package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator2 implements Parcelable.Creator {

    public ParcelCreator2() {}

    private Object dispatch(int code, Object... args) {
        int m = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        Object res = null;
        switch(m) {
            case 1:
                res = new AttestationToken((Parcel) args[0]);
                break;

            case 228:
                res = this.readFromParcel((Parcel) args[0]);
                break;

            case 675:
                res = this.newTokenArray((Integer) args[0]);
                break;

            case 2:
                res = (AttestationToken[]) (new AttestationToken[((Integer) args[0]).intValue()]);
                break;
        }
        return res;
    }

    public AttestationToken[] newTokenArray(int size) {
        AttestationToken[] ret = (AttestationToken[]) this.dispatch(93254, size);
       return ret;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        Object result = this.dispatch(73848, source);
        return result;
    }

    @Override
    public Object[] newArray(int size) {
        Object[] result = (Object[]) this.dispatch(15399, size);
        return result;
    }

    public Object invoke(int code, Object... args) {
        return this.dispatch(code, args);
    }

    public AttestationToken readFromParcel(Parcel source) {
        AttestationToken result = (AttestationToken) this.dispatch(42946, source);
        return result;
    }
}
