/*
 * Runnable whose run calls PinAppController.initializePinManager on the stored controller, but
 * only when its selector passes a modulo check against a runtime key. It also provides a static
 * four-byte marker test.
 */
package orion.acquila.libra.core;

public class ServiceStopTask implements Runnable {
    final PinAppController service;

    public ServiceStopTask(PinAppController pinAppController) {
        this.service = pinAppController;
    }

    // Checks for a four-byte marker starting at the given offset.
    public static boolean isMarkerAt(byte[] bArr, int i) {
        // Each expected byte is a key XOR a constant, since the mask forms reduce to XOR, and the
        // last byte is fixed at -27. bArr must hold at least i + 4 bytes or indexing throws.
        if (bArr[i] == (PcgRandom.getInt() ^ 0x47df57c0)) {
            byte second = bArr[i + 1];
            int key = RandomSource.nextInt2();
            if (second == ((~key | 0xc51aa794) & (0x3ae5586b | key))) {
                byte third = bArr[i + 2];
                int poolKey = ConstantPool.getKey();
                if (third == (~poolKey & 0x1b01a7c | 0xfe4fe583 & poolKey)) {
                    if (bArr[i + 3] == -27) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private Object stopService(int i, Object... objArr) {
        // Only remainder 995 acts. run passes 16946, and any other remainder returns null without
        // doing anything.
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        PinAppController.initializePinManager(this.service);
        return null;
    }

    @Override // java.lang.Runnable
    public void run() {
        stopService(16946);
    }

    public Object dispatch(int i, Object... objArr) {
        return stopService(i, objArr);
    }
}
