/*
 * Task that changes a provider's receiver set on the provider's own queue: action 0 adds the
 * receiver and any other action removes it.
 */
package app.analytics;

public final class ListenerChange extends SafeRunnable {
   public final int action;
   public final ProviderBase owner;
   public final Receiver receiver;

   public ListenerChange(ProviderBase owner, Receiver receiver, int action) {
      this.action = action;
      this.owner = owner;
      this.receiver = receiver;
   }

   @Override
   public final void doRun() {
      switch(this.action) {
      case 0:
         this.owner.owner.add(this.receiver);
         return;
      default:
         this.owner.owner.remove(this.receiver);
      }
   }
}
