/*
 * Serves as the base for device-check steps, pairing a title text resource with the action that
 * handles it.
 */
package app.devicecheck;

import app.ui.compose.TextResource;

public abstract class DeviceCheckStep {
   public final TextResource title;
   public final CheckDeviceAction handler;

   public DeviceCheckStep(TextResource title, CheckDeviceAction handler) {
      this.title = title;
      this.handler = handler;
   }
}
