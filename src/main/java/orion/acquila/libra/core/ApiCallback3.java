package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class ApiCallback3 {
    public ApiCallback3(RegistrationManager p0, TerminalRequest p1) {
    }

    public ApiCallback3() {
    }

    public int terminal;

    public int view;
}
