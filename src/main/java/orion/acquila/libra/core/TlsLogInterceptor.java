/*
 * Logs the negotiated TLS version and cipher suite of each OkHttp response at verbose level and
 * passes the response through unchanged. intercept and logHandshake both go through dispatch. Case
 * 1 proceeds with the chain and then calls logHandshake, and case 3 builds the log line. Which
 * case runs depends on the runtime modulus from ConstantPool, and any other remainder returns
 * null.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.log.PelneLinLogger;

import java.io.IOException;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class TlsLogInterceptor implements Interceptor {
    private void logHandshake(Response response) {
        dispatch(101844, response);
    }

    private Object dispatch(int i, Object... args) {
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                Interceptor.Chain chain = (Interceptor.Chain) args[0];
                Response proceeded;
                try {
                    // intercept declares no IOException, so a failing proceed leaves through
                    // rethrow unchecked instead of being wrapped.
                    proceeded = chain.proceed(chain.request());
                } catch (IOException e) {
                    throw rethrow(e);
                }
                // Logging runs after the response arrives, because the handshake is known only
                // then.
                logHandshake(proceeded);
                return proceeded;
            case 3:
                Response response = (Response) args[0];
                // Plain HTTP responses carry no handshake, so nothing is logged for them.
                if (response != null) {
                    Handshake handshake = response.handshake();
                    if (handshake != null) {
                        CipherSuite cipherSuite = handshake.cipherSuite();
                        TlsVersion tlsVersion = handshake.tlsVersion();
                        StringBuilder sb = new StringBuilder();
                        short key = (short) (ValueCache.getCachedValue() ^ 0xffffbe00);
                        int seed = ValueCache.getCachedValue();
                        short key2 = (short) ((~seed | 0x23f5) & (seed | 0xffffdc0a));
                        int[] chars = new int[5];
                        StringCursor cursor = new StringCursor("");
                        int length = 0;
                        while (cursor.hasNext()) {
                            int code = cursor.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            chars[length] = a_2.y(key & length, key | length, strategy.offsetOf(code), key2, strategy);
                            length = (length | 1) + (length & 1);
                        }
                        // The message is a decoded prefix, the TLS version, a decoded separator
                        // and then the cipher suite.
                        StringBuilder versionPart = sb.append(new String(chars, 0, length)).append(tlsVersion);
                        short key3 = (short) (PcgRandom.getInt() ^ 0x6286);
                        short key4 = (short) (PcgRandom.getInt() ^ 0x7cde);
                        int[] chars2 = new int[15];
                        StringCursor cursor2 = new StringCursor("");
                        int length2 = 0;
                        while (cursor2.hasNext()) {
                            int code = cursor2.readChar();
                            Strategy strategy = Strategy.forCode(code);
                            chars2[length2] = a_2.c(key3, length2, strategy.offsetOf(code), key4, strategy);
                            length2 = (length2 | 1) + (length2 & 1);
                        }
                        PelneLinLogger.v(versionPart.append(new String(chars2, 0, length2)).append(cipherSuite).toString());
                    }
                }
                return null;
            default:
                return null;
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) {
        return (Response) dispatch(87118, chain);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }

    /**
     * Unchecked cast through the erased T lets IOException escape intercept without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
