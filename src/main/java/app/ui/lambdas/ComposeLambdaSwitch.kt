/*
 * Bundles many small bodies into one two-argument function object and picks the body with the
 * index fixed at construction. Composable bodies show fixed sample screens, icons and labels by
 * passing the two arguments to runComposable as the composer and the change flags, so callers of
 * those indices must pass a Composer and an Int. Branches 2 and 3 instead build a string or a
 * CoroutineContext from their arguments, branch 12 turns a CalendarState into a list, and branch
 * 25 does nothing. Branch 24 creates a second instance with index 25 and passes it as a dismiss
 * callback. The file-level suppression lets the code use CombinedContext, which the Kotlin
 * standard library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas

import app.tapcard.TapCardProcessingAction
import app.tapcard.TapCardProcessingContent
import app.endofshift.PinDisplayView
import app.enteremail.EmailEntryField
import app.ui.otp.OtpViewContent
import app.calendar.month.CalendarState
import app.forceupdate.ForceUpdateScreenContent
import app.forceupdate.ForceUpdateViewState
import app.home.transactions.AppTheme
import app.model.Downloading
import app.model.DownloadComplete
import app.model.Idle
import app.model.ManualUpdateState
import app.model.PercentDiscount
import app.payment.PaymentMode2
import app.payment3.PaymentModeViewState
import app.payment3.paymentModeScreenContent
import app.ui.AdminCodeDialog
import app.ui.ServiceFactory
import app.ui.compose.AddDiscountDialog
import app.ui.discount.ViewModelInitializer
import eu.sydania.lite.R
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.LocaleConfig
import eu.sydania.lite.common.data.domain.AccountType
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two-argument function whose body is selected by [lambdaIndex].
 *
 * Most bodies are composable: they receive the [Composer] as the first argument and
 * the change flags as the second one.
 */
