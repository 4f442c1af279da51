/*
 * Abstract base for Binder stubs that also implement IInterface, exposing NO_FLAGS, which is set
 * to 0 in a static block.
 */
package ipc.stub;

import android.os.Binder;
import android.os.IInterface;

public abstract class BaseStub extends Binder implements IInterface {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
