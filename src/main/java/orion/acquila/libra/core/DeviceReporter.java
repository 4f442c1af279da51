package orion.acquila.libra.core;

import android.provider.Settings;

import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.utils.PelneLinInfo;
import com.squareup.moshi.Moshi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the device's state (its tamper flags) to the host's attestation path. The SDK finds it by
 * reflection; {@link #enabled} is set when the host asks for a report and cleared once one was sent.
 */
public class DeviceReporter {
    public static boolean enabled;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Sends a report on the reporter's own thread. */
    public void scheduleReport() {
        executor.execute(this::report);
    }

    public void report() {
        TransactionRecord record = buildPayload(new TamperFlags());
        String data = new Moshi.Builder().build().adapter(TransactionRecord.class).toJson(record);
        handleEvent(new EncryptedPayload(data, ""));
    }

    /** The device's report: the terminal's acquirer, the device id and the tamper checks' flags. */
    public TransactionRecord buildPayload(TamperFlags flags) {
        TransactionRecord record = new TransactionRecord();
        record.setAcquirerId(PelneLinInfo.getAcquirerId());
        record.setDeviceUniqueId(Settings.Secure.getString(AppContextHolder.context.getContentResolver(), Settings.Secure.ANDROID_ID));
        record.setSecurity(flags);
        return record;
    }

    /** Sends one report to the host and clears the request flag once it was taken. */
    public void handleEvent(EncryptedPayload payload) {
        try {
            if (PosApi.attestation2(payload).execute().isSuccessful()) {
                enabled = false;
            }
        } catch (Exception e) {
            PelneLinLogger.logStackTrace(e, false);
        }
    }
}
