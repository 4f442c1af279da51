/*
 * Shows a paged transaction history as a RecyclerView list that mixes date header rows with
 * transaction rows. Items are submitted through ListAdapter, which diffs each new list against the
 * old one. getItemViewType maps each item kind to 1 or 2. onCreateViewHolder inflates the matching
 * layout and wraps it in a DateHeaderViewHolder or a TransactionViewHolder, and onBindViewHolder
 * fills it in. Binding also drives paging by calling onEndReached near the end of the list, while
 * taps reach onClickTransaction through the transaction holder. One Calendar instance is reused
 * for every header bind instead of being allocated per row.
 */
package app.compose

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.deferred.CaptureFunction
import app.common.util.CommonUtils
import app.databinding.ShiftInfoKeyValueViewBinding
import app.databinding.TransactionRowViewBinding
import app.model.EstimatedPayout
import app.model.Idle
import app.model.PaidResult
import app.model.NamedItemModel
import app.model.PaymentTransaction
import app.model.ErrorInfo
import app.model.PayoutStatus
import app.model.RegisteredResult
import app.model.TransactionType2
import app.model.isOnline
import app.model.signedAmount
import app.ui.context
import app.util.getFormattedText
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.timeZone
import java.util.Calendar
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import transactionslist.DateItem
import transactionslist.ListItem
import transactionslist.TransactionItem

/**
 * context is used only during construction to pick the date format and is not stored. onEndReached
 * is called from binding, and onClickTransaction is handed to every transaction holder.
 */
