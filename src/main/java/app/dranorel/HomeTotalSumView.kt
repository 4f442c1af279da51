/*
 * Draws a bottom total bar: a thin divider, then a row with a left column of amounts and an item
 * count, and an action button on the right. The signed amount and optional discount are turned
 * into unsigned strings, and each sign is passed to AmountView separately with the currency and
 * separators. The quantity string sets both the singular or plural label and whether the button is
 * enabled. A tap calls onAddToCart when it is given, and a long press goes to onLongClick.
 */
package app.dranorel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.home.transactions.AppTheme
import app.ui.compose.ActionButton
import kotlin.math.abs

@Composable
fun HomeTotalSumView(
    amount: Double,
    discount: Double?,
    quantity: String,
    mainButtonLabel: String?,
    currency: String?,
    decimalSeparator: String,
    groupingSeparator: String,
    onAddToCart: (() -> Unit)?,
    onLongClick: (() -> Unit)?
) {
    // Keyed on amount, so the string is rebuilt only when amount changes. Whole values drop the
    // fraction through toLong, so 12.0 gives "12", while 12.5 keeps Double.toString and gives
    // "12.5". The sign is stripped because it travels separately as isNegative.
    val amountAbsolute: String = remember(amount) {
        val value = abs(amount)
        if (value % 1.0 == 0.0) {
            value.toLong().toString()
        } else {
            value.toString()
        }
    }
    // Same formatting as the amount, but this stays null when discount is null, so its AmountView
    // is only reached inside the let below.
    val discountAbsolute: String? = remember(discount) {
        discount?.let {
            val value = abs(it)
            if (value % 1.0 == 0.0) {
                value.toLong().toString()
            } else {
                value.toString()
            }
        }
    }

    HorizontalDivider(
        thickness = 1.dp,
        color = colorResource(R.color.search_bar_text_and_background)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets this column fill whatever width the button and spacer leave over.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The discount line appears only for a non-null discount, at 18sp with a line through
            // it above the bold total.
            discount?.let {
                val skuWasNegative: Boolean = discount < 0
                AmountView(
                    amount = discountAbsolute,
                    isNegative = skuWasNegative,
                    currencySymbol = currency.orEmpty(),
                    decimalSeparator = decimalSeparator,
                    groupingSeparator = groupingSeparator,
                    padding = 0.dp,
                    fontSize_ = 18.sp,
                    with2digits = true,
                    lineThrough = true
                )
            }

            // The sign comes from the raw amount because amountAbsolute no longer carries it, so
            // -3.5 shows "3.5" with isNegative true.
            val skuWasNegative: Boolean = amount < 0
            AmountView(
                amount = amountAbsolute,
                isNegative = skuWasNegative,
                currencySymbol = currency.orEmpty(),
                decimalSeparator = decimalSeparator,
                groupingSeparator = groupingSeparator,
                padding = 0.dp,
                fontSize_ = 32.sp,
                fontWeight = FontWeight.Bold,
                with2digits = true
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Quantity is shown as given, with no currency symbol.
                AmountView(
                    amount = quantity,
                    currencySymbol = "",
                    decimalSeparator = decimalSeparator,
                    groupingSeparator = groupingSeparator,
                    padding = 0.dp,
                    fontSize_ = 14.sp
                )

                Spacer(modifier = Modifier.width(2.dp))

                // This is an exact string comparison, so only "1" selects the singular label, and
                // a value such as "1.0" gets the plural one.
                val itemsStr = if (quantity == "1") {
                    stringResource(R.string.home_bottom_bar_item)
                } else {
                    stringResource(R.string.home_bottom_bar_items)
                }

                Text(
                    text = itemsStr,
                    fontSize = 12.sp,
                    fontFamily = AppTheme.fontFamily,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.search_results_close_color)
                )
            }
        }

        Spacer(modifier = Modifier.width(15.dp))

        // The button is disabled only when quantity is exactly "0".
        val cartButtonEnabled: Boolean = (quantity != "0")
        // A null label falls back to the checkout string resource.
        val mainButtonLabelStr = mainButtonLabel ?: stringResource(R.string.home_bottom_bar_checkout)

        // onClick wraps the nullable callback, so a tap with no onAddToCart does nothing.
        ActionButton(
            modifier = Modifier
                .sizeIn(minWidth = 88.dp, minHeight = 48.dp, maxWidth = 300.dp)
                .padding(end = 16.dp),
            text = mainButtonLabelStr,
            isEnabled = cartButtonEnabled,
            isLoading = false,
            null,
            onLongClick = onLongClick,
            onClick = { onAddToCart?.invoke() }
        )
    }
}
