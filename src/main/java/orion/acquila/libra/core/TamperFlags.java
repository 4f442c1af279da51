package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class TamperFlags {
    @Json(name = "hooking")
    private boolean hooking;
    @Json(name = "emulator")
    private boolean emulator;
    @Json(name = "debugger")
    private boolean debugger;
    @Json(name = "appTamper")
    private boolean appTamper;
    @Json(name = "root")
    private boolean root;

    private Object dispatch2(int op, Object... a) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: return appTamper;
            case 2: return debugger;
            case 3: return emulator;
            case 4: return hooking;
            case 5: return root;
            case 6: appTamper = (boolean) a[0]; return null;
            case 7: debugger = (boolean) a[0]; return null;
            case 8: emulator = (boolean) a[0]; return null;
            case 9: hooking = (boolean) a[0]; return null;
            case 10: root = (boolean) a[0]; return null;
            default: return null;
        }
    }
    public Object dispatch(int op, Object... a) { return dispatch2(op, a); }
    public boolean isRoot() { return (boolean) dispatch2(52764); }
    public void setHooking(boolean hooking) { dispatch2(30685, hooking); }
    public boolean isAppTampered() { return (boolean) dispatch2(121474); }
    public void setEmulator(boolean emulator) { dispatch2(33135, emulator); }
    public boolean isHooking() { return (boolean) dispatch2(116569); }
    public boolean isEmulator() { return (boolean) dispatch2(89576); }
    public void setDebugger(boolean debugger) { dispatch2(39272, debugger); }
    public void setRoot(boolean root) { dispatch2(101848, root); }
    public void setAppTampered(boolean appTampered) { dispatch2(1236, appTampered); }
    public boolean isDebugger() { return (boolean) dispatch2(18407); }
}
