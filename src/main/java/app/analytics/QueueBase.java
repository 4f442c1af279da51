/*
 * Pass-through base that forwards its parent and serial flag to TaskQueue.
 */
package app.analytics;

public abstract class QueueBase extends TaskQueue {
   public QueueBase(ExecutorQueue parent, boolean serial) {
      super(parent, serial);
   }
}
