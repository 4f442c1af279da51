/*
 * Builds a table from BusinessStatus ordinal to the case numbers 1 to 5 used by switches over that
 * enum.
 */
package app.main;

import eu.sydania.lite.common.data.domain.BusinessStatus;

public abstract class BusinessStatusMapping {
   public static final int[] $SwitchMap$eu$sydania$lite$common$data$domain$BusinessStatus;

   static {
      // Sized by the enum's value count; constants not listed below keep 0.
      int[] ordinals = new int[BusinessStatus.values().length];

      try {
         ordinals[BusinessStatus.VerifiedByAcquirer.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[BusinessStatus.RejectedByAcquirer.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[BusinessStatus.Pending.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[BusinessStatus.SentToAcquirer.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[BusinessStatus.UNRECOGNIZED.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$eu$sydania$lite$common$data$domain$BusinessStatus = ordinals;
   }
}
