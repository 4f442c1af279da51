/*
 * Completion callback for a Play services Task that forwards the finished task, with the stored
 * FirebaseSessionManager and ResultCallback2, to FirebaseSessionManager.onLocationCallback.
 * onComplete supplies a fixed seed, and handleComplete acts only when that seed reduces to 1
 * against the runtime key. Any other seed passed through invoke returns null and has no effect.
 */
package orion.acquila.libra.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener2 implements OnCompleteListener {
    public final ResultCallback2 resultCallback;

    public final FirebaseSessionManager locationProvider;

    public TaskCompleteListener2(FirebaseSessionManager locationProvider, ResultCallback2 resultCallback) {
        this.locationProvider = locationProvider;
        this.resultCallback = resultCallback;
    }

    private Object handleComplete(int seed, Object... params) {
        if ((seed % (ConstantPool.getKey() ^ 0x1b01ea8)) != 1) {
            return null;
        }
        // The task is passed on whether it succeeded or failed; inspecting its outcome is left to
        // onLocationCallback.
        Task task = (Task) params[0];
        FirebaseSessionManager.onLocationCallback(locationProvider, resultCallback, task);
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        handleComplete(105523, task);
    }

    public Object invoke(int seed, Object... params) {
        return handleComplete(seed, params);
    }
}
