/*
 * Handles tasks a pool rejects by only calling toString on them, so each is dropped without an
 * exception being thrown.
 */
package app.analytics;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {
   @Override
   public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
      runnable.toString();
   }
}
