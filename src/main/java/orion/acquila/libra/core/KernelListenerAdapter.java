/*
 * Forwards OperationListener events to the callback reached through delegate.counter. Each event
 * method calls dispatch with its own fixed integer key and its arguments. dispatch reduces that
 * key modulo a seed-derived divisor and, by the remainder, forwards a response, a failure or a
 * progress report. decodeLength is a separate static helper that rebuilds a four-byte word from a
 * buffer and returns it sign-extended and scaled by four.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class KernelListenerAdapter implements OperationListener {

    final CallbackForwarder delegate;

    public KernelListenerAdapter(CallbackForwarder delegate) {
        this.delegate = delegate;
    }

    public Object dispatch(int saltkey, Object... inputs) {
        // The divisor is derived from AppConstants.getSeed(), so which case a key reaches depends
        // on that seed; a remainder matching none of the three labels forwards nothing and still
        // returns null.
        int actualKey = saltkey % (AppConstants.getSeed() ^ 0x1b01ea8);

        switch (actualKey) {
            case 629:
                Object data = inputs[0];
                delegate.counter.callback.onResponse(data, ResultCodes.SUCCESS);
                break;
            case 624:
                InternalErrorCodes errorCode = (InternalErrorCodes) inputs[0];
                String message = (String) inputs[1];
                delegate.counter.callback.onFailure(errorCode, message);
                break;
            case 861:
                // The inputs are unboxed from Integer in the order the caller supplied them, so a
                // null or non-Integer element throws before the callback runs.
                int progress = (Integer) inputs[0];
                int operation = (Integer) inputs[1];
                String statusMessage = (String) inputs[2];
                delegate.counter.callback.onProgress(progress, operation, statusMessage);
                break;
        }
        return null;
    }

    @Override
    public void onSuccess2(Object data) {
        dispatch(64433, data);
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String message) {
        dispatch(71790, errorCode, message);
    }

    @Override
    public void onStatus(int currentStep, int progressPercentage, String description) {
        dispatch(118653, currentStep, progressPercentage, description);
    }

    /**
     * The caller must ensure buffer holds indices pos through pos+3, otherwise the reads throw;
     * the scratch array's length and the third byte's slot both come from seed values.
     */
    public static int decodeLength(byte[] buffer, int pos, boolean bigEndian) {
        byte first = buffer[pos];
        byte second = buffer[pos + 1];
        byte third = buffer[pos + 2];
        byte fourth = buffer[pos + 3];
        int sizeSeed = RuntimeSeed.value();
        byte[] temp = new byte[~sizeSeed & 0xc51aa79f | 0x3ae55860 & sizeSeed];
        temp[0] = first;
        temp[1] = second;
        int indexSeed = SessionSeed.value();
        temp[(~indexSeed | 0x94f7aa06) & (0x6b0855f9 | indexSeed)] = third;
        // son bayttan yalnızca alt iki bit alınır
        temp[3] = (byte) (fourth & 3);
        long raw = PelneLinQueryTask2.readLongFromBytes(temp, 0, FieldWidth.WORD, bigEndian);
        // The left shift by two multiplies the extended value by four; for example, an extended
        // value of 5 gives 20.
        return SignExtend.signExtend26((int) raw) << 2;
    }
}
