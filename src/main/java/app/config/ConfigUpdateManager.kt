/*
 * Groups several services behind one object whose untyped fields are cast to whatever each method
 * needs. As a ComponentContainer, each lookup first checks its own allowed-set field and then
 * forwards to delegate, and Publisher lookups are wrapped so only allowed events can be published.
 * readConfigUpdates and openUpdateStream read a streamed update feed, and a newer template version
 * leads to timed retries through scheduleFetchRetry. handleAbortRequest replies to abort requests
 * according to the current ProcessingState and usually resets the state to Idle afterwards.
 * onConnectivityStateChanged keeps at most one pending connectivity timer in connectivityTimer and
 * re-registers itself for every state change.
 */
package app.config

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Random
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicMarkableReference

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.compose.foundation.b_2
import androidx.fragment.app.FragmentActivity

import abort.AbortHandler
import appcontext.AppContextHolder
import asyncqueue.QueueNode
import asyncqueue.TimerId
import common.BackgroundWorker
import common.CancelStatus
import app.payment.ActivityState
import components.ComponentContainer
import components.Deferred
import components.Qualified
import components.RestrictedPublisher
import connectivity.ConnectivityState
import connectivity.DependencyException
import di.Injector
import eu.sydania.lite.MainActivity
import eu.sydania.lite.common.core.LocalAbortRequest
import eu.sydania.lite.common.core.PaymentAbortRequest
import eu.sydania.lite.common.core.StatusAbortRequest
import eu.sydania.lite.home.screens.wta_payment.remote.model.DorvaTiaUpdateAbortingFailedPaymentData
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import events.Publisher
import fetch.FetchHandler
import fetch.FetchRetryTask
import fetch.UpdateListener
import grpc.ChannelHolder
import host.PaymentHost
import kotlin.Lazy
import checks.AppLogger
import logs.Logger
import payment.Processor
import providers.Provider
import app.qrdialog.QrCodeDialogFragment
import remote.ConnectivityTask
import remoteconfig.RemoteConfigClientException
import remoteconfig.RemoteConfigException
import requests.AbortRequest
import session.PaymentSession
import socket.SocketClient
import status.StatusReporter
import storage.FileStore
import app.callbacks.TransactionStatus
import app.payment.TransactionKind
import app.payment.TransactionRecord
import app.payment.PaymentSessionParcelable
import app.home.transactions.ReceiptPrintJob
import app.printing.WtaMessageDispatcher
import app.settings.UserDataRepository
import android.graphics.Bitmap
import app.base.BeepEvent
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.realtime.TerminalInfo
import eu.sydania.lite.common.core.MockTransactionSyncResult
import eu.sydania.lite.common.core.createMockTransactionCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONException
import org.json.JSONObject

class ConfigUpdateManager : ComponentContainer {
    @JvmField
    var appId: Any? = null

    @JvmField
    var dependencies: Any? = null

    @JvmField
    var connection: Any? = null

    @JvmField
    var callback: Any? = null

    @JvmField
    var delegate: Any? = null

    @JvmField
    var connectivityTimer: Any? = null

    @JvmField
    var state: Any? = null

    /** The writable source of [state], where AppContainer keeps one: the abort and idle/started writes go here. */
    @JvmField
    var stateSource: Any? = null

    /** [stateSource] as the payment manager writes it (the reading-card and idle steps of a sale). */
    @Suppress("UNCHECKED_CAST")
    val executor: MutableStateFlow<ActivityState>
        get() = stateSource as MutableStateFlow<ActivityState>

    /** The terminal's activity state, as the wta role's readers see it: the read-only [state] flow. */
    @Suppress("UNCHECKED_CAST")
    val activityState: StateFlow<ActivityState>
        get() = state as StateFlow<ActivityState>

    constructor()

    /**
     * Builds two kind-0 ConfigEditors: connectivityTimer with closed false (1024-entry keys map)
     * and callback with closed true (8192-entry keys map).
     */
    constructor(sessionId: String?, fileStore: FileStore?, worker: BackgroundWorker?) {
        connectivityTimer = ConfigEditor(this, false)
        callback = ConfigEditor(this, true)
        state = ListHolder(1)
        delegate = AtomicMarkableReference<Any?>(null, false)
        appId = sessionId
        dependencies = MetadataStore(fileStore)
        connection = worker
    }

