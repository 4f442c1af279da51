/*
 * Keeps the signed-in business's user details in a DataStore, serves them through a StateFlow
 * shared eagerly for the whole process, and refreshes them from the remote API. syncUserData lets
 * only one sync run at a time, skips the call when the last success was within 30 minutes or no
 * tokens are stored, and otherwise fetches user data with the server time. It then runs the clock
 * check and passes the data to saveUserData. saveUserData maps the DTO field by field, replaces
 * the catalog inside a DAO transaction, starts a background job when a logo URL exists, and
 * finally writes the new record to the DataStore. Most getters read the flow's cached value
 * synchronously, while getAdminCode and getUserDetailsBlocking block on a fresh DataStore read.
 */
package app.settings

import app.callbacks.AnalyticsLogger
import app.auth.remote.RequestHelpers.createIoScope
import app.database.TransactionDao
import checks.AppLogger
import app.payment.ItemWrapper
import app.payment.SubMenuWrapper
import app.payment.TerminalType
import app.realtime.RemoteApiClient
import app.shifts.api.NfcLinkMode
import app.shifts.api.NfcStickerPosition
import app.storage.CatalogStore
import app.retry.unboxOrFalse
import ui.BusyIndicator
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.KitchenTicketService
import eu.sydania.lite.common.data.domain.AccountType
import eu.sydania.lite.common.data.domain.AuthTokens
import eu.sydania.lite.common.data.domain.BusinessStatus
import eu.sydania.lite.common.data.domain.PosRt
import eu.sydania.lite.common.data.domain.DeviceDetails
import eu.sydania.lite.common.data.domain.DeviceType
import eu.sydania.lite.common.data.domain.Role
import eu.sydania.lite.common.data.domain.SelectionTag
import eu.sydania.lite.common.data.domain.SelectionTagOption
import eu.sydania.lite.common.data.domain.BrandingSettings
import eu.sydania.lite.common.data.domain.CustomTipButton
import eu.sydania.lite.common.data.domain.EndOfShiftSettings
import eu.sydania.lite.common.data.domain.ReceiptSettings
import eu.sydania.lite.common.data.domain.ReviewSettings
import eu.sydania.lite.common.data.domain.SaleSettings
import eu.sydania.lite.common.data.domain.TipSettings
import eu.sydania.lite.common.data.domain.TipsType
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.domain.SelectionTransactionTag
import eu.sydania.lite.common.remote.BusinessCatalogMenuDto
import eu.sydania.lite.common.remote.UserDataDto
import android.content.Context
import android.media.AudioManager
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Manages user data, synchronization, and access to user-specific settings and details.
 */
