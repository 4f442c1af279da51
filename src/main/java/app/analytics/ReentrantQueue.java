/*
 * Queue whose tryRun returns true unless the runnable throws. It records itself in a per-thread
 * current slot, lets its parents try the runnable, and runs the runnable directly when none
 * accepts it.
 */
package app.analytics;

public abstract class ReentrantQueue extends TaskQueue {
   public static final ThreadLocal<ReentrantQueue> current = new ThreadLocal<>();

   public ReentrantQueue(ExecutorQueue parent, boolean serial) {
      super(parent, serial);
   }

   // Marks this queue as current on the calling thread while the runnable is passed up the parent chain.
   @Override
   public final boolean tryRun(Runnable runnable) {
      ThreadLocal<ReentrantQueue> local;
      ReentrantQueue previous;
      synchronized(this) {
         local = current;
         // The previous value is restored afterwards, also when the runnable throws, so nested
         // queues on one thread unwind in order.
         previous = local.get();
         local.set(this);
         Thread.currentThread();
      }

      try {
         TaskQueue queue = this.parent;
         while(true) {
            if (queue == null) {
               runnable.run();
               break;
            }

            if (queue.tryRun(runnable)) {
               break;
            }

            queue = queue.parent;
         }
      } catch (Throwable e) {
         synchronized(this) {
            current.set(previous);
         }

         throw e;
      }

      synchronized(this) {
         local.set(previous);
      }

      return true;
   }
}
