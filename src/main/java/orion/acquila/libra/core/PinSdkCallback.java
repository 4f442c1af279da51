/*
 * Receives results from the PIN SDK and forwards them to the callback reached through owner.owner.
 * onError and onSuccess both pass a selector number plus their arguments into one handler, and the
 * remainder of that selector picks the branch. Each branch logs first, then reports a failure code
 * or completion if a callback is set.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelnelin.pin.sdk.IPinSdkReceiver;

import java.util.Map;

class PinSdkCallback implements IPinSdkReceiver {
    /**
     * Every report reads owner.owner.callback at call time, so a null callback there skips
     * reporting but not logging.
     */
    final KeyVersionTask owner;

    public PinSdkCallback(KeyVersionTask keyVersionTask) {
        this.owner = keyVersionTask;
    }

    private Object handleCallback(int i, Object... objArr) {
        // The selector is taken modulo the ConstantPool key XOR 0x1b01ea8. A remainder of 1 runs
        // the error branch and 2 runs the success branch; any other remainder returns null with no
        // side effects. Arguments are cast to suit the branch, so a selector paired with the wrong
        // argument types throws ClassCastException.
        int key = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (key != 1) {
            if (key != 2) {
                return null;
            }
            Map map = (Map) objArr[0];
            int nameKey = KeyProvider.getValue();
            // The status text comes from one map entry under a decoded key, and it feeds both the
            // log and the check below. The form (~k & c | ~c & k) equals k XOR c; for k = 0 it is
            // 0xdcc.
            String status = BytesDecoder.bytesToString((byte[]) map.get(KeyNameDecoder.decode("", (short) (~nameKey & 0xdcc | ~0xdcc & nameKey))));
            StringBuilder builder = new StringBuilder();
            int baseKey = SecureRng.nextInt3();
            short base = (short) (~baseKey & 0x6456 | ~0x6456 & baseKey);
            int stepKey = SecureRng.nextInt3();
            short step = (short) (~stepKey & 0x40d0 | ~0x40d0 & stepKey);
            int[] chars = new int[22];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                // Each character adds base, step and its own index to the input value, so equal
                // inputs map differently per position.
                chars[length] = decoder.mapChar(base + length + decoder.toValue(code) + step);
                length++;
            }
            PelneLinLogger.d(builder.append(new String(chars, 0, length)).append(status).toString());
            if (this.owner.owner.callback != null) {
                short expectedKey = (short) (ValueCache.getCachedValue() ^ 0xffffa8ff);
                int[] expected = new int[24];
                CharCursor2 expectedCursor = new CharCursor2("");
                int expectedLength = 0;
                while (expectedCursor.hasNext()) {
                    int code = expectedCursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    int value = decoder.toValue(code);
                    int shift = expectedKey + expectedKey + expectedKey;
                    expected[expectedLength] = PathIndexUtil.shiftChar(shift & expectedLength, shift | expectedLength, value, decoder);
                    expectedLength++;
                }
                // When this check over the status and the expected text is true, E123 is reported
                // with an empty message. Otherwise the callback gets onResponse with a null
                // payload and COMPLETED.
                if (a_2.t(0, expectedLength, status, expected)) {
                    this.owner.owner.callback.onFailure(InternalErrorCodes.E123, "");
                } else {
                    this.owner.owner.callback.onResponse(null, ResultCodes.COMPLETED);
                }
            }
        } else {
            int intValue = ((Integer) objArr[0]).intValue();
            String str3 = (String) objArr[1];
            String simpleName = getClass().getSimpleName();
            StringBuilder builder = new StringBuilder();
            short base = (short) (KeyTable.getKeyInt() ^ 0x392d);
            int[] chars = new int[28];
            CharCursor2 cursor = new CharCursor2("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int value = decoder.toValue(code);
                chars[length] = decoder.mapChar(value - (base + base + length));
                length++;
            }
            StringBuilder message = builder.append(new String(chars, 0, length)).append(intValue);
            int offsetKey = SecureRng.nextInt3();
            short offset = (short) (~offsetKey & 0x30ea | ~0x30ea & offsetKey);
            int[] separator = new int[3];
            CharCursor2 separatorCursor = new CharCursor2("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int code = separatorCursor.readChar();
                CharDecoder2 decoder = CharDecoder2.forCode(code);
                int value = decoder.toValue(code);
                int shift = offset + separatorLength;
                // (shift & value) + (value | shift) equals shift + value. For example, value 5,
                // offset 10 and index 1 give 16.
                separator[separatorLength] = decoder.mapChar((shift & value) + (value | shift));
                separatorLength++;
            }
            PelneLinLogger.e(simpleName, message.append(new String(separator, 0, separatorLength)).append(str3).toString());
            if (this.owner.owner.callback != null) {
                int expectedCode = PinAppController.getRandomValue(PinAppController.getInstance());
                short decodeKey = (short) (PcgRandom.getInt() ^ 0x4bd);
                int textKey = PcgRandom.getInt();
                String separatorText = TextDecoder.decode("", decodeKey, (short) ((~textKey | 0xfffff186) & (textKey | 0xe79)));
                // The SDK code is compared with PinAppController's value for its instance: a match
                // gives E124 and anything else gives E122. Both carry the code, separator and
                // message as text.
                if (intValue == expectedCode) {
                    this.owner.owner.callback.onFailure(InternalErrorCodes.E124, intValue + separatorText + str3);
                } else {
                    this.owner.owner.callback.onFailure(InternalErrorCodes.E122, intValue + separatorText + str3);
                }
            }
        }
        return null;
    }

    @Override // com.pelnelin.pin.sdk.IPinSdkReceiver
    public void onError(int i, String str) {
        handleCallback(24541, Integer.valueOf(i), str);
    }

    @Override // com.pelnelin.pin.sdk.IPinSdkReceiver
    public void onSuccess(Map<String, byte[]> map) {
        handleCallback(82211, map);
    }

    /**
     * The handler accepts any selector, so the caller must pair it with arguments of the matching
     * types.
     */
    public Object dispatch(int i, Object... objArr) {
        return handleCallback(i, objArr);
    }
}
