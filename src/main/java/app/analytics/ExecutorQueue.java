package app.analytics;

import java.util.Timer;
import java.util.concurrent.Executor;

public final class ExecutorQueue extends QueueBase {
   public Executor chain;

   static {
      // Starts the shared daemon timer thread.
      new Timer("ExecutorQueue Global Timer", true);
   }

   public ExecutorQueue(ExecutorQueue parent, boolean serial) {
      super(parent, serial);
   }

   // Runs the sentinel task inline; every other task goes to the executor.
   @Override
   public final synchronized boolean handOff(QueuedTask task) {
      try {
         boolean inline;
         // Reading state under the task's lock matches QueuedTask.run, which is synchronized on
         // the task.
         synchronized (task) {
            inline = task.state == 0;
         }

         if (inline) {
            task.run();
            return true;
         }

         this.chain.execute(task);
         return true;
      } catch (Exception e) {
         // Any exception returns false; drain then puts the task back at the head of its queue.
         return false;
      }
   }
}
