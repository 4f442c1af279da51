/*
 * Processes a Retrofit response as a Runnable for a TransferCallback owner. It first requires a
 * numeric header at or above a threshold. On success it may log and run the service listener,
 * applies any log level from the DeviceConfigResponse to the stored session, and moves the service
 * to certificate verification; on failure it passes the parsed error to the service's processor.
 * run and dispatch both reach handle, which acts for only one remainder of the code modulo a value
 * derived from DispatchSeed.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import okhttp3.Headers;

import retrofit2.Response;

public class ResponseTask implements Runnable {

    final Response response;
    final DeviceConfigResponse callback;
    final TransferCallback owner;

    public ResponseTask(TransferCallback owner, Response response, DeviceConfigResponse callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    private Object handle(int code, Object... args) {
        if (code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8) != 995) {
            return null;
        }
        Headers headers = response.headers();
        short headerKey = (short) (TextSeed.getCachedValue() ^ 0xffffea72);
        int[] headerChars = new int[7];
        CodePointIterator headerIterator = new CodePointIterator("");
        int headerLength = 0;
        while (headerIterator.hasNext()) {
            int codePoint = headerIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            // Each header-name character is shifted by headerKey xored with its position.
            headerChars[headerLength] = codec.encode(value + (headerKey ^ headerLength));
            headerLength++;
        }
        String partnerId = headers.get(new String(headerChars, 0, headerLength));

        // A missing, empty or below-10998 value stops processing with E133; a non-numeric value
        // makes parseInt throw NumberFormatException, which is not caught here and leaves run.
        if (partnerId == null || partnerId.isEmpty() || Integer.parseInt(partnerId) < 10998) {
            owner.task.listener.onError(InternalErrorCodes.E133,InternalErrorCodes.E133.getDesc());
            return null;
        }

        if (response.isSuccessful()) {
            if (owner.sink != null) {
                String clientId = null;
                try {
                    // Uses the runtime class's simple name as the log tag.
                    clientId = this.getClass().getSimpleName();
                } catch (Exception e) {
                    PelneLinLogger.logStackTrace(e,false);
                }
                if (clientId != null) {
                    int seed = LogTextSeed.getCachedValue();
                    short baseKey = (short) (seed ^ 0x2b8);
                    short mixKey = (short) (LogTextSeed.getCachedValue() ^ 0x4bd4);
                    int[] detailChars = new int[26];
                    CodePointIterator detailIterator = new CodePointIterator("");
                    int detailLength = 0;
                    while (detailIterator.hasNext()) {
                        int codePoint = detailIterator.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.decode(codePoint);
                        detailChars[detailLength] = PathIndexUtil.decodeChar(baseKey + detailLength, value, mixKey, codec);
                        detailLength++;
                    }
                    String detail = new String(detailChars, 0, detailLength);
                    try {
                        PelneLinLogger.i(clientId, detail);
                        // Failures in logging or in the listener are only logged, so the log-level
                        // and state steps below still run.
                        HostManager.listenerOf(owner.task.service).execute();
                    } catch (Exception e) {
                        PelneLinLogger.logStackTrace(e,false);
                    }
                }
            }
            if(callback!=null && callback.getLogLevel()!=null) {
                String logLevel = callback.getLogLevel();
                // Saves what loadSessionData(true) returns, then sets the parsed level on the
                // current session and stores it back; the level is published on ResultBus even if
                // that update failed.
                HostManager.saveSession(HostManager.loadSessionData(true));
                try {
                    if (HostManager.getCurrentSession() != null) {
                        HostManager.getCurrentSession().setLogLevel(LogLevelParser.parse(logLevel));
                        HostManager.setCurrentSession(HostManager.getCurrentSession());
                    }
                } catch (Exception e) {
                    PelneLinLogger.logStackTrace(e,false);
                }
                ResultBus.getInstance().logCode(LogLevelParser.parse(logLevel));
            }

            OperationListener handler = new CallbackRouter(this);
            // The state changes before the router is notified, so work started from onSuccess2
            // already sees VERIFY_CERTIFICATES.
            HostManager.setStateOf(owner.task.service, HostState.VERIFY_CERTIFICATES);
            handler.onSuccess2(null);
            return null;
        }
        ApiError apiError = ApiErrorMapper.parseErrorBody(response);
        // Non-success responses are mapped from the error body and handed to the service's
        // processor as a RESPONSE error, with owner.task.listener as the listener.
        HostManager.processorOf(owner.task.service).handleError(apiError, ErrorType.RESPONSE,null,owner.task.listener);
        return null;
    }

    @Override
    public void run() {
        handle(32897);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
