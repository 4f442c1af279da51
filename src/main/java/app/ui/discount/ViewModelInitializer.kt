/*
 * Implements a one-argument function object whose behaviour is fixed at construction by kind and
 * selected by a when on every invoke. Some kinds build ViewModels or helpers from the application
 * container reached through CreationExtras. One kind builds a looping Lottie view from a Context,
 * and several configure a JSON builder, plugin config or timeout config in place. The rest cast
 * their argument and return Unit, a Modifier, a number, a Boolean or a status. The argument must
 * match the type its kind expects, or the cast throws. Any kind not listed falls through to the
 * timeout setup.
 */
package app.ui.discount

import android.util.Log
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.airbnb.lottie.LottieAnimationView
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.R
import checks.AppLogger
import app.analytics.AnalyticsLoggerImpl
import app.cashpayment.CashPaymentViewModel
import app.deeplink.ActivityHolderPlaceholder
import app.httpclient.PluginConfig
import app.model.Discount
import app.network.TimeoutConfig
import app.preferences.SettingsViewModel
import app.realtime.RealtimePaymentStatusState
import app.session.SessionViewModel
import app.splitequally.SplitEquallyViewModel
import app.splitorder.SplitOrderViewModel
import app.splitpayment.SplitPaymentViewModel
import app.transactiondetails.LogHelper
import app.transformation.PlainTransformation
import kotlinx.serialization.json.JsonBuilder

// Runs one of several small functions, selected by [kind]
class ViewModelInitializer(val kind: Int) : (Any?) -> Any? {

    /**
     * p1 is typed Any? so each branch casts it itself, and callers must cast the Any? result back
     * to the type their kind produces.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The factory cases (0, 2, 11, 14, 17–20, 22) need APPLICATION_KEY to hold a
                // SydaniaApplication. A missing or other Application makes the cast fail.
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // Builds the same object from the same container fields as
                // AccountTypeViewModel.factory's initializer.
                AccountTypeViewModel(container.appSettingsStore, container.userDetailsStore)
            }
            1 -> {
                // The view uses the passed Context, and a repeatCount of -1 makes it loop without
                // end. Playback starts before the view is returned, so the caller gets an already
                // running animation.
                val view = LottieAnimationView(p1 as Context)
                val lottieResId = R.raw.raw_2131886083
                view.setAnimation(lottieResId)
                view.repeatCount = -1
                view.playAnimation()
                view
            }
            2 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // Unlike the other container cases, this builds an analytics logger rather than a
                // ViewModel, from eventTracker and navigator.
                AnalyticsLoggerImpl(container.eventTracker, container.navigator)
            }
            3 -> {
                // The cast only checks the argument's type, then the value is discarded, so this
                // kind acts as a do-nothing callback for String input.
                p1 as String
                Unit
            }
            4 -> {
                p1 as Modifier
                // Unlike kind 7, the incoming modifier is ignored and a fresh fillMaxWidth
                // modifier is returned, dropping anything chained on the argument.
                Modifier.fillMaxWidth()
            }
            5 -> {
                p1 as Boolean
                Unit
            }
            6 -> {
                // The nullable cast lets null through, so only a non-null non-Discount argument
                // throws here.
                p1 as Discount?
                Unit
            }
            7 -> {
                val modifier = p1 as Modifier
                modifier.fillMaxWidth()
            }
            8 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            9 -> {
                p1 as TextFieldValue
                Unit
            }
            10 -> {
                p1 as TextFieldValue
                Unit
            }
            11 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                SettingsViewModel(container.appSettingsStore, container.navigator, container.eventTracker, container.alertController)
            }
            12 -> {
                // Returns true only for a null argument, so this kind never casts and never
                // throws.
                p1 == null
            }
            13 -> {
                p1 as String
                Unit
            }
            14 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                SplitOrderViewModel(container.splitOrder, container.cashPaymentService)
            }
            // Multiplies by 100, e.g. 12 becomes 1200. Results beyond the Long range wrap around
            // without an error.
            15 -> {
                (p1 as Long) * 100
            }
            // Integer division truncates toward zero, e.g. 25 becomes 2 and -25 becomes -2.
            16 -> {
                (p1 as Long) / 10
            }
            17 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                SplitPaymentViewModel(container.splitOrder, container.cashPaymentService)
            }
            18 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                ActivityHolderPlaceholder(container.deeplinkRepository)
            }
            19 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                SplitEquallyViewModel(container.splitOrder, container.cashPaymentService)
            }
            20 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                CashPaymentViewModel(container.splitOrder, container.cashPaymentService)
            }
            21 -> {
                val builder = p1 as JsonBuilder
                // Lets decoding skip JSON keys that match no property instead of failing. Kind 25
                // applies the same setting.
                builder.ignoreUnknownKeys = true
                Unit
            }
            22 -> {
                val container = ((p1 as CreationExtras)[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                SessionViewModel(container.sessionManager, container.eventTracker)
            }
            23 -> {
                val config = p1 as PluginConfig
                // Installs a PlainTransformation as the logger at level 1. Kind 28 does the same
                // with a LogHelper.
                config.logger = PlainTransformation(13)
                config.level = 1
                Unit
            }
            24 -> {
                val config = p1 as TimeoutConfig
                // Sets request, connect and socket timeouts to 10000, 30000 and 27000. The else
                // branch repeats these exact values.
                config.setRequestTimeout(10000L)
                config.setConnectTimeout(30000L)
                config.setSocketTimeout(27000L)
                Unit
            }
            25 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            26 -> {
                // The Throwable is cast but never read, so the same debug line is logged whether
                // or not an error was passed.
                p1 as Throwable?
                AppLogger.log(null, Log.DEBUG, "TimeZone check completed", null)
                Unit
            }
            27 -> {
                val state = p1 as RealtimePaymentStatusState
                // Returns only the status field, leaving the rest of the state unread.
                state.status
            }
            28 -> {
                val config = p1 as PluginConfig
                config.logger = LogHelper(14)
                config.level = 1
                Unit
            }
            else -> {
                // Reached for every kind outside 0 to 28, including negative values, and behaves
                // exactly like kind 24.
                val config = p1 as TimeoutConfig
                config.setRequestTimeout(10000L)
                config.setConnectTimeout(30000L)
                config.setSocketTimeout(27000L)
                Unit
            }
        }
    }
}
