package eu.sydania.lite.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import eu.sydania.lite.R

/** View binding for fragment_tap_card.xml (stands in for the generated class): the views that the code binds. */
class FragmentTapCardBinding(
    private val rootView: FrameLayout,
    @JvmField val tapCardAnimation: ImageView?,
    @JvmField val tapCardStateReading: View,
    @JvmField val tapCardStateProcessing: View,
    @JvmField val tapCardAmount: TextView,
    @JvmField val tapCardStatusTitle: TextView,
    @JvmField val tapCardLed1: ImageView,
    @JvmField val tapCardLed2: ImageView,
    @JvmField val tapCardLed3: ImageView,
    @JvmField val tapCardLed4: ImageView,
    @JvmField val tapCardTimeLeftBar: View,
    @JvmField val tapCardProcessingText: TextView,
    @JvmField val tapCardLongProcessingWrapper: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentTapCardBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FragmentTapCardBinding(
                rootView as FrameLayout,
                ViewBindings.findChildViewById(rootView, R.id.tap_card_animation),
                find(R.id.tap_card_state_reading),
                find(R.id.tap_card_state_processing),
                find(R.id.tap_card_amount),
                find(R.id.tap_card_status_title),
                find(R.id.tap_card_led_1),
                find(R.id.tap_card_led_2),
                find(R.id.tap_card_led_3),
                find(R.id.tap_card_led_4),
                find(R.id.tap_card_time_left_bar),
                find(R.id.tap_card_processing_text),
                find(R.id.tap_card_long_processing_wrapper),
            )
        }
    }
}
