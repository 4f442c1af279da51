/*
 * Provides the singleton step that offers a retry, titled by a fixed string resource and handled
 * by RetryAction. DeviceCheckError carries this step, and equality depends only on the type.
 */
package app.devicecheck;

import app.ui.compose.TextResource;

public final class Retry extends DeviceCheckStep {
   public static final Retry instance = new Retry(new TextResource(2131952052), CheckDeviceAction.RetryAction);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Retry)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -34053917;
   }

   @Override
   public String toString() {
      return "Retry";
   }

   public Retry(TextResource title, CheckDeviceAction handler) {
      super(title, handler);
   }
}
