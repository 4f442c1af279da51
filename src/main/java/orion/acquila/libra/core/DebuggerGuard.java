package orion.acquila.libra.core;

// The counter that the SDK's anti-debugging checks (Launcher2, Launcher4, NameDecoder, FileHeader, Bootstrap5, Checker2)
// set and compare.
public class DebuggerGuard {
    public static int checkCount;
}
