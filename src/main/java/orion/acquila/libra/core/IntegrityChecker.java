package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

/**
 * The registration's integrity request callback: the integrity token goes on with the registration request,
 * a failure or a host status goes to the registration's callback on the registration's executor.
 */
public class IntegrityChecker implements StatusListener {
    private static volatile boolean verified;

    final RegistrationManager owner;

    public IntegrityChecker(RegistrationManager owner) {
        this.owner = owner;
    }

    /** Whether an integrity token was obtained in this process. */
    public static boolean verifyIntegrity() {
        return verified;
    }

    @Override
    public void onInfo(String token, String message) {
        verified = true;
        AttestationToken attestation = new AttestationToken();
        attestation.setJwt(token);
        RegistrationManager.setRequest(owner, attestation);
        RegistrationManager.triggerConnect(owner);
    }

    @Override
    public void onError(InternalErrorCodes errorCode, String message) {
        RegistrationManager.postTask(owner, new IntegrityErrorTask(this, errorCode, message));
    }

    @Override
    public void onProgress(int code, int subCode, String message) {
        RegistrationManager.postTask(owner, new Notifier(this, code, subCode, message));
    }

    public static void reportError(IntegrityChecker checker, InternalErrorCodes errorCode, String message) {
        RegistrationManager.getCallback(checker.owner).onError(errorCode, message);
    }

    public static void reportStatus(IntegrityChecker checker, int code, int subCode, String message) {
        RegistrationManager.getCallback(checker.owner).onProgress(code, subCode, message);
    }
}
