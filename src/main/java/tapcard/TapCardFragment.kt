/*
 * Fragment that builds its TapCardViewModel from the TransactionRequest in its TapCardKey and
 * redraws its views from each TapCardState. render branches on the status. Reading fills the
 * reading panel with the amount, a title, four LED icons and a time-left bar. Processing and
 * PinEvent switch to the processing panel with different text. In onViewCreated, a back action is
 * set on an ActionHolder found in the navigation backstack: it lets back proceed unless the view
 * model is awaiting a result, in which case it sends an abort request. The key, formatter,
 * drawables and back holder are lazy, so each is resolved on first use, after the fragment is
 * attached.
 */
package tapcard

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.callbacks.AnalyticsLogger
import app.deferred.CaptureFunction
import app.base.MviFragment
import app.payment.ProgressStep as LedStatus
import app.payment.PinEvent
import app.payment.Processing
import app.payment.ReaderEvent
import app.payment.Reading
import app.payment.Refund
import app.payment.Sale
import app.payment.VoidRequest
import app.retry.CalendarHolder
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder
import eu.sydania.lite.common.core.LocalAbortRequest
import navigation.FragmentNavigation
import tapcard.state.TapCardState
import delegates.viewBinding
import util.ContextExtensions

class TapCardFragment : MviFragment<Any, TapCardState>(R.layout.fragment_tap_card) {

    /**
     * Throws ClassCastException if the navigation key is not a TapCardKey; the view model factory
     * reads it the first time viewModel is accessed.
     */
    private val requestLazy by lazy { CalendarHolder.requireKey(this) as TapCardKey }

    /**
     * Type 0 makes ViewModelInitializer return a TapCardViewModel. The unchecked cast only retypes
     * its (CreationExtras) -> ViewModel as the receiver lambda addInitializer expects; both have
     * the same runtime shape.
     */
    override val viewModel: TapCardViewModel by viewModels {
        val builder = InitializerViewModelFactoryBuilder()
        @Suppress("UNCHECKED_CAST")
        builder.addInitializer(
            TapCardViewModel::class,
            ViewModelInitializer(requestLazy.request, 0) as CreationExtras.() -> TapCardViewModel
        )
        builder.build()
    }

    /**
     * The app component's currencyFormatter, used in render to format the amount.
     */
    private val navigationState by lazy { ContextExtensions.appComponent(requireContext()).currencyFormatter}

    /**
     * Fails fast with IllegalStateException unless some backstack scope holds a service registered
     * under ActionHolder's class name; TapCardKey.configure registers one under that same tag.
     */
    private val backClickDispatcher by lazy {
        // The dispatcher has to be registered in one of the backstack's scopes
        val scopes = FragmentNavigation.getBackstack(this)
        val serviceTag = ActionHolder::class.java.name
        var registered = false
        for (tag in scopes.scopeTags()) {
            val scope = scopes.findScope(tag)
            if (scope != null && scope.services.containsKey(serviceTag)) {
                registered = true
                break
            }
        }
        if (!registered) {
            throw IllegalStateException("Expected BackClickDispatcher")
        }
        // Looks the holder up by the tag the scan above confirmed.
        FragmentNavigation.getBackstack(this).lookupService<ActionHolder>(ActionHolder::class.java.name)
    }

