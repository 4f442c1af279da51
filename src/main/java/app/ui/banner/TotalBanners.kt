package app.ui.banner

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.customtip.BannerRow

// The add-tip screen's total banners (AddTipScreenKt): an optional title, then the amount, on the custom-tip banner row.

/** The bill before the tip. */
@Composable
fun TotalAmountBeforeTipBanner(title: String?, amount: AnnotatedString) = TotalBanner(title, amount)

/** The bill with the tip. */
@Composable
fun TotalAmountWithTipBanner(title: String?, amount: AnnotatedString) = TotalBanner(title, amount)

@Composable
private fun TotalBanner(title: String?, amount: AnnotatedString) {
    Column {
        title?.let { Text(text = it) }
        BannerRow { Text(text = amount) }
    }
}
