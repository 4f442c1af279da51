package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

/** A part of {@link DeviceReport}: a name and its version. */
public class VersionInfo {
    @SerializedName("name")
    public String name;

    @SerializedName("version")
    public String version;
}
