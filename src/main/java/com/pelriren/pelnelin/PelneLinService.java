package com.pelriren.pelnelin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.pelriren.pelnelin.constants.CurrencyCode;
import com.pelriren.pelnelin.constants.TransactionType;
import com.pelriren.pelnelin.interfaces.CheckAppVersionListener;
import com.pelriren.pelnelin.interfaces.CheckPOSServiceListener;
import com.pelriren.pelnelin.interfaces.CustomRequestListener;
import com.pelriren.pelnelin.interfaces.InitializeListener;
import com.pelriren.pelnelin.interfaces.ReceiptDataListener;
import com.pelriren.pelnelin.interfaces.RegisterListener;
import com.pelriren.pelnelin.interfaces.SettleListener;
import com.pelriren.pelnelin.interfaces.UnregisterListener;
import com.pelriren.pelnelin.log.PelneLinLogger;
import com.pelriren.pelnelin.results.PelneLinError;
import com.pelriren.pelnelin.results.TransactionResult;
import com.pelriren.pelnelin.utils.InternalErrorCodes;
import com.pelriren.pelnelin.utils.PelneLinInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import orion.acquila.libra.core.AppContextHolder;
import orion.acquila.libra.core.CardKernelHost;
import orion.acquila.libra.core.CertificateRepository;
import orion.acquila.libra.core.DispatchOwner;
import orion.acquila.libra.core.HostManager;
import orion.acquila.libra.core.RegistrationManager;
import orion.acquila.libra.core.ScaPayload;
import orion.acquila.libra.core.ScaProcessor;
import orion.acquila.libra.core.TaskOwner;
import orion.acquila.libra.core.TransactionController;

/**
 * The SDK's entry point. Each call runs on the SDK's own thread through one of the package-level
 * PelneLinService$N classes, which reach back into this object through the static accessors below.
 */
public class PelneLinService {

    public static final String VERSION = "1.0";
    /** Host path section of custom requests ({base}/{name} of ApiService.sendCustomRequest). */
    static final String CUSTOM_REQUEST_BASE = "sec";

