package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The application part of the device-info payload. */
public class AppManifest {
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("permissions")
    private List<String> permissions;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
