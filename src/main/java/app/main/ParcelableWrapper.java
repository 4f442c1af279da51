/*
 * Subclass of TransactionDao that only forwards its two constructor arguments to the superclass.
 */
package app.main;

import storage.TransactionDao;

public final class ParcelableWrapper extends TransactionDao {

   public ParcelableWrapper(Object obj, int flags) {
      super(obj, flags);
   }
}
