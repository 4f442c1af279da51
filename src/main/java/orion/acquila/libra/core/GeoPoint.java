/*
 * Holds an optional latitude and longitude, mapped to JSON by Moshi and passed between components
 * as a Parcelable. Getters, setters, describeContents and writeToParcel all go through handle,
 * whose branch is the code modulo a value derived from DispatchSeed, while the Parcel constructor
 * reads the fields directly.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class GeoPoint implements Parcelable {

    @Json(name = "latitude")
    private Double latitude;

    @Json(name = "longitude")
    private Double longitude;

    /**
     * Both coordinates start null, and that absence is kept through the parcel format and returned
     * as is by the getters.
     */
    public GeoPoint(){
        latitude = null;
        longitude = null;
    }

    /**
     * Creator the framework uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

    /**
     * Must read in the same order and format that writeToParcel writes: for each coordinate a
     * presence byte, then the double only when that byte is non-zero.
     */
    public GeoPoint(Parcel src) {
        if (src.readByte() == 0) {
            latitude = null;
        } else {
            latitude = src.readDouble();
        }
        if (src.readByte() == 0) {
            longitude = null;
        } else {
            longitude = src.readDouble();
        }
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8)) {
            case 1:
                return latitude;
            case 2:
                return longitude;
            case 3:
                latitude = (Double) args[0];
                return null;
            case 4:
                longitude = (Double) args[0];
                return null;
            case 253:
                return 0;
            case 1223: {
                // Example: latitude 1.5 with longitude null writes byte 1, double 1.5, then byte
                // 0, which the Parcel constructor reads back as the same pair.
                Parcel dest = (Parcel) args[0];
                if (latitude == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(latitude);
                }
                if (longitude == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(longitude);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return (Integer) handle(29701);
    }

    public void setLongitude(Double longitude) {
        handle(29452, longitude);
    }

    public Double getLatitude() {
        return (Double) handle(14725);
    }

    public Double getLongitude() {
        return (Double) handle(115340);
    }

    public void setLatitude(Double latitude) {
        handle(111660, latitude);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    @Override
    public void writeToParcel(@NonNull android.os.Parcel dest, int flags) {
        handle(73616, dest, flags);
    }
}
