package orion.acquila.libra.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {

    public final FirebaseSessionManager processor;
    public final ResultCallback2 callback;

    public TaskCompleteListener(FirebaseSessionManager processor, ResultCallback2 callback) {
        this.processor = processor;
        this.callback = callback;
    }

    private Object dispatchComplete(int a_, Object... args) {
        if(a_%(ConstantPool.getKey()^0x1B01EA8) != 1) return null;
        FirebaseSessionManager.onNfcLocationResult(this.processor, this.callback, (Task) args[0]);
        return null;
    }

    @Override public final void onComplete(Task task) { dispatchComplete(0xEADC, task); }
    public Object invokeAccessor(int arg_, Object... args) { return dispatchComplete(arg_, args); }
}
