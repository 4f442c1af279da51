/*
 * Provides the singleton error state of the device check. It carries the Retry step, and mask 2
 * sets retryable while keeping that step. Every instance is equal by type.
 */
package app.devicecheck;

public final class DeviceCheckError extends DeviceCheckState {
   public static final DeviceCheckError instance = new DeviceCheckError(Retry.instance, 2);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceCheckError)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1791631017;
   }

   @Override
   public String toString() {
      return "DeviceCheckError";
   }

   public DeviceCheckError(DeviceCheckStep action, int mask) {
      super(action, mask);
   }
}
