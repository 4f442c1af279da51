/*
 * Retrofit converter wrapper that reads a response body fully into text and substitutes a decoded
 * fallback when the text is empty. It then hands a rebuilt body with the original content type to
 * the delegate converter. Both convert overloads reach this rewrite through a remainder-based
 * dispatcher.
 */
package orion.acquila.libra.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

class ResponseBodyConverter implements Converter {
    final  ResponseConverterFactory source;
    final  Converter delegate;

    public ResponseBodyConverter(ResponseConverterFactory factory, Converter converter) {
        this.source = factory;
        this.delegate = converter;
    }

    public Object convert(ResponseBody body) throws IOException {
        return dispatch(46628, body);
    }


    @Override
    public Object convert(Object value) throws IOException {
        return dispatch(46627, value);
    }

    // Routes a call code to the typed conversion or to the body rewrite.
    private Object dispatch(int code, Object... args) throws IOException {
        // Remainder 1 casts the argument and forwards to the typed convert, remainder 2 performs
        // the rewrite, and any other remainder returns null.
        int mod = code % (DispatchKey.value() ^ 0x1b01ea8);
        if (mod == 1) {
            return convert((ResponseBody) args[0]);
        }
        if (mod != 2) {
            return null;
        }

        ResponseBody responseBody = (ResponseBody) args[0];

        // string() reads the whole body and closes it, so the original body cannot be read again.
        // That is why a new body is built from payload below.
        String payload = responseBody.string();
        // Only an empty payload is replaced; non-empty text passes through unchanged.
        if (payload.isEmpty()) {
            int seed = PrimarySeed.value();
            payload = TextDecoder.decode("", (short) (~seed & 0x369d | ~0x369d & seed), (short) (PrimarySeed.value() ^ 0x49d4));
        }

        MediaType mediaType = responseBody.contentType();
        // The rebuilt body keeps the original media type, so the delegate parses it as if it were
        // the server's body.
        ResponseBody modifiedBody = ResponseBody.create(payload, mediaType);

        return delegate.convert(modifiedBody);
    }

    public Object invoke(int code, Object... args) throws IOException {
        return dispatch(code, args);
    }

}
