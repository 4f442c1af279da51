/*
 * Draws one cart line as a single row: the item name on the left, then unit price, quantity and
 * line total in right-aligned columns. When the item has a deposit, each column adds a second
 * entry for the deposit, so the item and deposit figures sit in two stacked lines. Every amount
 * goes through the supplied CurrencyFormatter. Only the outer row takes the caller's modifier, and
 * the inner columns build their own.
 */
package app.transaction.ui

import eu.sydania.lite.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme
import app.model.TransactionCartItem
import eu.sydania.lite.common.core.CurrencyFormatter

/**
 * The caller's modifier goes only on the outer Row, so width and padding set by the caller frame
 * the whole line.
 */
@Composable
fun renderCatalogItem(
    item: TransactionCartItem, currencyFormatter: CurrencyFormatter, modifier: Modifier
) {
    // Inside this scope the receiver is the item's hasDeposit Boolean. The checks written as
    // this@with read that flag, and item is still reached by its own name.
    with((item).hasDeposit) {
        // The Min intrinsic height lets the fillMaxHeight columns stretch to the height of the
        // tallest column. This gives SpaceEvenly a fixed height to spread the two figures across.
        Row(
            modifier = modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the name column all the width the number columns leave over. That
            // space can shrink to very little on a narrow row.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                // A long name is cut to one line with an ellipsis, so it never pushes the number
                // columns off the row.
                Text(
                    text = item.name,
                    color = colorResource(R.color.md_light_surface_on_surface),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTheme.fontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The deposit label appears only for items with a deposit, and it lines up with
                // the deposit figures in the other columns.
                if (this@with) {
                    Text(
                        text = stringResource(id = R.string.receipt_deposit),
                        color = colorResource(R.color.md_light_surface_on_surface),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTheme.fontFamily,
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.fillMaxHeight()
            ) {
                Text(
                    text = currencyFormatter.format(item.price),
                    color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(start = 16.dp)
                )
                // When depositQuantity is 0 the deposit price is drawn fully transparent instead
                // of being left out. It still takes up its space, so the columns stay aligned.
                if (this@with) {
                    Text(
                        text = currencyFormatter.format(item.depositPrice),
                        color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .alpha(if (item.depositQuantity > 0) 1f else 0f)
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.fillMaxHeight()
            ) {
                // The quantity is shown with an x before it, for example x3.
                Text(
                    text = "x${item.quantity}",
                    color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.padding(start = 16.dp)
                )
                // Uses the same alpha rule as the deposit price, so both deposit cells hide or
                // show together.
                if (this@with) {
                    Text(
                        text = "x${item.depositQuantity}",
                        color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .alpha(if (item.depositQuantity > 0) 1f else 0f)
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                modifier = Modifier.fillMaxHeight()
            ) {
                // The line total is computed here from the unit price times the quantity, for
                // example 2.50 × 3 = 7.50, and then formatted. It is not read from a stored field.
                Text(
                    text = currencyFormatter.format(item.price * item.quantity),
                    color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                if (this@with) {
                    // The deposit total comes straight from item.depositTotal and is not
                    // multiplied here.
                    Text(
                        text = currencyFormatter.format(item.depositTotal),
                        color = colorResource(R.color.md_light_primary_or_tertiary_or_accent1),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
