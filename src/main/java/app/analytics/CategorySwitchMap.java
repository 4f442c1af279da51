/*
 * Maps each ThreadCategory ordinal to a small case number for switches: CORE 1, PROVIDER 2,
 * PUBLIC_API 3, DATA_PROCESSOR 4, CONFIG 5, while REPORTS and MISC stay 0. Each entry is guarded
 * on its own, so one missing constant skips only its own entry.
 */
package app.analytics;

public abstract class CategorySwitchMap {
   public static final int[] ordinalMap = new int[ThreadCategory.values().length];

   static {
      try {
         ordinalMap[ThreadCategory.CORE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[ThreadCategory.PROVIDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[ThreadCategory.PUBLIC_API.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[ThreadCategory.DATA_PROCESSOR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinalMap[ThreadCategory.CONFIG.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
