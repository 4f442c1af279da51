package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class CloudWatchLogger {
    public CloudWatchLogger() {
    }

    public static int getClient() {
        return 0;
    }

    public static CloudWatchLogger getInstance() {
        return new CloudWatchLogger();
    }

    public static String getLogStreamName() {
        return "";
    }

    public static int logPayload(ScaPayload p0) {
        return 0;
    }

    public static int logTransaction(com.pelriren.pelnelin.results.TransactionResult p0) {
        return 0;
    }

    public static void setClient(Object p0) {
    }

    public void logError(int p0, String p1, String p2) {
    }
}
