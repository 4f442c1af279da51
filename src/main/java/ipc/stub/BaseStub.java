package ipc.stub;

import android.os.Binder;

public abstract class BaseStub extends Binder implements SerializerFactory {
    /**
     * Zero: the flags value with no bits set.
     */
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
