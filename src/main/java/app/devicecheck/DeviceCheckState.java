package app.devicecheck;

public abstract class DeviceCheckState {
   public final DeviceCheckStep action;
   public final boolean retryable;

   // Bit 1 of mask drops the step, bit 2 sets the flag.
   public DeviceCheckState(DeviceCheckStep action, int mask) {
      DeviceCheckStep step = (mask & 1) != 0 ? null : action;
      boolean flag = (mask & 2) != 0;
      this.action = step;
      this.retryable = flag;
   }
}
