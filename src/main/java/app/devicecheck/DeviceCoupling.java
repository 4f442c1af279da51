/*
 * Provides the singleton state used while the device couples. It carries the ConfigureDevice step,
 * and mask 2 marks it retryable. Equality and hash depend only on the type.
 */
package app.devicecheck;

public final class DeviceCoupling extends DeviceCheckState {
   public static final DeviceCoupling instance = new DeviceCoupling(ConfigureDevice.instance, 2);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeviceCoupling)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 571307444;
   }

   @Override
   public String toString() {
      return "DeviceCoupling";
   }

   public DeviceCoupling(DeviceCheckStep action, int mask) {
      super(action, mask);
   }
}
