/*
 * Receives a failed task's exception through the Google Play services OnFailureListener interface.
 * When the fixed selector maps to case 1 under the current ConstantPool key, it logs the stack
 * trace through PelneLinLogger with false as the second argument.
 */
package orion.acquila.libra.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.pelriren.pelnelin.log.PelneLinLogger;

public final class FailureHandler implements OnFailureListener {

    private Object handleError(int selector, Object... args) {
        switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
            case 1: {
                PelneLinLogger.logStackTrace((Exception) args[0], false);
                return null;
            }
        }
        return null;
    }

    @Override public final void onFailure(Exception e) { handleError(33130, e); }

    public Object invoke(int selector, Object... args) { return handleError(selector, args); }
}
