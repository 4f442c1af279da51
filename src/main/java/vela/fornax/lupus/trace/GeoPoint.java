/*
 * Latitude and longitude pair that Gson serializes under the keys fixed by SerializedName. Both
 * fields are boxed Doubles, so either one stays null when it is never set or is absent from the
 * JSON.
 */
package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeoPoint implements Serializable {

    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    public void setLatitude(Double value) {
        this.latitude = value;
    }
    public Double getLatitude() {
        return latitude;
    }
    public Double getLongitude() {
        return longitude;
    }
    public void setLongitude(Double value) {
        this.longitude = value;
    }
}
