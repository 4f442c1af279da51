/*
 * CancellationException carrying a caller-supplied reason, which getMessage returns in place of
 * the superclass message.
 */
package app.realtime;

import java.util.concurrent.CancellationException;

public final class CancelledRequestException extends CancellationException {
   public final String reason;

   public CancelledRequestException(String reason) {
      this.reason = reason ;
   }

   public String getMessage() {
      return this.reason;
   }
}
