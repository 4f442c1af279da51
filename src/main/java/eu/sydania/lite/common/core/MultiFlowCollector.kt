/*
 * One collector class serves nine kinds of flow. kind picks the branch, and target and source hold
 * objects for that branch, cast again on every emit. Kinds 0 to 7 and the else branch turn sync,
 * countdown, cart, transaction, reading, websocket, boolean, lifecycle and preference values into
 * downstream collectors, channels or repository state. If kind does not match the runtime types of
 * target, source or value, emit fails with ClassCastException at the first value, not at
 * construction.
 */
package eu.sydania.lite.common.core

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import tapcard.state.TapCardState
import app.main.MenuItem
import app.main.HomeViewModel
import io.ktor.util.reflect.typeInfo
import io.ktor.websocket.Frame
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import checks.AppLogger
import app.model.CatalogItem
import app.model.Transaction
import app.model.TransactionsRepositoryData
import app.payment.ApkError
import app.payment.AppLifecycleState
import app.payment.DownloadedManually
import app.payment.Downloading
import app.payment.ErrorPresenter
import app.payment.PaymentMode2
import app.payment.Reading
import app.payment.ReadingBase
import app.realtime.RealtimeSocketManager
import app.dorvatia.WtaSocketIncomingMessage
import settings.PaymentKeys
import settings.PaymentPreferences
import tapcard.TapCardViewModel
import io.ktor.websocket.readText
import app.dorvatia.DorvaTiaManager

/**
 * [FlowCollector] whose handling of each value is selected by [kind].
 */
class MultiFlowCollector(
    val kind: Int,
    val target: Any,
    val source: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val repo = target as HomeRepository
                // A SyncState that is none of these three is ignored. DownloadError takes its
                // message from source, not from the error value.
                when (val result = value as SyncState) {
                    is DownloadError -> repo.mutableState.emit(ApkError(source as String))
                    is Progress -> {
                        repo.mutableState.emit(Downloading(result.progress))
                    }
                    is Success -> repo.mutableState.emit(
                        DownloadedManually(result.filePath)
                    )
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Reading>
                // The ratio is value / 60000 with nothing clamping it, so 30000 gives 0.5 and
                // 90000 gives 1.5.
                val updated = ref.element.copy(
                    timeLeftRatio = ((value as Number).toLong().toFloat() / 60000)
                )
                // Storing the copy back in ref makes the next tick copy from this state rather
                // than the original Reading.
                ref.element = updated
                @Suppress("UNCHECKED_CAST")
                (source as ProducerScope<Reading>).trySend(updated)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val cartItems = value as List<MenuItem>
                // associateBy keeps the last item for a repeated id, so two menu items with id "a"
                // leave only the later one in the map. Each price is formatted with source's
                // currency formatter.
                val map = cartItems.associateBy(
                    { it.id },
                    { cartItem ->
                        CatalogItem(
                            id = cartItem.id,
                            name = cartItem.name,
                            price = cartItem.price,
                            formattedPrice = (source as ErrorPresenter).currencyFormatter
                                .format(cartItem.price),
                            vat = cartItem.vat,
                            imageUrl = cartItem.imageUrl,
                            depositPrice = cartItem.depositPrice
                        )
                    }
                )
                @Suppress("UNCHECKED_CAST")
                (target as FlowCollector<Map<String, CatalogItem>>).emit(map)
            }
            3 -> {
                // source is the id searched for. A null transactions list or no match emits
                // nothing, so downstream only sees transactions that were found.
                val transaction: Transaction? =
                    (value as TransactionsRepositoryData).transactions?.firstOrNull {
                        it.id == source as String
                    }
                if (transaction != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector<Transaction>).emit(transaction)
                }
            }
            4 -> {
                // The request is read from the view model at each emit, so it reflects the request
                // current at that moment.
                val state = value as ReadingBase
                @Suppress("UNCHECKED_CAST")
                (target as FlowCollector<TapCardState>).emit(
                    TapCardState(
                        request = (source as TapCardViewModel).transactionRequest,
                        status = state
                    )
                )
            }
            5 -> handleFrame(value as Frame)
            6 -> {
                // Only false is forwarded, and only while remote listening mode is on; true values
                // are always dropped.
                if (!(value as Boolean) && (source as HomeViewModel).userFeaturesHelper
                        .isRemoteListeningMode()
                ) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector<Boolean>).emit(value)
                }
            }
            7 -> {
                val state = value as AppLifecycleState
                // The mode is read again on every state, so states arriving outside DorvaTia
                // mode are dropped rather than held back.
                if (((source as DorvaTiaManager).appSettingsStore.currentSettings())
                        .paymentMode == PaymentMode2.DorvaTia
                ) {
                    @Suppress("UNCHECKED_CAST")
                    (target as FlowCollector<AppLifecycleState>).emit(state)
                }
            }
            else -> {
                // else also catches negative kinds and any kind above 7. The preference lookup
                // yields null when the key is absent, and that null is passed into
                // PaymentPreferences.
                val key = (value as Preferences)[PaymentKeys.key]
                @Suppress("UNCHECKED_CAST")
                (target as FlowCollector<PaymentPreferences>).emit(
                    PaymentPreferences(key)
                )
            }
        }
    }

    /**
     * Only text frames are handled; other frame types fall through silently. Each text frame is
     * parsed once as JSON just to read action, then deserialized in full unless it is a pong.
     */
    suspend fun handleFrame(frame: Frame) {
        val socket = target as RealtimeSocketManager
        @Suppress("UNCHECKED_CAST")
        val onNewMessage = source as suspend (WtaSocketIncomingMessage) -> Unit
        try {
            if (frame is Frame.Text) {
                val text = frame.readText()
                AppLogger.log(null, Log.DEBUG, "Received: $text", null)
                var action: String? = null

                // A parse failure leaves action null, so a frame that is not a JSON object still
                // goes on to full deserialization.
                try {
                    val element = socket.json.parseToJsonElement(text)
                    action = element.jsonObject["action"]?.jsonPrimitive?.content
                } catch (e: Exception) {
                    // Not a JSON object: no action
                }

                // A pong is handed to connectionGuard and never reaches the onNewMessage callback.
                if (action == "pong") {
                    socket.connectionGuard.onPongReceived()
                    return
                }

                val msg = socket.serializer.deserialize(
                    Charsets.UTF_8,
                    typeInfo<WtaSocketIncomingMessage>(),
                    frame,
                ) as WtaSocketIncomingMessage
                onNewMessage(msg)
            }
        } catch (e: Exception) {
            // Failures while reading, deserializing or in the callback are logged and swallowed,
            // so one bad frame does not stop collection.
            AppLogger.log(null, Log.WARN, "Error processing frame: $frame error: $e", null)
        }
    }
}
