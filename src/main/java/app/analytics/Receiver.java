/*
 * Callback that takes one value; provider receiver sets hold these, and CollectTask calls them.
 */
package app.analytics;

public interface Receiver {
   void accept(Object value);
}
