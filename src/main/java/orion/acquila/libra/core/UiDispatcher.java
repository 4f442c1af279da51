/*
 * Bridges OperationListener events to a RegistrationManager. The listener methods and the static
 * helpers all pass a fixed index to a dispatch method, where the index's remainder modulo a
 * key-derived divisor selects a branch. The static dispatchStatic unpacks a target instance and
 * calls its private reporting methods, which dispatch again into handle. Depending on the branch,
 * handle either calls the owner's ErrorListener at once or wraps the event in a runnable and posts
 * it through RegistrationManager.postTask.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.InternalErrorCodes;

public class UiDispatcher implements OperationListener {
    /**
     * Provides the ErrorListener and receives the posted tasks; set once in the constructor.
     */
    final RegistrationManager owner;

    public UiDispatcher(RegistrationManager registrationManager) {
        owner = registrationManager;
    }

    /**
     * Static entry that lets other classes trigger the private finish step on a given instance.
     */
    public static void finish(UiDispatcher uiDispatcher) {
        dispatchStatic(0x17FA, new Object[] {
                uiDispatcher
        });
    }

    private void reportErrorLocal(InternalErrorCodes internalErrorCodes, String s) {
        dispatch(0x19C38, new Object[] {
                internalErrorCodes,
                s
        });
    }

    /**
     * Static entry that reports an error on a given instance through that instance's private path.
     */
    public static void reportErrorTo(
            UiDispatcher uiDispatcher,
            InternalErrorCodes internalErrorCodes,
            String s) {
        dispatchStatic(
                0x9961,
                new Object[] {
                        uiDispatcher, internalErrorCodes, s
                });
    }

    // routes the static call by the remainder of the index
    public static Object dispatchStatic(int i, Object... aobj) {
        // Every branch takes the target instance as its first argument, and a remainder with no
        // case returns null with no effect.
        switch (i % (0x01b01ea8 ^ ConstantPool.getKey())) {
            default:
                return null;

            case 1:
                UiDispatcher uiDispatcher = (UiDispatcher) aobj[0];
                InternalErrorCodes internalErrorCodes =
                        (InternalErrorCodes) aobj[1];
                String s = (String) aobj[2];
                // The private method dispatches again instead of calling the listener itself, so
                // the branch reached depends on its own index.
                uiDispatcher.reportErrorLocal(internalErrorCodes, s);
                break;

            case 2:
                UiDispatcher uiDispatcher1 = (UiDispatcher) aobj[0];
                int j = ((Integer) aobj[1]).intValue();
                int k = ((Integer) aobj[2]).intValue();
                String s1 = (String) aobj[3];
                uiDispatcher1.reportStatusLocal(j, k, s1);
                break;

            case 3:
                UiDispatcher uiDispatcher2 = (UiDispatcher) aobj[0];
                uiDispatcher2.finishLocal();
                break;
        }
        return null;
    }

    /**
     * Boxes the two integers and re-enters dispatch, so where the status ends up depends on the
     * index's remainder.
     */
    private void reportStatusLocal(int i, int j, String s) {
        dispatch(0x77D8, new Object[] {
                Integer.valueOf(i), Integer.valueOf(j), s
        });
    }

    private void finishLocal() {
        dispatch(0xB629, new Object[0]);
    }

    public static void reportStatusTo(
            UiDispatcher uiDispatcher, int i, int j, String s) {
        dispatchStatic(
                0x8636,
                new Object[] {
                        uiDispatcher, Integer.valueOf(i), Integer.valueOf(j), s
                });
    }

    @Override
    public void onError(InternalErrorCodes internalErrorCodes, String s) {
        dispatch(0x4f20, new Object[] {internalErrorCodes, s});
    }

    @Override
    public void onSuccess2(Object obj) {
        dispatch(0x671c, new Object[] {obj});
    }

    @Override
    public void onStatus(int i, int j, String s) {
        dispatch(0x59A3, new Object[] {
                Integer.valueOf(i), Integer.valueOf(j), s
        });
    }

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch (i % (0x01b01ea8 ^ ConstantPool.getKey())) {
            // The direct branches fetch the owner's callback on each call and invoke it at once
            // instead of posting a task.
            case 5:
                int j = ((Integer) aobj[0]).intValue();
                int k = ((Integer) aobj[1]).intValue();
                String s = (String) aobj[2];
                ErrorListener resultcallback = RegistrationManager.getCallback(owner);
                resultcallback.onProgress(j, k, s);
                break;

            case 6:
                InternalErrorCodes internalErrorCodes =
                        (InternalErrorCodes) aobj[0];
                String s1 = (String) aobj[1];
                ErrorListener resultcallback1 =
                        RegistrationManager.getCallback(owner);
                resultcallback1.onError(internalErrorCodes, s1);
                break;

            // The result object is not forwarded: the posted ResultRunner receives only this
            // dispatcher.
            case 629:
                Object obj = aobj[0];
                Runnable task = new ResultRunner(this);
                RegistrationManager.postTask(owner, task);
                break;

            // The error code and message are captured in an ErrorRunner and handed to the owner's
            // postTask instead of being delivered directly.
            case 624:
                InternalErrorCodes internalErrorCodes1 =
                        (InternalErrorCodes) aobj[0];
                String s2 = (String) aobj[1];
                ErrorRunner errorrunner =
                        new ErrorRunner(this, internalErrorCodes1, s2);
                RegistrationManager.postTask(owner, errorrunner);
                break;

            // Both integers and the message are captured in a FileIntegrityTask, which is posted
            // through the owner.
            case 861:
                int newApkPathName = ((Integer) aobj[0]).intValue();
                int i1 = ((Integer) aobj[1]).intValue();
                String s3 = (String) aobj[2];
                FileIntegrityTask fileintegritytask =
                        new FileIntegrityTask(this, newApkPathName, i1, s3);
                RegistrationManager.postTask(
                        owner, fileintegritytask);
                break;

            // Reports SEND_REQUEST with a null result object to the owner's callback.
            case 7:
                ErrorListener resultcallback2 =
                        RegistrationManager.getCallback(owner);
                resultcallback2.onResult(
                        null, ResultState.SEND_REQUEST);
                break;
        }
        // Every branch and any remainder with no case return null, so dispatch yields nothing to
        // callers.
        return null;
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }
}
