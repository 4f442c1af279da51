/*
 * Callback for the outcome of an operation. onResult and onStatus each carry a string and a flag,
 * and onCancel reports a cancellation.
 */
package orion.acquila.libra.core;

public interface ResultCallback2 {
    void onResult(String str, boolean z);

    void onCancel();

    void onStatus(String str, boolean z);
}
