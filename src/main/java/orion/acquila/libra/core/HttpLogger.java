package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;

import okhttp3.logging.HttpLoggingInterceptor;

class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger() {}

    @Override
    public void log(String message) {
        dispatch(80983, message);
    }

    // The branch is chosen from the call index and the runtime key.
    private Object dispatch(int _i, Object... _args) {
        int _m = _i % (ConstantPool.getKey() ^ 0x1b01ea8);
        switch (_m) {
            case 1:
                PelneLinLogger.log(2, decodeString(), (String) _args[0], false);
                return null;
        }
        return null;
    }

    public Object execute(int _i, Object... _args) {
        return dispatch(_i, _args);
    }

    // Decodes the encoded string into code points.
    private static String decodeString() {
        int _k = PcgRandom.getInt();
        _k = (short) (((_k ^ 1926) & _k) | (~_k & 1926));
        int[] _b = new int[6];
        CharCursor2 cs2 = (new CharCursor2("k\u0007f\u0012\r\b"));
        int _i = 0;
        while (cs2.hasNext()) {
            int _c = cs2.readChar();
            CharDecoder2 _cd = CharDecoder2.forCode(_c);
            int _co = _cd.offsetOf(_c);
            int _bt = (_k | _i) & (~_k | ~_i);
            int _bv = _co & _bt;
            _bv += (_co | _bt);
            _bv = _cd.mapChar(_bv);
            _b[_i] = _bv;
            _i += 1;
        }
        return new String(_b, 0, _i);
    }
}
