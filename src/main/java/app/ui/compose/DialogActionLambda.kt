/*
 * A single Function1 that stores five untyped values and an actionId. On invoke it casts those
 * values and its argument to the types the chosen branch expects. Branch 0 repeats the
 * year-selection handling of the date dialog, and branch 1 tears down a sheet host once the sheet
 * is hidden. Branch 2 writes a refund result into a Uri.Builder, branches 3 and else reformat
 * amount text and publish it, 4 binds five values into a Binder, and 5 adds two item groups to a
 * lazy grid. The meaning of first through fifth depends only on actionId, so a mismatch fails with
 * ClassCastException at invoke time.
 */
package app.ui.compose

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.amount.AmountFieldState
import app.core.BaseSettings
import app.core.Cents
import app.db.Binder
import app.deeplink.RefundResponseMapper
import app.discount.AmountEntered
import app.discount.DiscountFieldState
import app.extensions.transactionData
import app.format.AmountFormatter
import app.grid.GridContent
import app.model.AmountType
import app.operation.OperationResult
import app.payment.ApprovedTransaction
import app.payment.CompletedResult
import app.payment.DeclinedTransaction
import app.payment.DeeplinkCancelData
import app.payment.FailedResult
import app.payment.IdempotencyKeyUsedError
import app.payment.ProcessedResult
import app.common.util.CommonUtils
import app.util.TimestampFormatter
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * Any actionId outside 0..5 falls into the else branch, which handles discount formatting, instead
 * of raising an error.
 */
class DialogActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val actionId: Int
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("ComplexMethod")
    override fun invoke(crudData: Any?) {
        when (actionId) {
            0 -> {
                val dateState = first as N2.b_2
                val startDate = second as LocalDate
                val endDate = third as LocalDate
                val scope = fourth as CoroutineScope
                val monthState = fifth as M2.p_2
                // Example: if endDate is in month 3 and the calendar shows month 10, choosing the
                // end year gives 10 > 3, so the scroll target becomes month 3 of that year.
                var yearMonth = dateState.a.withYear((crudData as YearWrapper).year)
                if (yearMonth.monthValue < startDate.monthNumber && yearMonth.year == startDate.year) {
                    yearMonth = YearMonth.of(yearMonth.year, startDate.month)
                } else if (yearMonth.monthValue > endDate.monthNumber && yearMonth.year == endDate.year) {
                    yearMonth = YearMonth.of(yearMonth.year, endDate.month)
                }
                scope.launch {
                    monthState.animateScrollToMonth(yearMonth)
                }
            }
            1 -> {
                val sheetState = first as SheetState
                // Teardown runs only once the sheet is no longer visible. While the sheet is
                // visible the call does nothing.
                if (!sheetState.isVisible) {
                    val showDialog = fifth as MutableState<Boolean>
                    val container = second as ViewGroup
                    val composeView = third as ComposeView
                    // The steps run in this order: clear the dialog flag, close the websocket,
                    // detach the compose view from its container, and finally run the optional
                    // callback held in fourth.
                    showDialog.value = false
                    // If the container's context is not an Activity, the websocket close is
                    // skipped but the view is still removed.
                    val activity = container.context as? Activity
                    activity?.let { CommonUtils.closeWebSocket(it) }
                    container.removeView(composeView)
                    (fourth as (() -> Unit)?)?.invoke()
                }
            }
            2 -> {
                // The scheme and authority come from the stored strings. Query parameters are
                // appended in code order, starting with action=refund.
                val uriScheme = first as String
                val uriAuthority = second as String
                val cancelData = third as DeeplinkCancelData
                val mapper = fourth as RefundResponseMapper
                val result = fifth as OperationResult
                (crudData as Uri.Builder).apply {
                    scheme(uriScheme)
                    encodedAuthority(uriAuthority)
                    appendQueryParameter("action", "refund")
                    appendQueryParameter("originalTransactionId", cancelData.originalTransactionId)
                    val clientTransactionId = cancelData.clientTransactionId
                    // originalTransactionId is always added, while clientTransactionId is left out
                    // when it is null.
                    if (clientTransactionId != null) {
                        appendQueryParameter("clientTransactionId", clientTransactionId)
                    }
                    val messages = mapper.messages
                    when (result) {
                        is CompletedResult, is ProcessedResult -> {
                            // For completed or processed results, nothing past the shared
                            // parameters is appended when transactionData() returns null.
                            val data = result.transactionData()
                            if (data != null) {
                                when (data) {
                                    is ApprovedTransaction -> {
                                        val transactionId = mapper.transactionId(data, result)
                                        appendQueryParameter("isSuccess", "true")
                                        // The success message is a fixed string resource, resolved
                                        // through the context of the mapper's messages.
                                        appendQueryParameter(
                                            "message",
                                            messages.context.resources.getString(2131952088)
                                        )
                                        appendQueryParameter("cardType", data.cardType)
                                        appendQueryParameter("authorisationCode", data.authorisationCode)
                                        appendQueryParameter(
                                            "transactionTimestamp",
                                            TimestampFormatter.format(data.timestamp)
                                        )
                                        // A ProcessedResult reports success without a
                                        // transactionId. Only a CompletedResult appends the id
                                        // computed above.
                                        if (result is CompletedResult) {
                                            appendQueryParameter("transactionId", transactionId.toString())
                                        }
                                    }
                                    is DeclinedTransaction -> {
                                        appendQueryParameter("isSuccess", "false")
                                        val reason = data.declineReason()
                                        // A known decline reason selects its own message resource,
                                        // and without one a fixed fallback resource is used.
                                        val messageRes = if (reason != null) {
                                            OperationResult.declineMessageRes(reason)
                                        } else {
                                            2131952087
                                        }
                                        appendQueryParameter(
                                            "message",
                                            messages.context.resources.getString(messageRes)
                                        )
                                    }
                                }
                            }
                        }
                        is FailedResult -> {
                            // Every failure reports isSuccess=false. An idempotency-key conflict
                            // adds status, errorCode, errorMessage and, when present, the key; any
                            // other error puts the same text under message.
                            appendQueryParameter("isSuccess", "false")
                            val message = messages.errorMessage(result.error)
                            if (result.error is IdempotencyKeyUsedError) {
                                appendQueryParameter("status", "duplicate")
                                appendQueryParameter("errorCode", "IDEMPOTENCY_KEY_ALREADY_USED")
                                appendQueryParameter("errorMessage", message)
                                val idempotencyKey = cancelData.idempotencyKey
                                if (idempotencyKey != null) {
                                    appendQueryParameter("idempotencyKey", idempotencyKey)
                                }
                            } else {
                                appendQueryParameter("message", message)
                            }
                        }
                    }
                }
            }
            3 -> {
                // The boolean passed to AmountFormatter is true for every amount type except
                // Percentage. The decimal-first setting comes from the field state.
                val amount = first as Cents
                val group = second as BaseSettings.Group
                val fieldState = third as AmountFieldState
                val textFlow = fourth as MutableSharedFlow<String>
                val textState = fifth as MutableState<TextFieldValue>
                val cv = crudData as TextFieldValue
                val value = AmountFormatter.asString(
                    amount,
                    group,
                    cv.text,
                    fieldState.type != AmountType.Percentage,
                    fieldState.decimalFirstAmountEntry
                )
                // The selection is collapsed at value.length, so the caret sits after the last
                // formatted character.
                val newTfv = TextFieldValue(text = value, selection = TextRange(value.length))
                textState.value = newTfv
                // tryEmit does not suspend, which lets it be called from this plain callback.
                textFlow.tryEmit(value)
            }
            4 ->
                (crudData as Binder).let {
                    // Binding is by position: indices 0 to 4 take first, second, ekye,
                    // entityString and entityNumber. entityNumber may be null, so it goes through
                    // bind rather than bindString.
                    val ekye = third as String
                    val entityString = fourth as String
                    val entityNumber = fifth as Long?
                    it.bindString(0, first as String)
                    it.bindString(1, second as String)
                    it.bindString(2, ekye)
                    it.bindString(3, entityString)
                    it.bind(4, entityNumber)
                }
            5 -> {
                // Primary items each span the full row, while secondary items use the default
                // span. Both groups use hashCode as the key, so items in the grid need distinct
                // hash codes, because lazy grids reject duplicate keys.
                val gridScope = crudData as LazyGridScope
                val content = first as GridContent
                val onPrimaryItemClick = second as (Any?) -> Unit
                val firstAction = third as (Any?, Any?, Any?) -> Unit
                val secondAction = fourth as (Any?, Any?, Any?) -> Unit
                val thirdAction = fifth as (Any?, Any?, Any?) -> Unit
                gridScope.items(
                    items = content.primaryItems,
                    key = { it.hashCode() },
                    span = { GridItemSpan(maxLineSpan) }
                ) { item ->
                    PrimaryGridItem(item, onPrimaryItemClick)
                }
                // The content type is each item's class, so the grid can reuse compositions
                // between secondary items of the same class.
                gridScope.items(
                    items = content.secondaryItems,
                    key = { it.hashCode() },
                    contentType = { it::class }
                ) { item ->
                    SecondaryGridItem(item, firstAction, secondAction, thirdAction)
                }
            }
            else -> {
                // Formats the text the same way as branch 3, but for a DiscountFieldState. The
                // result is reported through onAmountEntered as an AmountEntered holding the
                // stored amount and the new text, not emitted to a flow.
                val amount = first as Cents
                val group = second as BaseSettings.Group
                val fieldState = third as DiscountFieldState
                val onAmountEntered = fourth as (Any) -> Unit
                val textState = fifth as MutableState<TextFieldValue>
                ((crudData as TextFieldValue)).apply {
                    val value = AmountFormatter.asString(
                        amount,
                        group,
                        text,
                        fieldState.type != AmountType.Percentage,
                        fieldState.decimalFirstAmountEntry
                    )
                    val newTfv = TextFieldValue(text = value, selection = TextRange(value.length))
                    textState.value = newTfv
                    onAmountEntered.invoke(AmountEntered(amount, value))
                }
            }
        }
    }
}
