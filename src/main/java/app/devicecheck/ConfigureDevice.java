/*
 * Provides the singleton step for configuring the device, titled by a fixed string resource and
 * handled by ReportAction. Equality depends only on the type, so every ConfigureDevice is equal
 * and shares one fixed hash code.
 */
package app.devicecheck;

import app.ui.compose.TextResource;

public final class ConfigureDevice extends DeviceCheckStep {
   public static final ConfigureDevice instance = new ConfigureDevice(new TextResource(2131951939), CheckDeviceAction.ReportAction);

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConfigureDevice)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -1498998441;
   }

   @Override
   public String toString() {
      return "ConfigureDevice";
   }

   public ConfigureDevice(TextResource title, CheckDeviceAction handler) {
      super(title, handler);
   }
}
