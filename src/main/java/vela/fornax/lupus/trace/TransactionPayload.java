package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

/** The device-info payload that the PIN side fills in (parsed and written with Gson). */
public class TransactionPayload {
    @SerializedName("security")
    private SecuritySettings security = new SecuritySettings();
    @SerializedName("application")
    private AppManifest application = new AppManifest();

    public SecuritySettings getSecurity() {
        if (security == null) {
            security = new SecuritySettings();
        }
        return security;
    }

    public AppManifest getApplication() {
        if (application == null) {
            application = new AppManifest();
        }
        return application;
    }
}
