package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

// Built by ProfileUploadTask when the terminal is not registered yet: HostManager.initialize reports here;
// once registered the upload runs again, errors and progress go to the upload's listener.
class ErrorReporter implements OperationListener {
    final ProfileUploadTask task;

    ErrorReporter(ProfileUploadTask task) {
        this.task = task;
    }

    @Override
    public void onError(InternalErrorCodes code, String message) {
        task.listener.onError(code, message);
    }

    @Override
    public void onSuccess2(Object obj) {
        HostManager.executorOf(task.service).submit(task);
    }

    @Override
    public void onStatus(int operation, int statusCode, String message) {
        task.listener.onStatus(operation, statusCode, message);
    }
}
