/*
 * Maps an integer index to one of 29 numbered bodies plus a fallback, all behind a single
 * two-argument function type. Each call to invoke reads index once, casts first (and sometimes
 * second) to what that body expects, and then either emits Compose UI or returns a computed value.
 * The UI bodies take a Composer as first and pass it, with fixed Int arguments, straight into the
 * called composables. Bodies written as ordinary @Composable lambdas go through runComposable,
 * which invokes them with the same composer. The instance holds no state besides index, so one
 * wrapper can be invoked any number of times.
 */
package ui.lambdas

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.AppContent
import calculator.AmountFields
import calculator.ui.CalculatorState
import calculator.InputModeNone
import calculator.InputModeToggle
import calculator.InputModeValue
import catalog.CartEntry
import catalog.ManualItem
import app.main.MenuItem
import checkout.CheckoutRow
import checkout.CheckoutState
import checkoutui.CheckoutItemView
import checkout.ui.CheckoutScreen
import deeplink.DeeplinkIntroState
import eu.sydania.lite.R
import eu.sydania.lite.common.core.FormatSettings
import java.text.DecimalFormatSymbols
import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random
import loading.LoadingIndicator
import checks.AppLogger
import mainscreen.IdEntry
import mainscreen.MainActivityLambdas
import menu.MenuCartItemView
import menu.MenuLambdas
import samples.SampleItems
import app.home.transactions.AppTheme
import transactiondetails.TransactionDetailsLambdas
import transactionslist.TransactionsListLambdas

// One object per lambda body; index selects which body runs.
class ComposableLambdaWrapper(val index: Int) : (Any?, Any?) -> Any {

