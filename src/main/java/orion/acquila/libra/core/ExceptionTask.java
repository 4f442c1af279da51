package orion.acquila.libra.core;

import android.widget.EditText;

public final class ExceptionTask implements Runnable {
    public final NullPointerException exception;

    public ExceptionTask(NullPointerException exception) {
        this.exception = exception;
    }

    public static void setInputField(EditText inputView) {
        ConfigLoader.inputField = inputView;
    }

    @Override
    public final void run() {
        SafeRunner.rethrowNullPointer(exception);
    }
}
