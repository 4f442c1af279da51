package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class ErrorReporter2 implements OperationListener {
    final RegistrationManager delegate;

    public static void closeReporter(ErrorReporter2 what) {
        dispatchStatic(12273, what);
    }

    public ErrorReporter2(RegistrationManager delegate) {
        this.delegate = delegate;
    }


    private void reportErrorInternal(InternalErrorCodes errorCode, final String errorMessage) {
        dispatchReport(96939, errorCode, errorMessage);
    }

    public static void reportErrorTo(ErrorReporter2 what, InternalErrorCodes errorCode, String errorMessage) {
        dispatchStatic(20860, what, errorCode, errorMessage);
    }

    private void reportProgressInternal(final int step, final int total, final String message) {
        dispatchReport(51539, step, total, message);
    }

    public static void reportProgressTo(ErrorReporter2 what, int step, int total, String message) {
        dispatchStatic(67487, what, step, total, message);
    }

    private void finishInternal() {
        dispatchReport(114118);
    }

    @Override
    public void onError(final InternalErrorCodes errorCode, final String errorMessage) {
        dispatchReport(102465, errorCode, errorMessage);
    }

    @Override
    public void onSuccess2(Object obj) {
        dispatchReport(81611, obj);
    }

    @Override
    public void onStatus(int step, int total, String message) {
        dispatchReport(51168, step, total, message);
    }

    private Object dispatchReport(int code, Object... args) {
        switch (code % (KeyProvider.getKey() ^ 0x1b01ea8)) {
            case 861:
                int step = (Integer) args[0];
                int total = (Integer) args[1];
                String message = (String) args[2];
                RegistrationManager.postTask(this.delegate, new TaskRunner2(this, step, total, message));
                return null;
            case 624:
                InternalErrorCodes errorCode = (InternalErrorCodes) args[0];
                String errorMessage = (String) args[1];
                RegistrationManager.postTask(this.delegate, new ErrorReportTask3(this, errorCode, errorMessage));
                return null;
            case 629:
                Object stillThere = args[0];
                RegistrationManager.postTask(this.delegate, new EnvironmentVerifyTask(this));
                return null;
            case 5:
                step = (Integer) args[0];
                total = (Integer) args[1];
                message = (String) args[2];
                RegistrationManager.getCallback(this.delegate).onProgress(step, total, message);
                return null;
            case 6:
                errorCode = (InternalErrorCodes) args[0];
                errorMessage = (String) args[1];
                RegistrationManager.getCallback(this.delegate).onError(errorCode, errorMessage);
                return null;
            case 7:
                RegistrationManager.getCallback(this.delegate).onResult(null, ResultState.START_SESSION);
                return null;
            default:
                return null;
        }
    }

    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (KeyProvider.getKey() ^ 0x1b01ea8)) {
            case 1:
                ErrorReporter2 self = (ErrorReporter2) args[0];
                InternalErrorCodes errorCode = (InternalErrorCodes) args[1];
                String errorMessage = (String) args[2];
                self.reportErrorInternal(errorCode, errorMessage);
                return null;
            case 2:
                self = (ErrorReporter2) args[0];
                int step = (Integer) args[1];
                int total = (Integer) args[2];
                String message = (String) args[3];
                self.reportProgressInternal(step, total, message);
                return null;
            case 3:
                self = (ErrorReporter2) args[0];
                self.finishInternal();
                return null;
            default:
                return null;
        }
    }

    public static boolean checkByte(byte[] bytes, int index) {
        byte byteValue = bytes[(index & 3) + (index | 3)];
        int y = 0x2dac8cfd ^ RandomSource.nextInt();
        return (byteValue & y) == y;
    }

    public Object dispatch(int code, Object... args) {
        return dispatchReport(code, args);
    }
}
