/*
 * Handles a cancelled Play services task by logging an error and reporting E103 to the
 * StatusListener. onCanceled passes a fixed flag to dispatch, which acts only if that flag passes
 * a keyed modulus check; it then decodes two messages character by character, logs the first and
 * hands the second to the listener.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.google.android.gms.tasks.OnCanceledListener;

class CancelHandler implements OnCanceledListener {
    final IntegrityTokenManager owner;
    final StatusListener callback;

    public CancelHandler(IntegrityTokenManager owner, StatusListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCanceled() {
        dispatch(63805);
    }

    public Object dispatch(int flag, Object... args) {
        // The divisor comes from ConstantPool.getKey(); a remainder other than 1 returns null with
        // no log and no callback.
        if (flag % (ConstantPool.getKey() ^ 0x1b01ea8) != 1) {
            return null;
        }
        int k1 = SecureRng.nextInt3();
        // The two masks are complements, so k2 is the low 16 bits of k1 XOR 0x363; likewise k4 is
        // k3 XOR 0x3dae.
        short k2 = (short) ((~k1 | 0xfffffc9c) & (k1 | 0x00000363));
        int k3 = SecureRng.nextInt3();
        short k4 = (short) ((~k3 & 0x00003dae) | (~0x00003dae & k3));
        int[] charBuffer2 = new int[20];
        CharCursor2 cursor2 = new CharCursor2("");
        int i = 0;
        int c2;
        while (cursor2.hasNext()) {
            c2 = cursor2.readChar();

            CharDecoder2 decoder2 = CharDecoder2.forCode(c2);
            int offset = decoder2.offsetOf(c2);

            // Hitung key dinamis
            int keyDyn;
            int iCopy2 = i;
            int k2Copy = k2;
            // Adds i to k2 without the + operator: XOR gives the carry-free sum and the shifted
            // AND gives the carries, repeated until no carry is left; for k2=5 and i=3 it ends
            // with 8.
            do {
                int xor = k2Copy ^ iCopy2;
                int and = (iCopy2 & k2Copy) << 1;
                keyDyn = xor;
                iCopy2 = and;
                k2Copy = keyDyn;
            } while (iCopy2 != 0);

            int step0 = offset - keyDyn;
            // (a & b) + (a | b) equals a + b, so the code passed on is offset - (k2 + i) + k4.
            int final_key = (step0 & k4) + (step0 | k4);

            int result = decoder2.mapChar(final_key);
            charBuffer2[i++] = result;
        }

        PelneLinLogger.e(new String(charBuffer2, 0, i));

        StatusListener listener = this.callback;
        InternalErrorCodes codes = InternalErrorCodes.E103;
        short k5 = (short) (ErrorKeySource.value() ^ 0x41dc);
        int[] charBuffer3 = new int[8];
        CharCursor2 cursor3 = new CharCursor2("");
        int j = 0;
        while (cursor3.hasNext()) {
            int c3 = cursor3.readChar();
            CharDecoder2 decoder3 = CharDecoder2.forCode(c3);
            int offset = decoder3.offsetOf(c3);
            // k5 XOR position
            int key = (k5 | j) & (~k5 | ~j);
            // (key & offset) + (offset | key) equals key + offset, so each code is shifted up by
            // that key.
            charBuffer3[j] = decoder3.mapChar((key & offset) + (offset | key));
            j++;
        }
        listener.onError(codes, new String(charBuffer3, 0, j));
        return null;
    }
}
