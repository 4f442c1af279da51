/*
 * Builds the next home-screen MainViewState by combining user details, settings, cart lines,
 * totals, feature flags, device information, pending one-shot events, update state, payment
 * connection state and remote config into a copy of the current state. build also reads the view
 * model's user details store at call time, so the result depends on what that store holds then,
 * not only on the constructor arguments. Its one side effect is clearing the cart's tip state when
 * the first total is negative. Any field that build does not set keeps its value from state.
 */
package app.main

import app.model.CalculatedLine
import app.remoteconfig.RemoteConfig
import app.base.BeepEvent
import app.base.ErrorState
import app.main.state.Authorized
import app.main.state.MainViewState
import app.main.state.PendingBusinessState
import app.main.state.RestrictedBusinessState
import app.payment.DownloadState
import app.payment.DeviceInformation
import app.payment.SydaniaAppSettings
import app.payment.TerminalType
import app.settings.UserDetailsHelpers
import app.dorvatia.PaymentState
import app.realtime.ReconnectingState
import app.realtime.WtaConnectionStateConnected
import app.realtime.WtaConnectionStateDisconnected
import eu.sydania.lite.common.core.AvailableFeatures
import eu.sydania.lite.common.data.domain.AccountType
import eu.sydania.lite.common.data.domain.BusinessStatus
import eu.sydania.lite.common.data.domain.TipsType
import eu.sydania.lite.common.data.domain.UserDetails
import kotlinx.coroutines.flow.update

/**
 * Holds one snapshot of every input; each call to build derives a fresh state from them.
 */
