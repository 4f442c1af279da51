package orion.acquila.libra.core;

import android.os.BatteryManager;

public final class BatteryProperties {

    // Does nothing unless the selector matches the runtime dispatch key.
    public static Object dispatch(int selector, Object... args) {
        if (selector % (DispatchKey.get() ^ 0x1b01ea8) != 1) {
            return null;
        }
        return ((BatteryManager) args[0]).getLongProperty((Integer) args[1]);
    }

    public static long readLongProperty(BatteryManager manager, int id) {
        return (Long) dispatch(13498, manager, id);
    }
}
