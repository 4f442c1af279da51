/*
 * Hands out one shared ApiService created from ApiClient's Retrofit and drops it when the
 * configured base URL no longer matches the host URL plus a suffix. getService and reset both go
 * through dispatchService, where remainder 2 of the key-reduced opcode returns the service and
 * remainder 3 clears it, each under the class lock, so the check, clear and rebuild cannot
 * interleave.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.utils.PelneLinInfo;

import okhttp3.HttpUrl;

public class ServiceProvider {

    public static Object dispatchService(int opcode, Object... args) {
        switch (opcode % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2:
                synchronized (ServiceProvider.class) {
                    String currentBaseUrl = ApiClient.getBaseUrl();
                    String host = PelneLinInfo.getUrl();
                    int k = ValueCache.getCachedValue();
                    String suffix = TransactionResultHandler.decodeText("", (short) ((~k | 0x2729) & (k | 0xffffd8d6)));
                    String cordUrl = host + suffix;
                    HttpUrl parsed = HttpUrl.parse(cordUrl);
                    // HttpUrl.parse returns null for a malformed string, so a bad host makes this
                    // line throw NullPointerException.
                    String normalized = parsed.newBuilder().toString();

                    // the base URL changed, so the cached service must be rebuilt
                    if (!currentBaseUrl.equalsIgnoreCase(normalized)) {
                        SharedHandles.handler = null;
                        ApiClient.rebuildRequired = true;
                    } else {
                        ApiClient.rebuildRequired = false;
                    }

                    // The service is built lazily, so after a mismatch or reset the next call
                    // creates a fresh one, while a match reuses the cached instance.
                    if (SharedHandles.handler == null) {
                        SharedHandles.handler = ApiClient.getRetrofit().create(ApiService.class);
                    }

                    return SharedHandles.handler;
                }
            case 3:
                synchronized (ServiceProvider.class) {
                    SharedHandles.handler = null;
                    return null;
                }
            default:
                break;
        }
        return null;
    }

    /**
     * Holds the same class monitor as the inner blocks; Java monitors are reentrant, so the
     * nesting does not deadlock.
     */
    public static synchronized void reset() {
        dispatchService(3684);
    }

    public static synchronized ApiService getService() {
        return (ApiService) dispatchService(92027);
    }
}
