package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class SessionDetails {
    public SessionDetails(String p0, String p1, String p2, String p3, String p4) {
    }

    public SessionDetails() {
    }
}
