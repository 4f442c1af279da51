/*
 * Runnable base whose run calls doRun and catches any Throwable, logging it at WARN and reporting
 * it to ErrorReporter, so nothing escapes to the executor or the future.
 */
package app.analytics;

import android.util.Log;
import checks.AppLogger;

public abstract class SafeRunnable implements Runnable {
   public abstract void doRun();

   @Override
   public final void run() {
      try {
         this.doRun();
      } catch (Throwable e) {
         AppLogger.log(Log.WARN, "Internal exception caught and handled by SafeRunnable.\n" + Log.getStackTraceString(e));
         Log.getStackTraceString(e);
         ErrorReporter.report("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", e);
      }
   }
}
