/*
 * Holds shared mutable statics; loading the class resets CertificateHasher.value, frameCount and
 * Bootstrap.text.
 */
package orion.acquila.libra.core;

public class Globals {
    public static int mashEnabled;
    public static float frameCount;
    public static String buildTableImpl;

    static {
        CertificateHasher.value = 0;
        frameCount = 0.0f;
        Bootstrap.text = "";
    }

    public static float density;

    public static float ratio;
}
