/*
 * Provides the singleton idle state. Mask 3 sets both bits, so it has no step yet is still marked
 * retryable.
 */
package app.devicecheck;

public final class Idle extends DeviceCheckState {
   public static final Idle instance = new Idle(null, 3);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Idle)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1676693035;
   }

   @Override
   public String toString() {
      return "Idle";
   }

   public Idle(DeviceCheckStep action, int mask) {
      super(action, mask);
   }
}
