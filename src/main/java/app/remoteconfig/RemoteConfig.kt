package app.remoteconfig

/**
 * Represents the remote configuration for the app.
 *
 * @property configFetchIntervalMinutes The interval in minutes between remote configuration
 *   fetches.
 * @property contactUsEmail The support email address.
 * @property registrationVerificationDaysMin The minimum number of days for registration
 *   verification.
 * @property registrationVerificationDaysMax The maximum number of days for registration
 *   verification.
 * @property timeAccuracyAllowedOffsetInSeconds The allowed time offset in seconds.
 * @property timeZoneCheckEnabled A flag indicating whether the time zone check is enabled.
 * @property wtaTimeoutSeconds The WTA timeout in seconds.
 * @property wsMaxRetryAttempts The maximum number of retry attempts for WebSocket connections.
 * @property wsRetryMaxDelaySeconds The maximum delay in seconds between WebSocket retry attempts.
 * @property wsRetryInitialDelaySeconds The initial delay in seconds for the first WebSocket retry.
 * @property qrReviewEnabled A flag indicating whether the QR code review feature is enabled.
 * @property splitPaymentEnabled A flag indicating if split payment is enabled.
 * @property onlinePaymentEnabled A flag indicating if online payments are enabled.
 * @property protocol17Enabled A flag indicating if the protocol version 17 is enabled.
 * @property autoCloseDuration The auto-close duration.
 * @property minimumSaleAmount The minimum amount for a sale.
 * @property braveDorEnabled A flag indicating if POS registration is enabled.
 * @property paxShowIccLight A flag indicating whether to show the ICC light on PAX devices.
 * @property helpCenterBaseWebUrl The base URL for the help center.
 * @property softDeclineResponseCodes A list of response codes that are treated as soft declines.
 * @property onlinePaymentSessionTimeoutSeconds The timeout duration in seconds for an online payment session.
 * @property dorvaTiaDialogEnabled A flag indicating whether the main screen opens the web-to-app dialog.
 */
data class RemoteConfig(
  val configFetchIntervalMinutes: Long,
  val contactUsEmail: String,
  val registrationVerificationDaysMin: Long,
  val registrationVerificationDaysMax: Long,
  val timeAccuracyAllowedOffsetInSeconds: Long,
  val timeZoneCheckEnabled: Boolean,
  val wtaTimeoutSeconds: Long,
  val wsMaxRetryAttempts: Long,
  val wsRetryMaxDelaySeconds: Long,
  val wsRetryInitialDelaySeconds: Long,
  val qrReviewEnabled: Boolean,
  val splitPaymentEnabled: Boolean,
  val onlinePaymentEnabled: Boolean,
  val protocol17Enabled: Boolean,
  val autoCloseDuration: AutoCloseDuration,
  val minimumSaleAmount: Long,
  val braveDorEnabled: Boolean,
  val paxShowIccLight: Boolean,
  val helpCenterBaseWebUrl: String,
  val softDeclineResponseCodes: List<String>,
  val onlinePaymentSessionTimeoutSeconds: Long,
  val dorvaTiaDialogEnabled: Boolean,
) {
  /** The smallest online payment (amount plus tip): the sale minimum, with the same 1-cent exception. */
  val minOnlinePaymentAmount: Long get() = minimumSaleAmount
}
