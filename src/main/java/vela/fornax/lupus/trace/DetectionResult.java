/*
 * Bean with five yes/no findings: root, hooking, debugger, app tamper and emulator. The Gson
 * SerializedName annotations fix each JSON key, so renaming a Java field does not change the
 * serialized form. Each flag is false until its setter is called.
 */
package vela.fornax.lupus.trace;

import com.google.gson.annotations.SerializedName;

public class DetectionResult {

    @SerializedName("root")
    private boolean root;
    @SerializedName("hooking")
    private boolean hooking;
    @SerializedName("debugger")
    private boolean debugger;
    @SerializedName("appTamper")
    private boolean appTamper;
    @SerializedName("emulator")
    private boolean emulator;

    public boolean isHooking() {
        return hooking;
    }

    public void setHooking(boolean hooking) {
        this.hooking = hooking;
    }

    public boolean isEmulator() {
        return emulator;
    }

    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    public boolean isAppTamper() {
        return appTamper;
    }

    public void setAppTamper(boolean appTamper) {
        this.appTamper = appTamper;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public boolean isDebugger() {
        return debugger;
    }

    public void setDebugger(boolean debugger) {
        this.debugger = debugger;
    }
}
