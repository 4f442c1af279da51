/*
 * Holds the suspended state of Fetcher.fetch. On resume it stores the result, marks re-entry in
 * the sign bit of resumeFlags and calls fetch again with itself.
 */
package app.coordinator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public final Fetcher owner;
   public Fetcher handler;
   public Object result;
   public int resumeFlags;

   public FetchContinuation(Fetcher onDeviceCoupled, Continuation continuation) {
      super(continuation);
      this.owner = onDeviceCoupled;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.resumeFlags |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