    /**
     * The three icons are lit LED, unlit LED, and the variant drawn on LED 4 for Error; the !!
     * throws if a resource cannot be loaded.
     */
    private val cardIconDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_pos_tap2rev)!!
    }
    private val cardIconDrawableAlt by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_pos_tap2rev_alter)!!
    }
    private val cardIconDrawableLong by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_pos_tap2rev_long)!!
    }

    private val binding by viewBinding(TapCardBindingFactory.BINDER)

    /**
     * Error draws LEDs 1–3 unlit and LED 4 with the long icon. Any other step lights every LED
     * whose position is at most its level (the ordinal).
     */
    private fun getStateDrawable(event: LedStatus, type: Int): Drawable {
        return when(event) {
            LedStatus.Error -> if(type == 4) cardIconDrawableLong else cardIconDrawableAlt
            else -> {
                // Example: a step at level 2 gives LEDs 1 and 2 the lit icon and LEDs 3 and 4 the
                // unlit one; level 0 lights none.
                if(type <= event.level()) {
                    cardIconDrawable
                } else {
                    cardIconDrawableAlt
                }
            }
        }
    }

    override fun render(state: TapCardState) {
        val pinMode = state.status is PinEvent
        CalendarHolder.setPinMode(this, pinMode)
        // The animation view is nullable in the binding, hence the safe call; it is hidden
        // whenever the status is PinEvent.
        binding.tapCardAnimation?.visibility = if(pinMode) View.GONE else View.VISIBLE
        when(val status = state.status) {
            is Reading -> {
                binding.tapCardStateReading.visibility = View.VISIBLE
                binding.tapCardStateProcessing.visibility = View.GONE
                // Refunds and voids are shown as negative amounts
                val amount = when(val request = state.request) {
                    is Sale -> request.amountCents
                    is Refund, is VoidRequest -> -request.amountCents
                }
                // Formats the amount in cents, so a refund of 1250 is formatted from -1250.
                binding.tapCardAmount.text = this.navigationState.format(amount)
                binding.tapCardStatusTitle.setText(titleId(status.message))
                binding.tapCardLed1.setImageDrawable(getStateDrawable(status.ledStatus, 1))
                binding.tapCardLed2.setImageDrawable(getStateDrawable(status.ledStatus, 2))
                binding.tapCardLed3.setImageDrawable(getStateDrawable(status.ledStatus, 3))
                binding.tapCardLed4.setImageDrawable(getStateDrawable(status.ledStatus, 4))
                (binding.tapCardTimeLeftBar.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = status.timeLeftRatio
                // Changing matchConstraintPercentWidth takes effect only after a new layout pass,
                // which this requests.
                binding.tapCardTimeLeftBar.requestLayout()
                // A sound plays only when this Reading status carries one.
                status.playSound?.play(CaptureFunction(this, 15))
            }
            is Processing -> {
                (this.requireActivity() as MainActivity).binding.homeAppBar.visibility = View.GONE
                // Processing also hides MainActivity's app bar before swapping panels.
                binding.tapCardStateReading.visibility = View.GONE
                binding.tapCardStateProcessing.visibility = View.VISIBLE
                binding.tapCardProcessingText.setText(R.string.tap_card_processing)
                // The network hint shows only when the status sets showCheckNetwork.
                binding.tapCardLongProcessingWrapper.visibility = if(status.showCheckNetwork) View.VISIBLE else View.GONE
            }
            // PIN entry reuses the processing panel with PIN text and never shows the network
            // hint; any other status leaves the views as they were.
            PinEvent -> {
                binding.tapCardStateReading.visibility = View.GONE
                binding.tapCardStateProcessing.visibility = View.VISIBLE
                binding.tapCardProcessingText.setText(R.string.tap_card_enter_pin)
                binding.tapCardLongProcessingWrapper.visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * The when is exhaustive, so adding a ReaderEvent without a title here stops the build.
     */
    @StringRes
    private fun titleId(progressStep: ReaderEvent): Int {
        return when(progressStep) {
            ReaderEvent.Ready, ReaderEvent.TapCard, ReaderEvent.TapCardAgain -> R.string.nfc_status_title_READY
            ReaderEvent.Idle -> R.string.nfc_status_title_IDLE
            // CardError and CardReadFailed share ERROR1, while Error and SeePhone use ERROR.
            ReaderEvent.CardError, ReaderEvent.CardReadFailed -> R.string.nfc_status_title_ERROR1
            ReaderEvent.Error, ReaderEvent.SeePhone -> R.string.nfc_status_title_ERROR
            ReaderEvent.Initialising -> R.string.nfc_status_title_INITIALISING
            ReaderEvent.Cancelling -> R.string.nfc_status_title_CANCELLING
            ReaderEvent.Reading, ReaderEvent.CardDetected -> R.string.nfc_status_title_READING
            // A card still on the reader after success is titled like success itself.
            ReaderEvent.Success, ReaderEvent.CardStillExistMustRemoveCard -> R.string.nfc_status_title_OK
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each back press is logged with the current awaitingResult. While a result is awaited,
        // the action sends a LocalAbortRequest and returns false; otherwise it returns true.
        // ActionHolder receives that boolean.
        this.backClickDispatcher.action = {
            with(this@TapCardFragment.viewModel) {
                AnalyticsLogger.logEvent(homeAnalytics.analytics, "tap_card_click_back", "allowToGoBack" to awaitingResult.toString())
                if (awaitingResult) {
                    transactionAbortHelper.handleAbortRequest(LocalAbortRequest)
                    false
                } else {
                    true
                }
            }
        }
    }
}
