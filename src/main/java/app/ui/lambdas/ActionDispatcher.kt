/*
 * Routes one-argument calls to a screen handler chosen by the integer kind fixed at construction.
 * The bound receiver is cast to the matching view model, holder, list or service locator, and p0
 * is cast to that screen's event, action or effect type. Many branches update the receiver's state
 * flow, log analytics and drive navigation. Others pair layout coordinates, index a list or build
 * an HTTP client. Nothing here checks that a kind and its receiver agree, so they must be created
 * together.
 */
package app.ui.lambdas

import android.util.Log
import app.addtip.AddTipViewModel
import app.addtip.TipEvent
import app.cache.ServiceLocator
import app.catalog.CatalogAction
import app.catalog.CatalogViewModel
import app.checkout.CheckoutViewModel
import app.checkout2.CheckoutEvent
import app.norvanix.NorvaNixViewModel
import app.customsplit.CustomSplitViewModel
import app.customsplit.model.CustomAmountState
import app.customsplit.model.CustomSplitAction
import app.devicecheck.CheckDeviceEvent
import app.devicecheck.CheckDeviceViewModel
import app.ecr.Ecr17PortLimits
import app.forceupdate.HomeViewModel
import app.realtime.TransactionFilter
import app.list.ItemList
import listening.ListeningViewModel
import checks.AppLogger
import app.model.AppStoreUpdateState
import app.model.Downloading
import app.model.ManualUpdateState
import app.model.SunmiUpdateType
import app.model.UrovoUpdateType
import app.payment.SydaniaAppSettings
import app.onlinepayment.qr.OnlinePaymentOutcome
import app.onlinepayment.qr.OnlineQrStatus
import app.onlinepayment.qr.OnlineQrViewModel
import app.ordersummary.OrderSummaryViewModel
import app.ordersummary.model.OrderSummaryEvent
import app.payment.PaymentMode2
import app.payment3.PaymentModeViewState
import app.payment3.PaymentModeViewModel
import app.bravedor.BraveDorEffect
import app.bravedor.BraveDorViewModel
import app.receipt.ReceiptHelper
import app.splitequally.SplitEquallyViewModel
import app.splitequally.model.SplitEquallyEvent
import splitequally.SplitEquallyState
import app.splitoptions.SplitOptionsViewModel
import app.splitoptions.model.SplitOptionsEvent
import app.splitshare.SplitShareViewModel
import app.text.encodePath
import app.transactionresult.TransactionResultAction
import app.transactionresult.TransactionResultViewModel
import app.ui.discount.CustomTipViewModel
import app.ui.discount.model.CustomTipAction
import app.util.CalendarMonth
import app.deferred.CaptureFunction
import app.deferred.ListSortUtils
import app.dorvatia.DorvaTiaEffect
import app.dorvatia.DorvaTiaViewModel

import eu.sydania.lite.common.core.PaymentProcessorResolver
import eu.sydania.lite.common.core.SplitMode
import eu.sydania.lite.common.core.SplitOrderStore

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.layout.LayoutCoordinates
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher

