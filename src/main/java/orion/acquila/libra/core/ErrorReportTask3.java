/*
 * Wraps one error report as a Runnable. run sends a fixed selector through dispatch; on remainder
 * 995, dispatchDate forwards the stored reporter, code and message to
 * ErrorReporter2.reportErrorTo, and otherwise does nothing.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public final class ErrorReportTask3 implements Runnable {
    public final ErrorReporter2 reporter;
    public final InternalErrorCodes errorCode;
    public final String message;

    public ErrorReportTask3(
            ErrorReporter2 reporter,
            InternalErrorCodes errorCode,
            String message
    ) {
        this.reporter = reporter;
        this.errorCode = errorCode;
        this.message = message;
    }
    private Object dispatchDate(int cate,Object... date){
        switch (cate % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995: {
                ErrorReporter2.reportErrorTo(reporter, errorCode, message);
                return null;
            }
        }
        return null;
    }
    public static boolean isEnabled() {
        return RootDetector.verifyIntegrity();}
    @Override
    public final void run() {
        dispatch(14492);
    }
    public Object dispatch(int cate,Object... date) {
        return dispatchDate(cate,date);
    }
}