    /**
     * Each argument is cast without a check, so a wrong type throws ClassCastException rather than
     * returning. Bodies that only render fall through to the final return, so their result is
     * Unit. Only cases 3, 17, 18 and 22 return something else.
     */
    override fun invoke(first: Any?, second: Any?): Any {

        // Any index not matched below, including negative values and values above 28, reaches the
        // else branch and draws the Increase icon.
        when (index) {

            0 -> {

                val composer = first as Composer

                // Cases 0 and 1 differ only in the Boolean passed to DeeplinkIntroState. Here it
                // is false; in case 1 it is true.
                DeeplinkIntroScreen.content(DeeplinkIntroState(false), null, composer, 0, 2)

            }

            1 -> {

                val composer = first as Composer

                DeeplinkIntroScreen.content(DeeplinkIntroState(true), null, composer, 0, 2)

            }

            2 -> {

                // This is the only body that does not take a Composer. The failure and the attempt
                // number come in as the two arguments, and a non-Int second argument throws.
                val e = first as Throwable
                val attempt = second as Int

                // The log message reads e.message, so a throwable with no message logs the text
                // "null" after the colon.
                AppLogger.log("ECR17", Log.INFO, "ECR17 original fetch attempt $attempt failed: ${e.message}", null)

            }

            3 -> {

                val id = first as String

                // Returns the string argument unchanged. A null or non-String first argument
                // throws at the cast above.
                return id

            }

            4 -> {

                val composer = first as Composer

                // Passes the 24.dp size as a plain Float and the colour as a Long built from
                // Color.value, so the packed colour bits are carried unchanged.
                LoadingIndicator.render(
                    24.dp.value,
                    null,
                    0L,
                    runComposable(composer) { colorResource(2131100480) }.value.toLong(),
                    composer,
                    48,
                    5
                )

            }

            5 -> {

                val composer = first as Composer

                AppTheme.apply(false, TransactionDetailsLambdas.content, composer, 48)

            }

            6 -> {

                // Cases 6 and 7 are identical: the same 16.dp-high icon with an empty content
                // description.
                val composer = first as Composer

                runComposable(composer) {
                    Icon(
                        painter = painterResource(2131231009),
                        contentDescription = "",
                        modifier = Modifier.height(16.dp)
                    )
                }

            }

            7 -> {

                val composer = first as Composer

                runComposable(composer) {
                    Icon(
                        painter = painterResource(2131231009),
                        contentDescription = "",
                        modifier = Modifier.height(16.dp)
                    )
                }

            }

            8 -> {

                val composer = first as Composer

                runComposable(composer) {
                    // The text is centred inside a full-width box, so it stays centred whatever
                    // width the parent gives.
                    Text(
                        text = stringResource(R.string.no_items_to_display),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 18.sp,
                        fontFamily = AppTheme.fontFamily,
                        color = colorResource(2131100536),
                        textAlign = TextAlign.Center,
                    )
                }

            }

            // The last CalculatorState argument is the default-value bit mask.
            9 -> {

                val composer = first as Composer

                // Cases 9 to 12 vary only the input mode (a toggle or a value) and the trailing
                // mask of CalculatorState. The other arguments, including the 3072 and 49 Int
                // values, are the same in each.
                AmountFields.inputField(
                    null,
                    CalculatorState("0", false, false, InputModeToggle(true), false, false, null, false, false, false, 65470),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            10 -> {

                val composer = first as Composer

                AmountFields.inputField(
                    null,
                    CalculatorState("0", false, false, InputModeToggle(true), false, false, null, false, false, false, 61374),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            11 -> {

                val composer = first as Composer

                AmountFields.inputField(
                    null,
                    CalculatorState("0", false, false, InputModeValue(1L, 25), false, false, null, false, false, false, 65470),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            12 -> {

                val composer = first as Composer

                AmountFields.inputField(
                    null,
                    CalculatorState("0", false, false, InputModeValue(1L, 25), false, false, null, false, false, false, 61374),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            // Unlike cases 9 to 12, this state passes true as its second flag and InputModeNone,
            // with a different mask. Case 14 renders the same state through displayField instead
            // of inputField.
            13 -> {

                val composer = first as Composer

                AmountFields.inputField(
                    null,
                    CalculatorState("0", true, false, InputModeNone.INSTANCE, false, false, null, false, false, false, 65466),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            14 -> {

                val composer = first as Composer

                AmountFields.displayField(
                    null,
                    CalculatorState("0", true, false, InputModeNone.INSTANCE, false, false, null, false, false, false, 65466),
                    DecimalFormatSymbols(),
                    FormatSettings(null, 15),
                    null,
                    null,
                    composer,
                    3072,
                    49
                )

            }

            15 -> {

                val composer = first as Composer

                // Passes null and 0 as the plain arguments, next to the composer.
                AppContent.screen(null, composer, 0)

            }

            16 -> {

                val composer = first as Composer

                // Cases 5, 16 and 21 share this shape and change only the content lambda that
                // AppTheme wraps.
                AppTheme.apply(false, MainActivityLambdas.content, composer, 48)

            }

            17 -> {

                val id = first as String

                // Pairs the string with the second argument as a Long. A boxed Int here would
                // throw, because the cast does not widen.
                return IdEntry(id, second as Long)

            }

            18 -> {

                val scope = first as LazyGridItemSpanScope

                // maxCurrentLineSpan is the number of columns still free on the current grid line,
                // so the item fills the rest of that line. For example, in a 4-column grid with 1
                // column used, the span is 3.
                return GridItemSpan(scope.maxCurrentLineSpan)

            }

            19 -> {

                val composer = first as Composer

                // Uses a fixed 150.dp square with one cart entry whose item name is very long.
                MenuCartItemView.view(
                    Modifier.size(150.dp),
                    CartEntry(
                        MenuItem(
                            "1",
                            "Test Item very long long long long long long longlonglonglonglong long",
                            1000L,
                            "1000\$",
                            0.0,
                            "",
                            12L
                        ),
                        1,
                        1
                    ),
                    null,
                    null,
                    null,
                    composer,
                    54,
                    28
                )

            }

            20 -> {

                val composer = first as Composer

                // Every value argument is zero or null. The trailing 15 is the only non-zero Int
                // besides the composer.
                LoadingIndicator.render(0f, null, 0L, 0L, composer, 0, 15)

            }

            21 -> {

                val composer = first as Composer

                AppTheme.apply(false, TransactionsListLambdas.content, composer, 48)

            }

            22 -> {

                val item = second as CheckoutRow

                // Only the second argument is read; first is ignored, so any value, including
                // null, works there.
                return item.entry.id()

            }

            23 -> {

                val composer = first as Composer

                // The tint colour is looked up inside the composable body, so it follows the
                // current resource configuration.
                runComposable(composer) {
                    Image(
                        painter = painterResource(R.drawable.ic_plus_main),
                        contentDescription = stringResource(R.string.navigate_up),
                        colorFilter = ColorFilter.tint(colorResource(2131099676)),
                    )
                }

            }

            24 -> {

                val composer = first as Composer

                // The description string ends with a trailing space, and the 3462 and 496 Int
                // values match those in case 25.
                CheckoutItemView.item(
                    Modifier.padding(16.dp),
                    ManualItem(-100L, 1, "1", "Item description Item description ", 0.0),
                    false,
                    FormatSettings(null, 15),
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    3462,
                    496
                )

            }

            25 -> {

                val composer = first as Composer

                val modifier = Modifier.padding(16.dp)
                // A fresh UUID and fresh random values are drawn on every invoke, so each call
                // shows a different item.
                val id = UUID.randomUUID().toString()
                val random = Random.Default
                // nextInt(1000) gives 0 to 999. Price, amount and the price text each take their
                // own draw, so the text need not match the price.
                val price = random.nextInt(1000).toLong()
                // Uniform value in [0.0, 20.0); the span is halved when it would overflow
                val drawn = if ((20.0 - 0.0).isInfinite() && abs(0.0) <= Double.MAX_VALUE && abs(20.0) <= Double.MAX_VALUE) {
                    // The halved form only matters when the span overflows to infinity. Here the
                    // span 20.0 is finite, so the value comes from nextDouble() times 20.0; for
                    // example, 0.25 gives 5.0.
                    val half = (20.0 / 2 - 0.0 / 2) * random.nextDouble()
                    0.0 + half + half
                } else {
                    0.0 + random.nextDouble() * 20.0
                }
                // Rounding can make the product reach 20.0. It is then replaced by the largest
                // double below 20.0, which keeps the value inside [0.0, 20.0).
                val ratio = if (drawn >= 20.0) {
                    Math.nextAfter(20.0, Double.NEGATIVE_INFINITY)
                } else {
                    drawn
                }
                val amount = random.nextInt(1000).toLong()
                // The result is a number from 0 to 999 followed by a dollar sign, for example
                // "437$".
                val priceText = random.nextInt(1000).toLong().toString() + "\$"
                val menuItem = MenuItem(id, "Item name", price, priceText, ratio, null, amount)
                // nextInt(10) gives 0 to 9, so the entry can have a count of zero. The same count
                // fills both count slots of CartEntry.
                val count = random.nextInt(10)

                CheckoutItemView.item(
                    modifier,
                    CartEntry(menuItem, count, count),
                    true,
                    FormatSettings(null, 15),
                    null,
                    null,
                    null,
                    null,
                    null,
                    composer,
                    3462,
                    496
                )

            }

            26 -> {

                val composer = first as Composer

                val state = CheckoutState(false, SampleItems.list(), null, null, 100L, null, 892)
                val modifier = Modifier.fillMaxSize()
                val format = FormatSettings(null, 15)
                // On first composition the slot holds Composer.Empty, so a MenuLambdas(20) is
                // created and stored. Later recompositions get that same instance back instead of
                // building a new one each time.
                var callback = composer.rememberedValue()
                if (callback === Composer.Empty) {
                    callback = MenuLambdas(20)
                    composer.updateRememberedValue(callback)
                }

                // The cast throws if the remembered object is not of the expected type. It only
                // holds if this slot position stores nothing else.
                CheckoutScreen.screen(state, modifier, format, callback as N6.e_2, composer, 3504)

            }

            27 -> {

                val composer = first as Composer

                // Differs from case 26 in the input mode passed to CheckoutState, its final Int
                // and the MenuLambdas index (19 instead of 20).
                val state = CheckoutState(false, SampleItems.list(), null, InputModeValue(10L, 10), 100L, null, 860)
                val modifier = Modifier.fillMaxSize()
                val format = FormatSettings(null, 15)
                // Uses the same remember-once pattern as case 26, so the callback keeps its
                // identity across recompositions.
                var callback = composer.rememberedValue()
                if (callback === Composer.Empty) {
                    callback = MenuLambdas(19)
                    composer.updateRememberedValue(callback)
                }

                CheckoutScreen.screen(state, modifier, format, callback as N6.e_2, composer, 3504)

            }

            28 -> {

                val composer = first as Composer

                // Cases 28 and the else branch mirror each other: minus and plus icons at 18.dp
                // with Decrease and Increase descriptions.
                runComposable(composer) {
                    Icon(
                        painter = painterResource(R.drawable.ic_minus_main),
                        contentDescription = "Decrease",
                        modifier = Modifier.size(18.dp)
                    )
                }

            }

            else -> {

                val composer = first as Composer

                runComposable(composer) {
                    Icon(
                        painter = painterResource(R.drawable.ic_plus_main),
                        contentDescription = "Increase",
                        modifier = Modifier.size(18.dp)
                    )
                }

            }

        }

        // Reached by every body that does not return early, including the logging body of case 2.
        return Unit

    }

    // Runs a composable body with the composer this function was given.
    @Suppress("UNCHECKED_CAST")
    private fun <T> runComposable(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer, 0)

}
