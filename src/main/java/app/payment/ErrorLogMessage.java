package app.payment;

import app.deeplink.RefundResponseMapper;
import kotlin.jvm.functions.Function0;
import app.remoteconfig.RemoteConfigRepository;

import java.util.List;

/**
 * Builds the log message describing whether a failed transaction is recoverable.
 */
public final class ErrorLogMessage implements Function0 {
    /**
     * Holds everything the message needs, so the text is built only when invoked.
     */
    public final boolean isRecoverable;
    public final boolean isExternalErrorRecoverable;
    /**
     * Despite its name, this field holds the whole FailedTransaction2; the code is read from it.
     */
    public final Failed acquirerErrorCode;
    public final String externalError;
    public final RefundResponseMapper softDeclineResponseCodes;

    public ErrorLogMessage(boolean isRecoverable, boolean isExternalErrorRecoverable, Failed acquirerErrorCode, String externalError, RefundResponseMapper softDeclineResponseCodes) {
        this.isRecoverable = isRecoverable;
        this.isExternalErrorRecoverable = isExternalErrorRecoverable;
        this.acquirerErrorCode = acquirerErrorCode;
        this.externalError = externalError;
        this.softDeclineResponseCodes = softDeclineResponseCodes;
    }

    @Override
    public final Object invoke() {
        String acquirerErrorCode = this.acquirerErrorCode.getAcquirerErrorCode();
        // The soft-decline codes are read from the current config when invoked, not when
        // constructed.
        List softDeclineResponseCodes = ((RemoteConfigRepository) this.softDeclineResponseCodes.getRemoteConfig()).getConfig().getSoftDeclineResponseCodes();
        return "isRecoverable isCodeRecoverable: " + this.isRecoverable + ", isExternalErrorRecoverable: " + this.isExternalErrorRecoverable + ", acquirerErrorCode: " + acquirerErrorCode + ", externalError: " + this.externalError + ", softDeclineResponseCodes: " + softDeclineResponseCodes;
    }
}
