package app.transactiondetails

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BeepEvent
import app.base.MviFragment
import app.deferred.CaptureFunction
import app.popup.showAdminCodeDialog
import app.retry.CalendarHolder
import app.timeformat.formatDateTime
import delegates.viewBinding
import details.CopyAcquirerReferenceAction
import details.CopyIdAction
import details.CustomTipAction
import details.DirectRefundAction
import details.ReceiptPrintAction
import details.ReceiptQrAction
import details.RefundAction
import details.TransactionDetailsState
import eu.sydania.lite.R
import eu.sydania.lite.databinding.FragmentTransactionDetailsBinding
import ui.ListUtils
import util.ContextExtensions

/**
 * The details of one transaction (TransactionDetailsKey, opened from the transactions list): its amount, date and ids, the copy,
 * receipt and refund buttons. The view model comes from CaptureFunction kind 17; a refund first asks for the admin code.
 */
class TransactionDetailsFragment : MviFragment<ListUtils, TransactionDetailsState>(R.layout.fragment_transaction_details) {

    private val key by lazy { CalendarHolder.requireKey(this) as TransactionDetailsKey }

    override val viewModel: TransactionDetailsViewModel by viewModels {
        viewModelFactory { initializer { CaptureFunction(key.transaction, 17)(this) as TransactionDetailsViewModel } }
    }

    private val binding by viewBinding(FragmentTransactionDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.detailsCopyId.setOnClickListener { viewModel.onAction(CopyIdAction) }
        binding.detailsCopyReference.setOnClickListener { viewModel.onAction(CopyAcquirerReferenceAction) }
        binding.detailsReceiptQr.setOnClickListener { viewModel.onAction(ReceiptQrAction) }
        binding.detailsPrintReceipt.setOnClickListener { viewModel.onAction(ReceiptPrintAction) }
        // The Refund button goes through the view model's processor and device checks.
        binding.detailsRefund.setOnClickListener { viewModel.onAction(CustomTipAction) }
    }

    override fun render(state: TransactionDetailsState) {
        val transaction = state.transaction
        binding.detailsAmount.text = ContextExtensions.appComponent(requireContext()).currencyFormatter.format(transaction.amount)
        binding.detailsDate.text = formatDateTime(transaction.transactionTimeLocal, requireContext())
        binding.detailsId.text = transaction.id
        binding.detailsAcquirerReference.text = transaction.acquirerTransactionId.orEmpty()
        binding.detailsCopyReference.isEnabled = transaction.acquirerTransactionId != null
        binding.detailsReceiptQr.isEnabled = state.sendingReceiptEnabled
        binding.detailsPrintReceipt.isEnabled = state.sendingReceiptEnabled
        binding.detailsRefund.isEnabled = !state.isRefunding
        // The admin code the refund needs: a right code refunds, the sheet's password link refunds after a login.
        state.terminalState?.consume { adminCode ->
            showAdminCodeDialog(
                requireContext(), adminCode as String, false,
                { viewModel.onAction(RefundAction) }, {}, { viewModel.onAction(DirectRefundAction) }, {},
            )
        }
        state.refundState?.let(::show)
        state.receiptState?.let(::show)
    }

    /** A receipt QR is shown under the buttons; a message is shown briefly. */
    private fun show(event: BeepEvent) = event.consume { reason ->
        when (reason) {
            is Bitmap -> binding.detailsReceiptQrImage.apply { setImageBitmap(reason); visibility = View.VISIBLE }
            null -> Unit
            else -> Toast.makeText(requireContext(), reason.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
