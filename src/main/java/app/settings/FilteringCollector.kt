/*
 * Adapts one upstream flow to a downstream collector: a fixed integer case picks either a filter,
 * which forwards only matching values unchanged, or a mapping, which forwards a value derived from
 * each input. Besides the downstream and the case index, the collector keeps no state, so each
 * emit is handled on its own and in arrival order. Each case casts the value to the type it
 * expects, so a case index must be paired with a flow that emits that type.
 */
package app.settings

import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.Lifecycle
import app.payment.ActivityState
import app.payment.AppLifecycleState
import app.login.events.LoginAction
import app.login.events.LoginActionEvent
import app.remoteconfig.RemoteConfig
import app.model.CalculatedLine
import app.model.NamedItemModel
import app.model.TransactionType2
import app.model.TransactionsRepositoryData
import app.settings.SortComparator
import app.main.state.MainViewState
import app.ui.size.ImageDefaults
import app.ui.size.PixelSize
import app.ui.size.SizeConstraints
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.SelectionTag
import eu.sydania.lite.common.data.domain.UserDetails
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector; caseIndex is fixed at construction, so every emitted value goes
 * through the same branch.
 */
internal class FilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val caseIndex: Int,
) : FlowCollector<T> {
    /**
     * Casts to concrete types throw ClassCastException when the value does not fit the case, while
     * the trailing casts to T are unchecked because T is erased, so a mismatched mapped value only
     * fails where downstream uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Any index outside 0 to 26, including negative ones, reaches the last branch, which
        // treats the value as a LoginActionEvent.
        when (caseIndex) {
            // No value is dropped here; the converted settings model is emitted for every incoming
            // AppSettings.
            0 -> downstream.emit(toAppSettingsModel(value as AppSettings) as T)

            // Case 1 forwards only foreground transitions, while cases 6, 8 and 16 forward only
            // background ones.
            1 -> if ((value as AppLifecycleState) == AppLifecycleState.OnForeground) {
                downstream.emit(value)
            }

            // Cases 2, 13, 24, 25 and the default branch each let through only the login event
            // carrying one specific action.
            2 -> if ((value as LoginActionEvent).action == LoginAction.DeeplinkPayment) {
                downstream.emit(value)
            }

            // Every activity state except Idle is forwarded.
            3 -> if ((value as ActivityState) != ActivityState.Idle) {
                downstream.emit(value)
            }

            4 -> {
                val businessId = (value as UserDetails).businessId
                downstream.emit(businessId as T)
            }

            5 -> {
                val toProtocol17Enabled = (value as RemoteConfig).protocol17Enabled
                downstream.emit(toProtocol17Enabled as T)
            }

            6 -> if ((value as AppLifecycleState) == AppLifecycleState.OnBackground) {
                downstream.emit(value)
            }

            7 -> if ((value as AppLifecycleState) == AppLifecycleState.OnForeground) {
                downstream.emit(value)
            }

            8 -> if ((value as AppLifecycleState) == AppLifecycleState.OnBackground) {
                downstream.emit(value)
            }

            9 -> {
                val selectionTags = (value as UserDetails).transactionTagListList
                // Sized to the tag count up front; tags keep their original order, and only the
                // options inside each tag are reordered.
                val updatedTags = ArrayList<SelectionTag>(selectionTags.size)
                for (selectionTag in selectionTags) {
                    // A different ordering is used as soon as one option label does not parse
                    val sortedOptions = if (selectionTag.optionsList.any { it.label.toDoubleOrNull() == null }) {
                        selectionTag.optionsList.sortedWith(SortComparator(1))
                    } else {
                        // With an empty options list, any returns false, so comparator 0 is used.
                        selectionTag.optionsList.sortedWith(SortComparator(0))
                    }
                    // The options are cleared before the sorted ones are added, so each option
                    // appears once in the rebuilt tag.
                    val updatedTag = selectionTag.toBuilder().clearOptions().addAllOptions(sortedOptions).build()
                    updatedTags.add(updatedTag)
                }
                downstream.emit(updatedTags as T)
            }

            10 -> {
                val tipsType = (value as UserDetails).tipSettings.tipsType
                downstream.emit(tipsType as T)
            }

            11 -> {
                val discountsEnabled = (value as UserDetails).saleSettings.discountsEnabled
                downstream.emit(discountsEnabled as T)
            }

            12 -> {
                val items = value as List<*>
                // The sum is a Long starting at zero, so an empty list emits 0; lines with totals
                // 250 and 125 emit 375.
                var sum = 0L
                for (item in items) {
                    sum += (item as CalculatedLine).total()
                }
                downstream.emit(sum as T)
            }

            13 -> if ((value as LoginActionEvent).action == LoginAction.DirectRefund) {
                downstream.emit(value)
            }

            // isAtLeast(INITIALIZED) holds for every lifecycle state except DESTROYED, so only
            // destroyed activities are filtered out.
            14 -> if ((value as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
            ) {
                downstream.emit(value)
            }

            15 -> {
                // The referent is null once the activity has been collected, and that null is
                // still emitted downstream.
                val validActivity = (value as WeakReference<*>).get()
                downstream.emit(validActivity as T)
            }

            16 -> if ((value as AppLifecycleState) == AppLifecycleState.OnBackground) {
                downstream.emit(value)
            }

            17 -> {
                val repositoryData = value as TransactionsRepositoryData
                // Void transactions that carry a linked id are dropped
                val filteredTransactions = repositoryData.transactions?.filter {
                    // A Void item that is not a NamedItemModel is kept, because the safe cast
                    // yields null and isNullOrEmpty is then true.
                    it.transactionType != TransactionType2.Void || (it as? NamedItemModel)?.originalTransactionId.isNullOrEmpty()
                }
                // A null transaction list stays null in the copy, and all other fields are carried
                // over unchanged.
                val updatedData = repositoryData.copy(transactions = filteredTransactions)
                downstream.emit(updatedData as T)
            }

            18 -> {
                val size = value as Size
                val sizeConstraints: SizeConstraints?
                if (size == Size.Unspecified) {
                    sizeConstraints = SizeConstraints.Unspecified
                } else if ((size.width >= 0.5) && (size.height >= 0.5)) {
                    val widthFloat = size.width
                    val widthConstraint = if (widthFloat.isInfinite() || widthFloat.isNaN()) {
                        ImageDefaults.Unbounded
                    } else {
                        // roundToInt rounds to the nearest integer, so a width of 100.6 becomes
                        // 101 pixels.
                        val roundedPx = widthFloat.roundToInt()
                        PixelSize(px = roundedPx)
                    }
                    val heightFloat = size.height
                    val heightConstraint = if (heightFloat.isInfinite() || heightFloat.isNaN()) {
                        ImageDefaults.Unbounded
                    } else {
                        val roundedPx = heightFloat.roundToInt()
                        PixelSize(px = roundedPx)
                    }
                    sizeConstraints = SizeConstraints(width = widthConstraint, height = heightConstraint)
                } else {
                    sizeConstraints = null
                }
                if (sizeConstraints != null) {
                    downstream.emit(sizeConstraints as T)
                }
            }

            19 -> {
                val constraints = value as Constraints
                // isZero means both maximum width and height are zero, and such constraints emit
                // nothing.
                val sizeConstraints = if (constraints.isZero) {
                    null
                } else {
                    val widthConstraint = if (constraints.hasBoundedWidth) {
                        // Only the maximum bound is used; maxWidth 320 with unbounded height gives
                        // a width of 320 pixels and an Unbounded height.
                        PixelSize(px = constraints.maxWidth)
                    } else {
                        ImageDefaults.Unbounded
                    }
                    val heightConstraint = if (constraints.hasBoundedHeight) {
                        PixelSize(px = constraints.maxHeight)
                    } else {
                        ImageDefaults.Unbounded
                    }
                    SizeConstraints(width = widthConstraint, height = heightConstraint)
                }
                if (sizeConstraints != null) {
                    downstream.emit(sizeConstraints as T)
                }
            }

            20 -> {
                val totalSum = (value as MainViewState).totalSum
                downstream.emit(totalSum as T)
            }

            21 -> {
                val totalSumBeforeDiscount = (value as MainViewState).totalSumBeforeDiscount
                downstream.emit(totalSumBeforeDiscount as T)
            }

            22 -> {
                // The count is emitted as text, so 3 becomes "3".
                val itemsCount = (value as MainViewState).itemsCount.toString()
                downstream.emit(itemsCount as T)
            }

            23 -> {
                val showPaymentMethodChooser = (value as MainViewState).showPaymentMethodChooser
                downstream.emit(showPaymentMethodChooser as T)
            }

            24 -> if ((value as LoginActionEvent).action == LoginAction.DirectPayment) {
                downstream.emit(value)
            }

            25 -> if ((value as LoginActionEvent).action == LoginAction.Logout) {
                downstream.emit(value)
            }

            26 -> {
                val toProtocol17Enabled = (value as RemoteConfig).protocol17Enabled
                downstream.emit(toProtocol17Enabled as T)
            }

            else -> if ((value as LoginActionEvent).action == LoginAction.DorvaTia) {
                downstream.emit(value)
            }
        }
    }
}
