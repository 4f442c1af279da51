/*
 * Wraps a runnable as a FutureTask tied to the queue it was submitted to. run passes the task up
 * through that queue and its parents until one tryRun accepts it, or calls run itself if none
 * does; that second call finds state 2 and executes the body. done then clears the queue's running
 * slot and drains the queue, which starts the next task.
 */
package app.analytics;

import java.util.concurrent.FutureTask;

public final class QueuedTask extends FutureTask {
   public final TaskQueue queue;
   // 0: sentinel task, 1: idle, 2: being handed up the queue chain
   public int state;

   public QueuedTask(TaskQueue owner, TaskQueue queue, Runnable runnable) {
      super(runnable, (Object)null);
      this.queue = queue;
      if (runnable == TaskQueue.sentinel) {
         this.state = 0;
      } else {
         this.state = 1;
      }
   }

   @Override
   public final synchronized boolean cancel(boolean mayInterrupt) {
      super.cancel(mayInterrupt);
      // Returns true even when the task had already finished.
      return true;
   }

   @Override
   public final void done() {
      TaskQueue queue = this.queue;
      synchronized(queue) {
         if (queue.running == this) {
            queue.running = null;
         }
      }

      queue.drain();
   }

   @Override
   public final synchronized void run() {
      if (this.state == 1) {
         this.state = 2;
         if (!this.queue.tryRun(this)) {
            TaskQueue parent = this.queue.parent;

            while(true) {
               if (parent == null) {
                  this.run();
                  break;
               }

               if (parent.tryRun(this)) {
                  break;
               }

               parent = parent.parent;
            }
         }

         this.state = 1;
      } else {
         super.run();
      }
   }
}
