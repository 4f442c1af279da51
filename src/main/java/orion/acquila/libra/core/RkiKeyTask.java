/*
 * Completes a completeRKI_V2 call on the PIN manager of a PinAppController. It passes the fields
 * of MerchantKeys and the controller's session key, with a PinSdkCallback2 that wraps this task to
 * receive the outcome. run calls dispatch with 995, and the work happens only when 995 modulo a
 * key-derived value leaves 995.
 */
package orion.acquila.libra.core;

public class RkiKeyTask implements Runnable {
    public static int slotA = 372;
    public static int slotB = 424;
    public static int slotC = 128;
    public static int slotD = 388;
    public static int slotE = 432;
    public static int slotF = 456;
    public static int slotG = 416;
    public static int slotH = 380;
    public static int slotI = 416;
    final PinAppController service;
    final MerchantKeys params;

    public RkiKeyTask(PinAppController service, MerchantKeys pinParams) {
        this.service = service;
        this.params = pinParams;
    }

    @Override
    public void run() {
        dispatch(995);
    }

    private Object dispatch(int selector, Object... objects) {
        Object result;
        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                // The ten values are passed positionally in this order, and the session key is
                // read when the task runs, not when it is created.
                PinAppController.getPinManager(this.service)
                        .completeRKI_V2(new PinSdkCallback2(this), this.params.getMpaik(), this.params.getMppkKsn(),
                        this.params.getMpaikData(), this.params.getMppk(), this.params.getMpakData(), this.params.getMpak(),
                        this.params.getMppkData(), this.params.getMppik(), this.params.getMppikData(),
                        PinAppController.getSessionKey(this.service));
                result = null;
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }

    public Object invoke(int selector, Object... objects) {
        return dispatch(selector, objects);
    }
}
