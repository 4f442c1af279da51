/*
 * When run, sends the test UI address, port, certificate and beep sample rate from PelneLinInfo to
 * a KernelBridge; the class also supplies a string hash helper.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.PelneLinInfo;

public class TestUiConfigLoader implements Runnable {
    final KernelBridge settings;

    public TestUiConfigLoader(KernelBridge toolbarRefreshHelper) {
        this.settings = toolbarRefreshHelper;
    }

    private Object runLoad(int opcode, Object... parameters) {
        // Only a remainder of 995 triggers the transmit; any other opcode returns null.
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                KernelBridge.transmit(this.settings, PelneLinInfo.getTestUIIP(), PelneLinInfo.getTestUIPort(), PelneLinInfo.getTestUICert(), PelneLinInfo.getBeepSampleRate());
                return null;
            default:
                return null;
        }
    }

    public static int hashOf(String str) {
        // The multiplier is the decoded integer times 14, plus -11 added by the carry loop. A
        // non-numeric decoded string throws NumberFormatException.
        int intValue = Integer.parseInt(LocationTask.decodeString("", (short) (KeyPool.getKey() ^ 0xffffbb8b))) * 14;
        int carry = -11;
        while (carry != 0) {
            int tmp = intValue ^ carry;
            carry = (intValue & carry) << 1;
            intValue = tmp;
        }
        int hash = 0;
        for (int index = 0; index < str.length(); index++) {
            // A polynomial rolling hash that wraps on int overflow. For multiplier m, "ab" gives
            // 97·m + 98, and an empty string gives 0.
            hash = (hash * intValue) + str.charAt(index);
        }
        return hash;
    }

    @Override
    public void run() {
        runLoad(16946);
    }

    public Object invokeTask(int i, Object... objArr) {
        return runLoad(i, objArr);
    }
}