class ComposeLambdaSwitch(private val lambdaIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The value of the chosen branch is returned: a String from branch 2, a CoroutineContext from
     * branch 3, a List from branch 12, and Unit from the composable branches and branch 25. Any
     * index outside 0 to 28, negative ones included, takes the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (lambdaIndex) {

        0 -> runComposable(p1, p2) {

            // The label comes from a numeric resource id rather than an R constant and is drawn at
            // 16 sp in the app font family.
            val s = stringResource(2131952537)

            Text(
                text = s,
                fontSize = 16.sp,
                fontFamily = AppTheme.fontFamily,
            )
        }

        // Easy login screen with too many attempts
        1 -> runComposable(p1, p2) {
            EasyLoginScreenContent(
                state = ErrorState(
                    type = LoginError.TooManyAttempts,
                    attemptsCount = 5,
                ),
            )
        }

        // Joins context elements into a comma-separated string
        2 -> {
            (p1 as String).let { base ->
                (p2 as CoroutineContext.Element).let { child ->
                    when {
                        // With an empty accumulator the element's own text starts the result, so
                        // no leading separator appears; joining elements that print as Job and
                        // then Name, starting from "", gives "Job" and then "Job, Name".
                        base.isEmpty() -> child.toString()
                        else -> "$base, $child"
                    }
                }
            }
        }

        // Adds an element to a context, keeping the continuation interceptor last
        3 -> {
            (p1 as CoroutineContext).let { base ->
                (p2 as CoroutineContext.Element).let { child ->
                    val removed = base.minusKey(child.key)
                    // Any element already stored under the new element's key is removed first, so
                    // the new element replaces it instead of appearing twice; if nothing else is
                    // left, the element alone is the result.
                    if (removed === EmptyCoroutineContext) {
                        child
                    } else {
                        // When other elements remain, any interceptor among them is taken out so
                        // it can be put back as the outermost, right-hand element.
                        val interceptor =
                            removed[ContinuationInterceptor]
                        if (interceptor == null) {
                            // With no interceptor, the new element simply goes to the right of
                            // what remained.
                            CombinedContext(removed, child)
                        } else {
                            val left =
                                removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) {
                                // Only the interceptor was left, so the result is the new element
                                // followed by the interceptor.
                                CombinedContext(child, interceptor)
                            } else {
                                // For a base of Job plus a dispatcher and a new Name element,
                                // removed is still Job plus the dispatcher, the interceptor is the
                                // dispatcher, left is Job, and the result is (Job + Name) +
                                // dispatcher.
                                CombinedContext(CombinedContext(left, child), interceptor)
                            }
                        }
                    }
                }
            }
        }

        // Delete-forever icon with a null content description, so accessibility services get no
        // label for it; branches 6 and 19 draw the same icon.
        4 -> runComposable(p1, p2) {
            Icon(
                painter = painterResource(R.drawable.ic_delete_forever),
                contentDescription = null,
            )
        }

        5 -> runComposable(p1, p2) {
            // PIN display filled with the fixed sample value "1234".
            PinDisplayView(
                pin = "1234",
            )
        }

        6 -> runComposable(p1, p2) {
            Icon(
                painter = painterResource(R.drawable.ic_delete_forever),
                contentDescription = null,
            )
        }

        7 -> runComposable(p1, p2) {
            // The color comes from MaterialTheme, so it follows whatever color scheme the
            // surrounding theme provides.
            Text(
                text = stringResource(R.string.clear),
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTheme.fontFamily,
            )
        }

        8 -> runComposable(p1, p2) {
            // Email field shown in editing mode with a fixed sample address.
            EmailEntryField(
                email = "user@mail.example",
                isEditing = true,
            )
        }

        // Force update, idle
        9 -> runComposable(p1, p2) {
            // Branches 9, 10 and 11 differ only in downloadState: idle, downloading with progress
            // 0.35f, and complete.
            ForceUpdateScreenContent(
                state = ForceUpdateViewState(
                    manualUpdate = ManualUpdateState(
                        downloadUrl = "",
                        downloadState = Idle,
                    ),
                ),
            )
        }

        // Force update, download in progress
        10 -> runComposable(p1, p2) {
            ForceUpdateScreenContent(
                state = ForceUpdateViewState(
                    manualUpdate = ManualUpdateState(
                        downloadUrl = "",
                        downloadState = Downloading(
                            progress = 0.35f,
                        ),
                    ),
                ),
            )
        }

        // Force update, download complete
        11 -> runComposable(p1, p2) {
            ForceUpdateScreenContent(
                state = ForceUpdateViewState(
                    manualUpdate = ManualUpdateState(
                        downloadUrl = "",
                        downloadState = DownloadComplete(
                            downloadPath = "",
                        ),
                    ),
                ),
            )
        }

        // Saves a calendar state as a list
        12 -> {
            (p2 as CalendarState).let { self ->
                listOf(
                    // [0] selected date
                    self.selectedDate(),

                    // [1] year and month
                    self.yearMonth.value,

                    // [2] month
                    self.month.value.id,

                    // [3] day of week
                    self.dayOfWeek.value,

                    // [4] week mode
                    self.weekMode.value,

                    // [5] listState.firstVisibleItemIndex
                    self.listState.firstVisibleItemIndex,

                    // [6] listState.firstVisibleItemScrollOffset
                    self.listState.firstVisibleItemScrollOffset,
                )
            }
        }

        13 -> runComposable(p1, p2) {
            // Plain text with the default style, unlike the styled labels in branches 0 and 7.
            Text(stringResource(R.string.gym_option_places))
        }

        14 -> runComposable(p1, p2) {
            // Default view state; branches 15 to 18 each override a few of its fields.
            paymentModeScreenContent(
                state = PaymentModeViewState(),
            )
        }

        15 -> runComposable(p1, p2) {
            paymentModeScreenContent(
                state = PaymentModeViewState(
                    ctaEnabled = true,
                ),
            )
        }

        // Enables the call-to-action and power saver flags; branch 18 passes the same state.
        16 -> runComposable(p1, p2) {
            paymentModeScreenContent(
                state = PaymentModeViewState(
                    ctaEnabled = true,
                    powerSaverEnabled = true,
                ),
            )
        }

        17 -> runComposable(p1, p2) {
            // The only variant that selects the Ecr17Listening mode, with the Italian merchant and
            // protocol flags on and the port given as a string.
            paymentModeScreenContent(
                state = PaymentModeViewState(
                    paymentMode = PaymentMode2.Ecr17Listening,
                    isItalianMerchant = true,
                    protocol17Enabled = true,
                    ecr17Port = "70000",
                ),
            )
        }

        18 -> runComposable(p1, p2) {
            paymentModeScreenContent(
                state = PaymentModeViewState(
                    ctaEnabled = true,
                    powerSaverEnabled = true,
                ),
            )
        }

        19 -> runComposable(p1, p2) {
            Icon(
                painter = painterResource(R.drawable.ic_delete_forever),
                contentDescription = null,
            )
        }

        20 -> runComposable(p1, p2) {
            // Admin code dialog showing "1234" for a service account.
            AdminCodeDialog(
                code = "1234",
                accountType = AccountType.ServiceAccount,
            )
        }

        21 -> runComposable(p1, p2) {
            TapCardProcessingContent()
        }

        22 -> runComposable(p1, p2) {
            // AppTheme gets false as its first positional argument and TapCardProcessingAction as
            // its content.
            AppTheme(
                false,
                content = TapCardProcessingAction,
            )
        }

        23 -> runComposable(p1, p2) {
            Text(stringResource(R.string.user_form))
        }

        // The dialog lists 5, 10 and 20 percent discounts for an itemValue of 10000 and formats
        // them with a LocaleConfig built from the device's default locale.
        24 -> runComposable(p1, p2) {
            // The unchecked-cast suppression covers onDismiss, where a ComposeLambdaSwitch is cast
            // to (String, Boolean) -> Unit; the cast holds because branch 25 accepts any two
            // arguments and returns Unit.
            @Suppress("UNCHECKED_CAST")
            AddDiscountDialog(
                formatter = CurrencyFormatter(),
                localeConfig = LocaleConfig(Locale.getDefault()),
                itemValue = 10000L,
                options = listOf(
                    PercentDiscount(5),
                    PercentDiscount(10),
                    PercentDiscount(20),
                ),
                onSave = remember { ServiceFactory(2) },
                onCreateForDurationDiscount = remember {
                    // remember keeps each callback object across recompositions, so the dialog
                    // receives the same instances each time; the initializer here is built with 5
                    // and the next one with 6.
                    ViewModelInitializer(
                        5,
                    )
                },
                onCreateForValueDiscount = remember {
                    ViewModelInitializer(
                        6,
                    )
                },
                onDismiss = remember { ComposeLambdaSwitch(25) as (String, Boolean) -> Unit },
            )
        }

        // Ignores the text and flag it receives
        25 -> Unit

        26 -> runComposable(p1, p2) {
            // Back-to-orders label drawn with the default text style.
            Text(
                text = stringResource(R.string.go_back_to_orders),
            )
        }

        27 -> runComposable(p1, p2) {
            // Close icon with a null description, so it also carries no accessibility label.
            Icon(Icons.Filled.Close, null)
        }

        // Empty content
        28 -> runComposable(p1, p2) {
        }

        else -> runComposable(p1, p2) {
            // Catch-all content: OTP view with the sample code "123456" and an otpCount of 4.
            OtpViewContent(
                otp = "123456",
                otpCount = 4,
            )
        }

    }

    // Runs a composable body with the composer and change flags this function was given.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }
}
