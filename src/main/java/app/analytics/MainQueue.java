/*
 * ReentrantQueue subclass with a static instance slot that starts null and an initialized flag
 * that starts false.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainQueue extends ReentrantQueue {
   public static MainQueue instance = null;
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   public MainQueue(ExecutorQueue parent, boolean serial) {
      super(parent, serial);
   }
}
