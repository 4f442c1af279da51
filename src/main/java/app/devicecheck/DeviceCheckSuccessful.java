/*
 * Provides the singleton success state. Mask 1 drops the step, so action is null whatever is
 * passed, and retryable stays false. Any two instances are equal.
 */
package app.devicecheck;

public final class DeviceCheckSuccessful extends DeviceCheckState {
   public static final DeviceCheckSuccessful instance = new DeviceCheckSuccessful(null, 1);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceCheckSuccessful)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1660212395;
   }

   @Override
   public String toString() {
      return "DeviceCheckSuccessful";
   }

   public DeviceCheckSuccessful(DeviceCheckStep action, int mask) {
      super(action, mask);
   }
}
