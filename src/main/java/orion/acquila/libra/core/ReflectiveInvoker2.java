package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ReflectiveInvoker2 {
    public ReflectiveInvoker2() {
    }

    public static android.security.keystore.KeyGenParameterSpec.Builder invokeBuilderMethod(android.security.keystore.KeyGenParameterSpec.Builder p0, String[] p1) {
        return null;
    }
}
