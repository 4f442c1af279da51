/*
 * Handles the result of a Retrofit call made for an UploadTask by logging the outcome and reacting
 * to certain server error codes. Both callback methods pass a fixed index to dispatch, where the
 * remainder against a key-derived modulus picks the response handler (2) or the failure handler
 * (1); any other remainder does nothing. On an unsuccessful response the error body is parsed, and
 * the result either refreshes the owner's api, sets DeviceReporter.enabled, or logs the server
 * message. Transport failures are logged with their stack trace unless the call was cancelled.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoggingCallback
        implements Callback {
    /**
     * UploadTask whose api is refreshed when the server reports the first matching error code
     * pair.
     */
    final UploadTask owner;

    public LoggingCallback(UploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) {
        dispatch(80984, call, response);
    }

    @Override
    public void onFailure(Call call,
                          Throwable t) {
        dispatch(63805, call, t);
    }

    private Object dispatch(int index, Object... args) {
        // args must hold the Call first and the Response or Throwable second, matching the casts
        // in both branches.
        int selector = index % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (selector != 1) {
            if (selector != 2) {
                return null;
            }
            return this.handleResponse((Call) args[0], (Response) args[1]);
        }
        return this.handleFailure((Call) args[0], (Throwable) args[1]);
    }

    private Object handleResponse(Call call,
                                  Response response) {
        if (response.isSuccessful()) {
            // Builds the success log text one code point at a time, shifting each by a rotating
            // KeyShorts entry XORed with twice the key plus the index; okChars has room for 17
            // code points.
            short okKey = (short) (MersenneTwister.nextInt() ^ 0x56c3);
            int[] okChars = new int[17];
            CodePointReader okReader = new CodePointReader("");
            int okLength = 0;
            while (okReader.hasNext()) {
                int cp = okReader.next();
                CharCodec codec = CharCodec.of(cp);
                short[] keys = KeyShorts.values;
                int mix = okKey + okKey + okLength;
                okChars[okLength] = codec.encode((keys[okLength % keys.length] ^ mix) + codec.decode(cp));
                okLength++;
            }
            PelneLinLogger.i(getClass().getSimpleName(), new String(okChars, 0, okLength));
        } else {
            short failKey = (short) (ValueCache.getCachedValue() ^ 0xffffe092);
            int[] failChars = new int[15];
            CodePointReader failReader = new CodePointReader("");
            int failLength = 0;
            while (failReader.hasNext()) {
                int cp = failReader.next();
                CharCodec codec = CharCodec.of(cp);
                // Each code point is shifted down by index XOR key before being re-encoded.
                failChars[failLength] = codec.encode(codec.decode(cp) - (failLength ^ failKey));
                failLength++;
            }
            PelneLinLogger.e(getClass().getSimpleName(), new String(failChars, 0, failLength));
            // ApiErrorMapper turns the error body into an ApiError, whose code and sub-code choose
            // one of the three reactions below.
            ApiError error = ApiErrorMapper.parseErrorBody(response);
            // Both the sub-code and the code must match a pair. The first pair refreshes the
            // owner's api, the second sets the static DeviceReporter.enabled flag, and any other
            // combination falls through to logging.
            if ((error.getErrorSubCode() == Codes.oneValue) && (error.getErrorCode() == CodeConstants.code11)) this.owner.api.refresh();
            else if ((error.getErrorSubCode() == Codes.elevenValue) && (error.getErrorCode() == CodeConstants.code28)) DeviceReporter.enabled = true;
            else {
                // The logged line is the decoded prefix followed directly by the server-supplied
                // error message.
                String s = getClass().getSimpleName();
                StringBuilder sb1 = new StringBuilder();
                short deP1 = (short) (MersenneTwister.nextInt() ^ 0x6a13);
                short deP2 = (short) (MersenneTwister.nextInt() ^ 0x422);
                int[] etChars = new int[18];
                CodePointReader etReader = new CodePointReader("");
                int etLength = 0;
                while (etReader.hasNext()) {
                    int cp = etReader.next();
                    CharCodec codec = CharCodec.of(cp);
                    etChars[etLength] = codec.encode(((etLength * deP2) ^ deP1) + codec.decode(cp));
                    etLength++;
                }
                String et = new String(etChars, 0, etLength);
                PelneLinLogger.e(s,
                        sb1.append(et)
                                .append(error.getMessage())
                                .toString());
            }
        }
        return null;
    }

    private Object handleFailure(Call call,
                                 Throwable t) {
        // Cancelled calls are skipped entirely, with no stack trace and no error log.
        if (!call.isCanceled()) {
            PelneLinLogger.logStackTrace(t, false);
            String s = getClass().getSimpleName();
            // Two keys are combined with the index as (index * deB2) ^ deB1, and the result is
            // subtracted from each code point to build the error message.
            short deB1 = (short) (RandomSource3.nextInt() ^ 0x7f49);
            short deB2 = (short) (RandomSource3.nextInt() ^ 0x75fb);
            int[] eMChars = new int[26];
            CodePointReader eMReader = new CodePointReader("");
            int eMLength = 0;
            while (eMReader.hasNext()) {
                int cp = eMReader.next();
                CharCodec codec = CharCodec.of(cp);
                eMChars[eMLength] = codec.encode(codec.decode(cp) - ((eMLength * deB2) ^ deB1));
                eMLength++;
            }
            String eM = new String(eMChars, 0, eMLength);
            PelneLinLogger.e(s, eM);
        }
        return null;
    }

    public Object invoke(int index, Object... args) {
        return dispatch(index, args);
    }
}
