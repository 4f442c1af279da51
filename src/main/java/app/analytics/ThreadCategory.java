/*
 * Keys for ExecutorRegistry: CORE and PROVIDER get multi-thread pools, and every other category
 * gets one thread.
 */
package app.analytics;

public enum ThreadCategory {
   CORE,
   DATA_PROCESSOR,
   PROVIDER,
   PUBLIC_API,
   REPORTS,
   CONFIG,
   MISC
}
