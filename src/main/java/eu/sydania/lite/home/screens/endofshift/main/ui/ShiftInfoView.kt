/*
 * Builds an end-of-shift summary. The constructor inflates a layout and binds thirteen child
 * views: key-value rows, ComposeView segments and one total TextView. bindShiftInfo then fills
 * them from a ShiftInfo, passing money through a CurrencyFormatter and dates through the context's
 * date format. Breakdown segments go through bindShiftInfoSegment, which hides a ComposeView when
 * there is nothing to show and otherwise renders DialogContent.BreakdownSegment under the given
 * title. The formatter and the user settings store come lazily from the application's Hilt graph
 * through ShiftInfoViewEntryPoint, so they are first resolved during binding, not during
 * construction.
 */
package eu.sydania.lite.home.screens.endofshift.main.ui

import app.ui.compose.DialogContent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import dates.formatWith
import app.events.BreakdownSegmentItem
import app.events.ShiftInfo
import app.events.ShiftSegmentContent
import databinding.ShiftInfoViewBinding
import app.settings.UserDataRepository
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.viewbinding.ViewBindings
import eu.sydania.lite.common.core.CurrencyFormatter
import java.text.DateFormat

class ShiftInfoView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * Resolved on first access through EntryPointAccessors. This needs the application context to
     * carry a Hilt component that includes ShiftInfoViewEntryPoint.
     */
    private val currencyFormatter: CurrencyFormatter by lazy {
        EntryPointAccessors.fromApplication(context, ShiftInfoViewEntryPoint::class.java).currencyFormatter()
    }

    private val userDetailsStore: UserDataRepository by lazy {
        EntryPointAccessors.fromApplication(context, ShiftInfoViewEntryPoint::class.java).userDetailsStore()
    }

    /**
     * Read again on every access, so the tips segment follows the current user's
     * endOfShiftSettings at the moment bindShiftInfo runs.
     */
    private val showTip: Boolean
        get() = userDetailsStore.currentUserDetails.endOfShiftSettings.showTip

    /**
     * Created once from the context. An instance keeps the format it got at construction.
     */
    private val dateFormat: DateFormat = android.text.format.DateFormat.getDateFormat(context)


    val binding: ShiftInfoViewBinding

    init {
        val root = LayoutInflater.from(context).inflate(2131558559, this, false)
        addView(root)
        // Tracks the id being looked up so a missing view can be reported.
        var missingId = 2131362375
        val result = run bind@{
            val shiftInfoAmountEarned =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362376
            val shiftInfoTotalTime =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362377
            val shiftInfoCards =
                ViewBindings.findChildViewById<ComposeView>(root, missingId) ?: return@bind null
            missingId = 2131362379
            val shiftInfoDevices =
                ViewBindings.findChildViewById<ComposeView>(root, missingId) ?: return@bind null
            missingId = 2131362381
            val shiftInfoEndDate =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362385
            val shiftInfoKmTraveled =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362386
            val shiftInfoStartDate =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362387
            val shiftInfoTags =
                ViewBindings.findChildViewById<ComposeView>(root, missingId) ?: return@bind null
            missingId = 2131362388
            val shiftInfoTips =
                ViewBindings.findChildViewById<ComposeView>(root, missingId) ?: return@bind null
            missingId = 2131362389
            val shiftInfoTotal =
                ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind null
            missingId = 2131362390
            val shiftInfoTotalAmount =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362391
            val shiftInfoMatricolaAmount =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            missingId = 2131362392
            val shiftInfoTotalTravelTime =
                ViewBindings.findChildViewById<ShiftInfoKeyValueView>(root, missingId) ?: return@bind null
            // Arguments are positional, so their order must follow the parameter order of the
            // ShiftInfoViewBinding constructor.
            ShiftInfoViewBinding(
                root as LinearLayout,
                shiftInfoAmountEarned,
                shiftInfoTotalTime,
                shiftInfoCards,
                shiftInfoDevices,
                shiftInfoEndDate,
                shiftInfoKmTraveled,
                shiftInfoStartDate,
                shiftInfoTags,
                shiftInfoTips,
                shiftInfoTotal,
                shiftInfoTotalAmount,
                shiftInfoMatricolaAmount,
                shiftInfoTotalTravelTime
            )
        }
        // If any lookup returned null, missingId holds that id and the exception message gives its
        // resource name.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    /**
     * Each row's label comes from a string resource and its value from shiftInfo. A repeated call
     * overwrites every row text and recomputes the visibility of the devices, cards and tags
     * segments. The tips segment is only touched when showTip is true.
     */
    fun bindShiftInfo(shiftInfo: ShiftInfo) {
        with(binding) {

            shiftInfoTotalTime.setKeyAndValue(
                context.getString(2131952119),
                shiftInfo.totalTime
            )

            shiftInfoTotalTravelTime.setKeyAndValue(
                context.getString(2131952133),
                shiftInfo.totalTravelTime
            )

            shiftInfoStartDate.setKeyAndValue(
                context.getString(2131952125),
                shiftInfo.startDate.formatWith(dateFormat)
            )

            shiftInfoEndDate.setKeyAndValue(
                context.getString(2131952122),
                shiftInfo.endDate.formatWith(dateFormat)
            )

            bindShiftInfoSegment(
                view = shiftInfoDevices,
                title = context.getString(2131952121),
                item = shiftInfo.devices
            )

            // The value is shown through string interpolation, that is, its toString, with no unit
            // or locale formatting added.
            shiftInfoKmTraveled.setKeyAndValue(
                context.getString(2131952123),
                "${shiftInfo.kmTraveled}"
            )

            shiftInfoAmountEarned.setKeyAndValue(
                context.getString(2131952118),
                currencyFormatter.format(shiftInfo.amountEarned)
            )

            shiftInfoTotalAmount.setKeyAndValue(
                context.getString(2131952132),
                currencyFormatter.format(shiftInfo.totalAmount)
            )

            shiftInfoMatricolaAmount.setKeyAndValue(
                context.getString(2131952130),
                currencyFormatter.format(shiftInfo.matricolaAmount)
            )

            // Tips have no BreakdownSegmentItem of their own, so one is built with shiftInfo.tips
            // as its content value. The empty check in bindShiftInfoSegment then applies to it
            // like to the other segments.
            if (showTip) {
                bindShiftInfoSegment(
                    view = shiftInfoTips,
                    title = context.getString(2131952127),
                    item = BreakdownSegmentItem(content = ShiftSegmentContent(value = shiftInfo.tips))
                )
            }

            // The overall total goes into a plain TextView with no key label, unlike the amount
            // rows above.
            shiftInfoTotal.text = currencyFormatter.format(shiftInfo.total)

            bindShiftInfoSegment(
                view = shiftInfoCards,
                title = context.getString(2131952120),
                item = shiftInfo.externalPayments
            )

            bindShiftInfoSegment(
                view = shiftInfoTags,
                title = context.getString(2131952126),
                item = shiftInfo.tagsSegment
            )
        }
    }

    /**
     * Shows one breakdown segment in a ComposeView, or hides the view when the item has neither
     * sub-items nor a content value. It is public, so a caller can bind a segment without a full
     * ShiftInfo.
     */
    fun bindShiftInfoSegment(
        view: ComposeView,
        title: String,
        item: BreakdownSegmentItem
    ) {
        // A null items list counts as empty. For example, items = null with value = null gives
        // GONE, while an empty list with any non-null value keeps the view visible.
        if (item.items.orEmpty().isEmpty() && item.content.value == null) {
            view.visibility = GONE
        } else {
            view.visibility = VISIBLE
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached, so detaching and reattaching within that lifecycle keeps it.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            view.setContent {
                // The title passed in replaces any title the item carried, while the item's
                // content value and items are kept. The first BreakdownSegmentItem argument is
                // always true here.
                val content = ShiftSegmentContent(title, item.content.value)
                DialogContent.BreakdownSegment(
                    BreakdownSegmentItem(true, content, item.items),
                    currencyFormatter,
                    null,
                    false
                )
            }
        }
    }
}

/** Gives [ShiftInfoView] access to application-wide dependencies. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ShiftInfoViewEntryPoint {
    /**
     * Gives the CurrencyFormatter from the SingletonComponent, which ShiftInfoView uses for every
     * amount and for the segments.
     */
    fun currencyFormatter(): CurrencyFormatter
    /**
     * Gives the store whose current user details decide whether the tips segment is bound.
     */
    fun userDetailsStore(): UserDataRepository
}