class StateBuilder(
    private val user: UserDetails,
    private val session: SydaniaAppSettings,
    private val items: List<CalculatedLine>,
    private val pair: Pair<Long, Long>,
    private val flags: AvailableFeatures,
    private val deviceSelection: DeviceInformation?,
    private val tips: BeepEvent?,
    private val loading: Boolean,
    private val tipOne: ErrorState?,
    private val tipTwo: ErrorState?,
    private val tipThree: ErrorState?,
    private val state: MainViewState,
    private val config: DownloadState,
    private val payment: PaymentState,
    private val snapshot: RemoteConfig,
    private val readOnly: Boolean,
    private val viewModel: HomeViewModel
) {

    /**
     * Builds the new [MainViewState] from all collected sources.
     */
    fun build(): MainViewState {
            // Users without custom details are always Authorized. Otherwise VerifiedByAcquirer
            // gives Authorized, RejectedByAcquirer gives Restricted, and every other listed status
            // gives Pending with the remote config's minimum and maximum verification days.
            // Because the when is used as an expression, it must cover every BusinessStatus value.
            val newBusinessState = if (UserDetailsHelpers.hasCustomDetails(user)) {
                when (user.businessStatus) {
                    BusinessStatus.VerifiedByAcquirer -> Authorized
                    BusinessStatus.RejectedByAcquirer -> RestrictedBusinessState
                    BusinessStatus.Pending,
                    BusinessStatus.SentToAcquirer,
                    BusinessStatus.UNRECOGNIZED,
                    BusinessStatus.DISABLED,
                    BusinessStatus.LOCKED ->
                        PendingBusinessState(mergeEndedFlow = snapshot.registrationVerificationDaysMin, renewalAttempts = snapshot.registrationVerificationDaysMax)
                }
            } else {
                Authorized
            }

            // Service accounts show an empty email; other users show their email, or an empty
            // string when it is null.
            val username = (if (user.accountType == AccountType.ServiceAccount) null else user.email) ?: ""
            val deviceId = deviceSelection?.let { deviceInfo ->
                when (deviceInfo.deviceType) {
                    // Android ids are cut to their last six characters, so "abcdef123456" becomes
                    // "123456" and a shorter id such as "abc" is kept whole. iOS, UNSPECIFIED and
                    // a missing device all give an empty string.
                    TerminalType.ANDROID -> deviceInfo.id.takeLast(6.coerceAtMost(deviceInfo.id.length))
                    TerminalType.PAX, TerminalType.SUNMI -> deviceInfo.id
                    TerminalType.IOS -> null
                    TerminalType.UNSPECIFIED -> null
                }
            } ?: ""

            // A name registered for the selected device id in the user's device list is preferred;
            // otherwise the name is "manufacturer-model", for example "maker-A5", or empty without
            // a device.
            val device = viewModel.userDetailsStore.getUserDetailsBlocking().devicesList.find { device -> device.deviceId == deviceSelection?.id }
            val formattedDeviceName = device?.deviceName ?: deviceSelection?.let { "${it.manufacturer}-${it.modelName}" } ?: ""
            // The pair holds cents: first is the total after discount, second the total before it,
            // e.g. 1250 gives 12.5.
            val (totalAmount, totalAmountBeforeDiscount) = pair.let { it.first.toDouble() / 100 to it.second.toDouble() / 100 }
            // Counts units rather than lines: lines with quantities 3 and 1 give 4.
            val receiptCount = items.sumOf { it.quantity() }
            // A negative total after discount (a discount above the total) clears the cart warning, the tip, and
            // notifies its listeners while the state is built.
            if (pair.first < 0) {
                val cartWarning = viewModel.cart.tipManager
                cartWarning.state.update { null }
                cartWarning.notifier.notifyChanged()
            }
            // Shown only when remote config enables it and the user's posRt settings ask for the
            // button.
            val showPosRtButton = snapshot.braveDorEnabled && user.posRt.showPosRTButton
            val businessName = UserDetailsHelpers.displayName(user)
            val language = session.language
            val showReports = flags.reports
            val showSaleSettings = flags.saleSettings
            val showEndOfShift = flags.endOfShift
            val userName = user.userName
            val wp = payment.connectionState
            // Reconnecting is counted as connected.
            val isWtaConnected = wp is WtaConnectionStateConnected || wp is ReconnectingState
            // Login is needed only when disconnected with no outgoing payment pending.
            val isWtaLoginNeeded = wp is WtaConnectionStateDisconnected && payment.pendingOutgoingPayment == null
            // The banner is shown only in remote listening mode, while no payment is processing,
            // no login is needed and the user has custom details.
            val showDorvaTiaBanner = viewModel.userFeaturesHelper.isRemoteListeningMode() && !payment.isProcessing && !isWtaLoginNeeded && UserDetailsHelpers.hasCustomDetails(user)

            val dorvaTiaBannerState = DorvaTiaBannerState(
                isWtaConnected,
                showDorvaTiaBanner
            )
            // Read-only mode hides the device time mismatch notice.
            val showDeviceTimeMismatch = !readOnly
            // Each build creates a new event carrying the remote dialog flag.
            val showDorvaTiaDialog = BeepEvent(snapshot.dorvaTiaDialogEnabled)
            val timeZoneEnabled = UserDetailsHelpers.hasSelectionTags(user)

            // The before-discount sum is null when both cent totals are equal, so 1250 and 1250
            // give null, while 1000 and 1250 give 12.5. The mandatory tip and catalog flags come
            // from the store's current user details, not from user.
            return state.copy(
                businessName = businessName,
                authorized = newBusinessState,
                language = language,
                showReports = showReports,
                showSaleSettings = showSaleSettings,
                showEndOfShift = showEndOfShift,
                userName = userName,
                userEmail = username,
                deviceInformation = deviceSelection,
                deviceName = formattedDeviceName,
                deviceId = deviceId,
                showPhoneNotSecurePopup = tips,
                restartApp = tipOne,
                goToDeveloperOptions = tipTwo,
                openWhatsapp = tipThree,
                appUpdateState = config,
                showSlowPreprocessingMessage = loading,
                dorvaTiaBannerState = dorvaTiaBannerState,
                showDeviceTimeMismatch = showDeviceTimeMismatch,
                showDorvaTiaDialog = showDorvaTiaDialog,
                hasTransactionTags = timeZoneEnabled,
                itemsCount = receiptCount,
                totalAmountCents = pair.second,
                totalSum = totalAmount,
                totalAmountCentsBeforeDiscount = pair.first,
                hasMandatoryTipScreen = viewModel.userDetailsStore.getCurrentUserDetails().tipSettings.tipsType == TipsType.Mandatory,
                totalSumBeforeDiscount = if (pair.second == pair.first) null else totalAmountBeforeDiscount,
                hasCatalog = viewModel.userDetailsStore.getCurrentUserDetails().hasCatalog,
                isCatalogSwitchEnabled = session.showCatalog,
                showBraveDorButton = showPosRtButton,
                powerSaverEnabled = session.powerSaverEnabled
            )
    }
}
