/*
 * Provider queue that also handles uncaught exceptions by printing the stack trace to standard
 * error.
 */
package app.analytics;

public final class CrashReporter extends ProviderBase implements Thread.UncaughtExceptionHandler {
   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      error.printStackTrace();
      System.currentTimeMillis();
   }
}
