/*
 * Maps an integer id to one of several behaviours behind a single one-argument function type. Some
 * ids build view models from the application's container, found through the CreationExtras passed
 * in. Some answer yes or no about a navigation destination, and some set up Ktor client timeout or
 * logging settings. The rest only check the argument's type and return Unit. Apart from ids 5, 6
 * and 8, every branch casts p1 first, so an argument of the wrong type, or null, throws instead of
 * returning.
 */
package app.ui.lambdas

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.forceupdate.ForceUpdateAction
import app.home.transactions.ShiftViewModel
import app.network.HttpLogger
import app.base.ViewState
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import app.login.LoginKey
import app.onlinepayment.OnlinePaymentViewModel
import app.payment3.PaymentModeAction
import app.payment3.PaymentModeViewModel
import app.bravedor.BraveDorViewModel
import app.transactionresult.TransactionResultKey
import com.kizitonwose.calendar.core.OutDateStyle
import eu.sydania.lite.SydaniaApplication
import app.actions.FragmentDestination
import listening.ListeningViewModel
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * The id is fixed at construction and is the only state, so two instances with the same id always
 * behave the same.
 */
class DispatchLambda(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Each id value appears once, so branch order has no effect; any id not listed, such as 28
        // or -1, falls through to the else branch.
        return when (id) {
            3 -> {
                // Needs APPLICATION_KEY to hold a SydaniaApplication. With empty extras, this cast
                // throws.
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                ShiftViewModel(
                    container.userDetailsStore,
                    container.checkoutRepository,
                    container.deviceInfoProvider
                )
            }

            // Returns the destination's isFloating flag; id 7 gives the same result.
            4 -> (p1 as FragmentDestination).isFloating

            // Uses a type test instead of a cast, so this never throws; null or any other value
            // gives false.
            5 -> p1 is LoginKey

            // True for either key type and false for everything else, null included.
            6 -> p1 is TransactionResultKey || p1 is LoginKey

            7 -> (p1 as FragmentDestination).isFloating

            8 -> p1 is LoginKey

            // The cast is the whole effect: a String yields Unit, and anything else, or null,
            // throws.
            13 -> {
                p1 as String
                Unit
            }

            14 -> {
                p1 as KeyboardActionScope
                Unit
            }

            15 -> {
                p1 as ForceUpdateAction
                Unit
            }

            16 -> {
                // Finds the application the same way as id 3, so the same APPLICATION_KEY
                // requirement applies.
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                OnlinePaymentViewModel(
                    container.navigator,
                    container.paymentAnalytics
                )
            }

            17 -> {
                // Elements are read by position, and index 3 goes into the third slot while index
                // 2 goes into the fourth. For example, [a, b, c, d, e, 5, 6] becomes p_2(a, b, d,
                // c, e, x_2(5, 6)). A list with fewer than seven elements throws
                // IndexOutOfBoundsException.
                val list = p1 as List<*>
                M2.p_2(
                    list[0] as YearMonth,
                    list[1] as YearMonth,
                    list[3] as DayOfWeek,
                    list[2] as YearMonth,
                    list[4] as OutDateStyle,
                    M2.x_2(
                        list[5] as Int,
                        list[6] as Int
                    )
                )
            }

            19 -> {
                val timeouts = p1 as HttpTimeoutConfig
                // Sets the request, connect and socket timeouts all to 30000 ms, which is 30
                // seconds.
                val millis = 30000L
                timeouts.requestTimeoutMillis = millis
                timeouts.connectTimeoutMillis = millis
                timeouts.socketTimeoutMillis = millis
                Unit
            }

            20 -> {
                // Returns true whenever the cast succeeds, so the result is never false.
                p1 as Y5.d
                true
            }

            21 -> {
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                BraveDorViewModel(
                    container.userDetailsStore,
                    container.deviceInfoProvider,
                    container.eventTracker
                )
            }

            22 -> {
                p1 as PaymentModeAction
                Unit
            }

            23 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }

            25 -> {
                p1 as String
                Unit
            }

            26 -> {
                p1 as String
                Unit
            }

            27 -> {
                p1 as Boolean
                Unit
            }

            0 -> {
                p1 as ViewState
                Unit
            }

            1 -> {
                // Builds the view model from ten container members, with the same APPLICATION_KEY
                // requirement as id 3.
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                EasyLoginViewModel(
                    container.tipSettingsStore,
                    container.userDetailsStore,
                    container.navigator,
                    container.ecrCommunicator,
                    container.paymentAnalytics,
                    container.deviceInfoProvider,
                    container.loyaltyManager,
                    container.startupStateResolver,
                    container.analyticsLogger,
                    container.pushHandler
                )
            }

            2 -> {
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                ListeningViewModel(
                    container.navigator,
                    container.ecrStateMonitor,
                    container.userDetailsStore,
                    container.keyValueStore
                )
            }

            9 -> {
                // With LogLevel.HEADERS, Ktor logs request and response lines and headers but not
                // bodies; id 18 applies the identical setup.
                val config = p1 as LoggingConfig
                config.logger = HttpLogger()
                config.level = LogLevel.HEADERS
                Unit
            }

            10 -> {
                val timeouts = p1 as HttpTimeoutConfig
                // The request timeout covers the whole call, so at 10 s it ends a call before the
                // 30 s connect or 27 s socket limit can be reached.
                timeouts.requestTimeoutMillis = 10000L
                timeouts.connectTimeoutMillis = 30000L
                timeouts.socketTimeoutMillis = 27000L
                Unit
            }

            11 -> {
                // Same as id 20: true for any value that passes the cast.
                p1 as Y5.d
                true
            }

            12 -> {
                p1 as String
                Unit
            }

            18 -> {
                val config = p1 as LoggingConfig
                config.logger = HttpLogger()
                config.level = LogLevel.HEADERS
                Unit
            }

            24 -> {
                // Needs eight container members; a missing APPLICATION_KEY fails the cast here
                // just as it does for id 3.
                val extras = p1 as CreationExtras
                val container = (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
                PaymentModeViewModel(
                    container.appSettingsStore,
                    container.navigator,
                    container.userDetailsStore,
                    container.securePrefs,
                    container.analyticsLogger,
                    container.startupStateResolver,
                    container.cartState,
                    container.qrCodeService
                )
            }

            else -> {
                // Every unlisted id lands here and accepts only a String.
                p1 as String
                Unit
            }
        }
    }
}
