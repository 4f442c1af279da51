/*
 * Keeps one shared TransactionDiffCallback, created once when the class loads.
 */
package app.compose;

public abstract class FactoryHolder {
   public static final TransactionDiffCallback factory = new TransactionDiffCallback();
}
