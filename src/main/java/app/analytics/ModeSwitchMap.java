/*
 * Table sized by ScaleMode.buildMap(10) whose entries 1, 8 and 9 hold case numbers 1, 2 and 3; all
 * other entries stay 0.
 */
package app.analytics;

import app.enums.ScaleMode;

public abstract class ModeSwitchMap {
   public static final int[] modeMap = new int[ScaleMode.buildMap(10).length];

   static {
      try {
         modeMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         modeMap[8] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         modeMap[9] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
