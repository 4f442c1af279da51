package orion.acquila.libra.core;

import android.os.BatteryManager;

/**
 * BatteryState - Batarya ve şarj durumu yardımcı sınıfı.
 *
 * BatteryManager.isCharging() değerini döndürür.
 */
public final class BatteryState {

    /**
     * Batarya şarj durumunu döner.
     *
     * @param bm BatteryManager sistem servisi
     * @return true = şarj ediliyor, false = şarj edilmiyor
     */
    public static boolean isCharging2(BatteryManager bm) {
        return (Boolean) dispatch(30677, bm);
    }

    public static Object dispatch(int trap, Object... args) {
        if (trap % (ConstantPool.seed() ^ 0x1b01ea8) == 2) return ((BatteryManager) args[0]).isCharging();
        return null;
    }
}
