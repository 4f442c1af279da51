package orion.acquila.libra.core;

import android.content.Context;

public final class IntegrityState {
    public static Context appContext = null;

    public static volatile TaskOwner client = null;

    public static long lastRequestTime = 0 ;

    /**
     * Twenty seconds in milliseconds; being public and non-final, any code may replace it.
     */
    public static long timeoutMillis = 20_000L;
}
