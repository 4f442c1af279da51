/*
 * Exposes one shared CoordinatorHelper instance, whose behaviour all comes from AppUtils.
 */
package app.coordinator;

import app.utils.AppUtils;

public final class CoordinatorHelper extends AppUtils {
   public static final CoordinatorHelper instance = new CoordinatorHelper();
}
