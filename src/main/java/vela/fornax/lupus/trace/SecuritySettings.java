package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

/** The security part of the device-info payload: the modes the PIN side runs in. */
public class SecuritySettings {
    @SerializedName("strictMode")
    private boolean strictMode;
    @SerializedName("debugMode")
    private boolean debugMode;
    @SerializedName("verbose")
    private boolean verbose;
    @SerializedName("testMode")
    private boolean testMode;

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }
}
