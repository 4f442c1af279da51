package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import eu.sydania.lite.home.screens.endofshift.main.ui.ShiftInfoKeyValueView

/** View binding for the end-of-shift summary layout (stands in for the generated class): the views that ShiftInfoView binds. */
class ShiftInfoViewBinding(
    private val rootView: LinearLayout,
    @JvmField val shiftInfoAmountEarned: ShiftInfoKeyValueView,
    @JvmField val shiftInfoTotalTime: ShiftInfoKeyValueView,
    @JvmField val shiftInfoCards: ComposeView,
    @JvmField val shiftInfoDevices: ComposeView,
    @JvmField val shiftInfoEndDate: ShiftInfoKeyValueView,
    @JvmField val shiftInfoKmTraveled: ShiftInfoKeyValueView,
    @JvmField val shiftInfoStartDate: ShiftInfoKeyValueView,
    @JvmField val shiftInfoTags: ComposeView,
    @JvmField val shiftInfoTips: ComposeView,
    @JvmField val shiftInfoTotal: TextView,
    @JvmField val shiftInfoTotalAmount: ShiftInfoKeyValueView,
    @JvmField val shiftInfoMatricolaAmount: ShiftInfoKeyValueView,
    @JvmField val shiftInfoTotalTravelTime: ShiftInfoKeyValueView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
