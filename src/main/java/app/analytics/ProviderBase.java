/*
 * Queue on the shared PROVIDER executor that runs one task at a time and keeps a set of receivers;
 * post fans an event out to them.
 */
package app.analytics;

import java.util.HashSet;

public abstract class ProviderBase extends ReentrantQueue {
   public HashSet owner = null;

   public ProviderBase() {
      super(ExecutorRegistry.queueFor(ThreadCategory.PROVIDER), false);
      this.owner = new HashSet();
   }

   public final void post(Object event) {
      this.submit(new CollectTask(7, this, event));
   }

   public void addListener(Receiver receiver) {
      this.submit(new ListenerChange(this, receiver, 0));
   }
}