internal class TransactionListAdapter(
    context: Context,
    private val currencyFormatter: CurrencyFormatter,
    private val onEndReached: () -> Unit,
    private val onClickTransaction: CaptureFunction,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(FactoryHolder.factory) {
    companion object;

    /**
     * The user's locale-dependent short date format, created once and shared by every header
     * holder.
     */
    private val dateFormat = android.text.format.DateFormat.getDateFormat(context)
    /**
     * Scratch calendar that turns a header's date into a java.util.Date. Its time-of-day fields
     * keep whatever they held at creation, which the date-only format ignores.
     */
    private val calendar = Calendar.getInstance()

    init {
        // With stable IDs, RecyclerView ties views and change animations to the value from
        // getItemId rather than to the position, so that value must be distinct per item.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id()
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so these two kinds cover every ListItem. The codes must
        // match the branches in onCreateViewHolder, where any other value throws.
        return when (getItem(position)) {
            is TransactionItem -> 1
            is DateItem -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
        val _item = getItem(listPosition)
        val itemCount = itemCount
        // if we have 8 elements left to show, fetch next page
        if (listPosition == itemCount - 8) {
            onEndReached()
        }
        when (_item) {
            is DateItem -> {
                // The cast relies on view type 2 always creating a DateHeaderViewHolder. A holder
                // of the other kind would throw ClassCastException.
                holder as DateHeaderViewHolder
                // Format the date
                val dateItem = _item
                dateItem.date.apply {
                    // Calendar months start at zero while monthNumber starts at one, so the fifth
                    // of March becomes set(year, 2, 5).
                    calendar.set(year, monthNumber - 1, dayOfMonth)
                }
                // Uses the holder's date format, which is the adapter's dateFormat passed in at
                // creation.
                var dateStr: CharSequence = holder.dateFormat.format(calendar.time)
                // Use a relative label for today and yesterday
                val rightNow = Clock.System.todayIn(timeZone)
                when {
                    // Check if this is today
                    dateItem.date == rightNow -> {
                        // The formatted date is passed as the argument to the string resource, and
                        // the result replaces the plain date label.
                        dateStr = holder.context.getFormattedText(2131953008, dateStr)
                    }

                    // Or yesterday
                    dateItem.date == rightNow.minus(DatePeriod(days = 1)) -> {
                        dateStr = holder.context.getFormattedText(2131953009, dateStr)
                    }
                }
                // Any date other than today or yesterday keeps the plain formatted date.
                holder.binding.transactionTitle.text = dateStr

                // Make visible and format the total
                holder.binding.transactionTitleTotal.let { view ->
                    dateItem.total.let { total ->
                        if (total != null) {
                            // Visibility is set in both branches because a recycled holder keeps
                            // the previous row's state.
                            view.visibility = View.VISIBLE
                            view.text = holder.currencyFormatter.format(total, withSymbol = false)
                            // A negative total uses the Refund colour, and zero or above uses the
                            // Charge colour. For example, -1250 is coloured as a refund and 0 as a
                            // charge.
                            val colorResId = CommonUtils.colorResource(if (total < 0)
                                TransactionType2.Refund
                            else
                                TransactionType2.Charge)
                            view.setTextColor(ContextCompat.getColor(holder.context, colorResId))
                        } else {
                            // Without a total, the header shows only the date.
                            view.visibility = View.GONE
                        }
                    }
                }
            }
            is TransactionItem -> {
                holder as TransactionViewHolder
                // Stored so that the click listener, attached once when the holder was created,
                // reports the item bound now.
                holder.transactionItem = _item
                val transaction = _item.transaction
                // The result, kept in dockChecklistList, takes precedence over everything else for
                // colour, icon and label, and such rows are made non-clickable further down.
                val dockChecklistList = transaction.isSplit()
                holder.binding.apply {
                    // The ComposeView is shown only when isOnline() holds for the transaction, but
                    // its content is set on every bind either way.
                    selfCheckoutIndication.let { compose ->
                        // Self checkout indication
                        compose.visibility = if (transaction.isOnline()) View.VISIBLE else View.GONE

                        // Disposes the composition when the view is detached from the window or
                        // its holder is released from the recycled view pool.
                        compose.setViewCompositionStrategy(
                            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                        )
                        // setContent replaces any earlier content, so rebinding a recycled holder
                        // does not stack compositions.
                        compose.setContent {
                            DateItemComposeComponent()
                        }

                    }

                    transactionBottomDivider.visibility = if (_item.showDivider) View.GONE else View.VISIBLE

                    transactionAmount.let {
                        val amount = transaction.signedAmount
                        val formattedAmount = holder.currencyFormatter.format(amount, withSymbol = false)
                        it.text = formattedAmount
                        // Find the colour resource for this record
                        val colorResId =
                            when {
                                // The checks run in order: a voided payment wins over a split one,
                                // and only rows that are neither get the colour for their
                                // transaction type.
                                transaction is PaymentTransaction && transaction.isVoided -> 2131100534
                                dockChecklistList -> 2131100529
                                else -> CommonUtils.colorResource(transaction.transactionType)
                            }
                        // Apply the status colour to the text
                        it.setTextColor(holder.context.getColor(colorResId))
                    }

                    // Icon order: split rows first. For payments, cash comes next, then voided,
                    // then payout state. The inner when has no else, so every PayoutStatus kind
                    // must be listed, and the cast throws if payoutDetails is not a PayoutStatus.
                    transactionIcon.setImageResource(
                        when {
                            dockChecklistList -> 2131231059
                            else -> when (transaction) {
                                is PaymentTransaction -> {
                                    when {
                                        transaction.paymentProvider == ErrorInfo.Cash -> 2131231001
                                        transaction.isVoided -> 2131231066
                                        else -> when (transaction.payoutDetails as PayoutStatus) {
                                            is EstimatedPayout, is RegisteredResult, Idle -> {
                                                // The three unpaid payout states share one of two
                                                // icons, chosen by whether the transaction is not
                                                // yet synced.
                                                if (transaction.isNotSynced()) 2131231045 else 2131231062
                                            }

                                            is PaidResult -> 2131231060
                                        }
                                    }
                                }

                                is NamedItemModel -> {
                                    2131231061
                                }
                            }
                        }
                    )


                    // Each branch gives a colour resource and an optional label text. A null text
                    // empties the label, so a recycled row shows no stale text.
                    val (textColor, text) = when {
                        dockChecklistList -> 2131100529 to holder.context.getString(
                            2131953037)
                        else -> when (transaction) {
                            is PaymentTransaction -> {
                                when {
                                    transaction.paymentProvider == ErrorInfo.Cash -> 2131100481 to holder.context.getString(
                                        2131953034)
                                    transaction.isVoided -> 2131100534 to holder.context.getString(
                                        2131953042)
                                    // isFailed is checked only here. The icon choice has no failed
                                    // case, so a failed payment gets its icon from its payout
                                    // state.
                                    transaction.isFailed -> 2131100532 to holder.context.getString(
                                        2131953041)
                                    else -> when (transaction.payoutDetails as PayoutStatus) {
                                        is EstimatedPayout, is RegisteredResult -> {
                                            // Estimated or registered payouts show text only when
                                            // the transaction is not synced. Otherwise the label
                                            // is empty but still gets this colour.
                                            val res = when {
                                                transaction.isNotSynced() -> holder.context.getString(
                                                    2131953039)
                                                else -> null
                                            }
                                            2131100532 to res
                                        }

                                        // Idle shows no text, while the icon choice groups it with
                                        // the estimated and registered states.
                                        Idle -> {
                                            2131100554 to null
                                        }

                                        is PaidResult -> {
                                            2131100476 to null
                                        }
                                    }
                                }
                            }

                            is NamedItemModel -> {
                                // Both branches use the same colour and differ only in the text,
                                // which depends on whether the provider is cash.
                                if (transaction.paymentProvider == ErrorInfo.Cash) {
                                    2131100500 to holder.context.getString(
                                        2131953035)
                                } else {
                                    2131100500 to holder.context.getString(
                                        2131953040)
                                }
                            }
                        }
                    }

                    transactionLabel.run {
                        setTextColor(holder.context.getColor(textColor))
                        this.text = text
                    }

                    // iconResource can return null, and in that case the provider icon stays
                    // hidden.
                    val iconResource = CommonUtils.iconResource(transaction.paymentProvider)

                    transactionProvider.let {
                        // Cash rows hide the provider icon even when one exists for them.
                        if (transaction.paymentProvider != ErrorInfo.Cash && iconResource != null) {
                            it.visibility = View.VISIBLE
                        } else {
                            it.visibility = View.GONE
                        }
                    }
                    // With no icon the image is left as it was, which matters little because the
                    // view is hidden in that case.
                    iconResource?.let { iconResId ->
                        transactionProvider.setImageResource(iconResId)
                    }

                    transactionTime.let {
                        // Builds HH:mm by zero-padding each field, so hour 9 and minute 5 give
                        // 09:05. The hour is used as stored, with no AM/PM form.
                        val timeText = transaction.transactionTimeLocal.let {
                            "${it.hour.toString().padStart(2, '0')}:${it.minute.toString().padStart(2, '0')}"
                        }
                        it.text = timeText
                        // Voided payments get the same colour as their voided amount, and every
                        // other row gets one shared colour.
                        val colorResId = when {
                            transaction is PaymentTransaction && transaction.isVoided -> 2131100534
                            else -> 2131100532
                        }
                        it.setTextColor(holder.context.getColor(colorResId))
                    }

                    transactionChevron.let { view ->
                        val isClickable = !dockChecklistList
                        // Split rows hide the chevron, matching the row being made non-clickable
                        // below.
                        view.visibility = if (isClickable) View.VISIBLE else View.GONE
                    }

                    transactionView.let { view ->
                        val isClickable = !dockChecklistList
                        // Setting isClickable to false after the holder attached its listener
                        // stops split rows from responding to taps. Both values are set on every
                        // bind, so a recycled row gets clicks back.
                        view.isClickable = isClickable
                        view.isFocusable = isClickable
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val currencyFormatter = currencyFormatter
        // Only the codes 1 and 2 from getItemViewType are handled, and any other value throws
        // IllegalArgumentException.
        return when (viewType) {
            1 -> {
                // Inflated with attachToRoot set to false because RecyclerView attaches item views
                // itself.
                val view = LayoutInflater.from(parent.context).inflate(2131558483, parent, false)
                // Each required child is looked up by ID, and a missing one throws from
                // missingView with the resource name, rather than failing later on a null.
                val selfCheckoutIndication = ViewBindings.findChildViewById<ComposeView>(view, 2131362364)
                    ?: throw missingView(view, 2131362364)
                val transactionAmount = ViewBindings.findChildViewById<TextView>(view, 2131362492)
                    ?: throw missingView(view, 2131362492)
                ViewBindings.findChildViewById<LinearLayout>(view, 2131362493)
                    ?: throw missingView(view, 2131362493)
                val transactionBottomDivider = ViewBindings.findChildViewById<View>(view, 2131362494)
                    ?: throw missingView(view, 2131362494)
                val transactionChevron = ViewBindings.findChildViewById<ImageView>(view, 2131362495)
                    ?: throw missingView(view, 2131362495)
                val transactionIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362518)
                    ?: throw missingView(view, 2131362518)
                val transactionLabel = ViewBindings.findChildViewById<TextView>(view, 2131362523)
                    ?: throw missingView(view, 2131362523)
                val transactionProvider = ViewBindings.findChildViewById<ImageView>(view, 2131362528)
                    ?: throw missingView(view, 2131362528)
                val transactionTime = ViewBindings.findChildViewById<TextView>(view, 2131362542)
                    ?: throw missingView(view, 2131362542)
                val transactionView = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362547)
                    ?: throw missingView(view, 2131362547)
                // The root cast throws if the layout's root is not a LinearLayout. The holder
                // receives the adapter's click callback so it can attach its listener once.
                TransactionViewHolder(
                    binding = TransactionRowViewBinding(
                        view as LinearLayout, selfCheckoutIndication, transactionAmount, transactionBottomDivider,
                        transactionChevron, transactionIcon, transactionLabel, transactionProvider, transactionTime,
                        transactionView
                    ), currencyFormatter = currencyFormatter, onClickTransaction = onClickTransaction
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558484, parent, false)
                val transactionTitle = ViewBindings.findChildViewById<TextView>(view, 2131362543)
                    ?: throw missingView(view, 2131362543)
                val transactionTitleTotal = ViewBindings.findChildViewById<TextView>(view, 2131362544)
                    ?: throw missingView(view, 2131362544)
                // Every header holder shares the adapter's single date format and currency
                // formatter.
                DateHeaderViewHolder(
                    binding = ShiftInfoKeyValueViewBinding(view as LinearLayout, transactionTitle, transactionTitleTotal, 0),
                    dateFormat = dateFormat, currencyFormatter = currencyFormatter
                )
            }

            else -> throw IllegalArgumentException("Unknown type: $viewType")
        }
    }

    // Error for a view that the inflated layout does not contain
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
