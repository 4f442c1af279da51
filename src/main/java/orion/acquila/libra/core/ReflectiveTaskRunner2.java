package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ReflectiveTaskRunner2 {
    public ReflectiveTaskRunner2(RegistrationManager p0) {
    }

    public ReflectiveTaskRunner2() {
    }

    public static int invokeHiddenCheck() {
        return 0;
    }
}