    /**
     * Throws for any interface not in dependencies; otherwise returns the delegate's instance,
     * except that a Publisher becomes a RestrictedPublisher limited to the events in state.
     */
    override fun get(anInterface: Class<*>): Any? {
        val qualified = Qualified.of(anInterface)
        if (!(dependencies as Set<*>).contains(qualified)) {
            val message = "Attempting to request an undeclared dependency $anInterface."
            throw DependencyException(message)
        }
        val instance = (delegate as ComponentContainer).get(anInterface)
        if (anInterface != Publisher::class.java) {
            return instance
        }
        // fails fast when the delegate hands back something that is not a publisher
        instance as Publisher
        // The returned publisher accepts only these events and hands them on to the delegate's
        // publisher, which is never returned to the caller itself.
        val allowedEvents = state as Set<*>
        return RestrictedPublisher(allowedEvents, instance)
    }

    /**
     * Allowed Deferred dependencies are kept in appId.
     */
    override fun getDeferred(qualified: Qualified): Deferred {
        if (!(appId as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Deferred<$qualified>.")
        }
        return (delegate as ComponentContainer).getDeferred(qualified)
    }

    /**
     * Allowed Set dependencies are kept in connectivityTimer.
     */
    override fun setOf(qualified: Qualified): Set<*> {
        if (!(connectivityTimer as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Set<$qualified>.")
        }
        return (delegate as ComponentContainer).setOf(qualified)
    }

    override fun getProviderFor(anInterface: Class<*>): Provider {
        return getProvider(Qualified.of(anInterface))
    }

    /**
     * Allowed Provider-of-Set dependencies are kept in callback.
     */
    override fun setOfProvider(qualified: Qualified): Provider {
        if (!(callback as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<Set<$qualified>>.")
        }
        return (delegate as ComponentContainer).setOfProvider(qualified)
    }

    /**
     * Checks the same dependencies set that get uses.
     */
    override fun getQualified(qualified: Qualified): Any? {
        if (!(dependencies as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency $qualified.")
        }
        return (delegate as ComponentContainer).getQualified(qualified)
    }

    /**
     * Allowed Provider dependencies are kept in connection, so getProviderFor passes the same
     * check.
     */
    override fun getProvider(qualified: Qualified): Provider {
        if (!(connection as Set<*>).contains(qualified)) {
            throw DependencyException("Attempting to request an undeclared dependency Provider<$qualified>.")
        }
        return (delegate as ComponentContainer).getProvider(qualified)
    }

    override fun getDeferredFor(anInterface: Class<*>): Deferred {
        return getDeferred(Qualified.of(anInterface))
    }

    /**
     * At zero attempts, listeners get onError and nothing is scheduled. Otherwise a FetchRetryTask
     * runs after a random delay of 0 to 3 whole seconds, since nextInt(4) returns 0..3.
     */
    fun scheduleFetchRetry(remainingAttempts: Int, targetVersion: Long) {
        if (remainingAttempts == 0) {
            RemoteConfigException("Unable to fetch the latest version of the template.")
            notifyCallbacks()
            return
        }
        val delaySeconds = (delegate as Random).nextInt(4)
        val task = FetchRetryTask(this, remainingAttempts, targetVersion)
        (state as ScheduledExecutorService).schedule(task, delaySeconds.toLong(), TimeUnit.SECONDS)
    }

    fun getContext(): Context {
        return (delegate as Lazy<*>).value as Context
    }

    fun getState(): ActivityState {
        return activityState.value
    }

    /**
     * Collects lines until one contains '}', then keeps the text from the first '{' to the last
     * '}' of what was collected. For example, x{"a":1}y becomes {"a":1}.
     */
    @Throws(IOException::class)
    fun readConfigUpdates(`in`: InputStream) {
        val reader = BufferedReader(InputStreamReader(`in`, "utf-8"))
        var msg = ""
        while (true) {
            val line: String = reader.readLine() ?: break
            msg = b_2.q(msg, line)
            if (line.contains("}")) {
                val start = msg.indexOf('{')
                val end = msg.lastIndexOf('}')
                var json = ""
                if (start >= 0 && end >= 0 && start < end) {
                    json = msg.substring(start, end + 1)
                }
                msg = json
                // With no complete brace pair the buffer is cleared and reading goes on.
                if (msg.isEmpty()) {
                    continue
                }
                try {
                    val obj = JSONObject(msg)
                    // A true featureDisabled flag reports an error to the callback listener and
                    // stops reading the stream.
                    if (obj.has("featureDisabled") && obj.getBoolean("featureDisabled")) {
                        val listener = callback as UpdateListener
                        RemoteConfigException("The server is temporarily unavailable. Try again in a few minutes.")
                        listener.onError()
                        break
                    }
                    // Checked under the same lock as notifyCallbacks; once no listeners remain,
                    // reading stops.
                    val noListeners = synchronized(this) {
                        (dependencies as Set<*>).isEmpty()
                    }
                    if (noListeners) {
                        break
                    }
                    if (obj.has("latestTemplateVersionNumber")) {
                        val lastVersion = (appId as FetchHandler).metadata.preferences.getLong("last_template_version", 0L)
                        val latestVersion = obj.getLong("latestTemplateVersionNumber")
                        // Example: a stored version of 5 with 7 announced starts up to 3 fetch
                        // attempts; 5 or lower does nothing.
                        if (latestVersion > lastVersion) {
                            scheduleFetchRetry(3, latestVersion)
                        }
                    }
                } catch (e2: JSONException) {
                    // A malformed object notifies every listener and is logged, but reading goes
                    // on with the next object.
                    RemoteConfigClientException("Unable to parse config update message.", e2.cause)
                    notifyCallbacks()
                    Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", e2)
                }
                // Clears the buffer so the next object starts fresh.
                msg = ""
            }
        }
        reader.close()
        `in`.close()
    }

    fun openUpdateStream() {
        // Returns quietly when there is no connection.
        val conn = connection as HttpURLConnection? ?: return
        try {
            val inputStream = conn.inputStream
            readConfigUpdates(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", e)
        } finally {
            // Disconnects in every case, including when the stream was cut off by an IOException.
            conn.disconnect()
        }
    }

    /**
     * Chooses a reply by the ordinal of the current ActivityState. A StatusAbortRequest gets a
     * status report, a PaymentAbortRequest ends the session and sends a socket message, and a
     * LocalAbortRequest calls the abort handler. Any other request type throws
     * DependencyException.
     */
    fun handleAbortRequest(request: AbortRequest) {
        val ordinal = getState().ordinal
        val session = dependencies as PaymentSession
        val client = appId as SocketClient
        val reporter by lazy { connectivityTimer as StatusReporter }
        when (ordinal) {
            0, 1 -> {
                if (request is StatusAbortRequest) {
                    // Ordinals 0 and 1 report NoTransaction and leave the state unchanged.
                    reporter.report(CancelStatus.NoTransaction, request.requestId)
                } else if (request is PaymentAbortRequest) {
                    session.finish()
                    client.send(
                        WtaSocketOutgoingMessage.updateAbortingPayment(
                            request.paymentId, request.reason, request.timestamp, request.details
                        )
                    )
                } else {
                    if (request !is LocalAbortRequest) {
                        throw DependencyException(0)
                    }
                    (callback as AbortHandler?)?.onAborted()
                }
            }
            2 -> {
                val stateFlow = stateSource as MutableStateFlow<ActivityState>
                if (request is StatusAbortRequest) {
                    // Ordinal 2 replies as ordinals 0 and 1 do, but reports Success and then
                    // resets the state to Idle.
                    reporter.report(CancelStatus.Success, request.requestId)
                } else if (request is PaymentAbortRequest) {
                    session.finish()
                    client.send(
                        WtaSocketOutgoingMessage.updateAbortingPayment(
                            request.paymentId, request.reason, request.timestamp, request.details
                        )
                    )
                } else {
                    if (request !is LocalAbortRequest) {
                        throw DependencyException(0)
                    }
                    (callback as AbortHandler?)?.onAborted()
                }
                // Retries until the swap succeeds, so the state ends as Idle whatever other
                // threads wrote in between.
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, ActivityState.Idle))
            }
            3 -> {
                val stateFlow = stateSource as MutableStateFlow<ActivityState>
                // Ordinal 3 first tries to cancel the running transaction; a failure is only
                // logged and turns cancelled to false.
                var cancelled = true
                try {
                    val processor = Injector.from((connection as AppContextHolder).context).appServices.processor
                    processor.pelnelinService.cancelTransaction()
                    processor.logger.sendPaymentResult(result = TransactionStatus.Cancelled)
                } catch (e: Exception) {
                    AppLogger.log("Error canceling transaction", Log.INFO, e)
                    cancelled = false
                }
                if (request is StatusAbortRequest) {
                    // A failed cancel is reported as AlreadyProcessing, as ordinal 4 refuses an abort.
                    reporter.report(if (cancelled) CancelStatus.Success else CancelStatus.AlreadyProcessing, request.requestId)
                } else if (request is PaymentAbortRequest) {
                    session.finish()
                    val message: WtaSocketOutgoingMessage
                    // The normal aborting message goes out only after a successful cancel;
                    // otherwise the aborting-failed message carries the reason code.
                    if (cancelled) {
                        message = WtaSocketOutgoingMessage.updateAbortingPayment(
                            request.paymentId, request.reason, request.timestamp, request.details
                        )
                    } else {
                        val data = DorvaTiaUpdateAbortingFailedPaymentData(
                            request.paymentId, request.reason?.code(), request.timestamp, request.details
                        )
                        message = WtaSocketOutgoingMessage.UpdateAbortingFailedPayment(data)
                    }
                    client.send(message)
                } else {
                    if (request !is LocalAbortRequest) {
                        throw DependencyException(0)
                    }
                    // The local handler hears of the abort only if the cancel succeeded, yet the
                    // state is still reset to Idle below.
                    if (cancelled) {
                        (callback as AbortHandler?)?.onAborted()
                    }
                }
                do {
                    val current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, ActivityState.Idle))
            }
            4 -> {
                // Ordinal 4 refuses every abort and never changes the state: a status request gets
                // AlreadyProcessing, a payment gets the aborting-failed message, and a local
                // request is ignored.
                if (request is StatusAbortRequest) {
                    reporter.report(CancelStatus.AlreadyProcessing, request.requestId)
                    return
                }
                if (request is PaymentAbortRequest) {
                    val data = DorvaTiaUpdateAbortingFailedPaymentData(
                        request.paymentId, request.reason?.code(), request.timestamp, request.details
                    )
                    client.send(WtaSocketOutgoingMessage.UpdateAbortingFailedPayment(data))
                    return
                }
                if (request !is LocalAbortRequest) {
                    throw DependencyException(0)
                }
            }
            else -> throw DependencyException(0)
        }
    }

    /**
     * Does nothing without a host; the host must be a MainActivity, or the cast throws. A null
     * processor is passed on as an empty name.
     */
    fun showReceiptDialog(id: String, processor: Processor?, receiptVersion: String) {
        val host = delegate as PaymentHost?
        if (host != null) {
            val activity: FragmentActivity = host as MainActivity
            val dialog = QrCodeDialogFragment()
            val bundle = Bundle()
            bundle.putString("arg_id", id)
            val processorName = processor?.name
            bundle.putString("arg_processor", processorName ?: "")
            bundle.putString("arg_receipt_version", receiptVersion)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Cancels any pending connectivity timer, starts a 15000 ms (15 s) timer only while
     * CONNECTING, and always registers for the next state change, so it keeps running on each
     * change.
     */
    fun onConnectivityStateChanged(holder: ChannelHolder) {
        val connectivityState = holder.channel.currentState()
        Logger.log(1, "GrpcCallProvider", "Current gRPC connectivity state: $connectivityState")
        if (connectivityTimer != null) {
            Logger.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer")
            (connectivityTimer as QueueNode).cancel()
            connectivityTimer = null
        }
        if (connectivityState == ConnectivityState.CONNECTING) {
            Logger.log(1, "GrpcCallProvider", "Setting the connectivityAttemptTimer")
            val timerId = TimerId.CONNECTIVITY_ATTEMPT_TIMER
            val task = ConnectivityTask(this, holder, 1)
            connectivityTimer = (connection as QueueNode).enqueueAfterDelay(timerId, 15000L, task)
        }
        holder.notifyWhenStateChanged(connectivityState, ConnectivityTask(this, holder, 2))
    }

    /**
     * A back click while a payment activity runs (LoginSupplier): asks to abort it as a local request
     * does; the click counts as handled either way, so the screen stays.
     */
    fun handleBack(): Boolean {
        handleAbortRequest(LocalAbortRequest)
        return true
    }

    /**
     * Swaps until it succeeds, so Idle is set whatever the previous state was.
     */
    fun markIdle() {
        do {
            val stateFlow = stateSource as MutableStateFlow<ActivityState>
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, ActivityState.Idle))
    }

    /** The session-end reset of a finished transaction (TransactionViewModel): the state goes back to Idle. */
    fun reset() = markIdle()

    /**
     * The post-result sync of a finished card transaction (TransactionViewModel's transactionPostResultHelper), the
     * steps of AppRepository.createMockTransaction: outside release builds the record is submitted as a mock
     * transaction of its kind (Payment is a sale), and the submission finishes even if the caller is cancelled;
     * release builds submit nothing and get null.
     */
    suspend fun resolvePostResult(record: TransactionRecord): MockTransactionSyncResult? {
        val app = Injector.from((connection as AppContextHolder).context)
        if (app.appBuildTypeProvider.isRelease()) return null
        val type = when (record.trxType) {
            TransactionKind.Payment -> TerminalInfo.Sale
            TransactionKind.Void -> TerminalInfo.Void
            TransactionKind.Refund -> TerminalInfo.Refund
        }
        return withContext(NonCancellable + Dispatchers.IO) {
            createMockTransactionCoroutine(app, record, type)
        }
    }

    // The receipts role (the container's pushToSpeechHandler: appId = the printer manager, dependencies = the user
    // store, stateSource = an IO scope) as TransactionResultViewModel reads it (decision p).

    /** Receipts print while the device has a printer. */
    val printSettings: PrintSettings
        get() = PrintSettings { (appId as WtaMessageDispatcher).printerState() }

    /** The IO scope that receipt printing runs in (it outlives the screens). */
    val scope: CoroutineScope
        get() = stateSource as CoroutineScope

    /** Prints the receipt of [wrapper] (ReceiptPrintJob) with the business's receipt logo, in [scope]. */
    fun printReceipt(wrapper: PaymentSessionParcelable) {
        val logoUrl = (dependencies as UserDataRepository).getCurrentUserDetails().receiptSettings.logoUrl
        scope.launch { printReceipt(logoUrl, wrapper) }
    }

    /** Prints the receipt of [wrapper] with the logo at [logoUrl] (TransactionDetailsViewModel launches it in [scope]). */
    suspend fun printReceipt(logoUrl: String, wrapper: PaymentSessionParcelable) = ReceiptPrintJob(this, logoUrl, wrapper).print()

    /** The QR code shown with a payment's result: the business's receipt QR link; none without one. */
    val qrGenerator: ReceiptQrGenerator
        get() = ReceiptQrGenerator {
            val link = (dependencies as UserDataRepository).getCurrentUserDetails().receiptSettings.qrCode
            if (link.isEmpty()) null else qrBitmap(link)
        }

    /**
     * The QR code of a history transaction's receipt link (the backend's receipt page of [transaction]), for
     * TransactionDetailsViewModel; a failed request gives its message instead of a bitmap.
     */
    suspend fun loadReceiptQr(transaction: app.model.Transaction): BeepEvent? = try {
        val orderSubmitter = Injector.from(connection as Context).orderSubmitter
        BeepEvent(qrBitmap(orderSubmitter.getReceiptUrl(transaction.id, version = "v2").url))
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        BeepEvent(e.message)
    }

    private fun qrBitmap(text: String): Bitmap = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512).let { matrix ->
        Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565).apply {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setPixel(x, y, if (matrix[x, y]) 0xFF000000.toInt() else -1)
        }
    }

    /**
     * Same loop as markIdle, but it sets Started.
     */
    fun markStarted() {
        do {
            val stateFlow = stateSource as MutableStateFlow<ActivityState>
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, ActivityState.Started))
    }

    /**
     * Runs under the lock readConfigUpdates uses for its listener check, and calls onError on
     * every listener in dependencies.
     */
    @Synchronized
    fun notifyCallbacks() {
        for (listener in dependencies as Set<UpdateListener>) {
            listener.onError()
        }
    }
}

/** Whether receipts can be printed (ConfigUpdateManager.printSettings). */
fun interface PrintSettings {
    fun isEnabled(): Boolean
}

/** Makes the QR code of a payment's receipt (ConfigUpdateManager.qrGenerator). */
fun interface ReceiptQrGenerator {
    fun createReceiptQr(wrapper: PaymentSessionParcelable): Bitmap?
}
