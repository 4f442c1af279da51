package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

class IntegrityCallback implements OnSuccessListener {

    final IntegrityTokenManager client;
    final StatusListener callback;
    final String requestId;

    public IntegrityCallback(IntegrityTokenManager client, StatusListener callback, String requestId) {
        this.client = client;
        this.callback = callback;
        this.requestId = requestId;
    }

    public void onSuccess(IntegrityTokenResponse integrityTokenResponse) {

        Object[] os = new Object[]{integrityTokenResponse};
        this.dispatch(58897, os);
    }

    @Override
    public void onSuccess(Object o) {

        Object[] os = new Object[]{o};
        this.dispatch(74849, os);
    }

    private Object handleSuccess(int i, Object... osArray) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1 -> {
                IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) osArray[0];
                int seed = ValueCache.getCachedValue();
                short k1 = (short) (~seed & ~0x537f | 0x537f & seed);
                short k2 = (short) (ValueCache.getCachedValue() ^ 0xffff95f5);
                int[] chars1 = new int[19];
                StringCursor cursor1 = new StringCursor("");
                int offset1 = 0;
                while (cursor1.hasNext()) {
                    int code = cursor1.readChar();
                    CharCodec codec = CharCodec.forCode(code);
                    int enc = codec.offsetOf(code);
                    short[] table = KeyTable2.keyTable;
                    short tableKey = table[offset1 % table.length];
                    int doubled = k1 + k1;
                    int product = offset1 * k2;
                    int local = tableKey ^ (doubled & product) + (doubled | product);
                    while (enc != 0) {
                        int xor = local ^ enc;
                        enc = (enc & local) << 1;
                        local = xor;
                    }
                    chars1[offset1] = codec.mapChar(local);
                    offset1++;
                }
                a_2.r(chars1, 0, offset1);
                this.callback.onInfo(this.requestId, integrityTokenResponse.token());
            }
            case 2 -> onSuccess((IntegrityTokenResponse) osArray[0]);
        }
        return null;
    }

    public Object dispatch(int i, Object... osArray) {
        return handleSuccess(i, osArray);
    }
}
