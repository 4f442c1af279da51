package orion.acquila.libra.core;

import android.content.Context;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class RequestContext {
    public RequestContext() {
    }

    public static int RECEIPT;

    public static int REFUND;

    public static int VOID;
}