class UserDataRepository(
    private val remoteSource: RemoteApiClient,
    private val listeners: List<GlobalEventListener>,
    private val tokenStore: AuthTokensStore,
    private val settingsStore: BusyIndicator,
    private val analytics: AnalyticsLogger,
    private val timeSyncChecker: KitchenTicketService,
    private val transactionRunner: CatalogStore,
    internal val deviceIdProvider: DeviceInfoProvider,
    context: Context,
) {
    /**
     * Starts at DISTANT_PAST so the first non-forced sync is never throttled. It is set only after
     * a fetch and save succeed, and it lives only in memory, so a new instance starts unthrottled
     * again.
     */
    private var lastSyncTime: Instant = Instant.DISTANT_PAST
    /**
     * Set atomically by getAndSet at the start of syncUserData and cleared in its finally block,
     * so overlapping callers return at once instead of queuing.
     */
    private val syncInProgress = AtomicBoolean(false)
    /**
     * Backed by a SupervisorJob, so a failure in one launched child, such as the job started from
     * saveUserData, does not cancel the scope or its other children.
     */
    private val scope = createIoScope(SupervisorJob())

    // Datastore for user information
    private val userDataStore: DataStore<UserDetails> = context.userDetailsDataStore
    /**
     * The application context is kept rather than the given one, so this long-lived object holds
     * no shorter-lived context; the sync uses it for the AudioManager and
     * downloadAndSaveBusinessLogo uses it for filesDir.
     */
    private val appContext = context.applicationContext

    /**
     * Construction blocks until the datastore emits once, so the flow always has a real initial
     * value; it keeps collecting for the life of the process, so value follows every write even
     * while no screen collects it (getCurrentUserDetails reads it from background jobs too).
     */
    val userDetailsFlow: StateFlow<UserDetails> =
        userDataStore.data.onEach { }.stateIn(
            ProcessLifecycleOwner.get().lifecycleScope,
            SharingStarted.Eagerly,
            runBlocking { userDataStore.data.first() },
        )

    /**
     * The same StateFlow instance under a second name; both names see the same values.
     */
    val userDetails: StateFlow<UserDetails> = userDetailsFlow

    /**
     * Compares the device clock with the server time and records whether they are in sync.
     */
    fun checkDeviceTimeSync(serverTime: Instant?) {
        // With no server time, only a failure event is logged, and isTimeSynced and isOutOfSync
        // keep whatever values they had before.
        if (serverTime == null) {
            analytics.logEvent("time_accuracy_check_failed_no_server_time")
            return
        }
        val timeSyncAnalytics = timeSyncChecker.analytics
        timeSyncAnalytics.logEvent(
            "time_accuracy_check_requested",
            "reference_time_utc" to serverTime.toString(),
        )
        // The allowed offset is read from the remote config on every check, so a config change
        // takes effect on the next sync without a restart.
        val allowedOffsetSeconds = timeSyncChecker.configRepository.getConfig().timeAccuracyAllowedOffsetInSeconds
        val deviceTime = Clock.System.now()
        // abs makes a device that is ahead and one that is behind count alike, and whole epoch
        // seconds are compared, so fractions are dropped. Example: server 1000 s and device 1007 s
        // give a delta of 7, which fails an allowed offset of 5.
        val deltaSeconds = abs(deviceTime.epochSeconds - serverTime.epochSeconds)
        // A delta equal to the allowed offset still counts as synced; with an allowed offset of 7,
        // the 7-second example above passes.
        val isSynced = deltaSeconds <= allowedOffsetSeconds
        timeSyncAnalytics.logEvent(
            "time_accurarcy_check_result",
            "allowed_offset_seconds" to allowedOffsetSeconds.toString(),
            "reference_time_utc" to serverTime.toString(),
            "device_local_time" to deviceTime.toString(),
            "delta_seconds" to deltaSeconds.toString(),
            "is_synced" to isSynced.toString(),
        )
        // trimIndent strips the common leading indentation from the multi-line box, so the log
        // shows it flush left.
        AppLogger.log(
            (
                "\n        Device Time Sync Check\n        \u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n        \u2502 Server Time (UTC)     : " +
                    serverTime + "\n        \u2502 Device Time (UTC)     : " + deviceTime +
                    "\n        \u2502 Actual Time Difference: " + deltaSeconds + " sec\n        \u2502 Allowed Difference    : " +
                    allowedOffsetSeconds + " sec\n        \u2502 Is Synced (valid)?    : " + isSynced +
                    "\n        \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n        "
                ).trimIndent(),
        )
        // The two flags are always written as complements of each other, so observers of either
        // one see the same result.
        timeSyncChecker.isTimeSynced.update { isSynced }
        timeSyncChecker.isOutOfSync.update { !isSynced }
    }

    // Function to clear user details from the datastore
    suspend fun clearUserDetails() {
        // clear() resets every field to its default value, so userDetailsFlow then emits an empty
        // record and every getter returns defaults until the next save.
        userDataStore.updateData {
            it.toBuilder()
                .clear()
                .build()
        }
        AppLogger.log("User details cleared")
    }

    fun getAdminCode(): String {
        // This blocks the caller until the DataStore emits, unlike the getters that read the
        // cached flow value, so a call from the main thread waits on disk I/O.
        return getUserDetailsBlocking().adminCode ?: ""
    }

    // Branding logo, falling back to the receipt logo
    fun getBusinessLogoUrl(): String {
        // Reads the cached flow value, so the result reflects the last completed write.
        getCurrentUserDetails().run {
            // An empty branding logo falls back to the receipt logo. Example: a branding value of
            // "" with a receipt value of "r.png" gives "r.png".
            return brandingSettings.businessLogoUrl.ifEmpty {
                receiptSettings.logoUrl
            } ?: ""
        }
    }

    /** The logo of the last user sync: the branding logo, else the receipt logo. */
    fun getUserDetailsLogoUrl(): String = getCurrentUserDetails().logoUrl

    /** Stores [url] as the branding logo, the one [getBusinessLogoUrl] gives (the web-to-app screen keeps it in step with the sync's). */
    suspend fun setBusinessLogoUrl(url: String) {
        // Only the branding logo field is replaced, and every other field is copied from the
        // current record. The next saveUserData overwrites this value with the server's branding
        // logo.
        userDataStore.updateData {
            it.toBuilder().setBrandingSettings(it.brandingSettings.toBuilder().setBusinessLogoUrl(url).build()).build()
        }
    }

    // NFC link mode configured for the current device
    fun getNfcLinkMode(): NfcLinkMode {
        // The device list is matched on the id reported by deviceIdProvider. When no entry
        // matches, including when the id is null and nothing equals it, the mode value becomes
        // empty.
        val currentDeviceId = deviceIdProvider.getDeviceInformation()?.id
        val deviceDetails =
            getCurrentUserDetails().devicesList.firstOrNull { it.deviceId == currentDeviceId }
        val modeValue = deviceDetails?.nfcLinkMode ?: ""
        AppLogger.log("modeValue: $modeValue")
        // The match is exact against the lowercase enum name. "device" gives Device, while
        // "Device", an empty value or any other text gives External.
        return if (modeValue == NfcLinkMode.Device.name.lowercase()) NfcLinkMode.Device else NfcLinkMode.External
    }

    // NFC sticker position configured for the current device
    fun getNfcStickerPosition(): NfcStickerPosition {
        val currentDeviceId = deviceIdProvider.getDeviceInformation()?.id
        val deviceDetails =
            getCurrentUserDetails().devicesList.firstOrNull { it.deviceId == currentDeviceId }
        val positionValue = deviceDetails?.nfcStickerPosition ?: ""
        // Follows the same rule as the NFC link mode: only an exact "top" gives Top, and anything
        // else, including an unmatched device, gives Bottom.
        return if (positionValue == NfcStickerPosition.Top.name.lowercase()) NfcStickerPosition.Top else NfcStickerPosition.Bottom
    }

    /** The same cached value as [getCurrentUserDetails], in property form. */
    @get:JvmName("currentUserDetails")
    val currentUserDetails: UserDetails
        get() = getCurrentUserDetails()

    fun getCurrentUserDetails(): UserDetails {
        // Returns without suspending or blocking, which is why background jobs can call it. It
        // gives the value last emitted by the DataStore, which can lag behind an updateData that
        // is still in flight.
        return userDetailsFlow.value
    }

    /** The merchant: the stored user details of the signed-in business. */
    fun getMerchant(): UserDetails = getCurrentUserDetails()

    /** The signed-in business, with the root menu of the catalog that the last sync stored. */
    fun getCurrentBusinessDetails(): BusinessDetails =
        BusinessDetails(getCurrentUserDetails().businessId, (transactionRunner as TransactionDao).catalogRootMenuId())

    /**
     * Reads the user details from the datastore, blocking the calling thread.
     */
    fun getUserDetailsBlocking(): UserDetails {
        // Bypasses the cached flow and waits for the DataStore to emit, which blocks the calling
        // thread until the read completes.
        return runBlocking { userDataStore.data.first() }
    }

    /**
     * Fetches user data from the remote source either immediately (if force is true)
     * or only when more than 30 minutes have passed since the last successful sync.
     */
    suspend fun syncUserData(force: Boolean) {
        // Concurrent callers return at once instead of waiting; the flag is cleared in finally,
        // whatever way the sync ends.
        if (syncInProgress.getAndSet(true)) return
        // The try/finally wraps every path out of the labelled block below, so the flag is reset
        // after an early skip, a success or a caught error alike.
        try {
        // The sync@ label lets the throttle and token checks leave the block with return@sync and
        // still pass through finally.
        run sync@{
            // Check if a successful sync has occurred in the last 30 minutes.
            if (!force && (Clock.System.now() - lastSyncTime).inWholeMinutes <= 30L) {
                // Non-forced calls skip when the last success was 30 whole minutes ago or less.
                // Example: 29 or 30 minutes skip, and 31 proceeds.
                return@sync
            }
            // If the token is still the default instance, skip fetching user data.
            if (tokenStore.getAuthTokens() == AuthTokens.getDefaultInstance()) {
                // When the stored tokens equal the protobuf default instance, no request is made
                // and lastSyncTime stays unchanged, so the next call checks again.
                return@sync
            }
            try {
                analytics.logEvent("sync_user_data_started")
                // One call returns both the user data and the server time, so the clock check runs
                // against the same response that is saved.
                val response = remoteSource.getUserWithServerTime()
                // Compare device time with server time.
                checkDeviceTimeSync(response.serverTime)
                // If saving throws, the catch below runs before lastSyncTime is updated, so the
                // next non-forced call retries instead of being throttled.
                saveUserData(response.userData)
                // Update the lastSyncTime after a successful fetch.
                lastSyncTime = Clock.System.now()
                // The media volume is reported only on the success event.
                val audioManager =
                    appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Both volume readings come from the STREAM_MUSIC stream.
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                // The value is a fraction from 0 to 1, not a whole percentage; for example, 6 of
                // 15 gives 0.4. A maximum of 0 yields 0 instead of dividing by zero.
                val volumePercentage =
                    if (maxVolume > 0) currentVolume.toFloat() / maxVolume else 0f
                analytics.logEvent(
                    "sync_user_data_successful",
                    "current_media_volume_percent" to volumePercentage.toString(),
                )
            } catch (e: Exception) {
                // The error is logged and swallowed, so syncUserData never throws to its caller
                // for a failed fetch or save.
                AppLogger.logError("Error syncing user data", e)
                // Listeners are told that user data is unavailable only when the stored record's
                // hasCustomDetails is false; otherwise the previously stored data stays in use
                // silently.
                if (!getUserDetailsBlocking().hasCustomDetails) {
                    // The listeners are called on the main dispatcher, and the sync waits until
                    // every listener returns before it clears the flag.
                    withContext(Dispatchers.Main) {
                        listeners.forEach { it.onUserDataUnavailable() }
                    }
                }
            }
        }
        } finally {
            // Runs on every exit from the sync, including a skip, so a later call is never locked
            // out.
            syncInProgress.set(false)
        }
    }

    /**
     * Saves the fetched user data into the datastore.
     */
    suspend fun saveUserData(userData: UserDataDto): UserDetails {
        // The mapping depends on the order of the DTO enum's constants. An unknown ordinal throws
        // here, before the catalog or the DataStore is touched, so nothing is written.
        val accountType = when (userData.accountType.ordinal) {
            0 -> AccountType.ServiceAccount
            1 -> AccountType.UserAccount
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the first business is used, and an empty list throws NoSuchElementException, again
        // before anything is written.
        val dataWrapper = userData.businesses.first()
        // Follows the same ordinal mapping as the account type: four known states, and any other
        // ordinal throws.
        val businessStatus = when (dataWrapper.business.status.ordinal) {
            0 -> BusinessStatus.Pending
            1 -> BusinessStatus.SentToAcquirer
            2 -> BusinessStatus.VerifiedByAcquirer
            3 -> BusinessStatus.RejectedByAcquirer
            else -> throw NoWhenBranchMatchedException()
        }
        // Maps six roles by ordinal; any other ordinal throws.
        val role = when (dataWrapper.role.ordinal) {
            0 -> Role.CUSTOMER_SERVICE
            1 -> Role.FINANCE
            2 -> Role.OPERATION
            3 -> Role.User
            4 -> Role.Admin
            5 -> Role.Owner
            else -> throw NoWhenBranchMatchedException()
        }
        val business = dataWrapper.business
        val settings = business.settings
        val reviewsSettings = settings.reviews
        val paymentSettings = settings.payments
        val enableTips = paymentSettings.tipsEnabled
        // A missing value counts as enabled, and the same default applies to forceShowResultScreen
        // below.
        val enableTipsInPerson = paymentSettings.enableTipsInPerson ?: true

        // Extract force show result screen
        val forceShowResultScreen = paymentSettings.forceShowResultScreen
            ?: true

        val rawId = paymentSettings.ataRawTransactionId.unboxOrFalse()
        // True when either the reseller name or the software vendor name is non-empty.
        val isABusiness =
            business.resellerName.orEmpty().isNotEmpty() || business.softwareVendorName.orEmpty().isNotEmpty()
        // Optional tipping only applies when neither a reseller nor a software vendor is set.
        val optionalTipping = if (isABusiness) false else paymentSettings.optionalTipping
        // This lambda is only evaluated at resolvedTipsType. Example: tips enabled and in-person
        // tips enabled with no reseller or vendor and optionalTipping true gives Optional; with a
        // reseller it gives Mandatory; with tipsEnabled false it gives None.
        val tipsType = {
            if ((enableTips && enableTipsInPerson)) {
                when {
                    isABusiness -> TipsType.Mandatory
                    optionalTipping -> TipsType.Optional
                    else -> TipsType.Mandatory
                }
            } else {
                TipsType.None
            }
        }

        // Only selection tags are kept, and other tag kinds are dropped. A null tag list becomes
        // an empty list, so the stored tags are cleared.
        val transactionTags =
            business.transactionTags?.filterIsInstance<SelectionTransactionTag>()?.map { tag ->
                SelectionTag.newBuilder().setId(tag.id).setShortId(tag.shortId).setName(tag.name)
                    .addAllOptions(
                        tag.options.map { option ->
                            SelectionTagOption.newBuilder().setId(option.id)
                                .setShortId(option.shortId).setLabel(option.label)
                                .setValue(option.value).build()
                        },
                    ).build()
            } ?: emptyList()
        // Builds one DeviceDetails per server device, and null manufacturer, model and settings
        // fields become empty strings.
        val devices = business.devices.map { device ->
            val deviceType = TerminalType.findByName(device.type)
            DeviceDetails.newBuilder().setId(device.id).setShortId(device.shortId)
                .setDeviceId(device.deviceId).setDeviceName(device.deviceName)
                .setManufacturer(device.manufacturer ?: "").setModel(device.model ?: "").setTypeValue(
                    when (deviceType) {
                        // Each known terminal type is stored as the proto enum number through
                        // setTypeValue.
                        TerminalType.ANDROID -> DeviceType.Android.number
                        TerminalType.PAX -> DeviceType.Pax.number
                        TerminalType.SUNMI -> DeviceType.Sunmi.number
                        TerminalType.IOS -> DeviceType.IOS.number
                        // An unspecified terminal is stored as -1, a number no type has, which reads back as
                        // UNRECOGNIZED (setType rejects UNRECOGNIZED itself).
                        TerminalType.UNSPECIFIED -> -1
                    },
                ).setPaymentResultScreenType(device.settings?.paymentResultScreenType ?: "")
                .setNfcStickerPosition(device.settings?.nfcStickerPosition ?: "")
                .setNfcLinkMode(
                    device.settings?.nfcLinkMode ?: "",
                )
                .setShortDisplayId(device.shortDisplayId ?: "")
                .build()
        }

        // The refund code is used when the admin code is null or empty; when both are missing, the
        // result is empty.
        val adminCode = (paymentSettings.adminCode ?: "").ifEmpty { paymentSettings.refundCode ?: "" }
        val receiptSettings = settings.receipt
        val receiptLogoUrl = receiptSettings.logoUrl ?: ""
        val brandingLogoUrl = settings.branding?.businessLogoUrl ?: ""
        // Follows the same fallback as getBusinessLogoUrl, and this value is stored as logoUrl.
        val effectiveLogoUrl = brandingLogoUrl.ifEmpty { receiptLogoUrl }
        val softwareVendorName = business.softwareVendorName ?: ""
        // The logo job is launched only for a non-empty URL.
        if (effectiveLogoUrl.isNotEmpty()) {
            // The job is launched on the repository scope and is not awaited, so saveUserData
            // returns without waiting for it.
            scope.launch {
                ContextBoundSuspend(this@UserDataRepository, effectiveLogoUrl)()
            }
        }
        // The resolved value is written twice, at the top level and inside TipSettings, so readers
        // of either field agree.
        val resolvedTipsType = tipsType()

        val catalog = business.catalog
        val businessId = business.id
        // The catalog store is cast to TransactionDao, so the injected instance must implement
        // both types.
        val catalogQueries = transactionRunner as TransactionDao
        // Collecting the entries and replacing the catalog run in one transaction, and all of it
        // finishes before the DataStore write below.
        val catalogChanged = catalogQueries.transactionWithResult {
            // The insertion order is kept: all items first, then all menus. Entries that are equal
            // are added only once.
            val catalogEntries = LinkedHashSet<Any>()
            // With no catalog, an empty set is passed to replaceCatalog, and hasCatalog is stored
            // as false.
            if (catalog != null) {
                collectCatalogItems(catalogEntries, catalog)
                // The root menu's parent id is the business id.
                collectCatalogMenus(catalogEntries, catalog, businessId)
            }
            catalogQueries.replaceCatalog(catalogEntries)
        }
        val posRT = business.fiscalization?.posRT

        // updateData returns the stored record, which is the value of this method. If this write
        // fails, the catalog has already been replaced.
        return userDataStore.updateData {
            it.toBuilder()
                .setUserId(userData.id)
                .setUserName("${userData.firstName} ${userData.lastName}".trim())
                .setEmail(userData.email)
                .setBusinessId(businessId)
                .setBusinessName(business.name)
                .setBusinessTradeName(business.tradeName.orEmpty())
                .setHasCatalog(catalog != null)
                .setMcc(business.mcc)
                .setTerminalId(business.terminalId.orEmpty())
                .setMerchantId(business.merchantId.orEmpty())
                .setTwoLetterCountryCode(business.twoLetterCountryCode.orEmpty())
                .setAccountType(accountType)
                .setBusinessStatus(businessStatus)
                .setResellerName(business.resellerName?.replaceFirstChar { char -> char.uppercase() }
                    .orEmpty())
                .setRole(role)
                .setAdminCode(adminCode)
                .setAtaRawTransactionId(rawId)
                .setTipsType(resolvedTipsType)
                .setTipSettings(
                    // What the tip screen and the result screen read (UserDetailsHelpers.shouldShowTipScreen, tipsType).
                    TipSettings.newBuilder()
                        .setTipsType(resolvedTipsType)
                        .setShowTipScreen(enableTips)
                        .setEnableTipsInPerson(enableTipsInPerson)
                        .setOptionalTipping(optionalTipping)
                        .setForceShowResultScreen(forceShowResultScreen)
                        .setTipsEnabled(enableTips)
                        .setPreset1(paymentSettings.tipPercentagePresets.first)
                        .setPreset2(paymentSettings.tipPercentagePresets.second)
                        .setPreset3(paymentSettings.tipPercentagePresets.third)
                        .setCustomTipButtonDisabled(paymentSettings.customTipButtonDisabled)
                        .setCustomTipButtonType(CustomTipButton.valueOf(paymentSettings.customTipButtonType.name))
                        .build()
                )
                // The business settings the sale, shift, receipt and branding screens read.
                .setSaleSettings(
                    SaleSettings.newBuilder()
                        .setDiscountsEnabled(paymentSettings.discountsEnabled)
                        .setSkipTagsAllowed(paymentSettings.skipTagsEnabled)
                        .setLimitEmployeeTransactionView(paymentSettings.limitEmployeeTransactionView)
                        .setEndOfDayHour(settings.endOfDay.hour.toInt())
                        .setEndOfDayMinute(settings.endOfDay.minute.toInt())
                        .setDecimalFirstAmountEntry(paymentSettings.decimalFirstAmountEntry)
                        .build()
                )
                .setEndOfShiftSettings(
                    EndOfShiftSettings.newBuilder()
                        .setEnabled(settings.endOfShift.enableEndOfShift)
                        .setShowTip(settings.endOfShift.showTip)
                        .setReportDefaultEmail(settings.endOfShift.shiftReportDefaultEmail.orEmpty())
                        .build()
                )
                .setReviewSettings(
                    ReviewSettings.newBuilder()
                        .setEnabled(settings.reviews.enabled)
                        .setFeatureEnabled(settings.reviews.featureEnabled)
                        .build()
                )
                .setReceiptSettings(
                    ReceiptSettings.newBuilder()
                        .setLogoUrl(receiptLogoUrl)
                        .setQrCode(settings.receipt.qrUrl.orEmpty())
                        .setText(settings.receipt.extraText.orEmpty())
                        .setShowAddress(settings.receipt.showAddress)
                        .build()
                )
                .setBrandingSettings(BrandingSettings.newBuilder().setBusinessLogoUrl(brandingLogoUrl).build())
                .setPosRt(posRT?.let { rt ->
                    PosRt.newBuilder().setPortalUrl(rt.portalUrl).setMid(rt.mid).setAcquirerCountry(rt.acquirerCountry)
                        .setAcquirerFiscalCode(rt.acquirerFiscalCode).setAcquirerLegalName(rt.acquirerLegalName)
                        .setShowPosRTButton(rt.showPosRTButton).build()
                } ?: PosRt.getDefaultInstance())
                .setForceShowResultScreen(forceShowResultScreen)
                .setOptionalTipping(optionalTipping)
                .setEnableTipsInPerson(enableTipsInPerson)
                .setLogoUrl(effectiveLogoUrl)
                .setSoftwareVendorName(softwareVendorName)
                .clearTransactionTagList()
                .addAllTransactionTagList(transactionTags)
                .clearDevices()
                .addAllDevices(devices)
                .build()
        }
    }

    // Keeps a copy of the business logo in the app's files.
    internal suspend fun downloadAndSaveBusinessLogo(url: String) = withContext(Dispatchers.IO) {
        // Failures are logged and returned as a failed Result rather than thrown. Each success
        // overwrites the same business_logo file in filesDir.
        runCatching {
            java.net.URL(url).openStream().use { input ->
                java.io.File(appContext.filesDir, "business_logo").outputStream().use { input.copyTo(it) }
            }
        }.onFailure { AppLogger.logError("Business logo download failed", it) }
    }

    /**
     * Recursively collects all items from a [BusinessCatalogMenuDto] and its submenus into a set.
     *
     * @param set The set to accumulate collected [ItemWrapper]s.
     */
    fun collectCatalogItems(set: LinkedHashSet<Any>, catalog: BusinessCatalogMenuDto) {
        // Each item is wrapped with the id of the menu that directly contains it.
        catalog.items.forEach { item ->
            set.add(ItemWrapper(item, catalog.id))
        }
        // Recurses depth-first. Example: root R holding item a and submenu S holding item b gives
        // a tagged with R, then b tagged with S.
        catalog.subMenus.forEach { subMenu ->
            collectCatalogItems(set, subMenu)
        }
    }

    /**
     * Recursively collects all menu entries from a [BusinessCatalogMenuDto] and its submenus into a set.
     *
     * @param set The set to accumulate collected [SubMenuWrapper]s.
     * @param parentId The ID of the parent of this catalog.
     */
    fun collectCatalogMenus(
        set: LinkedHashSet<Any>,
        catalog: BusinessCatalogMenuDto,
        parentId: String,
    ) {
        // Menus are added in pre-order, each with its parent's id. Example: R gets the given
        // parentId, and its submenu S gets R's id.
        set.add(SubMenuWrapper(catalog, parentId))
        catalog.subMenus.forEach { subMenu ->
            collectCatalogMenus(set, subMenu, catalog.id)
        }
    }
}

/** Other classes know this store as UserDetailsStore. */
typealias UserDetailsStore = UserDataRepository
