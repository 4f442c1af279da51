package orion.acquila.libra.core;

import android.app.Activity;

public class ActivityLauncher2 {

    public static void startWorker(final Activity activity) {
        dispatchAction(77304, activity);
    }

    public static void resetState() {
        dispatchAction(34358);
    }

    public static Object dispatchAction(int code, Object... args) {
        int m = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch(m) {
            case 2:
                {
                    PayloadBuilder.init();
                    return null;
                }
            case 3:
                {
                    Activity activity = (Activity) args[0];
                    new Thread(new EnvironmentCheckTask(activity)).start();
                    return null;
                }
            default : // quash warning
                break;
        }

        return null;
    }
}
