package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelnelin.pin.ui.IMessengerCallback;
import com.pelnelin.pin.ui.MessengerService;

class MessengerCallback implements IMessengerCallback {

    final InitTask initTask;

    public MessengerCallback(InitTask task) {
        this.initTask = task;
    }

    @Override
    public byte[] mcbReceiveSend(final byte[] request) throws Throwable {
        AppLog.infoEncoded(ReflectionLoader.decodeString("", (short) (RandomSource.nextInt() ^ 0xFFFFE723)));
        byte[] response = null;
        try {
            short delta = (short)(SeededRandom.nextSeed() ^ 0xFFFFE16F);
            short key = (short)(SeededRandom.nextSeed() ^ 0xFFFF87AC);
            int len = 53;
            int i = 0;
            int[] buf = new int[len];
            CharCursor cur = new CharCursor("");
            while (cur.hasMore()) {
                int ch = cur.nextChar();
                Codec c = Codec.forValue(ch);
                int s = c.scramble(ch);
                buf[i] = PathIndexUtil.ujAtOffsetSubLast(delta, i, s, key, c);
                i = (i + 1);
            }
            AppLog.infoEncoded(new String(buf, 0, i) + AppLog.toHex(request));

            response = MessengerService.processRequest(request);
        } catch (final Exception e) {
            {
                short delta = (short)(SeededRandom2.secureInt() ^ 0xFFFFEA64);
                short key = (short)(SeededRandom2.secureInt() ^ 0xFFFFD76D);
                int len = 40;
                int i = 0;
                int[] buf = new int[len];
                CharCursor cur = new CharCursor("");
                while (cur.hasMore()) {
                    int ch = cur.nextChar();
                    Codec c = Codec.forValue(ch);
                    int s = c.scramble(ch);
                    buf[i] = PathIndexUtil.ujAtSumMinusLast(delta, i, s, key, c);
                    i = (i + 1);
                }
                AppLog.errorEncoded(new String(buf, 0, i));
            }
            e.printStackTrace();
            AppLog.swallow(e, false);
        }
        AppLog.infoEncoded(ReflectionLoader.decodeLiteral("", (short) (RandomSource.nextInt() ^ 0xFFFFFC43)));
        return response;
    }

    @Override
    public void mcbSend(final byte[] request) {
        AppLog.infoEncoded(NativeBridge2.decodeString("", (short) (MersenneRandom.nextInt() ^ 0xFFFFAD17)));
        try {
            short delta = (short)(RandomSource.nextInt() ^ 0xFFFF9F72);
            short key = (short)(RandomSource.nextInt() ^ 0xFFFFE26A);
            int len = 46;
            int i = 0;
            int[] buf = new int[len];
            CharCursor cur = new CharCursor("");
            while (cur.hasMore()) {
                int ch = cur.nextChar();
                Codec c = Codec.forValue(ch);
                int s = c.scramble(ch);
                buf[i] = PathIndexUtil.ujAtOffsetAddLast(delta, i, s, key, c);
                i = (i + 1);
            }
            AppLog.infoEncoded(new String(buf, 0, i) + AppLog.toHex(request));

            MessengerService.dispatchMessage(request);
        } catch (final Exception e) {
            AppLog.errorEncoded(PortProbe.decodeWithKey("", (short) (SeededRandom2.secureInt() ^ 0xFFFFE47B)));
            e.printStackTrace();
            AppLog.swallow(e, false);
        }
        {
            short delta = (short)(MersenneRandom.nextInt() ^ 0xFFFFCE4B);
            int len = 27;
            int i = 0;
            int[] buf = new int[len];
            CharCursor cur = new CharCursor("");
            while (cur.hasMore()) {
                int ch = cur.nextChar();
                Codec c = Codec.forValue(ch);
                int s = c.scramble(ch);
                buf[i] = PathIndexUtil.ujAtSubFirstPair(delta, i, s, c);
                i = (i + 1);
            }
            AppLog.infoEncoded(new String(buf, 0, i));
        }
    }

}
