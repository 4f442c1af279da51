package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * Runnable that verifies the request against the session, stores its KSN on success
 * and reports the outcome to the listener.
 */
public class ErrorReportTask implements Runnable {
    public ErrorReportTask(ResponseCallback6 context, DeviceKeys request) {
        this.context = context;
        this.request = request;
    }

    final ResponseCallback6 context;
    final DeviceKeys request;

    @Override
    public void run() {
        runCheck(54983);
    }


    private Object runCheck(int code, Object... os) {
        int dispatch = code % (SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 995:
                InternalErrorCodes errorCode;
                try {
                    DeviceInfoCollector repair = HostManager.sessionOf(context.owner);
                    if(repair.verifyRequest(request)) {
                        HostManager.listenerOf(context.owner).storeKsn(request.getMkimkKsnBytes());
                        SessionReset.derivedKey = null;
                        SessionReset.iv = request.getMkimkKsnBytes();
                        HostManager.getCurrentSession().updateKsn(request.getMkimkKsnBytes());
                        HostManager.setCurrentSession(HostManager.getCurrentSession());
                        HostManager.listenerOf(context.owner).setSession(null);
                        context.listener.onSuccess2(null);
                        break;
                    }
                    errorCode = InternalErrorCodes.E111;
                } catch (Throwable throwable) {
                    PelneLinLogger.logStackTrace(throwable, false);
                    context.listener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage()
                           );
                    break;
                }
                String message = decodeMessage("");
                try {
                    context.listener.onError(errorCode, message);
                } catch (Throwable throwable) {
                    PelneLinLogger.logStackTrace(throwable, false);
                    context.listener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage()
                           );
                }
                break;
            default: break;
        }
        return result;
    }

    public Object invoke(int code, Object... os)  {
        return runCheck(code,os);
    }


    private String decodeMessage(String encoded) {
        int key = ConstantSourceD.getKeyInt();
        short salt = (short) (key ^ 0x42f5);
        int[] buffer = new int[35];
        int idx = 0;
        CharCursor2 cursor = new CharCursor2(encoded);
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            CharDecoder2 dec = CharDecoder2.forCode(raw);
            int offset = dec.offsetOf(raw);
            int pos = salt + salt + salt + idx;
            int flat = offset - pos;
            buffer[idx] = dec.mapChar(flat);
            idx++;
        }
        String result = new String(buffer, 0, idx);
        return result;
    }
}
