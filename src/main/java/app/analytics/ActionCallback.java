/*
 * Receiver that, when initialState is 0, queues a case-1 CollectTask on its owner carrying the
 * received CustomTipViewModel; any other initialState ignores the value and refreshes the owner.
 */
package app.analytics;

public final class ActionCallback implements Receiver {
   public final int initialState;
   public final LocaleLazyInit owner;

   public ActionCallback(LocaleLazyInit owner, int initialState) {
      this.initialState = initialState;
      this.owner = owner;
   }

   @Override
   public final void accept(Object value) {
      switch(this.initialState) {
      case 0:
         CustomTipViewModel viewModel = (CustomTipViewModel)value;
         CollectTask task = new CollectTask(1, this, viewModel);
         this.owner.submit(task);
         return;
      default:
         LocaleLazyInit.refresh(this.owner);
      }
   }
}
