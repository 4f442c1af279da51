/*
 * Reports readiness as the result of RootDetector.verifyIntegrity and adds no check of its own.
 */
package orion.acquila.libra.core;

public class IntegrityCheck {
    public static boolean isReady() {
        return RootDetector.verifyIntegrity();
    }
}
