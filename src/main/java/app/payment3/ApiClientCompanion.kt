package app.payment3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.R
import app.payment.PaymentMode2
import app.ui.compose.TextProvider

/** A payment mode as an option of the payment-mode screen's dropdown, under its name. */
class ApiClientCompanion(val mode: PaymentMode2) : TextProvider {
    @Composable
    override fun buildText(): AnnotatedString = AnnotatedString(
        stringResource(
            when (mode) {
                PaymentMode2.Regular -> R.string.payment_mode_regular
                PaymentMode2.Ecr17Listening -> R.string.payment_mode_ecr17_listening
                PaymentMode2.DorvaTia -> R.string.payment_mode_remote_listening
            }
        )
    )
}