/**
 * Bound function reference shared by many screens; [kind] selects which receiver method it stands for.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Each branch casts p0 and receiver to fixed types, so a kind paired with the wrong receiver
     * throws ClassCastException. Kinds 17–19 and 20–23 share one handler each. Any kind not
     * listed, including negatives, falls through to NorvaNixViewModel. Every branch returns Unit
     * except 3, which returns the item, and 10, which returns the built client.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        // EasyLoginViewModel event
        0 -> {
            // Only DismissError and Submit are handled; the login state is both the event and the
            // login input.
            val state = p0 as EasyLoginViewModel.ViewState
            val viewModel = receiver as EasyLoginViewModel
            when (state) {
                is EasyLoginViewModel.ViewState.DismissError -> {
                    // update copies the current state with the message cleared, so dismissing an
                    // error changes nothing else on screen.
                    viewModel.mutableState.update { it.copy(message = null) }
                }
                is EasyLoginViewModel.ViewState.Submit -> {
                    // login runs in viewModelScope, so it is cancelled if the view model is
                    // cleared before it finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.login(state)
                    }
                }
            }
            // Unit is returned explicitly because invoke must yield Any? for every kind.
            Unit
        }

        // ListeningViewModel event
        1 -> {
            val event = p0 as ListeningViewModel.Event
            val viewModel = receiver as ListeningViewModel
            when (event) {
                // Close clears hasOrders on the listener's shared state before going back, so the
                // flag is already reset when the previous screen resumes.
                ListeningViewModel.Event.Close -> {
                    viewModel.tcpListener.state.update { 
                        it.copy(hasOrders = false)
                    }
                    viewModel.navigator.back()
                }
            }
            Unit
        }

        // Force update screen action
        2 -> {
            val action = p0 as HomeViewModel.Action
            val viewModel = receiver as HomeViewModel
            when (action) {
                is HomeViewModel.Action.Download -> {
                    // Download reads updateState directly; when it is not an AppStoreUpdateState
                    // the safe cast gives null and the action does nothing.
                    val update = (viewModel.updateState as? AppStoreUpdateState)?.appStoreUpdateType
                    update?.let {
                        // Each of the two store types logs its own click event tagged
                        // force_update, then opens that store through manualUpdater.
                        when (it) {
                            SunmiUpdateType -> {
                                viewModel.homeAnalytics.log("app_force_update_click_sunmi_store", "app_update_type" to "force_update")
                                viewModel.manualUpdater.launchSunmi()
                            }
                            UrovoUpdateType -> {
                                viewModel.homeAnalytics.log("app_force_update_click_urovo_store", "app_update_type" to "force_update")
                                viewModel.manualUpdater.launchUrovo()
                            }
                        }
                    }
                }
                is HomeViewModel.Action.DownloadApk -> {
                    // DownloadApk reads currentState instead. Only a ManualUpdateState gets its
                    // progress reset to Downloading(0f), so a repeated tap restarts the bar at
                    // zero. The analytics log and downloadApk run for any state.
                    val state = viewModel.currentState.updateState
                    if (state is ManualUpdateState) {
                        viewModel.uiState.update { currentState -> currentState.copy(updateState = state.copy(downloadProgress = Downloading(0f))) }
                    }
                    viewModel.homeAnalytics.log("app_force_update_click_download_apk")
                    viewModel.homeApi.downloadApk(action.url)
                }
                is HomeViewModel.Action.ContactSupport -> {
                    viewModel.homeAnalytics.log("app_force_update_click_contact_customer_support")
                    // The support link comes from the navigator but is opened through
                    // manualUpdater, the same path used to open the stores.
                    viewModel.manualUpdater.openLink(viewModel.navigator.supportUrl())
                }
            }
            Unit
        }

        // Lambda: index -> items[index]
        3 -> {
            // p0 may be any Number; toInt truncates, so a Double 2.9 becomes index 2.
            val id = (p0 as Number).toInt()
            val items = receiver as ItemList
            // This is one of only two branches that return a value: the item at that index.
            items.get(id)
        }

        // Lambda: pair -> listener
        4 -> {
            val pair = p0 as CaptureFunction.Pair
            val holder = receiver as CalendarMonth.Holder
            // The pair goes straight to the month holder's invalidate; nothing is returned.
            holder.invalidate(pair)
            Unit
        }

        // Lambda: first coordinates -> pair callback once both are known
        5 -> {
            // Kinds 5 and 6 share one Holder. Kind 5 stores the first coordinates, kind 6 stores
            // the second in other, and whichever arrives second fires callback. Example: if 6 runs
            // first, other is set and nothing fires; when 5 then runs, callback receives (coords,
            // other).
            val coords = p0 as LayoutCoordinates
            val holder = receiver as ListSortUtils.Holder
            holder.coordinates = coords
            // Neither field is reset here, so each later layout pass fires callback again with the
            // fresh value and the last stored partner.
            holder.other?.let { other ->
                holder.callback(CaptureFunction.Pair(coords, other))
            }
            Unit
        }

        // Lambda: second coordinates -> pair callback once both are known
        6 -> {
            val coords = p0 as LayoutCoordinates
            val holder = receiver as ListSortUtils.Holder
            holder.other = coords
            holder.coordinates?.let {
                // The pair keeps the same slot order as kind 5: coordinates first, other second,
                // whichever event came last.
                holder.callback(CaptureFunction.Pair(it, coords))
            }
            Unit
        }

        // OnlineQrViewModel event
        7 -> {
            val event = p0 as OnlineQrViewModel.Event
            val viewModel = receiver as OnlineQrViewModel
            // Dismiss only raises the cancel warning; the session keeps running until the warning
            // is answered.
            when (event) {
                is OnlineQrViewModel.Event.Dismiss -> viewModel.mutableState.update { it.copy(showCancelWarning = true) }
                is OnlineQrViewModel.Event.CancelWarning -> {
                    viewModel.mutableState.update { it.copy(showCancelWarning = false) }
                    // The loginMutexed flag guards teardown. compareAndSet(false, true) lets only
                    // the first CancelWarning or Background run it, and any later one does nothing
                    // until Retry sets the flag back to false.
                    if (viewModel.sessionData.loginMutexed.compareAndSet(false, true)) {
                        // clear runs before providerRef is read below.
                        viewModel.sessionData.clear()
                        // Cancelling at the provider and logging need a provider reference.
                        // Without one, the session still ends as Cancelled and monitoring still
                        // stops.
                        viewModel.sessionData.providerRef?.let {
                            viewModel.onlinePaymentAnalytics.logCancelledByMerchant(it)
                            viewModel.onlinePaymentApi.cancel(it)
                        }
                        viewModel.endSession(OnlinePaymentOutcome.Cancelled, "cancelled")
                        viewModel.backgroundMonitor.stop()
                        // When the request came from a PaymentModeViewState the screen stays open;
                        // any other source, including null, closes it.
                        if (viewModel.request.manualEntrySource !is PaymentModeViewState) {
                            viewModel.navigator.close()
                        }
                    }
                }
                is OnlineQrViewModel.Event.KeepWaiting -> viewModel.mutableState.update { it.copy(showCancelWarning = false) }
                is OnlineQrViewModel.Event.Timeout -> {
                    // Timeout stops monitoring and closes without calling endSession or cancelling
                    // at the provider.
                    viewModel.backgroundMonitor.stop()
                    viewModel.navigator.close()
                }
                is OnlineQrViewModel.Event.Retry -> {
                    // A cancelled session cannot be retried, so Retry then just closes the same
                    // way Timeout does.
                    if (viewModel.sessionData.cancelled) {
                        viewModel.backgroundMonitor.stop()
                        viewModel.navigator.close()
                    } else {
                        viewModel.sessionData.clear()
                        // Retry starts a fresh attempt: a new random session id, no provider
                        // reference or last status, and the guard released so this attempt can be
                        // torn down once.
                        viewModel.sessionData.sessionId = UUID.randomUUID().toString()
                        viewModel.sessionData.providerRef = null
                        viewModel.sessionData.lastStatus = null
                        viewModel.sessionData.loginMutexed.set(false)
                        // The UI shows Loading with no QR content until createSession, launched
                        // next, produces a new one.
                        viewModel.mutableState.update { it.copy(status = OnlineQrStatus.Loading, qrContent = null) }
                        viewModel.viewModelScope.launch { viewModel.createSession() }
                    }
                }
                is OnlineQrViewModel.Event.Background -> {
                    val ref = viewModel.sessionData.providerRef
                    // Before a provider reference exists there is nothing to cancel or track, so
                    // Background just goes back.
                    if (ref == null) {
                        viewModel.navigator.back()
                    } else if ((viewModel.request.manualEntrySource != null || viewModel.request.externalSession != null) &&
                        viewModel.sessionData.loginMutexed.compareAndSet(false, true)) {
                        // Manual-entry or external session: cancel, don't track in background
                        viewModel.onlinePaymentApi.cancel(ref)
                        // This branch needs both a manual-entry or external source and the guard;
                        // && claims the guard only when the source test passes. Unlike
                        // CancelWarning, endSession here gets the extra new_payment argument.
                        viewModel.endSession(OnlinePaymentOutcome.Cancelled, "cancelled", "new_payment")
                        viewModel.backgroundMonitor.stop()
                        // The same PaymentModeViewState rule as in CancelWarning decides whether
                        // to navigate back.
                        if (viewModel.request.manualEntrySource !is PaymentModeViewState) {
                            viewModel.navigator.back()
                        }
                    } else if (viewModel.sessionData.loginMutexed.compareAndSet(false, true)) {
                        viewModel.sessionData.clear()
                        // In order: the realtime socket records the move under the OnlineQr
                        // filter, the tracker follows the reference with the request amount, the
                        // move is logged, and local monitoring stops before going back.
                        viewModel.realtimeSocketManager.markMessage("Online payment moved to background", TransactionFilter.OnlineQr)
                        viewModel.backgroundTracker.track(ref, viewModel.request.amount)
                        viewModel.onlinePaymentAnalytics.logMovedToBackground(ref)
                        viewModel.backgroundMonitor.stop()
                        viewModel.navigator.back()
                    }
                }
            }
            Unit
        }

        // BraveDorViewModel effect
        8 -> {
            (receiver as BraveDorViewModel).onEffect(p0 as BraveDorEffect)
            // Effects are passed whole to the view model's own onEffect.
            Unit
        }

        // PaymentModeViewModel event
        9 -> {
            val event = p0 as PaymentModeViewModel.Event
            val viewModel = receiver as PaymentModeViewModel
            when (event) {
                is PaymentModeViewModel.Event.Select -> {
                    // Settings are read fresh on each event, so the comparison is always against
                    // what is stored, not against earlier screen state.
                    val settings = viewModel.appSettingsStore.currentSettings()
                    val storedMode = settings.paymentMode
                    viewModel.homeAnalytics.log("payment_mode_selected", "payment_mode" to event.mode.name)
                    // Regular keeps the stored power-saver value and shows the settings message;
                    // any other mode forces power saver off and hides the message. next and its
                    // changed flag are computed inside one update, so they cannot disagree.
                    viewModel.viewState.update { s ->
                        val next = s.copy(
                            paymentMode = event.mode,
                            powerSaverEnabled = if (event.mode == PaymentMode2.Regular) settings.powerSaverEnabled else false,
                            showSettingsMessage = event.mode == PaymentMode2.Regular
                        )
                        val after = next.paymentMode
                        val orderPort = next.ecr17Port
                        // Nothing changed when the stored mode (and, for ECR, the stored port) is selected again
                        val unchanged = storedMode == event.mode &&
                            (after != PaymentMode2.Ecr17Listening || orderPort.toIntOrNull() == settings.ecr17Port)
                        // Example: with Ecr17Listening stored on port 5000, selecting it again
                        // with port text 5001 gives unchanged false. changed is then true only if
                        // 5001 is in Ecr17PortLimits.range. Empty or non-numeric text gives null
                        // from toIntOrNull, so changed is false.
                        val changed = when {
                            unchanged -> false
                            // Any non-ECR mode that differs from the stored mode counts as a
                            // change without a port check.
                            after != PaymentMode2.Ecr17Listening -> true
                            else -> orderPort.toIntOrNull()?.let { Ecr17PortLimits.range.contains(it) } == true
                        }
                        next.copy(isPaymentSettingsChanged = changed)
                    }
                }
                is PaymentModeViewModel.Event.Power -> {
                    val settings = viewModel.appSettingsStore.currentSettings()
                    viewModel.viewState.update { s ->
                        s.copy(isPaymentSettingsChanged = event.enabled != settings.powerSaverEnabled || s.paymentMode != settings.paymentMode, powerSaverEnabled = event.enabled)
                    }
                }
                is PaymentModeViewModel.Event.Ecr -> {
                    val settings = viewModel.appSettingsStore.currentSettings()
                    // The typed port passes through ReceiptHelper.extractDigits before it is
                    // stored or compared.
                    val digits = ReceiptHelper.extractDigits(event.port)
                    viewModel.viewState.update { s ->
                        val next = s.copy(ecr17Port = digits)
                        val orderPort = next.ecr17Port
                        val before = next.paymentMode
                        // The same rule as Select, except the mode comes from the screen state
                        // rather than from an event. Editing the port only matters while
                        // Ecr17Listening is chosen.
                        val unchanged = before == settings.paymentMode &&
                            (before != PaymentMode2.Ecr17Listening || orderPort.toIntOrNull() == settings.ecr17Port)
                        val changed = when {
                            unchanged -> false
                            before != PaymentMode2.Ecr17Listening -> true
                            else -> orderPort.toIntOrNull()?.let { Ecr17PortLimits.range.contains(it) } == true
                        }
                        next.copy(isPaymentSettingsChanged = changed)
                    }
                }
                is PaymentModeViewModel.Event.Refresh -> {
                    // refresh is started in viewModelScope and not awaited, so the event returns
                    // at once.
                    viewModel.viewModelScope.launch {
                        viewModel.refresh()
                    }
                }
            }
            Unit
        }

        // ServiceLocator: builds an OkHttp client with optional timeouts
        10 -> {
            // A null argument leaves the shared client's timeouts and the config's changes as they
            // are.
            val argument = p0 as SydaniaAppSettings.Timeouts?
            val sl = receiver as ServiceLocator
            // newBuilder starts from the shared client's settings. A fresh OkHttp Dispatcher gives
            // the built client its own request queue and executor instead of the shared client's.
            val finalBuilder = ServiceLocator.sharedClient.value.newBuilder()
                .dispatcher(Dispatcher())
            // configureClient runs before the overrides below, so a timeout set in Timeouts
            // replaces any the config applied.
            sl.config.configureClient(finalBuilder)

            // Apply timeout overrides from SydaniaAppSettings.Timeouts
            argument?.let { t ->
                t.connect?.let { finalBuilder.connectTimeout(if (it.toLong() == Long.MAX_VALUE) 0L else it.toLong(), TimeUnit.MILLISECONDS) }
                // One read value sets both read and write timeouts. For example, 30000 gives 30000
                // ms for each, and Long.MAX_VALUE becomes 0 for each.
                t.read?.let {
                    val ms = if (it.toLong() == Long.MAX_VALUE) 0L else it.toLong()
                    finalBuilder.readTimeout(ms, TimeUnit.MILLISECONDS)
                    // Long.MAX_VALUE means no timeout, which OkHttp expresses as 0.
                    finalBuilder.writeTimeout(if (it.toLong() == Long.MAX_VALUE) 0L else ms, TimeUnit.MILLISECONDS)
                }
            }

            // The built client is returned instead of Unit.
            finalBuilder.build()
        }

        // CheckoutViewModel event
        11 -> {
            val event = p0 as CheckoutViewModel.Event
            val viewModel = receiver as CheckoutViewModel
            when (event) {
                is CheckoutViewModel.Event.Processor -> {
                    // savePaymentMode is true only when the chosen processor differs from the one
                    // selected in initialState.
                    val current = (viewModel.initialState as CheckoutViewModel.State).selectedProcessor
                    viewModel.stateFlow.update { it.copy(selectedProcessor = event.processor, savePaymentMode = event.processor != current) }
                }
                is CheckoutViewModel.Event.Switch -> {
                    val state = viewModel.initialState as CheckoutViewModel.State
                    // remote resolves the initial state and local resolves the current state. If
                    // they differ, restartNavigator closes; otherwise the plain navigator closes.
                    val remote = PaymentProcessorResolver.resolve(state.currentRemoteProcessor, state.selectedProcessor)
                    val local = PaymentProcessorResolver.resolve((viewModel.currentState as CheckoutViewModel.State).currentRemoteProcessor, (viewModel.currentState as CheckoutViewModel.State).selectedProcessor)
                    val status = (viewModel.currentState as CheckoutViewModel.State).selectedProcessor
                    viewModel.homeAnalytics.log("payment_processor_switched", "processor" to status.name, "type" to "frontend")
                    // The local choice is saved before either close, so it is already stored when
                    // navigation acts.
                    viewModel.appSettings.saveLocalPaymentProcessor((viewModel.currentState as CheckoutViewModel.State).selectedProcessor)
                    if (remote != local) {
                        viewModel.restartNavigator.close()
                    } else {
                        viewModel.navigator.close()
                    }
                }
            }
            Unit
        }

        // SplitShareViewModel event
        12 -> {
            val event = p0 as CheckoutEvent
            val holder = receiver as SplitShareViewModel
            when (event) {
                // Share logs the order's figures in cents, then charges amount() for the current
                // share. share_number is one-based, so share 0 logs 1, and order_id passes through
                // encodePath.
                CheckoutEvent.Share -> holder.splitOrder.run {
                    analytics.log("split_share_charge_clicked",
                        "order_total_cents" to order.total.toString(),
                        "amount_cents" to order.amount().toString(),
                        "share_number" to (order.share + 1).toString(),
                        "split_count" to order.count.toString(),
                        "paid_so_far" to order.paidSoFar.toString(),
                        "remaining" to order.remaining().toString(),
                        "payments_completed" to order.payments.size.toString(),
                        "total_tips" to order.tips().toString(),
                        "order_id" to order.orderId.encodePath(),
                    )
                    flow.charge(order.amount())
                }
                // Cancel closes without logging or charging.
                CheckoutEvent.Cancel -> holder.splitOrder.navigator.close()
            }
            Unit
        }

        // CustomSplitViewModel action
        13 -> {
            val action = p0 as CustomSplitAction
            val holder = receiver as CustomSplitViewModel
            when (action) {
                is CustomSplitAction.Input -> holder.updateState { it.onInput(action) }
                CustomSplitAction.Delete -> holder.updateState { it.deleteLast() }
                CustomSplitAction.Clear -> holder.updateState { it.clear() }
                CustomSplitAction.Custom -> {
                    val amount = (holder.currentState as CustomAmountState).amount
                    // Custom charges only amounts from 1 to holder.order.remaining() inclusive.
                    // With 2500 remaining, 0 and 2600 do nothing, while 2500 charges the full
                    // rest.
                    if (amount in 1L..holder.order.remaining()) {
                        holder.splitOrder.run {
                            analytics.log("split_custom_confirmed",
                                "amount_cents" to amount.toString(),
                                "order_id" to order.orderId.encodePath(),
                            )
                            // The mode is set to Custom before charging, the same order Charge
                            // uses.
                            order.mode = SplitMode.Custom
                            flow.charge(amount)
                        }
                    }
                }
                // Charge skips the typed amount and charges whatever remains, logging it with the
                // order total.
                CustomSplitAction.Charge -> {
                    holder.splitOrder.run {
                        analytics.log("split_charge_the_rest",
                            "amount_cents" to order.remaining().toString(),
                            "order_total_cents" to order.total.toString(),
                            "order_id" to order.orderId.encodePath(),
                        )
                        order.mode = SplitMode.Custom
                        flow.charge(order.remaining())
                    }
                }
            }
            Unit
        }

        // SplitEquallyViewModel event
        14 -> {
            val event = p0 as SplitEquallyEvent
            val viewModel = receiver as SplitEquallyViewModel
            when (event) {
                SplitEquallyEvent.Increment -> {
                    // The count is clamped to 2..12, so incrementing at 12 stays 12 and
                    // decrementing at 2 stays 2. createState rebuilds the whole state from the
                    // order and the new count rather than copying it.
                    val count = ((viewModel.currentState as SplitEquallyState).count + 1).coerceIn(2, 12)
                    viewModel.state.update { SplitEquallyViewModel.createState(viewModel.order, count) }
                }
                SplitEquallyEvent.Decrement -> {
                    val count = ((viewModel.currentState as SplitEquallyState).count - 1).coerceIn(2, 12)
                    viewModel.state.update { SplitEquallyViewModel.createState(viewModel.order, count) }
                }
                SplitEquallyEvent.Confirm -> {
                    val count = (viewModel.currentState as SplitEquallyState).count
                    viewModel.splitPayment.run {
                        // The logged per-person figure is the first entry of the split, or 0 when
                        // the list is empty.
                        val perPerson = SplitOrderStore.perPerson(count, order.remaining()).firstOrNull() ?: 0L
                        analytics.log("split_equally_confirmed",
                            "split_count" to count.toString(),
                            "per_person_amount" to perPerson.toString(),
                            "order_total_cents" to order.total.toString(),
                            "order_id" to order.orderId.encodePath(),
                        )
                        // mode, count, the full perPerson list and share 0 are all set before
                        // showSplitShares, so the share screen starts at the first share with
                        // matching figures.
                        order.mode = SplitMode.Equal
                        order.count = count
                        order.perPerson = SplitOrderStore.perPerson(count, order.remaining())
                        order.share = 0
                        navigator.showSplitShares()
                    }
                }
            }
            Unit
        }

        // SplitOptionsViewModel event
        15 -> {
            // Events go unchanged to the view model's onEvent.
            val event = p0 as SplitOptionsEvent
            (receiver as SplitOptionsViewModel).onEvent(event)
            Unit
        }

        // AddTipViewModel.onAction
        16 -> {
            // Tip events go unchanged to the view model's onAction.
            val event = p0 as TipEvent
            (receiver as AddTipViewModel).onAction(event)
            Unit
        }

        // CustomTipViewModel.handleAction
        17, 18, 19 -> {
            // Kinds 17, 18 and 19 all call the same handleAction, so they differ only in how the
            // reference was built.
            val action = p0 as CustomTipAction
            (receiver as CustomTipViewModel).handleAction(action)
            Unit
        }

        // TransactionResultViewModel.onAction
        20, 21, 22, 23 -> {
            // Kinds 20 to 23 all call the same onAction.
            val action = p0 as TransactionResultAction
            (receiver as TransactionResultViewModel).onAction(action)
            Unit
        }

        // CatalogViewModel.dispatch
        24 -> {
            // Catalog actions go unchanged to dispatch.
            val action = p0 as CatalogAction
            (receiver as CatalogViewModel).dispatch(action)
            Unit
        }

        // CheckDeviceViewModel.onAction
        25 -> {
            // Device-check events go unchanged to onAction.
            val event = p0 as CheckDeviceEvent
            (receiver as CheckDeviceViewModel).onAction(event)
            Unit
        }

        // DorvaTiaViewModel effect
        26 -> {
            val effect = p0 as DorvaTiaEffect
            val viewModel = receiver as DorvaTiaViewModel
            when (effect) {
                is DorvaTiaEffect.ExecutePayment -> {
                    // A retry marks the manager active and clears its error before connect, so the
                    // new attempt starts without a stale error.
                    viewModel.homeAnalytics.log("retry_to_connect_clicked")
                    viewModel.dorvaTiaManager.setActive(true)
                    AppLogger.log("DorvaTiaManager", Log.DEBUG, "Manual retry requested", null)
                    viewModel.dorvaTiaManager.state.update { it.copy(error = null) }
                    viewModel.dorvaTiaManager.connect()
                }
                is DorvaTiaEffect.CancelPayment -> {
                    // CancelPayment deactivates the manager before navigating away, so it is
                    // inactive once the other screen opens.
                    viewModel.homeAnalytics.log("go_to_sydania_clicked")
                    viewModel.dorvaTiaManager.setActive(false)
                    viewModel.navigator.openSydania()
                }
            }
            Unit
        }

        // OrderSummaryViewModel event
        27 -> {
            // Order-summary events go unchanged to onEvent.
            val event = p0 as OrderSummaryEvent
            (receiver as OrderSummaryViewModel).onEvent(event)
            Unit
        }

        // NorvaNixViewModel event
        else -> {
            // Every kind not listed above, including negative values, lands here, so an unknown
            // kind shows up as a ClassCastException unless its receiver is this view model.
            val event = p0 as NorvaNixViewModel.Event
            (receiver as NorvaNixViewModel).onAction(event)
            Unit
        }
    }
}
