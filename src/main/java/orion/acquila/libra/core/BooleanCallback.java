/*
 * Callback that receives a single boolean result through onResult.
 */
package orion.acquila.libra.core;

public interface BooleanCallback {

    void onResult(boolean z);

}
