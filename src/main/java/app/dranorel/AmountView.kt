/*
 * Renders an amount as a centered row: an optional minus sign, an optional currency symbol, then
 * eleven character slots, each followed by a grouping-separator slot. The amount string can be
 * padded to two decimals, its dots are swapped for the given decimal separator, and at most one
 * grouping separator is placed according to the integer length. Without an explicit font size, the
 * row fills the width, writes its measured size into remembered state, and derives the font size
 * from that width. Until that first measurement arrives the width is zero, so the derived size is
 * zero. With an explicit size, slide animations give way to fades or none.
 */
package app.dranorel

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.R
import app.home.transactions.AppTheme
import app.ui.compose.AnimatedSymbol

@Composable
fun AmountView(
    amount: String?,
    modifier: Modifier = Modifier,
    isNegative: Boolean = false,
    currencySymbol: String,
    decimalSeparator: String,
    groupingSeparator: String,
    padding: Dp = 16.dp,
    fontSize_: TextUnit? = null,
    fontWeight: FontWeight = FontWeight.Normal,
    with2digits: Boolean = false,
    lineThrough: Boolean = false,
    wrapInBox: Boolean = false,
) {
    if (amount == null) {
        return
    }

    // Pads to two decimals by splitting on the dot. For example, "5" becomes "5.00", "5.5" becomes
    // "5.50", and "5.55" is unchanged.
    val p = if (with2digits) {
        val numbers = amount.split(".")
        if (numbers.size == 1) {
            amount + ".00"
        } else if (numbers[1].length == 1) {
            amount + "0"
        } else {
            amount
        }
    } else {
        amount
    }


    // Swaps every dot, so "1234.50" with "," gives "1234,50".
    val text = p.replace(".", decimalSeparator)

    // Number of characters before the decimal separator (the integer part)
    val integerLength = text.split(decimalSeparator)[0].length
    // Gives the slot index after which the grouping separator appears. For "1234,50", length 4
    // maps to 0, giving "1.234,50". Lengths 5 and 6 give "12.345" and "123.456". Any other length
    // gets no separator.
    val separatorIndex = when (integerLength) {
        4 -> 0
        5 -> 1
        6 -> 2
        else -> -1
    }

    val size = remember {
        mutableStateOf(IntSize.Zero)
    }

    // Converts the measured pixel width to sp with the current density, so it can be divided into
    // a font size.
    val widthInSp = LocalDensity.current.run {
        size.value.width.toSp()
    }

    val flagStyleExternal = fontSize_ != null


    val mainW = modifier
    // Without an explicit font size, the size follows the measured width
    val fontSize = fontSize_ ?: (widthInSp / 6)
    // Only the currency symbol uses this smaller size. For example, a 360sp-wide row gives 60sp
    // digits and a 48sp symbol.
    val fontSizeSmall = fontSize * 0.8

    // Only the auto-size branch fills the width, because its font size is read from that width.
    // The size is recorded before the vertical padding is applied, which leaves the reported width
    // unaffected.
    val mdFull = if (flagStyleExternal) {
        mainW
            .onSizeChanged {
                size.value = it
            }
            .padding(vertical = padding)
    } else {
        mainW
            .fillMaxWidth()
            .onSizeChanged {
                size.value = it
            }
            .padding(vertical = padding)
    }

    Row(
        modifier = mdFull,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // With line-through, a new TextStyle carrying only the decoration replaces the ambient
        // style. It applies to the minus sign and the digit slots, not to the symbol or the
        // separators.
        val style1 = if (lineThrough) {
            TextStyle(textDecoration = TextDecoration.LineThrough)
        } else {
            LocalTextStyle.current
        }
        if (isNegative) {
            Text(
                text = "-",
                color = colorResource(id = R.color.dcd_clearly_blu_medium),
                fontSize = fontSize,
                fontWeight = fontWeight,
                fontFamily = AppTheme.fontFamily,
                style = style1,
            )
            Spacer(Modifier.width(4.dp))
        }
        // An empty symbol skips both the text and its 4dp spacer.
        if (currencySymbol.isNotEmpty()) {
            Text(
                text = currencySymbol,
                color = colorResource(id = R.color.dcd_clearly_blu_medium),
                fontSize = fontSizeSmall,
                fontWeight = fontWeight,
                fontFamily = AppTheme.fontFamily,
            )
            Spacer(Modifier.width(4.dp))
        }
        (0..10).map {
            // Slot positions stay fixed across recompositions, so a changed character is handled
            // in the same slot. Slots past the text length get an empty string, and characters
            // beyond index 10 are not shown.
            val numero = if (it < text.length) {
                text[it].toString()
            } else {
                ""
            }
            AnimatedSymbol(
                numero,
                transitionSpec = {
                    if (flagStyleExternal) {
                        fadeIn() togetherWith fadeOut()
                    } else {
                        // The new character enters from one height below its slot, and the old one
                        // leaves toward one height above.
                        slideInVertically { height -> height } togetherWith slideOutVertically { height -> -height }
                    }
                },
                content = { symbol ->
                    Text(
                        text = symbol,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = AppTheme.fontFamily,
                        style = style1,
                    )
                },
                placeholder = { symbol ->
                    Text(
                        text = symbol,
                        color = Color.Transparent,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = AppTheme.fontFamily,
                        style = style1,
                    )
                },
                wrapInBox = wrapInBox,
            )
            // Separator slot after every character slot; only the one at index separatorIndex is
            // non-empty.
            AnimatedSymbol(
                if (it == separatorIndex) groupingSeparator else "",
                transitionSpec = {
                    if (flagStyleExternal) {
                        // In explicit-size mode, separators appear and disappear without
                        // animation. Otherwise they fade.
                        EnterTransition.None togetherWith ExitTransition.None
                    } else {
                        fadeIn() togetherWith fadeOut()
                    }
                },
                content = { symbol ->
                    Text(
                        text = symbol,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = AppTheme.fontFamily,
                    )
                },
                placeholder = { symbol ->
                    Text(
                        text = symbol,
                        color = Color.Transparent,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = AppTheme.fontFamily,
                    )
                },
                wrapInBox = wrapInBox,
            )
        }
    }
}
