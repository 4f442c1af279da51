/*
 * Packs many unrelated single-argument functions into one class, and the variant number given at
 * construction selects which one runs. invoke casts its Any? input to whatever that variant
 * expects and returns Any?, so a wrong input type throws ClassCastException. The groups are Int
 * negation, transitions for animated content and view model construction from CreationExtras
 * through the application's appContainer. Others write log lines for finished jobs, set up the
 * Ktor client's timeouts and logging, or filter requests for logging. The rest adjust a Modifier,
 * inflate a view or format key=value text. Callers must pair each variant with the input type it
 * casts to.
 */
package app.cart

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.with
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout.CheckoutViewModel
import changename.ChangeNameViewModel
import checks.AppLogger
import app.network.HttpLogger
import app.payment.PaymentViewModel
import app.realtime.RemoteApiClient
import app.receipt.ReceiptViewModel
import app.reportsui.ReportsViewModel
import app.action.RegistrationEmailViewModel
import app.common.util.languageCode
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.R
import eu.sydania.lite.common.core.LocaleConfig
import java.util.Locale
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import Y5.c

class ScreenLambdas(private val variant: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (variant) {
        // Negates the Int, so 5 gives -5; variant 3 does the same.
        0 -> -(input as Int)
        1 -> {
            // Incoming and outgoing content both use an offset of the full height, so new content
            // rises from below while old content drops out downward, each fading as it moves.
            slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) +
                    fadeIn() togetherWith
                    slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) +
                    fadeOut()
        }
        2 -> {
            val scope = input as AnimatedContentTransitionScope<*>
            // A growing value slides in from below, a shrinking one from above
            if ((scope.targetState as Int) > (scope.initialState as Int)) {
                slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) +
                        fadeIn() togetherWith
                        slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight }) +
                        fadeOut()
            } else {
                slideInVertically(initialOffsetY = { fullHeight -> -fullHeight }) +
                        fadeIn() togetherWith
                        slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }) +
                        fadeOut()
            }
        }
        3 -> -(input as Int)
        4 -> {
            // APPLICATION_KEY must hold a SydaniaApplication, otherwise the cast throws. Variants
            // 5, 11, 21, 25 and 26 rely on the same rule.
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            // The locale comes from the device default, unlike variant 5.
            CheckoutViewModel(
                container.navigator,
                container.userDetailsStore,
                container.cartState,
                container.eventTracker,
                LocaleConfig(Locale.getDefault()),
                container.remoteConfigHelper
            )
        }
        5 -> {
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            // The locale here follows the app's stored language setting rather than the device
            // locale.
            val language = container.appSettingsStore.currentSettings().language.languageCode()
            val locale = Locale(language)
            val localeConfig = LocaleConfig(locale)
            ReceiptViewModel(
                container.analyticsLogger,
                container.userRepository,
                container.deviceInfoProvider,
                container.cartRepository,
                localeConfig,
                container.pushToSpeechHandler
            )
        }
        6 -> {
            // Logs a fixed message and returns Unit; variants 7 to 9 do the same with other tags
            // and messages.
            AppLogger.log(
                tag = null,
                priority = 2,
                message = "ping job completed",
                t = null
            )
            Unit
        }
        7 -> {
            AppLogger.log(
                tag = "DorvaTiaManager",
                priority = 3,
                message = "observeLoginForActionService complete",
                t = null
            )
            Unit
        }
        8 -> {
            AppLogger.log(
                tag = "DorvaTiaManager",
                priority = 3,
                message = "observeLifecycle completed",
                t = null
            )
            Unit
        }
        9 -> {
            AppLogger.log(
                tag = null,
                priority = 3,
                message = "disconnect WS job completed",
                t = null
            )
            Unit
        }
        10 -> {
            val context = input as Context
            // With a null root the inflated view is not attached to a parent and gets no parent
            // layout params; the cast throws unless the layout's root is a TextView.
            View.inflate(context, R.layout.row_modifier_text_view, null) as TextView
        }
        11 -> {
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            PaymentViewModel(
                container.analyticsLogger,
                container.paymentManager,
                container.remoteLogger,
                container.cartRepository,
                container.userRepository,
                container.connectivityMonitor
            )
        }
        12 -> {
            val timeout = input as HttpTimeoutConfig
            // Values are in milliseconds: a whole request may take 10 s, connecting may take 30 s
            // and a socket may stay idle for 27 s. Variant 23 sets the same values.
            timeout.requestTimeoutMillis = 10000L
            timeout.connectTimeoutMillis = 30000L
            timeout.socketTimeoutMillis = 27000L
            Unit
        }
        // Variants 13 to 17, 19 and 20 ignore the input and return Unit.
        13 -> Unit
        14 -> Unit
        15 -> Unit
        16 -> Unit
        17 -> Unit
        // Returns a new Modifier, chained after the given one, that draws at 30 % opacity.
        18 -> (input as Modifier).alpha(0.3f)
        19 -> Unit
        20 -> Unit
        21 -> {
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            ReportsViewModel(
                container.orderSubmitter,
                container.analyticsLogger,
                container.orderService,
                container.appSettingsStore
            )
        }
        22 -> {
            val logging = input as LoggingConfig
            logging.logger = HttpLogger()
            // HEADERS level logs request and response lines with their headers, but not bodies.
            logging.level = LogLevel.HEADERS
            Unit
        }
        23 -> {
            val timeout = input as HttpTimeoutConfig
            timeout.requestTimeoutMillis = 10000L
            timeout.connectTimeoutMillis = 30000L
            timeout.socketTimeoutMillis = 27000L
            Unit
        }
        24 -> {
            // Requests to the listed endpoints are left out of network logging
            val request = input as Y5.d
            // Yields a Boolean that is true when the value taken from the request is not in
            // UNLOGGED_PATHS, which means that request is logged.
            A6.x_2.A0(request.a.c()) !in RemoteApiClient.UNLOGGED_PATHS
        }
        25 -> {
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            ChangeNameViewModel(
                container.navigator,
                container.eventTracker,
                container.cloudSyncService,
                container.checkoutRepository,
                container.userDetailsStore,
                container.startupStateResolver
            )
        }
        26 -> {
            val extras = input as CreationExtras
            val container =
                (extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer
            RegistrationEmailViewModel(
                container.shiftRepository,
                container.navigator,
                container.cloudSyncService,
                container.locationProvider,
                container.pushHandler
            )
        }
        // Adds a 1 dp shadow after the given modifier.
        27 -> (input as Modifier).shadow(1.dp)
        28 -> {
            val pair = input as Pair<*, *>
            "${pair.first}=${pair.second}"
        }
        else -> {
            // Any other variant cross-fades, with the fade-in and the fade-out each lasting 250
            // ms.
            fadeIn(animationSpec = tween(250)) togetherWith
                    fadeOut(animationSpec = tween(250))
        }
    }

}