    /** Set once checkPOSService succeeded; a transaction does not start before. */
    public static boolean isCheckPOSSuccess;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setUncaughtExceptionHandler(new PelneLinService$$ExternalSyntheticLambda0());
        return thread;
    });
    private final HostManager checkService;
    private final DispatchOwner registry;
    private final RegistrationManager registrationManager;
    private final TransactionController controller;
    private final ScaProcessor scaProcessor;
    private final TaskOwner initializer;
    private final PosState posState = new PosState();
    private volatile boolean initialized;

    public PelneLinService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppContextHolder.set(this.context);
        AppContextHolder contextHolder = new AppContextHolder();
        this.initializer = TaskOwner.getInstance();
        this.checkService = new HostManager(this.context, contextHolder, new CertificateRepository(this.context));
        this.registry = new DispatchOwner(checkService);
        this.registrationManager = new RegistrationManager(checkService);
        this.scaProcessor = new ScaProcessor();
        this.controller = new TransactionController(new CardKernelHost(), scaProcessor, checkService);
        Handler handler = new Handler(Looper.getMainLooper());
        this.context.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.ADB_ENABLED), false, new PelneLinService$1(this, handler));
        this.context.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED), false,
                new PelneLinService$2(this, handler));
    }

    public String getVersion() {
        return VERSION;
    }

    public void initialize(InitializeListener initializeListener) {
        executor.execute(new PelneLinService$3(this, initializeListener, null));
    }

    public void register(String terminalId, String merchantId, String activationCode, RegisterListener registerListener) {
        executor.execute(new PelneLinService$4(this, registerListener, merchantId, terminalId, activationCode));
    }

    public void unregister(UnregisterListener unregisterListener) {
        executor.execute(new PelneLinService$5(this, unregisterListener));
    }

    public void checkPOSService(CheckPOSServiceListener checkPOSServiceListener) {
        executor.execute(new PelneLinService$6(this, checkPOSServiceListener, null));
    }

    public void getReceiptData(String merchantId, String terminalId, ReceiptDataListener receiptDataListener) {
        executor.execute(new PelneLinService$7(this, receiptDataListener, merchantId, terminalId));
    }

    public void checkAppVersion(CheckAppVersionListener checkAppVersionListener) {
        executor.execute(new PelneLinService$9(this, checkAppVersionListener));
    }

    public void settle(String merchantId, String terminalId, SettleListener settleListener) {
        executor.execute(new PelneLinService$11(this, settleListener, merchantId, terminalId));
    }

    /**
     * Sends {@code body} as JSON to the host's custom path {@code name}; the answer reaches the
     * listener converted to {@code responseClass}.
     */
    public <T> void sendCustomRequest(String name, Object body, Class<T> responseClass, CustomRequestListener<T> listener) {
        executor.execute(() -> {
            try {
                if (!initialized) {
                    listener.onCustomRequestError(new PelneLinError(InternalErrorCodes.E120));
                    return;
                }
                checkService.sendPayload(body, CUSTOM_REQUEST_BASE, name, null,
                        new PelneLinService$8(this, responseClass, listener));
            } catch (Exception e) {
                PelneLinLogger.logStackTrace(e, false);
                PelneLinError error = new PelneLinError(InternalErrorCodes.E100);
                error.setInternalErrorMessage(e.getLocalizedMessage());
                listener.onCustomRequestError(error);
            }
        });
    }

    /**
     * Starts a card transaction for {@code amount} (minor units). Exactly one of result and error
     * reaches {@code callback}.
     */
    public void startTransaction(String amount, CurrencyCode currency, TransactionType type, Map<String, String> metadata,
                                 Boolean skipReceipt, boolean forceManualEntry,
                                 BiConsumer<TransactionResult, PelneLinError> callback) {
        CustomRequestListener<TransactionResult> outcome = new CustomRequestListener<TransactionResult>() {
            @Override
            public void onCustomRequestError(PelneLinError error) {
                callback.accept(null, error);
            }

            @Override
            public void onGetCustomResponse(TransactionResult result) {
                callback.accept(result, null);
            }
        };
        if (!initialized) {
            outcome.onCustomRequestError(new PelneLinError(InternalErrorCodes.E120));
            return;
        }
        CurrencyCode code = currency != null ? currency : PelneLinInfo.getCurrency();
        controller.setTransactionListener(new CustomTransactionListener(outcome));
        controller.startKernelTransaction(new ScaPayload(Long.parseLong(amount), code.name(), metadata, null,
                !Boolean.TRUE.equals(skipReceipt)), type, forceManualEntry ? 1 : 0, false, null, null);
    }

    public void cancelTransaction() {
        TransactionController.assignCancelled(controller, true);
        TransactionController.callCloseKernel(controller);
    }

    /** The card reader and the PIN pad don't stay open behind other apps: the transaction ends. */
    public void onAppBackground() {
        if (controller.isSessionActive()) {
            cancelTransaction();
        }
    }

    public static boolean isJSONValid(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException notObject) {
            try {
                new JSONArray(text);
            } catch (JSONException notArray) {
                return false;
            }
        }
        return true;
    }

    static void $r8$lambda$fAUyeFWG2EsGDePZxW7eIECsrxk(Thread thread, Throwable throwable) {
        PelneLinLogger.logStackTrace(throwable, true);
    }

    static TaskOwner access$000(PelneLinService service) {
        return service.initializer;
    }

    static boolean access$100(PelneLinService service) {
        return service.initialized;
    }

    static TransactionController access$200(PelneLinService service) {
        return service.controller;
    }

    static HostManager access$400(PelneLinService service) {
        return service.checkService;
    }

    static ScaProcessor access$600(PelneLinService service) {
        return service.scaProcessor;
    }

    static HostManager getCheckService(PelneLinService service) {
        return service.checkService;
    }

    static DispatchOwner getRegistry(PelneLinService service) {
        return service.registry;
    }

    static RegistrationManager getRegistrationManager(PelneLinService service) {
        return service.registrationManager;
    }

    static PosState getPosState(PelneLinService service) {
        return service.posState;
    }

    static TaskOwner getInitializer(PelneLinService service) {
        return service.initializer;
    }

    static boolean isInitialized(PelneLinService service) {
        return service.initialized;
    }

    static void setInitialized(PelneLinService service, boolean initialized) {
        service.initialized = initialized;
    }
}
