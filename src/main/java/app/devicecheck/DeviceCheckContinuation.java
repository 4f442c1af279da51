/*
 * Holds the suspended state of CheckDeviceViewModel.performLogout. On resume it records the
 * result, sets the sign bit of resumeFlags to mark re-entry and calls performLogout with itself.
 */
package app.devicecheck;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceCheckContinuation extends ContinuationImpl {
    public final CheckDeviceViewModel owner;
    public Object result;
    public int resumeFlags;

    public DeviceCheckContinuation(CheckDeviceViewModel onDeviceCoupled, Continuation continuation) {
        super(continuation);
        this.owner = onDeviceCoupled;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.performLogout(this);
    }
}
