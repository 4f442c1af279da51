/*
 * Holds everything the main screen draws as one immutable ViewState value: business and user
 * details, device data, banners, cart totals and feature flags. Being a data class, it is changed
 * through copy() and compared field by field.
 */
package app.main.state

import app.base.BeepEvent
import app.base.ErrorState
import app.base.ViewState
import app.main.DorvaTiaBannerState
import app.payment.AppLanguage
import app.payment.DownloadState
import app.payment.DeviceInformation

/**
 * One-time signals are nullable BeepEvent or ErrorState fields, while plain Booleans are steady
 * flags. Totals appear twice, as Double sums and as Long cent counts, and only the before-discount
 * sum may be null. Both banners share the DorvaTiaBannerState type. Only the last two fields have
 * defaults, so callers may omit them.
 */
data class MainViewState(
    val businessName: String,
    val showConfirmLogoutPopup: ErrorState?,
    val authorized: AuthorizationState,
    val language: AppLanguage,
    val showReports: Boolean,
    val showSaleSettings: Boolean,
    val showEndOfShift: Boolean,
    val userName: String,
    val userEmail: String,
    val deviceInformation: DeviceInformation?,
    val deviceName: String,
    val deviceId: String,
    val showPhoneNotSecurePopup: BeepEvent?,
    val restartApp: ErrorState?,
    val goToDeveloperOptions: ErrorState?,
    val openWhatsapp: ErrorState?,
    val appUpdateState: DownloadState,
    val showSlowPreprocessingMessage: Boolean,
    val showProcessorRelogin: Boolean,
    val dorvaTiaBannerState: DorvaTiaBannerState,
    val ecr17PaymentBannerState: DorvaTiaBannerState,
    val showCodePopup: BeepEvent?,
    val showAdminCodeDialog: BeepEvent?,
    val showDeviceTimeMismatch: Boolean,
    val showDorvaTiaDialog: BeepEvent?,
    val timeZoneEnabled: BeepEvent?,
    val totalSumBeforeDiscount: Double?,
    val totalAmountCentsBeforeDiscount: Long,
    val itemsCount: Int,
    val totalSum: Double,
    val totalAmountCents: Long,
    val hasTransactionTags: Boolean,
    val hasMandatoryTipScreen: Boolean,
    val hasCatalog: Boolean,
    val isCatalogSwitchEnabled: Boolean,
    val showBottomBar: BeepEvent?,
    val showBraveDorButton: Boolean,
    val showBraveDorDialog: ErrorState?,
    val powerSaverEnabled: Boolean,
    val showPaymentMethodChooser: Boolean,
    /** A payment that asks for the admin's approval (its PaymentAuthData): the main screen opens the admin-code sheet. */
    val showDialogEvent: BeepEvent? = null,
    /** A one-time action for the main activity itself. */
    val activityAction: BeepEvent? = null,
) : ViewState
