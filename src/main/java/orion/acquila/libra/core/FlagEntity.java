package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FlagEntity extends TransactionParams {
    @PrimaryKey(autoGenerate = true)
    public int rowId;


    @NonNull
    private boolean enabled;


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public int getRowId() {
        return rowId;
    }

    /**
     * Selector 1 returns rowId, 2 returns enabled, 3 sets enabled from args[0]; the reduction is
     * the same modulo used in AppKeyParams.
     */
    @Override
    public Object dispatch(int code, Object... args) {
        int selector = code % (DispatchSeed.getValue() ^ 0x1b01ea8);
        if (selector == 1) {
            return rowId;
        }
        if (selector == 2) {
            return enabled;
        }
        if (selector == 3) {
            // args[0] is unboxed from Boolean, so a null argument throws NullPointerException.
            enabled = (Boolean) args[0];
            return null;
        }
        // The parent receives the already reduced selector, not the original code.
        return super.dispatch(selector, args);
    }



    public static long readValue(long bias, byte[] value, AlgorithmKind type, boolean isLittle) {
        switch (type) {
            case X86:
                long baseValue = AppKeyParams.readLong(value, type, isLittle);
                long bitIndex = DaoQueryTask2.bitSizeOf(type);

                // X86 returns readLong + bias + the bit size from DaoQueryTask2, the last addition
                // done by the carry loop, e.g. 12 + 32: XOR 44, carry 0, result 44.
                long adjustedValue = baseValue + bias;
                // XOR trick + carry toplama
                long result = adjustedValue;
                long carry = bitIndex;

                while (carry != 0) {
                    long temp = result ^ carry;
                    carry = (result & carry) << 1;
                    result = temp;
                }


                return result;
            case X86_64:
                // A first byte of 0xe9 is re-read as X86 with the same bias; otherwise both
                // leading bytes must match seed-derived values, so arrays shorter than two bytes
                // can throw.
                if ((value[0] & 0xFF) == 0xe9) {
                    return readValue(bias, value, AlgorithmKind.X86, isLittle);
                }
                int firstKey = MarkerFor2.getValue();
                if (value[0] == ((~firstKey | 0x47df57c4) & (0xb820a83b | firstKey))) {
                    int secondKey = ByteSeed.getValue();
                    if (value[1] == (~secondKey & 0xebd28c00 | 0x142d73ff & secondKey)) {
                        return AppKeyParams.readLong(value, type, isLittle);
                    }
                }
                return 0L;

            case ARM:
                return AppKeyParams.readLong(value, type, isLittle);

            case ARM64:
                if (StringDecoder3.checkTag(value, 0)) {
                    // For tagged ARM64 input only, the bias is masked with a MaskSeed-derived
                    // constant before being added; untagged input ignores the bias.
                    long maskedFlag = bias & (MaskSeed.getLongValue() ^ 0x1161c06496f1c92cL);
                    long result2 = AppKeyParams.readLong(value, type, isLittle);
                    return maskedFlag + result2;
                }
                return AppKeyParams.readLong(value, type, isLittle);
            default:
                return 0L;
        }
    }

}
