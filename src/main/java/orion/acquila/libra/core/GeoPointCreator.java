/*
 * Parcelable creator for GeoPoint. Each of the four creator methods puts its argument into an
 * array and passes a fixed index to dispatch, which forwards it to handle. In handle, the index's
 * remainder modulo a key-derived divisor picks a branch. A branch either builds a GeoPoint from a
 * Parcel, allocates a GeoPoint array of the given length, or re-enters read or newGeoPointArray,
 * so each result depends on the remainder its index yields.
 */
package orion.acquila.libra.core;

import android.os.Parcel;
import android.os.Parcelable;

class GeoPointCreator implements Parcelable.Creator {
    public GeoPointCreator()
    {
    }

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch(i % (0x01b01ea8 ^ ConstantPool.getKey())) {
        case 1:
            Parcel parcel = (Parcel)aobj[0];
            return new GeoPoint(parcel);

        case 2:
            // The length arrives boxed as an Integer, and a negative value makes the array
            // allocation throw NegativeArraySizeException.
            int j = ((Integer)aobj[0]).intValue();
            return new GeoPoint[j];

        case 228:
            Parcel parcel1 = (Parcel)aobj[0];
            return read(parcel1);

        case 675:
            int k = ((Integer)aobj[0]).intValue();
            return newGeoPointArray(k);
        }
        // A remainder that matches no case yields null, which the public methods cast and return
        // without a check.
        return null;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return dispatch(0xf555, new Object[] {
            parcel
        });
    }

    public GeoPoint read(Parcel parcel) {
        return (GeoPoint)dispatch(0x19768, new Object[] {
            parcel
        });
    }

    @Override
    public Object[] newArray(int i) {
        return (Object[])dispatch(0x2430, new Object[] {
            Integer.valueOf(i)
        });
    }

    public GeoPoint[] newGeoPointArray(int i) {
        return (GeoPoint[])dispatch(0x2b25, new Object[] {
            Integer.valueOf(i)
        });
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }
}
