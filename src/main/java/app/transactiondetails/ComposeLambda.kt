/*
 * Renders one of three composable pieces, chosen by an integer type fixed at construction: a
 * themed transaction row, the bare row with an optional divider, or a gradient button label. The
 * first constructor takes the row's AcquirerError and CurrencyFormatter along with a type the
 * caller chooses. The second constructor always builds the button from a Brush and a String. Both
 * keep their inputs in untyped fields, and invoke casts them back according to type. The themed
 * case builds a second instance of type 1 and invokes it inside SydaniaTheme.
 */
package app.transactiondetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import app.home.transactions.SydaniaTheme
import home.klearlyFontFamily
import items.TransactionItemRow
import model.AcquirerError
import app.ui.discount.ViewModelInitializer
import support.AppUtils

class ComposeLambda {
    // 0: themed transaction item, 1: transaction item row, 2: call-to-action button content
    private val type: Int
    /**
     * Holds an AcquirerError for types 0 and 1 and a Brush for type 2; a value that does not match
     * its type throws ClassCastException in invoke.
     */
    private val value: Any?
    private val text: Any?
    private val isLast: Boolean

    /**
     * Callers should pass 0 or 1 here, because any other type reaches the else branch, whose Brush
     * and String casts fail for these arguments.
     */
    constructor(value: AcquirerError, text: CurrencyFormatter, isLast: Boolean, type: Int) {
        this.type = type
        this.value = value
        this.text = text
        this.isLast = isLast
    }

    constructor(isLast: Boolean, value: Brush, text: String) {
        this.type = 2
        this.isLast = isLast
        this.value = value
        this.text = text
    }

    @Composable
    operator fun invoke() {
        when (type) {
            0 ->
                SydaniaTheme(false) {
                    // Type 0 is the type 1 row wrapped in SydaniaTheme(false).
                    ComposeLambda(
                        value as AcquirerError,
                        text as CurrencyFormatter,
                        isLast,
                        1,
                    )()
                }

            1 ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TransactionItemRow(
                        value as AcquirerError,
                        text as CurrencyFormatter,
                        modifier = Modifier.padding(16.dp),
                    )
                    // The divider is skipped for the last row, so a three-item list draws dividers
                    // under the first two rows only.
                    if (!isLast) {
                        HorizontalDivider(
                            color = colorResource(id = R.color.light_grey),
                        )
                    }
                }

            else -> {
                // Here isLast is only the condition handed to AppUtils.thenIf, together with a
                // remembered ViewModelInitializer(7). The rest of the chain gives a 50 dp box
                // filled with the brush, with 24 dp horizontal and 10 dp vertical padding.
                Box(
                    modifier =
                        AppUtils
                            .thenIf(
                                Modifier,
                                isLast,
                                remember { ViewModelInitializer(7) },
                            ).height(50.dp)
                            .background(value as Brush)
                            .padding(
                                PaddingValues(
                                    horizontal = 24.dp,
                                    vertical = 10.dp,
                                ),
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = text as String,
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = klearlyFontFamily,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
