/*
 * Routes each value of a collected flow to one target, choosing the cast and the handling by the
 * kind fixed at construction. One collector class thus serves many unrelated flows: force-update
 * download progress, view-state rendering, a Compose calendar month, payment failures, readings
 * fed to a producer channel, outgoing socket messages, the main activity's screen state, a
 * device-name lookup, and any kind outside 0 to 8 storing a received payload. Both target and
 * value are cast unchecked in each branch, so a kind paired with the wrong target or flow throws
 * ClassCastException on its first emission.
 */
package app.forceupdate

import com.kizitonwose.calendar.core.CalendarMonth
import app.errors.getFailedMessage
import checks.AppLogger
import app.main.MainActivityAction
import app.main.MainActivityCallback
import main.MainClickListener
import app.main.NavLongClickListener
import app.main.state.Authorized
import app.main.state.MainViewState
import app.main.state.PendingBusinessState
import app.main.state.RestrictedBusinessState
import app.main.state.Unauthorized
import app.main.state.Unknown
import app.model.DownloadComplete
import app.model.ManualUpdateState
import app.model.Downloading as ModelDownloading
import navigation.BackstackExtensions
import app.payment.ApkAvailable
import app.payment.ApkError
import app.payment.AppLifecycleState
import app.payment.DeviceInformation
import app.payment.DownloadNone
import app.payment.DownloadState
import app.payment.DownloadedManually
import app.payment.Downloading
import app.payment.Idle
import app.payment.ReadingBase
import app.receiver.ReceivedPayload
import app.receiver.ReceiverHolder
import app.actions.FragmentDestination
import app.base.BeepEvent
import app.base.ViewState
import app.ui.StateRenderer
import app.dorvatia.DorvaTiaViewModel
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import eu.sydania.lite.common.core.Failed
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.PaymentUiState
import eu.sydania.lite.common.core.PosTerminalController
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketMessages
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.sendSerialized
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * target is typed Any because its real type depends on kind. The caller must pair each kind with
 * the target and value types that branch casts to, e.g. HomeStateObserver passes kind 0 with a
 * HomeViewModel and a flow of DownloadState.
 */
class HomeViewCollector(val target: Any, val kind: Int) : FlowCollector<Any?> {

    /**
     * Called by kind 6 below with a websocket session as target. Any exception from the serialized
     * send is logged at warning level with the message type and not rethrown, so one failed send
     * does not end the collection.
     */
    suspend fun sendRequest(request: WtaSocketMessages) {
        // Logged before the send is attempted, so the entry appears even when the send then fails.
        AppLogger.log(null, Log.DEBUG, "Sent: $request", null)
        try {
            (target as DefaultClientWebSocketSession).sendSerialized(request)
        } catch (e: Exception) {
            AppLogger.log(null, Log.WARN, "Error sending request: ${request.type} error: $e", null)
        }
    }

