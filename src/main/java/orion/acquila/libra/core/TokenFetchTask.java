package orion.acquila.libra.core;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * Runnable that opens a session from the request's authorization data and stores it on the client.
 */
public class TokenFetchTask implements Runnable {
    final PelneLinCallback3 owner;
    final EncryptedAuthData request;

    public TokenFetchTask(PelneLinCallback3 owner, EncryptedAuthData request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        runFetch(35351);
    }

    private Object runFetch(int code, Object... os) {
        int dispatch = code % (SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 995:
                try {
                    SessionInfo fallback = HostManager.sessionOf(owner.owner.session)
                            .openSession(request.getAuthorizationKsn(), request.getAuthorizationData());

                    HostManager.listenerOf(owner.owner.session).setSession(fallback);
                    SessionReset.derivedKey=null;
                    owner.owner.listener.onSuccess2(null);

                } catch (Throwable throwable) {
                    PelneLinLogger.logStackTrace(throwable, false);
                    owner.owner.listener.onError(InternalErrorCodes.E100, throwable.getLocalizedMessage());
                }
                break;
            default: break;
        }
        return result;
    }

    public Object invoke(int code, Object... os) {
        return runFetch(code,os);
    }
}
