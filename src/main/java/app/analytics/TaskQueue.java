/*
 * Queues runnables as QueuedTasks and moves them toward a parent queue or, in subclasses, an
 * executor. submit wraps a runnable unless it is already a QueuedTask, so a task passed up a chain
 * keeps the queue it first joined, and that queue drains again when the task finishes. Changes to
 * the queue and to running happen while the queue's monitor is held.
 */
package app.analytics;

import app.runnables.IndexedRunnable;
import java.util.LinkedList;
import java.util.concurrent.Future;

public abstract class TaskQueue {
   /**
    * QueuedTasks built around this runnable start in state 0, and ExecutorQueue runs those inline.
    */
   public static final IndexedRunnable sentinel = new IndexedRunnable(1);
   public final TaskQueue parent;
   public final boolean propagated;
   public QueuedTask running;
   public final boolean serial;
   public final LinkedList queue;

   public TaskQueue(ExecutorQueue parent, boolean serial) {
      boolean propagated = false;
      if (parent != null) {
         propagated = parent.propagated;
      }

      this.parent = parent;
      this.serial = serial;
      this.propagated = propagated;
      this.queue = new LinkedList<>();
   }

   /**
    * In serial mode every pending task is handed off in one pass; otherwise a task starts only
    * while running is null, so one runs at a time. Tasks already done, such as cancelled ones, are
    * dropped, and a task whose hand-off fails goes back to the front.
    */
   public final synchronized void drain() {
      QueuedTask task;
      if (this.serial) {
         while(this.queue.size() > 0) {
            task = (QueuedTask)this.queue.remove();
            if (!task.isDone()) {
               this.running = task;
               if (!this.handOff(task)) {
                  this.running = null;
                  this.queue.addFirst(task);
                  return;
               }
            }
         }
      } else if (this.running == null && this.queue.size() > 0) {
         task = (QueuedTask)this.queue.remove();
         if (!task.isDone()) {
            this.running = task;
            if (!this.handOff(task)) {
               this.running = null;
               this.queue.addFirst(task);
            }
         }
      }

   }

   /**
    * The default hand-off forwards the task to the parent and reports success.
    */
   public boolean handOff(QueuedTask task) {
      TaskQueue parent = this.parent;
      if (parent != null) {
         parent.submit(task);
      }

      return true;
   }

   public Future submit(Runnable runnable) {
      QueuedTask task;
      if (runnable instanceof QueuedTask) {
         task = (QueuedTask)runnable;
      } else {
         task = new QueuedTask(this, this, runnable);
      }

      synchronized(this) {
         this.queue.add(task);
         this.drain();
      }

      return task;
   }

   public boolean tryRun(Runnable runnable) {
      return false;
   }
}