    /**
     * Each emission is handled in the collecting coroutine before the next one arrives, and the
     * branch is picked by kind, not by the value's type.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val downloadState = value as DownloadState
                val vm = target as HomeViewModel
                // Only Downloading and DownloadedManually change the screen; the other four states
                // are dropped, so the record keeps its last download state.
                when (downloadState) {
                    is Idle -> { /* ignore */
                    }

                    is ApkError -> {}
                    is DownloadNone -> {}
                    is ApkAvailable -> {}

                    is Downloading -> {
                        val stateValue = vm.currentState().updateState
                        // Progress is applied only when the screen was opened for a manual update;
                        // for any other record type the emission has no effect.
                        if (stateValue is ManualUpdateState) {
                            // The repository reports whole percent while the screen's model holds
                            // a fraction: 45 becomes 0.45 and 100 becomes 1.0.
                            val percentage = downloadState.percentage.toFloat() / 100
                            // The replacement is built from stateValue, read before update, so
                            // every other field of the manual-update record is kept and only
                            // downloadState changes.
                            vm.viewState.update {
                                it.copy(
                                    updateState = stateValue.copy(
                                        downloadState = ModelDownloading(percentage)
                                    )
                                )
                            }
                        }
                    }

                    is DownloadedManually -> {
                        val stateValue =
                            vm.currentState().updateState
                        // Same guard as for progress: the finished file's path is stored as
                        // DownloadComplete only on a manual-update record.
                        if (stateValue is ManualUpdateState) {
                            vm.viewState.update {
                                it.copy(
                                    updateState = stateValue.copy(
                                        downloadState = DownloadComplete(downloadState.filePath)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Every emitted view state is rendered as it comes; repeated states are not filtered
            // here.
            1 -> (target as StateRenderer).render(viewState = value as ViewState)
            // Writing a Compose MutableState notifies the composables that read it, so they
            // recompose with the new month.
            2 -> (target as MutableState<CalendarMonth?>).value = value as CalendarMonth

            3 -> {
                val state = value as PaymentUiState
                // Only a Failed state raises a beep event, carrying the message getFailedMessage
                // derives from it; any other payment state leaves failureEvent as it was.
                if (state is Failed) {
                    (target as PaymentTransactionManager).failureEvent.update {
                        // The update lambda ignores the previous event and replaces it outright.
                        BeepEvent(reason = state.getFailedMessage())
                    }
                }

            }

            // trySend does not suspend the collector; its result is not checked, so a reading the
            // channel cannot accept at that moment is not delivered.
            4 -> (target as ProducerScope<ReadingBase?>).trySend(element = value as ReadingBase)
            5 -> {
                val lifecycle = value as AppLifecycleState
                (target as PosTerminalController).pelnelinService.onAppBackground()
            }

            // Send failures are logged and absorbed in sendRequest, so the message flow keeps
            // being collected.
            6 -> sendRequest(request = value as WtaSocketMessages)
            7 -> {
                // The whole main view state is applied to the activity on each emission, and every
                // visibility is set both ways, so the result does not depend on what an earlier
                // emission left.
                val viewState = value as MainViewState
                val activity = target as MainActivity
                // The top destination of the activity's back stack builds the toolbar texts from
                // the business name; the pair's first part becomes the title and the second the
                // subtitle.
                val appVersionAndDeviceName = BackstackExtensions.backstack(activity).top<FragmentDestination>().createDestinationState(
                    activity,
                    viewState.businessName
                )
                val appVersion = appVersionAndDeviceName.first
                val deviceName = appVersionAndDeviceName.second
                activity.binding.toolbar.setTitle(appVersion)
                activity.binding.toolbar.setSubtitle(deviceName)
                // Authorized hides the warning; an Unauthorized state puts its own name and code
                // into the message, and all remaining states share one generic message.
                when (viewState.authorized) {
                    Authorized -> {
                        activity.binding.homeUnauthorized.visibility = View.GONE
                    }

                    is Unauthorized -> {
                        activity.binding.homeUnauthorized.visibility = View.VISIBLE
                        activity.binding.homeUnauthorized.text = activity.getString(
                            R.string.invalid_activation_key_unauthorized,
                            viewState.authorized.name,
                            viewState.authorized.code
                        )
                    }

                    // A refused or still pending business has no activation either.
                    Unknown, RestrictedBusinessState, is PendingBusinessState -> {
                        activity.binding.homeUnauthorized.visibility = View.VISIBLE
                        activity.binding.homeUnauthorized.text =
                            activity.getString(R.string.no_activation_key_unauthorized)
                    }
                }

                // Each drawer entry is shown only while its flag is true.
                activity.binding.homeNavReports.visibility =
                    if (viewState.showReports) View.VISIBLE else View.GONE
                activity.binding.homeNavPreferences.visibility =
                    if (viewState.showSaleSettings) View.VISIBLE else View.GONE
                activity.binding.homeNavEndOfShift.visibility =
                    if (viewState.showEndOfShift) View.VISIBLE else View.GONE
                // Listeners are set again on every emission; a view holds one click listener, so
                // this replaces the earlier one instead of adding more.
                activity.binding.homeNavReports.setOnClickListener(MainClickListener(activity, 14))
                activity.binding.homeNavPreferences.setOnClickListener(MainClickListener(activity, 16))
                activity.binding.homeNavEndOfShift.setOnClickListener(MainClickListener(activity, 17))

                activity.binding.navBarMainCatalog.catalogSwitchItem.setOnClickListener(
                    MainClickListener(activity, 9)
                )
                // With power saver on, the screen may turn off; otherwise the window keeps it on.
                // The safe call skips both while the activity has no window.
                if (viewState.powerSaverEnabled) {
                    activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                // The button and the device id share one slot, and exactly one of them is visible
                // after this block.
                if (viewState.showBraveDorButton) {
                    activity.binding.homeDeviceId.visibility = View.GONE
                    activity.binding.homeBraveDor.visibility = View.VISIBLE
                    activity.binding.homeBraveDor.setOnClickListener(
                        MainClickListener(activity, 11)
                    )
                    activity.binding.homeBraveDor.setOnLongClickListener(
                        NavLongClickListener(activity)
                    )
                } else {
                    activity.binding.homeBraveDor.visibility = View.GONE
                    activity.binding.homeDeviceId.visibility = View.VISIBLE
                    // The device id text and its listener are set only in the branch where it is
                    // shown.
                    activity.binding.homeDeviceId.text = viewState.deviceId
                    activity.binding.homeDeviceId.setOnClickListener(
                        MainClickListener(activity, 12)
                    )
                }
                val button = activity.binding.navBarMainCatalog.catalogCatalogSwitch
                // The switch follows viewState even while its item is hidden by hasCatalog below.
                button.isChecked = viewState.isCatalogSwitchEnabled
                activity.binding.navBarMainCatalog.catalogSwitchItem.visibility =
                    if (viewState.hasCatalog) View.VISIBLE else View.GONE

                activity.binding.mainDrawerName.text = viewState.userName
                // An empty name or email hides its line instead of leaving a blank row in the
                // drawer.
                activity.binding.mainDrawerName.visibility =
                    if (viewState.userName.isNotEmpty()) View.VISIBLE else View.GONE
                activity.binding.mainDrawerEmail.text = viewState.userEmail
                activity.binding.mainDrawerEmail.visibility =
                    if (viewState.userEmail.isNotEmpty()) View.VISIBLE else View.GONE
                // Acts only when the overlay's current visibility differs from the requested one,
                // so the drawer is closed and its lock mode refreshed once per change rather than
                // on every emission. Example: overlay hidden and showProcessorRelogin true, so the
                // overlay is shown, the start drawer closes and updateDrawerLockMode runs; a
                // following emission with true again skips the whole block.
                if ((activity.binding.processorReloginOverlay.isVisible) != viewState.showProcessorRelogin) {
                    activity.binding.processorReloginOverlay.visibility =
                        if (viewState.showProcessorRelogin) View.VISIBLE else View.GONE
                    if (viewState.showProcessorRelogin) {
                        activity.binding.drawer.closeDrawer(GravityCompat.START)
                    }
                    activity.updateDrawerLockMode()
                }
                activity.binding.homeSlowPreprocessing.visibility =
                    if (viewState.showSlowPreprocessingMessage) View.VISIBLE else View.GONE
                activity.binding.homeSlowPreprocessing.setText(R.string.slow_preprocessing)
                // The first banner state wins while it is visible; only otherwise is the second
                // one used. Example: first hidden, second visible but not connected, so the banner
                // shows with the disconnected text on the red background.
                var paymentBannerState = viewState.dorvaTiaBannerState
                if (!paymentBannerState.visible) {
                    paymentBannerState = viewState.ecr17PaymentBannerState
                }
                // When neither banner is visible the banner is hidden, yet its text and background
                // are still set from the second state.
                activity.binding.backToPendingPayment.visibility =
                    if (paymentBannerState.visible) View.VISIBLE else View.GONE
                activity.binding.backToPendingPayment.setText(
                    if (paymentBannerState.connected) {
                        R.string.pos_status_connected
                    } else {
                        R.string.pos_status_disconnected
                    }
                )
                activity.binding.backToPendingPayment.setBackgroundResource(
                    if (paymentBannerState.connected) {
                        R.color.wa_green
                    } else {
                        R.color.wa_red
                    }
                )
                // Each update state sets the wrapper, both buttons and the progress bar itself,
                // except Idle, which hides the whole wrapper and leaves the inner views as an
                // earlier state set them.
                when (viewState.appUpdateState) {
                    is ApkAvailable -> {
                        activity.binding.homeUpdateWrapper.visibility = View.VISIBLE
                        activity.binding.homeDownloadCta.visibility = View.VISIBLE
                        activity.binding.homeUpdateCta.visibility = View.GONE
                        activity.binding.downloadText.setText(R.string.new_version_found)
                        activity.binding.homeDownloadCta.setText(R.string.update_button)
                        // INVISIBLE hides the bar but keeps its space in the layout, and progress
                        // is reset to 0.
                        activity.binding.homeUpdateProgress.visibility = View.INVISIBLE
                        activity.binding.homeUpdateProgress.progress = 0
                    }

                    is DownloadedManually -> {
                        activity.binding.homeUpdateWrapper.visibility = View.VISIBLE
                        activity.binding.homeDownloadCta.visibility = View.VISIBLE
                        activity.binding.homeUpdateCta.visibility = View.GONE
                        activity.binding.downloadText.setText(R.string.android_apk_ready)
                        activity.binding.homeDownloadCta.setText(R.string.install_button)
                        activity.binding.homeUpdateProgress.visibility = View.VISIBLE
                        activity.binding.homeUpdateProgress.progress = 0
                    }

                    is Downloading -> {
                        activity.binding.homeUpdateWrapper.visibility = View.VISIBLE
                        activity.binding.homeDownloadCta.visibility = View.GONE
                        activity.binding.homeUpdateCta.visibility = View.GONE
                        activity.binding.homeUpdateProgress.visibility = View.VISIBLE
                        activity.binding.downloadText.setText(R.string.download_new_version)
                        // Here the raw percentage feeds the bar directly, e.g. 45 gives progress
                        // 45, unlike kind 0, which divides by 100 for the force-update screen.
                        activity.binding.homeUpdateProgress.progress =
                            viewState.appUpdateState.percentage
                    }

                    is ApkError -> {
                        activity.binding.homeUpdateWrapper.visibility = View.VISIBLE
                        activity.binding.homeDownloadCta.visibility = View.VISIBLE
                        activity.binding.homeUpdateCta.visibility = View.GONE
                        activity.binding.homeUpdateProgress.visibility = View.VISIBLE
                        activity.binding.downloadText.setText(R.string.update_failed)
                        activity.binding.homeDownloadCta.setText(R.string.retry_button)
                        activity.binding.homeUpdateProgress.progress = 0
                    }

                    Idle -> {
                        activity.binding.homeUpdateWrapper.visibility = View.GONE
                    }

                    is DownloadNone -> {
                        // No download button in this state; the update button is shown in its
                        // place.
                        activity.binding.homeUpdateWrapper.visibility = View.VISIBLE
                        activity.binding.homeDownloadCta.visibility = View.GONE
                        activity.binding.homeUpdateCta.visibility = View.VISIBLE
                        activity.binding.homeUpdateProgress.visibility = View.INVISIBLE
                        activity.binding.downloadText.setText(R.string.new_version_found)
                    }
                }

                activity.binding.deviceNameLabel.text = viewState.deviceName

                // The time-mismatch warning is shown only while its flag is true.
                activity.binding.homeDeviceTimeMismatch.visibility =
                    if (viewState.showDeviceTimeMismatch) View.VISIBLE else View.GONE

                // Each one-shot event field is checked for null and, when set, handed to consume
                // with a handler bound to the activity; a null field runs nothing. They run in
                // this order, after all views above have been updated.
                viewState.showAdminCodeDialog?.consume(MainActivityAction(activity, 18))
                viewState.restartApp?.consume(MainActivityCallback(activity, 3))
                viewState.showBottomBar?.consume(MainActivityCallback(activity, 4))
                viewState.openWhatsapp?.consume(MainActivityAction(activity, 19))
                viewState.showPhoneNotSecurePopup?.consume(MainActivityAction(activity, 20))
                viewState.showCodePopup?.consume(MainActivityAction(activity, 21))
                viewState.showDorvaTiaDialog?.consume(MainActivityCallback(activity, 0))
                viewState.showConfirmLogoutPopup?.consume(MainActivityCallback(activity, 1))
                viewState.showDialogEvent?.consume(MainActivityCallback(activity, 2))
                viewState.activityAction?.consume(MainActivityAction(activity, 17))
            }

            8 -> {
                // The device is looked up by id in the stored user details, and its name is
                // written, or an empty string when no device in the list matches.
                val deviceInfo = value as DeviceInformation
                val vm = target as DorvaTiaViewModel
                // MutableStateFlow.update may rerun its lambda when another writer changes the
                // state at the same moment, so the blocking lookup inside can run more than once
                // for one emission.
                vm.stateFlow.update { state ->
                    state.copy(
                        deviceName = vm.userSettingsStore.getUserDetailsBlocking().devicesList.find {
                            it.deviceId == deviceInfo.id
                        }?.deviceName.orEmpty()
                    )

                }
            }

            else -> (target as ReceiverHolder).lastReceived.set(value as ReceivedPayload)
        }
    }
}
