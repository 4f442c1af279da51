/*
 * Immutable state rendered by the transaction result screen. It carries the payment wrapper, sound
 * and popup events, the auto-close setting, the language, the review QR URL and the receipt
 * bitmap. It also holds the screen type, the animation direction and the split-payment footer
 * fields. runAutoClose reads splitActive to skip auto-closing and screenAutoClose to choose
 * between a fixed and a screen-specific delay.
 */
package app.transactionresult

import autoclose.AutoClose
import app.base.ErrorState
import app.base.BeepEvent
import app.base.ViewState
import app.payment.PaymentSessionParcelable
import app.shifts.api.ScreenType
import app.ui.compose.ArrowDirection
import android.graphics.Bitmap

data class TransactionResultViewState(
    val transactionWrapper: PaymentSessionParcelable,
    val recoveryOffered: Boolean,
    val hasPrinter: Boolean,
    val playSuccessSound: ErrorState?,
    val playErrorSound: ErrorState?,
    val screenAutoClose: AutoClose,
    val showDuplicateWarning: BeepEvent?,
    val showRemoveCardPopup: ErrorState?,
    val screenLanguageCode: String,
    val reviewQrCodeUrl: String?,
    val receiptBitmap: Bitmap?,
    val screenType: ScreenType?,
    val animationDirection: ArrowDirection?,
    val splitActive: Boolean,
    val splitOrderComplete: Boolean,
    val splitFooterText: String?,
    val splitPrimaryCtaLabel: String?,
    val splitShowSecondary: Boolean,
    /** The pay-online offer after a successful payment that allows it (shown once). */
    val payOnlineOffer: BeepEvent? = null,
    /** Set when a failed payment can be recovered (shown once). */
    val recoveryEvent: ErrorState? = null,
) : ViewState
