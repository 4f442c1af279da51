package app.devicecheck;

import app.ui.compose.TextResource;

public abstract class DeviceCheckStep {
   public final TextResource title;
   public final LocaleLazyInit handler;

   public DeviceCheckStep(TextResource title, LocaleLazyInit handler) {
      this.title = title;
      this.handler = handler;
   }
}
